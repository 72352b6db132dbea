/*
 * Shows a stored article. initData reads a serialized ArticleModel from the intent, titles the top
 * bar with it and reads its file. loadArticleHtml then cleans the HTML with Jsoup on a new thread
 * and hands the result to the WebView. Results go back through topBar.post because views may only
 * be touched on the main thread. The loading indicator opened before the thread is dismissed on
 * both success and failure.
 */
package quick.application.template.ui.second;

import android.view.View;

import butterknife.BindView;

import com.app.quick.template.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

import quick.application.template.util.FileUtil;
import quick.application.template.ad.AdActivity;
import quick.application.template.model.ArticleModel;
import quick.application.template.view.ProgressWebView;

public class DetailActivity extends AdActivity {

    @BindView(R.id.topBar) QMUITopBarLayout topBar;
    @BindView(R.id.webView) ProgressWebView webView;

    private void loadArticleHtml(final String html) {
        showLoading("加载中...");

        new Thread() {
            @Override
            public void run() {
                super.run();

                try {
                    Element doc = Jsoup.parse(html);

                    // 图片自适应宽度，去掉链接和回复区域
                    for (Element img : doc.getElementsByTag("img")) {
                        // Removing the inline style keeps it from overriding the 100% width set
                        // next, so each image fits the page width.
                        img.removeAttr("style");
                        img.attr("width", "100%").attr("height", "auto");
                    }

                    for (Element link : doc.getElementsByTag("a")) {
                        // Links keep their text but can no longer be followed.
                        link.removeAttr("href");
                    }

                    Elements replies = doc.getElementsByClass("reply-read");
                    // Removes every element with class reply-read together with its contents.
                    if (replies != null) replies.remove();

                    final String content = doc.html();
                    topBar.post(new Runnable() {
                        @Override
                        public void run() {
                            dismissLoading();
                            // With a null base URL, relative links and image paths in the article
                            // have no site to resolve against.
                            webView.loadDataWithBaseURL(null,content,"text/html","utf-8",null);
                        }
                    });

                } catch (Exception e) {
                    // Any exception while parsing or cleaning ends here and shows a timed failure
                    // tip instead of the article.
                    topBar.post(new Runnable() {
                        @Override
                        public void run() {
                            dismissLoading();
                            showTimedFailTip(topBar, "加载失败，请重试！");
                        }
                    });

                }
            }
        }.start();

    }

    private void onTopBarBack(View v){
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_detail;
    }

    @Override
    protected void initData() {

        topBar.addLeftBackImageButton().setOnClickListener(v -> onTopBarBack(v));

        // Expects a serializable extra under the key "model".
        ArticleModel model = (ArticleModel)getIntent().getSerializableExtra("model");
        topBar.setTitle(model.title);
        loadArticleHtml(FileUtil.readFile(model.filePath));
    }

}

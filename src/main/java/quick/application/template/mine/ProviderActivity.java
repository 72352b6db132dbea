/*
 * Looks up an app's filing record. start() passes the name as the "provider" extra. initViews puts
 * it in the search box and queries at once, and the search button queries again with the trimmed
 * box text. queryIcp builds the query URL, hands it to p.n, and shows the filing fields or a red
 * "not filed" message in result. Failed requests retry a limited number of times through
 * retryCount.
 */
package quick.application.template.mine;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.ofjzwg.pruzqv.bayvht.R;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.rxjava.rxlife.h_2;

import h.f.i.p;

import io.reactivex.rxjava3.observers.DisposableObserver;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import quick.application.template.ad.AdActivity;
import quick.application.template.model.ProviderModel;

/**
 * App 备案查询
 *
 */
public class ProviderActivity extends AdActivity {
    @BindView(R.id.topBar)
    QMUITopBarLayout topBar;
    @BindView(R.id.result)
    TextView result;
    @BindView(R.id.search)
    EditText search;
    @BindView(R.id.qib_search)
    QMUIAlphaImageButton qibSearch;
    /**
     * getStringExtra returns null when started without the extra. String.valueOf then puts the
     * text "null" into the URL.
     */
    private String keyword = "";
    /**
     * Starting at 1 and retrying only while it is at most 2 allows two retries. Each search from
     * the search button starts it again at 1.
     */
    private int retryCount = 1;

    public static void start(Context context, String provider) {
        Intent i = new Intent(context, ProviderActivity.class);
        i.putExtra("provider", provider);
        context.startActivity(i);
    }

    @Override
    protected int getLayoutId(){
        return R.layout.activity_provider;
    }

    @Override
    protected void initViews(){
        keyword = getIntent().getStringExtra("provider");
        search.setText(keyword);
        topBar.setTitle("备案查询");
        topBar.addLeftBackImageButton().setOnClickListener(this::onBackClick);
        qibSearch.setOnClickListener(this::onSearchClick);

        queryIcp();
    }

    private void onBackClick(View v){
        finish();
    }


    private void onSearchClick(View v){
        keyword = search.getText().toString().trim();
        retryCount = 1;
        queryIcp();
    }

    private void queryIcp(){
        // Each attempt, retries included, shows the loading view again, and every callback below
        // dismisses it.
        showLoading("正在查询");
        // Uri.encode percent-encodes the name, so Chinese characters and spaces stay within the
        // name parameter.
        p.n("https://api.leafone.cn/api/icp?type=6&&name=" + Uri.encode(String.valueOf(keyword)))
                .b(ProviderModel.class)
                .g(h_2.c(this))
                .a(new DisposableObserver<ProviderModel>(){
                    @Override
                    public void onNext(ProviderModel provider){
                        dismissLoading();
                        // A record is shown only for code 200 with non-null data; anything else
                        // gets the tip and the red "not filed" text.
                        if(provider.getCode() == 200 && provider.getData() != null){
                            Map<String, String> info = provider.getData();
                            try {
                                // The "list" value is a JSON array held in a string. Removing the
                                // brackets lets it parse as one object. An empty list leaves "",
                                // which throws, as a missing field does; both show the "not filed" text.
                                String str = info.get("list").replace("[","").replace("]","");
                                JSONObject jo = new JSONObject(str);
                                // getString throws JSONException when a key is absent, so a record
                                // missing any of these five fields falls into the catch branch.
                                result.setText("App名称: " +  jo.getString("serviceName")
                                        + "\n\n" + "网站备案/许可证号:" + jo.getString("serviceLicence")
                                        + "\n\n" + "主办单位名称:" + jo.getString("unitName")
                                        + "\n\n" + "审核日期:" + jo.getString("updateRecordTime")
                                        + "\n\n" + "主办单位性质:" + jo.getString("natureName"));
                                result.setTextColor(Color.parseColor("#2E00E5"));
                            } catch (JSONException e) {
                                e.printStackTrace();
                                result.setText("App未备案/备案号填写错误");
                                result.setTextColor(Color.parseColor("#FF0606"));
                            }
                        }else {
                            showTip("查询失败，请稍候再试");
                            result.setText("App未备案/备案号填写错误");
                            result.setTextColor(Color.parseColor("#FF0606"));
                        }
                    }

                    @Override
                    public void onError(Throwable e){
                        dismissLoading();
                        // With retryCount starting at 1, the first two failures raise it to 2 and
                        // then 3, and each runs queryIcp again. The third failure finds 3 > 2 and
                        // only shows the tip, leaving the result text unchanged.
                        if(retryCount > 2){
                            showTip("查询失败，请稍候再试");
                        }else {
                            retryCount += 1;
                            queryIcp();
                        }
                    }

                    @Override
                    public void onComplete(){
                        // Dismisses again after onNext has already done so.
                        dismissLoading();
                    }
                });
    }
}

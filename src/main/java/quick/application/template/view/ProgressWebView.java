/*
 * Adds a horizontal progress bar as a child along the top of the WebView and drives it from its
 * own WebChromeClient. The bar is visible while progress is below 100 and is gone from layout at
 * 100. Setting another WebChromeClient later replaces this one, and the bar then stops updating.
 */
package quick.application.template.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

/**
 * A WebView that shows the page's loading progress in a thin bar along its top edge.
 */
public class ProgressWebView extends WebView {
    private final ProgressBar progressBar;

    public ProgressWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        // 3 dp converted to pixels; on a screen of density 3 that is 9 px.
        int height = (int) (3 * getResources().getDisplayMetrics().density);
        // WebView's own LayoutParams with x and y of 0 pin the bar to the top-left corner.
        progressBar.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height, 0, 0));
        addView(progressBar);
        setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressBar.setProgress(newProgress);
                progressBar.setVisibility(newProgress < 100 ? View.VISIBLE : View.GONE);
            }
        });
    }
}

/*
 * Shows the details of one game record: the id sent by the caller is looked up through
 * GameDataProvider, its title fills the header text and its content is rendered as HTML in the web
 * view, while the back icon closes the screen.
 */
package quick.application.template.ui.activity.movieinfo;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.ofjzwg.pruzqv.bayvht.R;
import com.qmuiteam.qmui.widget.webview.QMUIWebView;

import quick.application.template.data.GameDataProvider;
import quick.application.template.model.DataModel;

public class GameInfoActivity extends FragmentActivity {

    private QMUIWebView webView;
    private TextView titleView;
    private ImageView backButton;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_game_info);

        titleView = this.findViewById(R.id.ac_movie_info_tx_name);
        backButton = this.findViewById(R.id.iv_back);
        webView = this.findViewById(R.id.web_view);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GameInfoActivity.this.finish();
            }

        });

        Intent intent = getIntent();
        // The extra key "GameInfo" and the inner key "id" must match what GameSearchInfoActivity
        // puts into its intent when a search result is tapped.
        Bundle bundle = intent.getBundleExtra("GameInfo");

        // If the bundle holds no "id" entry, 0 is passed to the lookup.
        DataModel dataModel = GameDataProvider.queryById(bundle.getLong("id", 0));

        titleView.setText(dataModel.getTitle());
        // The content is passed in as an HTML string rather than as a URL, as is, so % and # stay.
        webView.loadDataWithBaseURL(null, dataModel.getContent(),"text/html", "utf-8", null);
    }
}

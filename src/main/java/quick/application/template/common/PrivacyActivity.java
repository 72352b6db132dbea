/*
 * Shows either the privacy policy or the user agreement from string resources, under a top bar
 * with a back button. start passes the choice as the int extra "type". A value of 0, or no extra
 * at all, gives the policy; any other value gives the agreement.
 */
package quick.application.template.common;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.ofjzwg.pruzqv.bayvht.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import quick.application.template.ad.AdActivity;

/**
 * 隐私政策 (type 0) / 用户协议 (type 1)
 */
public class PrivacyActivity extends AdActivity {

    public static void start(Context context, int type) {
        Intent i = new Intent(context, PrivacyActivity.class);
        i.putExtra("type", type);
        context.startActivity(i);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_privacy;
    }

    @Override
    protected void initViews() {
        boolean policy = getIntent().getIntExtra("type", 0) == 0;
        QMUITopBarLayout topBar = findViewById(R.id.topBar);
        topBar.setTitle(policy ? "隐私政策" : "用户协议");
        topBar.addLeftBackImageButton().setOnClickListener(v -> finish());
        TextView content = findViewById(R.id.privacy_text);
        content.setText(policy ? R.string.privacy_policy : R.string.user_agreement);
    }
}

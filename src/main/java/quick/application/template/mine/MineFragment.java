/*
 * Personal-centre tab: initViews sets the title and shows the personalised-ads icon from
 * PersonalAdSettings. It shows or hides the filing-number label from a string resource, then loads
 * a feed ad into flFeed. MineFragment_ViewBinding sends every clickable item to viewClick. From
 * there the fragment opens the filing lookup, the feedback screen or the policy pages, or flips
 * the ad setting.
 */
package quick.application.template.mine;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.ofjzwg.pruzqv.bayvht.R;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import quick.application.template.App;
import quick.application.template.ad.AdFragment;
import quick.application.template.ad.PersonalAdSettings;
import quick.application.template.common.PrivacyActivity;

/**
 * 个人中心页
 */
public class MineFragment extends AdFragment {
    @BindView(R.id.topBar)
    QMUITopBarLayout topBar;
    @BindView(R.id.qib_user_notice)
    ImageView qib_user_notice;
    @BindView(R.id.fl_feed)
    FrameLayout flFeed;
    @BindView(R.id.tv_provider)
    TextView tvProvider;
    /**
     * Filled from R.string.provider in initViews and read again in viewClick, so the click sees
     * the same value that decided whether the label is visible.
     */
    private String provider = "";
    @Override
    protected int getLayoutId(){
        return R.layout.fragment_mine;
    }

    @Override
    protected void initViews(){
        topBar.setTitle("个人中心").setTextSize(QMUIDisplayHelper.dp2px(context,20));
        // The icon is chosen from the stored setting each time the views are built, so it matches
        // what was saved on earlier visits.
        if(PersonalAdSettings.isEnabled()){
            qib_user_notice.setImageResource(R.mipmap.icon_set_notice_open);
        }else {
            qib_user_notice.setImageResource(R.mipmap.icon_set_notice_close);
        }
        provider = App.getInstance().getString(R.string.provider);
        // An empty resource hides the label with GONE, which removes its space as well, so it
        // cannot be tapped.
        if(TextUtils.isEmpty(provider)){
            tvProvider.setVisibility(View.GONE);
        }else {
            tvProvider.setVisibility(View.VISIBLE);
            tvProvider.setText(provider);
        }

        // Runs after the other views are set up; the feed ad goes into the flFeed container.
        loadFeedAd(flFeed);
    }

    @OnClick({R.id.tv_provider, R.id.qib_advice, R.id.qib_user_notice, R.id.qib_private, R.id.qib_user})
    public void viewClick(View view){
        switch(view.getId()){
            case R.id.tv_provider:
                // This guard only matters if the label is clicked while provider is empty, which
                // the GONE state above normally prevents.
                if(TextUtils.isEmpty(provider)){
                    showTip("备案号为空");
                }else {
                    // The filing number is passed on as the "provider" extra, and ProviderActivity
                    // queries it straight away.
                    ProviderActivity.start(context,provider);
                }
                break;
            case R.id.qib_advice:
                startActivity(new Intent(hostActivity,AdviceActivity.class));
                break;
            // The icon and the stored setting change together in each branch, so the next
            // initViews shows the same state. For example, with the setting enabled, one tap shows
            // the closed icon, stores false and toasts that it is off.
            case R.id.qib_user_notice:
                if(PersonalAdSettings.isEnabled()){
                    qib_user_notice.setImageResource(R.mipmap.icon_set_notice_close);
                    PersonalAdSettings.setEnabled(false);
                    Toast.makeText(getActivity(),"个性化广告已关闭",Toast.LENGTH_SHORT).show();
                }else {
                    qib_user_notice.setImageResource(R.mipmap.icon_set_notice_open);
                    PersonalAdSettings.setEnabled(true);
                    Toast.makeText(getActivity(),"个性化广告已开启",Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.qib_private:
                PrivacyActivity.start(hostActivity,0); //隐私政策
                break;
            case R.id.qib_user:
                PrivacyActivity.start(hostActivity,1); //用户政策
                break;
        }
    }


}

/*
 * Shows a banner of three images and turns taps into features: the first page asks for storage
 * access and then opens an image picker whose chosen file goes to DrawMainActivity, the second
 * opens CardFlippingActivity and the third PickActivity. Banner setup, its data and the picker
 * result handler are all set in initView. The pause, resume and destroy callbacks also drive the
 * banner.
 */
package quick.application.template.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.ofjzwg.pruzqv.bayvht.R;
import com.welrira.mediaplug.PickerMediaContract;
import com.welrira.mediaplug.PickerMediaParameter;
import com.zhpan.bannerview.BannerViewPager;

import java.util.ArrayList;
import java.util.List;

import quick.application.template.util.PermissionHelper;
import quick.application.template.ad.AdFragment;
import quick.application.template.adapter.BannerAdapter;
import quick.application.template.model.CustomBean;
import quick.application.template.ui.activity.draw.DrawMainActivity;
import quick.application.template.ui.activity.find.PickActivity;
import quick.application.template.ui.activity.numEliminate.CardFlippingActivity;

public class Page2Fragment extends AdFragment {
    @BindView(R.id.banner_view)
    BannerViewPager<CustomBean> mViewPager;

    /**
     * Filled once in initView; the order of entries fixes what onBannerClick opens for each
     * position.
     */
    private List<CustomBean> bannerItems = new ArrayList<>();

    /**
     * Set in initView; launchMediaPicker depends on it, so the picker can only start after
     * initView.
     */
    private ActivityResultLauncher<PickerMediaParameter> mediaLauncher;

    @SuppressLint("ResourceAsColor")
    @Override
    protected void initView() {
        bannerItems.add(new CustomBean("1", R.mipmap.ic_f_game_1));
        bannerItems.add(new CustomBean("2", R.mipmap.ic_f_game_2));
        bannerItems.add(new CustomBean("3", R.mipmap.ic_f_game_3));

        mViewPager.E(getLifecycle());
        mViewPager.G(new BannerAdapter());
        mViewPager.N((view, position) -> onBannerClick(view, position));
        mViewPager.I(4);
        mViewPager.M(4);
        mViewPager.J(3);
        mViewPager.L(com.zhpan.bannerview.f.a.a(4.0f));
        mViewPager.K(ContextCompat.getColor(getContext(), R.color._CECECE),
                ContextCompat.getColor(getContext(), R.color._1060FE));
        mViewPager.S(800);
        mViewPager.Q(getResources().getDimensionPixelOffset(R.dimen.dp_80));
        mViewPager.P(4, 0.85f);
        mViewPager.d();
        // set banner data
        mViewPager.C(bannerItems);

        // Only a successful result is handled: the path of the first picked item becomes the
        // "path" extra, and other results are ignored.
        mediaLauncher = registerForActivityResult(new PickerMediaContract(), result -> {
            if (result.isSuccess()) {
                Intent intent = new Intent(Page2Fragment.this.getActivity(), DrawMainActivity.class);
                intent.putExtra("path", result.getMediaList().get(0).getPath());
                Page2Fragment.this.startActivity(intent);
            }
        });

        PickActivity.seedData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_page2;
    }

    @Override
    protected void onLazyLoad() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null when the view was never bound, so these checks guard each banner call.
        if (this.mViewPager != null) {
            this.mViewPager.U();
        }
    }

    @Override
    public void onPause() {
        if (this.mViewPager != null) {
            this.mViewPager.U();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (this.mViewPager != null) {
            this.mViewPager.T();
        }
    }

    private void onBannerClick(View v, int position) {
        Intent intent = null;
        switch (position) {
            case 0:
                // Position 0 starts no activity directly; the picker opens from the callback
                // passed to PermissionHelper along with a rationale string and the
                // MANAGE_EXTERNAL_STORAGE permission.
                PermissionHelper.requestPermissions(getChildFragmentManager(), getActivity(), getActivity().getString(R.string.str_permission1),
                        () -> launchMediaPicker(), "android.permission.MANAGE_EXTERNAL_STORAGE");

                break;
            case 1:
                intent = new Intent(getActivity(), CardFlippingActivity.class);
                break;
            case 2:
                intent = new Intent(getActivity(), PickActivity.class);
                break;
        }
        // Null for position 0 and for any position past 2.
        if (intent != null) {
            startActivity(intent);
        }
    }

    /**
     * Asks the picker for a single image.
     */
    private void launchMediaPicker() {
        PickerMediaParameter parameter = new PickerMediaParameter();
        parameter.imageOnly();
        parameter.setMaxCount(1);
        mediaLauncher.launch(parameter);
    }
}

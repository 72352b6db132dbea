/*
 * Adds a text button to the top bar that opens a single-image picker, asking for permissions first
 * when hasPermissions reports they are missing. The picker's result handler is registered in
 * onAttach, so the launcher exists before any button press.
 */
package quick.application.template.ui;

import android.content.Context;

import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ofjzwg.pruzqv.bayvht.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.welrira.mediaplug.PermissionRequester;
import com.welrira.mediaplug.PickerMediaContract;
import com.welrira.mediaplug.PickerMediaParameter;

import java.util.List;

import quick.application.template.ad.AdFragment;
import quick.application.template.base.BaseFragment;

public class Page4Fragment extends AdFragment {
    @BindView(R.id.topBar)
    QMUITopBarLayout topBar;

    @BindView(R.id.list)
    RecyclerView list;

    private ActivityResultLauncher<PickerMediaParameter> mediaLauncher;

    @Override
    protected void initView() {
        topBar.addRightTextButton("选择", R.id.top_bar_right_image)
                .setOnClickListener(v -> {
                    if (hasPermissions()) {
                        launchMediaPicker();
                    } else {
                        // The callback passes the first two entries of the granted list to
                        // PermissionRequester, so that list must hold at least two, with
                        // launchMediaPicker as the follow-up action.
                        showPermissionDialog(new BaseFragment.PermissionCallback() {
                            @Override
                            public void onGranted(List<String> permissions) {
                                PermissionRequester.request(hostActivity, () -> launchMediaPicker(), permissions.get(0), permissions.get(1));
                            }
                        });
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_page4;
    }

    @Override
    protected void onLazyLoad() {

    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);

        // Registered here, ahead of fragment creation, so the launcher is in place before any
        // click; a successful result runs an empty block.
        mediaLauncher = registerForActivityResult(new PickerMediaContract(), result -> {
            if (result.isSuccess()) {

            }
        });
    }

    /**
     * Requests one image through the launcher set in onAttach.
     */
    private void launchMediaPicker() {
        PickerMediaParameter parameter = new PickerMediaParameter();
        parameter.imageOnly();
        parameter.setMaxCount(1);
        mediaLauncher.launch(parameter);
    }
}

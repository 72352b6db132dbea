/*
 * Sets up a page with a top bar and a list; initView only blanks the top bar title, and the
 * lazy-load hook does nothing.
 */
package quick.application.template.ui;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ofjzwg.pruzqv.bayvht.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import quick.application.template.ad.AdFragment;

public class Page3Fragment extends AdFragment {
    @BindView(R.id.topBar)
    QMUITopBarLayout topBar;

    @BindView(R.id.list)
    RecyclerView list;

    @Override
    protected void initView() {
        topBar.setTitle("");
    }

    @Override
    protected void onLazyLoad() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_page3;
    }
}

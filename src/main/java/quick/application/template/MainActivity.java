/*
 * Hosts the app's five pages in one container and switches between them by tab clicks. TAGS and
 * TABS are parallel arrays: index i names the fragment tag, the tab view and the newPage case, so
 * all three must change together. showTab creates a page on first use and afterwards only hides
 * and shows it, so pages keep their state between switches. The activity closes if the user
 * refuses the first-launch privacy dialog.
 */
package quick.application.template;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.ofjzwg.pruzqv.bayvht.R;

import quick.application.template.ad.AdActivity;
import quick.application.template.mine.MineFragment;
import quick.application.template.mine.PrivacyDialog;
import quick.application.template.ui.Page1Fragment;
import quick.application.template.ui.Page2Fragment;
import quick.application.template.ui.Page3Fragment;
import quick.application.template.ui.Page4Fragment;

/**
 * The start: five pages behind a row of tabs, and the privacy dialog on the first launch.
 */
public class MainActivity extends AdActivity {
    private static final String[] TAGS = {"Page1", "Page2", "Page3", "Page4", "Mine"};
    private static final int[] TABS = {R.id.tab_page1, R.id.tab_page2, R.id.tab_page3, R.id.tab_page4, R.id.tab_mine};

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initViews() {
        for (int i = 0; i < TABS.length; i++) {
            // The lambda needs a final copy of the loop counter.
            int index = i;
            findViewById(TABS[i]).setOnClickListener(v -> showTab(index));
        }
        showTab(0);
        PrivacyDialog.showIfFirstLaunch(this, new PrivacyDialog.PrivacyChoiceListener() {
            @Override
            public void onAgree() {
            }

            @Override
            public void onDisagree() {
                finish();
            }
        });
    }

    private void showTab(int index) {
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        for (int i = 0; i < TAGS.length; i++) {
            Fragment page = manager.findFragmentByTag(TAGS[i]);
            // A page not yet created is added under its tag, so later calls find it and show it
            // instead of adding a second copy.
            if (i == index && page == null) {
                transaction.add(R.id.container, newPage(i), TAGS[i]);
            } else if (i == index) {
                transaction.show(page);
            } else if (page != null) {
                transaction.hide(page);
            }
            // Only the chosen tab ends up selected.
            findViewById(TABS[i]).setSelected(i == index);
        }
        // commitNow applies the change before returning, so a quick second tap already finds the
        // added fragment by its tag.
        transaction.commitNow();
    }

    private static Fragment newPage(int index) {
        switch (index) {
            case 0:
                return new Page1Fragment();
            case 1:
                return new Page2Fragment();
            case 2:
                return new Page3Fragment();
            case 3:
                return new Page4Fragment();
            // Index 4, or any other value, gives the Mine page.
            default:
                return new MineFragment();
        }
    }
}

/*
 * Drives the app's first-run consent flow through MainActivity under Robolectric, then checks the
 * stored flag and the tab pages. The consent answer lives in the "first" boolean of the
 * LuckyPrivacy preferences. Each test starts with that flag unset, so the dialog shows. The second
 * test launches again after answering, to see the stored choice take effect. Fragments are looked
 * up by their tags, and the main looper is idled after each tab click so the page switch is
 * applied before visibility is checked.
 */
package quick.application.template;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.ofjzwg.pruzqv.bayvht.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void firstLaunchAsksForConsentAndNoCloses() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.no).performClick();
        assertTrue(activity.isFinishing());
        // Reading with default true passes whether the key was never written or was written true,
        // so this only proves that refusing did not store false.
        assertTrue(privacy().getBoolean("first", true));
    }

    @Test
    public void yesIsStoredAndTheNextLaunchShowsTheTabs() {
        Robolectric.buildActivity(MainActivity.class).setup();
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        assertFalse(privacy().getBoolean("first", true));

        // Clears the latest-dialog record so the null check below refers to the second launch, not
        // to the dialog answered above.
        ShadowDialog.reset();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertNull(ShadowDialog.getLatestDialog());
        assertTrue(page(activity, "Page1").isVisible());
        int[] tabs = {R.id.tab_page2, R.id.tab_page3, R.id.tab_page4, R.id.tab_mine};
        String[] tags = {"Page2", "Page3", "Page4", "Mine"};
        for (int i = 0; i < tabs.length; i++) {
            activity.findViewById(tabs[i]).performClick();
            // The tab click's fragment switch is posted to the main looper; without idling, the
            // new page would not be visible yet.
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(tags[i], page(activity, tags[i]).isVisible());
            // Each tab replaces the home page in view rather than showing beside it.
            assertFalse(page(activity, "Page1").isVisible());
        }
        for (String tag : new String[]{"Page1", "Mine"}) {
            // The feed container must be hidden on both the home and Mine pages.
            assertEquals(tag, View.GONE, page(activity, tag).getView().findViewById(R.id.fl_feed).getVisibility());
        }
    }

    private static Fragment page(MainActivity activity, String tag) {
        return activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    private static android.content.SharedPreferences privacy() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("LuckyPrivacy", Context.MODE_PRIVATE);
    }
}

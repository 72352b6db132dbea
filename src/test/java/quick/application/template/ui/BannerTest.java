/*
 * Checks that tapping the second and third banner pages on the Page2 tab starts the matching game
 * activity. Consent is stored first so MainActivity opens without its dialog, then the Page2 tab
 * is selected. The test drives the ViewPager that is the banner's first child.
 */
package quick.application.template.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.ofjzwg.pruzqv.bayvht.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import quick.application.template.MainActivity;
import quick.application.template.ui.activity.find.PickActivity;
import quick.application.template.ui.activity.numEliminate.CardFlippingActivity;

@RunWith(RobolectricTestRunner.class)
public class BannerTest {

    @Test
    public void bannerPagesOneAndTwoOpenTheirGames() {
        RuntimeEnvironment.getApplication().getSharedPreferences("LuckyPrivacy", Context.MODE_PRIVATE)
                .edit().putBoolean("first", false).commit();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.tab_page2).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        ViewGroup banner = activity.findViewById(R.id.banner_view);
        ViewPager pager = (ViewPager) banner.getChildAt(0);
        // Three pages; page 0 has no entry in opened and is not tapped here.
        assertEquals(3, pager.getChildCount());
        Class<?>[] opened = {null, CardFlippingActivity.class, PickActivity.class};
        for (int page = 1; page < 3; page++) {
            // Jumps without animation so the tap below lands on the chosen page.
            pager.setCurrentItem(page, false);
            tapCentre(banner);
            // getNextStartedActivity consumes the intent, so each page's tap is checked on its
            // own.
            assertEquals(opened[page].getName(),
                    shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
    }

    private static void tapCentre(View view) {
        float x = view.getWidth() / 2f, y = view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // A down and an up at the same centre point 50 ms apart make a tap; idling afterwards runs
        // the click the view posts.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }
}

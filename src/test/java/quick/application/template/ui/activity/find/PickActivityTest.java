/*
 * Robolectric tests that play the pick screen through real touch events on its markLayout and then
 * check the PickModel rows that LitePal keeps. They cover opening a level from the main screen's
 * banner, a miss mark that fades, and hits that stay. They also cover the pass dialog that moves
 * on to the next level, seeding the table, the first and last level limits on prev and next, and
 * the reveal button. Every step that posts work is followed by idle(), because the main looper
 * only runs queued tasks when a test drains it.
 */
package quick.application.template.ui.activity.find;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.ofjzwg.pruzqv.bayvht.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import quick.application.template.MainActivity;
import quick.application.template.data.LevelRepository;
import quick.application.template.model.PickModel;

@RunWith(RobolectricTestRunner.class)
public class PickActivityTest {

    /**
     * Writes first=false into the LuckyPrivacy preferences before MainActivity is built, so setup
     * already sees it; commit() makes the write synchronous. Opening page 2 is what fills the
     * PickModel table, as seedDataFillsOnlyAnEmptyTable shows.
     */
    private static MainActivity openPage2() {
        RuntimeEnvironment.getApplication().getSharedPreferences("LuckyPrivacy", Context.MODE_PRIVATE)
                .edit().putBoolean("first", false).commit();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tab_page2).performClick();
        idle();
        return main;
    }

    /**
     * setup() runs create, start and resume. The window then gets focus, because PickActivity
     * resets the level on focus (see the comment in the prev/next test), and that reset must
     * happen before any tap, not between taps.
     */
    private static PickActivity start(Intent intent) {
        ActivityController<PickActivity> controller = Robolectric.buildActivity(PickActivity.class, intent).setup();
        controller.windowFocusChanged(true);
        idle();
        return controller.get();
    }

    @Test
    public void levelPlayedToTheDialogSavesItsFlags() {
        MainActivity main = openPage2();
        ViewGroup banner = main.findViewById(R.id.banner_view);
        ((ViewPager) banner.getChildAt(0)).setCurrentItem(2, false);
        tap(banner, banner.getWidth() / 2f, banner.getHeight() / 2f);
        // Robolectric only records the intent that the banner tap started, so the test launches
        // PickActivity from that intent itself.
        PickActivity pick = start(shadowOf(main).getNextStartedActivity());
        assertEquals("第1关", title(pick));
        assertEquals("本关卡共有3处不同", text(pick, R.id.diffCountText));

        FrameLayout marks = pick.findViewById(R.id.markLayout);
        int w = marks.getWidth(), h = marks.getHeight();
        // The layout needs a real height so that spots 20 px in from the corners stay apart from
        // the quarter point tapped next.
        assertTrue(h > 120);
        // The quarter point is none of the nine candidate spots, so this tap is a miss, and a miss
        // adds one mark.
        tap(marks, w / 4f, h / 4f);
        assertEquals(1, marks.getChildCount());
        // The miss mark is gone once one second of looper time has passed, while hit marks stay.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(0, marks.getChildCount());

        // These are candidate spots 0, 4 and 8, which are level 1's three points.
        int[][] points = {{20, 20}, {w - 20, h - 20}, {w / 2, h / 2}};
        for (int[] p : points) {
            // Each tap is 10 px right of and 10 px above its point, about 14 px away, and it still
            // counts as a hit.
            tap(marks, p[0] + 10, p[1] - 10);
        }
        assertEquals(3, marks.getChildCount());
        List<PickModel> rows = LitePal.findAll(PickModel.class);
        // Passing level 1 sets ispass on its row and isLock to 1 on the next row. Level 3's row
        // keeps 0, so a 1 in isLock goes with a level that is open.
        assertEquals(1, rows.get(0).getIspass());
        assertEquals(1, rows.get(1).getIsLock());
        assertEquals(0, rows.get(2).getIsLock());

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The button is found by its label, searching the dialog's view tree, because the test
        // does not use an id for it.
        findText(dialog.getWindow().getDecorView(), "确定").performClick();
        idle();
        assertEquals("第2关", title(pick));
        // Moving to the next level clears the hit marks of the previous one.
        assertEquals(0, marks.getChildCount());
    }

    @Test
    public void passingTheSecondToLastLevelUnlocksTheLast() {
        openPage2();
        // The pos extra is the zero-based level index, so 14 is level 15 and row 15 is the last of
        // the 16.
        PickActivity pick = start(new Intent(RuntimeEnvironment.getApplication(), PickActivity.class).putExtra("pos", 14));
        FrameLayout marks = pick.findViewById(R.id.markLayout);
        int[][] candidates = candidates(marks);
        // beginnerPoints() holds, for each level, the indexes of the candidate spots that are its
        // points. For level 1 those are 0, 4 and 8.
        for (int index : LevelRepository.beginnerPoints().get(14)) {
            tap(marks, candidates[index][0], candidates[index][1]);
        }
        List<PickModel> rows = LitePal.findAll(PickModel.class);
        assertEquals(1, rows.get(14).getIspass());
        assertEquals(1, rows.get(15).getIsLock());
    }

    @Test
    public void seedDataFillsOnlyAnEmptyTable() {
        openPage2();
        List<PickModel> rows = LitePal.findAll(PickModel.class);
        // The seed writes 16 rows. Only the first row starts with isLock 1.
        assertEquals(16, rows.size());
        assertEquals(1, rows.get(0).getIsLock());
        assertEquals(0, rows.get(1).getIsLock());
        ContentValues passed = new ContentValues();
        passed.put("ispass", 1);
        // ispass is written straight into row 3, so the second opening below can show whether it
        // reseeds.
        LitePal.update(PickModel.class, passed, rows.get(3).getId());

        openPage2();
        rows = LitePal.findAll(PickModel.class);
        // Opening page 2 a second time adds no rows and keeps the edit, so seeding only happens on
        // an empty table.
        assertEquals(16, rows.size());
        assertEquals(1, rows.get(3).getIspass());
    }

    @Test
    public void prevOnTheFirstAndNextOnTheLastLevelGiveTheirToasts() {
        // MainActivity is not opened here, so the table is seeded directly. The intent carries no
        // pos, and the screen starts on level 1.
        PickActivity.seedData();
        PickActivity pick = start(new Intent(RuntimeEnvironment.getApplication(), PickActivity.class));
        pick.findViewById(R.id.prevButton).performClick();
        assertEquals("已经是第一个关卡了~", ShadowToast.getTextOfLatestToast());
        assertEquals("第1关", title(pick));
        // Hits do not carry over to another level, nor past a refresh when the window regains focus.
        FrameLayout marks = pick.findViewById(R.id.markLayout);
        int[][] c = candidates(marks);
        // These are two of level 1's three points (0, 4, 8), one short of passing.
        tap(marks, c[0][0], c[0][1]);
        tap(marks, c[4][0], c[4][1]);
        pick.findViewById(R.id.nextButton).performClick();
        tap(marks, c[1][0], c[1][1]);
        tap(marks, c[5][0], c[5][1]);
        pick.onWindowFocusChanged(true);
        tap(marks, c[7][0], c[7][1]);
        // No pass dialog was shown, so none of the taps above completed a level.
        assertNull(ShadowDialog.getLatestDialog());
        for (int i = 1; i < 15; i++) {
            pick.findViewById(R.id.nextButton).performClick();
        }
        assertEquals("第16关", title(pick));
        // The only toast so far is the prev toast. Moving forward through levels 2 to 16 gave
        // none.
        assertEquals(1, ShadowToast.shownToastCount());
        pick.findViewById(R.id.nextButton).performClick();
        assertEquals("已经是最后一个关卡了~", ShadowToast.getTextOfLatestToast());
        assertEquals("第16关", title(pick));

        pick.findViewById(R.id.revealButton).performClick();
        // Reveal hides hintLayout and sets firstImage to the v16r mipmap of level 16.
        assertEquals(View.GONE, pick.findViewById(R.id.hintLayout).getVisibility());
        assertEquals(R.mipmap.v16r, shadowOf(((ImageView) pick.findViewById(R.id.firstImage))
                .getDrawable()).getCreatedFromResId());
    }

    /** The nine candidate spots that levels choose their points from, as PickActivity places them. */
    private static int[][] candidates(View marks) {
        // Nine spots: the four corners 20 px in, the middle of each edge 20 px in, and the centre.
        // On a 400x300 layout, spot 4 is (380, 280) and spot 8 is (200, 150).
        int w = marks.getWidth(), h = marks.getHeight();
        return new int[][]{{20, 20}, {w / 2, 20}, {w - 20, 20}, {w - 20, h / 2}, {w - 20, h - 20},
                {w / 2, h - 20}, {20, h - 20}, {20, h / 2}, {w / 2, h / 2}};
    }

    private static String title(PickActivity pick) {
        // Reads the title that the QMUI top bar shows, which holds the level as 第N关.
        return ((QMUITopBarLayout) pick.findViewById(R.id.topBar)).getTopBar().getTitle().toString();
    }

    private static String text(PickActivity pick, int id) {
        return ((TextView) pick.findViewById(id)).getText().toString();
    }

    private static View findText(View view, String text) {
        // contentEquals compares against the CharSequence, so a styled label still matches on its
        // characters. Only an exact match counts.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        // The search goes depth first and returns the first match. A view that is not a ViewGroup
        // fails the loop condition at once, and null means nothing matched.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = findText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static void tap(View view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Events go straight to the given view, so x and y are relative to that view. The up event
        // comes 50 ms after the down at the same point, which makes a tap.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Runs whatever the tap posted to the main looper before the next step checks the views.
        idle();
    }

    private static void idle() {
        // Runs the tasks already due on the main looper without moving its clock forward. Delayed
        // work, such as the miss mark fading, needs idleFor.
        shadowOf(Looper.getMainLooper()).idle();
    }
}

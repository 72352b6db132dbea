/*
 * Robolectric tests for the card-flipping memory game. The grid has 16 cards with signs in pairs:
 * a matching pair disappears, a mismatch turns back face down, and every tap that turns a card
 * adds a step. The tests read activity.cards directly to find pairs and mismatches. They then tap
 * item views and let the looper run, and check the RankDialog that ends a game. Its yes button
 * restarts the board, and its no button finishes the activity.
 */
package quick.application.template.ui.activity.numEliminate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ofjzwg.pruzqv.bayvht.R;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import quick.application.template.ui.activity.numEliminate.dialog.RankDialog;

@RunWith(RobolectricTestRunner.class)
public class CardFlippingTest {
    /**
     * Each test sets this before it calls card() or tap().
     */
    private RecyclerView grid;

    @Test
    public void gamePlayedToTheEndByPairsOfSigns() {
        CardFlippingActivity activity = Robolectric.buildActivity(CardFlippingActivity.class).setup().get();
        // The board is shuffled, so the tests search cards for signs instead of assuming a layout.
        settle();
        grid = activity.findViewById(R.id.revi_cardflipping_content);
        TextView steps = activity.findViewById(R.id.txvi_cardflipping_steps);
        assertEquals(16, grid.getAdapter().getItemCount());
        for (int p = 0; p < 16; p++) {
            assertEquals(View.GONE, card(p).findViewById(R.id.imvi_cardflippingitem_content).getVisibility());
        }
        assertEquals("0", steps.getText().toString());

        int other = 1;
        // Finds the first card whose sign differs from card 0, so the first two taps are a
        // mismatch.
        while (activity.cards.get(other).getSign() == activity.cards.get(0).getSign()) {
            other++;
        }
        tap(0);
        tap(other);
        settle();
        for (int p : new int[]{0, other}) {
            assertFalse(activity.cards.get(p).isDisplayFront());
            assertEquals(View.GONE, card(p).findViewById(R.id.imvi_cardflippingitem_content).getVisibility());
        }
        // Both taps counted as steps even though the pair turned back.
        assertEquals("2", steps.getText().toString());

        // Eight pairs take 16 more taps, and 2 + 16 gives the 18 steps in the message below.
        RankDialog dialog = clearBoard(activity);
        assertTrue(dialog.isShowing());
        assertEquals("绝顶", text(dialog, R.id.txvi_popcardflipping_appellation));
        assertEquals("恭喜您，以18步数获得胜利！", text(dialog, R.id.txvi_popcardflipping_content));

        dialog.findViewById(R.id.txvi_popcardflipping_yes).performClick();
        settle();
        assertFalse(activity.isFinishing());
        for (int p = 0; p < 16; p++) {
            // After yes, every card is back face down and shown. The step count is zero again, and
            // the activity keeps running.
            assertFalse(activity.cards.get(p).isDisappear() || activity.cards.get(p).isDisplayFront());
            assertEquals(1f, card(p).getAlpha(), 0f);
            assertEquals(View.GONE, card(p).findViewById(R.id.imvi_cardflippingitem_content).getVisibility());
        }
        assertEquals("0", steps.getText().toString());
        tap(0);
        assertEquals("1", steps.getText().toString());

        dialog = clearBoard(activity);
        // The result is 16 and not 17. Card 0 was already face up from the tap above, and tapping
        // it again inside clearBoard added no step: 1 + 15 = 16.
        assertEquals("恭喜您，以16步数获得胜利！", text(dialog, R.id.txvi_popcardflipping_content));
        dialog.findViewById(R.id.txvi_popcardflipping_no).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void cardTappedWhileAMismatchTurnsBackWaitsForItsPair() {
        CardFlippingActivity activity = Robolectric.buildActivity(CardFlippingActivity.class).setup().get();
        settle();
        grid = activity.findViewById(R.id.revi_cardflipping_content);
        tap(0);

        int partner = 1, other = 1;
        // partner shares card 0's sign, and other has a different sign.
        while (activity.cards.get(partner).getSign() != activity.cards.get(0).getSign()) {
            partner++;
        }
        while (activity.cards.get(other).getSign() == activity.cards.get(0).getSign()) {
            other++;
        }
        // other is tapped while card 0 waits face up, and the test stops as soon as other's face
        // shows, while its flip is still running.
        tapToMidFlip(other);
        tap(partner);
        settle();
        // partner was tapped while 0 and other were a pending mismatch. It did not match card 0,
        // which turned back, and partner stayed face up to start the next pair.
        assertFalse(activity.cards.get(0).isDisappear() || activity.cards.get(0).isDisplayFront());
        assertTrue(activity.cards.get(partner).isDisplayFront());
        tap(0);
        // Tapping card 0 afterwards pairs it with the waiting partner.
        assertTrue(activity.cards.get(0).isDisappear() && activity.cards.get(partner).isDisappear());
    }

    /** Turns the remaining pairs and returns the result dialog. */
    private RankDialog clearBoard(CardFlippingActivity activity) {
        // Pairs are cleared in index order, so p's partner always lies after p: any partner before
        // p would already have cleared p along with itself.
        for (int p = 0; p < 16; p++) {
            if (activity.cards.get(p).isDisappear()) {
                continue;
            }
            int q = p + 1;
            while (activity.cards.get(q).getSign() != activity.cards.get(p).getSign()) {
                q++;
            }
            tap(p);
            tap(q);
            assertTrue(activity.cards.get(p).isDisappear() && activity.cards.get(q).isDisappear());
            // A cleared card's view is faded fully out, and it is not removed from the grid.
            assertEquals(0f, card(q).getAlpha(), 0f);
        }
        return (RankDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void rankTitleAtTheEdgesOfItsRangesAndTheAnswers() {
        CardFlippingActivity activity = Robolectric.buildActivity(CardFlippingActivity.class).setup().get();
        // Step counts on both sides of the rank boundaries: 16 to 18 give 绝顶, 19 gives 超凡, 64
        // gives 少侠, and 15 and 65 both give 新秀.
        int[] counts = {15, 16, 18, 19, 64, 65};
        String[] titles = {"新秀", "绝顶", "绝顶", "超凡", "少侠", "新秀"};
        List<Boolean> answers = new ArrayList<>();
        for (int i = 0; i < counts.length; i++) {
            // The callback gets true for yes and false for no, and answers::add collects these in
            // order.
            RankDialog dialog = new RankDialog(activity, counts[i], answers::add);
            dialog.show();
            assertEquals(String.valueOf(counts[i]), titles[i], text(dialog, R.id.txvi_popcardflipping_appellation));
            // Even rounds press yes and odd rounds press no, which gives the alternating list
            // checked at the end. Either button closes the dialog.
            dialog.findViewById(i % 2 == 0 ? R.id.txvi_popcardflipping_yes : R.id.txvi_popcardflipping_no).performClick();
            assertFalse(dialog.isShowing());
        }
        assertEquals(List.of(true, false, true, false, true, false), answers);
    }

    private View card(int position) {
        // The position must be laid out. findViewHolderForAdapterPosition gives null otherwise,
        // and this line then throws.
        return grid.findViewHolderForAdapterPosition(position).itemView;
    }

    private void tap(int position) {
        card(position).performClick();
        // Lets the flip, and any turn-back or fade, finish before the next tap.
        settle();
    }

    /** Taps the card and runs frames until its flip has passed the middle, where its face shows. */
    private void tapToMidFlip(int position) {
        card(position).performClick();
        View face = card(position).findViewById(R.id.imvi_cardflippingitem_content);
        // Runs one looper task at a time, for at most 200 tasks, so the test can stop partway
        // through the animation once the face has become visible.
        for (int frame = 0; frame < 200 && face.getVisibility() != View.VISIBLE; frame++) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        // An animation still attached to the card shows that the flip has not ended yet.
        assertTrue(face.getVisibility() == View.VISIBLE && card(position).getAnimation() != null);
    }

    private static void settle() {
        // Moves the looper clock 1600 ms and runs everything due by then, which these tests take
        // as long enough for any card animation.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
    }

    private static String text(RankDialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }
}

/*
 * Checks how the grid item decorations and the single-choice list adapter lay out inside a real
 * RecyclerView. show() hosts any adapter in a three-column GridLayoutManager on a plain activity
 * and idles the main looper so the first layout runs. assertOffsets then reads each item's left,
 * right, top and bottom decoration from the layout manager. Entry and Sections form a minimal
 * section adapter whose items only say whether they are headers, so the section decoration can be
 * fed header and data rows in any order.
 */
package quick.application.template.space;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.entity.SectionEntity;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.template.game.app.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import quick.application.template.adapter.CheckAdapter;

@RunWith(RobolectricTestRunner.class)
public class GridDecorationTest {

    @Test
    public void checkListMarksOnlyTheCheckedRow() {
        RecyclerView list = show(words(3), null);
        for (int p = 0; p < 3; p++) {
            View row = list.findViewHolderForAdapterPosition(p).itemView;
            // Only position 0 is marked: its check is visible and its title selected, while other
            // rows keep the check INVISIBLE rather than GONE.
            assertEquals(p == 0 ? View.VISIBLE : View.INVISIBLE, row.findViewById(R.id.check).getVisibility());
            assertEquals(p == 0, row.findViewById(R.id.title).isSelected());
        }
    }

    @Test
    public void gridSpaceSharesEachGapBetweenNeighbours() {
        RecyclerView list = show(words(5), new GridSpaceItemDecoration(12, 6, 3));
        // With 12 and 6, each row splits the 12 gap between columns as left 0, 4, 8 and right 8,
        // 4, 0. Neighbours add up to 12 and the outer edges stay 0; only the second row gets a top
        // offset of 6.
        assertOffsets(list, new int[][]{{0, 8, 0, 0}, {4, 4, 0, 0}, {8, 0, 0, 0}, {0, 8, 6, 0}, {4, 4, 6, 0}});
    }

    @Test
    public void sectionGapsRestartAfterEachHeaderAndFollowDataChanges() {
        List<Entry> entries = new ArrayList<>();
        for (boolean header : new boolean[]{true, false, false, false, false, true, false, false}) {
            entries.add(new Entry(header));
        }
        Sections adapter = new Sections(entries);
        // The extra header view takes adapter position 0, so eight entries give nine items, and
        // positions 0 and 1 carry no offsets.
        adapter.addHeaderView(new View(RuntimeEnvironment.getApplication()));
        RecyclerView list = show(adapter, new GridSectionAverageGapItemDecoration(8, 4, 16, 12));
        int[] none = {0, 0, 0, 0};
        // With 8, 4, 16 and 12: outer edges get 16 and inner gaps split as 8 and 8. A section's
        // first row has top 12, later rows top 4, and its last row bottom 12. Position 5 opens the
        // first section's second row, and the header at 6 restarts the count.
        assertOffsets(list, new int[][]{none, none, {16, 0, 12, 0}, {8, 8, 12, 0}, {0, 16, 12, 0}, {16, 0, 4, 12},
                none, {16, 0, 12, 12}, {8, 8, 12, 12}});

        // The new entry becomes the third column of the second section's row: 0 left and 16 right,
        // with the same top and bottom as its neighbours.
        adapter.addData(new Entry(false));
        shadowOf(Looper.getMainLooper()).idle();
        assertOffsets(list, new int[][]{none, none, {16, 0, 12, 0}, {8, 8, 12, 0}, {0, 16, 12, 0}, {16, 0, 4, 12},
                none, {16, 0, 12, 12}, {8, 8, 12, 12}, {0, 16, 12, 12}});
    }

    private static CheckAdapter words(int count) {
        CheckAdapter adapter = new CheckAdapter();
        for (int i = 0; i < count; i++) {
            adapter.addData("第" + i + "项");
        }
        return adapter;
    }

    private static RecyclerView show(RecyclerView.Adapter<?> adapter, RecyclerView.ItemDecoration decoration) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        // Every test uses three columns, and the expected offsets assume it.
        list.setLayoutManager(new GridLayoutManager(activity, 3));
        if (decoration != null) {
            list.addItemDecoration(decoration);
        }
        // The decoration is added before the adapter, so the first layout already applies it.
        list.setAdapter(adapter);
        activity.setContentView(list);
        shadowOf(Looper.getMainLooper()).idle();
        return list;
    }

    /** Left, right, top and bottom offset of each item. */
    private static void assertOffsets(RecyclerView list, int[][] expected) {
        RecyclerView.LayoutManager m = list.getLayoutManager();
        // Guards that the expected table covers every item, the header view included.
        assertEquals(expected.length, list.getAdapter().getItemCount());
        for (int p = 0; p < expected.length; p++) {
            // After show() all items fit and are laid out, so each position has a holder.
            View v = list.findViewHolderForAdapterPosition(p).itemView;
            assertArrayEquals("item " + p, expected[p], new int[]{m.getLeftDecorationWidth(v),
                    m.getRightDecorationWidth(v), m.getTopDecorationHeight(v), m.getBottomDecorationHeight(v)});
        }
    }

    private static class Entry implements SectionEntity {
        private final boolean header;

        Entry(boolean header) {
            this.header = header;
        }

        @Override
        public boolean isHeader() {
            return header;
        }
    }

    private static class Sections extends BaseSectionQuickAdapter<Entry, BaseViewHolder> {
        Sections(List<Entry> data) {
            // Headers and rows reuse the platform's one-line layout; the tests only read
            // decoration offsets, so both convert methods bind nothing.
            super(android.R.layout.simple_list_item_1, android.R.layout.simple_list_item_1, data);
        }

        @Override
        protected void convertHeader(BaseViewHolder holder, Entry item) {
        }

        @Override
        protected void convert(BaseViewHolder holder, Entry item) {
        }
    }
}

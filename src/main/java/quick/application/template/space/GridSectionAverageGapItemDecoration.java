/*
 * Computes item offsets for a grid RecyclerView whose BaseSectionQuickAdapter mixes header items
 * with content items, so content in each section lines up in columns with fixed outer margins and
 * shared inner gaps. On the first offset request it attaches itself to the parent's adapter and
 * registers a data observer. It then rebuilds a list of sections, each an inclusive range of data
 * indices between headers, on every structural change. Pixel sizes are converted from the dp
 * values once and reused, and each item's column and row inside its section choose the spacing on
 * each side.
 */
package quick.application.template.space;

import android.graphics.Rect;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.entity.SectionEntity;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class GridSectionAverageGapItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Inclusive data-index ranges of content items in adapter order, rebuilt from scratch by
     * updateSections and scanned linearly by findSection.
     */
    private List<Section> sections = new ArrayList<>();
    /**
     * Adapter the observer is registered on; null until getItemOffsets first runs with a section
     * adapter.
     */
    private BaseSectionQuickAdapter adapter;
    /**
     * A change, insert, remove or move rebuilds every range, since one header shifting moves all
     * later sections.
     */
    private RecyclerView.AdapterDataObserver adapterObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            updateSections();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            updateSections();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            updateSections();
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            updateSections();
        }
    };

    /**
     * -1 marks the pixel sizes as not yet computed; getItemOffsets calls computeSpacing while
     * either is negative.
     */
    private int spacing = -1;
    private int topSpacing = -1;
    private int sideSpacing;
    /**
     * Total horizontal offset, in pixels, that each item in a row gives up; set by computeSpacing.
     */
    private int middleSpacing;
    private int bottomSpacing;

    /**
     * Sizes as passed in, in dp; converted to the pixel fields above once.
     */
    private float spacingDp;
    private float topSpacingDp;
    private float sideSpacingDp;
    private float bottomSpacingDp;

    public GridSectionAverageGapItemDecoration(float spacingDp, float topSpacingDp, float sideSpacingDp, float bottomSpacingDp) {
        this.spacingDp = spacingDp;
        this.topSpacingDp = topSpacingDp;
        this.sideSpacingDp = sideSpacingDp;
        this.bottomSpacingDp = bottomSpacingDp;
    }

    /**
     * Returns the first section whose inclusive range holds the data index, or null when none
     * does, such as a header's own index.
     */
    private Section findSection(int position) {
        for (Section section : sections) {
            if (section.containsPosition(position)) {
                return section;
            }
        }
        return null;
    }

    /**
     * Takes a 1-based column index within a section and the section's item count. With total 7 and
     * 3 columns the residue is 1, so only index 7 is in the last row; with total 6 the residue is
     * 0 and indexes 4 to 6 are.
     */
    private boolean isLastRow(int position, int columnCount, int total) {
        int residue = total % columnCount;
        return position > (total - (residue != 0 ? residue : columnCount));
    }

    /**
     * A header item ends the running section at the previous index and starts the
     * next one after itself.
     */
    private void updateSections() {
        // Nothing to scan before an adapter is attached.
        if (adapter == null) {
            return;
        }
        sections.clear();
        Section section = new Section();
        int itemCount = adapter.getData().size();
        // Example: data H, a, b, H, c gives sections 1..2 and 4..4; the running section's endPos
        // grows while content items follow.
        for (int i = 0; i < itemCount; i++) {
            // Indices here are data indices, not adapter positions, so header views added to the
            // adapter are not counted.
            SectionEntity item = (SectionEntity) adapter.getItem(i);
            if (item != null && item.isHeader()) {
                // A header at index 0 has no section before it, so the initial section is dropped.
                if (i != 0) {
                    section.endPos = i -1;
                    sections.add(section);
                }
                section = new Section();
                section.startPos = i + 1;
            } else {
                section.endPos = i;
            }
        }

        // last section
        if (!sections.contains(section)) {
            // The section still open after the loop covers the items after the last header and has
            // not been added inside the loop.
            sections.add(section);
        }
    }

    /**
     * Moves the observer from any previous adapter to the new one so only one adapter drives
     * updates, then builds sections at once because data already present sends no notification.
     */
    private void attachAdapter(BaseSectionQuickAdapter<SectionEntity, BaseViewHolder> adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterAdapterDataObserver(adapterObserver);
        }
        this.adapter = adapter;
        this.adapter.registerAdapterDataObserver(adapterObserver);
        updateSections();
    }

    /**
     * Truncates each dp size to whole pixels using the parent's display metrics; below API 17 the
     * metrics object is used as constructed. middleSpacing shares two side margins and spanCount-1
     * gaps over spanCount items with integer division, e.g. side 16, spacing 8, 3 columns gives
     * (32+16)/3 = 16, and keeps the span count of this first call.
     */
    private void computeSpacing(RecyclerView parent, int spanCount) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            parent.getDisplay().getMetrics(displayMetrics);
        }
        spacing = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, spacingDp, displayMetrics);
        topSpacing = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, topSpacingDp, displayMetrics);
        sideSpacing = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, sideSpacingDp, displayMetrics);
        bottomSpacing = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, bottomSpacingDp, displayMetrics);

        // average gap
        middleSpacing = (2 * sideSpacing + (spanCount - 1) * spacing)/spanCount;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {

        // Layouts that are not grids, or adapters without sections, get the default offsets.
        if (!(parent.getLayoutManager() instanceof GridLayoutManager)) {
            super.getItemOffsets(outRect, view, parent, state);
            return;
        }
        if (!(parent.getAdapter() instanceof BaseSectionQuickAdapter)) {
            super.getItemOffsets(outRect, view, parent, state);
            return;
        }

        GridLayoutManager layoutManager = (GridLayoutManager) parent.getLayoutManager();
        BaseSectionQuickAdapter adapter = (BaseSectionQuickAdapter)parent.getAdapter();
        // The first call, or an adapter swap, attaches the observer and builds sections before
        // findSection searches them.
        if ( this.adapter != adapter ) {
            attachAdapter(adapter);
        }
        int spanCount = layoutManager.getSpanCount();
        // Adapter position is shifted by the adapter's header view count before it is used as an
        // item index.
        int currentPos = parent.getChildAdapterPosition(view) - this.adapter.getHeaderLayoutCount();

        SectionEntity item = (SectionEntity) adapter.getItemOrNull(currentPos);
        // Header rows, and positions where getItemOrNull finds no data item, get zero offsets.
        if (item == null || item.isHeader() ) {
            outRect.set(0,0,0,0);
            return;
        }
        Section section = findSection(currentPos);

        // Conversion waits until here because it needs the parent's display and span count.
        if (spacing < 0 || topSpacing < 0) {
            computeSpacing(parent, spanCount);
        }

        int left, right, top, bottom;
        // Rows below the first in a section take topSpacing above them.
        top = topSpacing;
        bottom = 0;
        // 1-based index of the item inside its section; a section starting at data index 4 puts
        // index 6 at 3.
        int column = currentPos + 1 - section.startPos;

        // columnRef 1 is the leftmost column and 0 the rightmost; with one span every item takes
        // the 0 branch. For side 16, spacing 8 and 3 columns (middleSpacing 16) the columns get
        // left/right 16/0, 8/8 and 0/16, so the inner gaps are 8.
        int columnRef = column % spanCount;
        if (columnRef == 1) {
            left = sideSpacing;
            right = middleSpacing - left;
        } else if (columnRef == 0) {
            left = middleSpacing - sideSpacing;
            right = sideSpacing;
        } else {
            left = spacing - (middleSpacing - sideSpacing);
            right = middleSpacing - left;
        }

        // first row uses the edge spacing on top
        if (column - spanCount <= 0 ) {
            // Items whose index is at most spanCount form the first row of their section.
            top = bottomSpacing;
        }

        // bottom spacing on last row
        if (isLastRow(column, spanCount, section.getSize())) {
            // Only the last row of a section gets a bottom offset; bottom stays 0 elsewhere.
            bottom = bottomSpacing;
        }

        outRect.left = left;
        outRect.right = right;
        outRect.top = top;
        outRect.bottom = bottom;
    }


    /**
     * getSize counts both ends of the inclusive range, so 4..4 has size 1.
     */
    private class Section {
        public int startPos;
        public int endPos;

        public Section() {
            startPos = 0;
            endPos = 0;
        }

        public boolean containsPosition(int position) {
            return position >= startPos && position <= endPos;
        }

        public int getSize() {
            return endPos - startPos + 1;
        }

        @Override
        public String toString() {
            return "Section{" +
                    "startPos=" + startPos +
                    ", endPos=" + endPos +
                    '}';
        }
    }
}

/*
 * Gives each item in a fixed-column grid left and right offsets from its column so outer edges get
 * none and each inner gap totals spacing, plus a top offset for rows after the first.
 */
package quick.application.template.space;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class GridSpaceItemDecoration extends RecyclerView.ItemDecoration {

    // 间距像素值
    private int spacing;

    private int topSpacing;

    // 列数
    private int spanCount;

    public GridSpaceItemDecoration(int spacing, int topSpacing, int spanCount) {
        this.spacing = spacing;
        this.topSpacing = topSpacing;
        this.spanCount = spanCount;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int column = position % spanCount;

        // With spacing 30 and 3 columns, columns 0, 1, 2 get left/right 0/20, 10/10 and 20/0.
        outRect.left = column * spacing / spanCount;
        outRect.right = spacing - (column + 1) * spacing / spanCount;

        if (position >= spanCount) {
            outRect.top = topSpacing;
        }
    }
}

/*
 * Stand-in for the banner library's page holder (com.zhpan.bannerview.BaseViewHolder, not served by
 * any registry): holds one page's view and fills its parts.
 */
package com.zhpan.bannerview;

import android.view.View;
import android.widget.ImageView;

public class BaseViewHolder<T> {
    public final View itemView;

    public BaseViewHolder(View itemView) {
        this.itemView = itemView;
    }

    /** Shows the image resource in the page's ImageView with this id. */
    public void b(int viewId, int imageRes) {
        ((ImageView) itemView.findViewById(viewId)).setImageResource(imageRes);
    }
}

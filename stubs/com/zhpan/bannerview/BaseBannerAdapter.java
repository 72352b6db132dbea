/*
 * Stand-in for the banner library's adapter (com.zhpan.bannerview.BaseBannerAdapter, not served by
 * any registry): names the page layout (e) and fills a page from its item (b).
 */
package com.zhpan.bannerview;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class BaseBannerAdapter<T> {

    /** The layout of a page of this view type. */
    public abstract int e(int viewType);

    protected abstract void b(BaseViewHolder<T> holder, T data, int position, int pageSize);

    View createPage(ViewGroup parent, T data, int position, int pageSize) {
        // The view type asked for is always 0 here, whereas the library asks the adapter for each
        // position's view type.
        View page = LayoutInflater.from(parent.getContext()).inflate(e(0), parent, false);
        b(new BaseViewHolder<>(page), data, position, pageSize);
        return page;
    }
}

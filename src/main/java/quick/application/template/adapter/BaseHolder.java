/*
 * Base RecyclerView holder that makes its whole item view clickable and passes itself and the item
 * view to ViewBinder.bind. Clicks go to at most one ClickListener along with the holder's
 * position, and subclasses draw each row in bindData.
 */
package quick.application.template.adapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import quick.application.template.ui.activity.numEliminate.view.ViewBinder;

public abstract class BaseHolder<T> extends RecyclerView.ViewHolder implements View.OnClickListener {
    protected ClickListener clickListener = null;

    public BaseHolder(View itemView) {
        super(itemView);
        // The holder is its own click listener, so every tap on the item view reaches onClick
        // below.
        itemView.setOnClickListener(this);
        ViewBinder.bind(this, itemView);
    }

    /**
     * 刷新视图，约定刷新视图都用这个方法
     *
     * @param model    模型
     * @param position 下标
     */
    public abstract void bindData(@NonNull T model, int position);

    /**
     * 释放holder的资源
     */
    protected void onViewRecycled() {
    }

    public void setClickListener(ClickListener listener) {
        clickListener = listener;
    }

    @Override
    public void onClick(View v) {
        if (clickListener != null) {
            // With no listener set, taps are ignored; the position sent is the holder's position
            // at tap time.
            clickListener.onItemClick(v, getPosition());
        }
    }


    public interface ClickListener {
        void onItemClick(View v, int position);
    }
}

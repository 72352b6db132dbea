/*
 * Generic RecyclerView adapter over a caller's list. Subclasses supply a layout id per view type
 * and a BaseHolder. The adapter inflates the layout, creates the holder, routes its clicks to an
 * optional ItemActionListener and binds each row through bindData. The list is kept by reference,
 * so the adapter sees later edits to it, and RecyclerView sees them once the caller notifies the
 * adapter.
 */
package quick.application.template.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public abstract class DefaultAdapter<T> extends RecyclerView.Adapter<BaseHolder<T>> {

    /**
     * Same list object the constructor received; item count, binding and click dispatch all read
     * it directly.
     */
    protected List<T> data;
    protected ItemActionListener itemListener = null;

    public DefaultAdapter(List<T> infos) {
        data = infos;
    }

    @Override
    public void onBindViewHolder(BaseHolder<T> holder, int position) {
        holder.bindData(data.get(position), position);
    }

    @NonNull
    public abstract BaseHolder<T> createViewHolder(@NonNull View itemView, int viewType);

    public abstract int getLayoutRes(int viewType);

    @Override
    public BaseHolder<T> onCreateViewHolder(ViewGroup parent, final int viewType) {
        // Inflated against the parent for layout parameters but not attached, since RecyclerView
        // attaches the view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(getLayoutRes(viewType), parent, false);
        final BaseHolder<T> holder = createViewHolder(view, viewType);
        // The listener gets the view type here; position comes from BaseHolder.onClick.
        holder.setClickListener((v, position) -> dispatchItemClick(viewType, v, position));
        return holder;
    }

    private void dispatchItemClick(int viewType, View v, int position) {
        // Skipped when no listener is set or the list is empty; otherwise the model is looked up
        // in the list by the clicked position at click time.
        if (itemListener != null && data.size() > 0) {
            itemListener.onItemClick(v, viewType, data.get(position), position);
        }
    }

    public void setItemClickListener(ItemActionListener listener) {
        itemListener = listener;
    }

    /**
     * Walks the current children of rv from last to first and calls onViewRecycled on each
     * BaseHolder. A null rv does nothing, and other holder types are skipped.
     */
    public static void releaseHolders(RecyclerView rv) {
        if (rv == null) return;
        for (int i = rv.getChildCount() - 1; i >= 0; i--) {
            RecyclerView.ViewHolder holder = rv.getChildViewHolder(rv.getChildAt(i));
            if (holder instanceof BaseHolder) {
                ((BaseHolder) holder).onViewRecycled();
            }
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public interface ItemActionListener<T> {
        void onItemClick(@NonNull View view, int viewType, @NonNull T model, int position);
    }
}

/*
 * List adapter for DataModel entries in the adapter_game_info_item layout. Glide loads each item's
 * image into the image view, and the title, type and description go into three text views.
 */
package quick.application.template.adapter;

import android.annotation.SuppressLint;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.template.game.app.R;

import quick.application.template.model.DataModel;

public final class GameSearchAdapter extends BaseQuickAdapter<DataModel, BaseViewHolder> {
    public GameSearchAdapter() {
        super(R.layout.adapter_game_info_item);
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void convert(BaseViewHolder holder, DataModel item) {
        ImageView imageView = holder.getView(R.id.adapter_game_info_img);
        TextView nameView = holder.getView(R.id.adapter_game_info_name);
        TextView typeView = holder.getView(R.id.adapter_game_info_who);
        TextView descriptionView = holder.getView(R.id.adapter_movie_info_context);
        // Runs on every bind, so a recycled row's image and its three texts are all overwritten
        // with the new item's values.
        Glide.with(getContext())
                .load(item.getImg())
                .into(imageView);
        nameView.setText(item.getTitle());
        typeView.setText(item.getType());
        descriptionView.setText(item.getDes());
    }
}

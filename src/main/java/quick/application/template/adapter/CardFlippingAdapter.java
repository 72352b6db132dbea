/*
 * Adapter for CardFlipping items that uses cardflipping_item_layout for every view type and
 * creates a CardFlippingItemHolder for each row. It can also report whether every card has
 * disappeared.
 */
package quick.application.template.adapter;

import android.view.View;

import com.template.game.app.R;

import java.util.List;

import quick.application.template.model.CardFlipping;
import quick.application.template.ui.activity.numEliminate.holder.CardFlippingItemHolder;

public class CardFlippingAdapter extends DefaultAdapter<CardFlipping> {

    public CardFlippingAdapter(List<CardFlipping> infos) {
        super(infos);
    }

    @Override
    public BaseHolder<CardFlipping> createViewHolder(View itemView, int viewType) {
        return new CardFlippingItemHolder(itemView);
    }

    @Override
    public void onBindViewHolder(BaseHolder<CardFlipping> holder, int position) {
        holder.bindData(data.get(position),position);
    }

    @Override
    public int getLayoutRes(int viewType) {
        return R.layout.cardflipping_item_layout;
    }

    /**
     * Counts the cards whose isDisappear() is false and returns true only when that count is 0; an
     * empty list also gives true. For example, three cards with one still showing give a count of
     * 1, so the result is false.
     */
    public boolean isAllDisappeared() {
        int count = 0;
        for (CardFlipping model : data) {
            if (!model.isDisappear()) {
                count++;
            }
        }
        return count == 0;
    }
}

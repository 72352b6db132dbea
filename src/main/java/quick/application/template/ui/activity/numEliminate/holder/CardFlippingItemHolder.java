/*
 * List item holder that draws a card face up or face down from a CardFlipping model;
 * CardFlippingItemHolder_ViewBinding fills in its view fields.
 */
package quick.application.template.ui.activity.numEliminate.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.app.quick.template.R;

import quick.application.template.adapter.BaseHolder;
import quick.application.template.model.CardFlipping;

public class CardFlippingItemHolder extends BaseHolder<CardFlipping> implements View.OnClickListener {
    @BindView(R.id.cardflipping_item_layout)

    RelativeLayout mLayout;
    @BindView(R.id.imvi_cardflippingitem_bg)
    ImageView imviBg;
    @BindView(R.id.imvi_cardflippingitem_content)
    ImageView imviContent;

    public CardFlippingItemHolder(View itemView) {
        super(itemView);
    }

    @Override
    protected void onViewRecycled() {
        // Drops the view references; bindData dereferences all three, so they must be bound again
        // before it runs.
        mLayout = null;
        imviBg = null;
        imviContent = null;
    }

    @Override
    public void bindData(CardFlipping data, int position) {
        mLayout.setVisibility(View.VISIBLE);
        imviBg.setVisibility(View.VISIBLE);
        // Face up shows the model's own background and content images; face down shows the fixed
        // eye_08 back and hides the content.
        if (data.isDisplayFront()) {
            imviBg.setImageResource(data.getImageBg());
            imviContent.setVisibility(View.VISIBLE);
            imviContent.setImageResource(data.getImageContent());
        } else {
            imviBg.setImageResource(R.mipmap.eye_08);
            imviContent.setVisibility(View.GONE);
            // After a 150 ms delay, brings the layout to full scale and opacity over 150 ms; a
            // layout already at those values shows no change.
            mLayout.animate()
                    .setDuration(150)
                    .setStartDelay(150)
                    .scaleX(1f)
                    .scaleY(1f)
                    .alpha(1f)
                    .start();
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
    }
}

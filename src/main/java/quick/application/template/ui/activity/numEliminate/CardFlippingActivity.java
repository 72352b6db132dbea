/*
 * Runs a memory game on a 4-column grid of sixteen shuffled cards, where two cards with the same
 * sign cancel out. A tap on a hidden card calls flipToFront, which counts a step; the first
 * face-up card waits in firstCard/firstView until a second is flipped, then the pair either
 * explodes and is marked gone or both turn back through flipToBack. The animating flag, set when a
 * flip starts and cleared when its flip listener swaps the image, blocks taps in between. When
 * every card is gone, RankDialog shows the step count and its answer restarts or closes the game.
 */
package quick.application.template.ui.activity.numEliminate;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnticipateOvershootInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ofjzwg.pruzqv.bayvht.R;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.qmuiteam.qmui.widget.QMUIWindowInsetLayout2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import quick.application.template.ad.AdActivity;
import quick.application.template.adapter.CardFlippingAdapter;
import quick.application.template.adapter.DefaultAdapter;
import quick.application.template.model.CardFlipping;
import quick.application.template.ui.activity.numEliminate.anim.FlipAnimation;
import quick.application.template.ui.activity.numEliminate.dialog.RankDialog;

import tyrantgit.explosionfield.ExplosionField;

public class CardFlippingActivity extends AdActivity implements DefaultAdapter.ItemActionListener {


    @BindView(R.id.activity_card_flipping)
    QMUIWindowInsetLayout2 contentLayout;
    @BindView(R.id.revi_cardflipping_content)
    RecyclerView mRecyclerView;
    GridLayoutManager layoutManager;

    CardFlippingAdapter adapter;

    /**
     * Backing list passed to CardFlippingAdapter; resetGame refills this same list rather than
     * assigning a new one.
     */
    List<CardFlipping> cards = new ArrayList<>();

    /**
     * Number of flips started since the last reset; each flipToFront adds one, so every pair tried
     * costs two steps.
     */
    private int steps = 0;
    @BindView(R.id.txvi_cardflipping_steps)
    TextView txviSteps;
    @BindView(R.id.topBar)
    QMUITopBar qmuiTopBar;


    /**
     * Card shown face up and waiting for its partner, with its item view; both are null when no
     * card is waiting.
     */
    private CardFlipping firstCard;
    private View firstView;
    /**
     * True from a flip's start until its flip listener draws the new side, and while true
     * onItemClick ignores taps.
     */
    private boolean animating;
    /**
     * Attached to the window in initViews; draws the burst on matched cards and is cleared on
     * restart and on destroy.
     */
    private ExplosionField explosionField;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_card_flip;
    }

    @Override
    protected void initViews() {
        qmuiTopBar.addLeftBackImageButton().setOnClickListener(v -> onBackClicked(v));
        qmuiTopBar.setTitle("数字消消消");
        explosionField = ExplosionField.attach2Window(this);

        // The adapter must exist before setupRecycler attaches it, and resetGame runs last because
        // it notifies that adapter and writes the step text.
        adapter = new CardFlippingAdapter(cards);
        setupRecycler();
        resetGame();
    }

    @Override
    public void initData() {
        super.initData();
    }

    private void setupRecycler() {
        // Four columns, so the sixteen cards form a 4 by 4 grid.
        layoutManager = new GridLayoutManager(this, 4);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setAdapter(adapter);
        // The activity itself receives item taps through onItemClick.
        adapter.setItemClickListener(this);
    }


    private void onBackClicked(View view) {
        finish();
    }

    /**
     * 重置游戏
     */
    public void resetGame() {
        cards.clear();
        steps = 0;
        // The sixteen cards come in two runs whose second argument goes 1 to 8, one run with the
        // black image set and one with the red, giving eight matching pairs.
        cards.add(new CardFlipping(1, 1, R.mipmap.meihua, R.mipmap.black_1, false, false));
        cards.add(new CardFlipping(2, 2, R.mipmap.meihua, R.mipmap.black_2, false, false));
        cards.add(new CardFlipping(3, 3, R.mipmap.meihua, R.mipmap.black_3, false, false));
        cards.add(new CardFlipping(4, 4, R.mipmap.meihua, R.mipmap.black_4, false, false));
        cards.add(new CardFlipping(5, 5, R.mipmap.meihua, R.mipmap.black_5, false, false));
        cards.add(new CardFlipping(6, 6, R.mipmap.meihua, R.mipmap.black_6, false, false));
        cards.add(new CardFlipping(7, 7, R.mipmap.meihua, R.mipmap.black_7, false, false));
        cards.add(new CardFlipping(8, 8, R.mipmap.meihua, R.mipmap.black_8, false, false));
        cards.add(new CardFlipping(9, 1, R.mipmap.fangkuai, R.mipmap.red_1, false, false));
        cards.add(new CardFlipping(10, 2, R.mipmap.fangkuai, R.mipmap.red_2, false, false));
        cards.add(new CardFlipping(11, 3, R.mipmap.fangkuai, R.mipmap.red_3, false, false));
        cards.add(new CardFlipping(12, 4, R.mipmap.fangkuai, R.mipmap.red_4, false, false));
        cards.add(new CardFlipping(13, 5, R.mipmap.fangkuai, R.mipmap.red_5, false, false));
        cards.add(new CardFlipping(14, 6, R.mipmap.fangkuai, R.mipmap.red_6, false, false));
        cards.add(new CardFlipping(15, 7, R.mipmap.fangkuai, R.mipmap.red_7, false, false));
        cards.add(new CardFlipping(16, 8, R.mipmap.fangkuai, R.mipmap.red_8, false, false));
        // Shuffling the list in place gives a new grid order on every reset.
        Collections.shuffle(cards);

        // The counter, already zeroed above, is shown as 0.
        showSteps(steps);

        // The whole grid is redrawn since every position may now hold a different card.
        adapter.notifyDataSetChanged();
    }


    public int getSteps() {
        return steps;
    }

    public void incrementSteps() {
        this.steps++;
    }

    public void showSteps(int steps) {
        txviSteps.setText(String.valueOf(steps));
    }

    @Override
    protected void onDestroy() {
        // Called while mRecyclerView is still set, because the field is nulled right after
        // super.onDestroy().
        DefaultAdapter.releaseHolders(mRecyclerView);
        super.onDestroy();
        mRecyclerView = null;
        if (explosionField != null) {
            explosionField.clear();
            explosionField = null;
        }
    }


    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
        super.onPointerCaptureChanged(hasCapture);
    }

    /**
     * 处理弹窗消息
     */
    private void handleDialogResult(boolean canContinue) {
        // A false result from RankDialog closes the screen. A true result drops the waiting card,
        // clears the explosion effects and starts a new game.
        if (!canContinue) {
            finish();
        } else {
            firstCard = null;
            firstView = null;
            explosionField.clear();
            resetGame();
        }
    }

    /**
     * Draws the card back: the background becomes the eye_08 image and the face image is hidden.
     * Clearing animating here lets taps through again once the back is showing.
     */
    private void resetCardView(View view) {
        animating = false;
        ImageView cardBg = view.findViewById(R.id.imvi_cardflippingitem_bg);
        ImageView cardImg = view.findViewById(R.id.imvi_cardflippingitem_content);
        cardBg.setImageResource(R.mipmap.eye_08);
        cardImg.setVisibility(View.GONE);
    }


    /**
     * Face-up counterpart of resetCardView, drawing the card's own background and content images
     * and also lifting the tap block.
     */
    private void showCardFace(View view, CardFlipping cardInfo) {
        animating = false;
        ImageView cardBg = view.findViewById(R.id.imvi_cardflippingitem_bg);
        ImageView cardImg = view.findViewById(R.id.imvi_cardflippingitem_content);
        cardBg.setImageResource(cardInfo.getImageBg());
        cardImg.setVisibility(View.VISIBLE);
        cardImg.setImageResource(cardInfo.getImageContent());
    }


    private void showResultDialog() {
        // The dialog receives the step total; its boolean answer is routed to handleDialogResult.
        RankDialog rankDialog = new RankDialog(this, getSteps(), result -> handleDialogResult(result));
        rankDialog.show();
    }

    private void flipToBack(View cardView, CardFlipping card) {
        // Integer division happens before widening to float, so a card 101 pixels wide pivots at
        // 50.0, not 50.5.
        final float centerX = cardView.getWidth() / 2;
        final float centerY = cardView.getHeight() / 2;
        // Turning from 0 to -180 degrees runs opposite to flipToFront's 0 to 180.
        FlipAnimation rotation = new FlipAnimation(0, -180, centerX, centerY);
        rotation.setInterpolator(new AnticipateOvershootInterpolator());
        rotation.setDuration(1500);//设置动画的持续时间
        rotation.setFillAfter(false);//设置动画结束之后的状态是否是动画的最终状态，true，表示是保持动画结束时的最终状态
        rotation.setRepeatCount(0);
        rotation.setRotateXAxis(false);
        rotation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
                animating = true;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
                ((FlipAnimation) animation).resetFlag();
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // displayFront was set true when this card turned up; only after it is cleared
                // here does onItemClick accept the card again.
                card.setDisplayFront(false);
                card.setDisappear(false);
            }
        });
        // Partway through the turn the view is switched to the card back.
        rotation.setFlipListener(() -> {
            resetCardView(cardView);
        });

        cardView.startAnimation(rotation);
    }

    /**
     * 翻转到前面,点击翻转时触发
     */
    private void flipToFront(View cardView, CardFlipping tarCard) {
        final float centerX = cardView.getWidth() / 2;
        final float centerY = cardView.getHeight() / 2;
        FlipAnimation rotation = new FlipAnimation(0, 180, centerX, centerY);
        rotation.setInterpolator(new AnticipateOvershootInterpolator());
        rotation.setDuration(1500);//设置动画的持续时间
        rotation.setFillAfter(false);//设置动画结束之后的状态是否是动画的最终状态，true，表示是保持动画结束时的最终状态
        rotation.setRepeatCount(0);
        rotation.setRotateXAxis(false);
        rotation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
                animating = true;
                // The step is counted when the flip actually starts, so taps rejected by the guard
                // never count.
                incrementSteps();
                showSteps(getSteps());
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
                ((FlipAnimation) animation).resetFlag();
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // A set firstView means this is the second card of a pair; otherwise this card
                // becomes the waiting one.
                if (firstView != null) {
                    // Example: with a black 3 waiting, a red 3 shares the sign, so both are marked
                    // gone and explode; a red 5 instead sends both cards back.
                    if (tarCard.getSign() == firstCard.getSign()) {
                        tarCard.setDisplayFront(true);
                        tarCard.setDisappear(true);
                        firstCard.setDisappear(true);
                        explosionField.explode(firstView);
                        explosionField.explode(cardView);
                        firstCard = null;
                        firstView = null;
                        // Checked after each match, so the dialog opens on the pair that clears
                        // the last cards.
                        if (adapter.isAllDisappeared()) {
                            showResultDialog();
                        }
                    } else {
                        // The waiting card is cleared as both turn back, so a card tapped while
                        // they turn waits for the next one.
                        flipToBack(firstView, firstCard);
                        flipToBack(cardView, tarCard);
                        firstCard = null;
                        firstView = null;
                    }
                } else {
                    tarCard.setDisplayFront(true);
                    firstCard = tarCard;
                    firstView = cardView;
                }
            }
        });
        rotation.setFlipListener(() -> {
            // The face shows and taps are allowed again, so the card counts as face up from here.
            tarCard.setDisplayFront(true);
            showCardFace(cardView, tarCard);
        });
        cardView.startAnimation(rotation);
    }

    @Override
    public void onItemClick(@NonNull View view, int viewType, @NonNull Object data, int position) {
        CardFlipping card = (CardFlipping) data;
        // A tap flips a card only when no flip is drawing and the card is neither face up nor
        // already matched.
        if (!animating && (!card.isDisplayFront()) && (!card.isDisappear())) {
            flipToFront(view, card);
        }
    }
}

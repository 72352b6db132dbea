/*
 * Stand-in for the banner library's view (com.zhpan.bannerview.BannerViewPager, not served by any
 * registry): a ViewPager with one page per item built by the adapter, neighbouring pages shown
 * scaled at the sides, a row of indicator dots, page taps reported to a listener, and automatic
 * turning between T() and U() (tied to a lifecycle by E).
 */
package com.zhpan.bannerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

public class BannerViewPager<T> extends FrameLayout {
    private static final long TURN_INTERVAL = 3000;

    public interface OnPageClickListener {
        void onPageClick(View page, int position);
    }

    private final ViewPager pager;
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<T> items = new ArrayList<>();
    private BaseBannerAdapter<T> adapter;
    private OnPageClickListener clickListener;
    private int indicatorStyle, indicatorSlideMode, indicatorGravity, scrollDuration, pageStyle;
    private int dotSize = com.zhpan.bannerview.f.a.a(6f);
    private int normalColor = 0xFFCCCCCC, checkedColor = 0xFFFFFFFF;
    private int revealWidth;
    private float pageScale = 1f;
    private boolean turning;

    private final Runnable turn = new Runnable() {
        @Override
        public void run() {
            if (turning && items.size() > 1) {
                // From the last page this slides backwards to page 0, whereas the library loops
                // forward by default without that jump.
                pager.setCurrentItem((pager.getCurrentItem() + 1) % items.size());
                postDelayed(this, TURN_INTERVAL);
            }
        }
    };

    public BannerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        pager.setClipToPadding(false);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                invalidate();
            }
        });
    }

    /** Turns the pages while the lifecycle is resumed. */
    public void E(Lifecycle lifecycle) {
        lifecycle.addObserver((LifecycleEventObserver) (owner, event) -> {
            if (event == Lifecycle.Event.ON_RESUME) {
                T();
            } else if (event == Lifecycle.Event.ON_PAUSE) {
                U();
            }
        });
    }

    public void G(BaseBannerAdapter<T> adapter) {
        this.adapter = adapter;
    }

    public void N(OnPageClickListener listener) {
        clickListener = listener;
    }

    /**
     * The indicator style, slide mode and gravity are only stored here, and the dots are always
     * circles centred along the bottom edge, unlike the library, whose indicator follows these
     * settings.
     */
    public void I(int style) {
        indicatorStyle = style;
    }

    public void M(int slideMode) {
        indicatorSlideMode = slideMode;
    }

    public void J(int gravity) {
        indicatorGravity = gravity;
    }

    /** Diameter of an indicator dot, in pixels. */
    public void L(int size) {
        dotSize = size;
    }

    public void K(int normal, int checked) {
        normalColor = normal;
        checkedColor = checked;
    }

    /**
     * The scroll duration is only stored in this stub and never reaches the pager, whereas the
     * library uses it for its page turns.
     */
    public void S(int duration) {
        scrollDuration = duration;
    }

    /** Width in pixels of the neighbouring pages shown at each side. */
    public void Q(int width) {
        revealWidth = width;
    }

    /** Page style and the scale of the neighbouring pages. */
    public void P(int style, float scale) {
        pageStyle = style;
        pageScale = scale;
    }

    /** Applies the page settings to the pager. */
    public void d() {
        pager.setPadding(revealWidth, 0, revealWidth, 0);
        pager.setPageTransformer(false, (page, position) -> {
            // ViewPager counts the position from the padded edge: the padding's share is taken off.
            int clientWidth = pager.getMeasuredWidth() - pager.getPaddingLeft() - pager.getPaddingRight();
            float offset = position - (float) pager.getPaddingLeft() / clientWidth;
            float scale = 1f - (1f - pageScale) * Math.min(1f, Math.abs(offset));
            page.setScaleX(scale);
            page.setScaleY(scale);
        });
    }

    /** Shows one page per item. */
    public void C(List<T> data) {
        items.clear();
        items.addAll(data);
        pager.setOffscreenPageLimit(Math.max(1, items.size()));
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return items.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                View page = adapter.createPage(container, items.get(position), position, items.size());
                page.setOnClickListener(v -> {
                    if (clickListener != null) {
                        clickListener.onPageClick(v, position);
                    }
                });
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        invalidate();
    }

    /** Starts turning the pages by itself. */
    public void T() {
        turning = true;
        removeCallbacks(turn);
        postDelayed(turn, TURN_INTERVAL);
    }

    /** Stops turning the pages. */
    public void U() {
        turning = false;
        removeCallbacks(turn);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        int count = items.size();
        if (count < 2) {
            return;
        }
        float x = (getWidth() - (2 * count - 1) * dotSize) / 2f + dotSize / 2f;
        float y = getHeight() - 2f * dotSize;
        for (int i = 0; i < count; i++, x += 2 * dotSize) {
            dotPaint.setColor(i == pager.getCurrentItem() ? checkedColor : normalColor);
            canvas.drawCircle(x, y, dotSize / 2f, dotPaint);
        }
    }
}

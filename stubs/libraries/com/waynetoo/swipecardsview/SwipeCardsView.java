// Stand-in for SwipeCardsView (com.waynetoo.swipecardsview): a stack of cards from a BaseCardAdapter; the top
// card is dragged off (or sent off with slideCardOut) one at a time, a tap on it is an item click, and the
// listener hears which card vanished and which one shows next.
package com.waynetoo.swipecardsview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class SwipeCardsView extends FrameLayout {
    public enum SlideType {
        LEFT, RIGHT, TOP, BOTTOM
    }

    public interface CardsSlideListener {
        void onShow(int index);

        void onCardVanish(int index, SlideType type);

        void onItemClick(View cardImageView, int index);
    }

    private BaseCardAdapter<?> adapter;
    private CardsSlideListener listener;
    private int shownIndex;
    private boolean retainLastCard;
    private boolean swipeEnabled = true;
    private boolean animating;
    private View topCard;
    private final int touchSlop;
    private float downX;
    private float downY;

    public SwipeCardsView(Context context) {
        this(context, null);
    }

    public SwipeCardsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setAdapter(BaseCardAdapter<?> adapter) {
        this.adapter = adapter;
        shownIndex = 0;
        buildStack();
    }

    public void setCardsSlideListener(CardsSlideListener listener) {
        this.listener = listener;
    }

    public void retainLastCard(boolean retain) {
        retainLastCard = retain;
    }

    public void enableSwipe(boolean enable) {
        swipeEnabled = enable;
    }

    /** Shows the stack again, starting with the card at index. */
    public void notifyDatasetChanged(int index) {
        if (adapter == null) {
            return;
        }
        shownIndex = Math.max(0, Math.min(index, adapter.getCount() - 1));
        buildStack();
        if (listener != null && adapter.getCount() > 0) {
            listener.onShow(shownIndex);
        }
    }

    public void slideCardOut(SlideType type) {
        if (topCard != null && !animating && canRemoveTop()) {
            flyOut(type);
        }
    }

    private boolean canRemoveTop() {
        return !(retainLastCard && shownIndex >= adapter.getCount() - 1);
    }

    /**
     * The cards below the top one keep their scale and offset while it is dragged, and the stack
     * is rebuilt only after it flies out; the library's SwipeCardsView moves the lower cards along
     * with the drag.
     */
    private void buildStack() {
        removeAllViews();
        topCard = null;
        if (adapter == null || shownIndex >= adapter.getCount()) {
            return;
        }
        float step = 10 * getResources().getDisplayMetrics().density;
        int last = Math.min(adapter.getCount(), shownIndex + Math.max(1, adapter.getVisibleCardCount())) - 1;
        for (int position = last; position >= shownIndex; position--) {
            View card = LayoutInflater.from(getContext()).inflate(adapter.getCardLayoutId(), this, false);
            adapter.onBindData(position, card);
            int depth = position - shownIndex;
            card.setScaleX(1 - 0.05f * depth);
            card.setScaleY(1 - 0.05f * depth);
            card.setTranslationY(step * depth);
            addView(card);
            topCard = card;
        }
        attachTouch(topCard);
    }

    @SuppressLint("ClickableViewAccessibility")
    private void attachTouch(View card) {
        card.setOnTouchListener((v, e) -> {
            if (animating) {
                return true;
            }
            float dx = e.getRawX() - downX;
            float dy = e.getRawY() - downY;
            switch (e.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    downX = e.getRawX();
                    downY = e.getRawY();
                    return true;
                case MotionEvent.ACTION_MOVE:
                    if (swipeEnabled) {
                        v.setTranslationX(dx);
                        v.setTranslationY(dy);
                        v.setRotation(dx / 20);
                    }
                    return true;
                case MotionEvent.ACTION_UP:
                    if (Math.abs(dx) < touchSlop && Math.abs(dy) < touchSlop) {
                        v.setTranslationX(0);
                        v.setTranslationY(0);
                        if (listener != null) {
                            listener.onItemClick(v, shownIndex);
                        }
                    } else if (swipeEnabled && canRemoveTop()
                            && (Math.abs(dx) > getWidth() / 4f || Math.abs(dy) > getHeight() / 4f)) {
                        flyOut(Math.abs(dx) > Math.abs(dy) ? (dx > 0 ? SlideType.RIGHT : SlideType.LEFT)
                                : (dy > 0 ? SlideType.BOTTOM : SlideType.TOP));
                    } else {
                        v.animate().translationX(0).translationY(0).rotation(0).setDuration(200).start();
                    }
                    return true;
                case MotionEvent.ACTION_CANCEL:
                    v.animate().translationX(0).translationY(0).rotation(0).setDuration(200).start();
                    return true;
                default:
                    return false;
            }
        });
    }

    private void flyOut(SlideType type) {
        animating = true;
        float w = Math.max(getWidth(), 1) * 1.5f;
        float h = Math.max(getHeight(), 1) * 1.5f;
        float x = type == SlideType.LEFT ? -w : type == SlideType.RIGHT ? w : topCard.getTranslationX();
        float y = type == SlideType.TOP ? -h : type == SlideType.BOTTOM ? h : topCard.getTranslationY();
        topCard.animate().translationX(x).translationY(y).setDuration(250).withEndAction(() -> {
            animating = false;
            int vanished = shownIndex;
            shownIndex++;
            buildStack();
            if (listener != null) {
                listener.onCardVanish(vanished, type);
                if (shownIndex < adapter.getCount()) {
                    listener.onShow(shownIndex);
                }
            }
        }).start();
    }
}

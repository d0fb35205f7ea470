// Stand-in for CardStackView (com.yuyakaido.android:card-stack-view, not served here): only the members this app calls; not the library's code.
package com.yuyakaido.android.cardstackview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Collections;
import java.util.List;

/**
 * Lays out the adapter's items from getTopPosition() as a deck: up to the visible count of cards,
 * each filling the view, the top one drawn last and each card below scaled by the scale interval.
 * The top card follows drags (when manual swiping is allowed); released past the swipe threshold
 * in one of the allowed directions it flies out and the top position advances, otherwise it
 * returns. CardStackView.swipe() flies it out as the SwipeAnimationSetting says.
 */
public class CardStackLayoutManager extends RecyclerView.LayoutManager {

    private final CardStackListener listener;

    private StackFrom stackFrom = StackFrom.None;
    private int visibleCount = 3;
    /** Offset between stacked cards; it has no effect with StackFrom.None. */
    private float translationInterval = 8.0f;
    private float scaleInterval = 0.95f;
    private float swipeThreshold = 0.3f;
    private float maxDegree = 20.0f;
    private List<Direction> directions = Direction.HORIZONTAL;
    private boolean canScrollHorizontal = true;
    private boolean canScrollVertical = true;
    private SwipeableMethod swipeableMethod = SwipeableMethod.AutomaticAndManual;
    private Interpolator overlayInterpolator = new LinearInterpolator();
    private SwipeAnimationSetting swipeAnimationSetting = new SwipeAnimationSetting.Builder().build();

    private int topPosition = 0;
    private int appearedPosition = RecyclerView.NO_POSITION;
    private float dragX = 0;
    private float dragY = 0;
    private int scrollState = RecyclerView.SCROLL_STATE_IDLE;
    private boolean animating = false;

    public CardStackLayoutManager(Context context, CardStackListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        int itemCount = state.getItemCount();
        if (topPosition > itemCount) {
            topPosition = itemCount;
        }
        int end = Math.min(topPosition + visibleCount, itemCount);
        // Added bottom card first, so the top card is drawn over the others.
        for (int position = end - 1; position >= topPosition; position--) {
            View child = recycler.getViewForPosition(position);
            addView(child);
            layoutToFill(child);
            int level = position - topPosition;
            float scale = (float) Math.pow(scaleInterval, level);
            child.setScaleX(scale);
            child.setScaleY(scale);
            if (level == 0) {
                child.setTranslationX(dragX);
                child.setTranslationY(dragY);
                child.setRotation(rotationFor(dragX));
            } else {
                child.setTranslationX(0);
                child.setTranslationY(0);
                child.setRotation(0);
            }
        }
        if (topPosition < itemCount && appearedPosition != topPosition) {
            appearedPosition = topPosition;
            View top = findViewByPosition(topPosition);
            if (top != null) {
                listener.onCardAppeared(top, topPosition);
            }
        }
    }

    private void layoutToFill(View child) {
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int right = getWidth() - getPaddingRight();
        int bottom = getHeight() - getPaddingBottom();
        int width = Math.max(0, right - left - lp.leftMargin - lp.rightMargin);
        int height = Math.max(0, bottom - top - lp.topMargin - lp.bottomMargin);
        child.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        layoutDecoratedWithMargins(child, left, top, right, bottom);
    }

    private float rotationFor(float x) {
        if (getWidth() == 0) {
            return 0;
        }
        float ratio = Math.max(-1f, Math.min(1f, x / getWidth()));
        return maxDegree * ratio;
    }

    private boolean canDrag() {
        return swipeableMethod.canSwipeManually() && !animating && topPosition < getItemCount();
    }

    @Override
    public boolean canScrollHorizontally() {
        return canScrollHorizontal && canDrag();
    }

    @Override
    public boolean canScrollVertically() {
        return canScrollVertical && canDrag();
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Only the finger moves the card; a fling after release is not followed.
        if (scrollState != RecyclerView.SCROLL_STATE_DRAGGING || !canDrag()) {
            return 0;
        }
        dragX -= dx;
        updateDrag();
        return dx;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (scrollState != RecyclerView.SCROLL_STATE_DRAGGING || !canDrag()) {
            return 0;
        }
        dragY -= dy;
        updateDrag();
        return dy;
    }

    private void updateDrag() {
        View top = findViewByPosition(topPosition);
        if (top == null) {
            return;
        }
        top.setTranslationX(dragX);
        top.setTranslationY(dragY);
        top.setRotation(rotationFor(dragX));
        listener.onCardDragging(dragDirection(), dragRatio());
    }

    private Direction dragDirection() {
        if (Math.abs(dragX) >= Math.abs(dragY)) {
            return dragX < 0 ? Direction.Left : Direction.Right;
        }
        return dragY < 0 ? Direction.Top : Direction.Bottom;
    }

    private float dragRatio() {
        float ratioX = getWidth() == 0 ? 0 : Math.abs(dragX) / getWidth();
        float ratioY = getHeight() == 0 ? 0 : Math.abs(dragY) / getHeight();
        return Math.min(1f, Math.max(ratioX, ratioY));
    }

    @Override
    public void onScrollStateChanged(int state) {
        int previous = scrollState;
        scrollState = state;
        if (state == RecyclerView.SCROLL_STATE_IDLE && previous != RecyclerView.SCROLL_STATE_IDLE
                && !animating && (dragX != 0 || dragY != 0)) {
            release();
        }
    }

    /** A released card is swiped out when dragged past the threshold in an allowed direction. */
    private void release() {
        View top = findViewByPosition(topPosition);
        Direction direction = dragDirection();
        if (top != null && dragRatio() >= swipeThreshold && directions.contains(direction)) {
            swipeOut(top, direction, swipeAnimationSetting.getDuration(), swipeAnimationSetting.getInterpolator());
            return;
        }
        dragX = 0;
        dragY = 0;
        if (top != null) {
            top.animate().translationX(0).translationY(0).rotation(0)
                    .setDuration(Duration.Normal.duration).setInterpolator(new LinearInterpolator());
        }
        listener.onCardCanceled();
    }

    void swipeTopCard() {
        if (!swipeableMethod.canSwipeAutomatically() || animating || topPosition >= getItemCount()) {
            return;
        }
        View top = findViewByPosition(topPosition);
        if (top == null) {
            return;
        }
        swipeOut(top, swipeAnimationSetting.getDirection(), swipeAnimationSetting.getDuration(),
                swipeAnimationSetting.getInterpolator());
    }

    private void swipeOut(View top, Direction direction, int duration, Interpolator interpolator) {
        animating = true;
        float targetX = top.getTranslationX();
        float targetY = top.getTranslationY();
        switch (direction) {
            case Left:
                targetX = -getWidth() * 1.5f;
                break;
            case Right:
                targetX = getWidth() * 1.5f;
                break;
            case Top:
                targetY = -getHeight() * 1.5f;
                break;
            case Bottom:
                targetY = getHeight() * 1.5f;
                break;
        }
        final int swipedPosition = topPosition;
        top.animate().translationX(targetX).translationY(targetY).rotation(rotationFor(targetX))
                .setDuration(duration).setInterpolator(interpolator)
                .withEndAction(() -> {
                    animating = false;
                    dragX = 0;
                    dragY = 0;
                    topPosition = swipedPosition + 1;
                    listener.onCardDisappeared(top, swipedPosition);
                    listener.onCardSwiped(direction);
                    requestLayout();
                });
    }

    public int getTopPosition() {
        return topPosition;
    }

    public void setStackFrom(StackFrom stackFrom) {
        this.stackFrom = stackFrom;
    }

    public void setVisibleCount(int visibleCount) {
        if (visibleCount < 1) {
            throw new IllegalArgumentException("VisibleCount must be greater than 0.");
        }
        this.visibleCount = visibleCount;
    }

    public void setTranslationInterval(float translationInterval) {
        if (translationInterval < 0.0f) {
            throw new IllegalArgumentException("TranslationInterval must be greater than or equal 0.0f");
        }
        this.translationInterval = translationInterval;
    }

    public void setScaleInterval(float scaleInterval) {
        if (scaleInterval < 0.0f) {
            throw new IllegalArgumentException("ScaleInterval must be greater than or equal 0.0f.");
        }
        this.scaleInterval = scaleInterval;
    }

    public void setSwipeThreshold(float swipeThreshold) {
        if (swipeThreshold < 0.0f || 1.0f < swipeThreshold) {
            throw new IllegalArgumentException("SwipeThreshold must be 0.0f to 1.0f.");
        }
        this.swipeThreshold = swipeThreshold;
    }

    public void setMaxDegree(float maxDegree) {
        if (maxDegree < -90.0f || 90.0f < maxDegree) {
            throw new IllegalArgumentException("MaxDegree must be -90.0f to 90.0f");
        }
        this.maxDegree = maxDegree;
    }

    public void setDirections(List<Direction> directions) {
        this.directions = Collections.unmodifiableList(directions);
    }

    public void setCanScrollHorizontal(boolean canScrollHorizontal) {
        this.canScrollHorizontal = canScrollHorizontal;
    }

    public void setCanScrollVertical(boolean canScrollVertical) {
        this.canScrollVertical = canScrollVertical;
    }

    public void setSwipeableMethod(SwipeableMethod swipeableMethod) {
        this.swipeableMethod = swipeableMethod;
    }

    /** Interpolator for overlay views on the cards; this stand-in shows no overlays. */
    public void setOverlayInterpolator(Interpolator overlayInterpolator) {
        this.overlayInterpolator = overlayInterpolator;
    }

    public void setSwipeAnimationSetting(SwipeAnimationSetting swipeAnimationSetting) {
        this.swipeAnimationSetting = swipeAnimationSetting;
    }
}

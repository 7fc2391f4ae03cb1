/*
 * Tracks topPosition, the adapter index of the top card, and the drag offset dx and dy.
 * RecyclerView's scroll calls change the offset, and drag applies it to the top view and reports
 * direction and progress to the CardSwipeListener. When scrolling goes idle, onScrollStateChanged
 * either swipes the card, advancing topPosition and requesting a new layout that rebuilds the
 * stack from there, or springs it back.
 */
package com.ui.view.cardstack;

import android.content.Context;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import swipe.CardSwipeListener;

/**
 * Lays the adapter's items out as a stack: the top card full size, up to visibleCount-1 cards
 * under it, each smaller by scaleInterval and shifted by translationInterval (dp). Dragging the
 * top card past swipeThreshold of the view size swipes it away; otherwise it springs back.
 */
public class CardStackLayoutManager extends RecyclerView.LayoutManager {
    private final Context context;
    private final CardSwipeListener listener;
    private StackFrom stackFrom = StackFrom.None;
    private int visibleCount = 3;
    private float translationInterval = 8f, scaleInterval = 0.95f, swipeThreshold = 0.3f, maxDegree = 20f;
    private List<Direction> directions = Direction.HORIZONTAL;
    private boolean canScrollHorizontal = true, canScrollVertical = true;
    private SwipeableMethod swipeableMethod = SwipeableMethod.AutomaticAndManual;
    private Interpolator overlayInterpolator = new LinearInterpolator();
    /**
     * appeared holds the last position passed to onCardAppeared, so relayouts do not report the
     * same card twice; -1 lets position 0 be reported.
     */
    private int topPosition, dx, dy, appeared = -1;

    public CardStackLayoutManager(Context context, CardSwipeListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void setStackFrom(StackFrom v) { stackFrom = v; }
    /**
     * At least 1, so the top card is always laid out.
     */
    public void setVisibleCount(int v) { visibleCount = Math.max(1, v); }
    public void setTranslationInterval(float v) { translationInterval = v; }
    public void setScaleInterval(float v) { scaleInterval = v; }
    public void setSwipeThreshold(float v) { swipeThreshold = v; }
    public void setMaxDegree(float v) { maxDegree = v; }
    public void setDirections(List<Direction> v) { directions = v; }
    public void setCanScrollHorizontal(boolean v) { canScrollHorizontal = v; }
    public void setCanScrollVertical(boolean v) { canScrollVertical = v; }
    public void setSwipeableMethod(SwipeableMethod v) { swipeableMethod = v; }
    public void setOverlayInterpolator(Interpolator v) { overlayInterpolator = v; }
    public int getTopPosition() { return topPosition; }

    /** The view of the card on top, or null when the stack is empty. */
    public View getTopView() { return findViewByPosition(topPosition); }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.MATCH_PARENT);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Every pass scraps all children and re-adds the visible range.
        detachAndScrapAttachedViews(recycler);
        // If the item count drops below topPosition, the stack lays out empty.
        if (topPosition > state.getItemCount()) topPosition = state.getItemCount();
        // end is exclusive: with 10 items, topPosition 8 and visibleCount 3, end is 10 and
        // positions 9 and 8 are laid out.
        int end = Math.min(state.getItemCount(), topPosition + visibleCount);
        float density = context.getResources().getDisplayMetrics().density;
        // Deepest card first, so later addView calls draw the top card above the rest.
        for (int i = end - 1; i >= topPosition; i--) {
            View child = recycler.getViewForPosition(i);
            addView(child);
            measureChildWithMargins(child, 0, 0);
            layoutDecoratedWithMargins(child, getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(), getHeight() - getPaddingBottom());
            int level = i - topPosition;
            // Scale is scaleInterval raised to the depth: with 0.95, depth 0 gives 1, depth 1
            // gives 0.95 and depth 2 gives 0.9025.
            float scale = (float) Math.pow(scaleInterval, level);
            child.setScaleX(scale);
            child.setScaleY(scale);
            // dp to px: depth 2 with 8 dp at density 2 shifts 32 px, upward for Top, downward for
            // Bottom, not at all for None.
            float shift = level * translationInterval * density;
            child.setTranslationY(stackFrom == StackFrom.Top ? -shift : stackFrom == StackFrom.Bottom ? shift : 0);
            // Resets drag transforms a reused view may still carry.
            child.setTranslationX(0);
            child.setRotation(0);
        }
        View top = getTopView();
        if (top != null) {
            // Reapplying the drag offset keeps the top card in place if a layout happens mid-drag.
            top.setTranslationX(dx);
            top.setTranslationY(dy);
            // Rotation grows with horizontal offset: dx at half the width with maxDegree 20 gives
            // 10 degrees.
            top.setRotation(maxDegree * dx / Math.max(1, getWidth()));
            if (appeared != topPosition) {
                appeared = topPosition;
                listener.onCardAppeared(top, topPosition);
            }
        }
    }

    @Override
    public boolean canScrollHorizontally() { return canScrollHorizontal && swipeableMethod.canSwipeManually() && getItemCount() > topPosition; }

    @Override
    public boolean canScrollVertically() { return canScrollVertical && swipeableMethod.canSwipeManually() && getItemCount() > topPosition; }

    @Override
    public int scrollHorizontallyBy(int delta, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Scroll delta runs opposite to the finger, so it is subtracted; returning all of it tells
        // RecyclerView the whole scroll was used.
        dx -= delta;
        drag();
        return delta;
    }

    @Override
    public int scrollVerticallyBy(int delta, RecyclerView.Recycler recycler, RecyclerView.State state) {
        dy -= delta;
        drag();
        return delta;
    }

    private Direction direction() {
        // The larger axis wins and a tie goes horizontal: dx -50 with dy 30 gives Left.
        return Math.abs(dx) >= Math.abs(dy) ? (dx < 0 ? Direction.Left : Direction.Right) : (dy < 0 ? Direction.Top : Direction.Bottom);
    }

    private float ratio() {
        // The larger fraction of width or height, divided by swipeThreshold and capped at 1: dx
        // 150 on a 1000 px width with threshold 0.3 gives 0.5, and dx 300 gives 1.
        return Math.min(1f, Math.max(Math.abs(dx) / (float) Math.max(1, getWidth()), Math.abs(dy) / (float) Math.max(1, getHeight())) / swipeThreshold);
    }

    private void drag() {
        View top = getTopView();
        if (top == null) return;
        top.setTranslationX(dx);
        top.setTranslationY(dy);
        top.setRotation(maxDegree * dx / Math.max(1, getWidth()));
        // The interpolator reshapes the 0 to 1 ratio before the listener sees it.
        listener.onCardDragging(direction(), overlayInterpolator.getInterpolation(ratio()));
    }

    @Override
    public void onScrollStateChanged(int state) {
        // Only the move to idle after an actual drag is handled.
        if (state != RecyclerView.SCROLL_STATE_IDLE || (dx == 0 && dy == 0)) return;
        View top = getTopView();
        Direction direction = direction();
        // A swipe needs both a full ratio and an allowed direction; with the default HORIZONTAL, a
        // vertical drag past the threshold springs back.
        boolean swiped = ratio() >= 1f && directions.contains(direction);
        // Cleared before requestLayout, so the new top card is laid out at rest.
        dx = dy = 0;
        if (swiped && top != null) {
            // gone keeps the index of the card that left, while topPosition moves to the next one.
            int gone = topPosition++;
            listener.onCardDisappeared(top, gone);
            listener.onCardSwiped(direction);
            requestLayout();
        } else {
            // The card animates back to rest with no translation or rotation.
            if (top != null) top.animate().translationX(0).translationY(0).rotation(0).start();
            listener.onCardCanceled();
        }
    }

    @Override
    public void onItemsChanged(RecyclerView recyclerView) {
        // Unlike onLayoutChildren, which clamps to the count, this restarts at 0 when the items no
        // longer reach topPosition.
        if (topPosition >= getItemCount()) topPosition = 0;
    }
}

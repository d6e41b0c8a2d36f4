// Stand-in for card-stack-view (not served by any registry): only the members this app calls.
package com.yuyakaido.android.cardstackview;

import android.content.Context;
import android.view.View;
import android.view.animation.Interpolator;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Lays the cards out in a horizontal list that snaps one card at a time. Swiping a card away
 * brings the next one; the card being moved tilts by up to maxDegree and the others are scaled by
 * scaleInterval. The listener hears drags, swipes, cancels and which card is on top.
 */
public class CardStackLayoutManager extends LinearLayoutManager {
    private final CardStackListener listener;
    private final PagerSnapHelper snapHelper = new PagerSnapHelper();

    /**
     * In this stub stackFrom, visibleCount, translationInterval, swipeThreshold and
     * canScrollVertical are only stored and change nothing. card-stack-view uses them to stack the
     * cards and to decide how far a drag must go to become a swipe.
     */
    private StackFrom stackFrom = StackFrom.None;
    private int visibleCount = 3;
    private float translationInterval = 8.0f;
    private float scaleInterval = 0.95f;
    private float swipeThreshold = 0.3f;
    private float maxDegree = 20.0f;
    private List<Direction> directions = Direction.HORIZONTAL;
    private boolean canScrollHorizontal = true;
    private boolean canScrollVertical = true;
    private SwipeableMethod swipeableMethod = SwipeableMethod.AutomaticAndManual;
    private Interpolator overlayInterpolator;

    private int topPosition = RecyclerView.NO_POSITION;
    private boolean dragged;

    private final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView rv, int newState) {
            if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                dragged = true;
            } else if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                settle();
            }
        }

        @Override
        public void onScrolled(RecyclerView rv, int dx, int dy) {
            decorateChildren();
            if (dragged && dx != 0 && getWidth() > 0) {
                View top = findViewByPosition(topPosition);
                float ratio = top == null ? 1f
                        : Math.min(1f, Math.abs(top.getLeft() - getPaddingLeft()) / (float) getWidth());
                listener.onCardDragging(dx > 0 ? Direction.Left : Direction.Right, ratio);
            }
        }
    };

    public CardStackLayoutManager(Context context, CardStackListener listener) {
        // card-stack-view lays the cards one on top of another, but this stub extends
        // LinearLayoutManager, so the cards sit side by side. onCardRewound is never called here
        // because there is no rewind, unlike card-stack-view, which calls it after
        // CardStackView.rewind().
        super(context, HORIZONTAL, false);
        this.listener = listener != null ? listener : new CardStackListener() {
            @Override
            public void onCardDragging(Direction direction, float ratio) {
            }

            @Override
            public void onCardSwiped(Direction direction) {
            }

            @Override
            public void onCardRewound() {
            }

            @Override
            public void onCardCanceled() {
            }

            @Override
            public void onCardAppeared(View view, int position) {
            }

            @Override
            public void onCardDisappeared(View view, int position) {
            }
        };
    }

    public void setStackFrom(StackFrom stackFrom) {
        this.stackFrom = stackFrom;
    }

    public void setVisibleCount(int visibleCount) {
        this.visibleCount = visibleCount;
    }

    public void setTranslationInterval(float translationInterval) {
        this.translationInterval = translationInterval;
    }

    public void setScaleInterval(float scaleInterval) {
        this.scaleInterval = scaleInterval;
    }

    public void setSwipeThreshold(float swipeThreshold) {
        this.swipeThreshold = swipeThreshold;
    }

    public void setMaxDegree(float maxDegree) {
        this.maxDegree = maxDegree;
    }

    public void setDirections(List<Direction> directions) {
        this.directions = directions;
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

    public void setOverlayInterpolator(Interpolator overlayInterpolator) {
        this.overlayInterpolator = overlayInterpolator;
    }

    @Override
    public boolean canScrollHorizontally() {
        boolean manual = swipeableMethod == SwipeableMethod.AutomaticAndManual
                || swipeableMethod == SwipeableMethod.Manual;
        boolean sideways = directions != null
                && (directions.contains(Direction.Left) || directions.contains(Direction.Right));
        return super.canScrollHorizontally() && canScrollHorizontal && manual && sideways;
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        if (view.getOnFlingListener() == null) {
            snapHelper.attachToRecyclerView(view);
        }
        view.addOnScrollListener(scrollListener);
    }

    @Override
    public void onDetachedFromWindow(RecyclerView view, RecyclerView.Recycler recycler) {
        view.removeOnScrollListener(scrollListener);
        if (view.getOnFlingListener() != null) {
            snapHelper.attachToRecyclerView(null);
        }
        super.onDetachedFromWindow(view, recycler);
    }

    @Override
    public void onLayoutCompleted(RecyclerView.State state) {
        super.onLayoutCompleted(state);
        decorateChildren();
        if (getItemCount() == 0) {
            topPosition = RecyclerView.NO_POSITION;
        } else if (topPosition == RecyclerView.NO_POSITION || topPosition >= getItemCount()) {
            View snap = snapHelper.findSnapView(this);
            int position = snap != null ? getPosition(snap) : 0;
            topPosition = position;
            listener.onCardAppeared(findViewByPosition(position), position);
        }
    }

    /** After a scroll stops: a new card on top is a swipe, the same card a cancel. */
    private void settle() {
        View snap = snapHelper.findSnapView(this);
        boolean wasDragged = dragged;
        dragged = false;
        if (snap == null) {
            return;
        }
        int position = getPosition(snap);
        // A swipe here is whatever card PagerSnapHelper settles on, which follows a drag past
        // about half a card or a fling. card-stack-view decides by swipeThreshold instead.
        if (position != topPosition) {
            int old = topPosition;
            topPosition = position;
            if (old != RecyclerView.NO_POSITION) {
                listener.onCardDisappeared(findViewByPosition(old), old);
                listener.onCardSwiped(position > old ? Direction.Left : Direction.Right);
            }
            listener.onCardAppeared(snap, position);
        } else if (wasDragged) {
            listener.onCardCanceled();
        }
    }

    /** Tilts each card by how far it is from the centre and shrinks those off centre. */
    private void decorateChildren() {
        int width = getWidth();
        if (width == 0) {
            return;
        }
        float centre = width / 2f;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child == null) {
                continue;
            }
            float offset = ((child.getLeft() + child.getRight()) / 2f - centre) / width;
            offset = Math.max(-1f, Math.min(1f, offset));
            float fraction = overlayInterpolator != null
                    ? Math.signum(offset) * overlayInterpolator.getInterpolation(Math.abs(offset))
                    : offset;
            child.setRotation(maxDegree * fraction);
            float scale = 1f - (1f - scaleInterval) * Math.abs(fraction);
            child.setScaleX(scale);
            child.setScaleY(scale);
        }
    }
}

/*
 * Item animator that finishes removals, changes and disappearances at once and only scales and
 * fades in appearing items: animateAppearance first sets the view to 0.7 scale and zero alpha,
 * then animateAdd or animateMove brings it back over duration milliseconds. Every animate method
 * reports its holder finished right away and returns false, so RecyclerView never waits on this
 * animator.
 */
package com.lorveza.bot.Animations;

import android.util.Log;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

public class RecyclerViewAnimation extends SimpleItemAnimator {
    /**
     * Milliseconds, for the scale and fade back to full size.
     */
    private int duration=200;

    /**
     * Left empty because each animate method returns false after dispatching its own finish, so
     * nothing is queued for this call.
     */
    @Override
    public void runPendingAnimations() {

    }

    @Override
    public boolean animateRemove(RecyclerView.ViewHolder holder) {
       Log.i("animationLog","animationLog");
        // Reported finished at once, so the removed item goes without animation.
        dispatchRemoveFinished(holder);


        return false;
    }
    @Override
    public boolean animateAppearance(RecyclerView.ViewHolder holder, RecyclerView.ItemAnimator.ItemHolderInfo preLayoutInfo, RecyclerView.ItemAnimator.ItemHolderInfo postLayoutInfo) {
        Log.i("animationLog","animateAppearance");
        // start shrunk and invisible so animateAdd can scale and fade the item in
        holder.itemView.animate().scaleY(.7f).scaleX(.7f).alpha(0).setDuration(0).start();

        // SimpleItemAnimator sends this on to animateMove when the position changed between
        // layouts and to animateAdd otherwise; both return false here.
        return super.animateAppearance(holder,preLayoutInfo,postLayoutInfo);
    }

    @Override
    public boolean animateDisappearance(RecyclerView.ViewHolder viewHolder, RecyclerView.ItemAnimator.ItemHolderInfo preLayoutInfo, RecyclerView.ItemAnimator.ItemHolderInfo postLayoutInfo) {
        Log.i("animationLog","animateDisappearance");
        return super.animateDisappearance(viewHolder,preLayoutInfo,postLayoutInfo);
    }

    @Override
    public boolean animateAdd(RecyclerView.ViewHolder holder) {
        holder.itemView.animate().scaleY(1).scaleX(1).alpha(1).setDuration(duration).start();
        Log.i("animationLog","animateAdd");
        // Dispatched before the 200 ms fade ends; the view's own animator completes it.
        dispatchAddFinished(holder);

        return false;
    }

    @Override
    public boolean animateMove(RecyclerView.ViewHolder holder, int fromX, int fromY, int toX, int toY) {
        Log.i("animationLog","animateMove");
        // An item that appears at a new position comes here instead of animateAdd, shrunk and
        // invisible from animateAppearance, so it is brought back to full size here too.
        holder.itemView.animate().scaleY(1).scaleX(1).alpha(1).setDuration(duration).start();
        dispatchMoveFinished(holder);

        return false;
    }

    @Override
    public boolean animateChange(RecyclerView.ViewHolder oldHolder, RecyclerView.ViewHolder newHolder, int fromLeft, int fromTop, int toLeft, int toTop) {
        Log.i("animationLog","animateChange");
        // True marks the old holder; the check keeps a null or reused holder from being reported
        // twice.
        dispatchChangeFinished(oldHolder, true);
        if (newHolder != null && newHolder != oldHolder) {
            dispatchChangeFinished(newHolder, false);
        }

        return false;
    }

    @Override
    public void endAnimation(RecyclerView.ViewHolder item) {

    }

    @Override
    public void endAnimations() {

    }

    @Override
    public boolean isRunning() {
        // Always false, since every animation is reported finished as soon as it starts.
        return false;
    }
}

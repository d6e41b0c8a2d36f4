/*
 * Holds an overlay whose scale shrinks to zero or grows to full size while a CardView's corner
 * radius animates alongside it. onAttachedToWindow looks up the card and marks the layout
 * attached; animateView builds a fresh AnimatorSet only while attached and then starts it. This
 * class listens to its own animators and passes start and end on to the caller's listener.
 */
package com.lorveza.bot.LorvezaBubble.Bubble;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;

import androidx.cardview.widget.CardView;

import com.lorveza.bot.R;

/**
 *Chat overlay layout, animated by scale and card corner radius
 */
public class ChatLayout extends BubbleBaseLayout implements Animator.AnimatorListener, ValueAnimator.AnimatorUpdateListener{

    private AnimatorSet animator;
    private ValueAnimator radiusAnim;
    /**
     * Duration in milliseconds, shared by every instance.
     */
    private static int animationDuration = 200;
    private chatLayoutAnimationListener listener;
    private CardView cardView;


    public ChatLayout(Context context) {
        super(context);
        Init();
    }

    public ChatLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        Init();
    }

    public ChatLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Init();
    }

    private void Init(){
        animator = new AnimatorSet();
        animator.addListener(this);
        animator.setDuration(animationDuration);

        radiusAnim = new ValueAnimator();
        radiusAnim.addUpdateListener(this);
    }

    private boolean attachedToWindow = false;
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // onAnimationUpdate sets the radius on this card, so radius animation only works once the
        // layout is attached.
        cardView = findViewById(R.id.bubbleBotListLayout);
        animator.setTarget(getChildAt(0));
        attachedToWindow = true;
    }
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        attachedToWindow = false;
    }

    /**
     *
     * @param state State=0 then minimize, state=1 then maximize
     * @param listener Listener to listen to the animation start and end operations
     */
    public void animateView(int state, int width, int height, chatLayoutAnimationListener listener){
        this.listener = listener;
        // Outside the editor and only while attached, a new set replaces the current one;
        // otherwise the existing set is started as it is.
        if(attachedToWindow && !isInEditMode()) {
            ObjectAnimator animator = new ObjectAnimator();
            // Detached from the old radius animator so it stops driving the card once it is
            // replaced.
            radiusAnim.removeUpdateListener(this);
            switch (state) {
                case 0:
                    animator = ObjectAnimator.ofPropertyValuesHolder(this,
                            PropertyValuesHolder.ofFloat("scaleX", 1f, 0f),
                            PropertyValuesHolder.ofFloat("scaleY", 1f, 0f));
                    // Shrinking goes from radius 20 to 400, and growing reverses it.
                    radiusAnim = ValueAnimator.ofFloat(20, 400);
                    break;
                case 1:
                    animator = ObjectAnimator.ofPropertyValuesHolder(this,
                            PropertyValuesHolder.ofFloat("scaleX", 0f, 1f),
                            PropertyValuesHolder.ofFloat("scaleY", 0f, 1f));
                    radiusAnim = ValueAnimator.ofFloat(400, 20);
                    break;
            }
            radiusAnim.addUpdateListener(this);
            // The local animator shadows this field, so the set is reached through this.
            this.animator = new AnimatorSet();
            this.animator.addListener(this);
            this.animator.setDuration(animationDuration);
            this.animator.playTogether(animator, radiusAnim);
        }
        this.animator.start();
    }

    @Override
    public void onAnimationStart(Animator animation) {
        if(listener != null) {
            listener.started();
        }
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if(listener != null) {
            listener.finished();
        }
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float progress = (float)animation.getAnimatedValue();
        cardView.setRadius(progress);
    }

    public interface chatLayoutAnimationListener{
        void started();
        void finished();
    }
}

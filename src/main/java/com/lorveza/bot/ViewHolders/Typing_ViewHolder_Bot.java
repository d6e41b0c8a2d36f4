/*
 * Shows the row used while the bot is typing: three dots shrink and grow in a staggered endless
 * loop inside a bubble colored from the shared theme. setAnimation builds and starts the loop once
 * in the constructor. The attach listener restarts it when the row returns to the window, and
 * cancels it and resets the dots when the row leaves.
 */
package com.lorveza.bot.ViewHolders;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.lorveza.bot.R;
import com.lorveza.bot.Theme.Theme;
import com.lorveza.bot.Theme.ThemeModel;
import com.lorveza.bot.Util.ShapesColorEditor;

import java.util.ArrayList;

public class Typing_ViewHolder_Bot extends RecyclerView.ViewHolder {
    public ImageView dot_start, dot_mid, dot_end,bubble;
    /**
     * Built once by setAnimation and reused for every attach and detach of this row.
     */
    private AnimatorSet animSet;

    public Typing_ViewHolder_Bot(View itemView) {
        super(itemView);
        dot_start = itemView.findViewById(R.id.dot1_start);
        dot_mid = itemView.findViewById(R.id.dot1_mid);
        dot_end = itemView.findViewById(R.id.dot1_end);
        bubble = itemView.findViewById(R.id.typing_bot_bubble);


        Theme theme = Theme.getInstance();

        //theming
        String color_start = theme.getThemeModel().getColors().getBotBubbleBackgroundColor().getStart();
        // Reads the same start color again; this copy feeds the gradient, while color_start tints
        // the bubble.
        String color_start_2 = theme.getThemeModel().getColors().getBotBubbleBackgroundColor().getStart();
        String color_end = theme.getThemeModel().getColors().getBotBubbleBackgroundColor().getEnd();
        DrawableCompat.setTint(bubble.getBackground(), Color.parseColor(color_start));
        ShapesColorEditor.ChangeBotLayourLayoutCorners(itemView.getContext(), color_start_2, color_end, 10, 10, 10, 10);

        ThemeModel theme2 = theme.getThemeModel();

        //theming

        if(theme2.getColors().getBotbubbleIcon() != null) {
            String icon = theme2.getColors().getBotbubbleIcon();
            if (!icon.isEmpty()) {
                bubble.setVisibility(View.VISIBLE);
                Glide.with(itemView.getContext()).load(icon).into(bubble);
            }
        }
        setAnimation(500);

        itemView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                // A cancelled set reports not started, so reattaching restarts it, while a set
                // that is still running is left alone.
                if (animSet != null && !animSet.isStarted())
                    animSet.start();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                if (animSet != null)
                    animSet.cancel();
                // Cancel leaves each dot at whatever scale it had reached, so all three go back to
                // full size before the next attach.
                dot_start.setScaleX(1f);
                dot_start.setScaleY(1f);
                dot_mid.setScaleX(1f);
                dot_mid.setScaleY(1f);
                dot_end.setScaleX(1f);
                dot_end.setScaleY(1f);
            }
        });
    }

    //setting animation to imageViews
    private void setAnimation(int duration){

        if (duration < 400)
            duration = 400;

        // With the 500 passed in, duration_1 is 250 and duration_2 is 166 after integer division,
        // so the middle dot starts 166 ms and the end dot 250 ms after the first. Values below 400
        // are raised to 400 first.
        int duration_1 = duration / 2;
        int duration_2 = duration / 3;

        ArrayList<ObjectAnimator> arrayList = new ArrayList<>();
        // With one value, each animator runs from the dot's current scale down to 0; REVERSE grows
        // it back on every other pass, without end.
        ObjectAnimator ObjectAnim1 = ObjectAnimator.ofPropertyValuesHolder(dot_start,
                PropertyValuesHolder.ofFloat("scaleX", 0), PropertyValuesHolder.ofFloat("scaleY", 0));
        ObjectAnim1.setRepeatCount(ObjectAnimator.INFINITE);
        ObjectAnim1.setRepeatMode(ObjectAnimator.REVERSE);
        arrayList.add(ObjectAnim1);

        ObjectAnimator ObjectAnim2 = ObjectAnimator.ofPropertyValuesHolder(dot_mid,
                PropertyValuesHolder.ofFloat("scaleX", 0), PropertyValuesHolder.ofFloat("scaleY", 0));
        ObjectAnim2.setRepeatCount(ObjectAnimator.INFINITE);
        ObjectAnim2.setRepeatMode(ObjectAnimator.REVERSE);
        // A start delay applies once, before the first pass, so the dots stay out of step by that
        // offset through every repeat.
        ObjectAnim2.setStartDelay(duration_2);
        arrayList.add(ObjectAnim2);

        ObjectAnimator ObjectAnim3 = ObjectAnimator.ofPropertyValuesHolder(dot_end,
                PropertyValuesHolder.ofFloat("scaleX", 0), PropertyValuesHolder.ofFloat("scaleY", 0));
        ObjectAnim3.setRepeatCount(ObjectAnimator.INFINITE);
        ObjectAnim3.setRepeatMode(ObjectAnimator.REVERSE);
        ObjectAnim3.setStartDelay(duration_1);
        arrayList.add(ObjectAnim3);

        ObjectAnimator[] objectAnims = new ObjectAnimator[arrayList.size()];
        objectAnims = arrayList.toArray(objectAnims);

        animSet = new AnimatorSet();
        animSet.playTogether(objectAnims);
        // The set's duration overrides each child's duration, while their start delays stay.
        // The loop is stopped when the row is detached and started again when it is attached.
        animSet.setDuration(duration);
        animSet.start();
    }
}

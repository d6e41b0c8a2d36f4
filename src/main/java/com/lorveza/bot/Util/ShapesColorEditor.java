/*
 * Recolours and reshapes Android drawables at runtime from colour strings. Some methods edit the
 * background of a given View, which must be a GradientDrawable or the cast throws
 * ClassCastException. Others load a LayerDrawable resource and edit GradientDrawable layers found
 * by id, so those layers must exist and be gradients. Colour strings go through Color.parseColor,
 * which throws for text it cannot parse.
 */
package com.lorveza.bot.Util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.view.View;

import androidx.core.graphics.drawable.DrawableCompat;

import com.lorveza.bot.R;

public class ShapesColorEditor {

    /**
     * Tints through DrawableCompat so the call also works on older API levels; colorA is a colour
     * string such as #FF0000.
     */
    public static void ChangeDrawableTint(Drawable draw, String colorA) {
        DrawableCompat.setTint(draw, Color.parseColor(colorA));
    }

    /**
     * Sets a 2-pixel stroke in the stork colour and fills the shape with colorA.
     */
    public static void ChangeDrawableTint(View draw, String colorA, String stork) {
        GradientDrawable bgShape = (GradientDrawable)draw.getBackground();
        bgShape.setStroke(2, Color.parseColor(stork));
        bgShape.setColor(Color.parseColor(colorA));
    }

    /**
     * Finds the layer whose id is Layer and gives it a two-stop gradient from colorA to ColorB.
     * The loaded drawable is not attached to any view and mutate() is not called, so the edit
     * shows up only through the constant state shared by drawables loaded from this resource.
     */
    public static void ChangeShapeGradientColor(Context context, int drawable, int Layer , String colorA, String ColorB) {
        Resources r = context.getResources();
        LayerDrawable layers = (LayerDrawable) r.getDrawable(drawable);
        GradientDrawable layer = (GradientDrawable) layers.findDrawableByLayerId(Layer);

        int[] colorarray = new int[] {
                Color.parseColor(colorA),
                Color.parseColor(ColorB)};

        layer.setColors(colorarray);
    }

    /**
     * Replaces the background's colours with a three-stop gradient, in the order the arguments are
     * given.
     */
    public static void ChangeShapeGradientColor(View v, String colorA, String ColorB, String ColorC) {

        int[] colorarray = new int[] {
                Color.parseColor(colorA),
                Color.parseColor(ColorB),
                Color.parseColor(ColorC)
        };
        GradientDrawable bgShape = (GradientDrawable)v.getBackground();
        bgShape.setColors(colorarray);
    }

    /**
     * Takes colour ints that are already parsed, for example from Color.parseColor, and applies
     * them as the gradient stops.
     */
    public static void ChangeShapeGradientColor(View v, int[] colorarray) {
        GradientDrawable bgShape = (GradientDrawable)v.getBackground();
        bgShape.setColors(colorarray);
    }


    /**
     * Applies the four corner radii to the first three layers of the bot bubble resource. When
     * both colours are non-empty, it also reshapes the fourth layer, gives it a two-stop gradient
     * from bGColorA to bGColorB and sets its gradient centre to (0.5, 0). As with the layer method
     * above, the changes reach views only through the shared state of the resource.
     */
    public static void ChangeBotLayourLayoutCorners(Context context, String bGColorA, String bGColorB, int topRightCorner, int topLeftCorner, int bottomRightCorner, int bottomLeftCorner) {
        Resources r = context.getResources();
        LayerDrawable layers = (LayerDrawable) r.getDrawable(R.drawable.text_chat_background_bot);
        GradientDrawable layer1 = (GradientDrawable) layers.findDrawableByLayerId(R.id.botChatBubbleBackgroundItem1);
        GradientDrawable layer2 = (GradientDrawable) layers.findDrawableByLayerId(R.id.botChatBubbleBackgroundItem2);
        GradientDrawable layer3 = (GradientDrawable) layers.findDrawableByLayerId(R.id.botChatBubbleBackgroundItem3);
        GradientDrawable layer4 = (GradientDrawable) layers.findDrawableByLayerId(R.id.botChatBubbleBackgroundItem4);
        int r1 = topRightCorner;
        int r2 = topLeftCorner;
        int r3 = bottomRightCorner;
        int r4 = bottomLeftCorner;

        // setCornerRadii takes four x,y pairs in pixels, in the order top-left, top-right,
        // bottom-right, bottom-left, so the topLeft argument comes first: topRightCorner 20 and
        // topLeftCorner 4 give {4,4,20,20,...}.
        float[] radii = new float[]{
                r2,r2,
                r1,r1,

                r3,r3,

                r4,r4 };
        layer1.setCornerRadii(radii);


        float[] radiiInner = new float[]{
                r2,r2,
                r1,r1,

                r3,r3,

                r4,r4 };
        layer2.setCornerRadii(radiiInner);

        float[] radii3 = new float[]{
                r2,r2,
                r1,r1,
                r3,r3,
                r4,r4 };
        layer3.setCornerRadii(radii3);
        // A null or empty colour skips only the fourth layer; the corners above are already
        // applied by this point.
        if (bGColorA != null && !bGColorA.equals("") && bGColorB != null && !bGColorB.equals("")) {

            int[] colorarray = new int[] {

                    Color.parseColor(
                            bGColorA),
                    Color.parseColor(bGColorB)};

            layer4.setGradientCenter(0.5f,0.0f);
            layer4.setCornerRadii(radiiInner);
            layer4.setColors(colorarray);
        }
    }

    /**
     * Works like the bot version, but on the user bubble resource: four layers are always
     * reshaped, and a fifth is reshaped and recoloured only when both colours are non-empty.
     */
    public static void ChangeUserLayourLayoutCorners(Context context, String bGColorA, String bGColorB, int topRightCorner, int topLeftCorner, int bottomRightCorner, int bottomLeftCorner) {
        Resources r = context.getResources();
        LayerDrawable layers = (LayerDrawable) r.getDrawable(R.drawable.text_chat_background_user_2);
        GradientDrawable layer1 = (GradientDrawable) layers.findDrawableByLayerId(R.id.user_background_mainlayer1);
        GradientDrawable layer2 = (GradientDrawable) layers.findDrawableByLayerId(R.id.user_background_mainlayer2);
        GradientDrawable layer3 = (GradientDrawable) layers.findDrawableByLayerId(R.id.user_background_mainlayer3);
        GradientDrawable layer4 = (GradientDrawable) layers.findDrawableByLayerId(R.id.user_background_mainlayer4);
        GradientDrawable layer5 = (GradientDrawable) layers.findDrawableByLayerId(R.id.user_background_mainlayer5);
        int r1 = topRightCorner;
        int r2 = topLeftCorner;
        int r3 = bottomRightCorner;
        int r4 = bottomLeftCorner;

        float[] radii = new float[]{
                r2,r2,
                r1,r1,

                r3,r3,

                r4,r4 };
        layer1.setCornerRadii(radii);

        float[] radiiInner = new float[]{
                r2,r2,
                r1,r1,

                r3,r3,

                r4,r4 };
        layer2.setCornerRadii(radiiInner);

        float[] radii3 = new float[]{
                r2,r2,
                r1,r1,
                r3,r3,
                r4,r4 };
        layer3.setCornerRadii(radii3);

        float[] radii4 = new float[]{
                r2,r2,
                r1,r1,
                r3,r3,
                r4,r4 };
        layer4.setCornerRadii(radii4);
        if (bGColorA != null && !bGColorA.equals("") && bGColorB != null && !bGColorB.equals("")) {
            int[] colorarray = new int[] {

                    Color.parseColor(
                            bGColorA),
                    Color.parseColor(bGColorB)};

            layer5.setGradientCenter(0.5f,0.0f);
            layer5.setCornerRadii(radiiInner);
            layer5.setColors(colorarray);
        }
    }
}

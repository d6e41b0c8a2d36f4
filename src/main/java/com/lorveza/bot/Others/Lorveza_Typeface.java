package com.lorveza.bot.Others;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.TextView;

/**
 * Process-wide holder that applies the English font family from the assets folder.
 */
public class Lorveza_Typeface {

	public static Lorveza_Typeface instance = new Lorveza_Typeface();

	public static Lorveza_Typeface getInstance() {
		return instance;
	}
	/**
	 * Filled on the first call and shared by all fourteen methods below. After that, every method
	 * applies this same cached typeface.
	 */
	public Typeface regularTypeFace = null;

	/**
	 * Must end with "/" because file names are appended directly.
	 */
	public String path = "fonts/english/";


	/**
	 * A Context is needed only on the first call, to reach the asset manager.
	 */
	public void normal_Typeface(Context context, TextView textView) {
		if (regularTypeFace == null)
			regularTypeFace = Typeface.createFromAsset(context.getResources()
					.getAssets(), path + "seropro.ttf");

		textView.setTypeface(regularTypeFace);
	}
    /**
     * Italic methods follow the same rule and load their file only when nothing is cached yet.
     */
    public void normal_Italic_Typeface(Context context, TextView textView) {
		if (regularTypeFace == null)
			regularTypeFace = Typeface.createFromAsset(context.getResources()
					.getAssets(), path + "seropro_italic.ttf");

		textView.setTypeface(regularTypeFace);
	}

	public void black_Typeface(Context context, TextView textView) {
		if (regularTypeFace == null)
			regularTypeFace = Typeface.createFromAsset(context.getResources()
					.getAssets(), path + "seropro_black.ttf");

		textView.setTypeface(regularTypeFace);
	}
	public void black_Italic_Typeface(Context context, TextView textView) {
		if (regularTypeFace == null)
			regularTypeFace = Typeface.createFromAsset(context.getResources()
					.getAssets(), path + "seropro_blackitalic.ttf");

		textView.setTypeface(regularTypeFace);
	}
	public void bold_Typeface(Context context, TextView textView) {
		if (regularTypeFace == null)
			regularTypeFace = Typeface.createFromAsset(context.getResources()
					.getAssets(), path + "seropro_bold.ttf");

		textView.setTypeface(regularTypeFace);
	}
	public void bold_Italic_Typeface(Context context, TextView textView) {
		if (regularTypeFace == null)
			regularTypeFace = Typeface.createFromAsset(context.getResources()
					.getAssets(), path + "seropro_bolditalic.ttf");

		textView.setTypeface(regularTypeFace);
	}
	public void extraLight_Typeface(Context context, TextView textView) {
		if (regularTypeFace == null)
			regularTypeFace = Typeface.createFromAsset(context.getResources()
					.getAssets(), path + "seropro_extralight.ttf");

		textView.setTypeface(regularTypeFace);
	}
	public void extraLight_Italic_Typeface(Context context, TextView textView) {
		if (regularTypeFace == null)
			regularTypeFace = Typeface.createFromAsset(context.getResources()
					.getAssets(), path + "seropro_extralightitalic.ttf");

		textView.setTypeface(regularTypeFace);
	}
	public void extrathin_Typeface(Context context, TextView textView) {
		if (regularTypeFace == null)
			regularTypeFace = Typeface.createFromAsset(context.getResources()
					.getAssets(), path + "seropro_extrathin.ttf");

		textView.setTypeface(regularTypeFace);
	}
	public void extrathin_Italic_Typeface(Context context, TextView textView) {
		if (regularTypeFace == null)
			regularTypeFace = Typeface.createFromAsset(context.getResources()
					.getAssets(), path + "seropro_extrathinitalic.ttf");

		textView.setTypeface(regularTypeFace);
	}
	public void medium_Typeface(Context context, TextView textView) {
		if (regularTypeFace == null)
			regularTypeFace = Typeface.createFromAsset(context.getResources()
					.getAssets(), path + "seropro_medium.ttf");

		textView.setTypeface(regularTypeFace);
	}
	public void medium_Italic_Typeface(Context context, TextView textView) {
		if (regularTypeFace == null)
			regularTypeFace = Typeface.createFromAsset(context.getResources()
					.getAssets(), path + "seropro_mediumitalic.ttf");

		textView.setTypeface(regularTypeFace);
	}
	public void light_Typeface(Context context, TextView textView) {
		if (regularTypeFace == null)
			regularTypeFace = Typeface.createFromAsset(context.getResources()
					.getAssets(), path + "seropro_light.ttf");

		textView.setTypeface(regularTypeFace);
	}
	public void light_Italic_Typeface(Context context, TextView textView) {
		if (regularTypeFace == null)
			regularTypeFace = Typeface.createFromAsset(context.getResources()
					.getAssets(), path + "seropro_lightitalic.ttf");

		textView.setTypeface(regularTypeFace);
	}
	public void thin_Typeface(Context context, TextView textView) {
		if (regularTypeFace == null)
			regularTypeFace = Typeface.createFromAsset(context.getResources()
					.getAssets(), path + "seropro_thin.ttf");

		textView.setTypeface(regularTypeFace);
	}
	public void thin_Italic_Typeface(Context context, TextView textView) {
		if (regularTypeFace == null)
			regularTypeFace = Typeface.createFromAsset(context.getResources()
					.getAssets(), path + "seropro_thinitalic.ttf");

		textView.setTypeface(regularTypeFace);
	}

}

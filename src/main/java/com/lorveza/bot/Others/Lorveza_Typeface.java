/*
 * Keeps one shared instance that loads English font styles from the app's assets, in regular and
 * italic form for each of eight weights, and applies them to TextViews. Each method tests its own
 * cache field, builds the Typeface from path plus that style's file name on the first call, and
 * reuses it after that. An asset is therefore read at most once per style while its cache stays
 * set. The fields are public, so a caller can preset one to skip loading or clear one to force a
 * reload.
 */
package com.lorveza.bot.Others;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.TextView;

public class Lorveza_Typeface {

	/**
	 * Created when the class loads and shared by every caller of getInstance.
	 */
	public static Lorveza_Typeface instance = new Lorveza_Typeface();

	public static Lorveza_Typeface getInstance() {
		return instance;
	}
	/**
	 * Each style's typeface, loaded on the first call of its method and cached for later calls.
	 */
	public Typeface regularTypeFace = null;
	public Typeface italicTypeFace = null;
	public Typeface blackTypeFace = null;
	public Typeface blackItalicTypeFace = null;
	public Typeface boldTypeFace = null;
	public Typeface boldItalicTypeFace = null;
	public Typeface extraLightTypeFace = null;
	public Typeface extraLightItalicTypeFace = null;
	public Typeface extraThinTypeFace = null;
	public Typeface extraThinItalicTypeFace = null;
	public Typeface mediumTypeFace = null;
	public Typeface mediumItalicTypeFace = null;
	public Typeface lightTypeFace = null;
	public Typeface lightItalicTypeFace = null;
	public Typeface thinTypeFace = null;
	public Typeface thinItalicTypeFace = null;

	/**
	 * Read only when a cache is empty, so a new value affects just the styles not loaded yet. File
	 * names are appended directly, so it must end with a slash.
	 */
	public String path = "fonts/english/";


	/**
	 * Regular uses the base file name alone. Every other style appends an underscore and its
	 * weight name, and italics add "italic" after that; for example, bold italic resolves to path
	 * plus the bolditalic file.
	 */
	public void normal_Typeface(Context context, TextView textView) {
		if (regularTypeFace == null)
			regularTypeFace = Typeface.createFromAsset(context.getResources()
					.getAssets(), path + "seropro.ttf");

		// The Context is needed only on the first call, to reach the asset manager.
		textView.setTypeface(regularTypeFace);
	}
    /**
     * Italic methods follow the same rule and load their file only when their own is not cached yet.
     */
    public void normal_Italic_Typeface(Context context, TextView textView) {
		if (italicTypeFace == null)
			italicTypeFace = Typeface.createFromAsset(context.getResources()
					.getAssets(), path + "seropro_italic.ttf");

		textView.setTypeface(italicTypeFace);
	}

	public void black_Typeface(Context context, TextView textView) {
		if (blackTypeFace == null)
			blackTypeFace = Typeface.createFromAsset(context.getResources()
					.getAssets(), path + "seropro_black.ttf");

		textView.setTypeface(blackTypeFace);
	}
	public void black_Italic_Typeface(Context context, TextView textView) {
		if (blackItalicTypeFace == null)
			blackItalicTypeFace = Typeface.createFromAsset(context.getResources()
					.getAssets(), path + "seropro_blackitalic.ttf");

		textView.setTypeface(blackItalicTypeFace);
	}
	/**
	 * After the first call only the null check and setTypeface run, so styling many views costs
	 * little.
	 */
	public void bold_Typeface(Context context, TextView textView) {
		if (boldTypeFace == null)
			boldTypeFace = Typeface.createFromAsset(context.getResources()
					.getAssets(), path + "seropro_bold.ttf");

		textView.setTypeface(boldTypeFace);
	}
	public void bold_Italic_Typeface(Context context, TextView textView) {
		if (boldItalicTypeFace == null)
			boldItalicTypeFace = Typeface.createFromAsset(context.getResources()
					.getAssets(), path + "seropro_bolditalic.ttf");

		textView.setTypeface(boldItalicTypeFace);
	}
	public void extraLight_Typeface(Context context, TextView textView) {
		if (extraLightTypeFace == null)
			extraLightTypeFace = Typeface.createFromAsset(context.getResources()
					.getAssets(), path + "seropro_extralight.ttf");

		textView.setTypeface(extraLightTypeFace);
	}
	public void extraLight_Italic_Typeface(Context context, TextView textView) {
		if (extraLightItalicTypeFace == null)
			extraLightItalicTypeFace = Typeface.createFromAsset(context.getResources()
					.getAssets(), path + "seropro_extralightitalic.ttf");

		textView.setTypeface(extraLightItalicTypeFace);
	}
	/**
	 * Extra-thin has its own files, separate from both thin and extra-light, so all three weights
	 * stay distinct.
	 */
	public void extrathin_Typeface(Context context, TextView textView) {
		if (extraThinTypeFace == null)
			extraThinTypeFace = Typeface.createFromAsset(context.getResources()
					.getAssets(), path + "seropro_extrathin.ttf");

		textView.setTypeface(extraThinTypeFace);
	}
	public void extrathin_Italic_Typeface(Context context, TextView textView) {
		if (extraThinItalicTypeFace == null)
			extraThinItalicTypeFace = Typeface.createFromAsset(context.getResources()
					.getAssets(), path + "seropro_extrathinitalic.ttf");

		textView.setTypeface(extraThinItalicTypeFace);
	}
	public void medium_Typeface(Context context, TextView textView) {
		if (mediumTypeFace == null)
			mediumTypeFace = Typeface.createFromAsset(context.getResources()
					.getAssets(), path + "seropro_medium.ttf");

		textView.setTypeface(mediumTypeFace);
	}
	public void medium_Italic_Typeface(Context context, TextView textView) {
		if (mediumItalicTypeFace == null)
			mediumItalicTypeFace = Typeface.createFromAsset(context.getResources()
					.getAssets(), path + "seropro_mediumitalic.ttf");

		textView.setTypeface(mediumItalicTypeFace);
	}
	public void light_Typeface(Context context, TextView textView) {
		if (lightTypeFace == null)
			lightTypeFace = Typeface.createFromAsset(context.getResources()
					.getAssets(), path + "seropro_light.ttf");

		textView.setTypeface(lightTypeFace);
	}
	public void light_Italic_Typeface(Context context, TextView textView) {
		if (lightItalicTypeFace == null)
			lightItalicTypeFace = Typeface.createFromAsset(context.getResources()
					.getAssets(), path + "seropro_lightitalic.ttf");

		textView.setTypeface(lightItalicTypeFace);
	}
	public void thin_Typeface(Context context, TextView textView) {
		if (thinTypeFace == null)
			thinTypeFace = Typeface.createFromAsset(context.getResources()
					.getAssets(), path + "seropro_thin.ttf");

		textView.setTypeface(thinTypeFace);
	}
	/**
	 * Loading the upright thin style never fills this italic cache; each of the sixteen methods
	 * fills only its own field.
	 */
	public void thin_Italic_Typeface(Context context, TextView textView) {
		if (thinItalicTypeFace == null)
			thinItalicTypeFace = Typeface.createFromAsset(context.getResources()
					.getAssets(), path + "seropro_thinitalic.ttf");

		textView.setTypeface(thinItalicTypeFace);
	}

}

/*
 * Keeps one shared instance that loads Arabic font weights from the app's assets on first use and
 * applies them to TextViews. Each weight method checks its own cache field and creates the
 * Typeface from Ar_Path plus that weight's file on the first call. Later calls reuse it, so
 * repeated styling does not read the asset again.
 */
package com.lorveza.bot.Others;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.TextView;

public class CustomTypeface {

	/**
	 * Created when the class loads; because the field is public and not final, callers can replace
	 * the shared instance.
	 */
	public static CustomTypeface instance = new CustomTypeface();

	public static CustomTypeface getInstance() {
		return instance;
	}
	/**
	 * Filled on the first call to normal_Typeface; every other weight keeps its own cache below.
	 * Once a cache is set, its asset file is not read again.
	 */
	public Typeface regularTypeFace = null;
	private Typeface blackTypeFace = null;
	private Typeface boldTypeFace = null;
	private Typeface extraLightTypeFace = null;
	private Typeface mediumTypeFace = null;
	private Typeface lightTypeFace = null;
	private Typeface thinTypeFace = null;

	/**
	 * Read only when a cache is empty, so changing it affects just the weights not yet loaded.
	 */
	public String Ar_Path = "fonts/arabic/";


	/**
	 * The Context is used only on the first call, to reach the asset manager; later calls ignore
	 * it.
	 */
	public void normal_Typeface(Context context, TextView textView) {
		if (regularTypeFace == null)
			regularTypeFace = Typeface.createFromAsset(context.getResources()
					.getAssets(), Ar_Path + "din_next_arabic_regular.ttf");

		textView.setTypeface(regularTypeFace);
	}

	public void black_Typeface(Context context, TextView textView) {
		if (blackTypeFace == null)
			blackTypeFace = Typeface.createFromAsset(context.getResources()
					.getAssets(), Ar_Path + "din_next_arabic_black.ttf");

		textView.setTypeface(blackTypeFace);
	}

	public void bold_Typeface(Context context, TextView textView) {
		if (boldTypeFace == null)
			boldTypeFace = Typeface.createFromAsset(context.getResources()
					.getAssets(), Ar_Path + "din_next_arabic_bold.ttf");

		textView.setTypeface(boldTypeFace);
	}


	public void extraLight_Typeface(Context context, TextView textView) {
		if (extraLightTypeFace == null)
			extraLightTypeFace = Typeface.createFromAsset(context.getResources()
					.getAssets(), Ar_Path + "din_next_arabic_ultralight.ttf");

		textView.setTypeface(extraLightTypeFace);
	}

	public void medium_Typeface(Context context, TextView textView) {
		if (mediumTypeFace == null)
			mediumTypeFace = Typeface.createFromAsset(context.getResources()
					.getAssets(), Ar_Path + "din_next_arabic_medium .ttf");

		textView.setTypeface(mediumTypeFace);
	}

	public void light_Typeface(Context context, TextView textView) {
		if (lightTypeFace == null)
			lightTypeFace = Typeface.createFromAsset(context.getResources()
					.getAssets(), Ar_Path + "din_next_arabic_light.ttf");

		textView.setTypeface(lightTypeFace);
	}

	/**
	 * Loads the same file as extraLight_Typeface but into its own cache, so using both weights
	 * reads that asset twice and yields two separate Typeface objects.
	 */
	public void thin_Typeface(Context context, TextView textView) {
		if (thinTypeFace == null)
			thinTypeFace = Typeface.createFromAsset(context.getResources()
					.getAssets(), Ar_Path +"din_next_arabic_ultralight.ttf");

		textView.setTypeface(thinTypeFace);
	}

}

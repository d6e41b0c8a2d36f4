package com.lorveza.bot.Others;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.TextView;

/**
 * Process-wide holder that applies Arabic fonts from the assets folder.
 */
public class CustomTypeface {

	public static CustomTypeface instance = new CustomTypeface();

	public static CustomTypeface getInstance() {
		return instance;
	}
	/**
	 * Filled on the first call and shared by every method below. Once it is set, no further asset
	 * file is read.
	 */
	public Typeface regularTypeFace = null;

	/**
	 * Must end with "/" because file names are appended directly.
	 */
	public String Ar_Path = "fonts/arabic/";


	/**
	 * A Context is needed only on the first call, to reach the asset manager.
	 */
	public void normal_Typeface(Context context, TextView textView) {
		if (regularTypeFace == null)
			regularTypeFace = Typeface.createFromAsset(context.getResources()
					.getAssets(), Ar_Path + "din_next_arabic_regular.ttf");

		textView.setTypeface(regularTypeFace);
	}

	public void black_Typeface(Context context, TextView textView) {
		if (regularTypeFace == null)
			regularTypeFace = Typeface.createFromAsset(context.getResources()
					.getAssets(), Ar_Path + "din_next_arabic_black.ttf");

		textView.setTypeface(regularTypeFace);
	}

	public void bold_Typeface(Context context, TextView textView) {
		if (regularTypeFace == null)
			regularTypeFace = Typeface.createFromAsset(context.getResources()
					.getAssets(), Ar_Path + "din_next_arabic_bold.ttf");

		textView.setTypeface(regularTypeFace);
	}


	public void extraLight_Typeface(Context context, TextView textView) {
		if (regularTypeFace == null)
			regularTypeFace = Typeface.createFromAsset(context.getResources()
					.getAssets(), Ar_Path + "din_next_arabic_ultralight.ttf");

		textView.setTypeface(regularTypeFace);
	}

	public void medium_Typeface(Context context, TextView textView) {
		if (regularTypeFace == null)
			regularTypeFace = Typeface.createFromAsset(context.getResources()
					.getAssets(), Ar_Path + "din_next_arabic_medium .ttf");

		textView.setTypeface(regularTypeFace);
	}

	public void light_Typeface(Context context, TextView textView) {
		if (regularTypeFace == null)
			regularTypeFace = Typeface.createFromAsset(context.getResources()
					.getAssets(), Ar_Path + "din_next_arabic_light.ttf");

		textView.setTypeface(regularTypeFace);
	}

	public void thin_Typeface(Context context, TextView textView) {
		if (regularTypeFace == null)
			regularTypeFace = Typeface.createFromAsset(context.getResources()
					.getAssets(), Ar_Path +"din_next_arabic_ultralight.ttf");

		textView.setTypeface(regularTypeFace);
	}

}

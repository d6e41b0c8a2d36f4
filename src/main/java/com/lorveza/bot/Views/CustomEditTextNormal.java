/*
 * An editable text field that takes the theme's regular font for the saved conversation language
 * when it is built. Unlike the text views beside it, it does not check its own text, so the font
 * changes again only when a caller passes a language to setTypeFace. Fonts are asset paths from
 * the shared Theme instance.
 */
package com.lorveza.bot.Views;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import com.lorveza.bot.Others.Options;
import com.lorveza.bot.Theme.Theme;

public class CustomEditTextNormal extends AppCompatEditText {
    private boolean isAutoFont=true;

    public CustomEditTextNormal(Context context) {
        super(context);
        inti(context);
    }

    public CustomEditTextNormal(Context context, AttributeSet attrs) {
        super(context, attrs);
        inti(context);
    }

    public CustomEditTextNormal(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        inti(context);
    }

    private void inti(Context context) {
        if (!isInEditMode()) {
            Options options=new Options(context);
            Options.languages fontName = options.getConversationLanguage();
            String fontType="";
            // Only english and arabic pick a font; any other value leaves fontType empty and the
            // current typeface stays.
            switch (fontName){
                case english:
                    fontType=Theme.getInstance().getThemeModel().getColors().getFonts().getEnglishRegular();
                    break;
                case arabic:
                    fontType=Theme.getInstance().getThemeModel().getColors().getFonts().getArabicRegular();
                    break;
            }
            if(fontType!=null && !fontType.isEmpty())
              setTypeface(Typeface.createFromAsset(getContext().getAssets(), fontType));
        }
    }
    public void setAutoFont(boolean autoFont) {
        isAutoFont = autoFont;
    }

    public void setTypeFace(Options.languages fontName) {

        String fontType="";
        switch (fontName){
            case english:
                fontType=Theme.getInstance().getThemeModel().getColors().getFonts().getEnglishRegular();
                break;
            case arabic:
                fontType=Theme.getInstance().getThemeModel().getColors().getFonts().getArabicRegular();
                break;
        }
        // A null or empty path from the theme means no font is configured, so createFromAsset is
        // not called and the current typeface is kept.
        if(fontType!=null && !fontType.isEmpty()) {
            setTypeface(Typeface.createFromAsset(getContext().getAssets(), fontType));
        }
    }

}

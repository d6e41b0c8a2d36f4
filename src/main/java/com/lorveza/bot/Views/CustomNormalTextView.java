/*
 * A text view drawn in the theme's regular font for the language of its content. Construction
 * applies the regular font for the saved conversation language. After that, while auto font is on,
 * every setText runs language detection on the raw text and switches to the regular font for the
 * result before passing the text to the superclass. Fonts are asset paths from the shared Theme
 * instance.
 */
package com.lorveza.bot.Views;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.lorveza.bot.Others.Options;
import com.lorveza.bot.Theme.Theme;
import com.lorveza.bot.Util.LorvezaTools;

public class CustomNormalTextView extends AppCompatTextView {
    /**
     * When false, setText leaves the typeface as it is, so a font set at construction or through
     * setTypeFace stays.
     */
    private boolean isAutoFont=true;

    public CustomNormalTextView(Context context) {
        super(context);
        inti(context);
    }

    public CustomNormalTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inti(context);
    }

    public CustomNormalTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        inti(context);
    }

    private void inti(Context context) {
        if (!isInEditMode()) {

            Options options=new Options(context);
            Options.languages fontName = options.getConversationLanguage();
            String fontType="";
            // Language values other than english and arabic leave fontType empty, so no typeface
            // is applied.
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
        if(fontType!=null && !fontType.isEmpty())
           setTypeface(Typeface.createFromAsset(getContext().getAssets(), fontType));
    }

    @Override
    public void setText(CharSequence text, BufferType type) {

        if (isAutoFont) {

            // Here the text is checked untrimmed, unlike in the light variant.
            Options.languages fontName = LorvezaTools.checkLanguage(text.toString());
           setTypeFace(fontName);

        }

        super.setText(text, type);
    }
}

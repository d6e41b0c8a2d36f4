/*
 * A text view that uses the theme's light font for the language of its content. The font for the
 * saved conversation language is loaded once at construction. While auto font is on, each setText
 * picks the light font for the language found in the new text. Paths come from the shared Theme
 * instance and are read from the app's assets.
 */
package com.lorveza.bot.Views;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.lorveza.bot.Others.Options;
import com.lorveza.bot.Theme.Theme;
import com.lorveza.bot.Util.LorvezaTools;

public class CustomLightTextView extends AppCompatTextView {
    private boolean isAutoFont=true;

    public CustomLightTextView(Context context) {
        super(context);
        inti(context);
    }

    public CustomLightTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inti(context);
    }

    public CustomLightTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        inti(context);
    }

    private void inti(Context context) {
        // In the layout editor preview, the Options and theme lookups and the asset loading are
        // skipped.
        if (!isInEditMode()) {
            Options options=new Options(context);
            Options.languages fontName = options.getConversationLanguage();
            String fontType="";
            switch (fontName){
                case english:
                    fontType=Theme.getInstance().getThemeModel().getColors().getFonts().getEnglishLight();
                    break;
                case arabic:
                    fontType=Theme.getInstance().getThemeModel().getColors().getFonts().getArabicLight();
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
                fontType=Theme.getInstance().getThemeModel().getColors().getFonts().getEnglishLight();
                break;
            case arabic:
                fontType=Theme.getInstance().getThemeModel().getColors().getFonts().getArabicLight();
                break;
        }
        if(fontType!=null && !fontType.isEmpty())
            setTypeface(Typeface.createFromAsset(getContext().getAssets(), fontType));
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // Leading and trailing whitespace is dropped only for language detection; super.setText
        // still receives the original text, spaces included.
        String txt = text.toString().trim();
        if (isAutoFont) {
            Options.languages fontName = LorvezaTools.checkLanguage(txt);
            // The font is switched before the text is set so that layout uses the matching face.
            // Calling setAutoFont(false) keeps whichever font was set last.
            setTypeFace(fontName);
        }

        super.setText(text, type);
    }
}

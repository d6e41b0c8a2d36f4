/*
 * A text view that draws in the theme's bold font, chosen by language. At construction it loads
 * the bold font for the saved conversation language. Afterwards, while auto font is on, each
 * setText call checks the new text's language and switches to that language's bold font before the
 * text is set. Font paths come from the shared Theme instance and are loaded from the app's
 * assets.
 */
package com.lorveza.bot.Views;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.lorveza.bot.Others.Options;
import com.lorveza.bot.Theme.Theme;
import com.lorveza.bot.Util.LorvezaTools;

public class CustomBoldTextView extends AppCompatTextView {
    /**
     * Read by setText. This is a field initializer, so it is assigned only after the superclass
     * constructor returns; a setText reached from inside that constructor still sees false.
     */
    private boolean isAutoFont=true;

    public CustomBoldTextView(Context context) {
        super(context);
        inti(context);
    }

    public CustomBoldTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inti(context);
    }

    public CustomBoldTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        inti(context);
    }

    private void inti(Context context) {
        // In the layout editor preview, the Options and theme lookups and the asset loading are
        // all skipped.
        if (!isInEditMode()) {
            Options options=new Options(context);
            Options.languages fontName = options.getConversationLanguage();
            String fontType="";
           switch (fontName){
               case english:
                   fontType=Theme.getInstance().getThemeModel().getColors().getFonts().getEnglishBold();
                   break;
               case arabic:
                   fontType=Theme.getInstance().getThemeModel().getColors().getFonts().getArabicBold();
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
                fontType=Theme.getInstance().getThemeModel().getColors().getFonts().getEnglishBold();
                break;
            case arabic:
                fontType=Theme.getInstance().getThemeModel().getColors().getFonts().getArabicBold();
                break;
        }
        if(fontType!=null && !fontType.isEmpty())
            setTypeface(Typeface.createFromAsset(getContext().getAssets(), fontType));
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        if (isAutoFont) {
            // Detection runs on every call, and the typeface is switched before super.setText so
            // the new text is laid out in the matching font.
            Options.languages fontName = LorvezaTools.checkLanguage(text.toString());
            setTypeFace(fontName);

        }
        super.setText(text, type);
    }

}

/*
 * Holds the app-wide theme in a lazily created single instance. getDefaultTheme builds a
 * ThemeModel whose colors and first-level sub-beans are non-null, passes it with a context and
 * theme number to Colors, and stores the result. setThemeModel replaces the stored model directly,
 * and getThemeModel returns whichever was set last.
 */
package com.lorveza.bot.Theme;

import android.content.Context;

/**
 * Lorveza Theme
 *
 */
public class Theme {

    private ThemeModel themeModel;

    /**
     * Created on the first getInstance call; later calls return the same object.
     */
    private static Theme instance = null;

    private Theme() {
    }

    public static Theme getInstance() {

        if (instance == null) {
            instance = new Theme();
        }
        return instance;
    }

    /**
     * to get the current theme model
     *
     * @return themeModel
     */
    public ThemeModel getThemeModel() {
        // Null until getDefaultTheme or setThemeModel has run.
        return themeModel;
    }

    /**
     * to get the default theme (1 or 2)
     *
     * @param themeNumber
     * @return themeModel
     */
    public ThemeModel getDefaultTheme(Context context,int themeNumber) {
        // The local name shadows the field, hence this.themeModel below. Each of the eleven checks
        // that follow fills one bean under colors only when its getter returns null, so Colors
        // receives every first-level bean present.
        ThemeModel themeModel = new ThemeModel();

        if(themeModel.getColors()==null){
            themeModel.setColors(new ThemeModel.ColorsBean());
        }

        if(themeModel.getColors().getMainBackground()==null){
            themeModel.getColors().setMainBackground(new ThemeModel.ColorsBean.MainBackgroundBean());
        }
        if(themeModel.getColors().getBotBubbleBackgroundColor()==null){
            themeModel.getColors().setBotBubbleBackgroundColor(new ThemeModel.ColorsBean.BotBubbleBackgroundColorBean());
        }
        if(themeModel.getColors().getToolbarColor()==null){
            themeModel.getColors().setToolbarColor(new ThemeModel.ColorsBean.ToolbarColorBean());
        }
        if(themeModel.getColors().getHeaderBean()==null){
            themeModel.getColors().setHeaderBean(new ThemeModel.ColorsBean.HeaderBean());
        }
        if(themeModel.getColors().getBottomBarColor()==null){
            themeModel.getColors().setBottomBarColor(new ThemeModel.ColorsBean.BottomBarColorBean());
        }
        if(themeModel.getColors().getUserBubbleBackgroundColor()==null){
            themeModel.getColors().setUserBubbleBackgroundColor(new ThemeModel.ColorsBean.UserBubbleBackgroundColorBean());
        }
        if(themeModel.getColors().getMicColors()==null){
            themeModel.getColors().setMicColors(new ThemeModel.ColorsBean.MicColorsBean());
        }
        if(themeModel.getColors().getCardColors()==null){
            themeModel.getColors().setCardColors(new ThemeModel.ColorsBean.CardColorsBean());
        }
        if(themeModel.getColors().getSplashScreenColors()==null){
            themeModel.getColors().setSplashScreenColors(new ThemeModel.ColorsBean.SplashScreenColorsBean());
        }
        if(themeModel.getColors().getChoicesColor()==null){
            themeModel.getColors().setChoicesColor(new ThemeModel.ColorsBean.ChoicesColorBean());
        }
        if(themeModel.getColors().getFonts()==null){
            themeModel.getColors().setFonts(new ThemeModel.ColorsBean.FontBean());
        }

        // Overwrites any model stored earlier, including one set through setThemeModel.
        this.themeModel = new Colors(context, themeModel, themeNumber).getTheme();

        return this.themeModel;
    }

    public void setThemeModel(ThemeModel themeModel) {
        // A later getDefaultTheme call replaces this value.
        this.themeModel = themeModel;
    }
}

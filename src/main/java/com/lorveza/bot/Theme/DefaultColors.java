/*
 * Builds one of two fixed chat themes as a ThemeModel and supplies English or Arabic splash-title
 * strings. The constructor passes its number to getDefaultTheme, which picks a builder. Each
 * builder creates a fresh ColorsBean, fills its nested beans with font asset paths and hex color
 * strings, attaches them, and stores the ColorsBean on the shared model field that the getters
 * expose. Only the class itself is public, so the constructor, getters and enum can be used only
 * from the same package.
 */
package com.lorveza.bot.Theme;

public class DefaultColors {
    /**
     * Starts as an empty ThemeModel and stays the same instance, because the builders only call
     * setColors on it, so getThemeModel returns the object created here. For a theme number other
     * than 1 or 2 no builder runs, and callers get this empty model.
     */
    private ThemeModel model = new ThemeModel();

    //Enumerator
    enum Textnumber {one, two, three,arOne,arTwo,arThree}


    /*
     * CONSTRUCTOR
     */
    DefaultColors(int theme) {
        // Assigns the result back to model even though getDefaultTheme already did so; both refer
        // to the same object.
        model = getDefaultTheme(theme);

    }

    /*
    GET DEFAULT THEME BASED ON INPUT
     */
    private ThemeModel getDefaultTheme(int num) {
        // Only 1 and 2 are handled and there is no default branch, so an input such as 0 or 3
        // falls through and returns model unchanged, with whatever colors a new ThemeModel starts
        // with.
        switch (num) {
            case 1:
                model = getThemeOne();
                break;
            case 2:
                model = getThemeTwo();
                break;
        }
        return model;
    }


    /*
    GETTER TO DEFAULT COLORS
     */
    ThemeModel.ColorsBean getThemeColors() {
        // Reads through the shared model, so it reflects the last builder that ran; for an
        // unhandled theme number it returns whatever getColors gives on a fresh ThemeModel.
        return model.getColors();
    }


    /*
    GETTER TO DEFAULT THEME MODEL
     */
    ThemeModel getThemeModel() {
        return model;
    }

    /*
    GET SPLASH TEXT BASED ON INPUT
     */
    String getSplashDefaultTitle(Textnumber textnumber) {
        // The empty initial value is never returned for a non-null argument, because each of the
        // six constants has a case; a null argument makes the enum switch throw
        // NullPointerException before any case runs.
        String textNum = "";
        switch (textnumber) {
            case one:
                textNum = "Welcome to";
                break;
            case two:
                textNum = "The best";
                break;
            case three:
                textNum = "Chatbot";
                break;
            case arOne:
                textNum = "أهلا بك في";
                break;
            case arTwo:
                textNum = "افضل";
                break;
            case arThree:
                textNum = "بوت";
                break;

        }
        return textNum;
    }

    /**
     * Builds theme 1. Each nested bean is created empty, filled with its values, then attached in
     * the block at the end. Because it reuses the model field, calling it again replaces the
     * colors on a model that may already have been handed out.
     */
    private ThemeModel getThemeOne() {

        ThemeModel.ColorsBean colors = new ThemeModel.ColorsBean();

        ThemeModel.ColorsBean.ToolbarColorBean toolbarColor = new ThemeModel.ColorsBean.ToolbarColorBean();
        ThemeModel.ColorsBean.BottomBarColorBean bottomBarColor = new ThemeModel.ColorsBean.BottomBarColorBean();
        ThemeModel.ColorsBean.MicColorsBean micColors = new ThemeModel.ColorsBean.MicColorsBean();
        ThemeModel.ColorsBean.CardColorsBean cardColors = new ThemeModel.ColorsBean.CardColorsBean();
        ThemeModel.ColorsBean.SplashScreenColorsBean splashScreenColors = new ThemeModel.ColorsBean.SplashScreenColorsBean();

        ThemeModel.ColorsBean.SplashScreenColorsBean.BackgroundColorsBean splashBackgroundColors = new ThemeModel.ColorsBean.SplashScreenColorsBean.BackgroundColorsBean();
        ThemeModel.ColorsBean.MainBackgroundBean mainBackground = new ThemeModel.ColorsBean.MainBackgroundBean();
        ThemeModel.ColorsBean.UserBubbleBackgroundColorBean userBubbleBackgroundColor = new ThemeModel.ColorsBean.UserBubbleBackgroundColorBean();
        ThemeModel.ColorsBean.BotBubbleBackgroundColorBean botBubbleBackgroundColor = new ThemeModel.ColorsBean.BotBubbleBackgroundColorBean();
        ThemeModel.ColorsBean.FontBean fonts = new ThemeModel.ColorsBean.FontBean();
        ThemeModel.ColorsBean.ChoicesColorBean choicesColor = new ThemeModel.ColorsBean.ChoicesColorBean();
        ThemeModel.ColorsBean.HeaderBean header = new ThemeModel.ColorsBean.HeaderBean();

        //Font data

        fonts.setArabicLight("fonts/arabic/din_next_arabic_light.ttf");
        // Font entries are asset-relative paths, three weights per script; theme 2 uses the
        // identical set.
        fonts.setArabicRegular("fonts/arabic/din_next_arabic_regular.ttf");
        fonts.setArabicBold("fonts/arabic/din_next_arabic_bold.ttf");
        fonts.setEnglishLight("fonts/english/seropro_light.ttf");
        fonts.setEnglishRegular("fonts/english/seropro.ttf");
        fonts.setEnglishBold("fonts/english/seropro_bold.ttf");

        //colors data
        colors.setToolbarlogo("");
        colors.setBotbubbleIcon("");
        colors.setMainColor("#95ffffff");
        colors.setStatusbarColor("#2a2930");
        // Toolbar, bottom bar and main background take three gradient stops (start, mid, end),
        // while the user and bot bubble beans below get only start and end, set equal to each
        // other.
        toolbarColor.setStart("#2a2930");
        toolbarColor.setMid("#00FF0000");
        toolbarColor.setEnd("#00FF0000");
        bottomBarColor.setStart("#00c0ceed");
        bottomBarColor.setMid("#80c0ceed");
        bottomBarColor.setEnd("#c0ceed");
        mainBackground.setStart("#78909C");
        mainBackground.setMid("#651FFF");
        mainBackground.setEnd("#009688");
        colors.setInputBackgroundColor("#50ffffff");
        colors.setInputTextColor("#ffffff");
        colors.setInputHintColor("#b6b6b6");
        colors.setUserBubbleTextColor("#ffffff");
        userBubbleBackgroundColor.setStart("#803a5b76");
        userBubbleBackgroundColor.setEnd("#803a5b76");
        colors.setBotBubbleTextColor("#ffffff");
        botBubbleBackgroundColor.setStart("#10ffffff");
        botBubbleBackgroundColor.setEnd("#10ffffff");
        colors.setMenuBubbleIconsColor("#ffffff");

        /*MIC COLORS DATA*/
        micColors.setIconColor("#ffffff");
        micColors.setBackgroundColor("#66439F");

        /*CARD COLORS DATA*/
        cardColors.setMenuTitleColor("#ffffff");
        // Card colors are the only group whose values differ between the two themes; see
        // getThemeTwo for which ones.
        cardColors.setMenuBackgroundColor("#00ffffff");
        cardColors.setMenuCardBackground("#ffffff");
        cardColors.setCarouselTitleColor("#ffffff");
        cardColors.setCarouselImageBackgroundColor("#aa292929");
        cardColors.setCarouselButtonsBackground("#aa292929");
        cardColors.setCarouselButtonsColor("#ffffff");
        // These three go on colors itself, not on cardColors, despite sitting in this block.
        colors.setSubButtonsColor("#337cff");
        colors.setSubtitlesColor("#6D6D6D");
        colors.setTitlesColor("#464646");

        /*choices colors*/
        choicesColor.setStorkColor("#ffffff");
        choicesColor.setTextColor("#ffffff");

        /*header*/
        header.setImageUrl("");
        // Every header field, English and the Ar-suffixed ones, is set to an empty string in both
        // themes.
        header.setTitle("");
        header.setBody("");
        header.setImageUrlAr("");
        header.setTitleAr("");
        header.setBodyAr("");

        /*splash colors*/
        splashScreenColors.setTitleColors("#ffffff");
        // The splash gradient bean uses setStartColor, setMidColor and setEndColor rather than the
        // setStart, setMid and setEnd names of the other gradient beans.
        splashScreenColors.setStartButtonTextColor("#0078c2");
        splashScreenColors.setStartButtonStorkColor("#0078c2");
        splashBackgroundColors.setStartColor("#0F9CBA");
        splashBackgroundColors.setMidColor("#0F9CBA");
        splashBackgroundColors.setEndColor("#C127A1");


        //whole colors
        colors.setBotBubbleBackgroundColor(botBubbleBackgroundColor);
        colors.setUserBubbleBackgroundColor(userBubbleBackgroundColor);
        colors.setMainBackground(mainBackground);
        colors.setMicColors(micColors);
        colors.setCardColors(cardColors);
        // The splash background is attached to splashScreenColors, not to colors, so it reaches
        // the model only through that bean.
        splashScreenColors.setBackgroundColor(splashBackgroundColors);
        colors.setSplashScreenColors(splashScreenColors);
        colors.setChoicesColor(choicesColor);
        colors.setHeaderBean(header);
        colors.setToolbarColor(toolbarColor);
        colors.setBottomBarColor(bottomBarColor);
        colors.setFonts(fonts);

        // Stores the finished colors on the shared model and returns that same instance to
        // getDefaultTheme.
        model.setColors(colors);
        return model;
    }

    /**
     * Builds theme 2 with the same steps and values as getThemeOne except for four card colors; a
     * change meant for both themes has to be made in both methods.
     */
    private ThemeModel getThemeTwo() {

        ThemeModel.ColorsBean colors = new ThemeModel.ColorsBean();

        ThemeModel.ColorsBean.ToolbarColorBean toolbarColor = new ThemeModel.ColorsBean.ToolbarColorBean();
        ThemeModel.ColorsBean.BottomBarColorBean bottomBarColor = new ThemeModel.ColorsBean.BottomBarColorBean();
        ThemeModel.ColorsBean.MicColorsBean micColors = new ThemeModel.ColorsBean.MicColorsBean();
        ThemeModel.ColorsBean.CardColorsBean cardColors = new ThemeModel.ColorsBean.CardColorsBean();
        ThemeModel.ColorsBean.SplashScreenColorsBean.BackgroundColorsBean splashBackgroundColors = new ThemeModel.ColorsBean.SplashScreenColorsBean.BackgroundColorsBean();
        ThemeModel.ColorsBean.SplashScreenColorsBean splashScreenColors = new ThemeModel.ColorsBean.SplashScreenColorsBean();

        ThemeModel.ColorsBean.MainBackgroundBean mainBackground = new ThemeModel.ColorsBean.MainBackgroundBean();
        ThemeModel.ColorsBean.UserBubbleBackgroundColorBean userBubbleBackgroundColor = new ThemeModel.ColorsBean.UserBubbleBackgroundColorBean();
        ThemeModel.ColorsBean.BotBubbleBackgroundColorBean botBubbleBackgroundColor = new ThemeModel.ColorsBean.BotBubbleBackgroundColorBean();
        ThemeModel.ColorsBean.FontBean fonts = new ThemeModel.ColorsBean.FontBean();
        ThemeModel.ColorsBean.ChoicesColorBean choicesColor = new ThemeModel.ColorsBean.ChoicesColorBean();
        ThemeModel.ColorsBean.HeaderBean header = new ThemeModel.ColorsBean.HeaderBean();

        //Font data

        fonts.setArabicLight("fonts/arabic/din_next_arabic_light.ttf");
        fonts.setArabicRegular("fonts/arabic/din_next_arabic_regular.ttf");
        fonts.setArabicBold("fonts/arabic/din_next_arabic_bold.ttf");
        fonts.setEnglishLight("fonts/english/seropro_light.ttf");
        fonts.setEnglishRegular("fonts/english/seropro.ttf");
        fonts.setEnglishBold("fonts/english/seropro_bold.ttf");

        //colors data
        colors.setToolbarlogo("");
        colors.setBotbubbleIcon("");
        colors.setMainColor("#95ffffff");
        colors.setStatusbarColor("#2a2930");
        toolbarColor.setStart("#2a2930");
        toolbarColor.setMid("#00FF0000");
        toolbarColor.setEnd("#00FF0000");
        bottomBarColor.setStart("#00c0ceed");
        bottomBarColor.setMid("#80c0ceed");
        bottomBarColor.setEnd("#c0ceed");
        mainBackground.setStart("#78909C");
        mainBackground.setMid("#651FFF");
        mainBackground.setEnd("#009688");
        colors.setInputBackgroundColor("#50ffffff");
        colors.setInputTextColor("#ffffff");
        colors.setInputHintColor("#b6b6b6");
        colors.setUserBubbleTextColor("#ffffff");
        userBubbleBackgroundColor.setStart("#803a5b76");
        userBubbleBackgroundColor.setEnd("#803a5b76");
        colors.setBotBubbleTextColor("#ffffff");
        botBubbleBackgroundColor.setStart("#10ffffff");
        botBubbleBackgroundColor.setEnd("#10ffffff");
        colors.setMenuBubbleIconsColor("#ffffff");

        /*MIC COLORS DATA*/
        micColors.setIconColor("#ffffff");
        micColors.setBackgroundColor("#66439F");

        /*CARD COLORS DATA*/
        cardColors.setMenuTitleColor("#7ab125");
        // Differs from theme 1 in menu title, menu background, carousel image background and
        // carousel buttons color; menu card background, carousel title and carousel button
        // background match theme 1.
        cardColors.setMenuBackgroundColor("#00000000");
        cardColors.setMenuCardBackground("#ffffff");
        cardColors.setCarouselTitleColor("#ffffff");
        cardColors.setCarouselImageBackgroundColor("#ffffff");
        cardColors.setCarouselButtonsBackground("#aa292929");
        cardColors.setCarouselButtonsColor("#7ab125");

        /*choices colors*/
        choicesColor.setStorkColor("#ffffff");
        choicesColor.setTextColor("#ffffff");
        colors.setSubButtonsColor("#337cff");
        colors.setSubtitlesColor("#6D6D6D");
        colors.setTitlesColor("#464646");

        /*header*/
        header.setImageUrl("");
        header.setTitle("");
        header.setBody("");
        header.setImageUrlAr("");
        header.setTitleAr("");
        header.setBodyAr("");

        /*splash colors*/
        splashScreenColors.setTitleColors("#ffffff");
        splashScreenColors.setStartButtonTextColor("#0078c2");
        splashScreenColors.setStartButtonStorkColor("#0078c2");
        splashBackgroundColors.setStartColor("#0F9CBA");
        splashBackgroundColors.setMidColor("#0F9CBA");
        splashBackgroundColors.setEndColor("#C127A1");


        //whole colors
        colors.setBotBubbleBackgroundColor(botBubbleBackgroundColor);
        colors.setUserBubbleBackgroundColor(userBubbleBackgroundColor);
        colors.setMainBackground(mainBackground);
        colors.setMicColors(micColors);
        colors.setCardColors(cardColors);
        colors.setSplashScreenColors(splashScreenColors);
        splashScreenColors.setBackgroundColor(splashBackgroundColors);
        colors.setChoicesColor(choicesColor);
        colors.setHeaderBean(header);
        colors.setToolbarColor(toolbarColor);
        colors.setBottomBarColor(bottomBarColor);
        colors.setFonts(fonts);

        // Like getThemeOne, this overwrites the colors on the shared model rather than creating a
        // new ThemeModel.
        model.setColors(colors);
        return model;
    }

}

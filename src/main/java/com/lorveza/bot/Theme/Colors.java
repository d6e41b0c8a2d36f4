/*
 * Produces a complete set of chat-screen colours, image URLs and header and splash texts by
 * merging a caller-supplied ThemeModel with fallbacks from DefaultColors, and saves a model's
 * values into a private SharedPreferences file. The constructor fixes the model, the language code
 * for the fallbacks and the preference file. getTheme copies the model's colours, fills each null
 * or empty string through GetDefaultColor or the splash title lookup, and returns the result in a
 * new ThemeModel. setTheme stores a model under keys named like GetDefaultColor's cases, so a key
 * name links a stored value to its fallback. No method here reads the stored preferences back.
 */
package com.lorveza.bot.Theme;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

/**
 * Apart from the preference writes, an instance holds no changing state. Each getTheme call
 * rebuilds its result from the stored model. setTheme only calls getters on its argument and
 * writes preferences that getTheme does not read, so calling it never changes what getTheme
 * returns.
 */
public class Colors {
    /**
     * Kept by reference, not copied. getTheme calls getters on it on every call, so changes the
     * caller makes to this object after construction appear in the next result. A null model makes
     * getTheme throw NullPointerException on its first read.
     */
    private ThemeModel themeModel;
    /**
     * Built once per instance from lang and the only source of fallback values. Both
     * GetDefaultColor and the splash title lookups in getTheme read it.
     */
    private DefaultColors defaultColors;
    /**
     * Opened in the constructor and written only by setTheme. Android returns the same preferences
     * object for the same file name within a process, so every Colors instance sees and overwrites
     * one shared set of keys.
     */
    private SharedPreferences sharedPreferences;

    /**
     * context is used only to open the preference file and is not stored in a field. A null
     * context throws NullPointerException at the getSharedPreferences call. lang is not checked
     * here and goes straight to DefaultColors.
     */
    public Colors(Context context, ThemeModel themeModel, int lang){
        this.themeModel = themeModel;
        // Defaults are resolved once here from lang, so using a different language means building
        // a new Colors.
        this.defaultColors = new DefaultColors(lang);
        // MODE_PRIVATE keeps the file readable only by this app. The name must match wherever
        // these keys are read, since a different name opens a separate, empty file.
        sharedPreferences = context.getSharedPreferences("Lorveza_Colors", Context.MODE_PRIVATE);

    }

    /**
     * Builds a new ThemeModel whose colours are the constructor's model's, filled from the
     * defaults where it leaves them null or empty. Preferences written by setTheme are never read
     * here.
     * themeModel.getColors() and every nested bean reached below must be non-null, or this throws
     * NullPointerException.
     */
    public ThemeModel getTheme() {

        // The new model gets nothing but the colours set at the end. Any other field it has keeps
        // whatever its no-argument constructor leaves.
        ThemeModel theme;
        theme = new ThemeModel();

        // The colours start as a copy of the constructor's, so the values it sets are kept and
        // only the gaps below are filled.
        ThemeModel.ColorsBean colors = new Gson().fromJson(new Gson().toJson(this.themeModel.getColors()), ThemeModel.ColorsBean.class);
        // Each local below points into the Gson copy rather than into this.themeModel, because
        // fromJson builds new nested objects. The setters that follow therefore change only the
        // returned theme, while the tests keep reading the untouched original. Gson drops null
        // fields when serializing, so a bean that is null in the original is also null here.
        ThemeModel.ColorsBean.ToolbarColorBean toolbarColor = colors.getToolbarColor();
        ThemeModel.ColorsBean.BottomBarColorBean bottomBarColor = colors.getBottomBarColor();
        ThemeModel.ColorsBean.MainBackgroundBean mainBackgroundColor = colors.getMainBackground();
        ThemeModel.ColorsBean.MicColorsBean micColors = colors.getMicColors();
        // splashScreenColors mixes colours, image URLs, titles and button text. Its background
        // gradient is a further nested bean reached through getBackgroundColor.
        ThemeModel.ColorsBean.SplashScreenColorsBean splashScreenColors = colors.getSplashScreenColors();
        // cardColors gathers the menu and carousel colours. Seven of its fields are filled below,
        // two of them from one shared key.
        ThemeModel.ColorsBean.CardColorsBean cardColors = colors.getCardColors();
        ThemeModel.ColorsBean.UserBubbleBackgroundColorBean userbubblrbackgroundColor = colors.getUserBubbleBackgroundColor();
        ThemeModel.ColorsBean.BotBubbleBackgroundColorBean botbubblrbackgroundColor = colors.getBotBubbleBackgroundColor();
        // fontsColor holds six font colour strings that are filled one by one below. Each falls
        // back on its own, so a model that sets only EnglishBold keeps that value and gets the
        // other five from the defaults.
        ThemeModel.ColorsBean.FontBean fontsColor = colors.getFonts();
        ThemeModel.ColorsBean.ChoicesColorBean choicesColor = colors.getChoicesColor();
        // headerBean holds header text and image URLs, not colours, yet they go through the same
        // fallback lookup.
        ThemeModel.ColorsBean.HeaderBean headerBean = colors.getHeaderBean();

        // Toolbar Logo
        if (this.themeModel.getColors().getToolbarlogo() == null || this.themeModel.getColors().getToolbarlogo().isEmpty()) {
            // Every test below reads the original model while the write goes to the copy. The copy
            // holds the same strings, so the outcome is the same as testing the copy. Only null or
            // zero length counts as missing: an empty toolbarlogo is replaced by the default, but
            // a single space is not empty and is kept.
            colors.setToolbarlogo(GetDefaultColor("Set_Toolbar_Logo"));
        }

        // Bot Bubble Icon
        if (this.themeModel.getColors().getBotbubbleIcon() == null || this.themeModel.getColors().getBotbubbleIcon().isEmpty()) {
            colors.setBotbubbleIcon(GetDefaultColor("ChatBubble_Logo"));
        }

        // Main Color
        if (this.themeModel.getColors().getMainColor() == null || this.themeModel.getColors().getMainColor().isEmpty()) {
            // mainColor is a top-level string on the colours bean, so it is written straight onto
            // colors rather than onto a nested local.
            colors.setMainColor(GetDefaultColor("Main_Color"));
        }

        // Menu Icons Colors
        if (this.themeModel.getColors().getMenuBubbleIconsColor() == null || this.themeModel.getColors().getMenuBubbleIconsColor().isEmpty()) {
            colors.setMenuBubbleIconsColor(GetDefaultColor("Menu_Icons_Colors"));
        }

        // Status Bar Color
        if (this.themeModel.getColors().getStatusbarColor() == null || this.themeModel.getColors().getStatusbarColor().isEmpty()) {
            colors.setStatusbarColor(GetDefaultColor("StatusBar_Color"));
        }

        // Arabic Light font Color
        if (this.themeModel.getColors().getFonts().getArabicLight() == null || this.themeModel.getColors().getFonts().getArabicLight().isEmpty()) {
            fontsColor.setArabicLight(GetDefaultColor("Font_Arabic_Light"));
        }

        // Arabic Regular Font Color
        if (this.themeModel.getColors().getFonts().getArabicRegular() == null || this.themeModel.getColors().getFonts().getArabicRegular().isEmpty()) {
            fontsColor.setArabicRegular(GetDefaultColor("Font_Arabic_Regular"));
        }

        // Arabic Bold Font Color
        if (this.themeModel.getColors().getFonts().getArabicBold() == null || this.themeModel.getColors().getFonts().getArabicBold().isEmpty()) {
            fontsColor.setArabicBold(GetDefaultColor("Font_Arabic_Bold"));
        }

        // English Light Font Color
        if (this.themeModel.getColors().getFonts().getEnglishLight() == null || this.themeModel.getColors().getFonts().getEnglishLight().isEmpty()) {
            fontsColor.setEnglishLight(GetDefaultColor("Font_English_Light"));
        }

        // English Regular Font Color
        if (this.themeModel.getColors().getFonts().getEnglishRegular() == null || this.themeModel.getColors().getFonts().getEnglishRegular().isEmpty()) {
            fontsColor.setEnglishRegular(GetDefaultColor("Font_English_Regular"));
        }

        // English Bold Font Color
        if (this.themeModel.getColors().getFonts().getEnglishBold() == null || this.themeModel.getColors().getFonts().getEnglishBold().isEmpty()) {
            fontsColor.setEnglishBold(GetDefaultColor("Font_English_Bold"));
        }

        // Toolbar Background Start Color
        if (this.themeModel.getColors().getToolbarColor().getStart() == null || this.themeModel.getColors().getToolbarColor().getStart().isEmpty()) {
            // The toolbar gradient has three stops that fall back independently. With start set
            // and mid and end null, the result mixes the given start with the default mid and end.
            toolbarColor.setStart(GetDefaultColor("ToolBar_Start"));
        }

        // Toolbar Background Mid Color
        if (this.themeModel.getColors().getToolbarColor().getMid() == null || this.themeModel.getColors().getToolbarColor().getMid().isEmpty()) {
            toolbarColor.setMid(GetDefaultColor("ToolBar_Mid"));
        }

        // Toolbar Background End Color
        if (this.themeModel.getColors().getToolbarColor().getEnd() == null || this.themeModel.getColors().getToolbarColor().getEnd().isEmpty()) {
            toolbarColor.setEnd(GetDefaultColor("ToolBar_End"));
        }

        // Bottom Bar Background Start Color
        if (this.themeModel.getColors().getBottomBarColor().getStart() == null || this.themeModel.getColors().getBottomBarColor().getStart().isEmpty()) {
            bottomBarColor.setStart(GetDefaultColor("BottomBar_Start"));
        }

        // Bottom Bar Background Mid Color
        if (this.themeModel.getColors().getBottomBarColor().getMid() == null || this.themeModel.getColors().getBottomBarColor().getMid().isEmpty()) {
            bottomBarColor.setMid(GetDefaultColor("BottomBar_Mid"));
        }

        // Bottom Bar Background End Color
        if (this.themeModel.getColors().getBottomBarColor().getEnd() == null || this.themeModel.getColors().getBottomBarColor().getEnd().isEmpty()) {
            bottomBarColor.setEnd(GetDefaultColor("BottomBar_End"));
        }

        // Chat Main Background Start Color
        if (this.themeModel.getColors().getMainBackground().getStart() == null || this.themeModel.getColors().getMainBackground().getStart().isEmpty()) {
            mainBackgroundColor.setStart(GetDefaultColor("Main_Background_Start"));
        }

        // Chat Main Background Mid Color
        if (this.themeModel.getColors().getMainBackground().getMid() == null || this.themeModel.getColors().getMainBackground().getMid().isEmpty()) {
            mainBackgroundColor.setMid(GetDefaultColor("Main_Background_Mid"));
        }

        // Chat Main Background End Color
        if (this.themeModel.getColors().getMainBackground().getEnd() == null || this.themeModel.getColors().getMainBackground().getEnd().isEmpty()) {
            mainBackgroundColor.setEnd(GetDefaultColor("Main_Background_End"));
        }

        // Input Background Color
        if (this.themeModel.getColors().getInputBackgroundColor() == null || this.themeModel.getColors().getInputBackgroundColor().isEmpty()) {
            // The three input colours sit directly on the colours bean, so like mainColor they are
            // written to colors itself.
            colors.setInputBackgroundColor(GetDefaultColor("Input_Background_Color"));
        }

        // Input Text Color
        if (this.themeModel.getColors().getInputTextColor() == null || this.themeModel.getColors().getInputTextColor().isEmpty()) {
            colors.setInputTextColor(GetDefaultColor("Input_Text_Color"));
        }

        // Input Hint Color
        if (this.themeModel.getColors().getInputHintColor() == null || this.themeModel.getColors().getInputHintColor().isEmpty()) {
            colors.setInputHintColor(GetDefaultColor("Input_Hint_Color"));
        }

        // User Text Bubble Color
        if (this.themeModel.getColors().getUseBubbleTextColor() == null || this.themeModel.getColors().getUseBubbleTextColor().isEmpty()) {
            // The test reads getUseBubbleTextColor while the write uses setUserBubbleTextColor.
            // setTheme stores that same getter's value under UserText_Color, the key used here for
            // the fallback.
            colors.setUserBubbleTextColor(GetDefaultColor("UserText_Color"));
        }

        // User Bubble Background Start Color
        if (this.themeModel.getColors().getUserBubbleBackgroundColor().getStart() == null || this.themeModel.getColors().getUserBubbleBackgroundColor().getStart().isEmpty()) {
            // The user bubble background has only a start and an end, so unlike the toolbar there
            // is no mid stop to fill.
            userbubblrbackgroundColor.setStart(GetDefaultColor("Set_UserText_background_Color_Start"));
        }

        // User Bubble Background End Color
        if (this.themeModel.getColors().getUserBubbleBackgroundColor().getEnd() == null || this.themeModel.getColors().getUserBubbleBackgroundColor().getEnd().isEmpty()) {
            userbubblrbackgroundColor.setEnd(GetDefaultColor("Set_UserText_background_Color_End"));
        }

        // Bot Bubble Text Color
        if (this.themeModel.getColors().getBotBubbleTextColor() == null || this.themeModel.getColors().getBotBubbleTextColor().isEmpty()) {
            colors.setBotBubbleTextColor(GetDefaultColor("BotText_Color"));
        }

        // Bot Bubble Background Start Color
        if (this.themeModel.getColors().getBotBubbleBackgroundColor().getStart() == null || this.themeModel.getColors().getBotBubbleBackgroundColor().getStart().isEmpty()) {
            botbubblrbackgroundColor.setStart(GetDefaultColor("ChatBubble_Start_Color"));
        }

        // Bot Bubble Background End Color
        if (this.themeModel.getColors().getBotBubbleBackgroundColor().getEnd() == null || this.themeModel.getColors().getBotBubbleBackgroundColor().getEnd().isEmpty()) {
            // The bot bubble background, like the user's, has only start and end stops.
            botbubblrbackgroundColor.setEnd(GetDefaultColor("ChatBubble_End_Color"));
        }

        // Mic Icon Color
        if (this.themeModel.getColors().getMicColors().getIconColor() == null || this.themeModel.getColors().getMicColors().getIconColor().isEmpty()) {
            // Mic icon and background fall back separately, so a model that sets only the icon
            // colour still gets the default background.
            micColors.setIconColor(GetDefaultColor("Mic_Icon_Color"));
        }

        // Mic Background Color
        if (this.themeModel.getColors().getMicColors().getBackgroundColor() == null || this.themeModel.getColors().getMicColors().getBackgroundColor().isEmpty()) {
            micColors.setBackgroundColor(GetDefaultColor("Mic_Background_Color"));
        }

        // Titles Color
        if (this.themeModel.getColors().getTitlesColor() == null || this.themeModel.getColors().getTitlesColor().isEmpty()) {
            colors.setTitlesColor(GetDefaultColor("Titles_Text_Color"));
        }

        // SubTitles Color
        if (this.themeModel.getColors().getSubtitlesColor() == null || this.themeModel.getColors().getSubtitlesColor().isEmpty()) {
            colors.setSubtitlesColor(GetDefaultColor("SubTitles_Text_Color"));
        }

        // SubButton Color
        if (this.themeModel.getColors().getSubButtonsColor() == null || this.themeModel.getColors().getSubButtonsColor().isEmpty()) {
            colors.setSubButtonsColor(GetDefaultColor("SubButtons_Color"));
        }

        // MenuBackground Color
        if (this.themeModel.getColors().getCardColors().getMenuBackgroundColor() == null || this.themeModel.getColors().getCardColors().getMenuBackgroundColor().isEmpty()) {
            // Both this test and the next pass Menu_Card_Background_Color, which GetDefaultColor
            // answers with the defaults' getMenuBackgroundColor. MenuBackgroundColor and
            // MenuCardBackground therefore receive the same fallback value.
            cardColors.setMenuBackgroundColor(GetDefaultColor("Menu_Card_Background_Color"));
        }

        // MenuCardBackground Color
        if (this.themeModel.getColors().getCardColors().getMenuCardBackground() == null || this.themeModel.getColors().getCardColors().getMenuCardBackground().isEmpty()) {
            // setTheme stores this field under the very key used here, while it stores
            // MenuBackgroundColor under Menu_Background_Color.
            cardColors.setMenuCardBackground(GetDefaultColor("Menu_Card_Background_Color"));
        }

        // MenuTitle Color
        if (this.themeModel.getColors().getCardColors().getMenuTitleColor() == null || this.themeModel.getColors().getCardColors().getMenuTitleColor().isEmpty()) {
            cardColors.setMenuTitleColor(GetDefaultColor("Menu_Title_Color"));
        }

        // CarouselTitleColor
        if (this.themeModel.getColors().getCardColors().getCarouselTitleColor() == null || this.themeModel.getColors().getCardColors().getCarouselTitleColor().isEmpty()) {
            // Carousel fields take their fallbacks from Cards_ keys, apart from the image
            // background, which has a Carousel_ key of its own.
            cardColors.setCarouselTitleColor(GetDefaultColor("Cards_Title_Color"));
        }

        // Carousel Buttons Background
        if (this.themeModel.getColors().getCardColors().getCarouselButtonsBackground() == null || this.themeModel.getColors().getCardColors().getCarouselButtonsBackground().isEmpty()) {
            cardColors.setCarouselButtonsBackground(GetDefaultColor("Cards_Buttons_Background"));
        }

        // CarouselButton
        if (this.themeModel.getColors().getCardColors().getCarouselButtonsColor() == null || this.themeModel.getColors().getCardColors().getCarouselButtonsColor().isEmpty()) {
            cardColors.setCarouselButtonsColor(GetDefaultColor("Cards_Buttons_Color"));
        }

        // Carousel Image Background Color
        if (this.themeModel.getColors().getCardColors().getCarouselImageBackgroundColor() == null || this.themeModel.getColors().getCardColors().getCarouselImageBackgroundColor().isEmpty()) {
            cardColors.setCarouselImageBackgroundColor(GetDefaultColor("Carousel_Image_Background_Color"));
        }

        // Splash Background Start Color
        if (this.themeModel.getColors().getSplashScreenColors().getBackgroundColor().getStartColor() == null || this.themeModel.getColors().getSplashScreenColors().getBackgroundColor().getStartColor().isEmpty()) {
            // splashScreenColors.getBackgroundColor() creates its bean on first read, so these three
            // setters always have one to fill.
            splashScreenColors.getBackgroundColor().setStartColor(GetDefaultColor("Splash_Background_Start_Color"));
        }

        // Splash Background Mid Color
        if (this.themeModel.getColors().getSplashScreenColors().getBackgroundColor().getMidColor() == null || this.themeModel.getColors().getSplashScreenColors().getBackgroundColor().getMidColor().isEmpty()) {
            splashScreenColors.getBackgroundColor().setMidColor(GetDefaultColor("Splash_Background_Mid_Color"));
        }

        // Splash Background End Color
        if (this.themeModel.getColors().getSplashScreenColors().getBackgroundColor().getEndColor() == null || this.themeModel.getColors().getSplashScreenColors().getBackgroundColor().getEndColor().isEmpty()) {
            splashScreenColors.getBackgroundColor().setEndColor(GetDefaultColor("Splash_Background_End_Color"));
        }

        // Splash Image Url
        if (this.themeModel.getColors().getSplashScreenColors().getImageUrl() == null || this.themeModel.getColors().getSplashScreenColors().getImageUrl().isEmpty()) {
            // Image URLs come from the same lookup as colours, since GetDefaultColor returns
            // whatever string field the key names.
            splashScreenColors.setImageUrl(GetDefaultColor("Splash_Image_Url"));
        }

        // Splash Image Url Ar
        if (this.themeModel.getColors().getSplashScreenColors().getImageUrlAr() == null || this.themeModel.getColors().getSplashScreenColors().getImageUrlAr().isEmpty()) {
            // The Arabic splash image has its own key, so it falls back independently of ImageUrl
            // above.
            splashScreenColors.setImageUrlAr(GetDefaultColor("Splash_Image_Url_Ar"));
        }

        // Splash Title Color
        if (this.themeModel.getColors().getSplashScreenColors().getTitleColors() == null || this.themeModel.getColors().getSplashScreenColors().getTitleColors().isEmpty()) {
            splashScreenColors.setTitleColors(GetDefaultColor("Splash_title_Text_Color"));
        }

        // Splash Start Button Text Color
        if (this.themeModel.getColors().getSplashScreenColors().getStartButtonTextColor() == null || this.themeModel.getColors().getSplashScreenColors().getStartButtonTextColor().isEmpty()) {
            splashScreenColors.setStartButtonTextColor(GetDefaultColor("Splash_Start_Text_Color"));
        }

        // Splash Start Button Stork Color
        if (this.themeModel.getColors().getSplashScreenColors().getStartButtonStorkColor() == null || this.themeModel.getColors().getSplashScreenColors().getStartButtonStorkColor().isEmpty()) {
            splashScreenColors.setStartButtonStorkColor(GetDefaultColor("Splash_Start_Stork_Color"));
        }

        // Splash Screen Title Text One
        if (this.themeModel.getColors().getSplashScreenColors().getTitleTextOne() == null || this.themeModel.getColors().getSplashScreenColors().getTitleTextOne().isEmpty()) {
            // The three splash titles do not use GetDefaultColor. They come from
            // getSplashDefaultTitle on the DefaultColors built from lang, chosen by a Textnumber
            // constant.
            splashScreenColors.setTitleTextOne(defaultColors.getSplashDefaultTitle(DefaultColors.Textnumber.one));
        }

        // Splash Screen Title Text Two
        if (this.themeModel.getColors().getSplashScreenColors().getTitleTextTwo() == null || this.themeModel.getColors().getSplashScreenColors().getTitleTextTwo().isEmpty()) {
            splashScreenColors.setTitleTextTwo(defaultColors.getSplashDefaultTitle(DefaultColors.Textnumber.two));
        }

        // Splash Screen Title Text Three
        if (this.themeModel.getColors().getSplashScreenColors().getTitleTextThree() == null || this.themeModel.getColors().getSplashScreenColors().getTitleTextThree().isEmpty()) {
            splashScreenColors.setTitleTextThree(defaultColors.getSplashDefaultTitle(DefaultColors.Textnumber.three));
        }

        // Start Button Text
        if (this.themeModel.getColors().getSplashScreenColors().getStartButtonText() == null || this.themeModel.getColors().getSplashScreenColors().getStartButtonText().isEmpty()) {
            // A fixed literal rather than a DefaultColors value, so the fallback start button text
            // is the same whatever lang the constructor received.
            splashScreenColors.setStartButtonText("Start Chat");
        }

        // Choices Text Color
        if (this.themeModel.getColors().getChoicesColor().getTextColor() == null || this.themeModel.getColors().getChoicesColor().getTextColor().isEmpty()) {
            // Choices text and stroke colours are separate fields with separate keys, each
            // defaulted on its own.
            choicesColor.setTextColor(GetDefaultColor("Choices_Text_Color"));
        }

        // Choices Stork Color
        if (this.themeModel.getColors().getChoicesColor().getStorkColor() == null || this.themeModel.getColors().getChoicesColor().getStorkColor().isEmpty()) {
            choicesColor.setStorkColor(GetDefaultColor("Choices_Stork_Color"));
        }

        // Header ImageUrl
        if (this.themeModel.getColors().getHeaderBean().getImageUrl() == null || this.themeModel.getColors().getHeaderBean().getImageUrl().isEmpty()) {
            // The header holds an image URL, a title and a body in two sets, the plain ones here
            // and the Ar ones below. Each has its own key, so filling one language does not fill
            // the other.
            headerBean.setImageUrl(GetDefaultColor("Header_ImageUrl"));
        }

        // Header Title
        if (this.themeModel.getColors().getHeaderBean().getTitle() == null || this.themeModel.getColors().getHeaderBean().getTitle().isEmpty()) {
            headerBean.setTitle(GetDefaultColor("Header_Title"));
        }

        // Header Body
        if (this.themeModel.getColors().getHeaderBean().getBody() == null || this.themeModel.getColors().getHeaderBean().getBody().isEmpty()) {
            headerBean.setBody(GetDefaultColor("Header_Body"));
        }

        // Header ImageUrl Ar
        if (this.themeModel.getColors().getHeaderBean().getImageUrlAr() == null || this.themeModel.getColors().getHeaderBean().getImageUrlAr().isEmpty()) {
            headerBean.setImageUrlAr(GetDefaultColor("Header_ImageUrl_Ar"));
        }

        // Header Title Ar
        if (this.themeModel.getColors().getHeaderBean().getTitleAr() == null || this.themeModel.getColors().getHeaderBean().getTitleAr().isEmpty()) {
            headerBean.setTitleAr(GetDefaultColor("Header_Title_Ar"));
        }

        // Header Body Ar
        if (this.themeModel.getColors().getHeaderBean().getBodyAr() == null || this.themeModel.getColors().getHeaderBean().getBodyAr().isEmpty()) {
            headerBean.setBodyAr(GetDefaultColor("Header_Body_Ar"));
        }

        // Splash Screen Title Text One Ar
        if (this.themeModel.getColors().getSplashScreenColors().getTitleTextOneAr() == null || this.themeModel.getColors().getSplashScreenColors().getTitleTextOneAr().isEmpty()) {
            // The Arabic splash titles use the ar constants of Textnumber. Each test touches a
            // different field, so their position after the header does not change the result.
            splashScreenColors.setTitleTextOneAr(defaultColors.getSplashDefaultTitle(DefaultColors.Textnumber.arOne));
        }

        // Splash Screen Title Text Two Ar
        if (this.themeModel.getColors().getSplashScreenColors().getTitleTextTwoAr() == null || this.themeModel.getColors().getSplashScreenColors().getTitleTextTwoAr().isEmpty()) {
            splashScreenColors.setTitleTextTwoAr(defaultColors.getSplashDefaultTitle(DefaultColors.Textnumber.arTwo));
        }

        // Splash Screen Title Text Three Ar
        if (this.themeModel.getColors().getSplashScreenColors().getTitleTextThreeAr() == null || this.themeModel.getColors().getSplashScreenColors().getTitleTextThreeAr().isEmpty()) {
            splashScreenColors.setTitleTextThreeAr(defaultColors.getSplashDefaultTitle(DefaultColors.Textnumber.arThree));
        }

        // The nested beans are attached by reference. The values set on the locals above are what
        // the returned model exposes.
        colors.setBotBubbleBackgroundColor(botbubblrbackgroundColor);
        colors.setUserBubbleBackgroundColor(userbubblrbackgroundColor);
        colors.setMainBackground(mainBackgroundColor);
        colors.setMicColors(micColors);
        colors.setCardColors(cardColors);
        colors.setSplashScreenColors(splashScreenColors);
        colors.setHeaderBean(headerBean);
        colors.setChoicesColor(choicesColor);
        colors.setToolbarColor(toolbarColor);
        colors.setBottomBarColor(bottomBarColor);
        colors.setFonts(fontsColor);

        // theme was created empty at the start, so this copy, with every gap filled, is the only
        // content it carries.
        theme.setColors(colors);

        // A fresh object tree on every call, so the caller can modify it without touching
        // this.themeModel or later results.
        return theme;

    }


    /**
     * Writes every field of the given model to the "Lorveza_Colors" preferences under the same key
     * names that GetDefaultColor understands. themeModel.getColors() and each nested bean it reads
     * must be non-null, or this throws NullPointerException before anything is saved. Nothing is
     * staged until apply() runs, so an exception part way through leaves the stored values
     * unchanged.
     */
    public void setTheme(ThemeModel themeModel) {
        // Values are taken from the argument as they are, with no fallback applied. setTheme does
        // not consult getTheme or the defaults, so an empty string is stored as an empty string.
        ThemeModel.ColorsBean colors = themeModel.getColors();
        // All puts go into this one editor and become visible together when apply() runs at the
        // end, so in-memory readers never see part of a theme update.
        SharedPreferences.Editor editor = sharedPreferences.edit();

        // Toolbar Logo
        editor.putString("Set_Toolbar_Logo",colors.getToolbarlogo());

        // Bot Bubble Icon
        editor.putString("ChatBubble_Logo",colors.getBotbubbleIcon());

        // Main Color
        editor.putString("Main_Color",colors.getMainColor());

        // Menu Icons Colors
        editor.putString("Menu_Icons_Colors",colors.getMenuBubbleIconsColor());

        // Status Bar Color
        editor.putString("StatusBar_Color",colors.getStatusbarColor());

        // Toolbar Background Start Color
        editor.putString("ToolBar_Start",colors.getToolbarColor().getStart());

        // Toolbar Background Mid Color
        editor.putString("ToolBar_Mid",colors.getToolbarColor().getMid());

        // Toolbar Background End Color
        editor.putString("ToolBar_End",colors.getToolbarColor().getEnd());

        // Bottom Bar Background Start Color
        editor.putString("BottomBar_Start",colors.getBottomBarColor().getStart());

        // Bottom Bar Background Mid Color
        editor.putString("BottomBar_Mid",colors.getBottomBarColor().getMid());

        // Bottom Bar Background End Color
        editor.putString("BottomBar_End",colors.getBottomBarColor().getEnd());

        // Chat Main Background Start Color
        editor.putString("Main_Background_Start",colors.getMainBackground().getStart());

        // Chat Main Background Mid Color
        editor.putString("Main_Background_Mid",colors.getMainBackground().getMid());

        // Chat Main Background End Color
        editor.putString("Main_Background_End",colors.getMainBackground().getEnd());

        // User Text Bubble Color
        editor.putString("UserText_Color",colors.getUseBubbleTextColor());

        // User Bubble Background Start Color
        editor.putString("Set_UserText_background_Color_Start",colors.getUserBubbleBackgroundColor().getStart());

        // User Bubble Background End Color
        editor.putString("Set_UserText_background_Color_End",colors.getUserBubbleBackgroundColor().getEnd());

        // Bot Bubble Text Color
        editor.putString("BotText_Color",colors.getBotBubbleTextColor());

        // Bot Bubble Background Start Color
        editor.putString("ChatBubble_Start_Color",colors.getBotBubbleBackgroundColor().getStart());

        // Bot Bubble Background End Color
        editor.putString("ChatBubble_End_Color",colors.getBotBubbleBackgroundColor().getEnd());

        // Input Background Color
        editor.putString("Input_Background_Color",colors.getInputBackgroundColor());

        // Input Text Color
        editor.putString("Input_Text_Color",colors.getInputTextColor());

        // Input Hint Color
        editor.putString("Input_Hint_Color",colors.getInputHintColor());

        // Titles Color
        editor.putString("Titles_Text_Color",colors.getTitlesColor());

        // SubTitles Color
        editor.putString("SubTitles_Text_Color",colors.getSubtitlesColor());

        // SubButton Color
        editor.putString("SubButtons_Color",colors.getSubButtonsColor());

        // Mic Color
        editor.putString("Mic_Icon_Color",colors.getMicColors().getIconColor());
        // Each key appears only once in this method, so the order of the puts has no effect on
        // what is stored.
        editor.putString("Mic_Background_Color",colors.getMicColors().getBackgroundColor());

        // MenuCard Color
        editor.putString("Menu_Title_Color",colors.getCardColors().getMenuTitleColor());
        // Here Menu_Card_Background_Color stores getMenuCardBackground. GetDefaultColor answers
        // that same key with the defaults' getMenuBackgroundColor, and Menu_Background_Color below
        // stores the model's getMenuBackgroundColor.
        editor.putString("Menu_Card_Background_Color",colors.getCardColors().getMenuCardBackground());

        // MenuBackground Color
        editor.putString("Menu_Background_Color",colors.getCardColors().getMenuBackgroundColor());

        // Carousel Image Background Color
        editor.putString("Carousel_Image_Background_Color",colors.getCardColors().getCarouselImageBackgroundColor());

        // CarouselButton
        editor.putString("Cards_Buttons_Background",colors.getCardColors().getCarouselButtonsBackground());

        // CarouselButton
        editor.putString("Cards_Buttons_Color",colors.getCardColors().getCarouselButtonsColor());

        // CarouselTitleColor
        editor.putString("Cards_Title_Color",colors.getCardColors().getCarouselTitleColor());

        // Splash Image Url
        editor.putString("Splash_Image_Url",colors.getSplashScreenColors().getImageUrl());

        // Splash Image Url Ar
        editor.putString("Splash_Image_Url_Ar",colors.getSplashScreenColors().getImageUrlAr());

        // Splash Title Color
        editor.putString("Splash_title_Text_Color",colors.getSplashScreenColors().getTitleColors());

        // Splash Start Button Text Color
        editor.putString("Splash_Start_Text_Color",colors.getSplashScreenColors().getStartButtonTextColor());

        // Splash Start Button Stork Color
        editor.putString("Splash_Start_Stork_Color",colors.getSplashScreenColors().getStartButtonStorkColor());

        // Splash Background Start Color
        editor.putString("Splash_Background_Start_Color", colors.getSplashScreenColors().getBackgroundColor().getStartColor());

        // Splash Background Mid Color
        editor.putString("Splash_Background_Mid_Color", colors.getSplashScreenColors().getBackgroundColor().getMidColor());

        // Splash Background End Color
        editor.putString("Splash_Background_End_Color", colors.getSplashScreenColors().getBackgroundColor().getEndColor());

        // Choices Stork Color
        editor.putString("Choices_Stork_Color", colors.getChoicesColor().getStorkColor());

        // Choices Text Color
        editor.putString("Choices_Text_Color", colors.getChoicesColor().getTextColor());

        // Header Title
        editor.putString("Header_Title", colors.getHeaderBean().getTitle());

        // Header ImageUrl
        editor.putString("Header_ImageUrl", colors.getHeaderBean().getImageUrl());

        // Header Body
        editor.putString("Header_Body", colors.getHeaderBean().getBody());

        // Header Title Ar
        editor.putString("Header_Title_Ar", colors.getHeaderBean().getTitleAr());

        // Header ImageUrl Ar
        editor.putString("Header_ImageUrl_Ar", colors.getHeaderBean().getImageUrlAr());

        // Header Body Ar
        editor.putString("Header_Body_Ar", colors.getHeaderBean().getBodyAr());

        // Arabic Light font Color
        editor.putString("Font_Arabic_Light",colors.getFonts().getArabicLight());

        // Arabic Regular Font Color
        editor.putString("Font_Arabic_Regular",colors.getFonts().getArabicRegular());

        // Arabic Bold Font Color
        editor.putString("Font_Arabic_Bold",colors.getFonts().getArabicBold());

        // English Light Font Color
        editor.putString("Font_English_Light",colors.getFonts().getEnglishLight());

        // English Regular Font Color
        editor.putString("Font_English_Regular",colors.getFonts().getEnglishRegular());

        // English Bold Font Color
        editor.putString("Font_English_Bold",colors.getFonts().getEnglishBold());

        // apply() updates the in-memory preferences at once and writes the file in the background
        // without returning a result. The splash title texts and the start button text have no put
        // above, so they are not stored.
        editor.apply();
    }

    /**
     * Maps a preference key name to the matching field of defaultColors.getThemeColors(). Matching
     * is exact and case-sensitive, and a null key throws NullPointerException from the switch.
     * Despite the name, it returns whatever string the field holds, including image URLs and
     * header text. Every key that getTheme passes has its own case.
     */
    private String GetDefaultColor(String key) {
    switch (key){
        // Each case calls getThemeColors() afresh and walks to one field. A null nested bean in
        // the defaults throws NullPointerException here rather than returning the fallback below.
        case "Set_Toolbar_Logo": return defaultColors.getThemeColors().getToolbarlogo();
        case "ChatBubble_Logo": return defaultColors.getThemeColors().getBotbubbleIcon();
        case "Main_Color": return defaultColors.getThemeColors().getMainColor();
        case "Menu_Icons_Colors": return defaultColors.getThemeColors().getMenuBubbleIconsColor();
        case "StatusBar_Color": return defaultColors.getThemeColors().getStatusbarColor();
        // Gradient keys come in Start, Mid and End forms for the toolbar, bottom bar and main
        // background, each mapped to the matching getter.
        case "ToolBar_Start": return defaultColors.getThemeColors().getToolbarColor().getStart();
        case "ToolBar_Mid": return defaultColors.getThemeColors().getToolbarColor().getMid();
        case "ToolBar_End": return defaultColors.getThemeColors().getToolbarColor().getEnd();
        case "BottomBar_Start": return defaultColors.getThemeColors().getBottomBarColor().getStart();
        case "BottomBar_Mid": return defaultColors.getThemeColors().getBottomBarColor().getMid();
        case "BottomBar_End": return defaultColors.getThemeColors().getBottomBarColor().getEnd();
        case "Main_Background_Start": return defaultColors.getThemeColors().getMainBackground().getStart();
        case "Main_Background_Mid": return defaultColors.getThemeColors().getMainBackground().getMid();
        case "Main_Background_End": return defaultColors.getThemeColors().getMainBackground().getEnd();
        // UserText_Color maps to getUseBubbleTextColor, the same getter setTheme reads for this
        // key.
        case "UserText_Color": return defaultColors.getThemeColors().getUseBubbleTextColor();
        case "Set_UserText_background_Color_Start": return defaultColors.getThemeColors().getUserBubbleBackgroundColor().getStart();
        case "Set_UserText_background_Color_End": return defaultColors.getThemeColors().getUserBubbleBackgroundColor().getEnd();
        case "BotText_Color": return defaultColors.getThemeColors().getBotBubbleTextColor();
        // Bot bubble start and end map to ChatBubble_ keys, while the user bubble uses
        // Set_UserText_ keys. Both lead to a start and end getter pair.
        case "ChatBubble_Start_Color": return defaultColors.getThemeColors().getBotBubbleBackgroundColor().getStart();
        case "ChatBubble_End_Color": return defaultColors.getThemeColors().getBotBubbleBackgroundColor().getEnd();
        case "Input_Background_Color": return defaultColors.getThemeColors().getInputBackgroundColor();
        case "Input_Text_Color": return defaultColors.getThemeColors().getInputTextColor();
        case "Input_Hint_Color": return defaultColors.getThemeColors().getInputHintColor();
        case "Titles_Text_Color": return defaultColors.getThemeColors().getTitlesColor();
        case "SubTitles_Text_Color": return defaultColors.getThemeColors().getSubtitlesColor();
        case "SubButtons_Color": return defaultColors.getThemeColors().getSubButtonsColor();
        case "Mic_Icon_Color": return defaultColors.getThemeColors().getMicColors().getIconColor();
        case "Mic_Background_Color": return defaultColors.getThemeColors().getMicColors().getBackgroundColor();
        case "Menu_Title_Color": return defaultColors.getThemeColors().getCardColors().getMenuTitleColor();
        // This key and Menu_Background_Color on the next line both return getMenuBackgroundColor,
        // so either name yields the same value.
        case "Menu_Card_Background_Color": return defaultColors.getThemeColors().getCardColors().getMenuBackgroundColor();
        case "Menu_Background_Color": return defaultColors.getThemeColors().getCardColors().getMenuBackgroundColor();
        case "Carousel_Image_Background_Color": return defaultColors.getThemeColors().getCardColors().getCarouselImageBackgroundColor();
        case "Cards_Buttons_Background": return defaultColors.getThemeColors().getCardColors().getCarouselButtonsBackground();
        case "Cards_Buttons_Color": return defaultColors.getThemeColors().getCardColors().getCarouselButtonsColor();
        case "Cards_Title_Color": return defaultColors.getThemeColors().getCardColors().getCarouselTitleColor();
        case "Splash_title_Text_Color": return defaultColors.getThemeColors().getSplashScreenColors().getTitleColors();
        case "Splash_Start_Text_Color": return defaultColors.getThemeColors().getSplashScreenColors().getStartButtonTextColor();
        // Splash image URLs and the header fields are looked up like colours, because the method
        // returns any string field, not only colour codes.
        case "Splash_Image_Url": return defaultColors.getThemeColors().getSplashScreenColors().getImageUrl();
        case "Splash_Image_Url_Ar": return defaultColors.getThemeColors().getSplashScreenColors().getImageUrlAr();
        case "Splash_Start_Stork_Color": return defaultColors.getThemeColors().getSplashScreenColors().getStartButtonStorkColor();
        // Splash background stops live one bean deeper, under getBackgroundColor, and use the
        // StartColor, MidColor and EndColor getters.
        case "Splash_Background_Start_Color": return defaultColors.getThemeColors().getSplashScreenColors().getBackgroundColor().getStartColor();
        case "Splash_Background_Mid_Color": return defaultColors.getThemeColors().getSplashScreenColors().getBackgroundColor().getMidColor();
        case "Splash_Background_End_Color": return defaultColors.getThemeColors().getSplashScreenColors().getBackgroundColor().getEndColor();
        // Font keys map to the six font colour getters: Arabic and English each have Light,
        // Regular and Bold.
        case "Font_Arabic_Light":return defaultColors.getThemeColors().getFonts().getArabicLight();
        case "Font_Arabic_Regular":return defaultColors.getThemeColors().getFonts().getArabicRegular();
        case "Font_Arabic_Bold":return defaultColors.getThemeColors().getFonts().getArabicBold();
        case "Font_English_Light":return defaultColors.getThemeColors().getFonts().getEnglishLight();
        case "Font_English_Regular":return defaultColors.getThemeColors().getFonts().getEnglishRegular();
        case "Font_English_Bold":return defaultColors.getThemeColors().getFonts().getEnglishBold();
        case "Choices_Stork_Color":return defaultColors.getThemeColors().getChoicesColor().getStorkColor();
        case "Choices_Text_Color":return defaultColors.getThemeColors().getChoicesColor().getTextColor();
        case "Header_ImageUrl":return defaultColors.getThemeColors().getHeaderBean().getImageUrl();
        case "Header_Title":return defaultColors.getThemeColors().getHeaderBean().getTitle();
        case "Header_Body":return defaultColors.getThemeColors().getHeaderBean().getBody();
        case "Header_ImageUrl_Ar":return defaultColors.getThemeColors().getHeaderBean().getImageUrlAr();
        case "Header_Title_Ar":return defaultColors.getThemeColors().getHeaderBean().getTitleAr();
        case "Header_Body_Ar":return defaultColors.getThemeColors().getHeaderBean().getBodyAr();
        // Only keys without a case reach this line. Matching is exact, so a key such as
        // ToolBar_start, which differs from ToolBar_Start only in case, returns this fixed string
        // instead of the toolbar default.
        default: return "#ffffff";

    }

    }

}

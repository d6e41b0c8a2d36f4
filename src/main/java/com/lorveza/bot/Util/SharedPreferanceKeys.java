/*
 * String keys for stored appearance and branding settings: colours for the status bar, toolbar,
 * bottom bar, bubbles, inputs, splash, choices, menu and cards, plus splash and header text and
 * images, and font names. A value is saved and read back under these exact strings. Renaming a
 * constant is harmless, but changing its string leaves earlier saved values unreachable.
 */
package com.lorveza.bot.Util;

/**
 * Shared preferences keys.
 */
public interface SharedPreferanceKeys {


    public String ColorsMainKey = "Lorveza_Colors";
    /**
     * The string values follow no single pattern, since some begin with Set_ and the casing
     * varies, so use the constants rather than building keys from parts.
     */
    public String StatusBarColorKey = "StatusBar_Color";
    public String ToolBarColorStartKey = "ToolBar_Start";
    public String ToolBarColorMidKey = "ToolBar_Mid";
    public String ToolBarColorEndKey = "ToolBar_End";
    public String MicIconColorKey = "Mic_Icon_Color";
    public String MicBackgroundColorKey = "Mic_Background_Color";
    public String BottomBarColorStartKey = "BottomBar_Start";
    public String BottomBarColorMidKey = "BottomBar_Mid";
    public String BottomBarColorEndKey = "BottomBar_End";
    public String ToolbarLogoKey = "Set_Toolbar_Logo";

    /**
     * The constant names say bubble, but the strings say UserText or ChatBubble; the string is
     * what the value is stored under.
     */
    public String UserBubbleBackgroundStartKey = "Set_UserText_background_Color_Start";
    public String UserBubbleBackgroundEndKey = "Set_UserText_background_Color_End";
    public String UserBubbleTextColorKey = "UserText_Color";

    public String BotBubbleBackgroundStartKey = "ChatBubble_Start_Color";
    public String BotBubbleBackgroundEndKey = "ChatBubble_End_Color";
    public String BotBubbleTextColorKey = "BotText_Color";
    public String BotBubbleIconKey = "ChatBubble_Logo";


    public String TitlesColorKey = "Titles_Text_Color";
    public String SubTitlesColorKey = "SubTitles_Text_Color";
    public String InputTextKey = "Input_Text_Color";
    public String InputHintKey = "Input_Hint_Color";
    public String InputBackgroundKey = "Input_Background_Color";
    public String SubButtonsColorKey = "SubButtons_Color";
    public String MainColorKey = "Main_Color";

    public String MainBackgroundStartKey = "Main_Background_Start";
    public String MainBackgroundMidKey = "Main_Background_Mid";
    public String MainBackgroundEndKey = "Main_Background_End";

    public String SplashBackgroundStartColor = "Splash_Background_Start_Color";
    public String SplashBackgroundMidColor = "Splash_Background_Mid_Color";
    public String SplashBackgroundOneColor = "Splash_Background_One_Color";
    public String SplashBackgroundEndColor = "Splash_Background_End_Color";
    public String SplashStartTextColor = "Splash_Start_Text_Color";
    public String SplashtitleTextColor = "Splash_title_Text_Color";
    /**
     * Stork is the spelling used in both the name and the value, the same as the stork parameter
     * in ShapesColorEditor.
     */
    public String SplashStartStorkColor = "Splash_Start_Stork_Color";


    public String ChoicesTextColor = "Choices_Text_Color";
    public String ChoicesStorkColor = "Choices_Stork_Color";

    public String MenuBackgroundColor = "Menu_Background_Color";
    public String MenuTitleColor = "Menu_Title_Color";
    public String MenuCardBackgroundColor = "Menu_Card_Background_Color";
    public String MenuIconsColorKey = "Menu_Icons_Colors";

    public String CarouselImageBackgroundColor = "Carousel_Image_Background_Color";
    /**
     * These three constants say Carousel, but their strings begin with Cards_, while the first key
     * in the group begins with Carousel_.
     */
    public String CarouselTitleColor = "Cards_Title_Color";
    public String CarouselButtonsColor = "Cards_Buttons_Color";
    public String CarouselButtonsBackgroundColor = "Cards_Buttons_Background";

    /**
     * Each key ending in Ar is the counterpart of the key with the same name without that suffix
     * and is stored as its own entry.
     */
    public String SplashImageUrl = "Splash_Image_Url";
    public String SplashImageUrlAr = "Splash_Image_Url_Ar";
    public String HeaderTitle = "Header_Title";
    public String HeaderTitleAr = "Header_Title_Ar";
    public String HeaderBody = "Header_Body";
    public String HeaderBodyAr = "Header_Body_Ar";
    public String HeaderImageUrl = "Header_ImageUrl";
    public String HeaderImageUrlAr = "Header_ImageUrl_Ar";
    /**
     * There are six font keys: light, regular and bold, for English and for Arabic.
     */
    public String FontEnglishLight = "Font_English_Light";
    public String FontEnglishRegular = "Font_English_Regular";
    public String FontEnglishBold = "Font_English_Bold";
    public String FontArabicLight = "Font_Arabic_Light";
    public String FontArabicRegular = "Font_Arabic_Regular";
    public String FontArabicBold = "Font_Arabic_Bold";



}

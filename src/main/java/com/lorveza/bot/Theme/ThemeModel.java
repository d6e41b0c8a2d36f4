/*
 * Holds the configuration for a chat screen's look and behaviour as a tree of mutable beans, with
 * every value written and read through getters and setters. The outer model keeps behaviour flags,
 * an input mode and a back-press choice, and derives whether auto-listening is on from three of
 * them. Colours, header texts, splash settings and font names live under a ColorsBean, which has
 * its own nested beans. Some nested getters create their bean the first time they are read, so
 * they never return null. Others return null until a setter runs, so the order of calls decides
 * whether a caller sees an object. The multi-argument setters create their bean if it is absent
 * and then overwrite its fields in place.
 */
package com.lorveza.bot.Theme;

import java.util.ArrayList;
import java.util.List;

/**
 * Plain mutable holder with no constructor logic, so a new instance starts with the field
 * initialisers below and a null ColorsBean.
 */
public class ThemeModel {

    /**
     * Current input mode; within this class only isAutoListining reads it, and only while
     * SwitchableInputs is true.
     */
    public enum inputStatus {
        voice, keyboard
    }

    /**
     * Values stored in ExitOnBackpress; nothing in this class branches on them, so their effect is
     * decided wherever getExitOnBackpress is read.
     */
    public enum backAction {
        fullExit, exit, back
    }


    /**
     * Defaults for a new model: header, switchable inputs, home button and rating-on-exit off;
     * internet check and auto-listen on. AddMenu has no initialiser, so it also starts false.
     */
    private boolean AddHeader = false;
    private boolean AddMenu;
    /**
     * Stored preference only; isAutoListining may report false even when this is true.
     */
    private boolean AutoListining = true;
    private boolean SwitchableInputs = false;
    private boolean AddHomeButton = false;
    private boolean AddRatingOnExit = false;
    private boolean CheckInternetConnection = true;
    private backAction ExitOnBackpress = backAction.exit;
    /**
     * Starts at voice, so turning SwitchableInputs on keeps the stored auto-listen preference
     * until the status is set to keyboard.
     */
    private inputStatus status = inputStatus.voice;
    /**
     * Stays null until setColors is called, because getColors does no lazy creation; callers must
     * set it or check for null first.
     */
    private ColorsBean Colors;


    public boolean isAddMenu() {
        return AddMenu;
    }

    public void setAddMenu(boolean addMenu) {
        AddMenu = addMenu;
    }

    public boolean isAddHeader() {
        return AddHeader;
    }

    public void setAddHeader(boolean addHeader) {
        AddHeader = addHeader;
    }

    /**
     * Result is the stored AutoListining unless SwitchableInputs is on and the status is keyboard.
     * Example: AutoListining true, SwitchableInputs true, status keyboard gives false; the same
     * with status voice gives true; with SwitchableInputs false the status is ignored and true is
     * returned. If the status was set to null while SwitchableInputs is true, the switch on the
     * null enum throws NullPointerException.
     */
    public boolean isAutoListining() {
        boolean autolisten = AutoListining;
        if (SwitchableInputs) {
            switch (status) {
                // Voice keeps the stored preference, so only keyboard can change the result.
                case voice:
                    autolisten = AutoListining;
                    break;
                case keyboard:
                    autolisten = false;
                    break;
            }
        }
        return autolisten;
    }

    /**
     * Writes only the stored preference; in keyboard mode with switchable inputs the getter still
     * reports false.
     */
    public void setAutoListining(boolean autoListining) {
        AutoListining = autoListining;
    }

    public boolean isSwitchableInputs() {
        return SwitchableInputs;
    }

    /**
     * Toggling this changes what isAutoListining returns without touching AutoListining or the
     * status.
     */
    public void setSwitchableInputs(boolean switchableInputs) {
        SwitchableInputs = switchableInputs;
    }

    public backAction getExitOnBackpress() {
        return ExitOnBackpress;
    }

    public void setExitOnBackpress(backAction exitOnBackpress) {
        ExitOnBackpress = exitOnBackpress;
    }

    public boolean isAddHomeButton() {
        return AddHomeButton;
    }

    public void setAddHomeButton(boolean addHomeButton) {
        AddHomeButton = addHomeButton;
    }

    public boolean isAddRatingOnExit() {
        return AddRatingOnExit;
    }

    public void setAddRatingOnExit(boolean addRatingOnExit) {
        AddRatingOnExit = addRatingOnExit;
    }

    public inputStatus getStatus() {
        return status;
    }

    /**
     * Affects nothing in this class except isAutoListining, and only while SwitchableInputs is
     * true; null is stored as given.
     */
    public void setStatus(inputStatus status) {
        this.status = status;
    }

    public boolean isCheckInternetConnection() {
        return CheckInternetConnection;
    }

    public void setCheckInternetConnection(boolean checkInternetConnection) {
        CheckInternetConnection = checkInternetConnection;
    }

    public ColorsBean getColors() {
        return Colors;
    }

    /**
     * Replaces the whole colour tree by reference; later changes made through an old ColorsBean no
     * longer reach this model.
     */
    public void setColors(ColorsBean colors) {
        Colors = colors;
    }

    /**
     * Colour, text, image and font settings. getHeaderBean, getChoicesColor, getBottomBarColor,
     * getMicColors, getSplashScreenColors and getCardColors create their bean on first read.
     * getToolbarColor, getMainBackground, getUserBubbleBackgroundColor,
     * getBotBubbleBackgroundColor and getFonts return null until a setter has run.
     */
    public static class ColorsBean {


        private String StatusbarColor;
        private String MainColor;
        private String InputBackgroundColor;
        private String InputTextColor;
        private String InputHintColor;
        /**
         * The two input icon colours are the only String fields here with a non-null starting
         * value; every other colour string starts null and has no fallback.
         */
        private String InputMicColor = "#ffffff";
        private String InputKeyboardColor = "#ffffff";
        /**
         * These two bubble beans are created only by their string setters or by passing a bean in.
         */
        private UserBubbleBackgroundColorBean UserBubbleBackgroundColor;
        private BotBubbleBackgroundColorBean BotBubbleBackgroundColor;
        private String UserBubbleTextColor;
        private String BotBubbleTextColor;
        private String MenuBubbleIconsColor;
        private MicColorsBean MicColors;
        private SplashScreenColorsBean SplashScreenColors;
        private MainBackgroundBean MainBackground;
        private String titlesColor;
        private String SubtitlesColor;
        private String SubButtonsColor;
        private String BotbubbleIcon;
       /**
        * Created on the first getCardColors call if still null.
        */
       private  CardColorsBean CardColors;
        private String Toolbarlogo;
        /**
         * Null until one of the three setToolbarColor overloads runs.
         */
        private ToolbarColorBean ToolbarColor;
        /**
         * Created lazily by getHeaderBean and by both string-based header setters, so header texts
         * can be written in either order.
         */
        private HeaderBean headerBean;
        private ChoicesColorBean choicesColor;
        /**
         * Null stops are filled with fixed defaults by getBottomBarColor rather than at
         * construction.
         */
        private BottomBarColorBean BottomBarColor;
        /**
         * Null until some setFonts overload runs; getFonts does not create it.
         */
        private FontBean fonts;

        public String getToolbarlogo() {
            return Toolbarlogo;
        }

        public void setToolbarlogo(String toolbarlogo) {
            Toolbarlogo = toolbarlogo;
        }

        public String getBotbubbleIcon() {
            return BotbubbleIcon;
        }

        public void setBotbubbleIcon(String botbubbleIcon) {
            BotbubbleIcon = botbubbleIcon;
        }


        /**
         * Card and carousel colours, all null until set, plus one flag; a ColorsBean creates this
         * lazily in getCardColors.
         */
        public static class CardColorsBean {
            private String menuBackgroundColor;
            private String menuTitleColor;
            private String menuCardBackground;
            private String carouselButtonsColor;
            private String carouselImageBackgroundColor;
            private String carouselButtonsBackground;
            private String carouselTitleColor;
            /**
             * False by default; nothing in this class reads it.
             */
            private boolean inListMenuCards = false;

            public String getMenuBackgroundColor() {
                return menuBackgroundColor;
            }

            public void setMenuBackgroundColor(String menuBackgroundColor) {
                this.menuBackgroundColor = menuBackgroundColor;
            }

            public String getMenuTitleColor() {
                return menuTitleColor;
            }

            public void setMenuTitleColor(String menuTitleColor) {
                this.menuTitleColor = menuTitleColor;
            }

            public String getMenuCardBackground() {
                return menuCardBackground;
            }

            public void setMenuCardBackground(String menuCardBackground) {
                this.menuCardBackground = menuCardBackground;
            }

            public String getCarouselButtonsColor() {
                return carouselButtonsColor;
            }

            public void setCarouselButtonsColor(String carouselButtonsColor) {
                this.carouselButtonsColor = carouselButtonsColor;
            }

            public String getCarouselImageBackgroundColor() {
                return carouselImageBackgroundColor;
            }

            public void setCarouselImageBackgroundColor(String carouselImageBackgroundColor) {
                this.carouselImageBackgroundColor = carouselImageBackgroundColor;
            }

            public String getCarouselButtonsBackground() {
                return carouselButtonsBackground;
            }

            public void setCarouselButtonsBackground(String carouselButtonsBackground) {
                this.carouselButtonsBackground = carouselButtonsBackground;
            }

            public String getCarouselTitleColor() {
                return carouselTitleColor;
            }

            public void setCarouselTitleColor(String carouselTitleColor) {
                this.carouselTitleColor = carouselTitleColor;
            }

            public boolean isInListMenuCards() {
                return inListMenuCards;
            }

            public void setInListMenuCards(boolean inListMenuCards) {
                this.inListMenuCards = inListMenuCards;
            }
        }

        /**
         * Three stops for the toolbar plus smallLogo. None of the setToolbarColor overloads on
         * ColorsBean writes smallLogo, so it keeps its starting empty string until set directly.
         */
        public static class ToolbarColorBean {
            private String start, mid, end;
            private String smallLogo = "";

            public String getStart() {
                return start;
            }

            public void setStart(String start) {
                this.start = start;
            }

            public String getMid() {
                return mid;
            }

            public void setMid(String mid) {
                this.mid = mid;
            }

            public String getEnd() {
                return end;
            }

            public void setEnd(String end) {
                this.end = end;
            }

            public String getSmallLogo() {
                return smallLogo;
            }

            public void setSmallLogo(String smallLogo) {
                this.smallLogo = smallLogo;
            }
        }

        /**
         * Two parallel sets of header texts and images, plain and Ar-suffixed. setHeaderBean with
         * three strings writes only the plain set and setHeaderBeanAr writes only the Ar set, so
         * each call leaves the other set as it was.
         */
        public static class HeaderBean {
            private String imageUrl;
            private String imageUrlAr;
            private String body;
            private String title;
            private String titleAr;
            private String bodyAr;

            public String getImageUrl() {
                return imageUrl;
            }

            public void setImageUrl(String imageUrl) {
                this.imageUrl = imageUrl;
            }

            public String getImageUrlAr() {
                return imageUrlAr;
            }

            public void setImageUrlAr(String imageUrlAr) {
                this.imageUrlAr = imageUrlAr;
            }

            public String getBody() {
                return body;
            }

            public void setBody(String body) {
                this.body = body;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getTitleAr() {
                return titleAr;
            }

            public void setTitleAr(String titleAr) {
                this.titleAr = titleAr;
            }

            public String getBodyAr() {
                return bodyAr;
            }

            public void setBodyAr(String bodyAr) {
                this.bodyAr = bodyAr;
            }
        }

        /**
         * May return null; unlike the bottom bar getter, it supplies no defaults.
         */
        public ToolbarColorBean getToolbarColor() {
            return ToolbarColor;
        }

        /**
         * Creates the bean on first use and then overwrites the three stops in place, so smallLogo
         * and any reference callers already hold to the bean are kept. Null arguments are stored
         * as null.
         */
        public void setToolbarColor(String start, String mid, String end) {
            if (ToolbarColor == null)
                ToolbarColor = new ToolbarColorBean();
            ToolbarColor.setStart(start);
            ToolbarColor.setMid(mid);
            ToolbarColor.setEnd(end);
        }

        /**
         * Writes one value to all three stops, so afterwards start, mid and end are equal.
         */
        public void setToolbarColor(String color) {
            if (ToolbarColor == null)
                ToolbarColor = new ToolbarColorBean();
            ToolbarColor.setStart(color);
            ToolbarColor.setMid(color);
            ToolbarColor.setEnd(color);
        }

        /**
         * Replaces the reference; passing null clears it, and a later string overload then builds
         * a fresh bean whose smallLogo is back to its starting value.
         */
        public void setToolbarColor(ToolbarColorBean toolbarColor) {
            ToolbarColor = toolbarColor;
        }

        /**
         * Never returns null: a missing header bean is created empty here and kept, so later reads
         * return the same instance.
         */
        public HeaderBean getHeaderBean() {
            if (headerBean == null)
                headerBean = new HeaderBean();
            return headerBean;
        }

        /**
         * Null is accepted; the next getHeaderBean call replaces it with a new empty bean.
         */
        public void setHeaderBean(HeaderBean headerBean) {
            this.headerBean = headerBean;
        }

        /**
         * Parameters arrive as title, body, image; only the three plain fields are written and the
         * Ar fields are untouched.
         */
        public void setHeaderBean(String title, String body, String image) {
            if (headerBean == null)
                headerBean = new HeaderBean();
            headerBean.setImageUrl(image);
            headerBean.setTitle(title);
            headerBean.setBody(body);
        }

        /**
         * Ar counterpart of the method above; the plain title, body and image stay as they were.
         */
        public void setHeaderBeanAr(String title, String body, String image) {
            if (headerBean == null)
                headerBean = new HeaderBean();
            headerBean.setImageUrlAr(image);
            headerBean.setTitleAr(title);
            headerBean.setBodyAr(body);
        }

        /**
         * Holds no defaults of its own; ColorsBean.getBottomBarColor fills its null stops.
         */
        public static class BottomBarColorBean {
            private String start, mid, end;

            public String getStart() {
                return start;
            }

            public void setStart(String start) {
                this.start = start;
            }

            public String getMid() {
                return mid;
            }

            public void setMid(String mid) {
                this.mid = mid;
            }

            public String getEnd() {
                return end;
            }

            public void setEnd(String end) {
                this.end = end;
            }
        }

        /**
         * Never returns null; the bean is created on first read and reused afterwards.
         */
        public ChoicesColorBean getChoicesColor() {
            if (choicesColor == null)
                choicesColor = new ChoicesColorBean();
            return choicesColor;
        }

        public void setChoicesColor(ChoicesColorBean choicesColor) {
            this.choicesColor = choicesColor;
        }

        /**
         * The first argument is the stork colour and the second the text colour; the bean is
         * created if absent and both fields are overwritten, null included.
         */
        public void setChoicesColor(String storkColor, String textColor) {
            if (choicesColor == null)
                choicesColor = new ChoicesColorBean();
            choicesColor.setTextColor(textColor);
            choicesColor.setStorkColor(storkColor);
        }

        /**
         * Stork and text colour for choice items, both null until set.
         */
        public static class ChoicesColorBean {
            private String storkColor;
            private String textColor;

            public String getStorkColor() {
                return storkColor;
            }

            public void setStorkColor(String storkColor) {
                this.storkColor = storkColor;
            }

            public String getTextColor() {
                return textColor;
            }

            public void setTextColor(String textColor) {
                this.textColor = textColor;
            }
        }

        /**
         * Creates the bean if absent, then replaces each null stop with its own fixed default,
         * checking each stop on its own. Example: after setBottomBarColor("a", null, "c") this
         * returns start "a", mid replaced by its default and end "c". The defaults are written
         * into the stored bean, so they remain after this call. Empty strings are not replaced;
         * only null is.
         */
        public BottomBarColorBean getBottomBarColor() {
            if (BottomBarColor == null)
                BottomBarColor = new BottomBarColorBean();
            if (BottomBarColor.getStart() == null)
                BottomBarColor.setStart("#00c0ceed");
            if (BottomBarColor.getMid() == null)
                BottomBarColor.setMid("#80c0ceed");
            if (BottomBarColor.getEnd() == null)
                BottomBarColor.setEnd("#c0ceed");
            return BottomBarColor;
        }

        /**
         * Stores all three values as given, null included; a null stop is turned into its default
         * on the next getBottomBarColor call.
         */
        public void setBottomBarColor(String start, String mid, String end) {
            if (BottomBarColor == null)
                BottomBarColor = new BottomBarColorBean();
            BottomBarColor.setStart(start);
            BottomBarColor.setMid(mid);
            BottomBarColor.setEnd(end);
        }

        /**
         * Writes one value to all three stops.
         */
        public void setBottomBarColor(String color) {
            if (BottomBarColor == null)
                BottomBarColor = new BottomBarColorBean();
            BottomBarColor.setStart(color);
            BottomBarColor.setMid(color);
            BottomBarColor.setEnd(color);
        }

        /**
         * Replaces the reference; with null, the next getBottomBarColor builds a new bean and
         * fills every stop with defaults.
         */
        public void setBottomBarColor(BottomBarColorBean bottomBarColor) {
            BottomBarColor = bottomBarColor;
        }

        /**
         * Returns null until one of the setFonts overloads has run.
         */
        public FontBean getFonts() {
            return fonts;
        }

        public void setFonts(FontBean fonts) {
            this.fonts = fonts;
        }

        /**
         * Creates the font bean if absent and writes one slot chosen by fontType; the name is
         * stored as given, even null or empty, unlike the six-argument overload. A null fontType
         * throws NullPointerException from the switch.
         */
        public void setFonts(FontTypes fontType, String fontTypeName) {
            if (fonts == null)
                fonts = new FontBean();
            // Each FontTypes constant maps to one FontBean setter; a constant with no case here
            // would fall through the switch and write nothing.
            switch (fontType) {
                case Arabic_Light:
                    fonts.setArabicLight(fontTypeName);
                    break;
                case Arabic_Regular:
                    fonts.setArabicRegular(fontTypeName);
                    break;
                case Arabic_Bold:
                    fonts.setArabicBold(fontTypeName);
                    break;
                case English_Light:
                    fonts.setEnglishLight(fontTypeName);
                    break;
                case English_Regular:
                    fonts.setEnglishRegular(fontTypeName);
                    break;
                case English_Bold:
                    fonts.setEnglishBold(fontTypeName);
                    break;
            }
        }

        /**
         * Creates the font bean if absent and writes only the arguments that are neither null nor
         * empty, so the slots they would fill keep their earlier values. Example: setFonts(null,
         * "R", "", null, null, null) changes only ArabicRegular. A slot therefore cannot be
         * cleared through this overload.
         */
        public void setFonts(String ArabicLight, String ArabicRegular,
                             String ArabicBold, String EnglishLight, String EnglishRegular,
                             String EnglishBold) {
            if (fonts == null)
                fonts = new FontBean();
            if (ArabicLight != null && !ArabicLight.isEmpty())
                fonts.setArabicLight(ArabicLight);
            if (ArabicRegular != null && !ArabicRegular.isEmpty())
                fonts.setArabicRegular(ArabicRegular);
            if (ArabicBold != null && !ArabicBold.isEmpty())
                fonts.setArabicBold(ArabicBold);
            if (EnglishLight != null && !EnglishLight.isEmpty())
                fonts.setEnglishLight(EnglishLight);
            if (EnglishRegular != null && !EnglishRegular.isEmpty())
                fonts.setEnglishRegular(EnglishRegular);
            if (EnglishBold != null && !EnglishBold.isEmpty())
                fonts.setEnglishBold(EnglishBold);
        }

        public String getStatusbarColor() {
            return StatusbarColor;
        }

        public void setStatusbarColor(String statusbarColor) {
            StatusbarColor = statusbarColor;
        }

        public String getMainColor() {
            return MainColor;
        }

        public void setMainColor(String mainColor) {
            MainColor = mainColor;
        }

        public String getInputBackgroundColor() {
            return InputBackgroundColor;
        }

        public void setInputBackgroundColor(String inputBackgroundColor) {
            InputBackgroundColor = inputBackgroundColor;
        }

        public String getInputTextColor() {
            return InputTextColor;
        }

        public void setInputTextColor(String inputTextColor) {
            InputTextColor = inputTextColor;
        }

        public String getInputHintColor() {
            return InputHintColor;
        }

        public void setInputHintColor(String inputHintColor) {
            InputHintColor = inputHintColor;
        }

        /**
         * Null until one of the setUserBubbleBackgroundColor overloads runs.
         */
        public UserBubbleBackgroundColorBean getUserBubbleBackgroundColor() {
            return UserBubbleBackgroundColor;
        }

        /**
         * The value passed as stat becomes start and the value passed as mid becomes end; the bean
         * has no mid stop.
         */
        public void setUserBubbleBackgroundColor(String stat, String mid) {
            if (UserBubbleBackgroundColor == null)
                UserBubbleBackgroundColor = new UserBubbleBackgroundColorBean();
            UserBubbleBackgroundColor.setStart(stat);
            UserBubbleBackgroundColor.setEnd(mid);
        }

        /**
         * Writes the one colour to both start and end.
         */
        public void setUserBubbleBackgroundColor(String stat) {
            if (UserBubbleBackgroundColor == null)
                UserBubbleBackgroundColor = new UserBubbleBackgroundColorBean();
            UserBubbleBackgroundColor.setStart(stat);
            UserBubbleBackgroundColor.setEnd(stat);
        }

        public void setUserBubbleBackgroundColor(UserBubbleBackgroundColorBean userBubbleBackgroundColor) {
            UserBubbleBackgroundColor = userBubbleBackgroundColor;
        }

        /**
         * Null until one of the setBotBubbleBackgroundColor overloads runs.
         */
        public BotBubbleBackgroundColorBean getBotBubbleBackgroundColor() {
            return BotBubbleBackgroundColor;
        }

        /**
         * As for the user bubble, stat becomes start and mid becomes end.
         */
        public void setBotBubbleBackgroundColor(String stat, String mid) {
            if (BotBubbleBackgroundColor == null)
                BotBubbleBackgroundColor = new BotBubbleBackgroundColorBean();
            BotBubbleBackgroundColor.setStart(stat);
            BotBubbleBackgroundColor.setEnd(mid);
        }

        /**
         * Writes the one colour to both start and end.
         */
        public void setBotBubbleBackgroundColor(String stat) {
            if (BotBubbleBackgroundColor == null)
                BotBubbleBackgroundColor = new BotBubbleBackgroundColorBean();
            BotBubbleBackgroundColor.setStart(stat);
            BotBubbleBackgroundColor.setEnd(stat);
        }

        public void setBotBubbleBackgroundColor(BotBubbleBackgroundColorBean botBubbleBackgroundColor) {
            BotBubbleBackgroundColor = botBubbleBackgroundColor;
        }

        /**
         * Returns the value stored by setUserBubbleTextColor.
         */
        public String getUseBubbleTextColor() {
            return UserBubbleTextColor;
        }

        public void setUserBubbleTextColor(String userBubbleTextColor) {
            UserBubbleTextColor = userBubbleTextColor;
        }

        public String getBotBubbleTextColor() {
            return BotBubbleTextColor;
        }

        public void setBotBubbleTextColor(String botBubbleTextColor) {
            BotBubbleTextColor = botBubbleTextColor;
        }

        public String getMenuBubbleIconsColor() {
            return MenuBubbleIconsColor;
        }

        public void setMenuBubbleIconsColor(String menuBubbleIconsColor) {
            MenuBubbleIconsColor = menuBubbleIconsColor;
        }

        /**
         * Never returns null; an empty MicColorsBean is created on first read and reused.
         */
        public MicColorsBean getMicColors() {
            if (MicColors == null)
                MicColors = new MicColorsBean();
            return MicColors;
        }

        public void setMicColors(MicColorsBean micColors) {
            MicColors = micColors;
        }

        /**
         * Null until one of the setMainBackground overloads runs.
         */
        public MainBackgroundBean getMainBackground() {
            return MainBackground;
        }

        /**
         * Creates the bean if absent and overwrites all three stops in place, null values
         * included.
         */
        public void setMainBackground(String start, String mid, String end) {
            if (MainBackground == null)
                MainBackground = new MainBackgroundBean();
            MainBackground.setStart(start);
            MainBackground.setMid(mid);
            MainBackground.setEnd(end);
        }

        /**
         * Writes one value to all three stops.
         */
        public void setMainBackground(String color) {
            if (MainBackground == null)
                MainBackground = new MainBackgroundBean();
            MainBackground.setStart(color);
            MainBackground.setMid(color);
            MainBackground.setEnd(color);
        }

        public void setMainBackground(MainBackgroundBean mainBackground) {
            MainBackground = mainBackground;
        }

        /**
         * Never returns null; created on first read, so splash fields can be set through it
         * without a prior setter.
         */
        public SplashScreenColorsBean getSplashScreenColors() {
            if (SplashScreenColors == null)
                SplashScreenColors = new SplashScreenColorsBean();
            return SplashScreenColors;
        }

        public void setSplashScreenColors(SplashScreenColorsBean splashScreenColors) {
            SplashScreenColors = splashScreenColors;
        }

        public String getTitlesColor() {
            return titlesColor;
        }

        public void setTitlesColor(String titlesColor) {
            this.titlesColor = titlesColor;
        }

        public String getSubtitlesColor() {
            return SubtitlesColor;
        }

        public void setSubtitlesColor(String subtitlesColor) {
            SubtitlesColor = subtitlesColor;
        }

        public String getSubButtonsColor() {
            return SubButtonsColor;
        }

        public void setSubButtonsColor(String subButtonsColor) {
            SubButtonsColor = subButtonsColor;
        }

        /**
         * Returns the starting default until set; setting null makes this return null, since there
         * is no fallback.
         */
        public String getInputMicColor() {
            return InputMicColor;
        }

        public void setInputMicColor(String inputMicColor) {
            InputMicColor = inputMicColor;
        }

        public String getInputKeyboardColor() {
            return InputKeyboardColor;
        }

        public void setInputKeyboardColor(String inputKeyboardColor) {
            InputKeyboardColor = inputKeyboardColor;
        }

        /**
         * Never returns null; created on first read and reused afterwards.
         */
        public CardColorsBean getCardColors() {
            if (CardColors==null)
                CardColors=new CardColorsBean();
            return CardColors;
        }

        public void setCardColors(CardColorsBean cardColors) {
            CardColors = cardColors;
        }

        /**
         * Splash settings: plain and Ar-suffixed title texts and image URLs, start button text and
         * colours, a lazily created background, an animation flag and a list of background colour
         * sets.
         */
        public static class SplashScreenColorsBean {
            private String titleColors;
            private String titleTextOne;
            private String titleTextTwo;
            private String titleTextThree;
            /**
             * Created on first read or by a string setter; a bean set directly may be null until
             * the next read.
             */
            private BackgroundColorsBean backgroundColor;
            private String startButtonText;
            private String startButtonStorkColor;
            private String startButtonTextColor;
            private String imageUrl;
            private String imageUrlAr;
            private String titleTextOneAr;
            private String titleTextTwoAr;
            private String titleTextThreeAr;
            /**
             * False by default; this class reads it nowhere.
             */
            private boolean animateSplashBackground = false;
            /**
             * Created empty on the first getColorsList call.
             */
            private List<BackgroundColorModel> colorsList;

            public String getImageUrl() {
                return imageUrl;
            }

            public void setImageUrl(String imageUrl) {
                this.imageUrl = imageUrl;
            }

            public String getImageUrlAr() {
                return imageUrlAr;
            }

            public void setImageUrlAr(String imageUrlAr) {
                this.imageUrlAr = imageUrlAr;
            }

            /**
             * Never returns null; a missing background is created with null stops and kept.
             */
            public BackgroundColorsBean getBackgroundColor() {
                if (backgroundColor == null)
                    backgroundColor = new BackgroundColorsBean();
                return backgroundColor;
            }

            /**
             * Creates the background bean if absent and writes the three stops in place.
             */
            public void setBackgroundColor(String start, String mid, String end) {
                if (backgroundColor == null)
                    backgroundColor = new BackgroundColorsBean();
                backgroundColor.setStartColor(start);
                backgroundColor.setMidColor(mid);
                backgroundColor.setEndColor(end);
            }

            /**
             * Writes one value to all three stops.
             */
            public void setBackgroundColor(String color) {
                if (backgroundColor == null)
                    backgroundColor = new BackgroundColorsBean();
                backgroundColor.setStartColor(color);
                backgroundColor.setMidColor(color);
                backgroundColor.setEndColor(color);
            }

            /**
             * Replaces the reference; null is accepted and the next getBackgroundColor creates an
             * empty bean.
             */
            public void setBackgroundColor(BackgroundColorsBean backgroundColor) {
                this.backgroundColor = backgroundColor;
            }

            public String getStartButtonStorkColor() {
                return startButtonStorkColor;
            }

            public void setStartButtonStorkColor(String startButtonStorkColor) {
                this.startButtonStorkColor = startButtonStorkColor;
            }

            public String getStartButtonText() {
                return startButtonText;
            }

            public void setStartButtonText(String startButtonText) {
                this.startButtonText = startButtonText;
            }

            public String getStartButtonTextColor() {
                return startButtonTextColor;
            }

            public void setStartButtonTextColor(String startButtonTextColor) {
                this.startButtonTextColor = startButtonTextColor;
            }

            public String getTitleTextOneAr() {
                return titleTextOneAr;
            }

            public void setTitleTextOneAr(String titleTextOneAr) {
                this.titleTextOneAr = titleTextOneAr;
            }

            public String getTitleTextTwoAr() {
                return titleTextTwoAr;
            }

            public void setTitleTextTwoAr(String titleTextTwoAr) {
                this.titleTextTwoAr = titleTextTwoAr;
            }

            public String getTitleTextThreeAr() {
                return titleTextThreeAr;
            }

            public void setTitleTextThreeAr(String titleTextThreeAr) {
                this.titleTextThreeAr = titleTextThreeAr;
            }

            /**
             * Three stops for the splash background; the same shape as MainBackgroundBean, but
             * with the accessors named StartColor, MidColor and EndColor.
             */
            public static class BackgroundColorsBean {

                private String StartColor;
                private String MidColor;
                private String EndColor;


                public String getStartColor() {
                    return StartColor;
                }

                public void setStartColor(String startColor) {
                    StartColor = startColor;
                }

                public String getMidColor() {
                    return MidColor;
                }

                public void setMidColor(String midColor) {
                    MidColor = midColor;
                }

                public String getEndColor() {
                    return EndColor;
                }

                public void setEndColor(String endColor) {
                    EndColor = endColor;
                }
            }


            public String getTitleColors() {
                return titleColors;
            }

            public void setTitleColors(String titleColors) {
                this.titleColors = titleColors;
            }

            public String getTitleTextOne() {
                return titleTextOne;
            }

            public void setTitleTextOne(String titleTextOne) {
                this.titleTextOne = titleTextOne;
            }

            public String getTitleTextTwo() {
                return titleTextTwo;
            }

            public void setTitleTextTwo(String titleTextTwo) {
                this.titleTextTwo = titleTextTwo;
            }

            public String getTitleTextThree() {
                return titleTextThree;
            }

            public void setTitleTextThree(String titleTextThree) {
                this.titleTextThree = titleTextThree;
            }

            public boolean isAnimateSplashBackground() {
                return animateSplashBackground;
            }

            public void setAnimateSplashBackground(boolean animateSplashBackground) {
                this.animateSplashBackground = animateSplashBackground;
            }
            /**
             * Creates an empty ArrayList on first read and returns the stored list itself, so
             * additions through the returned list persist. Example: getColorsList().add(new
             * BackgroundColorModel(a, b, c)) leaves a list of size one on the next call.
             */
            public List<BackgroundColorModel> getColorsList() {
                if (colorsList == null)
                    colorsList = new ArrayList<>();
                return colorsList;
            }

            /**
             * Stores the given reference, not a copy, so later changes to the caller's list show
             * up here; with null, the next getColorsList replaces it with an empty list.
             */
            public void setColorsList(List<BackgroundColorModel> list) {
                colorsList = list;
            }
        }

        /**
         * Three stops for the main background, all null until set.
         */
        public static class MainBackgroundBean {
            private String start;
            private String mid;
            private String end;

            public String getStart() {
                return start;
            }

            public void setStart(String start) {
                this.start = start;
            }

            public String getMid() {
                return mid;
            }

            public void setMid(String mid) {
                this.mid = mid;
            }

            public String getEnd() {
                return end;
            }

            public void setEnd(String end) {
                this.end = end;
            }
        }

        /**
         * Background and icon colour for the mic, both null until set and separate from
         * InputMicColor.
         */
        public static class MicColorsBean {
            private String backgroundColor;
            private String iconColor;

            public String getBackgroundColor() {
                return backgroundColor;
            }

            public void setBackgroundColor(String backgroundColor) {
                this.backgroundColor = backgroundColor;
            }

            public String getIconColor() {
                return iconColor;
            }

            public void setIconColor(String iconColor) {
                this.iconColor = iconColor;
            }
        }

        /**
         * Two stops for the user bubble background, start and end, both null until set.
         */
        public static class UserBubbleBackgroundColorBean {

            private String start;
            private String end;

            public String getStart() {
                return start;
            }

            public void setStart(String start) {
                this.start = start;
            }

            public String getEnd() {
                return end;
            }

            public void setEnd(String end) {
                this.end = end;
            }
        }

        /**
         * Two stops for the bot bubble background, with the same shape as the user bubble bean.
         */
        public static class BotBubbleBackgroundColorBean {
            private String start;
            private String end;

            public String getStart() {
                return start;
            }

            public void setStart(String start) {
                this.start = start;
            }

            public String getEnd() {
                return end;
            }

            public void setEnd(String end) {
                this.end = end;
            }
        }

        /**
         * One font name slot per FontTypes constant, written by either setFonts overload on
         * ColorsBean.
         */
        public static class FontBean {
            /**
             * All six slots start null.
             */
            private String ArabicRegular, ArabicBold, EnglishRegular, ArabicLight, EnglishLight, EnglishBold;

            public String getArabicRegular() {
                return ArabicRegular;
            }

            public void setArabicRegular(String AFont) {
                this.ArabicRegular = AFont;
            }

            public String getArabicBold() {
                return ArabicBold;
            }

            public void setArabicBold(String AFont) {
                this.ArabicBold = AFont;
            }


            public String getEnglishRegular() {
                return EnglishRegular;
            }

            public void setEnglishRegular(String EFont) {
                this.EnglishRegular = EFont;
            }

            public String getArabicLight() {
                return ArabicLight;
            }

            public void setArabicLight(String ArabicLight) {
                this.ArabicLight = ArabicLight;
            }

            public String getEnglishLight() {
                return EnglishLight;
            }

            public void setEnglishLight(String englishLight) {
                this.EnglishLight = englishLight;
            }

            public String getEnglishBold() {
                return EnglishBold;
            }

            public void setEnglishBold(String EnglishBold) {
                this.EnglishBold = EnglishBold;
            }


        }
    }


    /**
     * Each constant selects exactly one FontBean slot in setFonts(FontTypes, String).
     */
    public enum FontTypes {
        Arabic_Light, Arabic_Regular, Arabic_Bold, English_Light, English_Regular,
        English_Bold,
    }

    /**
     * One entry of the splash colorsList, holding three stops; the setters let an entry be changed
     * after it is added to the list.
     */
    public static class BackgroundColorModel {
        private String StartColor;
        private String MidColor;
        private String EndColor;

        /**
         * The only constructor takes all three stops at once and stores them as given, nulls
         * included.
         */
        public BackgroundColorModel(String StartColor, String MidColor, String EndColor) {
            this.StartColor = StartColor;
            this.MidColor = MidColor;
            this.EndColor = EndColor;
        }

        public String getStartColor() {
            return StartColor;
        }

        public void setStartColor(String startColor) {
            StartColor = startColor;
        }

        public String getMidColor() {
            return MidColor;
        }

        public void setMidColor(String midColor) {
            MidColor = midColor;
        }

        public String getEndColor() {
            return EndColor;
        }

        public void setEndColor(String endColor) {
            EndColor = endColor;
        }
    }
}

/*
 * Persists the chat screen's colors, logos, image resource ids, bot recipient ids, sender id,
 * tokens, conversation language and a first-run flag in one private SharedPreferences file named
 * "Lorveza_Colors". Each setter opens a fresh editor, writes one or more keys and calls apply(),
 * which updates the in-memory values at once and saves to disk in the background. Color setters
 * pass their input through CheckHash, so each stored color starts with "#". The language-specific
 * recipient ids feed the single active "Set_RecipientId" key: storing the pair or switching
 * language copies the matching id into it. Themes are not stored here but handed to the Theme
 * singleton.
 */
package com.lorveza.bot.Others;

import android.content.Context;
import android.content.SharedPreferences;

import com.lorveza.bot.Theme.Theme;
import com.lorveza.bot.Theme.ThemeModel;

public class Options {
    
    /*
     * This class is responsible for holding the view data such as
     * colors and backgrounds, along with the bot ids, tokens and
     * conversation language, in shared preferences
     * */

    private SharedPreferences preferences;
    /**
     * Reassigned by each setter just before it writes, so no setter depends on edits begun by
     * another call.
     */
    private SharedPreferences.Editor editor;
    /**
     * Every key read or written by this class lives in this one private preferences file.
     */
    public Options(Context context) {
        preferences = context.getSharedPreferences("Lorveza_Colors", Context.MODE_PRIVATE);
    }

    /**
     * Saved as "0" for english and "1" for arabic under "Set_Conversation_Language".
     */
    public enum languages {
        arabic,
        english
    }

    /**
     * Writes the same color to the start, mid and end keys, so a reader of the three-stop gradient
     * gets a flat color.
     */
    public void setMainBackground(String mainColor) {
        editor = preferences.edit();
        editor.putString("Main_Background_Start", CheckHash(mainColor));
        editor.putString("Main_Background_Mid", CheckHash(mainColor));
        editor.putString("Main_Background_End", CheckHash(mainColor));
        editor.apply();
    }

    public void setMainBackground(String backgroundStart , String backgroundMid , String backgroundEnd) {
        editor = preferences.edit();

        editor.putString("Main_Background_Start", CheckHash(backgroundStart));
        editor.putString("Main_Background_Mid", CheckHash(backgroundMid));
        editor.putString("Main_Background_End", CheckHash(backgroundEnd));
        editor.apply();
    }

    public void setToolbarBackground(String mainColor) {
        editor = preferences.edit();
        editor.putString("Toolbar_Background_Start", CheckHash(mainColor));
        editor.putString("Toolbar_Background_Mid", CheckHash(mainColor));
        editor.putString("Toolbar_Background_End", CheckHash(mainColor));
        editor.apply();
    }

    public void setToolbarBackground(String backgroundStart , String backgroundMid , String backgroundEnd) {
        editor = preferences.edit();
        editor.putString("Toolbar_Background_Start", CheckHash(backgroundStart));
        editor.putString("Toolbar_Background_Mid", CheckHash(backgroundMid));
        editor.putString("Toolbar_Background_End", CheckHash(backgroundEnd));
        editor.apply();
    }

    public void setMainColor(String mainColor) {
        editor = preferences.edit();
        editor.putString("Main_Color", CheckHash(mainColor));
        editor.apply();
    }

    public void setStatusBarColor(String statusBarColor) {
        editor = preferences.edit();
        editor.putString("StatusBar_Color", CheckHash(statusBarColor));
        editor.apply();
    }

    /**
     * Writes one color to both bubble stops, giving a solid bubble through the same keys the
     * two-color overload uses.
     */
    public void setBotBackgroundColor(String bubbleColor) {
        editor = preferences.edit();
        editor.putString("ChatBubble_Start_Color", CheckHash(bubbleColor));
        editor.putString("ChatBubble_End_Color", CheckHash(bubbleColor));
        editor.apply();
    }

    public void setBotBackgroundColor(String bubbleStartColor , String bubbleEndColor) {
        editor = preferences.edit();
        editor.putString("ChatBubble_Start_Color", CheckHash(bubbleStartColor));
        editor.putString("ChatBubble_End_Color", CheckHash(bubbleEndColor));
        editor.apply();
    }

    public void setBotTextColor(String botTextColor) {
        editor = preferences.edit();
        editor.putString("BotText_Color", CheckHash(botTextColor));
        editor.apply();
    }

    public void setUserTextColor(String textColor) {
        editor = preferences.edit();
        editor.putString("UserText_Color", CheckHash(textColor));
        editor.apply();
    }

    /**
     * Uses a key separate from the "_Start" and "_End" keys of the two-color overload, so neither
     * overload overwrites the other's values.
     */
    public void setUserTextBackgroundColor(String textBackgroundColor) {
        editor = preferences.edit();
        editor.putString("Set_UserText_background_Color", CheckHash(textBackgroundColor));
        editor.apply();
    }

    public void setUserTextBackgroundColor(String textBackgroundStartColor , String textBackgroundEndColor ) {
        editor = preferences.edit();
        editor.putString("Set_UserText_background_Color_Start", CheckHash(textBackgroundStartColor));
        editor.putString("Set_UserText_background_Color_End", CheckHash(textBackgroundEndColor));
        editor.apply();
    }

    public void  setSendButtonColor(String sendButtonColor) {
        editor = preferences.edit();
        editor.putString("SendButton_Color", CheckHash(sendButtonColor));
        editor.apply();
    }
    public void  setSendBackgroundColor(String sendBackgroundColor) {
        editor = preferences.edit();
        editor.putString("SendBackground_Color", CheckHash(sendBackgroundColor));
        editor.apply();
    }

    public void setChatBoxTextColor(String chatboxTextColor) {
        editor = preferences.edit();
        editor.putString("ChatboxText_Color", CheckHash(chatboxTextColor));
        editor.apply();
    }

    /**
     * Stores the raw int resource id; CheckHash is not applied because the value is not a color
     * string.
     */
    public void SetImageRes(int addImageRes) {
        editor = preferences.edit();
        editor.putInt("AddImageRes", addImageRes);
        editor.apply();
    }
    public void setMenuDotsClosedColor(String menuColor){
        editor = preferences.edit();
        editor.putString("Menu_Dots_Closed_Color", CheckHash(menuColor));
        editor.apply();
    }
    public void setMenuDotsOpenedColor(String menuColor){
        editor = preferences.edit();
        editor.putString("Menu_Dots_Opened_Color", CheckHash(menuColor));
        editor.apply();
    }
    public void setTypingDotsColor(String TypingColor) {
        editor = preferences.edit();
        editor.putString("Typing_Dots_color", CheckHash(TypingColor));
        editor.apply();
    }
    public void setMenuCameraColor (String menu_Camera_Icon) {
        editor = preferences.edit();
        editor.putString("Menu_Camera_color", CheckHash(menu_Camera_Icon));
        editor.apply();
    }
    public void setMenuGalleryColor (String menu_Gallery_Icon){
        editor = preferences.edit();
        editor.putString("Menu_gallery_color", CheckHash(menu_Gallery_Icon));
        editor.apply();
    }
    public void setMenuMicColor (String menu_Mic_Icon) {
        editor = preferences.edit();
        editor.putString("Menu_mic_color", CheckHash(menu_Mic_Icon));
        editor.apply();
    }
    public void setMenulocationcolor (String menu_location_Icon) {
        editor = preferences.edit();
        editor.putString("Menu_location_color", CheckHash(menu_location_Icon));
        editor.apply();
    }
    /**
     * The int resource id and the start and end colors of the other overload use different keys,
     * so both can be stored at once.
     */
    public void setSplashBackgroundResource (int ResId) {
        editor = preferences.edit();
        editor.putInt("Set_SplashBackground_Resource_rec", ResId);
        editor.apply();
    }
    public void setSplashBackgroundResource (String SplashColorStart, String SplashColorEnd){
        editor = preferences.edit();
        editor.putString("Set_SplashBackground_Color_Start", CheckHash(SplashColorStart));
        editor.putString("Set_SplashBackground_Color_End", CheckHash(SplashColorEnd));
        editor.apply();
    }
    public void setMicIconColor (String ColorMicIcon) {
        editor = preferences.edit();
        editor.putString("Set_Mic_Icon_Color", CheckHash(ColorMicIcon));
        editor.apply();
    }
    public void setCardTextColor (String ColorCardText) {
        editor = preferences.edit();
        editor.putString("Set_Card_Text_Color", CheckHash(ColorCardText));
        editor.apply();
    }
    public void setChoicesColor (String ColorChoices) {
        editor = preferences.edit();
        editor.putString("Choices_Color", CheckHash(ColorChoices));
        editor.apply();
    }
    public void setMenuCardsTextColor (String ColorMenuCards) {
        editor = preferences.edit();
        editor.putString("Set_MenuCards_Text_Color", CheckHash(ColorMenuCards));
        editor.apply();
    }
    /**
     * Logo values are stored exactly as given, with no "#" prefix added.
     */
    public void setSplashLogo (String splashLogo) {
        editor = preferences.edit();
        editor.putString("Set_Splash_Logo", splashLogo);
        editor.apply();
    }
    public void setToolbarLogo (String toolbarLogo) {
        editor = preferences.edit();
        editor.putString("Set_Toolbar_Logo", toolbarLogo);
        editor.apply();
    }
    public void setChatBubbleLogo (String chatBubbleLogo) {
        editor = preferences.edit();
        editor.putString("ChatBubble_Logo", chatBubbleLogo);
        editor.apply();
    }
    /**
     * Writes only while no sender id is stored, so the first non-empty id sticks. For example, a
     * call with "abc" stores it, and a later call with "xyz" leaves "abc".
     */
    public void setSenderId(String senderId){
        String temp = preferences.getString("Set_Sender_Id", "") ;
        if (temp.equals("")){
            editor = preferences.edit();
            editor.putString("Set_Sender_Id", senderId);
            editor.apply();
        }
    }
    /**
     * An empty id is ignored, which leaves the current active id in place; otherwise the id is
     * stored trimmed.
     */
    public void setRecipientId(String recipientId){
        if (!recipientId.isEmpty()){
            editor = preferences.edit();
            editor.putString("Set_RecipientId", recipientId.trim());
            editor.apply();
        }
    }
    /**
     * Stores both language ids, then copies the one matching the saved conversation language into
     * the active key. A null argument throws on trim().
     */
    public void setRecipientId(String recipientId_ar, String recipientId_en){
        editor = preferences.edit();
        editor.putString("Set_RecipientId_en", recipientId_en.trim());
        editor.putString("Set_RecipientId_ar", recipientId_ar.trim());
        editor.apply();
        languages l = getConversationLanguage();
        if (l == languages.english)
            setRecipientId(recipientId_en);

        else
            setRecipientId(recipientId_ar);
    }
    public String getRecipientId(){
        return preferences.getString("Set_RecipientId", "");
    }
    /**
     * Returns "" when no id has been stored for that language.
     */
    public String getRecipientId(languages language){
        String recipient = "";
        switch (language){
            case english:
                recipient = preferences.getString("Set_RecipientId_en", "");
                break;
            case arabic:
                recipient = preferences.getString("Set_RecipientId_ar", "");
                break;
        }
        return recipient;
    }
    /**
     * Switches only when the target language has a non-blank stored id. For example, arabic with
     * "Set_RecipientId_ar" = "bot_ar" saves "1" and makes "bot_ar" active. With no arabic id, the
     * language and the active id stay as they were.
     */
    public void setConversationLanguage(languages language){
        int keyNumber = 0;
        String botId = "";
        switch (language){
            case english:
                botId = preferences.getString("Set_RecipientId_en", "");
                break;
            case arabic:
                keyNumber = 1;
                botId = preferences.getString("Set_RecipientId_ar", "");
                break;
        }
        if(!botId.trim().isEmpty()) {
            editor = preferences.edit();
            editor.putString("Set_Conversation_Language", keyNumber + "");
            editor.apply();
            setRecipientId(botId);
        }
    }
    /**
     * With nothing stored, the default "0" gives english; any stored value other than "0" gives
     * arabic.
     */
    public languages getConversationLanguage(){
        String lang = preferences.getString("Set_Conversation_Language", "0");
        if (lang.equals("0"))
            return languages.english;
        else
            return languages.arabic;
    }
    public void UpdateToken(String Token) {
        editor = preferences.edit();
        editor.putString("Set_Update_Token", Token);
        editor.apply();
    }
    public void setLastToken(String Token) {
        editor = preferences.edit();
        editor.putString("Last_Refresh_Token", Token);
        editor.apply();
    }
    /**
     * Stays true until firstRunDone() has written false.
     */
    public boolean isFirstRun(){
        return preferences.getBoolean("First_Run", true);
    }
    public void firstRunDone(){
        editor = preferences.edit();
        editor.putBoolean("First_Run", false);
        editor.apply();
    }

    public String getLastToken () {
        return preferences.getString("Last_Refresh_Token", "");
    }

    public String getUpdatedToken(){
        return preferences.getString("Set_Update_Token", "");
    }

    public String getSenderId(){
        return preferences.getString("Set_Sender_Id", "");
    }

    /**
     * Nothing is written to preferences here; the model lives only in the Theme singleton.
     */
    public void setTheme(ThemeModel themeModel){
        Theme.getInstance().setThemeModel(themeModel);
    }
    /**
     * Adds a leading "#" when it is missing: "FF0000" becomes "#FF0000", while "#FF0000" is
     * returned unchanged. A null color throws NullPointerException.
     */
    private String CheckHash(String color) {
        if (!color.startsWith("#"))
            color = "#" + color;
        return color;
    }
}

/*
 * String tags that name the chat list's row layouts: typing, help, the general list, and user and
 * bot rows for text, choices, audio, images, maps, cards and video.
 */
package com.lorveza.bot.Util;

public interface AdapterLayoutsKeys {

    public String LAYOUT_TYPING = "Typing";
    public String LAYOUT_HELP_LAYOUT = "HELP_LAYOUT";
    public String LAYOUT_GENERAL_RECYCLER = "GENERAL_RECYCLER";
    public String LAYOUT_USER_TEXT = "USER_TEXT";
    public String LAYOUT_BOT_TEXT = "BOT_TEXT";
    public String LAYOUT_CHOICES = "CHOICES";
    /**
     * The values do not always echo the constant names, so compare against these constants rather
     * than against literal strings.
     */
    public String LAYOUT_USER_AUDIO = "USER_RECORD";
    public String LAYOUT_USER_IMAGE = "USER_IMAGES";
    public String LAYOUT_USER_MAP = "USER_MAP";
    public String LAYOUT_BOT_IMAGE = "BOT_IMAGES";
    public String LAYOUT_BOT_AUDIO = "BOT_AUDIO";
    public String LAYOUT_BOT_CARDS = "BOT_CARDS";
    public String LAYOUT_BOT_VIDEO = "BOT_VIDEO";
}

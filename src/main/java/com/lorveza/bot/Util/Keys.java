/*
 * Process-wide settings held as public static, non-final fields: the client key, theme, request
 * codes, service endpoints, log tag and language, which any code can read or change.
 */
package com.lorveza.bot.Util;

public class Keys {

    /**
     * Null until setClientKey runs; getClientKey returns whatever was set last.
     */
    public static String CLIENT_KEY;

    public static int THEME;

    public static int VOICE = 1;

    public static int SCAN_DOCUMENT_KEY = 1001;

    public static int Face_Detection = 222;

    public static String MediaUploadUrl = "https://chatbot-service.example/maker/FileUploader.ashx";

    public static String LORVEZA_BASE = "https://chatbot-service.example/api/MobileAPI/MessageHandler";

    public static String LORVEZA_TAG = "Lorveza";

    public static String RatingUrl = "https://chatbot-service.example/api/ratingform/submit";

    public static String LANGUAGE = "en-US";


    public static String getClientKey() {
        return CLIENT_KEY;
    }

    public static void setClientKey(String SCRIPT_KEY) {
        CLIENT_KEY = SCRIPT_KEY;
    }

    public static boolean DID_USER_INTRACT = false;
}

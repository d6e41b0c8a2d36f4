package com.ia.share.module.utils;

/**
 * The text the read-aloud player speaks next, shared by the screens.
 */
public class PlayerContentObject {

    public static String content = "";

    public static void setContent(String value) {
        content = value == null ? "" : value;
    }
}

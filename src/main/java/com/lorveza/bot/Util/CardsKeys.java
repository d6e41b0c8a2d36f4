/*
 * Holds the button type strings and a card shape, Rectangle by default; the shape is a non-final
 * static field, so any code can reassign it.
 */
package com.lorveza.bot.Util;

public class CardsKeys {

    public enum CarouselCardsType {Rectangle, Square}

    public static String BUTTON_TYPE_WEB = "web_url";
    public static String BUTTON_TYPE_EMAIL = "email";
    public static String BUTTON_TYPE_PHONE = "phone_number";

    public static CarouselCardsType CardType = CarouselCardsType.Rectangle;
}

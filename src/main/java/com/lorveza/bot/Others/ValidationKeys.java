/*
 * Holds string constants naming input validation types; as interface fields they are implicitly
 * public static final.
 */
package com.lorveza.bot.Others;

public interface ValidationKeys {
    String Text = "free_text";
    String DateTime = "DATE_AND_TIME";
    String Date = "DATE";
    String Time = "TIME";
    String Image = "IMAGE";
    String Location = "location";
    String Qr_Code = "QR_CODE";
    String OCR_SCANNER = "GITEXT_BADGE_SCAN";
    String PhoneNumber = "user_phone_number";
    String Email = "user_email";
    String Numbers = "NUMBER";
}

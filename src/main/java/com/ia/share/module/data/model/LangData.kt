/*
 * Supplies language options. getAllLang builds a fresh list with two entries, Arabic and English,
 * each pairing a code with its native-script name. getLangName maps any of seven codes to its
 * native name.
 */
package com.ia.share.module.data.model

object LangData {
    fun getAllLang():ArrayList<LangSupport> {
        val langBuilder =  arrayListOf<LangSupport>()
        langBuilder.add(LangSupport("ar", "العربية"))
        langBuilder.add(LangSupport("en", "English"))

        return langBuilder
    }

     fun getLangName(langCode: String):String {
        when(langCode){
            "en"-> {
                return  "English"
            }
            "ar"->{
                return  "العربية"
            }
            "es"->{
                return  "Español"
            }
            "fr"->{
                return  "Français"
            }
            "ur"->{
                return  "اردو"
            }
            "ru"->{
                return  "русский"
            }
            "zh"->{
                return  "中文"
            }
            else->{
                return ""
            }
        }
     }
}

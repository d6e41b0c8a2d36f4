/*
 * Pairs a language code with its display name; both default to empty strings.
 */
package com.ia.share.module.data.model

data class LangSupport(var langCod:String = "", var langName:String = "")

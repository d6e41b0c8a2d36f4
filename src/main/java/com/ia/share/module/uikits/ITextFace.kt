/*
 * Declares reading and writing of label text plus setting of header text for label views.
 */
package com.ia.share.module.uikits

interface ITextFace {
    fun getText(): String
    fun setText(labelStr: String)
    fun setHeaderText(headerStr: String)
}

package com.ia.share.module.kpi.latest

import android.view.View

import androidx.fragment.app.Fragment

import com.ia.share.module.utils.Parx

open class CommonFragment : Fragment() {

    // Joins all texts found under the given view, each followed by ", ", for reading aloud.
    fun speakView(parentView: View): String {
        val textArray = Parx().getParsedText(parentView)
        val strText = StringBuilder()
        for (i in textArray) {
            // Every text, the last one included, is followed by ", ", so the result ends with ",
            // ", and a view with no texts gives "".
            strText.append(i).append(", ")
        }
        return strText.toString()
    }
}

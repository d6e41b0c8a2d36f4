/*
 * Reformats an amount field after every edit. afterTextChanged strips the prefix and the commas,
 * parses the rest, and writes it back grouped in US format. It detaches itself while writing, so
 * its own change does not re-enter. previousCleanString holds the last value formatted, so an
 * unchanged amount is not written again.
 */
package com.ia.share.module.utils

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

/**
 * Keeps an amount field formatted as prefix plus the amount with thousands separators, e.g.
 * "AED 12,500.5".
 */
class CurrencyTextWatcher(private val editText: EditText, private val prefix: String) : TextWatcher {

    private var previousCleanString = ""

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(editable: Editable) {
        val str = editable.toString()
        // Deleting into the prefix restores it; with prefix "AED ", the text "AE" becomes "AED "
        // with the cursor after it.
        if (str.length < prefix.length) {
            editText.setText(prefix)
            editText.setSelection(prefix.length)
            return
        }
        if (str == prefix) return
        val cleanString = str.replace(prefix, "").replace(",", "")
        if (cleanString == previousCleanString || cleanString.isEmpty()) return
        previousCleanString = cleanString
        // For example, "12500" gives "AED 12,500", "12500.567" is cut to two decimals as "AED
        // 12,500.57", and "12500." keeps its point as "AED 12,500.".
        val formatted = if (cleanString.contains('.')) formatDecimal(cleanString) else formatInteger(cleanString)
        editText.removeTextChangedListener(this)
        editText.setText(formatted)
        // coerceAtMost keeps the cursor within the text that was actually set.
        editText.setSelection(formatted.length.coerceAtMost(editText.text.length))
        editText.addTextChangedListener(this)
    }

    private fun formatInteger(str: String): String {
        // Text that does not parse, such as "12a", is kept as typed after the prefix.
        val parsed = str.toBigDecimalOrNull() ?: return prefix + str
        return prefix + DecimalFormat("#,###", DecimalFormatSymbols(Locale.US)).format(parsed)
    }

    private fun formatDecimal(str: String): String {
        if (str == ".") return "$prefix."
        val parsed = str.toBigDecimalOrNull() ?: return prefix + str
        val decimals = str.substringAfter('.').length.coerceAtMost(2)
        val pattern = "#,##0." + "0".repeat(decimals)
        return prefix + DecimalFormat(if (decimals == 0) "#,##0." else pattern, DecimalFormatSymbols(Locale.US)).format(parsed)
    }

    companion object {
        const val MAX_LENGTH = 20
    }
}

/*
 * Turns server timestamps in the pattern MM/dd/yyyy hh:mm:ss a into a day-month-year label or a
 * past check, with unparseable input becoming null along the way.
 */
package com.ia.general.ui.utils

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object AppDateTimeStamp {
    private fun getDateWithServerTimeStamp(dateWithServerTimeStamp: String) = try {
        // The hh and a fields read a 12-hour clock plus an AM or PM marker, parsed in English
        // whatever the device locale.
        val inputDateFormatter = SimpleDateFormat("MM/dd/yyyy hh:mm:ss a", Locale.ENGLISH)
        inputDateFormatter.parse(dateWithServerTimeStamp)

    } catch (e: ParseException) {
        null
    }

    private fun getDateOnly(date: Date?): String {
        if (date == null) return ""
        return try {
            val dateFormatter =
                SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH)

            dateFormatter.format(date)
        } catch (e: Exception) {
            ""
        }
    }

    fun getDate(serverTimeStamp: String): String {
        val date = getDateWithServerTimeStamp(serverTimeStamp)
        return getDateOnly(date)
    }

    fun isPastDate(serverTimeStamp: String): Boolean {
        val date = getDateWithServerTimeStamp(serverTimeStamp) ?: null
        val today = Date()

        // A timestamp that fails to parse counts as past, and one equal to now also counts as
        // past.
        return (date == null) || today >= date
    }
}

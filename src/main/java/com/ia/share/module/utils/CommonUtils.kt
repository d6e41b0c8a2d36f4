/*
 * Converts between server and display date formats, parses numeric text into numbers with
 * fallbacks, and gives small view and theme helpers. Each date helper builds its own
 * SimpleDateFormat on every call, parses the input with one pattern and formats it with another,
 * so no formatter state is shared between calls or threads. Many helpers catch every exception and
 * return an empty string, zero, null or a placeholder instead, so callers must treat those values
 * as "could not convert". The Arabic checks compare LocaleHelper's language with
 * Constant.LANGUAGE_ARABIC.
 */
package com.ia.share.module.utils

import android.content.Context
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import java.math.BigDecimal
import java.text.SimpleDateFormat
import java.util.Locale

object CommonUtils {
    val SERVER_DATE_FORMAT = "yyyy-MM-dd"   // Format of the date received from server
    val DISPLAY_DATE_FORMAT =
        "dd MMM yyyy"   // Format to display date
    val SERVER_TIME_FORMAT = "HH:mm:ss" // Format of the time received from server
    val DISPLAY_TIME_FORMAT =
        "hh:mm a"      // Format to display time

    val LocalDate_format = "dd/MM/yyyy"
    val LocalDate_time_format = "dd/MM/yyyy hh:mm a"

    val SERVER_DATE_TIME_FORMAT = "yyyy-MM-dd'T'HH:mm:ss"
    val SERVER_DATE_TIME_FORMAT_WITH_MILLIS = "yyyy-MM-dd'T'HH:mm:ss.SSS"

    var FileBasePath = "https://server.example:10001/files/"
    var FileBasePathTemp = "https://server.example:10001/files/templr/"

    private val MILLIS_IN_SECOND = 1000
    private val SECONDS_IN_MINUTE = 60
    private val MINUTES_IN_HOUR = 60
    private val HOURS_IN_DAY = 24
    private val DAYS_IN_YEAR = 365

    /**
     * Returns the text after the last dot, so "a.tar.gz" gives "gz"; a name with no dot, or with
     * its only dot at index 0 such as ".profile", gives "".
     */
    fun getFileExtention(fileName: String): String {
        val i = fileName.lastIndexOf('.')
        return if (i > 0) {
            fileName.substring(i + 1)
        } else
            ""
    }

    /**
     * Input that is not numeric or is outside the Int range returns 0, the same as a real "0".
     */
    fun convertStringToInt(pValueStr: String): Int {
        var returnValue = 0
        try {
            returnValue = Integer.parseInt(pValueStr)
        } catch (e: Exception) {
        }

        return returnValue
    }

    fun setDigit(pValueStr: Long): String {
        var returnValue = ""
        try {
            returnValue = pValueStr.toString()
        } catch (e: Exception) {
        }

        return returnValue
    }

    fun setDigit(pValueStr: Double): String {
        var returnValue = ""
        try {
            returnValue = pValueStr.toString()
        } catch (e: Exception) {
        }

        return returnValue
    }

    /**
     * Null becomes "" and non-null text passes through unchanged, so the result can be shown
     * without a null check.
     */
    fun setString(pValueStr: String?): String {
        var returnValue = ""
        return pValueStr
            ?: returnValue
    }

    /**
     * Works like setString, but its null default is "0", for fields that must read as a number.
     */
    fun setStringDigit(pValueStr: String?): String {
        var returnValue = "0"
        return pValueStr
            ?: returnValue
    }

    fun convertDateFormat(utcDate: String?): String {
        var date = ""

        if (utcDate == null) {
            return date
        }

        try {
            // Expects the seconds to be followed by a dot and fraction digits, so an input without
            // a fractional part fails to parse and "" is returned; the output is dd/MM/yyyy.
            val dateFormat = SimpleDateFormat(SERVER_DATE_FORMAT + "'T'HH:mm:ss.SS")
            val parsedDate = dateFormat.parse(utcDate)

            val newDateFormat = SimpleDateFormat(LocalDate_format)
            date = newDateFormat.format(parsedDate)
        } catch (e: Exception) {
        }

        return date
    }

    fun convertDateCustomFormat(utcDate: String?, inputFormat: String, outputFormat: String): String {
        var date = ""

        if (utcDate == null) {
            return date
        }

        try {
            val dateFormat = SimpleDateFormat(inputFormat)
            val parsedDate = dateFormat.parse(utcDate)

            val newDateFormat = SimpleDateFormat(outputFormat)
            date = newDateFormat.format(parsedDate)
        } catch (e: Exception) {
        }

        return date
    }

    fun convertForServerDateFormat(date: String?): String {
        var dates = ""

        if (date == null) {
            return dates
        }

        try {
            // Reverses convertLocalDateFormat: "dd/MM/yyyy" text becomes "yyyy-MM-dd", and
            // unparseable input gives "".
            val dateFormat = SimpleDateFormat(LocalDate_format)
            val parsedDate = dateFormat.parse(date)

            val newDateFormat = SimpleDateFormat(SERVER_DATE_FORMAT)
            dates = newDateFormat.format(parsedDate)
        } catch (e: Exception) {
        }

        return dates
    }

    fun convertLocalDateFormat(date: String?): String {
        var dates = ""

        if (date == null) {
            return dates
        }

        try {
            val dateFormat = SimpleDateFormat(SERVER_DATE_FORMAT)
            val parsedDate = dateFormat.parse(date)

            val newDateFormat = SimpleDateFormat(LocalDate_format)
            dates = newDateFormat.format(parsedDate)
        } catch (e: Exception) {
        }

        return dates
    }

    fun convertDateTimeFormat(utcDate: String?): String {
        try {
            // Null input returns "", but a parse failure returns the dashed placeholder, while a
            // success uses slashes; callers see three different shapes.
            var date = "00-00-0000 00:00"
            if (utcDate == null) {
                return ""
            }
            val dateFormat = SimpleDateFormat(SERVER_DATE_TIME_FORMAT)
            val parsedDate = dateFormat.parse(utcDate)
            val newDateFormat = SimpleDateFormat("dd/MM/yyyy HH:mm")
            date = newDateFormat.format(parsedDate)
            return date
        } catch (e: Exception) {
            return "00-00-0000 00:00"
        }
    }

    fun convertToDateAndTimeFormat(utcDate: String?): String {
        try {
            var date = "00-00-0000 00:00"
            // The ignore-case flag has no effect when comparing against "", so this is just a
            // null-or-empty check.
            if (utcDate == null || utcDate.equals("",true)) {
                return ""
            }
            // The input has no time, so the output always ends in T00:00:00, read as midnight in
            // the device's default time zone.
            val dateFormat = SimpleDateFormat("dd/MM/yyyy")
            val parsedDate = dateFormat.parse(utcDate)
            val newDateFormat = SimpleDateFormat(SERVER_DATE_TIME_FORMAT)
            date = newDateFormat.format(parsedDate)
            return date
        } catch (e: Exception) {
            return "00-00-0000 00:00"
        }
    }

    fun convertDateTimeFormatSelected(utcDate: String?): String {
        try {
            var date = "00-00-0000 00:00"
            if (utcDate == null) {
                return ""
            }
            // Keeps the server order but drops the seconds and the 'T', giving "yyyy-MM-dd HH:mm".
            val dateFormat = SimpleDateFormat(SERVER_DATE_TIME_FORMAT)
            val parsedDate = dateFormat.parse(utcDate)
            val newDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm")
            date = newDateFormat.format(parsedDate)
            return date
        } catch (e: Exception) {
            return "00-00-0000 00:00"
        }
    }

    fun convertDateFormat(utcDate: String?, dateFormat: String): String {
        var date = ""

        if (utcDate == null) {
            return date
        }

        try {
            // Locale.US keeps text fields such as MMM month names and a/p markers parsing the same
            // whatever the device language is.
            val dateFormatt = SimpleDateFormat(dateFormat, Locale.US)
            val parsedDate = dateFormatt.parse(utcDate)

            val newDateFormat = SimpleDateFormat(LocalDate_format, Locale.US)
            date = newDateFormat.format(parsedDate)
        } catch (e: Exception) {
        }

        return date
    }

    fun convertDateFormat(utcDate: String?, currentFormat: String, outputFormat: String): String {
        var date = ""

        if (utcDate == null) {
            return date
        }

        try {
            val dateFormatt = SimpleDateFormat(currentFormat, Locale.US)
            val parsedDate = dateFormatt.parse(utcDate)

            val newDateFormat = SimpleDateFormat(outputFormat, Locale.US)
            date = newDateFormat.format(parsedDate)
        } catch (e: Exception) {

        }

        return date
    }

    fun getTimeInMillis(date: String?): Long {
        // Null input returns 0 before any parsing.
        var date = date ?: return 0

        var dateTime:Long = 0
        try {
            // The dd/MM/yyyy date is read as local midnight in the default time zone; on failure
            // the trace is printed and 0 is returned.
            val mndate = SimpleDateFormat(CommonUtils.LocalDate_format, Locale.US).parse(date)
            dateTime = mndate.time
        } catch (e: Exception) {
            e.printStackTrace()
        }



        return dateTime
    }


    fun convertStringToFloat(pValueStr: String): Float {
        var returnValue = 0.0f
        try {
            returnValue = pValueStr.toFloat()
        } catch (e: Exception) {
        }

        return returnValue
    }

    fun convertStringToDouble(pValueStr: String): Double {
        var returnValue = 0.0
        try {
            returnValue = pValueStr.toDouble()
        } catch (e: Exception) {
        }

        return returnValue
    }

    /**
     * Unlike the other converters, a bad value returns null rather than zero.
     */
    fun convertStringToBigDecimal(pValueStr: String): BigDecimal? {
        var returnValue: BigDecimal? = null
        try {
            returnValue = BigDecimal(pValueStr)
        } catch (e: Exception) {
        }
        return returnValue
    }

    fun convertStringToLong(pValueStr: String): Long {
        var returnValue: Long = 0
        try {
            returnValue = pValueStr.toLong()
        } catch (e: Exception) {
        }
        return returnValue
    }
    fun parseStringToDecimal(stringToParse: String): Double {
        return if (ValidUtils.isNullOrEmptyString(stringToParse)) {
            0.00
        } else
            stringToParse.toDouble()
    }

    fun parseDecimalToString(doubleToParse: Double): String {
        // Zero and negative values give "", so a blank field is shown instead of 0.0.
        return if (doubleToParse <= 0) {
            ""
        } else
            doubleToParse.toString()
    }

    fun joinList(list: List<Any>): String {
        // The character class removes '[', ']', '.', whitespace and '+', so listOf(1, 2) turns
        // "[1, 2]" into "1,2"; dots inside elements are removed as well.
        return list.toString().replace("[\\[.\\].\\s+]".toRegex(), "")
    }

    fun isArabicLang(context: Context): Boolean {
        return Constant.LANGUAGE_ARABIC == LocaleHelper.getLanguage(context)
    }

    /**
     * @param numberOfYear for which you need to calculate milliseconds in it
     * @return milliseconds in the given years
     */
    fun milliSecondInAnYear(numberOfYear: Int): Long {
        // Converting to Long first keeps the whole product in Long: one year is 31,536,000,000 ms,
        // which is past Int's maximum. Every year counts as 365 days.
        return MILLIS_IN_SECOND.toLong() * SECONDS_IN_MINUTE * MINUTES_IN_HOUR * HOURS_IN_DAY *
                DAYS_IN_YEAR * numberOfYear
    }

    fun changeTextViewGravityRL(context: Context, textView: TextView) {
        // Uses the fixed RIGHT and LEFT sides rather than START and END, so the result does not
        // depend on the view's layout direction.
        if (Constant.LANGUAGE_ARABIC == LocaleHelper.getLanguage(context)) {
            textView.gravity = Gravity.RIGHT or Gravity.CENTER_VERTICAL
        } else {
            textView.gravity = Gravity.LEFT or Gravity.CENTER_VERTICAL
        }
    }

    fun getAttributeColor(context: Context, attributeId: Int): Int {
        val typedValue = TypedValue()
        val theme = context.theme
        // When the attribute holds a literal colour rather than a reference, resourceId is 0,
        // getColor throws, and -1 is returned.
        theme.resolveAttribute(attributeId, typedValue, true)
        val colorRes = typedValue.resourceId
        var color = -1
        try {
            color = context.resources.getColor(colorRes)
        } catch (e: Exception) {
        }

        return color
    }

    /**
     * Walks the tree depth-first in child order. An invisible group is skipped together with all
     * of its descendants, and only visible TextViews with non-empty text add an entry.
     */
    private fun getTextArrayFromView(view: View): MutableList<String> {
        val textArray = mutableListOf<String>()
        if (view is ViewGroup && view.visibility == View.VISIBLE) {
            for (i in 0 until view.childCount) {
                val child = view.getChildAt(i)
                textArray.addAll(getTextArrayFromView(child))
            }
        } else if (view is TextView && view.visibility == View.VISIBLE) {
            val text = view.text.toString()
            if (text.isNotEmpty()) {
                return mutableListOf(text)
            }
        }
        return textArray
    }

    fun getTextForSpeech(view: View): String {
        // Uses joinToString's default ", " separator, so two labels "A" and "B" become "A, B".
        return getTextArrayFromView(view).joinToString { it }
    }
}

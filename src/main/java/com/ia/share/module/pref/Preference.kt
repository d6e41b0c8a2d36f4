/*
 * Stores strings, booleans and ints by key in one private preferences file, with a caller-given
 * default on each read.
 */
package com.ia.share.module.pref

import android.content.Context
import android.content.SharedPreferences

/**
 * Thin wrapper over the app's shared preferences file.
 */
class Preference(context: Context) {

    /**
     * MODE_PRIVATE keeps the file readable only by this app.
     */
    private val sharedPreferences: SharedPreferences =
        context.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE)

    fun saveStringPreference(key: String, value: String?) {
        // apply writes to disk in the background, but a read right after it already sees the new
        // value.
        sharedPreferences.edit().putString(key, value).apply()
    }

    fun getStringPreference(key: String, defaultValue: String?): String? {
        return sharedPreferences.getString(key, defaultValue)
    }

    fun saveBoolPreference(key: String, value: Boolean) {
        sharedPreferences.edit().putBoolean(key, value).apply()
    }

    fun getBoolPreference(key: String, defaultValue: Boolean): Boolean {
        return sharedPreferences.getBoolean(key, defaultValue)
    }

    fun saveIntegerPreference(key: String, value: Int) {
        sharedPreferences.edit().putInt(key, value).apply()
    }

    fun getIntegerPreference(key: String, defaultValue: Int): Int {
        return sharedPreferences.getInt(key, defaultValue)
    }

    fun clearPreference() {
        // This removes every key in this file only.
        sharedPreferences.edit().clear().apply()
    }

    companion object {
        private const val PREF_FILE = "ia_share_preferences"
    }
}

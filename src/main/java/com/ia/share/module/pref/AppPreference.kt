/*
 * Keeps the app's settings and session data (language, user, accessibility settings, tokens, voice
 * mode, walkthrough flag and font size) in a Preference wrapper, storing User and Accessibility as
 * Gson JSON strings. One shared instance is created on the first getInstance call, and later calls
 * ignore the context they pass. clearAllPrefData wipes everything except the language. Font size
 * is stored as an offset: the fontSize setter derives it from a seek bar position, and
 * getSeekBarValue turns it back into a position.
 */
package com.ia.share.module.pref

import android.content.Context
import com.google.gson.Gson
import com.ia.share.module.kpi.model.Accessibility
import com.ia.share.module.model.User
import com.ia.share.module.utils.ValidUtils

/**
 * The private constructor means instances can only come from getInstance.
 */
class AppPreference private constructor(context: Context) {
    private var pref: Preference? = null
    val TAG = AppPreference::class.java.canonicalName
    private val PREF_LANGUAGE = "pref_language"
    private val PREF_LOGIN_WITH_SMART_PASS = "pref_login_with_smartPass"
    private val PREF_DEVICE_TOKEN = "pref_device_token"
    private val PREF_ACCESS_TOKEN = "pref_access_token"
    private val PREF_ACCESS_TOKEN_ID = "pref_access_token_id"

    init {
        pref = Preference(context)
    }

    fun clearAllPrefData() {
        // The language is read before the wipe so it can be written back afterwards; the `!!`
        // throws if getLang returns null.
        val lang = getLang()
        pref?.clearPreference()

        saveLang(lang!!)
    }

    fun saveLang(langStr: String) {
        pref?.saveStringPreference(PREF_LANG, langStr)
    }

    fun getLang(): String? {
        return pref?.getStringPreference(PREF_LANG, "")
    }

    /**
     * A null user leaves whatever user was stored before; it does not clear it.
     */
    fun saveUser(user: User?){
        if(user==null){
            return
        }
        val strData = Gson().toJson(user)
        pref?.saveStringPreference(PREF_USER,strData)
    }

    /**
     * A missing or empty stored string returns null instead of being handed to Gson.
     */
    fun getUser(): User?{
        val gson =Gson()
        val strData = pref?.getStringPreference(PREF_USER,"")
        return if(!ValidUtils.isNullOrEmptyString(strData))
            gson.fromJson(strData,User::class.java)
        else
            null
    }

    private var language: String? = null

    fun getAccessibility(): Accessibility? {
        // Unlike the other accessors, this one uses `pref!!`, so a null pref throws here rather
        // than returning null.
        val strAccess = pref!!.getStringPreference(PREF_ACCESSIBILITY,"")
        if(ValidUtils.isNullOrEmptyString(strAccess))
            return null
        return Gson().fromJson(strAccess,Accessibility::class.java)
    }

    fun setAccessibility(accessibility: Accessibility) {
        val strAccess = Gson().toJson(accessibility)
        pref?.saveStringPreference(PREF_ACCESSIBILITY,strAccess)
    }

    val deviceToken: String?
        get() = pref?.getStringPreference(PREF_DEVICE_TOKEN, "")

    fun addDeviceToken(deviceToken: String) {
        pref?.saveStringPreference(PREF_DEVICE_TOKEN, deviceToken)
    }

    fun getAccessToken(): String? {
        return pref?.getStringPreference(PREF_ACCESS_TOKEN, "")
    }

    fun addAccessToken(accessToken: String) {
        pref?.saveStringPreference(PREF_ACCESS_TOKEN, accessToken)
    }

    fun getAccessTokenID(): String? {
        return pref?.getStringPreference(PREF_ACCESS_TOKEN_ID, "")
    }

    fun addAccessTokenID(accessTokenID: String) {
        pref?.saveStringPreference(PREF_ACCESS_TOKEN_ID, accessTokenID)
    }

    /**
     * The getter always reads storage, so the backing field assigned in the setter is never what
     * callers see.
     */
    var voiceMode: Boolean = false
        get() = pref?.getBoolPreference(PREF_VOICE_MODE, false)!!
        set(voiceMode) {
            field = voiceMode
            pref!!.saveBoolPreference(PREF_VOICE_MODE, field)
        }

    /**
     * Defaults to true when nothing is stored, so the walkthrough counts as pending until it is
     * set false.
     */
    var isWalkThrough: Boolean = true
        get() = pref?.getBoolPreference(PREF_WALK_THROUGH, true)!!
        set(walkThrough) {
            field = walkThrough
            pref!!.saveBoolPreference(PREF_WALK_THROUGH, field)
        }

    // Stores the font size offset that belongs to the given seek bar position
    var fontSize: Int
        get() = pref?.getIntegerPreference(PREF_FONT_SIZE, 0)!!
        set(fontSize) {
            // Turns a seek bar position into an offset. For example, position 4 stores -3 and
            // position 9 stores 12. Positions 0 and 1 both store -7, and any position outside
            // 0..10 keeps the initial 0.
            var value = 0
            when (fontSize){
                0->{
                    value = -7
                }
                1->{
                    value = -7
                }
                2->{
                    value = -6
                }
                3->{
                    value = -5
                }
                4->{
                    value = -3
                }
                5->{
                    value = 0
                }
                6->{
                    value = 3
                }
                7->{
                    value = 4
                }
                8->{
                    value = 5
                }
                9->{
                    value = 12
                }
                10->{
                    value = 14
                }
            }

            pref!!.saveIntegerPreference(PREF_FONT_SIZE, value)
        }

    companion object {
        private const val PREF_USER = "pref_user"
        private const val PREF_ACCESSIBILITY = "pref_accessibility"
        private const val PREF_VOICE_MODE = "pref_voice_mode"
        private const val PREF_WALK_THROUGH = "pref_walk_through"
        private const val PREF_FONT_SIZE = "pref_font_size"
        const val PREF_LANG = "pref_lang"
        @Suppress("StaticFieldLeak")
        private var instance: AppPreference? = null
        /**
         * Synchronized so that two threads calling at once on first use cannot each build an
         * instance.
         */
        @Synchronized
        fun getInstance(context: Context): AppPreference {
            if (instance == null) {
                instance = AppPreference(context)
            }
            return instance!!
        }
    }

    // Maps a stored font size offset back to its seek bar position
    fun getSeekBarValue(fontSize: Int): Int {
        // This reverses the setter's table. A stored 12 gives position 9. -7 always gives 0, so a
        // saved position 1 comes back as 0, and any offset not in the table also gives 0.
        val progress: Int = when (fontSize) {
            -7->{0}
            -6->{2}
            -5->{3}
            -3->{4}
            0->{5}
            3->{6}
            4->{7}
            5->{8}
            12->{9}
            14->{10}
            else -> {0}
        }
        return progress
    }
}

/*
 * Base activity for the app's screens. Before super.onCreate it applies the stored language to the
 * resources and context. After super.onCreate it picks one colour theme from the stored
 * accessibility settings. Subclasses call setContentView after super.onCreate, so their layouts
 * inflate with both the language and the theme already in place. It also provides spoken playback
 * of text and a chat-bot dialog whose icons open menu screens, the dialer, feedback, Home's media
 * view or the bot itself.
 */
package com.ia.general.ui.activities

import android.content.Intent
import android.content.res.Configuration
import android.media.AudioManager
import android.net.Uri
import android.os.Bundle
import android.view.WindowManager
import com.ia.general.R
import com.ia.general.data.enums.OptionViewEnum
import com.ia.general.ui.dialogs.IAChatBotDialog
import com.ia.general.ui.home.HomeActivity
import com.ia.general.ui.home.listener.HomeListener
import com.ia.share.module.dialog.PostFeedBackDialog
import com.ia.share.module.base.BaseActivity
import com.ia.share.module.pref.AppPreference
import com.ia.share.module.utils.LocaleHelper
import com.ia.share.module.utils.PlayAudioManager
import com.ia.share.module.utils.PlayerContentObject
import com.ia.share.module.utils.ReadSpeaker
import com.lorveza.bot.Activities.Sharja_SplashScreen
import com.lorveza.bot.Others.Options
import com.lorveza.bot.Theme.Theme
import java.util.Locale

open class GeneralBaseActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        // The soft keyboard stays hidden when a screen opens.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
        // The locale is written to the configuration before super.onCreate, so resources loaded
        // afterwards resolve in the stored language.
        val selectedLang = AppPreference.getInstance(this).getLang()
        val conf = Configuration()
        conf.locale = Locale(selectedLang)
        conf.setLocale(Locale(selectedLang))
        resources.updateConfiguration(conf, resources.displayMetrics)
        LocaleHelper.setLocale(this, selectedLang)
        super.onCreate(savedInstanceState)
        val appPreference = AppPreference.getInstance(this)
        // Themes are checked in priority order: black-and-white, then red, then gold, otherwise
        // blue. For example, if both redTheme and goldTheme are true, red wins. Each path ends by
        // calling LocaleHelper.setLocale again.
        if (appPreference.getAccessibility() != null && appPreference.getAccessibility()!!.blackAndWithTheme) {
            setTheme(R.style.black_theme)
            LocaleHelper.setLocale(this, selectedLang)
            return
        }
        if (appPreference.getAccessibility() != null && appPreference.getAccessibility()!!.redTheme) {
            setTheme(R.style.red_theme)
            LocaleHelper.setLocale(this, selectedLang)
            return
        }
        if (appPreference.getAccessibility() != null && appPreference.getAccessibility()!!.goldTheme) {
            setTheme(R.style.gold_theme)
        } else {
            setTheme(R.style.blue_theme)
        }
        LocaleHelper.setLocale(this, selectedLang)
    }

    /**
     * Synchronized on the activity instance. The text is stored in the shared
     * PlayerContentObject.content, and an empty string plays nothing.
     */
    @Synchronized
    fun startTextToSpeechPlayback(txtToSpeak: String) {
        PlayerContentObject.content = txtToSpeak
        if (PlayerContentObject.content.length > 0) {
            // Hardware volume keys now adjust the music stream that the playback uses.
            setVolumeControlStream(AudioManager.STREAM_MUSIC)

            // ReadSpeaker turns the text into a URL, which PlayAudioManager then plays.
            val finalURL = ReadSpeaker(this).getFinalURL(PlayerContentObject.content)
            PlayAudioManager.playAudio(this, finalURL)
        }
    }

    /**
     * The chat-bot dialog: live chat, call us, feedback, what's new and contact each open what
     * they name; "try now" opens the chat bot.
     */
    fun showChatBotDialog() {
        val chatBotDialog = IAChatBotDialog(this)
        chatBotDialog.liveChatIconClickListener { openMenuOption(OptionViewEnum.VIEW_LIVE_CHAT) }
        chatBotDialog.callUsIconClickListener {
            // ACTION_DIAL opens the dialer with the number filled in but does not place the call.
            startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + getString(R.string.chat_bot_call_number))))
        }
        chatBotDialog.feedbackIconClickListener { PostFeedBackDialog().show(supportFragmentManager, PostFeedBackDialog.TAG) }
        chatBotDialog.whatsNewIconClickListener {
            // The news are the first page of Home's media tab.
            val home = supportFragmentManager.findFragmentById(R.id.content_frame) as? HomeListener
            // If the fragment in content_frame implements HomeListener, it switches to its media
            // view. Otherwise HomeActivity is started.
            if (home != null) home.onMediaView() else HomeActivity.getInstance(this)
        }
        chatBotDialog.contactIconClickListener { openMenuOption(OptionViewEnum.VIEW_CONTACT_AND_SUPPORT) }
        chatBotDialog.tryNowButtonClickListener { startChatBot() }
        chatBotDialog.closeIconClickListener()
        chatBotDialog.create().show()
    }

    /** MenuOptionActivity showing the given screen. */
    private fun openMenuOption(view: OptionViewEnum) {
        // The target is named by a string, and the extra key "ARG_VIEW" with the enum ordinal must
        // match what MenuOptionActivity reads. Reordering OptionViewEnum therefore changes which
        // screen opens.
        startActivity(Intent().setClassName(this, "com.ia.general.ui.activities.MenuOptionActivity")
            .putExtra("ARG_VIEW", view.ordinal))
    }

    /**
     * The bot's splash screen, with the bot's pages (one per conversation language), the signed-in
     * user as the sender and the default theme, with the input menu and the rating on exit, set
     * through the bot library's own API.
     */
    private fun startChatBot() {
        val options = Options(this)
        options.setRecipientId(getString(R.string.chat_bot_recipient_ar), getString(R.string.chat_bot_recipient_en))
        // If no user is signed in, or the user has no ID, no sender ID is set.
        AppPreference.getInstance(this).getUser()?.userID?.let { options.setSenderId(it.toString()) }
        val theme = Theme.getInstance().getDefaultTheme(this, 1)
        theme.isAddMenu = true
        theme.isAddRatingOnExit = true
        options.setTheme(theme)
        // All options and the theme are configured before the splash screen starts.
        startActivity(Intent(this, Sharja_SplashScreen::class.java))
    }
}

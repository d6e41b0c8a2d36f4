/*
 * Hosts a set of informational screens in one activity that shows a header, a back button and a
 * microphone button over a navigation host. A caller starts it through either `getInstance`
 * overload, passing a view-type constant and, for the about-app screen, a model carried as JSON.
 * `onCreate` reads those extras and `showView` picks the destination fragment, its arguments and
 * the header text. The mic button reads aloud the text that fragments place in
 * `PlayerContentObject.content`. Its visibility follows the saved voice-mode preference and later
 * `RxEvent.myVoice` events, and its icon resets when playback completes.
 */
package com.ia.share.module.kpi.latest

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.os.Bundle
import android.util.Log
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.Observer
import androidx.navigation.fragment.NavHostFragment

import com.google.gson.Gson
import com.ia.share.module.R
import com.ia.share.module.base.BaseActivity
import com.ia.share.module.bus.RxBus
import com.ia.share.module.bus.RxEvent
import com.ia.share.module.extensions.makeGone
import com.ia.share.module.extensions.makeVisible
import com.ia.share.module.kpi.fragment.AboutAppFragment
import com.ia.share.module.kpi.model.AboutAppModel
import com.ia.share.module.pref.AppPreference
import com.ia.share.module.utils.PlayAudioManager
import com.ia.share.module.utils.PlayerContentObject
import com.ia.share.module.utils.ReadSpeaker

import kotlinx.android.synthetic.main.activity_generic.*
import io.reactivex.disposables.Disposable

class GenericActivity : BaseActivity() {

    /**
     * True while audio started by the mic button is taken to be playing. The click handler and the
     * completion observer both flip it, and it decides whether the next tap stops or starts
     * speech.
     */
    var isVisibleFAB = false
    var viewType = 0
    var aboutAppModel: AboutAppModel? = null
    /**
     * Subscription to voice-mode events, kept so `onDestroy` can release it.
     */
    private var voiceDisposable: Disposable? = null

    companion object {
        fun getInstance(pContext: Context, viewType: Int) {
            val pIntent = Intent(pContext, GenericActivity::class.java)
            pIntent.putExtra(ARG_VIEW, viewType)
            pContext.startActivity(pIntent)
        }

        /**
         * The model is sent as a JSON string rather than a Parcelable, and `onCreate` parses it
         * back with Gson.
         */
        fun getInstance(pContext: Context, viewType: Int, aboutAppModel: AboutAppModel) {
            val pIntent = Intent(pContext, GenericActivity::class.java)
            pIntent.putExtra(ARG_VIEW, viewType)
            val data: String = Gson().toJson(aboutAppModel)
            pIntent.putExtra(ARG_ABOUT_APP, data)
            pContext.startActivity(pIntent)
        }

        const val VIEW_ABOUT_US = 100
        const val VIEW_CHAIRMAN_MSG = 101
        const val VIEW_DIRECTOR_G_MSG = 102
        const val VIEW_TERM_CONDITION = 103
        const val VIEW_PRIVACY_POLICY = 104
        const val VIEW_CUSTOMER_CHARTER = 105
        const val VIEW_CONTACT_US = 106
        const val VIEW_SETTINGS = 107
        const val VIEW_ABOUT_APP = 108
        private val TAG = GenericActivity::class.java.canonicalName
        private var ARG_VIEW = "arg_view"
        private var ARG_ABOUT_APP = "arg_about_app"
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_generic)
        // Restores the model from saved state under the `AboutAppFragment` key. Any JSON extra in
        // the intent, parsed just below, replaces it.
        aboutAppModel = savedInstanceState?.run {
            getParcelable(AboutAppFragment.ARG_ABOUT_OBJ)
        }
        // A missing or absent extra falls back to `VIEW_ABOUT_US`, so a bare intent opens the
        // about-us screen.
        viewType = intent.getIntExtra(ARG_VIEW, VIEW_ABOUT_US)
        intent?.run {
            val data = getStringExtra(ARG_ABOUT_APP)
            data?.run {
                aboutAppModel = Gson().fromJson(this, AboutAppModel::class.java)
            }
        }
        showView(viewType)
        backImageView.setOnClickListener {
            finish()
        }
        // Each event sets visibility to its payload, overriding the preference applied below for
        // later events.
        voiceDisposable = RxBus.listen(RxEvent.myVoice::class.java).subscribe {
            if (it.data) {
                fab_button.makeVisible()
            } else {
                fab_button.makeGone()
            }
        }
        // The first tap (flag false) shows the disable icon and speaks the current shared content.
        // The next tap restores the play icon and stops playback.
        fab_button.setOnClickListener {
            if (isVisibleFAB) {
                isVisibleFAB = false
                fab_button.setImageResource(R.drawable.ic_play_mic)
                speakStop()
            } else {
                isVisibleFAB = true
                fab_button.setImageResource(R.drawable.ic_disable_mic)
                speakPlay(this, PlayerContentObject.content)
            }
        }
        // Sets the initial button visibility from the stored voice-mode setting.
        if (AppPreference.getInstance(this).voiceMode) {
            fab_button.makeVisible()
        } else {
            fab_button.makeGone()
        }
        observeMediaCompleteListener()
    }

    fun observeMediaCompleteListener() {
        // The observer is bound to this activity's lifecycle. When playback finishes on its own it
        // resets the icon and flag, so the next tap plays again instead of stopping.
        PlayAudioManager.isCompleted().observe(this, Observer { isCompleted ->
            if (isCompleted) {
                fab_button.setImageResource(R.drawable.ic_play_mic)
                isVisibleFAB = false
            }
        })

    }

    @Synchronized
    fun speakPlay(context: Context, text: String?) {
        // Routes the hardware volume keys to the music stream while this activity is in front.
        setVolumeControlStream(AudioManager.STREAM_MUSIC)
        val speaker = ReadSpeaker(context)
        // The text must be non-null. `!!` throws a `NullPointerException` if the shared content is
        // null.
        val url = speaker.getFinalURL(text!!)
        PlayAudioManager.playAudio(context, url)
    }

    @Synchronized
    fun speakStop() {
        PlayAudioManager.killMediaPlayer()
    }

    /**
     * Each known type sets the header and navigates to its destination. A value matching no branch
     * navigates nowhere and leaves the header unchanged.
     */
    private fun showView(viewType: Int) {
        val navController = NavHostFragment.findNavController(nav_host_fragment)
        val bundle = Bundle()
        // GenericFragment reads "Type" from this bundle.
        when (viewType) {
            VIEW_ABOUT_US -> {
                bundle.putInt("Type", VIEW_ABOUT_US)
                headerTV.text =
                    getString(R.string.option_menu_about_us)
                navController.navigate(R.id.genericFragment, bundle)
            }

            VIEW_CHAIRMAN_MSG -> {
                bundle.putInt("Type", VIEW_CHAIRMAN_MSG)
                headerTV.text =
                    getString(R.string.option_menu_chairman_message)
                navController.navigate(R.id.genericFragment, bundle)
            }

            VIEW_DIRECTOR_G_MSG -> {
                bundle.putInt("Type", VIEW_DIRECTOR_G_MSG)
                headerTV.text =
                    getString(R.string.option_menu_director_general_message)
                navController.navigate(R.id.genericFragment, bundle)
            }

            VIEW_TERM_CONDITION -> {
                bundle.putInt("Type", VIEW_TERM_CONDITION)
                headerTV.text =
                    getString(R.string.option_menu_terms_condition)
                navController.navigate(R.id.genericFragment, bundle)
            }

            VIEW_PRIVACY_POLICY -> {
                bundle.putInt("Type", VIEW_PRIVACY_POLICY)
                headerTV.text =
                    getString(R.string.option_menu_privacy_policy)
                navController.navigate(R.id.genericFragment, bundle)
            }

            VIEW_CUSTOMER_CHARTER -> {
                Log.e("Customer charter == > ", "Done")
                bundle.putInt("Type", VIEW_CUSTOMER_CHARTER)
                headerTV.text =
                    getString(R.string.option_menu_customer_charter)
                navController.navigate(R.id.customCharterFragment)
            }

            VIEW_CONTACT_US -> {
                headerTV.text =
                    getString(R.string.contact_support)
                bundle.putString("arg_system", "ei")
                // The contacts fragment receives a system string under "arg_system" instead of a
                // "Type" value.
                navController.navigate(R.id.contactsSupportsFragment, bundle)
            }

            VIEW_SETTINGS -> {
                headerTV.text =
                    getString(R.string.option_menu_settings)
                // Pushes the container 80 dp down before showing settings. For example, on a
                // display with density 2.0 that is 160 px.
                containerLayout.setMargins(0, dpsToPixels(this, 80), 0, 0)
                navController.navigate(R.id.settingsFragment)
            }

            VIEW_ABOUT_APP -> {
                bundle.putInt("Type", VIEW_ABOUT_APP)
                // The header is hidden here, so the text set on the next line is not visible.
                headerTV.makeGone()
                headerTV.text =
                    getString(R.string.about)
                // The key "arg_about_obj" must match the key `GenericFragment` reads. A null model
                // is stored as null, and the fragment then fills in nothing.
                bundle.putParcelable("arg_about_obj", aboutAppModel)
                navController.navigate(R.id.genericFragment, bundle)
            }
        }
    }

    override fun onDestroy() {
        // Disposed before `super.onDestroy()` so that bus events no longer reach this activity's
        // views.
        voiceDisposable?.dispose()
        voiceDisposable = null
        super.onDestroy()
    }

    /**
     * Closes the whole activity on back, without popping any fragment on the navigation back
     * stack.
     */
    override fun onBackPressed() {
        finish()
    }

    private fun View.setMargins(left: Int, top: Int, right: Int, bottom: Int) {
        // Works only when the parent gives margin-capable layout params. With any other params the
        // call does nothing.
        if (this.layoutParams is ViewGroup.MarginLayoutParams) {
            val p = this.layoutParams as ViewGroup.MarginLayoutParams
            p.setMargins(left, top, right, bottom)
            this.requestLayout()
        }
    }

    /**
     * `applyDimension` multiplies by the display density, and `toInt` truncates. For example, 80
     * dp at density 1.5 gives 120 px, and 3 dp at 1.5 gives 4.5, which becomes 4.
     */
    private fun dpsToPixels(activity: Activity, dps: Int): Int {
        val r = activity.resources
        val px: Int = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dps.toFloat(),
            r.displayMetrics
        ).toInt()
        return px
    }
}

/*
 * Shows the settings screen and keeps its controls in step with the values stored in
 * AppPreference. When the activity is created, it loads an Accessibility object from preferences,
 * or uses a new one if none is stored. It then wires five groups of controls: the font-size seek
 * bar, the three colour-theme icons, the black-and-white switch, the English/Arabic buttons and
 * the voice-mode switch. Each handler updates the views, writes the change back through
 * AppPreference and publishes an RxEvent on RxBus. The theme icons and the black-and-white switch
 * edit the same accessibility object, and each of their handlers leaves exactly one theme flag
 * set.
 */
package com.ia.share.module.kpi.latest

import android.graphics.Color
import android.util.TypedValue
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView

import androidx.appcompat.widget.SwitchCompat
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.NavHostFragment

import com.ia.share.module.R
import com.ia.share.module.bus.RxBus
import com.ia.share.module.bus.RxEvent
import com.ia.share.module.extensions.onChange
import com.ia.share.module.extensions.onClick
import com.ia.share.module.kpi.model.Accessibility
import com.ia.share.module.kpi.viewmodel.AccessibilityViewModel
import com.ia.share.module.pref.AppPreference
import com.ia.share.module.uikits.SettingLabelTextView
import com.ia.share.module.utils.FontSize
import com.ia.share.module.utils.LanguageUtil
import com.ia.share.module.utils.PlayerContentObject
import com.ia.share.module.views.SfuiTextView

/**
 * Each view is looked up again with requireView().findViewById on every use, and no references are
 * cached. Every method except newInstance therefore needs the view created in onCreateView to
 * exist.
 */
class SettingsFragment : CommonFragment() {

    /**
     * Holds the root inflated in onCreateView. It is the same view that requireView() returns
     * afterwards.
     */
    var parentView: View? = null
    /**
     * Assigned in onCreateView and dereferenced with !! throughout, so any method that runs before
     * onCreateView throws a NullPointerException.
     */
    var appPrefrence: AppPreference? = null
    /**
     * The in-memory theme state. The handlers change its flags and then write the whole object
     * back with setAccessibility, so the stored copy only changes after a tap.
     */
    private var accessibility: Accessibility? = null
    /**
     * Late-initialised in onActivityCreated. Reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var viewModel: AccessibilityViewModel
    /**
     * Filled by voiceModeListener with the screen's labels joined by ", ". It stays empty until
     * that method runs.
     */
    var voiceText: String = ""


    companion object {
        /**
         * Creates the fragment with the no-argument constructor and attaches no arguments bundle.
         */
        fun newInstance(): SettingsFragment {
            return SettingsFragment()
        }
    }

    /**
     * Loads preferences before inflating, so appPrefrence is ready when onActivityCreated wires
     * the listeners. context!! throws if the fragment is not attached.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        appPrefrence = AppPreference.getInstance(context!!)
        parentView = inflater.inflate(R.layout.fragment_settings, container, false)
        return parentView
    }

    /**
     * The setup calls must run after accessibility is assigned. colorThemeListener and
     * backandWhiteListener both read its flags at once to draw the initial icon and switch state.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The ViewModel is scoped to this fragment. settings receives the fragment itself.
        viewModel = ViewModelProviders.of(this)[AccessibilityViewModel::class.java]
        viewModel.settings = this

        // getAccessibility is called twice: once for the null check and once for the value. When
        // nothing is stored, a new default Accessibility is used, and it is not saved until the
        // user taps a theme control.
        accessibility = if (appPrefrence!!.getAccessibility() == null) {
            Accessibility()
        } else {
            appPrefrence!!.getAccessibility()
        }

        fontChangeListener()
        colorThemeListener()
        backandWhiteListener()
        languageChange()
        voiceModeListener()
        // The back arrow pops this fragment off the navigation back stack instead of finishing the
        // activity.
        requireView().findViewById<ImageView>(R.id.backImageView).onClick {
            NavHostFragment.findNavController(this).popBackStack()
        }
    }

    /**
     * Draws the two language buttons as a segmented control and wires their taps. The selected
     * button gets white text. The other button gets the colour from the theme attribute
     * text_color_unselected, and keeps its previous colour if that attribute does not resolve.
     */
    private fun languageChange() {
        val theme = requireContext().theme
        val value = TypedValue()

        // The background drawables swap with the language. In Arabic, english_btn gets
        // right_button and arabic_btn gets left_button. In any other language, english_btn gets
        // left_button and arabic_btn gets right_button.
        if (LanguageUtil.isArabicLang(activity)) {
            requireView().findViewById<Button>(R.id.english_btn)
                .setBackgroundResource(R.drawable.right_button)
            requireView().findViewById<Button>(R.id.arabic_btn)
                .setBackgroundResource(R.drawable.left_button)

            // resolveAttribute fills value in place. value.resourceId is then read as a colour
            // resource, so the attribute must point to a colour resource and not hold a literal
            // colour.
            if (theme
                    .resolveAttribute(R.attr.text_color_unselected, value, true)
            ) {
                requireView().findViewById<Button>(R.id.english_btn)
                    .setTextColor(requireContext().getColor(value.resourceId))
            }

            requireView().findViewById<Button>(R.id.arabic_btn)
                .setTextColor(Color.WHITE)
        } else {
            requireView().findViewById<Button>(R.id.english_btn)
                .setBackgroundResource(R.drawable.left_button)
            requireView().findViewById<Button>(R.id.arabic_btn)
                .setBackgroundResource(R.drawable.right_button)

            if (theme
                    .resolveAttribute(R.attr.text_color_unselected, value, true)
            ) {
                requireView().findViewById<Button>(R.id.arabic_btn)
                    .setTextColor(requireContext().getColor(value.resourceId))
            }

            requireView().findViewById<Button>(R.id.english_btn)
                .setTextColor(Color.WHITE)
        }

        // A tap only acts when it changes the language. Tapping English while already in English
        // does nothing: nothing is saved, applied or published.
        requireView().findViewById<Button>(R.id.english_btn).onClick {
            if (LanguageUtil.isArabicLang(activity)) {
                appPrefrence!!.saveLang(LanguageUtil.LANGUAGE_ENGLISH)
                LanguageUtil.applyLanguageSetting(requireActivity())
                // The event carries the language read back from preferences after saving, not the
                // constant that was passed in. The !! throws if getLang returns null.
                RxBus.publish(RxEvent.myEvents(appPrefrence?.getLang()!!))
            }
        }

        // Mirrors the English handler. A tap while the app is already Arabic is ignored.
        requireView().findViewById<Button>(R.id.arabic_btn).onClick {
            if (!LanguageUtil.isArabicLang(activity)) {
                appPrefrence!!.saveLang(LanguageUtil.LANGUAGE_ARABIC)
                LanguageUtil.applyLanguageSetting(requireActivity())
                RxBus.publish(RxEvent.myEvents(appPrefrence?.getLang()!!))
            }
        }
    }

    /**
     * Each theme icon has a handler of the same shape. It clears the black-and-white flag and the
     * other two colour flags, marks its own icon active, saves accessibility, calls
     * applyLanguageSetting, and publishes updateTheme with its colour name. It then unchecks the
     * black-and-white switch so that the switch matches the cleared flag.
     */
    private fun colorThemeListener() {
        requireView().findViewById<ImageView>(R.id.blueThemeImg).onClick {
            accessibility!!.blackAndWithTheme = false
            accessibility!!.redTheme = false
            accessibility!!.goldTheme = false
            accessibility!!.blueTheme = true
            requireView().findViewById<ImageView>(R.id.redThemeImg)
                .setImageResource(R.drawable.ic_ico_color_red)
            requireView().findViewById<ImageView>(R.id.goldThemeImg)
                .setImageResource(R.drawable.ic_ico_color_gold)
            requireView().findViewById<ImageView>(R.id.blueThemeImg)
                .setImageResource(R.drawable.ic_ico_color_blue_active)
            // The state is saved before the event is published, so anything that reads the
            // preference on receiving "blue" sees the new theme.
            appPrefrence!!.setAccessibility(accessibility!!)
            LanguageUtil.applyLanguageSetting(requireActivity())
            RxBus.publish(RxEvent.updateTheme("blue"))
            requireView().findViewById<SwitchCompat>(R.id.blackWhiteModehSwitch).isChecked = false
        }

        requireView().findViewById<ImageView>(R.id.redThemeImg).onClick {
            accessibility!!.blackAndWithTheme = false
            accessibility!!.redTheme = true
            accessibility!!.goldTheme = false
            accessibility!!.blueTheme = false
            requireView().findViewById<ImageView>(R.id.redThemeImg)
                .setImageResource(R.drawable.ic_ico_color_red_active)
            requireView().findViewById<ImageView>(R.id.goldThemeImg)
                .setImageResource(R.drawable.ic_ico_color_gold)
            requireView().findViewById<ImageView>(R.id.blueThemeImg)
                .setImageResource(R.drawable.ic_ico_color_blue)
            appPrefrence!!.setAccessibility(accessibility!!)
            LanguageUtil.applyLanguageSetting(requireActivity())
            RxBus.publish(RxEvent.updateTheme("red"))
            requireView().findViewById<SwitchCompat>(R.id.blackWhiteModehSwitch).isChecked = false
        }

        requireView().findViewById<ImageView>(R.id.goldThemeImg).onClick {
            accessibility!!.blackAndWithTheme = false
            accessibility!!.redTheme = false
            accessibility!!.goldTheme = true
            accessibility!!.blueTheme = false
            requireView().findViewById<ImageView>(R.id.redThemeImg)
                .setImageResource(R.drawable.ic_ico_color_red)
            requireView().findViewById<ImageView>(R.id.goldThemeImg)
                .setImageResource(R.drawable.ic_ico_color_gold_active)
            requireView().findViewById<ImageView>(R.id.blueThemeImg)
                .setImageResource(R.drawable.ic_ico_color_blue)
            appPrefrence!!.setAccessibility(accessibility!!)
            LanguageUtil.applyLanguageSetting(requireActivity())
            RxBus.publish(RxEvent.updateTheme("gold"))
            requireView().findViewById<SwitchCompat>(R.id.blackWhiteModehSwitch).isChecked = false
        }

        // Sets the initial icon state from the loaded flags. Black-and-white shows no active icon.
        // Otherwise red is checked first, then gold. Any other case, including all flags false,
        // marks blue as active, so blue is the fallback.
        if (accessibility!!.blackAndWithTheme) {
            requireView().findViewById<ImageView>(R.id.redThemeImg)
                .setImageResource(R.drawable.ic_ico_color_red)
            requireView().findViewById<ImageView>(R.id.goldThemeImg)
                .setImageResource(R.drawable.ic_ico_color_gold)
            requireView().findViewById<ImageView>(R.id.blueThemeImg)
                .setImageResource(R.drawable.ic_ico_color_blue)
        } else {
            if (accessibility!!.redTheme) {
                requireView().findViewById<ImageView>(R.id.redThemeImg)
                    .setImageResource(R.drawable.ic_ico_color_red_active)
                requireView().findViewById<ImageView>(R.id.goldThemeImg)
                    .setImageResource(R.drawable.ic_ico_color_gold)
                requireView().findViewById<ImageView>(R.id.blueThemeImg)
                    .setImageResource(R.drawable.ic_ico_color_blue)
            } else if (accessibility!!.goldTheme) {
                requireView().findViewById<ImageView>(R.id.redThemeImg)
                    .setImageResource(R.drawable.ic_ico_color_red)
                requireView().findViewById<ImageView>(R.id.goldThemeImg)
                    .setImageResource(R.drawable.ic_ico_color_gold_active)
                requireView().findViewById<ImageView>(R.id.blueThemeImg)
                    .setImageResource(R.drawable.ic_ico_color_blue)
            } else {
                requireView().findViewById<ImageView>(R.id.redThemeImg)
                    .setImageResource(R.drawable.ic_ico_color_red)
                requireView().findViewById<ImageView>(R.id.goldThemeImg)
                    .setImageResource(R.drawable.ic_ico_color_gold)
                requireView().findViewById<ImageView>(R.id.blueThemeImg)
                    .setImageResource(R.drawable.ic_ico_color_blue_active)
            }
        }
    }

    /**
     * Turning the switch on sets only blackAndWithTheme and shows all three icons inactive.
     * Turning it off falls back to blue rather than restoring the theme that was active before.
     */
    private fun backandWhiteListener() {
        // The handler reads isChecked after the click, so v is the switch in its new state.
        requireView().findViewById<SwitchCompat>(R.id.blackWhiteModehSwitch).onClick { v ->
            if ((v as SwitchCompat).isChecked) {
                accessibility!!.blackAndWithTheme = true
                accessibility!!.redTheme = false
                accessibility!!.goldTheme = false
                accessibility!!.blueTheme = false
                requireView().findViewById<ImageView>(R.id.redThemeImg)
                    .setImageResource(R.drawable.ic_ico_color_red)
                requireView().findViewById<ImageView>(R.id.goldThemeImg)
                    .setImageResource(R.drawable.ic_ico_color_gold)
                requireView().findViewById<ImageView>(R.id.blueThemeImg)
                    .setImageResource(R.drawable.ic_ico_color_blue)
                // Unlike the theme-icon handlers, this handler publishes the event before
                // setAccessibility runs. The stored value is therefore updated only after
                // subscribers receive "black" or "blue".
                RxBus.publish(RxEvent.updateTheme("black"))
            } else {
                accessibility!!.blackAndWithTheme = false
                accessibility!!.redTheme = false
                accessibility!!.goldTheme = false
                accessibility!!.blueTheme = true
                requireView().findViewById<ImageView>(R.id.redThemeImg)
                    .setImageResource(R.drawable.ic_ico_color_red)
                requireView().findViewById<ImageView>(R.id.goldThemeImg)
                    .setImageResource(R.drawable.ic_ico_color_gold)
                requireView().findViewById<ImageView>(R.id.blueThemeImg)
                    .setImageResource(R.drawable.ic_ico_color_blue_active)
                RxBus.publish(RxEvent.updateTheme("blue"))
            }
            appPrefrence!!.setAccessibility(accessibility!!)
            LanguageUtil.applyLanguageSetting(requireActivity())
        }
        // The initial switch position comes from the loaded flag, set after the click handler is
        // attached.
        requireView().findViewById<SwitchCompat>(R.id.blackWhiteModehSwitch).isChecked =
            accessibility!!.blackAndWithTheme
    }

    /**
     * The switch starts from the stored voiceMode. On each tap the new checked value is stored,
     * and the value read back from preferences is published in RxEvent.myVoice.
     */
    private fun voiceModeListener() {
        //voice mode
        requireView().findViewById<SwitchCompat>(R.id.voiceModeSwitch).isChecked =
            appPrefrence!!.voiceMode
        requireView().findViewById<SwitchCompat>(R.id.voiceModeSwitch).onClick { v ->
            val switch = (v as SwitchCompat).isChecked
            appPrefrence!!.voiceMode = switch
            RxBus.publish(RxEvent.myVoice(appPrefrence!!.voiceMode))
        }

        // Builds one spoken summary from twelve string resources in the order they appear on
        // screen, separated by ", ". getString resolves them in the current language, so the text
        // follows the language in force when the screen is set up.
        voiceText = getString(R.string.option_menu_settings) + ", " +
                getString(R.string.general) + ", " +
                getString(R.string.font_size) + ", " +
                getString(R.string.color_theme) + ", " +
                getString(R.string.black_white_mode) + ", " +
                getString(R.string.language) + ", " +
                getString(R.string.english) + ", " +
                getString(R.string.arabic) + ", " +
                getString(R.string.app_walkthrough) + ", " +
                getString(R.string.people_of_determination) + ", " +
                getString(R.string.voice_mode) + ", " +
                getString(R.string.notifications)

        // Hands the summary to PlayerContentObject once, during setup. The text is not rebuilt
        // when the language buttons are tapped.
        PlayerContentObject.setContent(voiceText)
    }

    /**
     * On setup, only the three headers in changeValue are resized from the stored size.
     * notificationTV and the SettingLabelTextView rows are resized only when the seek bar changes.
     */
    private fun fontChangeListener() {
        val progress = appPrefrence!!.fontSize
        changeValue(progress)

        // getSeekBarValue maps the stored font size to a seek bar position, so the stored value
        // and the bar position need not be the same number.
        requireView().findViewById<SeekBar>(R.id.fontSizeSeekBar)
            .setProgress(appPrefrence!!.getSeekBarValue(progress))
        requireView().findViewById<SeekBar>(R.id.fontSizeSeekBar).secondaryProgress = 100

        // Each change stores seekValue and then reads fontSize back. Whatever the preference
        // returns is the size used for every view below.
        requireView().findViewById<SeekBar>(R.id.fontSizeSeekBar).onChange { seekValue ->
            appPrefrence!!.fontSize = seekValue
            val seekbarProgress = appPrefrence!!.fontSize
            changeValue(seekbarProgress)

            // For example, a read-back value of 2 is passed as additionSize 2 with the base
            // setting_header_txt. The same value of 2 also reaches the three headers through
            // changeValue.
            changeFontSizes(
                resources.getDimensionPixelOffset(R.dimen.setting_header_txt),
                seekbarProgress,
                requireView().findViewById<SfuiTextView>(R.id.notificationTV)
            )
            // Each SettingLabelTextView row gets two calls: one for its header and one for its
            // label. Each call passes the row's stored original size, not its current size, so
            // repeated moves of the bar start from the same base each time.
            requireView().findViewById<SettingLabelTextView>(R.id.settingFontTV)
                .changeSize(
                    requireView().findViewById<SettingLabelTextView>(R.id.settingFontTV).headerOriginalSize,
                    seekbarProgress,
                    requireView().findViewById<SettingLabelTextView>(R.id.settingFontTV).headerTextView()
                )

            requireView().findViewById<SettingLabelTextView>(R.id.settingFontTV)
                .changeSize(
                    requireView().findViewById<SettingLabelTextView>(R.id.settingFontTV).labelOriginalSize(),
                    seekbarProgress,
                    requireView().findViewById<SettingLabelTextView>(R.id.settingFontTV).labelTextView()
                )

            // The rows themeLabelTv, blackThemTV, appWalkLabelTV, voiceModeLabelTV,
            // notificationLabelTV and langLabelTV repeat the same header-and-label pair. A new row
            // needs both calls to follow the bar.
            requireView().findViewById<SettingLabelTextView>(R.id.themeLabelTv)
                .changeSize(
                    requireView().findViewById<SettingLabelTextView>(R.id.themeLabelTv).headerOriginalSize,
                    seekbarProgress,
                    requireView().findViewById<SettingLabelTextView>(R.id.themeLabelTv).headerTextView()
                )

            requireView().findViewById<SettingLabelTextView>(R.id.themeLabelTv)
                .changeSize(
                    requireView().findViewById<SettingLabelTextView>(R.id.themeLabelTv).labelOriginalSize(),
                    seekbarProgress,
                    requireView().findViewById<SettingLabelTextView>(R.id.themeLabelTv).labelTextView()
                )

            requireView().findViewById<SettingLabelTextView>(R.id.blackThemTV)
                .changeSize(
                    requireView().findViewById<SettingLabelTextView>(R.id.blackThemTV).labelOriginalSize(),
                    seekbarProgress,
                    requireView().findViewById<SettingLabelTextView>(R.id.blackThemTV).labelTextView()
                )

            requireView().findViewById<SettingLabelTextView>(R.id.blackThemTV)
                .changeSize(
                    requireView().findViewById<SettingLabelTextView>(R.id.blackThemTV).headerOriginalSize,
                    seekbarProgress,
                    requireView().findViewById<SettingLabelTextView>(R.id.blackThemTV).headerTextView()
                )

            requireView().findViewById<SettingLabelTextView>(R.id.appWalkLabelTV)
                .changeSize(
                    requireView().findViewById<SettingLabelTextView>(R.id.appWalkLabelTV).labelOriginalSize(),
                    seekbarProgress,
                    requireView().findViewById<SettingLabelTextView>(R.id.appWalkLabelTV).labelTextView()
                )

            requireView().findViewById<SettingLabelTextView>(R.id.appWalkLabelTV)
                .changeSize(
                    requireView().findViewById<SettingLabelTextView>(R.id.appWalkLabelTV).headerOriginalSize,
                    seekbarProgress,
                    requireView().findViewById<SettingLabelTextView>(R.id.appWalkLabelTV).headerTextView()
                )

            requireView().findViewById<SettingLabelTextView>(R.id.voiceModeLabelTV)
                .changeSize(
                    requireView().findViewById<SettingLabelTextView>(R.id.voiceModeLabelTV).labelOriginalSize(),
                    seekbarProgress,
                    requireView().findViewById<SettingLabelTextView>(R.id.voiceModeLabelTV).labelTextView()
                )

            requireView().findViewById<SettingLabelTextView>(R.id.voiceModeLabelTV)
                .changeSize(
                    requireView().findViewById<SettingLabelTextView>(R.id.voiceModeLabelTV).headerOriginalSize,
                    seekbarProgress,
                    requireView().findViewById<SettingLabelTextView>(R.id.voiceModeLabelTV).headerTextView()
                )

            requireView().findViewById<SettingLabelTextView>(R.id.notificationLabelTV)
                .changeSize(
                    requireView().findViewById<SettingLabelTextView>(R.id.notificationLabelTV).labelOriginalSize(),
                    seekbarProgress,
                    requireView().findViewById<SettingLabelTextView>(R.id.notificationLabelTV).labelTextView()
                )

            requireView().findViewById<SettingLabelTextView>(R.id.notificationLabelTV)
                .changeSize(
                    requireView().findViewById<SettingLabelTextView>(R.id.notificationLabelTV).headerOriginalSize,
                    seekbarProgress,
                    requireView().findViewById<SettingLabelTextView>(R.id.notificationLabelTV).headerTextView()
                )

            requireView().findViewById<SettingLabelTextView>(R.id.langLabelTV)
                .changeSize(
                    requireView().findViewById<SettingLabelTextView>(R.id.langLabelTV).labelOriginalSize(),
                    seekbarProgress,
                    requireView().findViewById<SettingLabelTextView>(R.id.langLabelTV).labelTextView()
                )

            requireView().findViewById<SettingLabelTextView>(R.id.langLabelTV)
                .changeSize(
                    requireView().findViewById<SettingLabelTextView>(R.id.langLabelTV).headerOriginalSize,
                    seekbarProgress,
                    requireView().findViewById<SettingLabelTextView>(R.id.langLabelTV).headerTextView()
                )


        }
    }

    /**
     * Resizes the three section headers shown at load time. generalSettingTV and peopleOfTV use
     * the setting_header_txt base. languageLabelView uses the smaller form-field header base.
     * addSizeValue!! throws if a null size is passed.
     */
    private fun changeValue(addSizeValue: Int?) {

        //Change size generalSettingTV
        changeFontSizes(
            resources.getDimensionPixelOffset(R.dimen.setting_header_txt),
            addSizeValue!!,
            requireView().findViewById<SfuiTextView>(R.id.generalSettingTV)
        )

        //Change size PeopleofTV
        changeFontSizes(
            resources.getDimensionPixelOffset(R.dimen.setting_header_txt),
            addSizeValue,
            requireView().findViewById<SfuiTextView>(R.id.peopleOfTV)
        )

        //Change size languageLabelView
        changeFontSizes(
            resources.getDimensionPixelOffset(R.dimen.form_field_header_font_size),
            addSizeValue,
            requireView().findViewById<SfuiTextView>(R.id.languageLabelView)
        )
    }

    /**
     * Passes a pixel base size from getDimensionPixelOffset and the added size to
     * FontSize.changeSize. context!! throws if the fragment is detached when the seek bar fires.
     */
    fun changeFontSizes(originalSize: Int, additionSize: Int, textView: TextView) {
        FontSize.changeSize(originalSize, additionSize, textView, context!!)
    }

}

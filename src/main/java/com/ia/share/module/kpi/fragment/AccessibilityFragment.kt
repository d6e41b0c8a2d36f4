/*
 * Runs an accessibility settings screen: it reads stored choices (language, voice mode,
 * walk-through, colour theme, font size) from appPrefrence, shows them on switches, theme images
 * and a seek bar, and writes each user change back before telling the host activity through
 * IAccessibilityListener. onAttach captures the listener, onCreateView inflates the layout, and
 * onActivityCreated loads state and then calls switchListener to attach every handler. The
 * Accessibility object is the shared state for the four theme controls: each theme handler sets
 * exactly one of its four flags true, redraws the three theme images to match, and saves the whole
 * object. Font size changes resize labels through changeFontSizes and
 * SettingLabelTextView.changeSize.
 */
package com.ia.share.module.kpi.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.SeekBar
import androidx.appcompat.widget.SwitchCompat
import androidx.lifecycle.ViewModelProviders
import com.ia.share.module.R
import com.ia.share.module.base.BaseFragment
import com.ia.share.module.data.model.LangData
import com.ia.share.module.data.model.LangSupport
import com.ia.share.module.dialog.LangMultiPickerFragment
import com.ia.share.module.iface.IAccessibilityListener
import com.ia.share.module.kpi.model.Accessibility
import com.ia.share.module.kpi.viewmodel.AccessibilityViewModel
import com.ia.share.module.uikits.SettingLabelTextView
import com.ia.share.module.utils.LanguageUtil
import com.ia.share.module.utils.LogUtils
import com.ia.share.module.views.SfuiTextRegularView
import com.ia.share.module.views.SfuiTextView

class AccessibilityFragment : BaseFragment() {


    companion object {
        /**
         * Takes no arguments, so every setting this screen shows comes from appPrefrence rather
         * than from fragment arguments.
         */
        fun newInstance(): AccessibilityFragment {
            val fragment = AccessibilityFragment()
            return fragment
        }
    }

    /**
     * Stays null when the host does not implement IAccessibilityListener; every call site uses a
     * safe call, so preference changes are still saved and only the host notification is skipped.
     */
    var listener: IAccessibilityListener? = null
    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // The cast throws ClassCastException for a host without the interface; the catch logs
            // it and leaves listener null instead of crashing the attach.
            listener = context as IAccessibilityListener
        } catch (e: Exception) {
            LogUtils.error(TAG, "Error while attaching accessibility listener " + e.localizedMessage)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.accessibility_fragment, container, false)
    }

    /**
     * Assigned in onActivityCreated before switchListener runs; the theme handlers dereference it
     * with !! and rely on that order.
     */
    private var accessibility: Accessibility? = null
    private lateinit var viewModel: AccessibilityViewModel
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // The view model is scoped to this fragment and is handed a back reference to it; nothing
        // else in this class reads viewModel.
        viewModel = ViewModelProviders.of(this).get(AccessibilityViewModel::class.java)
        viewModel.fragment = this

        // Falls back to a fresh Accessibility when nothing is stored, so the theme handlers always
        // have an object to mutate and save.
        accessibility = if (appPrefrence!!.getAccessibility() == null) {
            Accessibility()
        } else
            appPrefrence!!.getAccessibility()

        var lang = appPrefrence!!.getLang()
        // The switch is on only when the stored code equals LANGUAGE_ARABIC; any other code, or
        // null, leaves it off.
        var isChecked = LanguageUtil.LANGUAGE_ARABIC == lang
        // Setting isChecked in code does not fire the OnClickListener attached later, so restoring
        // state here does not save or notify anything.
        requireView().findViewById<SwitchCompat>(R.id.googleLangSwitch).isChecked = isChecked

        var voiceMode = requireView().findViewById<SwitchCompat>(R.id.voiceModeSwitch)
        voiceMode.isChecked = appPrefrence!!.voiceMode

        // Must run after accessibility is assigned, because it also restores the theme images from
        // that object.
        switchListener()


        var fontSize = appPrefrence!!.fontSize
        // Applies the stored size to the three section headers before the seek bar is positioned;
        // requireView is valid here because onCreateView has already returned the view.
        changeValue(fontSize)

        var seekBar = requireView().findViewById<SeekBar>(R.id.fontSizeSeekBar)
        // The stored font size is the raw seek bar progress (see onStopTrackingTouch) and is
        // passed through getSeekBarValue to position the thumb.
        seekBar.progress = appPrefrence!!.getSeekBarValue(fontSize);

        var langSelectedTV = requireView().findViewById<SfuiTextRegularView>(R.id.langSelectedTV)
        // A null language is passed to getLangName as an empty string instead of null.
        langSelectedTV.setText(LangData.getLangName(appPrefrence!!.getLang() ?: ""))
        switchListener()

    }

    private fun switchListener() {
        // Toggling this switch saves Arabic when on and English when off, replacing any other
        // language chosen from the picker below.
        requireView().findViewById<SwitchCompat>(R.id.googleLangSwitch).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {

                val switchCompat = v as SwitchCompat
                if (switchCompat.isChecked) {
                    appPrefrence!!.saveLang(LanguageUtil.LANGUAGE_ARABIC)
                } else {
                    appPrefrence!!.saveLang(LanguageUtil.LANGUAGE_ENGLISH)
                }
                var pLang = appPrefrence!!.getLang()
                // The host is notified only after saveLang, so it reads the new language.
                listener?.onLanguageChange()

            }
        })


        // The only safe call on appPrefrence here: when it is null the switch starts off instead
        // of throwing.
        requireView().findViewById<SwitchCompat>(R.id.walkThroughSwitch).isChecked = appPrefrence?.isWalkThrough ?: false
        requireView().findViewById<SwitchCompat>(R.id.walkThroughSwitch).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {

                val switchCompat = v as SwitchCompat
                appPrefrence!!.isWalkThrough = switchCompat.isChecked
                listener?.onAppWalkThrough()

            }
        })


        // Turning black-and-white off falls back to the blue theme, so one of the four theme flags
        // is still true afterwards.
        requireView().findViewById<SwitchCompat>(R.id.blackWhiteModehSwitch).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                val switchCompat = v as SwitchCompat
                if (switchCompat.isChecked) {
                    accessibility!!.blackAndWithTheme = true
                    accessibility!!.redTheme = false
                    accessibility!!.goldTheme = false
                    accessibility!!.blueTheme = false
                    requireView().findViewById<ImageView>(R.id.redThemeImg).setImageResource(R.drawable.ic_ico_color_red)
                    requireView().findViewById<ImageView>(R.id.goldThemeImg).setImageResource(R.drawable.ic_ico_color_gold)
                    requireView().findViewById<ImageView>(R.id.blueThemeImg).setImageResource(R.drawable.ic_ico_color_blue)
                } else {
                    accessibility!!.blackAndWithTheme = false
                    accessibility!!.redTheme = false
                    accessibility!!.goldTheme = false
                    accessibility!!.blueTheme = true
                    requireView().findViewById<ImageView>(R.id.redThemeImg).setImageResource(R.drawable.ic_ico_color_red)
                    requireView().findViewById<ImageView>(R.id.goldThemeImg).setImageResource(R.drawable.ic_ico_color_gold)
                    requireView().findViewById<ImageView>(R.id.blueThemeImg).setImageResource(R.drawable.ic_ico_color_blue_active)
                }
                // Saves first, then reapplies settings to the activity, then notifies the host, so
                // the host sees the new theme; activity!! throws if the fragment has been
                // detached.
                appPrefrence!!.setAccessibility(accessibility!!)
                LanguageUtil.applyLanguageSetting(activity!!)
                listener?.onThemeChange()

            }
        })

        // Choosing a colour also unchecks the black-and-white switch; because that switch uses a
        // click listener, this programmatic change does not run its handler a second time.
        requireView().findViewById<ImageView>(R.id.blueThemeImg).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                accessibility!!.blackAndWithTheme = false
                accessibility!!.redTheme = false
                accessibility!!.goldTheme = false
                accessibility!!.blueTheme = true
                requireView().findViewById<ImageView>(R.id.redThemeImg).setImageResource(R.drawable.ic_ico_color_red)
                requireView().findViewById<ImageView>(R.id.goldThemeImg).setImageResource(R.drawable.ic_ico_color_gold)
                requireView().findViewById<ImageView>(R.id.blueThemeImg).setImageResource(R.drawable.ic_ico_color_blue_active)
                requireView().findViewById<SwitchCompat>(R.id.blackWhiteModehSwitch).isChecked = false
                appPrefrence!!.setAccessibility(accessibility!!)
                LanguageUtil.applyLanguageSetting(activity!!)
                listener?.onThemeChange()
            }
        })

        // Same sequence as the blue handler, with only the red flag and red active image set.
        requireView().findViewById<ImageView>(R.id.redThemeImg).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                accessibility!!.blackAndWithTheme = false
                accessibility!!.redTheme = true
                accessibility!!.goldTheme = false
                accessibility!!.blueTheme = false
                requireView().findViewById<SwitchCompat>(R.id.blackWhiteModehSwitch).isChecked = false
                requireView().findViewById<ImageView>(R.id.redThemeImg).setImageResource(R.drawable.ic_ico_color_red_active)
                requireView().findViewById<ImageView>(R.id.goldThemeImg).setImageResource(R.drawable.ic_ico_color_gold)
                requireView().findViewById<ImageView>(R.id.blueThemeImg).setImageResource(R.drawable.ic_ico_color_blue)
                appPrefrence!!.setAccessibility(accessibility!!)
                LanguageUtil.applyLanguageSetting(activity!!)
                listener?.onThemeChange()
            }
        })
        // Same sequence as the blue handler, with only the gold flag and gold active image set.
        requireView().findViewById<ImageView>(R.id.goldThemeImg).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                accessibility!!.blackAndWithTheme = false
                accessibility!!.redTheme = false
                accessibility!!.goldTheme = true
                accessibility!!.blueTheme = false
                requireView().findViewById<SwitchCompat>(R.id.blackWhiteModehSwitch).isChecked = false
                requireView().findViewById<ImageView>(R.id.redThemeImg).setImageResource(R.drawable.ic_ico_color_red)
                requireView().findViewById<ImageView>(R.id.goldThemeImg).setImageResource(R.drawable.ic_ico_color_gold_active)
                requireView().findViewById<ImageView>(R.id.blueThemeImg).setImageResource(R.drawable.ic_ico_color_blue)
                appPrefrence!!.setAccessibility(accessibility!!)
                LanguageUtil.applyLanguageSetting(activity!!)
                listener?.onThemeChange()
            }
        })

        requireView().findViewById<SwitchCompat>(R.id.voiceModeSwitch).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                val switchCompat = v as SwitchCompat
                // Saves the switch's post-click state, then notifies the host.
                appPrefrence!!.voiceMode = switchCompat.isChecked
                listener?.onVoiceMode()
            }
        })


        requireView().findViewById<LinearLayout>(R.id.selectedLangView).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                val dialog = LangMultiPickerFragment()
                // Preselects the current language in the picker, or an empty code when none is
                // stored.
                dialog.selectedCode = appPrefrence!!.getLang() ?: ""
                dialog.addItemSelection(object : LangMultiPickerFragment.OnItemSelection {
                    override fun langSelected(plangSupport: LangSupport) {
                        // The picked code is lowercased before saving; a null langCod throws here.
                        var code = plangSupport.langCod!!.toLowerCase()
                        appPrefrence!!.saveLang(code)
                        // The label is refreshed from the same code that was saved, so the label
                        // and the stored value match.
                        requireView().findViewById<SfuiTextRegularView>(R.id.langSelectedTV).setText(LangData.getLangName(code))
                        // The dialog is dismissed before the host is notified of the language
                        // change.
                        dialog.dismiss()
                        listener?.onLanguageChange()

                    }

                })
                // Shown with the activity's fragment manager; !! throws if the fragment is no
                // longer attached.
                dialog.show(activity?.supportFragmentManager!!, "LangMultiPickerFragment")
            }
        })

        // Restores the theme controls from the loaded object in priority order: black-and-white,
        // then red, then gold, otherwise blue. For example, redTheme and goldTheme both true shows
        // red as active.
        requireView().findViewById<SwitchCompat>(R.id.blackWhiteModehSwitch).isChecked = accessibility!!.blackAndWithTheme
        if (accessibility!!.blackAndWithTheme) {
            requireView().findViewById<ImageView>(R.id.redThemeImg).setImageResource(R.drawable.ic_ico_color_red)
            requireView().findViewById<ImageView>(R.id.goldThemeImg).setImageResource(R.drawable.ic_ico_color_gold)
            requireView().findViewById<ImageView>(R.id.blueThemeImg).setImageResource(R.drawable.ic_ico_color_blue)
        } else {

            if (accessibility!!.redTheme) {
                requireView().findViewById<ImageView>(R.id.redThemeImg).setImageResource(R.drawable.ic_ico_color_red_active)
                requireView().findViewById<ImageView>(R.id.goldThemeImg).setImageResource(R.drawable.ic_ico_color_gold)
                requireView().findViewById<ImageView>(R.id.blueThemeImg).setImageResource(R.drawable.ic_ico_color_blue)
            } else if (accessibility!!.goldTheme) {
                requireView().findViewById<ImageView>(R.id.redThemeImg).setImageResource(R.drawable.ic_ico_color_red)
                requireView().findViewById<ImageView>(R.id.goldThemeImg).setImageResource(R.drawable.ic_ico_color_gold_active)
                requireView().findViewById<ImageView>(R.id.blueThemeImg).setImageResource(R.drawable.ic_ico_color_blue)
            } else {
                requireView().findViewById<ImageView>(R.id.redThemeImg).setImageResource(R.drawable.ic_ico_color_red)
                requireView().findViewById<ImageView>(R.id.goldThemeImg).setImageResource(R.drawable.ic_ico_color_gold)
                requireView().findViewById<ImageView>(R.id.blueThemeImg).setImageResource(R.drawable.ic_ico_color_blue_active)
            }
        }


        // Only onStopTrackingTouch acts, so text is resized once, when the thumb is released, not
        // at each step of a drag.
        requireView().findViewById<SeekBar>(R.id.fontSizeSeekBar).setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {

            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {

            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                // Saves the raw progress as the font size; for example, releasing at progress 3
                // stores 3, and that same number is the increment applied below.
                appPrefrence!!.fontSize = seekBar.progress
                var addSizeValue = appPrefrence!!.fontSize

                // Resizes the three headers handled by changeValue, then notificationTV from the
                // same header dimension, since changeValue does not cover it.
                changeValue(addSizeValue)
                changeFontSizes(resources.getDimensionPixelOffset(R.dimen.setting_header_txt), addSizeValue, requireView().findViewById<SfuiTextView>(R.id.notificationTV))

                // Each SettingLabelTextView is resized twice, header then label, each from its own
                // headerOriginalSize or labelOriginalSize with the same increment. A new setting
                // row needs both calls added here.
                requireView().findViewById<SettingLabelTextView>(R.id.settingFontTV).changeSize(requireView().findViewById<SettingLabelTextView>(R.id.settingFontTV).headerOriginalSize, addSizeValue, requireView().findViewById<SettingLabelTextView>(R.id.settingFontTV).headerTextView())
                requireView().findViewById<SettingLabelTextView>(R.id.settingFontTV).changeSize(requireView().findViewById<SettingLabelTextView>(R.id.settingFontTV).labelOriginalSize(), addSizeValue, requireView().findViewById<SettingLabelTextView>(R.id.settingFontTV).labelTextView())

                requireView().findViewById<SettingLabelTextView>(R.id.themeLabelTv).changeSize(requireView().findViewById<SettingLabelTextView>(R.id.themeLabelTv).headerOriginalSize, addSizeValue, requireView().findViewById<SettingLabelTextView>(R.id.themeLabelTv).headerTextView())
                requireView().findViewById<SettingLabelTextView>(R.id.themeLabelTv).changeSize(requireView().findViewById<SettingLabelTextView>(R.id.themeLabelTv).labelOriginalSize(), addSizeValue, requireView().findViewById<SettingLabelTextView>(R.id.themeLabelTv).labelTextView())


                requireView().findViewById<SettingLabelTextView>(R.id.blackThemTV).changeSize(requireView().findViewById<SettingLabelTextView>(R.id.blackThemTV).labelOriginalSize(), addSizeValue, requireView().findViewById<SettingLabelTextView>(R.id.blackThemTV).labelTextView())
                requireView().findViewById<SettingLabelTextView>(R.id.blackThemTV).changeSize(requireView().findViewById<SettingLabelTextView>(R.id.blackThemTV).headerOriginalSize, addSizeValue, requireView().findViewById<SettingLabelTextView>(R.id.blackThemTV).headerTextView())


                requireView().findViewById<SettingLabelTextView>(R.id.appWalkLabelTV).changeSize(requireView().findViewById<SettingLabelTextView>(R.id.appWalkLabelTV).labelOriginalSize(), addSizeValue, requireView().findViewById<SettingLabelTextView>(R.id.appWalkLabelTV).labelTextView())
                requireView().findViewById<SettingLabelTextView>(R.id.appWalkLabelTV).changeSize(requireView().findViewById<SettingLabelTextView>(R.id.appWalkLabelTV).headerOriginalSize, addSizeValue, requireView().findViewById<SettingLabelTextView>(R.id.appWalkLabelTV).headerTextView())

                requireView().findViewById<SettingLabelTextView>(R.id.voiceModeLabelTV).changeSize(requireView().findViewById<SettingLabelTextView>(R.id.voiceModeLabelTV).labelOriginalSize(), addSizeValue, requireView().findViewById<SettingLabelTextView>(R.id.voiceModeLabelTV).labelTextView())
                requireView().findViewById<SettingLabelTextView>(R.id.voiceModeLabelTV).changeSize(requireView().findViewById<SettingLabelTextView>(R.id.voiceModeLabelTV).headerOriginalSize, addSizeValue, requireView().findViewById<SettingLabelTextView>(R.id.voiceModeLabelTV).headerTextView())

                requireView().findViewById<SettingLabelTextView>(R.id.notificationLabelTV).changeSize(requireView().findViewById<SettingLabelTextView>(R.id.notificationLabelTV).labelOriginalSize(), addSizeValue, requireView().findViewById<SettingLabelTextView>(R.id.notificationLabelTV).labelTextView())
                requireView().findViewById<SettingLabelTextView>(R.id.notificationLabelTV).changeSize(requireView().findViewById<SettingLabelTextView>(R.id.notificationLabelTV).headerOriginalSize, addSizeValue, requireView().findViewById<SettingLabelTextView>(R.id.notificationLabelTV).headerTextView())

                requireView().findViewById<SettingLabelTextView>(R.id.langLabelTV).changeSize(requireView().findViewById<SettingLabelTextView>(R.id.langLabelTV).labelOriginalSize(), addSizeValue, requireView().findViewById<SettingLabelTextView>(R.id.langLabelTV).labelTextView())
                requireView().findViewById<SettingLabelTextView>(R.id.langLabelTV).changeSize(requireView().findViewById<SettingLabelTextView>(R.id.langLabelTV).headerOriginalSize, addSizeValue, requireView().findViewById<SettingLabelTextView>(R.id.langLabelTV).headerTextView())

            }
        })

    }

    /**
     * Shared by the initial load and the seek bar release. Two headers use the setting_header_txt
     * dimension and the language label uses form_field_header_font_size, each passed with
     * addSizeValue to changeFontSizes.
     */
    private fun changeValue(addSizeValue: Int) {
        changeFontSizes(resources.getDimensionPixelOffset(R.dimen.setting_header_txt), addSizeValue, requireView().findViewById<SfuiTextView>(R.id.generalSettingTV))
        changeFontSizes(resources.getDimensionPixelOffset(R.dimen.setting_header_txt), addSizeValue, requireView().findViewById<SfuiTextView>(R.id.peopleOfTV))
        changeFontSizes(resources.getDimensionPixelOffset(R.dimen.form_field_header_font_size), addSizeValue, requireView().findViewById<SfuiTextView>(R.id.languageLabelView))
    }

    /**
     * Loading and REST failure callbacks from BaseFragment do nothing on this screen.
     */
    override fun onLoadingStart() {

    }

    override fun onLoadingStop() {

    }

    override fun onRestCallFail(errorMsg: String) {

    }

    override fun backPressCall() {

        // Back press closes the whole host activity, not just this fragment; activity!! throws if
        // the fragment is detached.
        activity!!.finish()
    }
}

/*
 * Shows a non-cancellable chooser over a dark translucent backdrop, offering OTP and fingerprint
 * sign-in options. Which buttons appear depends on the stored user's settings and, for
 * fingerprint, on the device check in the companion object. The view is inflated, then button
 * visibility is set in onViewCreated, then click handling is wired in onActivityCreated. Any
 * option button notifies the registered listener and closes the dialog.
 */
package com.ia.share.module.profile.dialog

import android.app.KeyguardManager
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.hardware.fingerprint.FingerprintManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button

import com.ia.share.module.R
import com.ia.share.module.pref.AppPreference
import com.ia.share.module.spinerdialog.base.AppBlurDialogFragment
import com.ia.share.module.views.MontserratRegularButton

class BiometricDialog : AppBlurDialogFragment(), View.OnClickListener {

    companion object {
        val TAG: String = BiometricDialog::class.java.canonicalName

        /**
         * Returns true only when the device has a secure lock screen and at least one enrolled
         * fingerprint. A null KeyguardManager throws here, while a null FingerprintManager yields
         * false.
         */
        fun hasFingerPrintCapable(context: Context): Boolean {
            val keyguardManager = context.getSystemService(KeyguardManager::class.java)
            val fingerprintManager = context.getSystemService(FingerprintManager::class.java)


            if (!keyguardManager!!.isKeyguardSecure) {
                // No secure lock screen is set up.
                return false
            } else {
                // Comparing with != true treats both a null manager and a false result as not
                // capable.
                return if (fingerprintManager?.hasEnrolledFingerprints() != true) {
                    // This happens when no fingerprints are registered.
                    false
                } else true
            }
        }
    }

    /**
     * Optional receiver of the user's choice; while it is null, the buttons only close the dialog.
     */
    var eventListener: IEventListener? = null

    interface IEventListener {

        fun onViaOtpID()
        fun onViaFaceID()
        fun onViaTouchID()
    }


    override
    fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

    }

    override
    fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        val view = inflater.inflate(R.layout.dilaog_biometric, container)
        // Attaching an empty listener makes the root clickable, so taps on the backdrop are
        // consumed instead of reaching views underneath.
        view.setOnClickListener { }
        // Back press and outside taps cannot close the dialog; only its buttons can.
        setCancelable(false)


        val colorDrawable = ColorDrawable(Color.rgb(0, 0, 0))
        // 210 of 255 gives a roughly 82% opaque black backdrop.
        colorDrawable.setAlpha(210);
        view.background = colorDrawable;
        return view
    }

    override
    fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Requires a saved user; if none is stored, the !! throws and the dialog crashes while
        // building its view.
        val user = AppPreference.getInstance(context!!).getUser()!!

        if (user!!.enableTwoStepVerification) {
            requireView().findViewById<Button>(R.id.viaOPTBtn).setVisibility(View.VISIBLE)
        } else {
            requireView().findViewById<Button>(R.id.viaOPTBtn).setVisibility(View.GONE)
        }
        // The touch button needs both the user's setting and device support; either one missing
        // hides it.
        if (user!!.enableTouchID) {
            if(hasFingerPrintCapable(activity!!)){
                requireView().findViewById<Button>(R.id.viaTouchBtn).setVisibility(View.VISIBLE)
            }else{
                requireView().findViewById<Button>(R.id.viaTouchBtn).setVisibility(View.GONE)
            }
        } else {
            requireView().findViewById<Button>(R.id.viaTouchBtn).setVisibility(View.GONE)
        }
        if (user!!.enableFaceID) {
            requireView().findViewById<Button>(R.id.viaFaceIdBtn).setVisibility(View.VISIBLE)
        } else {
            requireView().findViewById<Button>(R.id.viaFaceIdBtn).setVisibility(View.GONE)
        }

        requireView().findViewById<Button>(R.id.viaFaceIdBtn).setVisibility(View.GONE)
    }


    override
    fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Listeners are attached here, after onViewCreated has already run, so requireView()
        // returns the inflated layout.
        requireView().findViewById<Button>(R.id.viaOPTBtn).setOnClickListener(this)
        requireView().findViewById<Button>(R.id.viaFaceIdBtn).setOnClickListener(this)
        requireView().findViewById<Button>(R.id.viaTouchBtn).setOnClickListener(this)
        requireView().findViewById<MontserratRegularButton>(R.id.cancelBtn).setOnClickListener(this)
    }

    override
    fun onResume() {
        super.onResume()
    }


    /**
     * Each option calls its matching listener method before dismissing, so the listener runs while
     * the fragment is still attached. Cancel dismisses without notifying the listener.
     */
    override fun onClick(view: View) {

        when (view.id) {
            R.id.viaOPTBtn -> {
                if (eventListener != null) {
                    eventListener!!.onViaOtpID()
                }
                dismiss()
            }
            R.id.viaFaceIdBtn -> {
                if (eventListener != null) {
                    eventListener!!.onViaFaceID()
                }
                dismiss()
            }
            R.id.viaTouchBtn -> {
                if (eventListener != null) {
                    eventListener!!.onViaTouchID()
                }
                dismiss()
            }
            R.id.cancelBtn -> dismiss()
            else -> {
            }
        }
    }


    override
    fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Replaces any earlier listener rather than adding another, because only one listener is kept.
     */
    fun addEventListener(eventListener: IEventListener) {
        this.eventListener = eventListener
    }

}

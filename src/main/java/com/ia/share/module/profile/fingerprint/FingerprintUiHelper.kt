/*
 * Runs one fingerprint authentication at a time and shows its progress in the status text.
 * startListening creates a fresh CancellationSignal and registers this object with the framework,
 * which then calls the overridden methods. stopListening cancels through that same signal. The
 * selfCancelled flag links stopListening to onAuthenticationError, so a cancel this class asked
 * for is not reported as an error.
 */
package com.ia.share.module.profile.fingerprint

import android.hardware.fingerprint.FingerprintManager
import android.os.CancellationSignal
import android.widget.ImageView
import android.widget.TextView

/**
 * Listens for a fingerprint and shows its state in the dialog's icon and status text.
 */
class FingerprintUiHelper(
    private val fingerprintManager: FingerprintManager,
    private val icon: ImageView,
    private val errorTextView: TextView,
    private val callback: Callback
) : FingerprintManager.AuthenticationCallback() {

    interface Callback {
        fun onAuthenticated()
        fun onError()
    }

    private var cancellationSignal: CancellationSignal? = null
    /**
     * Set just before cancelling and cleared again by each new startListening.
     */
    private var selfCancelled = false

    fun isFingerprintAuthAvailable(): Boolean {
        return fingerprintManager.isHardwareDetected && fingerprintManager.hasEnrolledFingerprints()
    }

    fun startListening(cryptoObject: FingerprintManager.CryptoObject) {
        // With no hardware or no enrolled finger, nothing is started and no callback will ever
        // come.
        if (!isFingerprintAuthAvailable()) return
        cancellationSignal = CancellationSignal()
        selfCancelled = false
        fingerprintManager.authenticate(cryptoObject, cancellationSignal, 0, this, null)
    }

    fun stopListening() {
        cancellationSignal?.let {
            selfCancelled = true
            it.cancel()
        }
        cancellationSignal = null
    }

    override fun onAuthenticationError(errMsgId: Int, errString: CharSequence) {
        // A cancel also arrives here as an error; only errors not caused by stopListening reach
        // the text and the caller.
        if (!selfCancelled) {
            errorTextView.text = errString
            callback.onError()
        }
    }

    override fun onAuthenticationHelp(helpMsgId: Int, helpString: CharSequence) {
        errorTextView.text = helpString
    }

    override fun onAuthenticationFailed() {
        errorTextView.text = errorTextView.context.getString(com.ia.share.module.R.string.try_again_str)
    }

    override fun onAuthenticationSucceeded(result: FingerprintManager.AuthenticationResult) {
        callback.onAuthenticated()
    }
}

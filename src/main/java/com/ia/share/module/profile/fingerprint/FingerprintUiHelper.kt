package com.ia.share.module.profile.fingerprint

import android.hardware.fingerprint.FingerprintManager
import android.os.CancellationSignal
import android.widget.ImageView
import android.widget.TextView

import com.ia.share.module.R

/**
 * Listens for a fingerprint through FingerprintManager and shows the progress in the dialog's icon
 * and status text. A recognised finger reports onAuthenticated, an unrecoverable error onError;
 * both after a short delay so the user sees the result.
 */
class FingerprintUiHelper(
    private val mFingerprintManager: FingerprintManager,
    private val mIcon: ImageView,
    private val mErrorTextView: TextView,
    private val mCallback: Callback
) : FingerprintManager.AuthenticationCallback() {

    private var mCancellationSignal: CancellationSignal? = null
    private var mSelfCancelled = false

    private val mResetErrorTextRunnable = Runnable {
        mErrorTextView.text = mErrorTextView.resources.getString(R.string.fingerprint_hint)
        mIcon.setImageResource(R.drawable.ic_fingerprint)
    }

    interface Callback {
        fun onAuthenticated()
        fun onError()
    }

    /**
     * True when the device has a fingerprint reader and at least one enrolled finger.
     */
    fun isFingerprintAuthAvailable(): Boolean {
        return mFingerprintManager.isHardwareDetected && mFingerprintManager.hasEnrolledFingerprints()
    }

    fun startListening(cryptoObject: FingerprintManager.CryptoObject) {
        if (!isFingerprintAuthAvailable()) {
            return
        }
        mCancellationSignal = CancellationSignal()
        mSelfCancelled = false
        mFingerprintManager.authenticate(cryptoObject, mCancellationSignal, 0, this, null)
        mIcon.setImageResource(R.drawable.ic_fingerprint)
    }

    fun stopListening() {
        mCancellationSignal?.let {
            mSelfCancelled = true
            it.cancel()
        }
        mCancellationSignal = null
    }

    override fun onAuthenticationError(errMsgId: Int, errString: CharSequence) {
        // A cancel this helper asked for is not an error to show.
        if (!mSelfCancelled) {
            showError(errString)
            mIcon.postDelayed({ mCallback.onError() }, ERROR_TIMEOUT_MILLIS)
        }
    }

    override fun onAuthenticationHelp(helpMsgId: Int, helpString: CharSequence) {
        showError(helpString)
    }

    override fun onAuthenticationFailed() {
        showError(mIcon.resources.getString(R.string.fingerprint_not_recognized))
    }

    override fun onAuthenticationSucceeded(result: FingerprintManager.AuthenticationResult) {
        mErrorTextView.removeCallbacks(mResetErrorTextRunnable)
        mIcon.setImageResource(R.drawable.ic_checked_symbol)
        mErrorTextView.text = mErrorTextView.resources.getString(R.string.fingerprint_success)
        mIcon.postDelayed({ mCallback.onAuthenticated() }, SUCCESS_DELAY_MILLIS)
    }

    private fun showError(error: CharSequence) {
        mIcon.setImageResource(R.drawable.ic_error_info)
        mErrorTextView.text = error
        mErrorTextView.removeCallbacks(mResetErrorTextRunnable)
        mErrorTextView.postDelayed(mResetErrorTextRunnable, ERROR_TIMEOUT_MILLIS)
    }

    companion object {
        private const val ERROR_TIMEOUT_MILLIS: Long = 1600
        private const val SUCCESS_DELAY_MILLIS: Long = 1300
    }
}

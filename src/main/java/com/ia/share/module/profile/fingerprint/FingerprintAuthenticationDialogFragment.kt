package com.ia.share.module.profile.fingerprint

import android.app.DialogFragment
import android.content.Context
import android.content.SharedPreferences
import android.hardware.fingerprint.FingerprintManager
import android.os.Bundle
import android.preference.PreferenceManager
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView

import com.ia.share.module.R

/**
 * A dialog which uses fingerprint APIs to authenticate the user, and falls back to password
 * authentication if fingerprint is not available.
 */
class FingerprintAuthenticationDialogFragment : DialogFragment(), TextView.OnEditorActionListener, FingerprintUiHelper.Callback {

    private var mCryptoObject: FingerprintManager.CryptoObject? = null
    private var mFingerprintUiHelper: FingerprintUiHelper? = null
    private var mInputMethodManager: InputMethodManager? = null
    private var mSharedPreferences: SharedPreferences? = null
    private var fingerPrintAuthenticateListener: FingerPrintAuthenticateListener? = null

    private var mStage = Stage.FINGERPRINT

    /**
     * Enumeration to indicate which authentication method the user is trying to authenticate with.
     */
    enum class Stage {
        FINGERPRINT,
        NEW_FINGERPRINT_ENROLLED,
        PASSWORD
    }


    private val mShowKeyboardRunnable = Runnable {
        mInputMethodManager!!.showSoftInput(
            getView()!!.findViewById<EditText>(R.id.password), 0
        )
    }

    interface FingerPrintAuthenticateListener {
        fun onAuthenticate(withFingerprint: Boolean, cryptoObject: FingerprintManager.CryptoObject?)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        retainInstance = true
        isCancelable = false
        setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_Material_Light_Dialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater?,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        return inflater!!.inflate(R.layout.fingerprint_dialog, container, false)
    }


    override fun onViewCreated(view: View?, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog.setTitle(getString(R.string.sign_in))
        getView()!!.findViewById<Button>(R.id.cancel_button).setOnClickListener { dismiss() }

        getView()!!.findViewById<Button>(R.id.second_dialog_button).setOnClickListener {
            if (mStage == Stage.FINGERPRINT) {
                goToBackup()
            } else {
                verifyPassword()
            }
        }

        getView()!!.findViewById<EditText>(R.id.password).setOnEditorActionListener(this)


        // If fingerprint authentication is not available, switch immediately to the backup
        // (password) screen.
        val fingerprintManager = context!!.getSystemService(FingerprintManager::class.java)

        mFingerprintUiHelper = FingerprintUiHelper(
            fingerprintManager!!,
            getView()!!.findViewById(R.id.fingerprint_icon),
            getView()!!.findViewById(R.id.fingerprint_status),
            this
        )

        updateStage()
        if (!mFingerprintUiHelper!!.isFingerprintAuthAvailable()) {
            goToBackup()
        }
    }

    override fun onResume() {
        super.onResume()
        if (mStage == Stage.FINGERPRINT) {
            mFingerprintUiHelper!!.startListening(mCryptoObject!!)
        }
    }

    fun setStage(stage: Stage) {
        mStage = stage
    }

    override fun onPause() {
        super.onPause()
        mFingerprintUiHelper!!.stopListening()
    }

    override fun onAttach(context: Context?) {
        super.onAttach(context)
        mInputMethodManager = context!!.getSystemService(InputMethodManager::class.java)
        mSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
    }

    /**
     * Sets the crypto object to be passed in when authenticating with fingerprint.
     */
    fun setCryptoObject(cryptoObject: FingerprintManager.CryptoObject) {
        mCryptoObject = cryptoObject
    }

    /**
     * Switches to backup (password) screen. This either can happen when fingerprint is not
     * available or the user chooses to use the password authentication method by pressing the
     * button.
     */
    private fun goToBackup() {
        mStage = Stage.PASSWORD
        updateStage()

        // Just move the keyboard focus to the password field.
        getView()!!.findViewById<EditText>(R.id.password).requestFocus()

        // Show the keyboard.
        getView()!!.findViewById<EditText>(R.id.password).postDelayed(mShowKeyboardRunnable, 500)

        mFingerprintUiHelper!!.stopListening()
    }

    /**
     * Checks whether a password was entered, and if so clears the field and dismisses the dialog.
     */
    private fun verifyPassword() {
        if (!checkPassword(getView()!!.findViewById<EditText>(R.id.password).getText().toString())) {
            return
        }

        getView()!!.findViewById<EditText>(R.id.password).setText("")

        dismiss()
    }

    /**
     * @param password the password to check
     * @return true if `password` is not empty, false otherwise
     */
    private fun checkPassword(password: String): Boolean {
        return password.length > 0
    }

    /**
     * Updates the dialog UI for the current stage. Either shows the fingerprint UI or the
     * password UI.
     */
    private fun updateStage() {
        when (mStage) {
            Stage.FINGERPRINT -> {
                getView()!!.findViewById<Button>(R.id.cancel_button).setText(R.string.cancel_str)
                getView()!!.findViewById<Button>(R.id.second_dialog_button).setText(R.string.use_password)
                getView()!!.findViewById<RelativeLayout>(R.id.fingerprint_container).setVisibility(View.VISIBLE)
                getView()!!.findViewById<RelativeLayout>(R.id.backup_container).setVisibility(View.GONE)
            }
            Stage.NEW_FINGERPRINT_ENROLLED, Stage.PASSWORD -> {
                getView()!!.findViewById<Button>(R.id.cancel_button).setText(R.string.cancel_str)
                getView()!!.findViewById<Button>(R.id.second_dialog_button).setText(R.string.ok)
                getView()!!.findViewById<RelativeLayout>(R.id.fingerprint_container).setVisibility(View.GONE)
                getView()!!.findViewById<RelativeLayout>(R.id.backup_container).setVisibility(View.VISIBLE)
                if (mStage == Stage.NEW_FINGERPRINT_ENROLLED) {
                    getView()!!.findViewById<TextView>(R.id.password_description).setVisibility(View.GONE)
                    getView()!!.findViewById<TextView>(R.id.new_fingerprint_enrolled_description).setVisibility(View.VISIBLE)
                    getView()!!.findViewById<CheckBox>(R.id.use_fingerprint_in_future_check).setVisibility(View.VISIBLE)
                }
            }
        }
    }

    // The key event is null when the action comes from the soft keyboard.
    override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_GO) {
            verifyPassword()
            return true
        }
        return false
    }

    override fun onAuthenticated() {
        // Callback from FingerprintUiHelper. Let the listener know that authentication succeeded.
        fingerPrintAuthenticateListener?.onAuthenticate(true/* withFingerprint */, mCryptoObject)

        dismiss()
    }

    override fun onError() {
        goToBackup()
    }

    fun setFingerPrintAuthenticateListener(fingerPrintAuthenticateListener: FingerPrintAuthenticateListener) {
        this.fingerPrintAuthenticateListener = fingerPrintAuthenticateListener
    }

    companion object {

        private val TAG = FingerprintAuthenticationDialogFragment::class.java.canonicalName
    }

}

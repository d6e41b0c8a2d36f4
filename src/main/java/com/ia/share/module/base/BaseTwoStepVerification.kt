package com.ia.share.module.base

import android.hardware.fingerprint.FingerprintManager
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyPermanentlyInvalidatedException
import android.security.keystore.KeyProperties
import com.ia.share.module.profile.dialog.BiometricDialog
import com.ia.share.module.profile.fingerprint.FingerprintAuthenticationDialogFragment
import com.ia.share.module.utils.LogUtils
import java.security.KeyStore
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey

/**
 * Base of the screens that check a stored user's second step before going on. The fingerprint
 * check works with a key in the Android key store under DEFAULT_KEY_NAME: a cipher initialised
 * with it is handed to FingerprintAuthenticationDialogFragment, and a recognised finger unlocks
 * it. When the check is passed, validationDoneMoveForward runs.
 */
abstract class BaseTwoStepVerification : BaseFragment() {

    val DEFAULT_KEY_NAME = "default_key"

    private var keyStore: KeyStore? = null
    private var keyGenerator: KeyGenerator? = null

    /**
     * Called once the user passed the second step. Subclasses move on from here.
     */
    open fun validationDoneMoveForward() {
    }

    /**
     * Prepares the fingerprint check: the device must be able to read an enrolled finger, and a
     * fresh key DEFAULT_KEY_NAME is created in the key store. Returns false when either fails.
     */
    fun hasFingerPrintVerification(): Boolean {
        if (!BiometricDialog.hasFingerPrintCapable(requireContext())) {
            return false
        }
        return try {
            keyStore = KeyStore.getInstance(ANDROID_KEY_STORE)
            keyGenerator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, ANDROID_KEY_STORE)
            createKey(DEFAULT_KEY_NAME)
            true
        } catch (e: Exception) {
            LogUtils.error(TAG, "Fingerprint key not available: " + e.message)
            false
        }
    }

    /**
     * The cipher the fingerprint unlocks, or null when the device has no such cipher.
     */
    fun getDefaultCipher(): Cipher? {
        return try {
            Cipher.getInstance(
                KeyProperties.KEY_ALGORITHM_AES + "/" + KeyProperties.BLOCK_MODE_CBC + "/" +
                        KeyProperties.ENCRYPTION_PADDING_PKCS7
            )
        } catch (e: Exception) {
            LogUtils.error(TAG, "Cipher not available: " + e.message)
            null
        }
    }

    /**
     * Shows the fingerprint dialog for the cipher initialised with the key keyName. If the key
     * can't be used (a finger was enrolled or removed since it was made), the dialog opens on its
     * password stage instead.
     */
    fun showFingerPrintOnSelect(cipher: Cipher, keyName: String) {
        val fragment = FingerprintAuthenticationDialogFragment()
        fragment.setCryptoObject(FingerprintManager.CryptoObject(cipher))
        if (initCipher(cipher, keyName)) {
            fragment.setStage(FingerprintAuthenticationDialogFragment.Stage.FINGERPRINT)
        } else {
            fragment.setStage(FingerprintAuthenticationDialogFragment.Stage.NEW_FINGERPRINT_ENROLLED)
        }
        fragment.setFingerPrintAuthenticateListener(object :
            FingerprintAuthenticationDialogFragment.FingerPrintAuthenticateListener {
            override fun onAuthenticate(withFingerprint: Boolean, cryptoObject: FingerprintManager.CryptoObject?) {
                if (withFingerprint && cryptoObject?.cipher != null && tryEncrypt(cryptoObject.cipher)) {
                    validationDoneMoveForward()
                }
            }
        })
        fragment.show(requireActivity().fragmentManager, DIALOG_FRAGMENT_TAG)
    }

    private fun createKey(keyName: String) {
        keyStore!!.load(null)
        val builder = KeyGenParameterSpec.Builder(
            keyName,
            KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT
        )
            .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
            // The key can be used only after the user authenticated with a fingerprint.
            .setUserAuthenticationRequired(true)
            .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7)
            .setInvalidatedByBiometricEnrollment(true)
        keyGenerator!!.init(builder.build())
        keyGenerator!!.generateKey()
    }

    /**
     * True when the cipher is ready for encryption with the key keyName.
     */
    private fun initCipher(cipher: Cipher, keyName: String): Boolean {
        return try {
            val store = keyStore ?: KeyStore.getInstance(ANDROID_KEY_STORE)
            store.load(null)
            val key = store.getKey(keyName, null) as SecretKey
            cipher.init(Cipher.ENCRYPT_MODE, key)
            true
        } catch (e: KeyPermanentlyInvalidatedException) {
            false
        } catch (e: Exception) {
            LogUtils.error(TAG, "Failed to init cipher: " + e.message)
            false
        }
    }

    /**
     * The unlocked cipher must be usable: it encrypts a short secret.
     */
    private fun tryEncrypt(cipher: Cipher): Boolean {
        return try {
            cipher.doFinal(SECRET_MESSAGE.toByteArray())
            true
        } catch (e: Exception) {
            LogUtils.error(TAG, "Failed to encrypt the data with the fingerprint key: " + e.message)
            false
        }
    }

    companion object {
        private const val ANDROID_KEY_STORE = "AndroidKeyStore"
        private const val DIALOG_FRAGMENT_TAG = "fingerprintDialogFragment"
        private const val SECRET_MESSAGE = "second step"
    }
}

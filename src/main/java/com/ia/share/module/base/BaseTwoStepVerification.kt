/*
 * Keeps an AES key in the Android key store under a fixed alias and asks for a fingerprint before
 * the screen goes on. getDefaultCipher builds an AES/CBC/PKCS7 cipher, and showFingerPrintOnSelect
 * creates the key if it is missing, initialises the cipher with it and shows the fingerprint
 * dialog with that cipher as its crypto object. When the dialog reports authentication,
 * validationDoneMoveForward runs, and subclasses override it to continue.
 * hasFingerPrintVerification is an optional first check, since initCipher also creates the key
 * when the alias is absent.
 */
package com.ia.share.module.base

import android.hardware.fingerprint.FingerprintManager
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyPermanentlyInvalidatedException
import android.security.keystore.KeyProperties
import com.ia.share.module.profile.dialog.BiometricDialog
import com.ia.share.module.profile.fingerprint.FingerprintAuthenticationDialogFragment
import java.security.KeyStore
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey

/**
 * A screen that checks a stored user's second step (fingerprint) before going on: it keeps a key
 * in the Android key store, and the fingerprint dialog unlocks a cipher with it.
 */
abstract class BaseTwoStepVerification : BaseFragment() {

    /**
     * Every call here uses this alias, so the key created once is reused until it is deleted.
     */
    val DEFAULT_KEY_NAME = "default_key"

    /**
     * Called once the second step is passed.
     */
    open fun validationDoneMoveForward() {
    }

    /**
     * True when the device can verify a fingerprint; creates the key the check uses.
     */
    fun hasFingerPrintVerification(): Boolean {
        // If the device cannot read fingerprints, this returns false at once and no key is
        // created.
        if (!BiometricDialog.hasFingerPrintCapable(requireContext())) return false
        return createKey(DEFAULT_KEY_NAME)
    }

    /**
     * The transformation must match the block mode and padding the key was generated with, or
     * cipher.init rejects the key; null means the provider refused the transformation.
     */
    fun getDefaultCipher(): Cipher? {
        return try {
            Cipher.getInstance(
                KeyProperties.KEY_ALGORITHM_AES + "/" + KeyProperties.BLOCK_MODE_CBC + "/"
                        + KeyProperties.ENCRYPTION_PADDING_PKCS7
            )
        } catch (e: Exception) {
            null
        }
    }

    fun showFingerPrintOnSelect(cipher: Cipher, keyName: String) {
        // If no key can be made or the cipher cannot be initialised, only the try-again message is
        // shown and no dialog opens.
        if (!initCipher(cipher, keyName)) {
            showErrorMessage(getString(com.ia.share.module.R.string.try_again_str))
            return
        }
        val fragment = FingerprintAuthenticationDialogFragment()
        // Wrapping the cipher ties the fingerprint check to this key-store key, which needs user
        // authentication before it can be used.
        fragment.setCryptoObject(FingerprintManager.CryptoObject(cipher))
        fragment.setFingerPrintAuthenticateListener(object :
            FingerprintAuthenticationDialogFragment.FingerPrintAuthenticateListener {
            override fun onAuthenticate(withFingerprint: Boolean, cryptoObject: FingerprintManager.CryptoObject?) {
                fragment.dismiss()
                validationDoneMoveForward()
            }
        })
        fragment.show(requireActivity().fragmentManager, FINGERPRINT_DIALOG_TAG)
    }

    /**
     * Returns true whether the key already existed or was just generated, and false if any
     * key-store step throws. An existing alias is never regenerated.
     */
    private fun createKey(keyName: String): Boolean {
        return try {
            val keyStore = KeyStore.getInstance(ANDROID_KEY_STORE)
            // The Android key store must be loaded, with a null parameter, before aliases can be
            // queried.
            keyStore.load(null)
            if (!keyStore.containsAlias(keyName)) {
                val keyGenerator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, ANDROID_KEY_STORE)
                keyGenerator.init(
                    KeyGenParameterSpec.Builder(keyName, KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT)
                        .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
                        .setUserAuthenticationRequired(true)
                        .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7)
                        .build()
                )
                keyGenerator.generateKey()
            }
            true
        } catch (e: Exception) {
            false
        }
    }

    /**
     * True only when the cipher ends up initialised for encryption with the stored key; every
     * failure path gives false.
     */
    private fun initCipher(cipher: Cipher, keyName: String): Boolean {
        return try {
            if (!createKey(keyName)) return false
            val keyStore = KeyStore.getInstance(ANDROID_KEY_STORE)
            keyStore.load(null)
            cipher.init(Cipher.ENCRYPT_MODE, keyStore.getKey(keyName, null) as SecretKey)
            true
        } catch (e: KeyPermanentlyInvalidatedException) {
            try {
                val keyStore = KeyStore.getInstance(ANDROID_KEY_STORE)
                keyStore.load(null)
                keyStore.deleteEntry(keyName)
                // The cipher is initialised again only when createKey succeeded, through the
                // short-circuit of &&.
                createKey(keyName) && run {
                    cipher.init(Cipher.ENCRYPT_MODE, keyStore.getKey(keyName, null) as SecretKey)
                    true
                }
            } catch (e: Exception) {
                false
            }
        } catch (e: Exception) {
            false
        }
    }

    companion object {
        private const val ANDROID_KEY_STORE = "AndroidKeyStore"
        private const val FINGERPRINT_DIALOG_TAG = "FingerprintDialog"
    }
}

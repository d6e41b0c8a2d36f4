/*
 * Holds mutable settings for a registration flow: login and sign-up request flags, guest and
 * language view switches, SmartPass and UAE PASS credentials and endpoints, and KPI and share
 * component URLs. It implements Parcelable, but the CREATOR rebuilds it from the presence marker
 * alone, so a parcelled copy carries only default values.
 */
package com.ia.share.module.registration.model

import android.os.Parcel
import android.os.Parcelable
import com.ia.share.module.enums.RegEnum
import com.belmetra.sdg.libraryuaepass.business.Environment

class RegOption() : Parcelable {

    var requestForLogin: Boolean? = false
    var requestForSignUp: Boolean? = false
    var isBelmeTraAllowed: Boolean = false
    var environment: RegEnum? = null
    var guestUserRequired: Boolean? = false
    var openWithSmartPass: Boolean? = false
    var smartPassClientId: String? = null
    var smartPassClientSecret: String? = null
    var smartPassCode: String? = ""
    var smartPassStatus: String? = ""
    var redirectUri: String? = ""
    var smartPassEnv: RegEnum? = null
    var businessSystemID: Int? = 0
    var kpiURL: String? = ""
    var kpiGeneral: String? = ""
    var shareComponentURL: String? = ""

    /**
     * Unlike the other flags here, these default to true, so the views show unless a caller clears
     * them.
     */
    var showNewLangView: Boolean = true
    var showGuestUserBtn: Boolean = true

    var UAE_PASS_CLIENT_ID: String? = null
    var UAE_PASS_CLIENT_SECRET: String? = null
    var UAE_PASS_ENVIRONMENT: Environment? = null
    var REDIRECT_URL: String? = null
    var SCOPE: String? = null
    var RESPONSE_TYPE: String? = null
    var UAE_PASS_PACKAGE_ID: String? = null
    var ACR_VALUES_MOBILE: String? = null
    var ACR_VALUES_WEB: String? = null
    var DOCUMENT_SIGNING_SCOPE: String? = null

    // Only a presence marker is parcelled; the options themselves are not.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
    }

    override fun describeContents(): Int {
        return 0
    }


    companion object CREATOR : Parcelable.Creator<RegOption?> {
        override fun createFromParcel(parcel: Parcel): RegOption? {
            // A nonzero marker yields a fresh instance with every field at its default. A zero
            // marker yields null, but writeToParcel here always writes 1.
            return if (parcel.readInt() != 0){
                RegOption()
            } else null
        }

        override fun newArray(size: Int): Array<RegOption?> {
            return arrayOfNulls(size)
        }
    }

}

/*
 * Keeps one process-wide set of registration values, a RegOption, a SmartPassUserObject and a
 * SmartPassData, which callers store through the add methods and read back through the properties
 * of the shared instance.
 */
package com.ia.share.module.store

import com.ia.share.module.registration.model.RegOption
import com.ia.share.module.registration.model.SmartPassData
import com.ia.share.module.registration.model.SmartPassUserObject

class ShareStore {

    var regOption: RegOption? = null
    var userSmartPassObject: SmartPassUserObject? = null
    var smartPassData: SmartPassData? = null

    fun addRegOption(objRegOption: RegOption) {
        regOption = objRegOption
    }

    fun addSmartPassUser(valUser: SmartPassUserObject?) {
        userSmartPassObject = valUser
    }

    fun addSmartPassData(valSmartPassData: SmartPassData?) {
        smartPassData = valSmartPassData
    }

    private object Holder {
        val INSTANCE = ShareStore()
    }

    companion object {
        /**
         * Created lazily on first access, so every caller of instance reads and writes the same
         * three fields; ShareStore objects built with the constructor do not share them.
         */
        val instance: ShareStore by lazy { Holder.INSTANCE }
    }
}

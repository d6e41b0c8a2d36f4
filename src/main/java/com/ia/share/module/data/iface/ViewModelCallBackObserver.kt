/*
 * Callback contract that receives a view-model event kind together with a typed message payload.
 */
package com.ia.share.module.data.iface

import com.ia.share.module.data.enums.ViewModelEventsEnum

interface ViewModelCallBackObserver <T> {
    fun onObserve(event: ViewModelEventsEnum, eventMessage : T)
}

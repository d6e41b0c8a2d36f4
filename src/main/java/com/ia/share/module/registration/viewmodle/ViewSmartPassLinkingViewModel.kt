/*
 * Declares a ViewModel that has no state or behavior of its own.
 */
package com.ia.share.module.registration.viewmodle

import androidx.lifecycle.ViewModel

class ViewSmartPassLinkingViewModel:ViewModel() {


}

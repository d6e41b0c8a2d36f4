/*
 * Holds references to an accessibility fragment and a settings fragment; both start null and are
 * set by callers.
 */
package com.ia.share.module.kpi.viewmodel

import com.ia.share.module.base.BaseViewModel
import com.ia.share.module.kpi.fragment.AccessibilityFragment
import com.ia.share.module.kpi.latest.SettingsFragment

class AccessibilityViewModel : BaseViewModel() {

    var fragment: AccessibilityFragment? = null
    var settings: SettingsFragment? = null

}

/*
 * Declares an empty ViewModel with no state or methods of its own.
 */
package com.ia.share.module.kpi.model

import androidx.lifecycle.ViewModel

class AboutAppViewModel : ViewModel()

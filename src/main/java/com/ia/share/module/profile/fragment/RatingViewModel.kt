/*
 * A ViewModel subclass that declares no state or methods of its own.
 */
package com.ia.share.module.profile.fragment

import androidx.lifecycle.ViewModel

class RatingViewModel : ViewModel() {
}

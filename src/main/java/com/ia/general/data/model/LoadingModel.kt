/*
 * Carries a single mutable flag, horizontalView, which starts false.
 */
package com.ia.general.data.model

class LoadingModel {
    var horizontalView: Boolean = false
}

/*
 * Holds a height and a width as strings, in the same shape as MapModel.
 */
package com.ia.share.module.kpi.model

class PinModel (
    var height: String,
    var width: String
)

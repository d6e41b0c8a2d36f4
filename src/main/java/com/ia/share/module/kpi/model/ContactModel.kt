/*
 * Holds a branch's bilingual names and addresses, its coordinates and phone numbers as strings, a
 * placeholder int, and optional map and pin sizes.
 */
package com.ia.share.module.kpi.model

class ContactModel(
    var branchNameAr: String,
    var branchNameEn: String,
    var latitude: String,
    var longitude: String,
    var fax: String,
    var phone: String,
    var addressAR: String,
    var addressEn: String,
    var placeHolder: Int,
    var mapModel: MapModel?,
    var pinModel: PinModel?
)

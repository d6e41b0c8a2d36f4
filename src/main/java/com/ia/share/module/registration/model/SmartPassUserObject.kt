/*
 * Plain holder of a user's profile fields. Each field is nullable but starts as an empty string,
 * so it is only null when set that way.
 */
package com.ia.share.module.registration.model

class SmartPassUserObject {
    var uuid: String? = ""
    var upuuid: String? = ""
    var idn: String? = ""
    var fullnameEN: String? = ""
    var fullnameAR: String? = ""
    var gender: String? = ""
    var nationalityAR: String? = ""
    var nationalityEN: String? = ""
    var mobile: String? = ""
    var email: String? = ""
    var emailNotVerified: String? = ""
    var photo: String? = ""
    var passportNumber: String? = ""
    var mobileNotVerified: String? = ""
}

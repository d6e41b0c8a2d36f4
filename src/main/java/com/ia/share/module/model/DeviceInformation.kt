/*
 * Builds the metadata sent with a request: a channel code, a platform code and one comma-separated
 * text describing the date, user and device. All three values are set once in the constructor, so
 * each instance reflects the clock and device state at creation. Gson serializes them under the
 * annotated keys.
 */
package com.ia.share.module.model

import android.Manifest
import android.content.Context
import android.os.Build
import android.telephony.TelephonyManager
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.gun0912.tedpermission.TedPermission
import com.ia.share.module.enums.Channel
import com.ia.share.module.enums.Platform
import java.text.SimpleDateFormat
import java.util.Date

class DeviceInformation(context: Context, userType: Int, userID: Long) {

    @Expose
    @SerializedName("RequestInfo")
    var requestInfo: String = ""

    @Expose
    @SerializedName("Channel")
    var channel: Int = 0

    @Expose
    @SerializedName("Platform")
    var platform: Int = 0

    init {
        channel = Channel.MOBILE.value
        platform = Platform.ANDROID.value
        requestInfo = ""

        requestInfo = mobileRequestInfo(context, userType, userID)
    }

    /**
     * For userType 2 and userID 42 the text contains UserType:2,UserID:42,IsMobileDevice:true, and
     * it always ends with UUID: followed by the device id or nothing.
     */
    private fun mobileRequestInfo( context : Context, userType: Int, userID: Long): String {

        var uniqueID = ""

        // The device id stays empty when the permission is missing or access is refused
        try {
            if (TedPermission.isGranted(context, Manifest.permission.READ_PHONE_STATE)) {
                uniqueID = (context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager?)?.deviceId ?: ""
            }
        } catch (e: SecurityException) {
            uniqueID = ""
        }

        val stringBuffer = StringBuffer()

        stringBuffer.append("Date:").append(currentdate()).append(",")
            .append("UserType:").append(userType).append(",")
            .append("UserID:").append(userID).append(",")
            .append("IsMobileDevice:").append(true).append(",")
            .append("MobileDeviceManufacturer:").append(Build.BRAND).append(",")
            .append("MobileDeviceModel:").append(Build.MODEL).append(",")
            .append("OSVersion:").append(Build.VERSION.RELEASE).append(",")
            .append("UUID:").append(uniqueID)


        return stringBuffer.toString()
    }

    fun currentdate(): String {

        var curdate = ""

        try {
            // The pattern gives month/day/year with 24-hour time in the default locale and time
            // zone, and any exception leaves the date part empty.
            curdate = SimpleDateFormat("MM/dd/yyyy HH:mm:ss").format(Date())
        } catch (e: Exception) {
            curdate = ""
        }

        return curdate;
    }
}

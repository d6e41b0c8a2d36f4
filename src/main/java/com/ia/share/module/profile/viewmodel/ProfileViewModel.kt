/*
 * Fills a profile screen's views from a User: name and designation text, a badge title and
 * description chosen by language, a level icon, the step-verification switch and a circular
 * profile photo decoded from Base64. The fragment field supplies the context and resources, so it
 * must be set before initProfileData runs. If a badge is present and there is no fragment context,
 * the call throws. Without a fragment, the icon is cleared and the photo is not loaded. Glide
 * loads the photo asynchronously, so it may appear after the method returns.
 */
package com.ia.share.module.profile.viewmodel

import android.content.Context
import android.graphics.Bitmap
import android.util.Base64
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.SwitchCompat
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.BitmapImageViewTarget
import com.ia.share.module.R
import com.ia.share.module.base.BaseViewModel
import com.ia.share.module.model.User
import com.ia.share.module.profile.fragment.ProfileFragment
import com.ia.share.module.utils.LanguageUtil
import com.ia.share.module.utils.LogUtils
import com.ia.share.module.views.CircleImageView

class ProfileViewModel : BaseViewModel() {
    var fragment: ProfileFragment? = null
    fun initProfileData(
        user: User,
        profileNameTv: TextView,
        profileDesignationTV: TextView,
        stepModeSwitch: SwitchCompat,
        profileImgView: CircleImageView,
        coverPhotoImgView: ImageView,
        levelStageTV: TextView,
        levelProcessTV: TextView,
        userLevelImg: ImageView
    ) {

        // Null text fields become empty strings, so each TextView is overwritten on every call.
        profileNameTv.text = if (user.userDisplayName != null) user.userDisplayName else ""
        profileDesignationTV.text = if (user.designationAr != null) user.designationAr else ""

        if (user.userLoginBadge != null) {
            // The badge name and description each use the Arabic fields when LanguageUtil reports
            // Arabic for the fragment's context, and the English fields otherwise. If the chosen
            // field is null, an empty string is used.
            levelStageTV.text =
                if (LanguageUtil.isArabicLang(fragment?.context ?: throw NullPointerException())) {
                    if (user.userLoginBadge?.badgeNameAr != null) user.userLoginBadge?.badgeNameAr else ""
                } else {
                    if (user.userLoginBadge?.badgeNameEn != null) user.userLoginBadge?.badgeNameEn else ""
                }
            levelProcessTV.text =
                if (LanguageUtil.isArabicLang(fragment?.context ?: throw NullPointerException())) {
                    if (user.userLoginBadge?.descriptionAr != null) user.userLoginBadge?.descriptionAr else ""
                } else {
                    if (user.userLoginBadge?.descriptionEn != null) user.userLoginBadge?.descriptionEn else ""
                }
        } else {
            levelStageTV.text = ""
            levelProcessTV.text = ""
        }

        // The checks run in order, so a user with both isSmartPassUser and isBelmeTraUser set gets
        // ic_g_level_3, and a user with neither gets ic_g_level_2.
        if (user.isSmartPassUser) {
            userLevelImg.setImageDrawable(
                fragment?.resources?.getDrawable(
                    R.drawable.ic_g_level_3, null
                )
            )
        } else if (user.isBelmeTraUser) {
            userLevelImg.setImageDrawable(
                fragment?.resources?.getDrawable(
                    R.drawable.ic_g_level_4, null
                )
            )
        } else {
            userLevelImg.setImageDrawable(
                fragment?.resources?.getDrawable(
                    R.drawable.ic_g_level_2, null
                )
            )
        }
        // The switch is on when any one of touch ID, face ID or two-step verification is enabled;
        // if all three are false it is off.
        stepModeSwitch.isChecked =
            user.enableTouchID || user.enableFaceID || user.enableTwoStepVerification
        val profileImageBase64 = user.profileImageBase64
        if (profileImageBase64 != null) {
            val encodeByte: ByteArray = Base64.decode(profileImageBase64, Base64.DEFAULT)

            // The placeholder shows while loading and the error drawable shows when decoding
            // fails; centerCrop fills the view before the bitmap is rounded.
            val requestOptions = RequestOptions()
            requestOptions.placeholder(R.drawable.ic_no_profile_pic)
            requestOptions.error(R.drawable.ic_no_profile_pic)
            requestOptions.centerCrop()

            fragment?.run {
                context?.let { context: Context ->
                    Glide.with(context).setDefaultRequestOptions(requestOptions)
                        .asBitmap()
                        .load(encodeByte)
                        .into(object : BitmapImageViewTarget(profileImgView) {
                            // Overriding setResource replaces the target's default display, so the
                            // loaded bitmap is shown only as a circular RoundedBitmapDrawable. A
                            // null bitmap leaves the view unchanged.
                            override fun setResource(resource: Bitmap?) {
                                try {
                                    if (context.resources != null && resource != null) {
                                        val roundedBitmapDrawable =
                                            RoundedBitmapDrawableFactory.create(
                                                context.resources,
                                                resource
                                            )
                                        roundedBitmapDrawable.isCircular = true
                                        profileImgView.setImageDrawable(roundedBitmapDrawable)
                                    }
                                } catch (e: Exception) {
                                    // Any failure while rounding or setting the drawable is only
                                    // logged, and the earlier image stays in place.
                                    LogUtils.debug("TAG", "Error while uploading pic")
                                }
                            }
                        })
                }

            }
        }
    }
}

/*
 * Fills the account-info screen from a User and sends edited values back through apiController.
 * The fragment is set first; initValues then decrypts email and mobile for display and loads the
 * Base64 profile image as a circle. showCountry records a picked country. saveChanges checks the
 * four fields and calls updateUser, which encrypts them, builds an UpdateProfile and updates the
 * in-memory User.
 */
package com.ia.share.module.profile.viewmodel

import android.graphics.Bitmap
import android.util.Base64
import androidx.lifecycle.Observer
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.BitmapImageViewTarget
import com.ia.share.module.R
import com.ia.share.module.base.BaseViewModel
import com.ia.share.module.data.model.Country
import com.ia.share.module.model.User
import com.ia.share.module.profile.fragment.ProfileAccountInfoFragment
import com.ia.share.module.profile.model.UpdateProfile
import com.ia.share.module.uikits.AppEditTextItemView
import com.ia.share.module.utils.EICryptography
import com.ia.share.module.utils.LanguageUtil
import com.ia.share.module.utils.LogUtils
import com.ia.share.module.views.CircleImageView
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory

class ProfileAccountInfoViewModel : BaseViewModel() {

    /**
     * Must be set, with its view created, before any method below runs, since they dereference it
     * with !! and throw otherwise.
     */
    var fragment: ProfileAccountInfoFragment? = null
    /**
     * Null until showCountry runs; updateUser then sends this country instead of the user's stored
     * nationality.
     */
    var country: Country? = null


    fun initValues(user: User){
        // The User keeps email and mobile encrypted with the shared key; a null value throws here
        // before any field is filled.
        val email : String = EICryptography.decrypt(EICryptography.KEY, user.userEmail!!)
        val phone : String = EICryptography.decrypt(EICryptography.KEY, user.userMobile!!)

        fragment!!.view!!.findViewById<AppEditTextItemView>(R.id.displayNameView)?.let { displayInputView ->
            displayInputView.setText(user.userDisplayName!!)
        }

        fragment!!.view!!.findViewById<AppEditTextItemView>(R.id.emailView)?.let { emailView ->
            emailView.setText(email)
        }

        fragment!!.view!!.findViewById<AppEditTextItemView>(R.id.mobileNoView)?.let { mobileView ->
            mobileView.setText(phone)
        }

        // The English name is always written first; the Arabic check below acts as a plain if and
        // overwrites it when the app language is Arabic.
        fragment!!.view!!.findViewById<AppEditTextItemView>(R.id.nationalitySpinnerView)!!.let{ nationalityView ->
            nationalityView.setText(user.countryNameEn!!)
        }
        (if(LanguageUtil.isArabicLang(fragment?.context!!)) this else null)?.let{ _ ->
            fragment!!.view!!.findViewById<AppEditTextItemView>(R.id.nationalitySpinnerView)!!.let{ nationalityView ->
                nationalityView.setText(user.countryNameAr!!)
            }
        }

        // Glide loads the decoded bytes directly and shows ic_no_profile_pic while loading or on
        // failure.
        user.profileImageBase64?.let { profileImage ->
            val imageBytes = Base64.decode(profileImage, Base64.DEFAULT)

            val options: RequestOptions = RequestOptions()
               .placeholder(R.drawable.ic_no_profile_pic)
               .error(R.drawable.ic_no_profile_pic)
               .centerCrop()

            fragment?.context?.let{ context ->
                Glide.with(context)
                    .setDefaultRequestOptions(options)
                    .asBitmap()
                    .load(imageBytes)
                    .into(object: BitmapImageViewTarget(fragment!!.view!!.findViewById<CircleImageView>(R.id.profileImgView)){
                        // Replaces the default handling so the bitmap shows as a circular
                        // drawable; on a null bitmap or an exception nothing is set and the view
                        // keeps what it already showed.
                        override fun setResource(resource: Bitmap?) {
                            try {
                                if(context!!.resources != null && resource != null){
                                    // Create a new rounded bitmap drawable
                                    val mRoundedBitmap = RoundedBitmapDrawableFactory.create(context!!.resources, resource)
                                    // Make the drawable circular
                                    mRoundedBitmap.isCircular = true
                                    fragment!!.view!!.findViewById<CircleImageView>(R.id.profileImgView)!!.setImageDrawable(mRoundedBitmap)
                                }
                            }catch (ex: Exception){
                                LogUtils.debug("TAG","Error while adding pic")
                            }
                        }
                    })
            }
        }
    }

    /**
     * The picked photo, Base64-encoded; sent as userProfileImage in the next update request.
     */
    var uploadImagePath : String? = null

    /**
     * Uses the same English-then-Arabic order as initValues, and the stored country is what the
     * next save sends.
     */
    fun showCountry(valCountry: Country){
        country = valCountry
        fragment!!.view!!.findViewById<AppEditTextItemView>(R.id.nationalitySpinnerView)!!.let{ nationalityView ->
            nationalityView.setText(country?.countryNameEn!!)
        }
        (if(LanguageUtil.isArabicLang(fragment?.context!!)) this else null)?.let{ _ ->
            fragment!!.view!!.findViewById<AppEditTextItemView>(R.id.nationalitySpinnerView)!!.let{ nationalityView ->
                nationalityView.setText(country?.countryNameAr!!)
            }
        }
    }

    /**
     * The if-else-null construct acts as a guard, so updateUser runs only when none of the four
     * fields reports isInvalid; a missing name or email view throws.
     */
    fun saveChanges(user: User){
        (if(!(fragment?.view?.findViewById<AppEditTextItemView>(R.id.displayNameView)!!.isInvalid || fragment?.view?.findViewById<AppEditTextItemView>(R.id.emailView)!!.isInvalid || fragment?.view?.findViewById<AppEditTextItemView>(R.id.mobileNoView)?.isInvalid!!
                    || fragment?.view?.findViewById<AppEditTextItemView>(R.id.nationalitySpinnerView)?.isInvalid!!)) this else null)?.let{ _ ->
            updateUser(user)
        }
    }

    private fun updateUser(user: User){
        val userUpdateProfile = UpdateProfile()

        // The numeric user ID is turned into a string before encryption, so the request carries it
        // encrypted like email and mobile.
        val systemId = EICryptography.encrypt(EICryptography.KEY, user.userID!!.toString())

        val email: String = EICryptography.encrypt(EICryptography.KEY, fragment?.view?.findViewById<AppEditTextItemView>(R.id.emailView)?.text!!)
        val mobile: String = EICryptography.encrypt(EICryptography.KEY, fragment?.view?.findViewById<AppEditTextItemView>(R.id.mobileNoView)?.rawText!!)
        // Use the newly selected country, otherwise keep the user's current nationality
        val nationality: Long? = country?.let{
            user.userNationalityID = it.countryId!!
            user.countryNameEn = it.countryNameEn
            user.countryNameAr = it.countryNameAr
            it.countryId
        } ?: user.userNationalityID

        userUpdateProfile.displayName = fragment?.view?.findViewById<AppEditTextItemView>(R.id.displayNameView)?.text
        userUpdateProfile.userEmail = email
        userUpdateProfile.userMobile = mobile
        userUpdateProfile.userNationalityID = nationality
        userUpdateProfile.userID = systemId
        userUpdateProfile.countryNameAr = user.countryNameAr?:""
        userUpdateProfile.countryNameEn = user.countryNameEn?:""

        // The User is changed here, before the request is sent, and the empty observer below never
        // reads the response, so these values stay even if the server rejects them.
        user.userDisplayName = fragment?.view?.findViewById<AppEditTextItemView>(R.id.displayNameView)?.text?:null
        user.userEmail = email
        user.userMobile = mobile
        // Stays null unless a photo was picked, in which case the request carries no new image.
        userUpdateProfile.userProfileImage = uploadImagePath
        userUpdateProfile.enableTouchId = user.enableTouchID
        userUpdateProfile.enableFaceId = user.enableFaceID
        userUpdateProfile.enableTwoStepVerification = user.enableTwoStepVerification
        // The observation is bound to the fragment's lifecycle; the response is not used here.
        apiController?.updateUserProfile(userUpdateProfile, this)?.observe(fragment!!, Observer {
        })

    }
}

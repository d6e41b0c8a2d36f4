/*
 * Lets the user view and edit their stored account details, pick a nationality from a country
 * dialog, and choose a new profile photo. The view model is created and bound to this fragment in
 * onActivityCreated. It is filled from the user kept in preferences, holds the selected country
 * and the encoded photo, and sends everything on save. The fragment shows a progress dialog for
 * the view model's loading callbacks. It unregisters from the view model in onDestroy, which pairs
 * with the addObserver call at setup.
 */
package com.ia.share.module.profile.fragment

import android.graphics.BitmapFactory
import android.os.Bundle
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.NavHostFragment

import com.ia.share.module.R
import com.ia.share.module.base.BaseFragment
import com.ia.share.module.data.model.Country
import com.ia.share.module.profile.viewmodel.ProfileAccountInfoViewModel
import com.ia.share.module.spinerdialog.CountryDialog
import com.ia.share.module.uikits.AppEditTextItemView
import com.ia.share.module.utils.Loaders
import com.ia.share.module.utils.ValidUtils
import com.ia.share.module.views.CircleImageView
import com.ia.share.module.views.MontserratRegularButton
import java.io.File

class ProfileAccountInfoFragment : BaseFragment(), View.OnClickListener {

    private lateinit var viewModel: ProfileAccountInfoViewModel


    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.profile_account_info_fragment, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)


            // Scoped to this fragment, so the same view model instance comes back after a
            // configuration change; it is also handed the fragment itself.
            viewModel = ViewModelProviders.of(this).get(ProfileAccountInfoViewModel::class.java)
            viewModel.fragment = this
            // The loading and failure callbacks below arrive through this observer.
            viewModel.addObserver(this)


        // Listeners are set only after viewModel is assigned, because both click paths call into
        // it.
        requireView().findViewById<MontserratRegularButton>(R.id.saveChangesBtn).setOnClickListener(this)
        requireView().findViewById<CircleImageView>(R.id.profileImgView).setOnClickListener(this)

        // The stored user seeds the form here and is read again from preferences at save time
        // rather than being kept in a field.
        val user = this.appPrefrence?.getUser()!!
        viewModel.initValues(user)

        // The nationality field opens the dialog through its own OnEvent callback instead of the
        // fragment's onClick.
        requireView().findViewById<AppEditTextItemView>(R.id.nationalitySpinnerView).setOnEvent(object : AppEditTextItemView.OnEvent {
            override fun onClick() {
                showCountryDialog()
            }
        })
    }

    fun showCountryDialog() {
        val countryDialog = CountryDialog()
        // With multi-selection off, only onSingleSelection delivers a result, so the cancel and
        // multiple-selection callbacks are left empty.
        countryDialog.setMultiSelection(false)
        countryDialog.setTittle(resources.getString(R.string.hint_select_country))
        countryDialog.addListener(object : CountryDialog.OnSpinnerListener {
            override fun onCancelProcess() {

            }

            override fun onSingleSelection(obj: Country) {
                viewModel.showCountry(obj)
            }

            override fun onMultipleSelection(obj: List<Country>) {

            }
        })
        // The dialog is shown only while a fragment manager exists; otherwise the call does
        // nothing.
        fragmentManager?.also { fm ->
            countryDialog.show(fm, CountryDialog.TAG)
        }
    }


    override fun onClick(view: View?) {
        val id = view!!.id
        when (id) {
            R.id.saveChangesBtn -> {
                val user = this.appPrefrence?.getUser()!!
                viewModel.saveChanges(user)
            }
            R.id.profileImgView -> {
                uploadProfileImage()
            }
            R.id.nationalitySpinnerView -> {
                showCountryDialog()
            }

        }
    }

    private fun uploadProfileImage() {
        showFilePickerDialog(context!!)
    }

    /**
     * The picked photo is shown and goes with the next save, Base64-encoded as the server keeps
     * profile images.
     */
    override fun uploadFilePath(filePath: String?) {
        super.uploadFilePath(filePath)
        // The file is read once, and the same bytes feed both the Base64 string and the preview
        // bitmap.
        val bytes = File(filePath!!).readBytes()
        // NO_WRAP keeps the encoded image on a single line with no inserted newlines.
        viewModel.uploadImagePath = Base64.encodeToString(bytes, Base64.NO_WRAP)
        requireView().findViewById<CircleImageView>(R.id.profileImgView)
            .setImageBitmap(BitmapFactory.decodeByteArray(bytes, 0, bytes.size))
    }

    override fun backPressCall() {
        // Back goes forward along an explicit navigation action to the profile screen rather than
        // popping the stack.
        NavHostFragment.findNavController(this@ProfileAccountInfoFragment).navigate(R.id.action_profileAccountInfoFragment_to_profileFragment)
    }


    override fun onLoadingStart() {
        Loaders.showProgressDialog(context, getString(R.string.loader_wait))
    }

    override fun onLoadingStop() {
        Loaders.cancelProgressDialog()
    }

    override fun onRestCallFail(errorMsg: String) {
        // The loader is closed here too, so it is gone even if no onLoadingStop follows the
        // failure.
        Loaders.cancelProgressDialog()
        showErrorMessage(errorMsg)
    }

    companion object {
        fun newInstance(): ProfileAccountInfoFragment {
            return ProfileAccountInfoFragment()
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        // Removing the observer here matches the addObserver call in onActivityCreated; viewModel
        // is lateinit, so this assumes that setup ran.
        viewModel.removeObserver()
    }
}

/*
 * Runs the registration screen in one of two modes. In plain mode the user enters a username and
 * password; in smart pass mode the credential fields are hidden and the identity fields are filled
 * from the smart pass object held in ShareStore. Setup runs in a fixed order: onAttach captures
 * the host listener, onCreate reads the arguments, and onActivityCreated binds the buttons,
 * creates the view model and sets isPassView before prepareView reads it. The country list arrives
 * asynchronously, so the nationality match is retried each time the list is delivered. The
 * fragment hands itself to the view model, and its public callbacks at the end show loaders,
 * messages and navigation.
 */
package com.ia.share.module.registration.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.NavHostFragment

import com.ia.share.module.R
import com.ia.share.module.controller.ApiController
import com.ia.share.module.data.model.Country
import com.ia.share.module.iface.ILauncherListener
import com.ia.share.module.model.User
import com.ia.share.module.registration.model.SmartPassData
import com.ia.share.module.registration.model.SmartPassUserObject
import com.ia.share.module.registration.viewmodle.ViewRegistrationViewModel
import com.ia.share.module.spinerdialog.CountryDialog
import com.ia.share.module.store.ShareStore
import com.ia.share.module.uikits.AppEditTextItemView
import com.ia.share.module.uikits.AppToolBarView
import com.ia.share.module.utils.LanguageUtil
import com.ia.share.module.utils.Loaders
import com.ia.share.module.utils.LogUtils
import com.ia.share.module.utils.ValidUtils
import com.ia.share.module.views.MontserratRegularButton
import com.ia.share.module.views.SfuiButton

class ViewRegistrationFragment : BasePasswordFragment(), AppToolBarView.IActionListener,
    View.OnClickListener {

    /**
     * Read from the "isSmartPass" argument. It chooses the smart pass branch in prepareView and
     * the back navigation target in backPressCall.
     */
    var isSmartPass: Boolean = false
    private lateinit var viewModel: ViewRegistrationViewModel
    /**
     * Holds the latest non-empty list delivered to loadCountries. It is empty on first creation,
     * so the first setSmartPassUserCountry call from prepareView matches nothing until the
     * observer fills it.
     */
    private val tempCountries: ArrayList<Country> = arrayListOf()
    /**
     * Stays null when the host context does not implement ILauncherListener, and then
     * onUserLoginSuccess does nothing.
     */
    private var listener: ILauncherListener? = null
    /**
     * Comes from the "SmartPassData" argument. Its isBelmeTra flag makes the Emirates ID optional
     * and is passed to registerUser, and backPressCall passes it back to the linking screen.
     */
    var smartPass: SmartPassData? = null
    /**
     * Filled from ShareStore in prepareView, and only in the smart pass branch.
     */
    var smartPassObj: SmartPassUserObject? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host that does not implement ILauncherListener makes the cast throw
        // ClassCastException. The exception is caught and logged here, so attaching never fails
        // for that reason.
        try {
            listener = context as ILauncherListener
        } catch (e: Exception) {
            LogUtils.error(TAG, " Error :- " + e.localizedMessage)
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Each key is checked first, so a missing key leaves the default value of false or null.
        arguments?.let {
            if (it.containsKey("isSmartPass")) {
                isSmartPass = it.getBoolean("isSmartPass")
            }
            if (it.containsKey("SmartPassData")) {
                smartPass = it.getParcelable("SmartPassData")
            }
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.view_registration_fragment, container, false)
    }


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Both buttons use this fragment as their listener, and onClick below tells them apart by
        // view id.
        requireView().findViewById<MontserratRegularButton>(R.id.registerBtn).setOnClickListener(this)
        requireView().findViewById<SfuiButton>(R.id.loginBtn).setOnClickListener(this)


        // ViewModelProviders.of(this) scopes the view model to this fragment, so it survives
        // configuration changes while the fragment stays alive.
        viewModel = ViewModelProviders.of(this).get(ViewRegistrationViewModel::class.java)
        viewModel.fragment = this
        // This must run before prepareView, which chooses its layout branch from
        // viewModel.isPassView.
        viewModel.isPassView = isSmartPass

        viewModel.addObserver(this)

        requireView().findViewById<AppToolBarView>(R.id.toolBarView).enableTransparentView()
        requireView().findViewById<AppToolBarView>(R.id.toolBarView).setActionListener(this)

        val inflater: LayoutInflater =
            activity!!.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Inflated without a parent and stored in the base class's passwordCheckView before
        // prepareView wires up the password listener.
        val pswView: View = inflater.inflate(R.layout.view_passowrd_rules, null)
        passwordCheckView = pswView

        prepareView()
    }

    private fun prepareView() {
        // In smart pass mode the credential, two-step and back-to-login rows are hidden and every
        // identity field is locked. Each field is then unlocked only if the smart pass data has no
        // value for it, so the user can type in what is missing.
        if (viewModel.isPassView) {
            requireView().findViewById<AppEditTextItemView>(R.id.userNameView).visibility =
                View.GONE
            requireView().findViewById<AppEditTextItemView>(R.id.passwordView).visibility =
                View.GONE
            requireView().findViewById<AppEditTextItemView>(R.id.repeatPasswordView).visibility =
                View.GONE
            requireView().findViewById<LinearLayout>(R.id.twoStepView).visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.backToLoginView).visibility = View.GONE
            requireView().findViewById<AppEditTextItemView>(R.id.displayNameView).editText?.isEnabled =
                false
            requireView().findViewById<AppEditTextItemView>(R.id.mobileView).editText?.isEnabled =
                false
            requireView().findViewById<AppEditTextItemView>(R.id.emirateIDView).editText?.isEnabled =
                false
            requireView().findViewById<AppEditTextItemView>(R.id.emailView).editText?.isEnabled =
                false

            smartPassObj = ShareStore.instance.userSmartPassObject
            // The app language decides which name is used: Arabic uses fullnameAR and any other
            // language uses fullnameEN. Only an empty chosen name unlocks the field.
            if (LanguageUtil.isArabicLang(context)) {
                if (ValidUtils.isNullOrEmptyString(smartPassObj?.fullnameAR)) {
                    requireView().findViewById<AppEditTextItemView>(R.id.displayNameView).editText?.isEnabled =
                        true
                }
                requireView().findViewById<AppEditTextItemView>(R.id.displayNameView)
                    .setText(smartPassObj?.fullnameAR)
            } else {
                if (ValidUtils.isNullOrEmptyString(smartPassObj?.fullnameEN)) {
                    requireView().findViewById<AppEditTextItemView>(R.id.displayNameView).editText?.isEnabled =
                        true
                }
                requireView().findViewById<AppEditTextItemView>(R.id.displayNameView)
                    .setText(smartPassObj?.fullnameEN)
            }

            // When no verified email is present, the unverified one is shown instead.
            if (ValidUtils.isNullOrEmptyString(smartPassObj?.email)) {
                requireView().findViewById<AppEditTextItemView>(R.id.emailView)
                    .setText(smartPassObj?.emailNotVerified)
            } else {
                requireView().findViewById<AppEditTextItemView>(R.id.emailView)
                    .setText(smartPassObj?.email)
            }

            // The verified mobile is preferred, with mobileNotVerified as the fallback. A
            // non-empty value is given a "00" prefix unless it already starts with one, so "12345"
            // becomes "0012345" and "0012345" stays as it is. An empty or null value passes
            // through unchanged.
            val temp: String? =
                if (ValidUtils.isNullOrEmptyString(smartPassObj?.mobile)) smartPassObj?.mobileNotVerified else smartPassObj?.mobile
            val number: String? =
                if (ValidUtils.isNullOrEmptyString(temp)) temp else if (temp?.startsWith("00") == true) temp.toString() else "00$temp"
            if (ValidUtils.isNullOrEmptyString(temp)) {
                requireView().findViewById<AppEditTextItemView>(R.id.mobileView).editText?.isEnabled =
                    true
            }
            requireView().findViewById<AppEditTextItemView>(R.id.mobileView).setText(number)

            if (ValidUtils.isNullOrEmptyString(smartPassObj?.idn)) {
                requireView().findViewById<AppEditTextItemView>(R.id.emirateIDView).editText?.isEnabled =
                    true
            }
            // The ID field is only filled when idn is non-null. A null idn leaves the field empty
            // and, through the check above, editable.
            smartPassObj?.idn?.let {
                requireView().findViewById<AppEditTextItemView>(R.id.emirateIDView).setText(it)
            }

            // Matches against tempCountries, which may still be empty at this point. loadCountries
            // repeats the call once the data arrives.
            setSmartPassUserCountry()
        } else {
            requireView().findViewById<AppEditTextItemView>(R.id.userNameView).visibility =
                View.VISIBLE
            requireView().findViewById<AppEditTextItemView>(R.id.passwordView).visibility =
                View.VISIBLE
            requireView().findViewById<AppEditTextItemView>(R.id.repeatPasswordView).visibility =
                View.VISIBLE
        }

        // The password listener and popup are wired in both modes, even though the smart pass
        // branch hides the password field.
        addPasswordListener(requireView().findViewById(R.id.passwordView))
        requireView().findViewById<AppEditTextItemView>(R.id.passwordView)
            .setEndIcon(0)
        requireView().findViewById<AppEditTextItemView>(R.id.passwordView).setOnEvent(object :
            AppEditTextItemView.OnEvent {
            override fun onClick() {
                // Tapping the password field shows the rules popup only while hasValidPassword is
                // false.
                if (!hasValidPassword()) {
                    showPasswordRulesPopup()
                }
            }
        })
        requireView().findViewById<AppEditTextItemView>(R.id.nationalityView).setOnEvent(object :
            AppEditTextItemView.OnEvent {
            override fun onClick() {
                showCountryDialog()
            }
        })
        loadCountries()

        // For a smart pass flagged isBelmeTra, the Emirates ID field is marked as not required.
        if (smartPass != null && smartPass?.isBelmeTra == true) {
            requireView().findViewById<AppEditTextItemView>(R.id.emirateIDView).required(false)
        }
    }


    /**
     * Compares each country's code with nationalityEN, ignoring case. The first match is copied
     * field by field into a new Country and passed to setCountryView. With no match, or no smart
     * pass object, the nationality field is left unchanged.
     */
    private fun setSmartPassUserCountry() {
        if (smartPassObj == null) return
        val nationalityEn =
            smartPassObj?.nationalityEN
        for (item in tempCountries) {
            if (item.code?.equals(nationalityEn, true) == true) {
                val obj: Country = Country()
                obj.countryNameAr = item.countryNameAr
                obj.countryNameEn = item.countryNameEn
                obj.code = item.code
                obj.countryId = item.countryId
                viewModel.setCountryView(obj, requireView().findViewById(R.id.nationalityView))
                break
            }
        }
    }


    private fun loadCountries() {
        // This local viewModel shadows the field and holds the LiveData returned by ApiController.
        // It is observed with viewLifecycleOwner, so updates stop when the view is destroyed.
        val viewModel = ApiController.instance.getCountriesList()
        viewModel.observe(viewLifecycleOwner, Observer {
            // A null or empty delivery is ignored, which keeps the previous list and does not
            // retry the nationality match.
            if (!it.isNullOrEmpty()) {
                tempCountries.clear()
                tempCountries.addAll(it)
                setSmartPassUserCountry()
            }
        })
    }


    /**
     * Opens a single-selection country picker. Only a single selection updates the nationality
     * field, while multiple selection and cancel do nothing. The dialog is not shown when
     * fragmentManager is null.
     */
    fun showCountryDialog() {
        val spinnerDialog = CountryDialog()
        spinnerDialog.setMultiSelection(false)
        spinnerDialog.setTittle(resources.getString(R.string.hint_select_country))
        spinnerDialog.addListener(object : CountryDialog.OnSpinnerListener {
            override fun onSingleSelection(obj: Country) {
                viewModel.setCountryView(obj, requireView().findViewById(R.id.nationalityView))
            }

            override fun onMultipleSelection(obj: List<Country>) {
            }

            override fun onCancelProcess() {}

        })
        val fragmentManager: FragmentManager? = fragmentManager
        if (fragmentManager != null)
            spinnerDialog.show(fragmentManager, CountryDialog.TAG)
    }

    companion object {
        /**
         * Creates the fragment without arguments, so isSmartPass starts as false and smartPass as
         * null.
         */
        fun newInstance(): ViewRegistrationFragment {
            return ViewRegistrationFragment()
        }
    }

    override fun onAction(action: AppToolBarView.ActionValue) {
        // Only the toolbar's start button is handled, and it behaves like a back press.
        if (action == AppToolBarView.ActionValue.START_PRESS) {
            backPressCall()
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.registerBtn -> {
                registrationProcess()
            }
            R.id.loginBtn -> {
                NavHostFragment.findNavController(this@ViewRegistrationFragment)
                    .navigate(R.id.action_viewRegistrationFragment_to_loginFragment)
            }
        }
    }

    /**
     * Passes every form field view, the two-step switch state and isBelmeTra to registerUser.
     * isBelmeTra is null when no smart pass was supplied. Nothing is returned here.
     */
    private fun registrationProcess() {
        viewModel.registerUser(requireView().findViewById(R.id.displayNameView), requireView().findViewById(R.id.userNameView), requireView().findViewById(R.id.passwordView),
            requireView().findViewById(R.id.repeatPasswordView), requireView().findViewById(R.id.nationalityView),requireView().findViewById(R.id.emirateIDView), requireView().findViewById(R.id.emailView),
            requireView().findViewById(R.id.mobileView), requireView().findViewById<SwitchCompat>(R.id.twoStepSwitch).isChecked,smartPass?.isBelmeTra)
    }

    override fun backPressCall() {
        // The checks run in order. A sign-up request finishes the whole activity. Otherwise smart
        // pass mode returns to the linking screen under the same "SmartPassData" key that onCreate
        // reads, and plain mode goes to login.
        if (ShareStore.instance.regOption?.requestForSignUp!!) {
            activity?.finish()
        } else if (isSmartPass) {
            val args = Bundle()
            args.putParcelable("SmartPassData", smartPass)
            NavHostFragment.findNavController(this@ViewRegistrationFragment)
                .navigate(
                    R.id.action_viewRegistrationFragment_to_viewSmartPassLinkingFragment,
                    args,
                )
        } else {
            NavHostFragment.findNavController(this@ViewRegistrationFragment)
                .navigate(R.id.action_viewRegistrationFragment_to_loginFragment)
        }
    }

    fun onUserLoginSuccess(user: User) {
        // Forwards the logged-in user to the host, or does nothing when no listener was attached.
        listener?.userAvailable(user)
    }

    /**
     * A plain registration is done: the server's message (or the default one) is shown and the
     * user goes on to log in with the new account.
     */
    fun onRegistrationSuccess(message: String?) {
        // A null or empty server message falls back to the registration_success string.
        ValidUtils.showToast(context, if (ValidUtils.isNullOrEmptyString(message)) getString(R.string.registration_success) else message)
        NavHostFragment.findNavController(this@ViewRegistrationFragment)
            .navigate(R.id.action_viewRegistrationFragment_to_loginFragment)
    }


    override fun onLoadingStart() {
        // Shows a blocking progress dialog, which onLoadingStop or onRestCallFail closes.
        Loaders.showProgressDialog(context, getString(R.string.loader_wait))
    }

    override fun onLoadingStop() {
        Loaders.cancelProgressDialog()
    }

    override fun onRestCallFail(errorMsg: String) {
        // The progress dialog is closed before the error is shown, so it never stays over the
        // message.
        Loaders.cancelProgressDialog()
        showErrorMessage(errorMsg)
    }


}

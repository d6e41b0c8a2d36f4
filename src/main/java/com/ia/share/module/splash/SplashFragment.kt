/*
 * Runs the launch screen and decides where the app goes next. onViewCreated loads the shared
 * RegOption from ShareStore and the saved language. With no saved language it plays the logo
 * animation, then a chain of animations that reveals the language picker; language taps lead to
 * saveLangValue. With a saved language, pending sign-up or login requests navigate at once;
 * otherwise the splash still plays and its end calls userExistOrNot. That method routes to
 * sign-up, login, guest or the logged-in path, which may add a fingerprint, OTP or smart-pass
 * step. Request flags are cleared and written back to ShareStore before navigating.
 */
package com.ia.share.module.splash

import android.animation.Animator
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.TranslateAnimation
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.RelativeLayout

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.NavHostFragment

import com.airbnb.lottie.LottieAnimationView
import com.daasuu.bl.BubbleLayout
import com.daasuu.bl.BubblePopupHelper
import com.ia.share.module.R
import com.ia.share.module.base.BaseTwoStepVerification
import com.ia.share.module.data.model.LangSupport
import com.ia.share.module.dialog.ConfirmationDialog
import com.ia.share.module.iface.ILauncherListener
import com.ia.share.module.model.User
import com.ia.share.module.pref.AppPreference
import com.ia.share.module.profile.dialog.BiometricDialog
import com.ia.share.module.registration.model.RegOption
import com.ia.share.module.spinerdialog.MultiLangSelectionDialog
import com.ia.share.module.splash.viewmodel.SplashViewModel
import com.ia.share.module.store.ShareStore
import com.ia.share.module.utils.EICryptography
import com.ia.share.module.utils.LogUtils
import com.ia.share.module.utils.ValidUtils
import com.ia.share.module.views.MontserratBoldButton
import com.ia.share.module.views.SfuiTextRegularView

/**
 * Splash screen fragment. The base class supplies appPrefrence and the fingerprint helpers, and
 * calls validationDoneMoveForward when the second verification step succeeds.
 */
class SplashFragment: BaseTwoStepVerification(), View.OnClickListener {
  companion object {
    @Synchronized
    fun newInstance(): Fragment = SplashFragment()
    fun addLang(){

    }
  }

  /**
   * Set in onAttach only when the host implements ILauncherListener. Otherwise it stays null and
   * every listener call here is skipped.
   */
  private var listener: ILauncherListener? = null
  private lateinit var viewModel: SplashViewModel
  private var localContext: Context? = null
  /**
   * Language picked in the multi-language dialog. It stays null until a pick is made, and
   * nextAfterSelectLang ignores the arrow until then.
   */
  var langSupport:LangSupport? = null
  lateinit var bubbleLayout: BubbleLayout
  lateinit var popupWindow:PopupWindow
  /**
   * Replaced in onViewCreated by the ShareStore copy. Its Boolean? flags are dereferenced with !!
   * when routing, so they must be non-null by then.
   */
  var regOption = RegOption()
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
  }

  /**
   * A host that is not an ILauncherListener only produces a log line; the fragment still works but
   * cannot report language changes or users.
   */
  override fun onAttach(context: Context) {
    super.onAttach(context)
    try {
      listener = context as ILauncherListener
    }catch (e:Exception){
      LogUtils.error(TAG,"Error msg while attach listener " )
    }
  }

  private var rootView: View? = null
  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

    super.onCreateView(inflater, container, savedInstanceState)

    localContext = container!!.context
    rootView = inflater.inflate(R.layout.splash_fragment, container, false)

    return rootView
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // ShareStore must already hold a RegOption before this screen is shown; both !! throw if it
    // does not.
    regOption = ShareStore.instance!!.regOption!!
    val lang = appPrefrence!!.getLang()
    // An empty saved language means first run, so the full splash with language choice is played.
    if (ValidUtils.isNullOrEmptyString(lang)){
      loadSplashView()
    }else{
      //Navigate to next screen
      moveToScreen()
    }
    // The bubble popup is built on every view creation, whichever branch ran above.
    bubbleLayout = LayoutInflater.from(activity).inflate(R.layout.lang_bubble_view, null) as BubbleLayout
    popupWindow = BubblePopupHelper.create(context!!, bubbleLayout)
  }

  override fun onActivityCreated(savedInstanceState: Bundle?) {
    super.onActivityCreated(savedInstanceState)
  }

  /**
   * Only runs when a language is already saved. A pending sign-up or login with nobody logged in
   * skips the animation. Example: no user, requestForSignUp false, requestForLogin true, so the
   * login flag is cleared, stored, and login opens. Every other case plays the splash.
   */
  private fun moveToScreen(){
    val user = appPrefrence!!.getUser()
    // The login branch clears its request flag before navigating, like userExistOrNot and
    // saveLangValue. The sign-up flag stays set: ViewRegistrationFragment.backPressCall reads it
    // to close the activity.
    if (user == null && regOption.requestForSignUp!!){
      loadSignUpScreen()
    }else if (user == null && regOption.requestForLogin!!){
      regOption.requestForLogin = false
      ShareStore.instance!!.addRegOption(regOption)
      navigateToLoginScreen()
    }else{
      loadSplashView()
    }
  }

  /**
   * The view model is created only here, so later calls to viewModel (OTP resend, smart-pass
   * logout) rely on this having run. A logged-in user always passes through here, because
   * moveToScreen skips it only when the user is null.
   */
  private fun loadSplashView(){
    viewModel = ViewModelProviders.of(this).get(SplashViewModel::class.java)
    viewModel.fragment = this
    viewModel.addObserver(this)
    view!!.findViewById<LottieAnimationView>(R.id.lottieAnimationView).setAnimation("log.json");
    view!!.findViewById<LottieAnimationView>(R.id.lottieAnimationView).playAnimation()
    view!!.findViewById<View>(R.id.langSelectionView).visibility = View.GONE
    view!!.findViewById<LinearLayout>(R.id.langView).visibility = View.INVISIBLE
    // showNewLangView picks the language UI. If true, multiLangView is kept INVISIBLE for a later
    // fade-in and buttonView is removed; if false, the reverse.
    if (regOption.showNewLangView){
      view!!.findViewById<RelativeLayout>(R.id.buttonView).visibility = View.GONE
      view!!.findViewById<LinearLayout>(R.id.multiLangView).visibility = View.INVISIBLE
    }else{
      view!!.findViewById<RelativeLayout>(R.id.buttonView).visibility = View.INVISIBLE
      view!!.findViewById<LinearLayout>(R.id.multiLangView).visibility = View.GONE
    }

    view!!.findViewById<View>(R.id.langSelectionView).visibility = View.GONE
    view!!.findViewById<ImageView>(R.id.characterView).visibility = View.INVISIBLE
    view!!.findViewById<ImageView>(R.id.langLog).visibility = View.INVISIBLE

    // Listeners are attached to both language UIs; only the visible one can be tapped.
    view!!.findViewById<MontserratBoldButton>(R.id.englishBtn).setOnClickListener(this)
    view!!.findViewById<MontserratBoldButton>(R.id.arabicBtn).setOnClickListener(this)
    view!!.findViewById<SfuiTextRegularView>(R.id.selectLangTxtView).setOnClickListener(this)
    view!!.findViewById<ImageView>(R.id.imgGlob).setOnClickListener(this)
    view!!.findViewById<LinearLayout>(R.id.arrowClickView).setOnClickListener(this)
    view!!.findViewById<LottieAnimationView>(R.id.lottieAnimationView).addAnimatorListener(object : Animator.AnimatorListener {
      override fun onAnimationRepeat(animation: Animator) {}

      // The end of the logo animation is the single point where the splash hands over to routing.
      override fun onAnimationEnd(animation: Animator) {
        moveToAppropriateScreen()
      }

      override fun onAnimationCancel(animation: Animator) {}

      override fun onAnimationStart(animation: Animator) {}

    })
  }

  /**
   * Looks up the NavHostFragment registered under launcher_navigation and opens registration with
   * isSmartPass set to false.
   */
  private fun loadSignUpScreen(){
    val navHostFragment = fragmentManager!!.findFragmentById(R.id.launcher_navigation)!!
    val navController = NavHostFragment.findNavController(navHostFragment)
    val bundle = Bundle()
    bundle.putBoolean("isSmartPass",false)
    navController.navigate(R.id.action_splashFragment_to_viewRegistrationFragment,bundle)
  }

  /**
   * The English and Arabic buttons save at once. The text and globe icon open the picker, and the
   * arrow commits the picked language.
   */
  override fun onClick(v: View?) {
   val id = v!!.id
    if (id == R.id.englishBtn){
      saveLangValue("en")
    }else if (id == R.id.arabicBtn){
      saveLangValue("ar")
    }else if(id == R.id.selectLangTxtView){
      showMultiLangPopup()
    }else if(id == R.id.imgGlob){
      showMultiLangPopup()
    }else if(id == R.id.arrowClickView){
      nextAfterSelectLang()
    }
  }

  private fun nextAfterSelectLang(){


    if (langSupport != null){
      // The code is lowercased so it matches saveLangValue's check. For example, "AR" becomes "ar"
      // and triggers the language-change callback.
      saveLangValue(langSupport?.langCod?.toLowerCase().toString())
    }
  }

  /**
   * The current pick is passed in, presumably so the dialog can mark it. A selection only updates
   * langSupport and the label; nothing is saved until the arrow is tapped.
   */
  private fun showMultiLangPopup(){
    val dialog = MultiLangSelectionDialog()
    dialog.addLang(langSupport)
    dialog.addItemSelection(object :  MultiLangSelectionDialog.OnItemSelection{
      override fun langSelected(plangSupport: LangSupport) {
        langSupport = plangSupport
        dialog.dismiss()
        view!!.findViewById<SfuiTextRegularView>(R.id.selectLangTxtView).text = langSupport?.langName.toString()
      }
    })
    dialog.show(activity!!.supportFragmentManager,"MultiLangSelectionDialog")
  }

  /**
   * The language is saved before any routing. An exact "ar" hands off to listener.onLanguageChange
   * and does no navigation here. Other codes clear and store whichever request flag applies, or
   * fall through to userExistOrNot.
   */
  private fun saveLangValue(lang:String){
    val appPrefrence = appPrefrence
    appPrefrence!!.saveLang(lang)

    val user = appPrefrence!!.getUser()
    if (lang.equals("ar")){
      listener?.onLanguageChange()
    }else if (user == null && regOption.requestForSignUp!!){
      regOption.requestForSignUp = false
      ShareStore.instance!!.addRegOption(regOption)
      loadSignUpScreen()
    }else if (user == null && regOption.requestForLogin!!){
      regOption.requestForLogin = false
      ShareStore.instance!!.addRegOption(regOption)
      navigateToLoginScreen()
    }else{
      userExistOrNot()
    }
  }

  /**
   * Called when the logo animation ends. With no language yet it starts the reveal chain;
   * otherwise it routes the user.
   */
  fun moveToAppropriateScreen(){
    val lang = appPrefrence!!.getLang()
    if (ValidUtils.isNullOrEmptyString(lang)){
      shiftLogoToUp()
    }else{
      userExistOrNot()
    }
  }

  /**
   * Branch order sets priority: sign-up, login, guest, smart pass, plain login, then a logged-in
   * user. Each flag is dereferenced only when the user is null and the earlier flags are false.
   * With no user and all flags false, the last null branch opens splash_to_login, the same target
   * as the smart-pass branch.
   */
  private fun userExistOrNot(){
    val user = appPrefrence!!.getUser()
    if (user == null && regOption.requestForSignUp!!){
      regOption.requestForSignUp = false
      ShareStore.instance!!.addRegOption(regOption)
      loadSignUpScreen()
    }else if (user == null && regOption.requestForLogin!!){
      regOption.requestForLogin = false
      ShareStore.instance!!.addRegOption(regOption)
      navigateToLoginScreen()
    }else if(user == null && regOption.guestUserRequired!!){
      listener?.openGuestUserView()
    }
    else if(user == null && regOption.openWithSmartPass!!){
      NavHostFragment.findNavController(this).navigate(R.id.splash_to_login)
    }else if (user == null){
      NavHostFragment.findNavController(this).navigate(R.id.splash_to_login)
    }else{
      validateSecondStep(user)
    }
  }

  private fun validateAndSmartPassView(user: User?){
    if (user == null){
      NavHostFragment.findNavController(this).navigate(R.id.splash_to_login)
    }else{
      ValidUtils.showToast(context!!,"User Already Login ")
    }
  }

  private fun navigateToLoginScreen(){
    NavHostFragment.findNavController(this).navigate(R.id.action_splashFragment_to_loginFragment)
  }

  /**
   * For a logged-in user, the chosen step ends either in listener.userAvailable or in a dialog
   * that leads there.
   */
  private fun validateSecondStep(user: User) {
    // When a smart-pass token exists, the second step is skipped: the user continues or logs out.
    if(isLoginWithSmartPass()){
      checkLoginWIthSmartPassApp(user)
    }
    else if (hasSecondStepValidation(user)){
      showValidation(user)
    }else{
      listener?.userAvailable(user)
    }
  }

  /**
   * The dialog offers fingerprint and OTP; the face callback does nothing. When getDefaultCipher
   * returns null, only a try-again message is shown and no fingerprint prompt appears.
   */
  private fun showValidation(user: User){
val dialog = BiometricDialog()
dialog.addEventListener(object : BiometricDialog.IEventListener {
  override fun onViaTouchID() {
  hasFingerPrintVerification()
  val cipher = getDefaultCipher()
  if (cipher == null) showErrorMessage(getString(R.string.try_again_str)) else showFingerPrintOnSelect(cipher, DEFAULT_KEY_NAME)
  }

  override fun onViaFaceID() {}

  override fun onViaOtpID() {
    viaOTP(user)
  }
})
// When the fragment has no activity, no dialog is shown and the user stays on the splash.
activity?.supportFragmentManager?.let { dialog.show(it, TAG) }
}

/**
 * Re-reads the user from preferences after the base class verifies, and expects that user to still
 * be stored.
 */
override fun validationDoneMoveForward() {
  super.validationDoneMoveForward()
  val user = appPrefrence!!.getUser()
  listener?.userAvailable(user!!)
}


  /**
   * The stored email is encrypted, so it is decrypted with EICryptography.KEY before the view
   * model is asked to resend the OTP.
   */
  private fun viaOTP(user: User){
    var emailStr = user.userEmail
    emailStr = EICryptography.decrypt(EICryptography.KEY,emailStr!!)
    viewModel.resendOTP(emailStr)
  }

  /**
   * Opens the OTP screen with the plain email under valueForgetEmail and secondStepValidation set
   * to true.
   */
  fun openOTPScreen(emailStr: String) {
    val bundle = Bundle()
    bundle.putString("valueForgetEmail", emailStr)
    bundle.putBoolean("secondStepValidation", true)
    NavHostFragment.findNavController(this).navigate(R.id.action_splashFragment_to_viewOTPFragment,bundle)
  }

  /**
   * Returns false only when both tokens are null or blank. A blank token with a non-blank ID gives
   * true.
   */
  private fun isLoginWithSmartPass(): Boolean {

    val accessToken = AppPreference.getInstance(context!!).getAccessToken()
    val accessTokenID = AppPreference.getInstance(context!!).getAccessTokenID()
    return ! (accessToken.isNullOrBlank() && accessTokenID.isNullOrBlank())
  }

  /**
   * Two-step verification alone is enough. Touch ID also needs the device check to pass.
   */
  fun hasSecondStepValidation(user: User): Boolean{
    // Face ID is not offered (the dialog hides it), so it alone asks for no second step. Touch
    // ID counts only if the device can read fingerprints.
    if (user.enableTouchID && BiometricDialog.hasFingerPrintCapable(context!!)){
      return true
    }else if (user.enableTwoStepVerification){
      return true
    }else{
      return false
    }
  }

  /**
   * Back press does nothing on this screen.
   */
  override fun backPressCall() {

  }

  override fun onLoadingStart() {

  }

  override fun onLoadingStop() {

  }
  /**
   * REST failures from the view model are shown through the base class error display.
   */
  override fun onRestCallFail(errorMsg: String) {
    showErrorMessage(errorMsg)
  }

  /**
   * Re-reads both tokens. If both are blank, the user continues without a prompt. Otherwise a
   * confirmation offers to continue with the stored user or to log out the smart-pass session
   * through the view model with both tokens.
   */
  private fun checkLoginWIthSmartPassApp(user: User){
    val accessToken = appPrefrence?.getAccessToken()
    val accessTokenID = appPrefrence?.getAccessTokenID()

    if (accessToken.isNullOrBlank() && accessTokenID.isNullOrBlank()){
      listener?.userAvailable(user)
      return
    }

    val dialog = ConfirmationDialog()
    dialog.messageTxt(getString(R.string.already_login))
    dialog.cancelTxt(getString(R.string.continue_str))
    dialog.setOKTxt(getString(R.string.menu_logout))
    dialog.addConfirmationListener(object :ConfirmationDialog.IConfirmationListener{
      override fun onContinueProcess() {
        listener?.userAvailable(user)
        dialog.dismiss()
      }

      override fun onCancelProcess() {
        viewModel.logoutSmartProcess(accessToken!!,accessTokenID!!)
        dialog.dismiss()
      }
    })
    activity?.supportFragmentManager?.let{
      dialog.show(it, ConfirmationDialog.TAG)
    }
  }
  /**
   * Opens login with the current regOption under the "regOption" key.
   */
  fun userLogout() {
  val bundle = bundleOf("regOption" to regOption)
  NavHostFragment.findNavController(this).navigate(R.id.splash_to_login,bundle)
}

  // shift logo to up side
 private fun shiftLogoToUp(){
  // Moves the logo from its current horizontal offset to 0 and from 0 up to -550 px over 2000 ms.
  // fillAfter keeps it in the raised position once the animation ends.
  val translateAnimation = TranslateAnimation(view!!.findViewById<LottieAnimationView>(R.id.lottieAnimationView).translationX, 0f, 0f, -550f)
  translateAnimation.fillAfter = true
  translateAnimation.duration  = 2000
  view!!.findViewById<LottieAnimationView>(R.id.lottieAnimationView).startAnimation(translateAnimation)
  view!!.findViewById<LottieAnimationView>(R.id.lottieAnimationView).animation.setAnimationListener(object : Animation.AnimationListener {
    override fun onAnimationRepeat(animation: Animation) {}
    // Only after the logo is raised do the selection area appear and the character animation
    // start.
    override fun onAnimationEnd(animation: Animation) {
      view!!.findViewById<View>(R.id.langSelectionView).visibility = View.VISIBLE
      startZoomOutAnimation()
    }
    override fun onAnimationStart(animation: Animation) {}
  })
}

  /**
   * Despite its name, this plays zoom_in_animation on the character. When it ends, the language
   * controls fade in.
   */
  fun startZoomOutAnimation() {
    view!!.findViewById<ImageView>(R.id.characterView).visibility = View.VISIBLE
    val starAnimation: Animation = AnimationUtils.loadAnimation(context, R.anim.zoom_in_animation)
    view!!.findViewById<ImageView>(R.id.characterView).startAnimation(starAnimation)
    view!!.findViewById<ImageView>(R.id.characterView).animation.setAnimationListener(object :
      Animation.AnimationListener {
      override fun onAnimationStart(animation: Animation) {
      }
      override fun onAnimationEnd(animation: Animation) {
        langSelectionImgView()
      }
      override fun onAnimationRepeat(animation: Animation) {
      }
    })
  }
  /**
   * Two separate fade_in instances are loaded so each view runs its own animation, both delayed by
   * 1000 ms.
   */
  private fun langSelectionImgView() {
    val starAnimation: Animation = AnimationUtils.loadAnimation(context, R.anim.fade_in)
    starAnimation.startOffset = 1000
    view!!.findViewById<LinearLayout>(R.id.langView).startAnimation(starAnimation)

    view!!.findViewById<LinearLayout>(R.id.langView).animation.setAnimationListener(object : Animation.AnimationListener {
      override fun onAnimationStart(animation: Animation) {
        // The view becomes visible when the delayed fade starts, so it is not shown during the
        // 1000 ms wait.
        view!!.findViewById<LinearLayout>(R.id.langView).visibility = View.VISIBLE
      }
      override fun onAnimationEnd(animation: Animation) {}
      override fun onAnimationRepeat(animation: Animation) {}
    })
    val starAnimation1: Animation = AnimationUtils.loadAnimation(context, R.anim.fade_in)
    starAnimation1.startOffset = 1000
    // Mirrors the choice in loadSplashView: the same showNewLangView flag decides which of
    // multiLangView or buttonView fades in.
    if (regOption.showNewLangView) {
      view!!.findViewById<LinearLayout>(R.id.multiLangView).startAnimation(starAnimation1)
      view!!.findViewById<LinearLayout>(R.id.multiLangView).animation.setAnimationListener(object : Animation.AnimationListener {
        override fun onAnimationStart(animation: Animation) {
          view!!.findViewById<LinearLayout>(R.id.multiLangView).visibility = View.VISIBLE
        }
        override fun onAnimationEnd(animation: Animation) {}
        override fun onAnimationRepeat(animation: Animation) {}
      })

    } else {
      view!!.findViewById<RelativeLayout>(R.id.buttonView).startAnimation(starAnimation1)
      view!!.findViewById<RelativeLayout>(R.id.buttonView).animation.setAnimationListener(object : Animation.AnimationListener {
        override fun onAnimationStart(animation: Animation) {
          view!!.findViewById<RelativeLayout>(R.id.buttonView).visibility = View.VISIBLE
        }
        override fun onAnimationEnd(animation: Animation) {}
        override fun onAnimationRepeat(animation: Animation) {}
      })
    }
  }
}

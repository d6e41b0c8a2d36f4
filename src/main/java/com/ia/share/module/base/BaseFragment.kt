/*
 * Base for fragments that show server-backed screens. It turns view-model events into abstract
 * loading and failure hooks, and sends the hardware back key to backPressCall. It also runs a
 * file-pick flow: showFilePickerDialog opens a chooser, selectedFileOption starts the matching
 * activity, and onActivityResult passes the chosen path to uploadFilePath. onCreate must run
 * before the font and preference helpers, since it loads the preference instance and the extra
 * font size that they use.
 */
package com.ia.share.module.base

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.gun0912.tedpermission.PermissionListener
import com.gun0912.tedpermission.TedPermission
import com.ia.share.module.R
import com.ia.share.module.data.enums.ViewModelEventsEnum
import com.ia.share.module.data.iface.ViewModelCallBackObserver
import com.ia.share.module.dialog.DialogFilePickerFragment
import com.ia.share.module.dialog.ErrorInfoDialog
import com.ia.share.module.dialog.SuccessInfoDialog
import com.ia.share.module.kpi.latest.CommonFragment
import com.ia.share.module.pref.AppPreference
import com.ia.share.module.uikits.BaseAppEditView
import com.ia.share.module.utils.FontSize
import com.ia.share.module.utils.ValidUtils

abstract class BaseFragment : CommonFragment(), ViewModelCallBackObserver<String>, DialogFilePickerFragment.FilePickerOptionListener {

    /**
     * Holds BaseFragment's own class name, the same for every subclass.
     */
    val TAG = BaseFragment::class.java.canonicalName

    /**
     * Created in onViewCreated, so reading it earlier throws an uninitialized-property error.
     */
    lateinit var verticalLayoutManager: LinearLayoutManager

    var viewModelCallBackObserver: ViewModelCallBackObserver<String>? = null



    abstract fun onLoadingStart()

    abstract fun onLoadingStop()

    abstract fun onRestCallFail(errorMsg: String)


    var addSizeValue :Int = 0
    open var appPrefrence: AppPreference? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        appPrefrence =  AppPreference.getInstance(context!!)
        // The saved extra font size, meant as the additionSize argument for changeFontSizes.
        addSizeValue = appPrefrence!!.fontSize

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        verticalLayoutManager =  LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        onBackPressView(view)
    }

    private fun onBackPressView(view: View) {
        // The root view must be focusable and focused, or it never receives key events and the
        // back listener below stays silent.
        view.isFocusableInTouchMode = true
        view.requestFocus()
        view.setOnKeyListener(object : View.OnKeyListener {
            override fun onKey(v: View, keyCode: Int, event: KeyEvent): Boolean {
                // Only the back key's down event calls backPressCall and is consumed. Every other
                // key event returns false, so normal handling goes on.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (event.action == KeyEvent.ACTION_DOWN) {
                        backPressCall()
                        return true
                    }
                }
                return false
            }

        })
    }

     abstract  fun backPressCall()



    override fun onObserve(event: ViewModelEventsEnum, eventMessage: String) {
        // Offline and failed requests both go to onRestCallFail with the event's message, while
        // start and stop events toggle the loading hooks.
        when (event) {

            ViewModelEventsEnum.NO_INTERNET_CONNECTION -> {
                onRestCallFail(eventMessage)
            }
            ViewModelEventsEnum.ON_API_REQUEST_FAILURE -> {
                onRestCallFail(eventMessage)

            }
            ViewModelEventsEnum.ON_API_CALL_START -> onLoadingStart()
            ViewModelEventsEnum.ON_API_CALL_STOP -> onLoadingStop()
        }
    }



    fun showFilePickerDialog(context: Context) {
        // The picker is shown on childFragmentManager, so a picker that the system recreates
        // finds this fragment again as its listener.
        val dialogFragment = DialogFilePickerFragment.newInstance(this)
        dialogFragment.show(childFragmentManager, null)
    }

    override fun selectedFileOption(intent: Intent,  optionSelected: Int, vararg permission: String) {
        val context = requireContext()
        // If no installed activity can handle the intent, the choice is dropped without any
        // message.
        if (intent.resolveActivity(context.packageManager) != null) {
            // For the camera option, the given intent is replaced by the camera intent. For any
            // other option, the option value itself becomes the request code that onActivityResult
            // checks.
            if (optionSelected == DialogFilePickerFragment.SRC_CAMERA) {
                startActivityForResult(DialogFilePickerFragment.cameraIntentView(context), DialogFilePickerFragment.SRC_CAMERA)
            } else {
                startActivityForResult(intent, optionSelected)
            }
        }
    }

    override fun cancelFileSelection() {
    }

    open fun showErrorMessage(message: String?) {
        // A null message shows no dialog.
        message?.apply {
            var dialogFragment = ErrorInfoDialog()
            dialogFragment.setErrorMessage(this)
            dialogFragment.show(childFragmentManager, ErrorInfoDialog.TAG)
        }
    }


    open fun showSuccessMessage(message: String, closeTheProcess: Boolean) {
        val infoDialog = SuccessInfoDialog()
        infoDialog.setMessage(message)
        infoDialog.addSuccessListener(object : SuccessInfoDialog.SuccessListener {
            override fun onFinish() {
                // When closeTheProcess is true, the host activity finishes before the dialog is
                // dismissed.
                if (closeTheProcess)
                    activity!!.finish()
                infoDialog.dismiss()
            }
        })
        infoDialog.show(childFragmentManager, SuccessInfoDialog.TAG)
    }


    fun changeFontSizes(originalSize:Int, additionSize:Int, textView: TextView){
        Log.e("Size ==>",originalSize.toString() + "  " + additionSize)
        FontSize.changeSize(originalSize,additionSize, textView,context!!)
    }

    var stringBuffer = java.lang.StringBuffer()

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only results from the browse and camera request codes are handled here. Any other
        // request code only reaches the superclass.
        if (requestCode == DialogFilePickerFragment.SRC_BROWS || requestCode == DialogFilePickerFragment.SRC_CAMERA) {

            if (resultCode == Activity.RESULT_OK) {
                var filePath = DialogFilePickerFragment.getFilePath(context!!, requestCode, resultCode, data)

                uploadFilePath(filePath!!)
            }else{
                // Any result other than OK, such as a cancelled pick, shows a try-again toast.
                ValidUtils.showToast(context!!, context!!.getString(R.string.try_again_str))
            }
        }
    }
    /**
     * Does nothing by default. Subclasses override it to receive the path resolved from a
     * successful pick.
     */
    open fun uploadFilePath(filePath: String?) {
    }


    fun requiredField(textView: TextView, valu: String) {
        var txt = valu + BaseAppEditView.requiredSign()
        // The text is uppercased here, and the view's own all-caps setting is turned off on the
        // next line, so the red span set below stays on the displayed text.
        txt = txt.toUpperCase()
        textView.isAllCaps = false
        val spannableString = SpannableString(txt)
        // Only the last character is colored red. For example, with "name", it is the final
        // character of the required sign after "NAME".
        spannableString.setSpan(ForegroundColorSpan(Color.RED), txt.length - 1, txt.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        textView.text = spannableString
    }


    fun readPhonePermission(context: Context) {
        // Asks for READ_PHONE_STATE and shows the denied message if the user refuses. Both
        // callbacks are empty, so the result is not acted on here.
        TedPermission.with(context)
            .setPermissionListener(object : PermissionListener {
                override fun onPermissionGranted() {

                }

                override fun onPermissionDenied(deniedPermissions: List<String>) {

                }
            })
            .setDeniedMessage(context.getString(R.string.permission_header_txt))
            .setPermissions(Manifest.permission.READ_PHONE_STATE)
            .check()
    }



}

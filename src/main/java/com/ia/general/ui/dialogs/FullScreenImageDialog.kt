/*
 * Shows one image full screen in a DialogFragment. newInstance puts the source and the local-file
 * flag into the arguments and sets a full-screen theme. onCreateView then builds a black ImageView
 * in code and has Glide load the image into it. Both getters call requireArguments, so the
 * arguments must be set before the view is created.
 */
package com.ia.general.ui.dialogs

import android.content.Context
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import com.bumptech.glide.Glide
import com.ia.general.R

/**
 * Shows one image over the whole screen; a tap closes it. The image is a URL, or a local file
 * when isLocalFile is set.
 */
class FullScreenImageDialog : DialogFragment() {

    // Read from the arguments, which a dialog that the system recreates gets back.
    private val url: String get() = requireArguments().getString(URL_KEY, "")
    /**
     * getBoolean gives false when the key is absent, so a dialog made without newInstance treats
     * url as a web address.
     */
    private val isLocalFile: Boolean get() = requireArguments().getBoolean(LOCAL_FILE_KEY)

    companion object {
        val TAG: String = FullScreenImageDialog::class.java.simpleName
        private const val URL_KEY = "url"
        private const val LOCAL_FILE_KEY = "isLocalFile"

        fun newInstance(context: Context, url: String, isLocalFile: Boolean): FullScreenImageDialog {
            val dialog = FullScreenImageDialog()
            dialog.arguments = bundleOf(URL_KEY to url, LOCAL_FILE_KEY to isLocalFile)
            // The style is set on the fresh instance, before the dialog is created, which is when
            // setStyle takes effect.
            dialog.setStyle(STYLE_NO_TITLE, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
            return dialog
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val image = ImageView(inflater.context)
        image.id = R.id.fullScreenImageView
        image.setBackgroundColor(Color.BLACK)
        image.scaleType = ImageView.ScaleType.FIT_CENTER
        image.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        image.setOnClickListener { dismiss() }
        // Glide.with(this) ties the load to this fragment's lifecycle, so the request stops when
        // the dialog goes away. A local file is parsed as a Uri, while a remote url is passed as a
        // plain String.
        val request = Glide.with(this)
        (if (isLocalFile) request.load(Uri.parse(url)) else request.load(url))
            .placeholder(R.drawable.full_screen_image_placeholder)
            .into(image)
        return image
    }
}

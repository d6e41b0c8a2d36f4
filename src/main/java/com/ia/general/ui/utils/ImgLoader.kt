/*
 * Offers static helpers that load a Uri, URL string or Int into an ImageView, showing the given
 * placeholder until the image arrives, plus one that opens a FullScreenImageDialog. All loaders
 * but one go through Glide. The profile ones add a circle crop, the item ones centre-crop, and the
 * rest load without a crop. The String overload of itemImageUrlLoader uses Picasso instead and
 * ignores its context.
 */
package com.ia.general.ui.utils

import android.content.Context
import android.net.Uri
import android.widget.ImageView

import androidx.fragment.app.FragmentManager

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.ia.general.ui.dialogs.FullScreenImageDialog
import com.squareup.picasso.Picasso

class ImgLoader {

    companion object {

        fun profileImageUriLoader(context: Context, uri: Uri, placeHolder: Int, img: ImageView) {

            // Glide.with(context) ties the request to that context's lifecycle, so it is cleared
            // when the context is destroyed.
            Glide.with(context)
                    .load(uri)
                    .centerCrop()
                    .apply(RequestOptions.circleCropTransform())
                    .placeholder(placeHolder) // this line is optional
                    .into(img)
        }

        fun itemImageUriLoader(context: Context, uri: Uri, placeHolder: Int, img: ImageView) {

            Glide.with(context)
                    .load(uri)
                    .centerCrop()
                    .placeholder(placeHolder) // this line is optional
                    .into(img)
        }

        fun profileImageUrlLoader(context: Context, url: String, placeHolder: Int, img: ImageView) {

            Glide.with(context)
                    .load(url)
                    .centerCrop()
                    .apply(RequestOptions.circleCropTransform())
                    .placeholder(placeHolder) // this line is optional
                    .into(img)
        }

        fun itemImageUrlLoader(context: Context, id: Int, placeHolder: Int, img: ImageView) {

            // The Int goes to Glide's load overload for Android resource ids, not a URL.
            Glide.with(context)
                    .load(id)
                    .centerCrop()
                    .placeholder(placeHolder) // this line is optional
                    .into(img)
        }

        fun itemImageUrlLoader(context: Context, url: String, placeHolder: Int, img: ImageView) {

            // Picasso shows the placeholder while loading and, through error, also when the load
            // fails.
            Picasso.get().load(url).placeholder(placeHolder)
                    .error(placeHolder)
                    .into(img);
        }

        fun itemImageVideoUrlLoader(context: Context, url: String, placeHolder: Int, img: ImageView) {


            // Without centerCrop, the image is fitted by the ImageView's own scaleType.
            Glide.with(context)
                    .load(url)
                    .placeholder(placeHolder) // this line is optional
                    .into(img)
        }

        fun itemImageUrlLoaderFullUrl(context: Context, url: String, placeHolder: Int, img: ImageView) {

            Glide.with(context)
                    .load(url)
                    .placeholder(placeHolder) // this line is optional
                    .into(img)
        }

        fun coverImageUrlLoader(context: Context, url: String, placeHolder: Int, img: ImageView) {

            Glide.with(context)
                    .load(url)
                    .placeholder(placeHolder) // this line is optional
                    .into(img)
        }

        fun fullViewImage(context: Context, url: String, fragmentManager: FragmentManager) {
            // The dialog is shown under FullScreenImageDialog.TAG in the given FragmentManager.
            FullScreenImageDialog.newInstance(context, url, false)
                    .show(fragmentManager, FullScreenImageDialog.TAG)
        }

    }
}

/*
 * Shows a dialog with three choices: camera, browse or cancel. A choice hands the listener an
 * intent, a request code and the permission that source needs, then closes the dialog. The caller
 * starts the intent itself. It later passes the result to getFilePath, which turns it into a local
 * file path by writing a camera bitmap to the cache, using a file URI's path or the provider's
 * DATA column, or copying the content into the cache.
 */
package com.ia.share.module.dialog

import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.ia.share.module.R
import java.io.File
import java.io.FileOutputStream

/**
 * Asks whether a file comes from the camera or from the device's files and hands the chosen
 * intent to the listener.
 */
class DialogFilePickerFragment : DialogFragment() {

    /**
     * optionSelected is SRC_CAMERA or SRC_BROWS. The permission tells the caller what to request
     * before starting the intent.
     */
    interface FilePickerOptionListener {
        fun selectedFileOption(intent: Intent, optionSelected: Int, vararg permission: String)
        fun cancelFileSelection()
    }

    /**
     * It is set by newInstance, or looked up in onAttach. It is not saved in the arguments, so a
     * recreated dialog finds it only by that lookup.
     */
    private var listener: FilePickerOptionListener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A listener given to newInstance wins. Otherwise the parent fragment is tried first, then
        // the host context, and the listener stays null if neither implements the interface.
        if (listener == null) {
            listener = parentFragment as? FilePickerOptionListener ?: context as? FilePickerOptionListener
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.dialog_file_picker, container, false)
        view.findViewById<View>(R.id.cameraOptionBtn).setOnClickListener {
            listener?.selectedFileOption(cameraIntentView(requireContext()), SRC_CAMERA, android.Manifest.permission.CAMERA)
            dismiss()
        }
        view.findViewById<View>(R.id.browseOptionBtn).setOnClickListener {
            val intent = Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
            listener?.selectedFileOption(intent, SRC_BROWS, android.Manifest.permission.READ_EXTERNAL_STORAGE)
            dismiss()
        }
        view.findViewById<View>(R.id.cancelBtn).setOnClickListener {
            listener?.cancelFileSelection()
            dismiss()
        }
        return view
    }

    companion object {
        /**
         * These request codes let getFilePath tell which source produced a result.
         */
        const val SRC_CAMERA = 201
        const val SRC_BROWS = 202

        fun newInstance(listener: FilePickerOptionListener): DialogFilePickerFragment {
            val fragment = DialogFilePickerFragment()
            fragment.listener = listener
            return fragment
        }

        fun cameraIntentView(context: Context): Intent {
            // No output URI is set, so the camera app returns only a small bitmap in the result's
            // "data" extra, which is what getFilePath reads.
            return Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        }

        /**
         * The local path of the picked or captured file, or null when there is none.
         */
        fun getFilePath(context: Context, requestCode: Int, resultCode: Int, data: Intent?): String? {
            if (requestCode == SRC_CAMERA) {
                // A camera result without a bitmap yields null. The bitmap is saved as a JPEG at
                // quality 90, under a timestamped name in the cache directory.
                val bitmap = data?.extras?.get("data") as? Bitmap ?: return null
                val file = File(context.cacheDir, "capture_" + System.currentTimeMillis() + ".jpg")
                FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
                return file.absolutePath
            }
            val uri: Uri = data?.data ?: return null
            // A file URI already carries a local path.
            if (uri.scheme == "file") return uri.path
            var cursor: Cursor? = null
            try {
                // Any failure in this query is ignored, and the method falls through to copying
                // the content.
                cursor = context.contentResolver.query(uri, arrayOf(MediaStore.MediaColumns.DATA), null, null, null)
                if (cursor != null && cursor.moveToFirst()) {
                    val path = cursor.getString(0)
                    if (path != null) return path
                }
            } catch (e: Exception) {
            } finally {
                // The cursor is closed on every path, including the early return of a found path.
                cursor?.close()
            }
            // If there is no direct path, the content is copied into the cache; null is returned
            // when the resolver cannot open a stream.
            val file = File(context.cacheDir, "pick_" + System.currentTimeMillis())
            context.contentResolver.openInputStream(uri)?.use { input ->
                FileOutputStream(file).use { input.copyTo(it) }
            } ?: return null
            return file.absolutePath
        }
    }
}

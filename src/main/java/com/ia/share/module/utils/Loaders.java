/*
 * Keeps two shared, non-cancellable progress dialogs in static fields, a general one and an upload
 * one. Callers show a dialog, optionally update it, then cancel it; updates before any show do
 * nothing.
 */
package com.ia.share.module.utils;

import android.app.ProgressDialog;
import android.content.Context;

public final class Loaders {

    public static ProgressDialog pDialog,mUploadProgressDialog;

    private Loaders() {}

    public static void showProgressDialog(Context context, String message) {
        // A second call while the dialog is showing keeps the first dialog and ignores the new
        // message; use setMessage to change it.
        if (pDialog != null && pDialog.isShowing())
            return;

        pDialog = new ProgressDialog(context);

        pDialog.setMessage(message);
        pDialog.setCancelable(false);
        pDialog.show();
    }


    public static void showFileUploadDialog(Context context, String message){
        // Unlike showProgressDialog, each call builds a new dialog and overwrites the stored
        // reference.
        mUploadProgressDialog = new ProgressDialog(context);
        mUploadProgressDialog.setMessage(message);
        mUploadProgressDialog.setIndeterminate(true);
        mUploadProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        mUploadProgressDialog.setCancelable(false);
        mUploadProgressDialog.show();
    }

    public static void setProgress(int value)
    {
        if (mUploadProgressDialog != null && mUploadProgressDialog.isShowing())
        {
            // The first update switches the bar from indeterminate to a 0–100 scale, so value is a
            // percentage; 45 fills 45 of 100.
            mUploadProgressDialog.setIndeterminate(false);
            mUploadProgressDialog.setMax(100);
            mUploadProgressDialog.setProgress(value);
        }
    }

    public static void cancelUploadProgressDialog() {
        // The reference stays set after cancelling, but setProgress then skips it because it is no
        // longer showing.
        if (mUploadProgressDialog != null)
            mUploadProgressDialog.cancel();
    }


    public static void cancelProgressDialog() {
        if (pDialog != null)
            pDialog.cancel();
    }

    public static void setMessage(String message) {
        if (pDialog != null)
            pDialog.setMessage(message);
    }


}

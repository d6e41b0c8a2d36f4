/*
 * Describes a failed call by status code, cause, raw error text and a cancel flag, and handleError
 * turns it into an alert dialog. The text comes from the status code when one is listed. Otherwise
 * it comes from the cause's exception type, then from the server error text, then from a generic
 * service-down string. A static SparseBooleanArray shared by all instances marks codes whose
 * dialog is on screen, and the dialog's dismiss listener clears the mark.
 */
package com.belmetra.sdg.librarynetwork.model;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.SparseBooleanArray;

import com.google.gson.JsonSyntaxException;
import com.ia.share.module.R;
import com.belmetra.sdg.librarynetwork.Utils;

import java.io.EOFException;
import java.io.IOException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

public class SDGResponseError {
    /**
     * Static and public, so one map is shared by every error instance; keyed by code after any
     * rewrite.
     */
    public static SparseBooleanArray errors = new SparseBooleanArray();
    /**
     * 0 means no HTTP status, as for transport failures built by AbstractLogicLayer.sendFailure.
     */
    public int code = 0;
    private boolean isCancelled;
    private String errorMessage = null;
    private Throwable cause;

    public SDGResponseError(int code, Throwable cause) {
        this.code = code;
        this.cause = cause;
    }

    public SDGResponseError(Throwable cause) {
        this.cause = cause;
    }

    public Throwable cause() {
        return cause;
    }


    public void handleError(Context context) {

        // Cancelled calls show nothing and leave the errors map unchanged.
        if (isCancelled) {
            return;
        }

        if (context == null) {
            return;
        }

        String message = null;

        // The switch is skipped only when code is 0 and server error text exists; then message
        // stays null and errorMessage is shown below.
        if (errorMessage == null || code != 0) {

            switch (code) {
                case 401:
                case 403:
                    message = context.getResources().getString(R.string.err_authorization_required);
                    break;
                case 400:
                    message = context.getResources().getString(R.string.err_service_down);
                    break;
                case 503:
                case 500:
                case 404:
                    message = context.getResources().getString(R.string.err_service_down);
                    break;
                default:
                    // Reached with code 0 or an unlisted status. Timeout, EOF and JSON syntax
                    // failures count as service down and become code 408; for example, a
                    // SocketTimeoutException with code 0 ends up with code 408.
                    if (cause instanceof SocketTimeoutException || cause instanceof EOFException || cause instanceof JsonSyntaxException) {
                        message = context.getResources().getString(R.string.err_service_down);
                        code = 408;

                    } else if (cause instanceof UnknownHostException || cause instanceof IOException) {
                        message = context.getResources().getString(R.string.err_no_internet_connection);
                        code = 404;
                    } else {
                        // An empty message falls through below; for example, status 422 with body
                        // "bad input" shows "bad input".
                        message = "";
                    }
            }
        }

        // Only one dialog per error code is shown until it is dismissed
        if (errors.get(code, false) == false) {
            // The code is marked before the dialog is built, so a second error with the same code
            // shows nothing until this dialog is dismissed.
            errors.put(code, true);

            // Precedence is the mapped message, then the server's error text, then the generic
            // service-down text.
            if (!Utils.isEmpty(message)) {
                showDialog(context, context.getString(R.string.lbl_alert), message);
            } else if (!Utils.isEmpty(errorMessage)) {
                showDialog(context, context.getString(R.string.lbl_alert), errorMessage);
            } else {
                showDialog(context, context.getString(R.string.lbl_alert), context.getResources().getString(R.string.err_service_down));
            }
        }

    }

    private void showDialog(Context context, String title, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(title);
        builder.setMessage(message);
        // The button has no listener of its own; pressing it dismisses the dialog, which runs the
        // listener below.
        builder.setNegativeButton("Cancel", null);
        AlertDialog alert = builder.create();
        // However the dialog goes away, the code is freed (as it stands after any rewrite to 408 or 404).
        alert.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                errors.delete(code);
            }
        });
        alert.show();
    }

    public int code() {
        return code;
    }

    public boolean isCancelled() {
        return isCancelled;
    }

    public void setCancelled(boolean cancelled) {
        isCancelled = cancelled;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    /**
     * True for HTTP 404, and after handleError also for I/O failures rewritten to 404.
     */
    public boolean isNotFound() {
        return code == 404;
    }
}

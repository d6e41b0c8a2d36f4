/*
 * Picks an image from the camera or gallery for an activity, with runtime permission checks in
 * front of each. OpenCamera and OpenGallery record which was asked for, request any missing
 * permission and return. The host must forward its permission and activity results to
 * OnPermissionResult and OnActivityForResult, which retry the open or hand a Uri to the listener.
 * The camera's output Uri lives in a field between request and result, so it must be saved and
 * restored with the activity's state.
 */
package com.lorveza.bot.Media;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

public class Media {
    /**
     * Uri returned by the camera request and later passed to onFinish; it is lost on activity
     * recreation unless saved with setSaveInstanceState.
     */
    private Uri photoURI;
    private Activity activity;
    /**
     * Request codes with defaults. The setters below let the host choose values that don't clash
     * with its own codes, and they must be set before a request starts. requestType is 1 for
     * camera, 2 for gallery, 0 before either.
     */
    private int PERMISSION_MEDIA = 321, PERMISSION_CAMERA = 322, REQUEST_TAKE_CAMERA = 785, REQUEST_TAKE_GALLERY = 786, requestType = 0;
    private String Provider = "";
    private String saveInstanceKey = "picUri";
    private Media.setMediaRequestListener setMediaRequestListener;

    public Media(Activity activity, Media.setMediaRequestListener setMediaRequestListener) {
        this.activity = activity;
        this.setMediaRequestListener = setMediaRequestListener;
    }

    public void OpenCamera() {
        requestType = 1;
        // Both checks must pass. With && the camera permission is not asked while storage is
        // missing; it is asked on the retry after storage is granted.
        if (CheckForMediaPermissions() && CheckForCameraPermissions()) {
            photoURI = MediaRequests.mRequestCamera(activity, photoURI, Provider, REQUEST_TAKE_CAMERA);
        }
    }

    public void OpenGallery() {
        requestType = 2;
        if (CheckForMediaPermissions()) {
            MediaRequests.openGallery(activity, photoURI, REQUEST_TAKE_GALLERY);
        }
    }

    private boolean CheckForMediaPermissions() {
        boolean hasPermission = true;
        // Before Android 6.0 permissions are granted at install, so the check is skipped and true
        // is returned.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(activity, "android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
                hasPermission = false;
                ActivityCompat.requestPermissions(activity, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, PERMISSION_MEDIA);
            }
        }
        return hasPermission;
    }

    private boolean CheckForCameraPermissions() {
        boolean hasPermission = true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(activity, "android.permission.CAMERA") != PackageManager.PERMISSION_GRANTED) {
                hasPermission = false;
                ActivityCompat.requestPermissions(activity, new String[]{"android.permission.CAMERA"}, PERMISSION_CAMERA);
            }
        }
        return hasPermission;
    }

    public void OnPermissionResult(int requestCode, int[] grantResults) {
        // Only the first grant result is read, since each request asks for one permission. A
        // storage grant reopens whichever source was last asked for; a camera grant reopens the
        // camera.
        if (requestCode == PERMISSION_MEDIA) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (ContextCompat.checkSelfPermission(activity, "android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED) {
                    if (requestType == 1) {
                        OpenCamera();
                    } else if (requestType == 2) {
                        OpenGallery();
                    }
                }
            }
        } else if (requestCode == PERMISSION_CAMERA) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (ContextCompat.checkSelfPermission(activity, "android.permission.CAMERA") == PackageManager.PERMISSION_GRANTED) {
                    OpenCamera();
                }
            }
        }
    }

    public void OnActivityForResult(int requestCode, int resultCode, Intent data) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Only OK results with a matching code reach the listener, so a cancelled pick calls
            // neither callback. A null data Intent throws inside the try and is reported through
            // onFailure.
            if (requestCode == REQUEST_TAKE_GALLERY && resultCode == Activity.RESULT_OK) {
                try {
                    setMediaRequestListener.onFinish(data.getData());
                } catch (Exception e) {
                    setMediaRequestListener.onFailure(e.getMessage());
                }
            } else if (requestCode == REQUEST_TAKE_CAMERA && resultCode == Activity.RESULT_OK) {
                try {
                    setMediaRequestListener.onFinish(photoURI);
                } catch (Exception e) {
                    setMediaRequestListener.onFailure(e.getMessage());
                }
            }
        } else {
            if (requestCode == REQUEST_TAKE_GALLERY && resultCode == Activity.RESULT_OK) {
                try {
                    setMediaRequestListener.onFinish(data.getData());
                } catch (Exception e) {
                    setMediaRequestListener.onFailure(e.getMessage());
                }
            } else if (requestCode == REQUEST_TAKE_CAMERA && resultCode == Activity.RESULT_OK) {
                try {
                    setMediaRequestListener.onFinish(photoURI);
                } catch (Exception e) {
                    setMediaRequestListener.onFailure(e.getMessage());
                }
            }
        }
    }

    // <===================== Save instance state ===========>

    public void getSavedInstanceState(Bundle savedInstanceState) {
        // Needs a non-null bundle, so call it only where restored state exists, with the same key
        // used when saving.
        photoURI = savedInstanceState.getParcelable(saveInstanceKey);
    }

    public void setSaveInstanceState(Bundle outState) {
        outState.putParcelable(saveInstanceKey, photoURI);
    }

    public void setSaveInstanceKey(String saveInstanceKey) {
        this.saveInstanceKey = saveInstanceKey;
    }

    // <===================== Request codes ===========>


    public void setCameraRequestCode(int Code) {
        REQUEST_TAKE_CAMERA = Code;
    }

    public void setGalleryRequestCode(int Code) {
        REQUEST_TAKE_GALLERY = Code;
    }


    public void setCameraPermissionCode(int Code) {
        PERMISSION_CAMERA = Code;
    }

    public void setMediaPermissionCode(int Code) {
        PERMISSION_MEDIA = Code;
    }

    public void setProvider(String provider) {
        Provider = provider;
    }

    /**
     * Receives the picked image's Uri, or the message of any exception thrown while delivering it.
     */
    public interface setMediaRequestListener {
        public void onFinish(Uri url);

        public void onFailure(String Error);
    }

}

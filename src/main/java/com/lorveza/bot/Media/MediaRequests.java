package com.lorveza.bot.Media;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Starts the camera and gallery activities whose results Media reads back.
 */
public class MediaRequests {

    /**
     * Creates an empty image file in the app's pictures folder, hands its content uri (through the
     * given FileProvider authority) to the camera app and returns that uri, where the photo will be.
     * If the file cannot be made, the camera is not started and photoURI comes back unchanged.
     */
    public static Uri mRequestCamera(Activity activity, Uri photoURI, String provider, int requestCode) {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        try {
            String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.ENGLISH).format(new Date());
            File storageDir = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
            File photoFile = File.createTempFile("JPEG_" + timeStamp + "_", ".jpg", storageDir);
            photoURI = FileProvider.getUriForFile(activity, provider, photoFile);
            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
            takePictureIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            activity.startActivityForResult(takePictureIntent, requestCode);
        } catch (IOException | IllegalArgumentException e) {
            e.printStackTrace();
        }
        return photoURI;
    }

    /**
     * Opens the gallery to pick one image. The picked uri comes back in the result intent's data.
     */
    public static void openGallery(Activity activity, Uri photoURI, int requestCode) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        activity.startActivityForResult(intent, requestCode);
    }
}

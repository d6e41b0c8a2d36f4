// Stand-in for budiyev code-scanner (not served by any registry): only the members this app calls. Decodes camera preview frames with the real ZXing.
package com.budiyev.android.codescanner;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;
import android.view.Display;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/**
 * Shows the back camera's preview in a CodeScannerView and decodes its frames with ZXing. After
 * a code is decoded the preview stops (startPreview starts it again) and the decode callback is
 * called on the decoder thread.
 */
public class CodeScanner {
    private static final String TAG = "CodeScanner";

    private final Context context;
    private final CodeScannerView scannerView;
    private final MultiFormatReader reader = new MultiFormatReader();
    private final ExecutorService decoder = Executors.newSingleThreadExecutor();

    private volatile DecodeCallback decodeCallback;
    private volatile boolean previewActive;
    private volatile boolean decoding;
    private boolean surfaceReady;
    private boolean startWhenSurfaceReady;

    private HandlerThread cameraThread;
    private Handler cameraHandler;
    private Camera camera; // used on the camera thread only
    private int frameWidth;
    private int frameHeight;

    public CodeScanner(Context context, CodeScannerView view) {
        this.context = context;
        this.scannerView = view;
        SurfaceHolder holder = view.getSurfaceView().getHolder();
        surfaceReady = holder.getSurface() != null && holder.getSurface().isValid();
        holder.addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder h) {
                surfaceReady = true;
                if (startWhenSurfaceReady) {
                    startWhenSurfaceReady = false;
                    startPreview();
                }
            }

            @Override
            public void surfaceChanged(SurfaceHolder h, int format, int width, int height) {
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder h) {
                surfaceReady = false;
                boolean wasActive = previewActive;
                closeCamera(true);
                startWhenSurfaceReady = wasActive;
            }
        });
    }

    public void setDecodeCallback(DecodeCallback decodeCallback) {
        this.decodeCallback = decodeCallback;
    }

    public boolean isPreviewActive() {
        return previewActive;
    }

    /** Opens the camera (on its own thread) and starts the preview; needs the CAMERA permission. */
    public void startPreview() {
        if (previewActive) {
            return;
        }
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            Log.w(TAG, "No camera permission: preview not started");
            return;
        }
        if (!surfaceReady) {
            startWhenSurfaceReady = true;
            return;
        }
        previewActive = true;
        if (cameraThread == null) {
            cameraThread = new HandlerThread("code-scanner-camera");
            cameraThread.start();
            cameraHandler = new Handler(cameraThread.getLooper());
        }
        final int rotation = displayRotation();
        cameraHandler.post(() -> openAndStart(rotation));
    }

    /** Stops the preview and frees the camera and its thread. */
    public void releaseResources() {
        startWhenSurfaceReady = false;
        closeCamera(false);
    }

    private void closeCamera(boolean waitForIt) {
        previewActive = false;
        if (cameraThread == null) {
            return;
        }
        final HandlerThread thread = cameraThread;
        final CountDownLatch done = new CountDownLatch(1);
        cameraHandler.post(() -> {
            releaseCamera();
            done.countDown();
            thread.quitSafely();
        });
        cameraThread = null;
        cameraHandler = null;
        if (waitForIt) {
            try {
                done.await(2, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    private void openAndStart(int displayRotation) {
        if (!previewActive) {
            return;
        }
        try {
            if (camera == null) {
                int cameraId = backCameraId();
                camera = Camera.open(cameraId);
                Camera.CameraInfo info = new Camera.CameraInfo();
                Camera.getCameraInfo(cameraId, info);
                int orientation = info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT
                        ? (360 - (info.orientation + displayRotation) % 360) % 360
                        : (info.orientation - displayRotation + 360) % 360;
                camera.setDisplayOrientation(orientation);
                Camera.Parameters parameters = camera.getParameters();
                List<String> focusModes = parameters.getSupportedFocusModes();
                if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                    parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
                    camera.setParameters(parameters);
                }
                Camera.Size size = camera.getParameters().getPreviewSize();
                frameWidth = size.width;
                frameHeight = size.height;
            }
            camera.setPreviewDisplay(scannerView.getSurfaceView().getHolder());
            camera.setPreviewCallback(this::onFrame);
            camera.startPreview();
        } catch (Exception e) {
            Log.e(TAG, "Could not start the camera preview", e);
            previewActive = false;
            releaseCamera();
        }
    }

    private void releaseCamera() {
        if (camera != null) {
            try {
                camera.setPreviewCallback(null);
                camera.stopPreview();
            } catch (RuntimeException ignored) {
                // already stopped
            }
            camera.release();
            camera = null;
        }
    }

    private void stopPreviewOnCameraThread() {
        if (camera != null) {
            try {
                camera.setPreviewCallback(null);
                camera.stopPreview();
            } catch (RuntimeException ignored) {
                // already stopped
            }
        }
    }

    /** Camera thread: hands a frame to the decoder unless it is still busy with the last one. */
    private void onFrame(byte[] data, Camera cam) {
        if (data == null || decoding || !previewActive || frameWidth == 0) {
            return;
        }
        decoding = true;
        final int width = frameWidth;
        final int height = frameHeight;
        final Handler handler = cameraHandler;
        decoder.execute(() -> {
            try {
                Result result = decode(data, width, height);
                if (result != null && previewActive) {
                    previewActive = false;
                    if (handler != null) {
                        handler.post(this::stopPreviewOnCameraThread);
                    }
                    DecodeCallback callback = decodeCallback;
                    if (callback != null) {
                        callback.onDecoded(result);
                    }
                }
            } finally {
                decoding = false;
            }
        });
    }

    private Result decode(byte[] nv21, int width, int height) {
        // This stub decodes the whole preview frame as the camera gives it, not cropped to the
        // square that CodeScannerView draws, while the library decodes only the part of the image
        // under its viewfinder frame.
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(nv21, width, height, 0, 0, width, height, false);
        try {
            return reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
        } catch (ReaderException e) {
            return null;
        } finally {
            reader.reset();
        }
    }

    private static int backCameraId() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        int count = Camera.getNumberOfCameras();
        for (int id = 0; id < count; id++) {
            Camera.getCameraInfo(id, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                return id;
            }
        }
        return 0;
    }

    @SuppressWarnings("deprecation")
    private int displayRotation() {
        Display display = scannerView.getDisplay();
        if (display == null) {
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            display = wm != null ? wm.getDefaultDisplay() : null;
        }
        int rotation = display != null ? display.getRotation() : Surface.ROTATION_0;
        switch (rotation) {
            case Surface.ROTATION_90:
                return 90;
            case Surface.ROTATION_180:
                return 180;
            case Surface.ROTATION_270:
                return 270;
            default:
                return 0;
        }
    }
}

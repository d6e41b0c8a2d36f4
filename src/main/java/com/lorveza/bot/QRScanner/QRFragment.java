/*
 * Shows a camera preview that decodes codes through the CodeScanner library and passes each
 * decoded text and timestamp to the host activity. onCreateView builds the scanner and registers a
 * decode callback that hands off to the UI thread. It also schedules the first preview start and
 * casts the host activity to the result listener. onResume starts the preview again and onPause
 * releases the camera, so the camera follows the fragment's lifecycle.
 */
package com.lorveza.bot.QRScanner;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.budiyev.android.codescanner.CodeScanner;
import com.budiyev.android.codescanner.CodeScannerView;
import com.budiyev.android.codescanner.DecodeCallback;
import com.google.zxing.Result;
import com.lorveza.bot.R;

public class QRFragment extends Fragment {
    private CodeScanner mCodeScanner;
    private QrCodeScannerResults qrCodeScannerResults;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_qr, container, false);
        final CodeScannerView scannerView = root.findViewById(R.id.qrView);
       mCodeScanner = new CodeScanner(getContext(), scannerView);
        mCodeScanner.setDecodeCallback(new DecodeCallback() {
            @Override
            public void onDecoded(@NonNull final Result result) {
                // Runs the listener on the UI thread; if no listener is set, the result is
                // dropped.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (qrCodeScannerResults != null)
                            qrCodeScannerResults.onSucess(result.getText(), result.getTimestamp());
                    }
                });
            }
        });
        scannerView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view) {
                // A tap restarts the preview only when it is not already running.
                if(!mCodeScanner.isPreviewActive())
                mCodeScanner.startPreview();
            }
        });
        // The no-argument Handler posts to the current thread's looper, so the preview starts 100
        // ms later on that thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mCodeScanner.startPreview();
            }
        }, 100);

        // The host activity must implement QrCodeScannerResults, or this cast throws
        // ClassCastException.
        qrCodeScannerResults = (QrCodeScannerResults) getActivity();
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        mCodeScanner.startPreview();
    }

    @Override
    public void onPause() {
        mCodeScanner.releaseResources();
        super.onPause();
    }

    public interface QrCodeScannerResults {
        void onSucess(String text, long timestamp);
    }
}

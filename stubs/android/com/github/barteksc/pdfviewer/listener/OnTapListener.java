// Stand-in for android-pdf-viewer (not served by any registry): only the members this app calls.
package com.github.barteksc.pdfviewer.listener;

import android.view.MotionEvent;

public interface OnTapListener {
    boolean onTap(MotionEvent e);
}

// Stand-in for AndroidPdfViewer's listener com.github.barteksc.pdfviewer.listener.OnTapListener: a single tap on the view.
package com.github.barteksc.pdfviewer.listener;

public interface OnTapListener {
    boolean onTap(android.view.MotionEvent e);
}

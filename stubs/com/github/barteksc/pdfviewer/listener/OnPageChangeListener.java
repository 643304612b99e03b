// Stand-in for AndroidPdfViewer's listener com.github.barteksc.pdfviewer.listener.OnPageChangeListener: the shown page changed.
package com.github.barteksc.pdfviewer.listener;

public interface OnPageChangeListener {
    void onPageChanged(int page, int pageCount);
}

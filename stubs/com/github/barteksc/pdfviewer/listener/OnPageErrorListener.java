// Stand-in for AndroidPdfViewer's listener com.github.barteksc.pdfviewer.listener.OnPageErrorListener: one page could not be shown.
package com.github.barteksc.pdfviewer.listener;

public interface OnPageErrorListener {
    void onPageError(int page, Throwable t);
}

// Stand-in for AndroidPdfViewer's listener com.github.barteksc.pdfviewer.listener.OnErrorListener: the document could not be opened.
package com.github.barteksc.pdfviewer.listener;

public interface OnErrorListener {
    void onError(Throwable t);
}

// Stand-in for AndroidPdfViewer's listener com.github.barteksc.pdfviewer.listener.OnRenderListener: the first pages were drawn.
package com.github.barteksc.pdfviewer.listener;

public interface OnRenderListener {
    void onInitiallyRendered(int nbPages);
}

// Stand-in for AndroidPdfViewer's listener com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener: loading finished with the document's page count.
package com.github.barteksc.pdfviewer.listener;

public interface OnLoadCompleteListener {
    void loadComplete(int nbPages);
}

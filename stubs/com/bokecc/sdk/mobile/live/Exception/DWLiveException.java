// Stand-in for the CC (bokecc) live SDK's error type (com.bokecc.sdk.mobile.live.Exception.DWLiveException).
package com.bokecc.sdk.mobile.live.Exception;

public class DWLiveException extends java.lang.Exception {
    public DWLiveException(String message) {
        super(message);
    }
}

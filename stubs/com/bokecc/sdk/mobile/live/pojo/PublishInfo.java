// Stand-in for the CC (bokecc) live SDK's broadcast state record (com.bokecc.sdk.mobile.live.pojo.PublishInfo);
// the app reads none of it.
package com.bokecc.sdk.mobile.live.pojo;

public class PublishInfo {
    public PublishInfo() {
    }
}

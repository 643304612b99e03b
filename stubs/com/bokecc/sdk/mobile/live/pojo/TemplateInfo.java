// Stand-in for the CC (bokecc) live SDK's room template record (com.bokecc.sdk.mobile.live.pojo.TemplateInfo);
// the app reads none of it.
package com.bokecc.sdk.mobile.live.pojo;

public class TemplateInfo {
    public TemplateInfo() {
    }
}

/*
 * Stand-in for the Umeng update SDK (com.umeng.update), which no registry here serves:
 * the newest version that an update check found.
 */
package com.umeng.update;

public class UpdateResponse {
    public final int versionCode;
    public final String versionName;

    public UpdateResponse(int versionCode, String versionName) {
        this.versionCode = versionCode;
        this.versionName = versionName;
    }
}

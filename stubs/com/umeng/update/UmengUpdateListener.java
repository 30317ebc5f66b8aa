/*
 * Stand-in for the Umeng update SDK (com.umeng.update), which no registry here serves:
 * receives the answer of an update check. Status 0: a newer version (response names it);
 * 1: no newer version; 3: no newest version known (timed out).
 */
package com.umeng.update;

public interface UmengUpdateListener {
    void onUpdateReturned(int status, UpdateResponse response);
}

// Stand-in for the Hyphenate IM SDK's EMGroupManager: the app has no groups.
package com.hyphenate.chat;

public class EMGroupManager {
    EMGroupManager() {
    }

    /** Groups are loaded from the local store into memory; there are none to load. */
    public void loadAllGroups() {
    }
}

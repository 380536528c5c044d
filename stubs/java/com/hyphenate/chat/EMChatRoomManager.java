// Stand-in for the Hyphenate IM SDK's EMChatRoomManager: the app uses no chat rooms.
package com.hyphenate.chat;

public class EMChatRoomManager {
    EMChatRoomManager() {
    }
}

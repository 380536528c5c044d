/*
 * Customizes the library chat screen. It sets a grey message background, replaces the extend menu
 * with four entries, and opens a peer's profile when their avatar is tapped. File picking goes
 * through the system document picker, and voice recording is allowed only once RECORD_AUDIO is
 * granted.
 */
package com.talbelix.music.ui.friend.chat

import android.graphics.Color
import android.view.MotionEvent
import android.view.View

import androidx.activity.result.contract.ActivityResultContracts

import com.hyphenate.easeui.modules.chat.EaseChatFragment
import com.permissionx.guolindev.PermissionX
import com.talbelix.base.ext.format
import com.talbelix.base.ext.toast
import com.talbelix.music.R
import com.talbelix.music.base.UserManager

class ChatDetailFragment: EaseChatFragment() {
    companion object {
        fun newInstance(): ChatDetailFragment {
            return ChatDetailFragment()
        }
    }
    /**
     * The launcher is created as a property initializer because Android requires
     * registerForActivityResult before the fragment is created. The picked uri goes straight to
     * sendFileMessage.
     */
    private val selectFileLauncher = registerForActivityResult(ActivityResultContracts.OpenDocument()) { uri ->
        chatLayout.sendFileMessage(uri)
    }
    override fun initView() {
        super.initView()
        chatLayout.chatMessageListLayout.setBackgroundColor(Color.parseColor("#F6F6F6"))
        val extendMenu = chatLayout.chatInputMenu.chatExtendMenu
        //清除默认扩展条目
        extendMenu.clear()
        //注册自定义扩展条目
        val itemStrings = intArrayOf(R.string.extend_item_take_picture,
            R.string.extend_item_picture,R.string.extend_item_video,R.string.extend_item_file)
        // The string, drawable and id arrays are parallel: index i of each describes the same
        // entry. Adding an entry means adding to all three at the same position, or the loop
        // indexes past a shorter array.
        val itemdrawable = intArrayOf(R.drawable.chat_input_menu_camera_ic,
            R.drawable.chat_input_menu_photo_ic,R.drawable.chat_input_menu_video_ic,
            R.drawable.chat_input_menu_file_ic)
        val id = intArrayOf(R.id.extend_item_take_picture,R.id.extend_item_picture,
            R.id.extend_item_video,R.id.extend_item_file)
        for (i in itemStrings.indices) {
            // The loop index is passed as the last argument, so entries are registered in array
            // order, 0 to 3.
            extendMenu.registerMenuItem(itemStrings[i] ,itemdrawable[i], id[i],i)
        }
    }

    override fun onUserAvatarClick(username: String?) {
        super.onUserAvatarClick(username)
        // Tapping your own avatar does nothing beyond the base behaviour. The current user's
        // numeric id is compared as text, so id 42 matches "42".
        if (username == UserManager.currentUser?.id?.toString()) return
        // Usernames that are not numeric are ignored.
        username?.toIntOrNull()?.also { userId->
            UserManager.getUserDetail(requireActivity(),userId) {
                if (it.isSuccess) {
                    // The fetched nType is passed along with the id when opening the profile.
                    UserManager.toUserDetail(requireActivity(),userId,it.getOrThrow().nType)
                } else {
                    // On failure the formatted exception is shown as a toast.
                    it.exceptionOrNull()?.format()?.toast()
                }
            }
        }
    }

    override fun selectFileFromLocal() {
        selectFileLauncher.launch(arrayOf("*/*"))
    }

    override fun onRecordTouch(v: View?, event: MotionEvent?): Boolean {
        // Without the permission, the first touch only starts the request and returns false. A
        // denial shows a toast. After a grant, the user must touch again to record.
        if (!PermissionX.isGranted(requireContext(), android.Manifest.permission.RECORD_AUDIO)) {
            PermissionX.init(this)
                .permissions(android.Manifest.permission.RECORD_AUDIO)
                .request { allGranted, _, _ ->
                    if (!allGranted) "请到设置中开启录音权限".toast()
                }
            return false
        }
        return true
    }
}

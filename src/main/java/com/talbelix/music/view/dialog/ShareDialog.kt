/*
 * Shows a bottom-sheet popup that shares a web link to WeChat, WeChat Moments or QQ through
 * UmengUtil.shareWeb, then reports the share through CommonRepo. Each companion show overload
 * turns one content model into a title, a Moments title, a description, a cover, a share URL, a
 * type code and a resource id. All of them end in the last show, which passes the three texts
 * through adjust and builds the popup with XPopup. onCreate wires each platform button to share,
 * record a count with its own platform code and dismiss the popup.
 */
package com.talbelix.music.view.dialog

import android.view.View
import androidx.activity.ComponentActivity
import androidx.lifecycle.lifecycleScope
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BottomPopupView
import com.umeng.socialize.bean.SHARE_MEDIA
import com.talbelix.base.ext.click
import com.talbelix.base.ext.getNotNull
import com.talbelix.music.R
import com.talbelix.music.base.model.UserDetail
import com.talbelix.music.base.model.YjAlbumDetail
import com.talbelix.music.base.model.YjCircle
import com.talbelix.music.base.model.YjMv
import com.talbelix.music.base.model.YjSong
import com.talbelix.music.base.model.YjSongDetail
import com.talbelix.music.base.model.YjSongList
import com.talbelix.music.base.repo.CommonRepo
import com.talbelix.music.util.UmengUtil
import kotlinx.coroutines.launch

/**
 * circleTitle is used only for Moments, and title for WeChat and QQ; type and resourceId together
 * identify the shared item for the count request.
 */
class ShareDialog(
    val activity: ComponentActivity,
    val title: String?,
    val circleTitle: String?,
    val desc: String?,
    val cover: String?,
    val url: String?,
    val type: Int,
    val resourceId: Int,
    val onShared: ((SHARE_MEDIA) -> Unit)? = null
) :
    BottomPopupView(activity) {

    companion object {
        /**
         * Songs use type code 3, so a song named "A" by singer "B" gets the Moments title "A-B"
         * and the description "B".
         */
        fun show(activity: ComponentActivity, song: YjSong, onShared: ((SHARE_MEDIA) -> Unit)? = null) {
            show(
                activity,
                song.mname,
                song.mname + "-" + song.displaySinger,
                song.displaySinger,
                song.mimg,
                "https://music-share.example/share/music?musicId=" + song.id,
                3,
                song.id,
                onShared
            )
        }

        fun show(
            activity: ComponentActivity,
            userDetail: UserDetail,
            onShared: ((SHARE_MEDIA) -> Unit)? = null
        ) {
            // nType 0 or 2 shares the singer page with type code 1, and any other value shares the
            // album page with type 2; for example, nType 1 gives the album URL and type 2.
            if (userDetail.nType == 0 || userDetail.nType == 2) {
                show(
                    activity,
                    userDetail.yname,
                    userDetail.yname,
                    getNotNull(userDetail.briefIntroduct),
                    userDetail.uimg,
                    "https://music-share.example/share/singer?userId=" + userDetail.id,
                    1,
                    userDetail.id,
                    onShared
                )
            } else {
                show(
                    activity,
                    userDetail.yname,
                    userDetail.yname,
                    getNotNull(userDetail.briefIntroduct),
                    userDetail.uimg,
                    "https://music-share.example/share/album?userId=" + userDetail.id,
                    2,
                    userDetail.id,
                    onShared
                )
            }
        }

        fun show(
            activity: ComponentActivity,
            album: YjAlbumDetail,
            onShared: ((SHARE_MEDIA) -> Unit)? = null
        ) {
            // Owner names are joined with "/", skipping null names, so owners "A" and "B" give
            // "A/B"; a null owner list leaves yname null before getNotNull is applied.
            val yname = album.ownerAll?.mapNotNull { it.yname }?.joinToString("/")
            show(
                activity,
                album.zname,
                album.zname + "-" + getNotNull(yname),
                getNotNull(yname),
                album.zimg,
                "https://music-share.example/share/albumdelist?albumId=" + album.id + "&type=album",
                4,
                album.id,
                onShared
            )
        }

        fun show(
            activity: ComponentActivity,
            songlist: YjSongList,
            onShared: ((SHARE_MEDIA) -> Unit)? = null
        ) {
            // Song lists use type code 5 and an empty description, which adjust turns into a
            // single space.
            show(
                activity,
                songlist.gname,
                songlist.gname,
                "",
                songlist.gimg,
                "https://music-share.example/share/albumdelist?muiscList=" + songlist.id + "&type=music",
                5,
                songlist.id,
                onShared
            )
        }

        fun show(
            activity: ComponentActivity,
            mv: YjMv,
            song: YjSongDetail,
            onShared: ((SHARE_MEDIA) -> Unit)? = null
        ) {
            // The text comes from the song detail, but the cover, URL and resource id come from
            // the MV, with type code 6.
            show(
                activity,
                song.mname,
                song.mname + "-" + song.displaySinger,
                song.displaySinger,
                mv.nvideoFirstPic,
                "https://music-share.example/share/mv?mvId=" + mv.id,
                6,
                mv.id,
                onShared
            )
        }

        fun show(
            activity: ComponentActivity,
            yjCircle: YjCircle,
            onShared: ((SHARE_MEDIA) -> Unit)? = null
        ) {
            // Circle posts use type code 7, with the post text as the title and the poster's name
            // as the description.
            show(
                activity,
                yjCircle.vcontext,
                yjCircle.vcontext + "-" + yjCircle.yname,
                yjCircle.yname,
                yjCircle.cover,
                "https://music-share.example/share/rabbit?rabbitId=" + yjCircle.id,
                7,
                yjCircle.id,
                onShared
            )
        }

        fun show(
            activity: ComponentActivity,
            rankId: Int,
            title: String?,
            cover: String?,
            startTime: String?,
            endTime: String?,
            onShared: ((SHARE_MEDIA) -> Unit)? = null
        ) {
            // type and resourceId stay at their default of 0 here, so addShareCount never sends a
            // request for rank shares; a null startTime or endTime is written into the URL as the
            // text "null".
            show(
                activity,
                title,
                title,
                "",
                cover,
                "https://music-share.example/share/pai?id=$rankId&startTime=$startTime&endTime=$endTime",
                onShared = onShared
            )
        }

        fun show(
            activity: ComponentActivity,
            title: String?,
            circleTitle: String?,
            desc: String?,
            cover: String?,
            url: String?,
            type: Int = 0,
            resourceId: Int = 0,
            onShared: ((SHARE_MEDIA) -> Unit)? = null
        ) {
            // The popup closes on an outside touch or on back, and it is destroyed on dismiss, so
            // each call builds a fresh ShareDialog; cover and url are passed without adjust.
            XPopup.Builder(activity)
                .dismissOnTouchOutside(true)
                .dismissOnBackPressed(true)
                .isDestroyOnDismiss(true)
                .asCustom(
                    ShareDialog(
                        activity,
                        title.adjust,
                        circleTitle.adjust,
                        desc.adjust,
                        cover,
                        url,
                        type,
                        resourceId,
                        onShared
                    )
                ).show()
        }
    }

    /**
     * The layout must contain the ivWechat, ivWechatCircle, ivQQ and tvClose views that onCreate
     * looks up.
     */
    override fun getImplLayoutId(): Int {
        return R.layout.dialog_share
    }

    override fun onCreate() {
        super.onCreate()
        // WeChat shares with title and records platform code 1.
        findViewById<View>(R.id.ivWechat).click {
            UmengUtil.shareWeb(
                activity, SHARE_MEDIA.WEIXIN,
                url,
                title,
                cover,
                desc = desc, cb = object : UmengUtil.ShareCallback {
                    // onShared is called from the share callback's onStart with the platform Umeng
                    // reports, not when the share completes.
                    override fun onStart(shareMedia: SHARE_MEDIA) {
                        onShared?.invoke(shareMedia)
                    }
                }
            )
            // The count is requested right after shareWeb returns, outside the callback, so it
            // does not depend on the outcome of the share.
            addShareCount(1)
            dismiss()
        }
        // Moments is the only target that uses circleTitle; it records platform code 2.
        findViewById<View>(R.id.ivWechatCircle).click {
            UmengUtil.shareWeb(
                activity, SHARE_MEDIA.WEIXIN_CIRCLE,
                url,
                circleTitle,
                cover,
                desc = desc, cb = object : UmengUtil.ShareCallback {
                    override fun onStart(shareMedia: SHARE_MEDIA) {
                        onShared?.invoke(shareMedia)
                    }
                }
            )
            addShareCount(2)
            dismiss()
        }
        // QQ shares with title and records platform code 3.
        findViewById<View>(R.id.ivQQ).click {
            UmengUtil.shareWeb(
                activity, SHARE_MEDIA.QQ,
                url,
                title,
                cover,
                desc = desc, cb = object : UmengUtil.ShareCallback {
                    override fun onStart(shareMedia: SHARE_MEDIA) {
                        onShared?.invoke(shareMedia)
                    }
                }
            )
            addShareCount(3)
            dismiss()
        }
        // Closing the popup shares nothing and records nothing.
        findViewById<View>(R.id.tvClose).click {
            dismiss()
        }
    }

    private fun addShareCount(fxType: Int) {
        // The request runs in the activity's lifecycleScope, so it keeps running after the popup
        // is dismissed and destroyed, and it is cancelled only with the activity.
        activity.lifecycleScope.launch {
            // A zero in either field means there is no item to count; this covers every share made
            // through the last show's defaults.
            if (resourceId != 0 && type != 0) {
                CommonRepo.addShareCount(resourceId, type, fxType)
            }
        }
    }

}

// Blank or missing share texts are replaced by a single space.
val String?.adjust: String
    get() = if (isNullOrBlank()) " " else this

/*
 * Robolectric test of the MV screens: a logged-in user opens an MV from the list. The test waits
 * for playback and a counted play, then for a like, download, share and unfollow, checking each
 * against the screen's counters or the server.
 */
package com.talbelix.music.home

import android.os.Environment
import android.widget.TextView
import com.shuyu.gsyvideoplayer.video.base.GSYVideoView
import com.talbelix.music.R
import com.talbelix.music.net.api.MineApi
import com.talbelix.music.net.api.MvApi
import com.talbelix.music.net.api.UserApi
import com.talbelix.music.ui.home.mv.detail.MvDetailActivity
import com.talbelix.music.ui.home.mv.list.MvListActivity
import com.talbelix.music.view.CircleVideoView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowToast
import java.io.File

/** MVs: the list and an MV's page (play, like, download, share, follow the singer). */
class MvTest : HomeAppTest() {

    @Test
    fun mvListOpensAnMvThatPlaysAndIsLikedDownloadedSharedAndFollowed() {
        login()
        val main = openHome("林小雨")
        tap(main, R.id.btnMvMore)
        val list = follow(main) as MvListActivity
        waitText(list, "夜航")
        tap(row(list, "夜航").findViewById(R.id.ivCover))
        val mv = follow(list) as MvDetailActivity
        waitText(mv, "夜航 Live")
        val player = mv.findViewById<CircleVideoView>(R.id.videoPlayer)
        waitFor("mv playing") { player.currentState == GSYVideoView.CURRENT_STATE_PLAYING }
        // Waits until the server's play count for MV 2 reads 121.
        waitFor("play counted") { api<MvApi, Int> { getMvDetail(2).data!!.mvInfo.bf } == 121 }

        tap(mv, R.id.ivLike)
        // The like is confirmed when the user's liked MVs on the server hold one row.
        waitFor("mv liked") { api<MineApi, Int> { getMyLikeMvs(1).data!!.rows.size } == 1 }
        assertEquals("1", mv.findViewById<TextView>(R.id.tvLikeCount).text)

        tap(mv, R.id.ivDownload)
        waitFor("download counted") { mv.findViewById<TextView>(R.id.tvDownloadCount).text == "1" }
        val file = File(mv.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "2-2.mp4") // named by the MV's id
        waitFor("mv downloaded") { ShadowToast.showedToast("夜航 Live下载完成") } // its work all done, none left running
        // The downloaded file must be non-empty.
        assertTrue(file.length() > 0)

        tap(mv, R.id.ivShare)
        tap(inPopup(R.id.ivWechat))
        // The share counter updates after the WeChat button in the popup is tapped.
        waitFor("shared") { mv.findViewById<TextView>(R.id.tvShareCount).text == "1" }

        // Its singer 陈默 is followed by this user: the button unfollows.
        val button = mv.findViewById<TextView>(R.id.btnFollow)
        assertEquals("已关注", button.text)
        tap(button)
        waitFor("unfollowed") { button.text == "关注" }
        // The server confirms that user 4's detail no longer reports being followed.
        assertFalse(api<UserApi, Boolean> { getUserDetail(4).data!!.guanzhuCheck })
    }
}

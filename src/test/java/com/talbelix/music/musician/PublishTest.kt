/*
 * Robolectric tests of publishing: a new album with its first song, a song added to an existing
 * album, and the client and server rules of the song form. The private helpers build on
 * MusicianBase. chooseMusicians runs the musician picker through answerWith. fillSong fills the
 * upload form and waits on its view model until the cover and audio uploads are done. agree
 * submits the agreement screen and checks the screen the app then starts. The rule tests pair each
 * fill action with the toast that the next submit must show, and created records are read back
 * from the backend with newest and api.
 */
package com.talbelix.music.musician

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.talbelix.music.R
import com.talbelix.music.ui.main.MainActivity
import com.talbelix.music.ui.mine.publish.detail.MyPublishAlbumDetailActivity
import com.talbelix.music.ui.mine.publish.list.MyPublishActivity
import com.talbelix.music.ui.mine.publish.new_.PublishNewAlbumActivity
import com.talbelix.music.ui.mine.publish.new_.PublishNewSongActivity
import com.talbelix.music.ui.mine.publish.new_.PublishNewSongAgreementActivity
import com.talbelix.music.ui.mine.publish.new_.PublishSelectAlbumActivity
import com.talbelix.music.ui.mine.publish.new_.PublishUploadSongActivity
import com.talbelix.music.ui.mine.publish.new_.newSinger.CreateNewSingerActivity
import com.talbelix.music.ui.mine.publish.new_.selectSingerNew.SelectSingerActivity
import com.talbelix.music.view.TopBarWithShadow
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** Create an album, publish a song into a new or an existing album, and find both in My releases under review. */
class PublishTest : MusicianBase() {

    /**
     * Taps the right-hand title of the bar, which submits or confirms the screen; mainTitle is the
     * default, and the pickers and the create screen pass topBar.
     */
    private fun rightTitle(activity: Activity, id: Int = R.id.mainTitle) = tap(activity.view<TopBarWithShadow>(id).vb.tvRightTitle)

    /** Picks [names] in the musician picker that [from] opened, searching each name. */
    private fun chooseMusicians(from: Activity, vararg names: String) {
        // answerWith returns only once the picker finishes, so the right-title tap inside the
        // block must close it and hand the picks back to from.
        answerWith<SelectSingerActivity>(from) { picker ->
        for (name in names) {
            search(picker, name)
            clickIn(picker.view(R.id.recyclerView), name)
        }
        rightTitle(picker, R.id.topBar)
        }
    }

    private fun search(activity: Activity, text: String) {
        // Setting the text alone does not search; the editor action with IME_ACTION_SEARCH runs
        // the search, and the wait holds until the name appears in the result list.
        activity.view<EditText>(R.id.etSearch).apply { setText(text); onEditorAction(EditorInfo.IME_ACTION_SEARCH) }
        waitFor("\"$text\" found") { find(activity.view<RecyclerView>(R.id.recyclerView), text) != null }
    }

    private fun model(upload: Activity) = (upload as PublishUploadSongActivity).viewModel

    /** Fills the song form of [upload] with the musicians [singers], lyricist and composer 林小雨, a cover, a type and the audio. */
    private fun fillSong(upload: Activity, title: String, vararg singers: String) {
        tap(upload, R.id.mcSelectSinger)
        chooseMusicians(upload, *singers)
        tap(upload, R.id.mcSelectCi)
        chooseMusicians(upload, "林小雨")
        tap(upload, R.id.mcSelectQu)
        chooseMusicians(upload, "林小雨")
        tap(upload, R.id.mcUploadCover)
        pickImage(upload)
        type(upload, R.id.etSongTitle, title)
        tap(upload, R.id.mcSongCategory)
        clickInPopup("民谣")
        tapInPopup(R.id.btnConfirm)
        tap(upload, R.id.mcUploadSong)
        answer(upload, Intent().setData(file("$title.mp3")))
        // Cover and audio upload asynchronously; the wait ends only once both LiveData values are
        // set, so a submit after fillSong sees both uploads.
        waitFor("the uploads") { model(upload).coverUploadLiveData.value != null && model(upload).selectSongUrlLiveData.value != null }
    }

    /** Agrees on the agreement screen the upload screen opened; the app then goes back to Mine. */
    private fun agree(upload: Activity) {
        val agreement = next(upload) as PublishNewSongAgreementActivity
        rightTitle(agreement, R.id.topBar)
        waitFor("submitted") { lastToast() == "提交成功" }
        // The app's own start is read directly rather than through next, which would launch it;
        // the started intent must name MainActivity and carry key_type 3.
        val mine = org.robolectric.Shadows.shadowOf(app).nextStartedActivity
        assertEquals(MainActivity::class.java.name, mine.component!!.className)
        assertEquals(3, mine.getIntExtra("key_type", -1))
    }

    /**
     * Reads the first entry of the backend list for the given table, which the tests treat as the
     * record just created.
     */
    private fun newest(table: String) = api("user/$table?queryType=2&pageSize=20&pageNum=1").getJSONArray("data").getJSONObject(0)

    @Test
    fun newAlbumIsCreatedWithItsFirstSong() {
        login("13800000002")
        val home = launch(MainActivity::class.java)
        click(home, "音乐人")
        // The upload entries show only after the tab switch, and drainStarted forgets earlier
        // starts so next(home) takes the album form.
        waitFor("the upload entries") { home.findViewById<View>(R.id.ivNewAlbum)?.isShown == true }
        drainStarted()
        tap(home, R.id.ivNewAlbum)
        val form = next(home) as PublishNewAlbumActivity

        // Each fill satisfies exactly the rule that the previous submit reported, so the toasts
        // walk the form's checks in order: the empty form asks for owners, then after two owners
        // are chosen it asks for the album name, and so on.
        for ((fill, message) in listOf<Pair<() -> Unit, String>>(
            {} to "请选择专辑所有者",
            { tap(form, R.id.mcSelectSinger); chooseMusicians(form, "林小雨", "陈默") } to "请输入专辑名",
            { type(form, R.id.etAlbumTitle, "晴空") } to "请上传封面",
            { tap(form, R.id.mcUploadCover); pickImage(form); waitFor("the cover") { (form as PublishNewAlbumActivity).viewModel.coverUploadLiveData.value != null } } to "请选择发行时间",
            { tap(form, R.id.mcSelectTime); tapInPopup(R.id.btnConfirm) } to "请输入专辑简介",
        )) {
            fill()
            rightTitle(form)
            assertEquals(message, lastToast())
        }
        assertTrue(find(form, "陈默") != null && find(form, "林小雨") != null)
        // the owner picker takes at most 3; going back keeps the owners chosen before
        tap(form, R.id.mcSelectSinger)
        // Two more picks on top of the two owners already chosen trigger the limit toast; going
        // back finishes the picker, and the check below shows none of these picks reached the
        // form.
        answerWith<SelectSingerActivity>(form) { picker ->
            for (name in listOf("DJ阿杰", "极光乐队")) {
                search(picker, name)
                clickIn(picker.view(R.id.recyclerView), name)
            }
            assertEquals("最多选择 3 个音乐人", lastToast())
            picker.onBackPressed()
        }
        assertEquals(null, find(form, "DJ阿杰"))
        type(form, R.id.etAlbumDesc, "雨停以后")
        rightTitle(form)

        // A complete album form opens the upload screen, whose title is the new album name.
        val upload = next(form) as PublishUploadSongActivity
        assertEquals("晴空", text(upload, R.id.tvTitle))
        fillSong(upload, "晴空下", "林小雨")
        rightTitle(upload)
        agree(upload)

        val album = newest("issueZhuanji")
        assertEquals("晴空", album.getString("zname"))
        assertEquals("雨停以后", album.getString("jianjie"))
        val song = newest("issueMusic")
        assertEquals("晴空下", song.getString("mname"))
        // The album's id from the backend lists exactly one song, the one just published.
        val rows = api("music/queryMusicByAlbumId?queryType=0&zid=${album.getIntValue("id")}&pageNum=1&pageSize=20").getJSONArray("rows")
        assertEquals(listOf("晴空下"), rows.map { (it as com.alibaba.fastjson.JSONObject).getString("mname") })
    }

    @Test
    fun songInAnExistingAlbumWithANewSingerShowsUnderReview() {
        login("13800000002")
        val main = openMine("林小雨")
        clickIn(main.view(R.id.rvFuncs), "我的发行")
        val releases = next(main) as MyPublishActivity
        tap(releases, R.id.tvPublishNew)
        val start = next(releases) as PublishNewSongActivity
        tap(start, R.id.tvUploadExistAlbum)
        // The album picker's confirm opens the upload screen for the album shown, whose title is
        // checked below.
        val albums = next(start) as PublishSelectAlbumActivity
        waitFor("my albums") { find(albums, "雨季") != null }
        rightTitle(albums)
        val upload = next(albums) as PublishUploadSongActivity
        assertEquals("雨季", text(upload, R.id.tvTitle))

        // a singer who is not there yet is made on the way
        tap(upload, R.id.mcSelectSinger)
        answerWith<SelectSingerActivity>(upload) { picker ->
            tap(picker, R.id.tvNew)
            // The create screen is a plain start, not a start for a result, so next takes it; its
            // first empty submit fails on the avatar rule.
            val create = next(picker) as CreateNewSingerActivity
            rightTitle(create)
            waitFor("the rule") { lastToast() == "请上传歌手头像" }
            tap(create, R.id.mcUploadCover)
            pickImage(create)
            type(create, R.id.etSingerName, "新声")
            tap(create, R.id.mcSingerCategory)
            clickInPopup("华语女歌手")
            tapInPopup(R.id.btnConfirm)
            type(create, R.id.etSingerDesc, "第一次唱歌")
            waitFor("the avatar") { create.viewModel.coverUploadLiveData.value != null }
            rightTitle(create)
            waitFor("created") { lastToast() == "创建歌手成功" }
            assertTrue(create.isFinishing)
            // After creation the picker is searched for the new singer and then left with back, so
            // fillSong picks that singer again through a fresh picker.
            search(picker, "新声")
            picker.onBackPressed()
        }
        fillSong(upload, "雨季尾声", "新声")
        // Ticking the KTV box adds the accompaniment rule, which the submit below reports before
        // any accompaniment has been uploaded.
        tap(upload, R.id.chkKtv)
        rightTitle(upload)
        assertEquals("请上传伴奏音频", lastToast())
        tap(upload, R.id.mcUploadAccompany)
        answer(upload, Intent().setData(file("伴奏.mp3")))
        waitFor("the accompaniment") { model(upload).selectAccompanyUrlLiveData.value != null }
        rightTitle(upload)
        agree(upload)

        val song = newest("issueMusic")
        assertEquals("雨季尾声", song.getString("mname"))
        assertEquals("新声", song.getString("singer"))

        val mine = launch(MyPublishActivity::class.java)
        selectTab(mine, "歌曲")
        waitFor("the new song") { find(mine, "雨季尾声") != null }
        // The album detail is opened directly with key_album_id 1, and its review tab must list
        // the new song together with the text （2）.
        val detail = launch(MyPublishAlbumDetailActivity::class.java, Intent(app, MyPublishAlbumDetailActivity::class.java).putExtra("key_album_id", 1))
        waitFor("the album") { text(detail, R.id.tvAlbumName) == "雨季" }
        selectTab(detail, "审核中")
        waitFor("under review") { find(detail, "雨季尾声") != null && find(detail, "（2）") != null }
    }

    @Test
    fun songFormRulesAndTheMeRule() {
        login("13800000002")
        // Starts at the album detail directly, so the upload screen opened from it carries that
        // album's title.
        val detail = launch(MyPublishAlbumDetailActivity::class.java, Intent(app, MyPublishAlbumDetailActivity::class.java).putExtra("key_album_id", 1))
        waitFor("the album") { text(detail, R.id.tvAlbumName) == "雨季" }
        tap(detail, R.id.tvUploadSong)
        val upload = next(detail) as PublishUploadSongActivity
        assertEquals("雨季", text(upload, R.id.tvTitle))
        // Here the musicians chosen exclude the logged-in user, so every client check passes and
        // only the server rejects the submit.
        for ((fill, message) in listOf<Pair<() -> Unit, String>>(
            {} to "请选择歌手",
            { tap(upload, R.id.mcSelectSinger); chooseMusicians(upload, "陈默") } to "请选择词作者",
            { tap(upload, R.id.mcSelectCi); chooseMusicians(upload, "陈默") } to "请选择曲作者",
            { tap(upload, R.id.mcSelectQu); chooseMusicians(upload, "极光乐队") } to "请上传歌曲封面",
            { tap(upload, R.id.mcUploadCover); pickImage(upload); waitFor("the cover") { model(upload).coverUploadLiveData.value != null } } to "请输入歌曲名",
            { type(upload, R.id.etSongTitle, "他们的歌") } to "请选择歌曲类别",
            { tap(upload, R.id.mcSongCategory); clickInPopup("摇滚"); tapInPopup(R.id.btnConfirm) } to "请上传歌曲音频",
        )) {
            fill()
            rightTitle(upload)
            assertEquals(message, lastToast())
        }
        assertEquals("摇滚", text(upload, R.id.tvSongCategory))
        tap(upload, R.id.mcUploadSong)
        answer(upload, Intent().setData(file("他们的歌.mp3")))
        waitFor("the audio") { model(upload).selectSongUrlLiveData.value != null }
        rightTitle(upload)
        waitFor("the server's rule") { lastToast() == "歌手、词作者或曲作者中必须包含您本人" }
        // After the server's refusal no screen has been started, so the agreement screen never
        // opens.
        assertEquals(null, org.robolectric.Shadows.shadowOf(app).peekNextStartedActivity())

        // an applicant has no album yet: only a new one
        val start = launch(PublishNewSongActivity::class.java, Intent(app, PublishNewSongActivity::class.java).putExtra("key_is_apply_musician", true))
        tap(start, R.id.tvUploadExistAlbum)
        assertEquals("您还没有专辑，请新建专辑", lastToast())
        // a user without albums is sent back
        switchTo("13800000001")
        // For the account switched to, the album picker closes itself and shows the same toast.
        val albums = launch(PublishSelectAlbumActivity::class.java)
        waitFor("closed") { albums.isFinishing }
        assertEquals("您还没有专辑，请新建专辑", lastToast())
    }
}

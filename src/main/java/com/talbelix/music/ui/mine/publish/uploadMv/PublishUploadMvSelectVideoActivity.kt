/*
 * Lets the user pick a local video and passes it, with the song extras this screen was started
 * with, to PublishMvVideoPreviewActivity. Once storage permission is granted, the media loader
 * lists albums, keeps the first album's bucketId and pages its videos into the adapter. The
 * adapter's load-more callback and the first load both go through loadVideoPage, which shares the
 * bucketId and page fields. Tapping a video opens the preview and closes this screen.
 */
package com.talbelix.music.ui.mine.publish.uploadMv

import android.Manifest
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gyf.immersionbar.ImmersionBar
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnQueryDataResultListener
import com.luck.picture.lib.loader.IBridgeMediaLoader
import com.luck.picture.lib.utils.DateUtils
import com.permissionx.guolindev.PermissionX
import com.talbelix.base.common.BaseViewModel
import com.talbelix.base.common.BaseVmActivity
import com.talbelix.base.ext.clickAnim
import com.talbelix.base.ext.loadImage
import com.talbelix.base.ext.toastCenter
import com.talbelix.base.common.keyboardMode
import com.talbelix.music.R
import com.talbelix.music.databinding.ActivityUploadMvSelectVideoBinding

/**
 * des:MV上传选择视频
 */
class PublishUploadMvSelectVideoActivity :
    BaseVmActivity<BaseViewModel, ActivityUploadMvSelectVideoBinding>() {
    /**
     * Loader limited to video, with page strategy on, so loadPageMediaData can return results one
     * page at a time.
     */
    private val buildMediaLoader: IBridgeMediaLoader =
        PictureSelector.create(this)
            .dataSource(SelectMimeType.TYPE_VIDEO)
            .isPageStrategy(true)
            .buildMediaLoader()

    /**
     * The LoadMoreModule interface gives the adapter its loadMoreModule, which drives the paging
     * footer used in init and loadVideoPage.
     */
    private val pictureAdapter: BaseQuickAdapter<LocalMedia, BaseViewHolder> by lazy {
        object :
            BaseQuickAdapter<LocalMedia, BaseViewHolder>(R.layout.item_publish_select_video),
            LoadMoreModule {

            /**
             * Each cell loads its cover from the media's file path and shows the duration
             * formatted by DateUtils.
             */
            override fun convert(holder: BaseViewHolder, item: LocalMedia) {
                holder.getView<ImageView>(R.id.ivCover)
                    .loadImage(activity = this@PublishUploadMvSelectVideoActivity, name = item.path)
                holder.setText(
                    R.id.tvDuration,
                    DateUtils.formatDurationTime(item.duration)
                )

            }

        }
    }

    override fun initImmersionBar() {
        ImmersionBar.with(this, false)
            .keyboardEnable(true, keyboardMode)
            .statusBarDarkFont(false)
            .navigationBarColor(android.R.color.white)
            .navigationBarDarkIcon(true)
            .init()
    }

    /**
     * 文件夹id
     */
    private var bucketId = 0L

    /**
     * The next page to request, starting at 1; loadVideoPage raises it only after a page arrives,
     * and nothing resets it.
     */
    private var page = 1
    override fun init(savedInstanceState: Bundle?) {
        vb.recyclerView.adapter = pictureAdapter.apply {
            // Fires when the list scrolls to its end; it reuses the bucketId chosen after
            // permission was granted.
            loadMoreModule.setOnLoadMoreListener {
                loadVideoPage()
            }
            setOnItemClickListener { _, _, i ->
                val songId = intent.getIntExtra("key_song_id", 0)
                val songCover = intent.getStringExtra("key_song_cover")
                val songTitle = intent.getStringExtra("key_song_title")
                val songSinger = intent.getStringExtra("key_song_singer")
                val songAlbum = intent.getStringExtra("key_song_album")
                PublishMvVideoPreviewActivity.start(
                    this@PublishUploadMvSelectVideoActivity,
                    getItem(i),
                    songId,
                    songCover,
                    songTitle,
                    songSinger,
                    songAlbum
                )
                // Finishing here means going back from the preview skips this picker.
                finish()
            }
        }
        vb.ivClose.clickAnim {
            onBackPressed()
        }
        // Nothing is loaded until READ_EXTERNAL_STORAGE is granted; a denial only shows a toast.
        PermissionX.init(this)
            .permissions(Manifest.permission.READ_EXTERNAL_STORAGE)
            .request { allGranted, _, _ ->
                if (allGranted) {
                    buildMediaLoader.loadAllAlbum {
                        // Only the first album the loader returns is used; an empty album list
                        // shows a toast, and no page is requested.
                        val folder = it.firstOrNull()
                        if (folder == null) {
                            toastCenter("未找到视频")
                        } else {
                            bucketId = folder.bucketId
                            loadVideoPage()
                        }
                    }
                } else {
                    toastCenter("未开启读取文件权限，请到设置中打开")
                }
            }
    }

    private fun loadVideoPage() {
        // Requests 20 items from the current page of the chosen album. For example, the first call
        // asks for page 1, and on completion page becomes 2, so the next scroll to the end asks
        // for page 2.
        buildMediaLoader.loadPageMediaData(bucketId, page, 20,
            object : OnQueryDataResultListener<LocalMedia> {
                override fun onComplete(result: ArrayList<LocalMedia>, isHasMore: Boolean) {
                    pictureAdapter.addData(result)
                    // With more data, the footer resets for the next load; otherwise
                    // loadMoreEnd(true) ends paging and hides the footer.
                    if (isHasMore) {
                        pictureAdapter.loadMoreModule.loadMoreComplete()
                    } else {
                        pictureAdapter.loadMoreModule.loadMoreEnd(true)
                    }
                    page++
                }

            })

    }

    companion object {
        /**
         * Stores the song fields under the same keys the item click reads back.
         */
        fun start(
            context: Context, songId: Int,
            songCover: String?,
            songTitle: String?,
            singer: String?,
            albumName: String?
        ) {
            context.startActivity(
                Intent(
                    context,
                    PublishUploadMvSelectVideoActivity::class.java
                ).apply {
                    putExtra("key_song_id", songId)
                    putExtra("key_song_cover", songCover)
                    putExtra("key_song_title", songTitle)
                    putExtra("key_song_singer", singer)
                    putExtra("key_song_album", albumName)
                }
            )
        }
    }
}

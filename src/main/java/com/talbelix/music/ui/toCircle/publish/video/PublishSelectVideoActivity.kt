/*
 * Lets the user pick a video from the first album the media loader reports. Once read-storage
 * permission is granted, the loader lists albums, keeps the first album's bucket id and loads its
 * videos 20 per page into the list. Each page is appended and advances the page counter, and the
 * adapter's load-more trigger asks for the next page of the same bucket. Tapping a video opens the
 * preview screen with it and closes this one. A refused permission or an empty album list shows a
 * toast instead.
 */
package com.talbelix.music.ui.toCircle.publish.video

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
import com.talbelix.music.databinding.ActivityPublishSelectVideoBinding

/**
 * @description: 选择相册视频，选中后进入预览发布
 */
class PublishSelectVideoActivity :
    BaseVmActivity<BaseViewModel, ActivityPublishSelectVideoBinding>() {

    /**
     * Built while the activity is constructed, with the activity as its source; restricted to
     * video and set up for paged loading.
     */
    private val buildMediaLoader: IBridgeMediaLoader = PictureSelector.create(this)
        .dataSource(SelectMimeType.TYPE_VIDEO)
        .isPageStrategy(true)
        .buildMediaLoader()

    /**
     * Set from the first album before the first page load; stays 0 until then.
     */
    private var bucketId = 0L
    /**
     * Next page to request, starting at 1.
     */
    private var page = 1

    private val videoAdapter: BaseQuickAdapter<LocalMedia, BaseViewHolder> by lazy {
        object : BaseQuickAdapter<LocalMedia, BaseViewHolder>(R.layout.item_publish_select_video),
            LoadMoreModule {
            override fun convert(holder: BaseViewHolder, item: LocalMedia) {
                holder.getView<ImageView>(R.id.ivCover)
                    .loadImage(activity = this@PublishSelectVideoActivity, name = item.path)
                // The duration label comes from LocalMedia.duration, formatted by the
                // picture-selector date utility.
                holder.setText(R.id.tvDuration, DateUtils.formatDurationTime(item.duration))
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

    override fun init(savedInstanceState: Bundle?) {
        vb.recyclerView.adapter = videoAdapter.apply {
            // Load-more reuses the first-load path; it depends on page having been advanced by the
            // previous completion.
            loadMoreModule.setOnLoadMoreListener { loadVideoPage() }
            setOnItemClickListener { _, _, position ->
                PublishVideoPreviewActivity.start(this@PublishSelectVideoActivity, getItem(position))
                // Finishing here means going back from the preview does not return to this picker.
                finish()
            }
        }
        vb.ivClose.clickAnim { onBackPressed() }
        PermissionX.init(this)
            .permissions(Manifest.permission.READ_EXTERNAL_STORAGE)
            .request { allGranted, _, _ ->
                if (allGranted) {
                    buildMediaLoader.loadAllAlbum {
                        // Only the first album is used; videos in other albums are never loaded.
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

    // 加载视频一页
    private fun loadVideoPage() {
        buildMediaLoader.loadPageMediaData(bucketId, page, 20,
            object : OnQueryDataResultListener<LocalMedia> {
                override fun onComplete(result: ArrayList<LocalMedia>, isHasMore: Boolean) {
                    // Appends rather than replaces, so earlier pages stay in the list.
                    videoAdapter.addData(result)
                    if (isHasMore) {
                        videoAdapter.loadMoreModule.loadMoreComplete()
                    } else {
                        // When no more pages remain, the load-more state ends and further
                        // load-more calls stop.
                        videoAdapter.loadMoreModule.loadMoreEnd(true)
                    }
                    // Advances after every completed load; for example, after pages 1 and 2 have
                    // loaded, the next request is for page 3.
                    page++
                }
            })
    }

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, PublishSelectVideoActivity::class.java))
        }
    }
}

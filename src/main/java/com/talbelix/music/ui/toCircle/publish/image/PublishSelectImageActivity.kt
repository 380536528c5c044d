/*
 * Lets the user pick up to nine images from the first album on the device, or take new photos, and
 * then passes them on to the preview screen. Once storage permission is granted, the media loader
 * finds the albums and reads the first album in pages of 20 into the adapter. A blank LocalMedia
 * is put at index 0 so the adapter can draw the camera entry there. Taps and camera results both
 * change selectedMedias, then refresh the title and the adapter. That list is what gets passed to
 * the preview screen.
 */
package com.talbelix.music.ui.toCircle.publish.image

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.gyf.immersionbar.ImmersionBar
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnQueryAlbumListener
import com.luck.picture.lib.interfaces.OnQueryDataResultListener
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.permissionx.guolindev.PermissionX
import com.talbelix.base.common.BaseViewModel
import com.talbelix.base.common.BaseVmActivity
import com.talbelix.base.ext.click
import com.talbelix.base.ext.toast
import com.talbelix.base.ext.toastCenter
import com.talbelix.base.common.keyboardMode
import com.talbelix.music.databinding.ActivityPublishSelectImageBinding

/**
 * @description: 选择相册图片
 */
class PublishSelectImageActivity :
    BaseVmActivity<BaseViewModel, ActivityPublishSelectImageBinding>() {

    /**
     * The adapter reads this list to set each checkbox. Its order is the order of selection, which
     * is the order passed to the preview.
     */
    val selectedMedias = mutableListOf<LocalMedia>()
    /**
     * Page numbers start at 1. The page is increased only after a page has loaded, and a value of
     * 1 marks the load that must first add the camera placeholder.
     */
    private var page = 1
    /**
     * Set from the first album before the first page is requested. Every later load-more reads
     * from this same bucket.
     */
    private var bucketId = 0L
    /**
     * Built once for images only, with paged queries, and shared by the album query and every page
     * load.
     */
    private val buildMediaLoader = PictureSelector.create(this)
        .dataSource(SelectMimeType.ofImage())
        .isPageStrategy(true)
        .buildMediaLoader()

    private val pictureAdapter by lazy {
        PictureAdapter(this).apply {
            // 加载更多
            loadMoreModule.apply {
                // With this set to false, load-more is not started when the first page does not
                // fill the screen.
                isEnableLoadMoreIfNotFullPage = false
                setOnLoadMoreListener { loadImagePage() }
            }

            // item点击事件
            setOnItemClickListener { _, _, position ->
                if (position == 0) {
                    // 相机
                    if (selectedMedias.size >= 9) {
                        toast("最多选择9张图片")
                        return@setOnItemClickListener
                    }
                    // Permission is asked on every camera tap. The nine-image limit above is
                    // checked before the camera opens, so a new photo never goes past it.
                    PermissionX.init(this@PublishSelectImageActivity)
                        .permissions(Manifest.permission.CAMERA)
                        .request { allGranted, _, _ ->
                            if (allGranted) {
                                takeCamera()
                            } else {
                                toastCenter("未开启拍照权限，请到设置中手动开启")
                            }
                        }
                } else {
                    // Because index 0 is the placeholder, every position above 0 maps to a real
                    // photo in the adapter's data.
                    val item = getItem(position)
                    // Tapping a selected photo always deselects it. Selecting a new one is refused
                    // at 9, and the limit check returns before the title or the row is refreshed.
                    if (selectedMedias.contains(item)) {
                        // 取消选中
                        selectedMedias.remove(item)
                    } else {
                        // 判断当前图片是否已满9张
                        if (selectedMedias.size >= 9) {
                            toast("最多选择9张图片")
                            return@setOnItemClickListener
                        }
                        // 选中
                        selectedMedias.add(item)
                    }
                    // 标题
                    countSelectedMedias()
                    // 刷新一下
                    notifyItemChanged(position,"updateChecked")
                }
            }
        }
    }

    // 状态栏
    override fun initImmersionBar() {
        ImmersionBar.with(this, false)
            .keyboardEnable(true, keyboardMode)
            .statusBarDarkFont(false)
            .navigationBarColor(android.R.color.white)
            .navigationBarDarkIcon(true)
            .init()
    }


    /**
     * 拍照
     */
    private fun takeCamera() {
        PictureSelector.create(this)
            .openCamera(SelectMimeType.ofImage())
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                @SuppressLint("NotifyDataSetChanged")
                override fun onResult(result: ArrayList<LocalMedia>?) {
                    // Only the first photo taken is used. It is selected and inserted at index 1,
                    // which keeps the camera entry at 0 and puts the new photo first among the
                    // others.
                    result?.firstOrNull()?.let {
                        // 选中
                        selectedMedias.add(it)
                        // 拍照完新增数据 刷新
                        pictureAdapter.addData(1, it)
                        // 标题
                        countSelectedMedias()
                    }
                }

                // Cancelling the camera leaves the selection and the list unchanged.
                override fun onCancel() {
                }
            })
    }

    // 已选择
    private fun countSelectedMedias() {
        // For example, 3 selected photos give "已选择 (3)", and 0 selected disables the finish
        // button.
        vb.tvTitle.text = "已选择 (${selectedMedias.size})"
        vb.tvFinish.isEnabled = selectedMedias.isNotEmpty()
    }

    // 初始化
    override fun init(savedInstanceState: Bundle?) {
        // The first access here creates the lazy adapter along with its click and load-more
        // handlers.
        vb.recyclerView.adapter = pictureAdapter
        // 下一步
        vb.tvFinish.setOnClickListener {
            if (selectedMedias.isEmpty()) {
                toastCenter("请选择照片")
            } else {
                // Passes the list to the preview screen and then closes this screen, so a new
                // picker starts with nothing selected.
                PublishImagePreviewActivity.start(this, selectedMedias)
                finish()
            }
        }
        // 关闭
        vb.ivClose.click { finish() }
        // Nothing is loaded without storage permission. Only the first album in the query result
        // is shown.
        PermissionX.init(this)
            .permissions(Manifest.permission.READ_EXTERNAL_STORAGE)
            .request { allGranted, _, _ ->
                if (allGranted) {
                    buildMediaLoader.loadAllAlbum(OnQueryAlbumListener {
                        it.firstOrNull()?.let { album ->
                            bucketId = album.bucketId
                            loadImagePage()
                        } ?: toastCenter("未找到视频")
                    })
                } else {
                    toastCenter("未开启读取文件权限，请到设置中打开")
                }
            }
    }

    // 加载图片一页
    private fun loadImagePage() {
        // Asks for 20 items per page, so page 2 holds items 21 to 40 of the album.
        buildMediaLoader.loadPageMediaData(
            bucketId,
            page,
            20,
            object : OnQueryDataResultListener<LocalMedia> {
                override fun onComplete(result: ArrayList<LocalMedia>, isHasMore: Boolean) {
                    // The placeholder is added only once, before the first page, so it stays at
                    // index 0.
                    if (page == 1) {
                        // 占位对象
                        pictureAdapter.addData(LocalMedia())
                    }
                    pictureAdapter.addData(result)
                    // If more items remain, load-more is reset for the next scroll. Otherwise
                    // load-more is ended, so the list stops asking for pages.
                    if (isHasMore) {
                        pictureAdapter.loadMoreModule.loadMoreComplete()
                    } else {
                        pictureAdapter.loadMoreModule.loadMoreEnd(true)
                    }
                    // The page number goes up only after a successful load, so the next call asks
                    // for the following page.
                    page++
                }
            })
    }

    companion object {
        /**
         * Needs no extras, because this screen always starts with an empty selection.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, PublishSelectImageActivity::class.java))
        }
    }
}

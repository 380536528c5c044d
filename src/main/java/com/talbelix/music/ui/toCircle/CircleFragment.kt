/*
 * Shows one circle item, which baseInit reads from the arguments into the shared
 * ToCircleViewModel. While the page is resumed, a main-looper handler waits 10 seconds and then
 * reports the item through CircleRepo.addBfCount. Pausing cancels that wait and pauses
 * GSYVideoManager. downloadCircle saves the video or the images to public storage and reports
 * progress and the end result through progressLiveData and dialogStatus.
 */
package com.talbelix.music.ui.toCircle

import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.os.Message
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.talbelix.base.common.BaseVmFragment
import com.talbelix.base.ext.lllog
import com.talbelix.base.ext.format
import com.talbelix.base.ext.repeatOnResume
import com.talbelix.base.ext.toast
import com.talbelix.music.base.model.YjCircle
import com.talbelix.music.base.repo.CircleRepo
import com.talbelix.music.util.FileUtil
import kotlinx.coroutines.launch

open class CircleFragment<VB : ViewBinding> : BaseVmFragment<ToCircleViewModel, VB>() {
    /**
     * Stays 0 unless a circle argument exists; then key_type is read, defaulting to 0.
     */
    var type = 0

    // 页面停留10秒后上报一次播放/浏览计数
    private val handler = object : Handler(Looper.getMainLooper()) {
        // msg.what is not checked; each delivered message reports the circle the view model holds
        // at that moment.
        override fun handleMessage(msg: Message) {
            lifecycleScope.launch {
                CircleRepo.addBfCount(viewModel.circle.id)
            }
        }
    }

    override fun initData() {
        repeatOnResume {
            // Removing first keeps at most one pending report, however often the block runs.
            handler.removeMessages(0)
            handler.sendEmptyMessageDelayed(0, 10000)
        }
    }

    override fun baseInit() {
        super.baseInit()
        // If the circle argument is missing, neither viewModel.circle nor type is touched.
        arguments?.getParcelable<YjCircle>("key_circle")?.let {
            viewModel.circle = it
            type = arguments?.getInt("key_type", 0) ?: 0
        }
    }

    val yjCircle get() = viewModel.circle

    open fun downloadCircle(yjCircle: YjCircle) {
        if (yjCircle.isVideo) {
            // With a null videoUrl nothing is saved and no listener callback fires.
            yjCircle.videoUrl?.let {
                //下载视频
                FileUtil.saveFileToPublic(requireContext(), it, object : FileUtil.SaveListener {
                    override fun onStart() {
                        viewModel.progressLiveData.value = "正在下载..."
                    }

                    override fun onSuccess(uri: Uri) {
                        viewModel.dialogStatus.value = false
                        "保存成功！".toast()
                    }

                    override fun onError(e: Exception) {
                        viewModel.dialogStatus.value = false
                        ("保存失败！" + e.format()).toast()
                    }
                })
            }
        } else {
            // All image URLs go in one call; success and error both set dialogStatus to false, as
            // in the video branch.
            FileUtil.saveFilesToPublic(requireContext(), yjCircle.imageUrls, object : FileUtil.SaveListener {
                override fun onStart() {
                    viewModel.progressLiveData.value = "正在下载..."
                }

                override fun onSuccess(uri: Uri) {
                    lllog("图片下载成功：" + uri)
                    viewModel.dialogStatus.value = false
                    "保存成功！".toast()
                }

                override fun onError(e: Exception) {
                    viewModel.dialogStatus.value = false
                    ("保存失败！" + e.format()).toast()
                }
            })
        }
    }


    override fun onPause() {
        super.onPause()
        GSYVideoManager.onPause()
        // Leaving before the 10 seconds pass cancels the report, so no count is sent.
        handler.removeMessages(0)
    }


}

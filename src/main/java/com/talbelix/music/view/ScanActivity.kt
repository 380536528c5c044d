/*
 * Reads a code either from the live camera preview or from a gallery image, and hands the decoded
 * text back to the caller in the "SCAN_RESULT" extra. ScanContract opens this screen and reads
 * that extra only when the result is RESULT_OK. init wires the scanner to the preview, flash, back
 * and gallery buttons, then asks for the camera permission and starts the camera only once it is
 * granted. The gallery path decodes the chosen image into a Bitmap, passes it to
 * Utils.codeImageBitmapToText and finishes with that text.
 */
package com.talbelix.music.view

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContract
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.ToastUtils
import com.google.zxing.Result
import com.gyf.immersionbar.ImmersionBar
import com.king.zxing.CameraScan
import com.king.zxing.DefaultCameraScan
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.config.SelectModeConfig
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.permissionx.guolindev.PermissionX
import com.permissionx.guolindev.request.ExplainScope
import com.talbelix.base.common.BaseViewModel
import com.talbelix.base.common.BaseVmActivity
import com.talbelix.base.ext.clickAnim
import com.talbelix.music.databinding.ActivityScanBinding
import com.talbelix.music.util.Utils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ScanActivity : BaseVmActivity<BaseViewModel, ActivityScanBinding>(),
    CameraScan.OnScanResultCallback {
    /**
     * Null until init runs; every use goes through a safe call.
     */
    private var cameraScan: CameraScan? = null

    /**
     * The input is ignored, because the intent always just opens this activity.
     */
    class ScanContract : ActivityResultContract<Any?, String?>() {
        override fun createIntent(context: Context, input: Any?): Intent {
            return Intent(context, ScanActivity::class.java)
        }

        override fun parseResult(resultCode: Int, intent: Intent?): String? {
            // Any other result code, including leaving with back, yields null.
            return if (resultCode == Activity.RESULT_OK) intent?.getStringExtra("SCAN_RESULT")
            else null
        }
    }


    override fun initImmersionBar() {
        ImmersionBar.with(this, false)
            .transparentStatusBar()
            .statusBarDarkFont(false)
            .fitsSystemWindows(true)
            .statusBarColor(android.R.color.black)
            .init()
    }

    override fun init(savedInstanceState: Bundle?) {
        super.init(savedInstanceState)
        // The scanner is bound to the preview here, but the camera only starts after the
        // permission check succeeds.
        cameraScan = DefaultCameraScan(this, vb.previewView)
        cameraScan?.setOnScanResultCallback(this)?.setVibrate(true)
        vb.ivFlash.setOnClickListener { toggleTorchState() }
        cameraScan?.bindFlashlightView(vb.ivFlash)
        vb.ivLeft.setOnClickListener { onBackPressed() }
        vb.tvPhotos.clickAnim {
            openSystemPhotos()
        }

        // 检查相机权限
        checkCameraPermission()
    }

    private fun openSystemPhotos() {
        PictureSelector.create(this)
            .openSystemGallery(SelectMimeType.TYPE_IMAGE)
            .setSelectionMode(SelectModeConfig.SINGLE)
            .forSystemResult(object : OnResultCallbackListener<LocalMedia?> {
                override fun onResult(result: ArrayList<LocalMedia?>?) {
                    // A null or empty selection ends silently, and the activity stays open.
                    val localMedia = result?.firstOrNull() ?: return
                    val imageUri = Uri.parse(localMedia.path)
                    // The picked path is parsed as a Uri and opened read-only; a null descriptor
                    // ends the handler with no result.
                    val parcelFileDescriptor = contentResolver.openFileDescriptor(imageUri, "r") ?: return
                    val fileDescriptor = parcelFileDescriptor.fileDescriptor
                    val image: Bitmap = BitmapFactory.decodeFileDescriptor(fileDescriptor)
                    lifecycleScope.launch(Dispatchers.Main) {
                        // Whatever this returns is put under "SCAN_RESULT" with RESULT_OK, so
                        // ScanContract.parseResult hands it to the caller.
                        val rawResult = Utils.codeImageBitmapToText(image)
                        val intent = Intent().apply {
                            putExtra("SCAN_RESULT", rawResult)
                        }
                        setResult(RESULT_OK, intent)
                        finish()
                    }
                }

                // Cancelling the gallery leaves the scan screen open.
                override fun onCancel() {}
            })
    }

    // 检查相机权限
    private fun checkCameraPermission() {
        PermissionX.init(this).permissions(Manifest.permission.CAMERA)
            .onExplainRequestReason { scope: ExplainScope, deniedList: List<String> ->
                scope.showRequestReasonDialog(
                    deniedList,
                    "扫码需要相机权限才能正常使用，请按照提示开启权限",
                    "确定",
                    "取消"
                )
            }.request { allGranted: Boolean, grantedList: MutableList<String?>, deniedList: MutableList<String?> ->
                if (allGranted) {
                    cameraScan?.startCamera()
                } else {
                    // When the permission is denied, only a toast is shown; the screen stays open
                    // with the camera not started.
                    ToastUtils.showLong("未开启相机权限，请到设置中手动开启权限！")
                }
            }
    }

    private fun toggleTorchState() {
        // A missing scanner counts as the torch being off.
        val isTorch = cameraScan?.isTorchEnabled ?: false
        cameraScan?.enableTorch(!isTorch)
        // The selected state mirrors the new torch state so the icon follows it.
        vb.ivFlash.isSelected = !isTorch
    }

    override fun onDestroy() {
        // The scanner is released before the base class tears the activity down.
        cameraScan?.release()
        super.onDestroy()
    }

    override fun onScanResultCallback(result: Result?): Boolean {
        // Camera results set no activity result here; false is returned for every result.
        return false
    }
}

/*
 * Android helper functions for converting text to pinyin, looking up MIME types, uploading files,
 * picking images, running timers and wiring pagers to tabs or radio groups. The Uri upload works
 * in three steps: getFileName names the part, Uri.asRequestBody streams the content through a file
 * descriptor, and the "url" field of the JSON response is returned. The image pickers let the user
 * choose camera or gallery, optionally compress the image with Luban, and hand only the first
 * result to the caller. The Utils object formats counts, links ViewPager2 to a TabLayout or
 * RadioGroup, installs APKs, starts system downloads and decodes QR images.
 */
package com.talbelix.music.util

import android.app.Activity
import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Environment
import android.webkit.MimeTypeMap
import android.webkit.URLUtil
import android.widget.RadioButton
import android.widget.RadioGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import com.alibaba.fastjson.JSON
import com.github.promeg.pinyinhelper.Pinyin
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.king.zxing.util.CodeUtils
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.config.SelectModeConfig
import com.luck.picture.lib.engine.CompressFileEngine
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.talbelix.base.common.BaseActivity
import com.talbelix.base.common.DApp
import com.talbelix.base.ext.lllog
import com.talbelix.base.ext.requireNotNull
import com.talbelix.music.net.HttpClient
import com.talbelix.music.net.api.CommonApi
import com.talbelix.music.view.dialog.BottomListCancelDialog

import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import java.io.File
import java.io.FileInputStream
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.concurrent.TimeUnit

import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody

import okio.BufferedSink
import okio.source

import top.zibin.luban.Luban
import top.zibin.luban.OnNewCompressListener

/**
 * Joins the syllables with an empty separator, so every character's pinyin runs together in one
 * string.
 */
inline fun String.getPinyin() = Pinyin.toPinyin(this, "")
/**
 * A null Char yields null instead of calling the converter.
 */
inline fun Char?.getPinyin() = this?.let { Pinyin.toPinyin(it) }
/**
 * Expects a bare extension such as "png" (no dot) and returns null when the extension is not
 * known.
 */
inline fun String?.getMineTypeFromExtension() = MimeTypeMap.getSingleton().getMimeTypeFromExtension(this)

/**
 * The explicit JVM name is required: the extension above also compiles to a static method taking
 * one String, so the two signatures would clash.
 */
@JvmName("getMineTypeFromExtensionOf")
inline fun getMineTypeFromExtension(extension: String?) = extension.getMineTypeFromExtension()

/**
 * The descriptor and stream are opened when the body object is created, not when it is sent.
 * contentLength is not overridden, so OkHttp treats the length as unknown (-1).
 */
inline fun Uri.asRequestBody(context: Context, mediaType: MediaType? = null) =
    object : RequestBody() {
        val fileDescriptor = context.contentResolver.openFileDescriptor(this@asRequestBody, "r")?.fileDescriptor
        val fileInputStream = FileInputStream(fileDescriptor)
        override fun contentType(): MediaType? {
            return mediaType
        }

        // `use` closes the source and its stream after draining it, so each body instance can be
        // written once only.
        override fun writeTo(sink: BufferedSink) {
            fileInputStream.source().use { source -> sink.writeAll(source) }
        }
    }

/**
 * The part is named "file" and gets the display name from getFileName, which may be null. The
 * response is turned into a string, parsed as JSON, and its "url" string is passed to
 * requireNotNull with the upload-failed message.
 */
suspend fun uploadFile(context: Context, uri: Uri): String {
    val file: MultipartBody.Part =
        MultipartBody.Part.createFormData(
            "file",
            getFileName(uri),
            uri.asRequestBody(context, "multipart/form-data".toMediaTypeOrNull())
        )
    val response = HttpClient.retrofit.create(CommonApi::class.java).uploadFile(file)
    return JSON.parseObject(response.toString()).getString("url")
        .requireNotNull { "上传文件失败！错误码652" }
}

suspend fun uploadFile(file: File): String {
    val requestFile: RequestBody =
        file.asRequestBody("video/*".toMediaTypeOrNull())
    val body: MultipartBody.Part = MultipartBody.Part.createFormData("file", file.name, requestFile)
    val response = HttpClient.retrofit.create(CommonApi::class.java).uploadFile(body)
    return JSON.parseObject(response.toString()).getString("url")
        .requireNotNull { "上传文件失败！错误码652" }
}

/**
 * First treats the Uri text as a filesystem path; for example, a Uri parsed from "/sdcard/a.mp3"
 * that exists gives "a.mp3". Otherwise it asks the content resolver for the "_display_name" column
 * of the first row.
 */
fun getFileName(uri: Uri?): String? {
    if (uri == null) {
        return null
    }
    var result: String? = null
    val file = File(uri.toString())
    if (file.exists()) {
        result = file.name
        return result
    }
    val cursor = DApp.appContext.contentResolver.query(uri, arrayOf("_display_name"), null, null, null)
    // A null cursor or an empty result leaves the name null.
    return if (cursor == null)
        null
    else {
        if (cursor.moveToFirst()) {
            val index = cursor.getColumnIndex("_display_name")
            lllog("--------------------index = $index")
            result = cursor.getString(index)
            lllog("获取到文件名：$result")
        }
        cursor.close()
        result
    }
}

/**
 * Has a distinct JVM name for the same clash reason as getMineTypeFromExtensionOf.
 */
@JvmName("getFileNameOf")
fun Uri?.getFileName() = getFileName(this)


/**
 * Reads ViewPager2's private RecyclerView and multiplies its touch slop by 4: a slop of 8 px
 * becomes 32 px, so a drag must travel further before paging starts. Calling it twice multiplies
 * again (16x). runCatching swallows any reflection failure and leaves the pager unchanged.
 */
fun adjustViewPager2Sensitivity(viewPager2: ViewPager2) {
    runCatching {
        val f1 = ViewPager2::class.java.getDeclaredField("mRecyclerView")
        f1.isAccessible = true
        val recyclerView = f1.get(viewPager2) as RecyclerView
        val f2 = RecyclerView::class.java.getDeclaredField("mTouchSlop")
        f2.isAccessible = true
        val mTouchSlop = f2[recyclerView] as Int
        f2[recyclerView] = mTouchSlop * 4
    }
}

@JvmName("adjustSensitivity")
fun ViewPager2.adjustViewPager2Sensitivity() = adjustViewPager2Sensitivity(this)

/**
 * 如果不满足指定条件([value]为空时）抛出异常 [IllegalStateException]，否则返回指定数据。
 */
inline fun checkNotEmpty(value: String?, noinline lazyMessage: (() -> Any)? = null): String {
    // takeIf turns "" into null, so both null and "" throw IllegalStateException; the message
    // comes from lazyMessage, or the default when none is given.
    return checkNotNull(value.takeIf { !it.isNullOrEmpty() }) {
        lazyMessage?.invoke() ?: "数据不能为空"
    }
}

/**
 * Opens the system gallery in single-select mode, without compression. Only the first result
 * reaches onSelectMedia; cancelling does nothing.
 */
inline fun Activity.selectPictureByGallery(crossinline onSelectMedia: (LocalMedia) -> Unit) {
    PictureSelector.create(this)
        .openSystemGallery(SelectMimeType.TYPE_IMAGE)
        .setSelectionMode(SelectModeConfig.SINGLE)
        .forSystemResult(object : OnResultCallbackListener<LocalMedia> {
            override fun onResult(result: ArrayList<LocalMedia>?) {
                result?.firstOrNull()?.let(onSelectMedia)
            }

            override fun onCancel() {

            }
        })
}

/**
 * Takes a photo without compression; as with the gallery variant, only the first result is
 * delivered and cancel is ignored.
 */
inline fun Activity.selectPictureByCamera(crossinline onSelectMedia: (LocalMedia) -> Unit) {
    PictureSelector.create(this)
        .openCamera(SelectMimeType.TYPE_IMAGE)
        .forResult(object : OnResultCallbackListener<LocalMedia> {
            override fun onResult(result: ArrayList<LocalMedia>?) {
                result?.firstOrNull()?.let(onSelectMedia)
            }

            override fun onCancel() {

            }
        })
}

/**
 * A plain-function form for callers that have an Activity but no extension receiver; it delegates
 * to Activity.selectPicture.
 */
@JvmName("selectPictureOf")
inline fun selectPicture(activity: Activity, crossinline onSelectMedia: (LocalMedia) -> Unit) =
    activity.selectPicture(onSelectMedia)

inline fun Activity.selectPicture(crossinline onSelectMedia: (LocalMedia) -> Unit) {
    BottomListCancelDialog.show(this,
        listOf("拍照", "从手机相册选择")) {
        // A callback value of 1 (the second entry) opens the gallery; every other value opens the
        // camera.
        if (it == 1) {
            PictureSelector.create(this)
                .openSystemGallery(SelectMimeType.TYPE_IMAGE)
                .setSelectionMode(SelectModeConfig.SINGLE)
                .setCompressEngine(CompressFileEngine { context, source, call ->
                    Luban.with(context)
                        .load(source)
                        .ignoreBy(1024)
                        .setCompressListener(object : OnNewCompressListener {
                            override fun onStart() {

                            }

                            // Luban's ignoreBy(1024) leaves images under about 1024 KB
                            // uncompressed. On success, the compressed file's path is reported, or
                            // null if no file came back.
                            override fun onSuccess(source: String?, compressFile: File?) {
                                call?.onCallback(source, compressFile?.absolutePath)
                            }

                            // A failed compression reports the source with no compressed path
                            // rather than propagating the error.
                            override fun onError(source: String?, e: Throwable?) {
                                call?.onCallback(source, null)
                            }
                        }).launch()
                })
                .forSystemResult(object : OnResultCallbackListener<LocalMedia> {
                    override fun onResult(result: ArrayList<LocalMedia>?) {
                        result?.firstOrNull()?.let(onSelectMedia)
                    }

                    override fun onCancel() {

                    }
                })
        } else {
            // Same compression setup as the gallery branch, but it uses the camera and forResult.
            PictureSelector.create(this)
                .openCamera(SelectMimeType.TYPE_IMAGE)
                .setCompressEngine(CompressFileEngine { context, source, call ->
                    Luban.with(context)
                        .load(source)
                        .ignoreBy(1024)
                        .setCompressListener(object : OnNewCompressListener {
                            override fun onStart() {

                            }

                            override fun onSuccess(source: String?, compressFile: File?) {
                                call?.onCallback(source, compressFile?.absolutePath)
                            }

                            override fun onError(source: String?, e: Throwable?) {
                                call?.onCallback(source, null)
                            }
                        }).launch()
                })
                .forResult(object : OnResultCallbackListener<LocalMedia> {
                    override fun onResult(result: ArrayList<LocalMedia>?) {
                        result?.firstOrNull()?.let(onSelectMedia)
                    }

                    override fun onCancel() {

                    }
                })
        }
    }
}

/**
 * The interval emits 0, 1, 2, … starting at once, and each tick is seconds minus that value. For
 * seconds = 3, onTick gets 3, 2, 1, 0, and the stream is disposed right after 0. A value of 0 or
 * less gives a single tick, then disposal.
 */
fun BaseActivity.startCountDown(seconds: Int, onTick: (Int) -> Unit): Disposable? {
    var d: Disposable? = null
    Observable.interval(0, 1, TimeUnit.SECONDS)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(object : Observer<Long> {
            override fun onSubscribe(d1: Disposable) {
                // RxJava calls onSubscribe synchronously inside subscribe, so d is already set
                // when it reaches disposeOnDestroy and the return statement.
                d = d1
            }

            override fun onNext(it: Long) {
                (seconds - it).let {
                    onTick(it.toInt())
                    if (it <= 0) {
                        d?.dispose()
                    }
                }
            }

            override fun onError(e: Throwable) {
                d?.dispose()
            }

            override fun onComplete() {
                d?.dispose()
            }
        })
    disposeOnDestroy(d)
    return d
}

/**
 * Counts up 0, 1, 2, … once per second on the main thread. The interval never ends, so it stops
 * only when the returned disposable or disposeOnDestroy disposes it.
 */
fun BaseActivity.startTick(onTick: (Int) -> Unit): Disposable? {
    var d: Disposable? = null
    Observable.interval(0, 1, TimeUnit.SECONDS)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(object : Observer<Long> {
            override fun onSubscribe(d1: Disposable) {
                d = d1
            }

            override fun onNext(it: Long) {
                onTick(it.toInt())
            }

            override fun onError(e: Throwable) {
                d?.dispose()
            }

            override fun onComplete() {
                d?.dispose()
            }
        })
    disposeOnDestroy(d)
    return d
}

object Utils {

    /**
     * 数量显示：不足一万原样显示，1.2万，3.5亿
     */
    fun getFormatRead(count: Number?): String {
        // Null counts show as 0, and fractional inputs are truncated by toLong. Worked values:
        // 9999 → "9999"; 12345 → 1.2345 rounded down → "1.2万"; 100000 → 10.0 → "10万"
        // (toPlainString avoids "1E+1"); 350000000 → "3.5亿". Negative values fall to the plain
        // branch.
        val value = count?.toLong() ?: 0L
        return when {
            value >= 100_000_000L -> "${BigDecimal(value).divide(BigDecimal(100_000_000), 1, RoundingMode.DOWN).stripTrailingZeros().toPlainString()}亿"
            value >= 10_000L -> "${BigDecimal(value).divide(BigDecimal(10_000), 1, RoundingMode.DOWN).stripTrailingZeros().toPlainString()}万"
            else -> value.toString()
        }
    }

    /**
     * ViewPager2 与 TabLayout 联动，标题为 [titles]，第 position 页由 [createFragment] 创建
     */
    fun attachViewPagerTabLayout(
        activity: FragmentActivity,
        viewPager: ViewPager2,
        tabLayout: TabLayout,
        titles: List<String>,
        createFragment: (Int) -> Fragment
    ) {
        // Inside the adapter, createFragment(position) calls the lambda parameter, which shadows
        // the adapter's own method. FragmentStateAdapter may ask for a page again after dropping
        // it, so the lambda should build a new Fragment on every call.
        viewPager.adapter = object : FragmentStateAdapter(activity) {
            override fun getItemCount() = titles.size

            override fun createFragment(position: Int) = createFragment(position)
        }
        TabLayoutMediator(tabLayout, viewPager) { tab, position ->
            tab.text = titles[position]
        }.attach()
    }

    fun Fragment.attachViewPagerTabLayout(
        viewPager: ViewPager2,
        tabLayout: TabLayout,
        titles: List<String>,
        createFragment: (Int) -> Fragment
    ) {
        // The Fragment constructor ties the pages to this fragment's child FragmentManager and
        // lifecycle rather than the activity's.
        viewPager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount() = titles.size

            override fun createFragment(position: Int) = createFragment(position)
        }
        TabLayoutMediator(tabLayout, viewPager) { tab, position ->
            tab.text = titles[position]
        }.attach()
    }

    /**
     * Passes null for onNoCheckedAction, so unselected buttons get no callback.
     */
    fun FragmentActivity.attachViewPagerRadioGroup(
        radioGroup: RadioGroup,
        viewPager: ViewPager2,
        fragments: List<Fragment>,
        index: Int,
        onCheckedAction: ((Int, RadioButton) -> Unit)? = null
    ) = attachViewPagerRadioGroup(this, radioGroup, viewPager, fragments, index, null, onCheckedAction)

    /**
     * ViewPager2 与 RadioGroup 联动：第 i 个 RadioButton 对应第 i 页，从第 [index] 页开始；
     * 选中的按钮回调 [onCheckedAction]，其余按钮回调 [onNoCheckedAction]
     */
    fun attachViewPagerRadioGroup(
        activity: FragmentActivity,
        radioGroup: RadioGroup,
        viewPager: ViewPager2,
        fragments: List<Fragment>,
        index: Int,
        onNoCheckedAction: ((Int, RadioButton) -> Unit)? = null,
        onCheckedAction: ((Int, RadioButton) -> Unit)? = null
    ) = attachViewPagerRadioGroup(
        activity.supportFragmentManager, activity.lifecycle, radioGroup, viewPager, fragments,
        index, onNoCheckedAction, onCheckedAction
    )

    fun attachViewPagerRadioGroup(
        fragmentManager: FragmentManager,
        lifecycle: Lifecycle,
        radioGroup: RadioGroup,
        viewPager: ViewPager2,
        fragments: List<Fragment>,
        index: Int,
        onNoCheckedAction: ((Int, RadioButton) -> Unit)? = null,
        onCheckedAction: ((Int, RadioButton) -> Unit)? = null
    ) {
        // Only direct RadioButton children are kept, in order, so page i matches the i-th
        // RadioButton even when other views sit between them.
        val buttons = (0 until radioGroup.childCount).mapNotNull { radioGroup.getChildAt(it) as? RadioButton }
        fun select(position: Int) {
            buttons.forEachIndexed { i, button ->
                if (i == position) {
                    // Checking a button fires the group listener; that listener moves the pager
                    // only if the page differs, which stops the two listeners from looping.
                    if (!button.isChecked) button.isChecked = true
                    onCheckedAction?.invoke(i, button)
                } else {
                    onNoCheckedAction?.invoke(i, button)
                }
            }
        }
        viewPager.adapter = object : FragmentStateAdapter(fragmentManager, lifecycle) {
            override fun getItemCount() = fragments.size

            override fun createFragment(position: Int) = fragments[position]
        }
        radioGroup.setOnCheckedChangeListener { _, checkedId ->
            val position = buttons.indexOfFirst { it.id == checkedId }
            // position is -1 when checkedId matches no collected button, for example after
            // clearCheck; in that case the pager stays put.
            if (position >= 0 && viewPager.currentItem != position) {
                viewPager.currentItem = position
            }
        }
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                select(position)
            }
        })
        // ViewPager2 clamps index to the page range. select(index) repeats the callbacks for the
        // case where onPageSelected doesn't fire because index is already the current page, so
        // they may run twice. An out-of-range index matches no button, so every button gets
        // onNoCheckedAction.
        viewPager.setCurrentItem(index, false)
        select(index)
    }

    /**
     * 安装apk
     */
    fun installApk(context: Context, uri: Uri) {
        // FLAG_GRANT_READ_URI_PERMISSION lets the installer read a content Uri.
        // FLAG_ACTIVITY_NEW_TASK allows starting from a non-Activity context.
        val intent = Intent(Intent.ACTION_VIEW)
            .setDataAndType(uri, "application/vnd.android.package-archive")
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_GRANT_READ_URI_PERMISSION)
        context.startActivity(intent)
    }

    /**
     * 使用系统下载器下载到 Downloads 目录
     */
    fun downloadBySystem(
        context: Context,
        url: String,
        fileName: String = URLUtil.guessFileName(url, null, null),
        title: String = fileName
    ): Long {
        // The url is rewritten by HttpClient.served before it is parsed. The file name defaults to
        // a name guessed from the URL, and the title defaults to that file name. The notification
        // stays visible during the download and after it completes.
        val request = DownloadManager.Request(Uri.parse(HttpClient.served(url)))
            .setTitle(title)
            .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
            .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName)
        val downloadManager = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        // The returned id identifies the queued download for later DownloadManager queries.
        return downloadManager.enqueue(request)
    }

    /**
     * 识别图片中的二维码，识别不到时返回 null
     */
    fun codeImageBitmapToText(bitmap: Bitmap): String? = CodeUtils.parseCode(bitmap)
}

package com.talbelix.base.ext

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CenterInside
import java.security.MessageDigest

/**
 * Loads an image source (url, Uri, File or drawable id) into this view through Glide, bound to the
 * lifecycle of host (a Fragment, Activity or Context; the view itself when none is given). The
 * source may be passed under any of the names the screens use.
 */
fun ImageView.loadImage(
    host: Any? = null,
    url: Any? = null,
    options: ImageOptions? = null,
    context: Context? = null,
    activity: Activity? = null,
    fragment: Fragment? = null,
    imageUrl: Any? = null, path: Any? = null, headImg: Any? = null, mImageUrl: Any? = null, imgUrl: Any? = null,
    ivModel: Any? = null, img: Any? = null, load: Any? = null, name: Any? = null, items: Any? = null,
    defaultImageOptions: ImageOptions? = null,
) {
    // The first non-null name wins. With all of them null, Glide gets null and shows the fallback
    // or error drawable.
    val source = url ?: imageUrl ?: path ?: headImg ?: mImageUrl ?: imgUrl ?: ivModel ?: img ?: load ?: name ?: items
    // With no options given, there is no placeholder and no transform.
    val opts = options ?: defaultImageOptions ?: ImageOptions()
    // Nothing loads when the host screen is gone.
    val manager = glideOf(host ?: fragment ?: activity ?: context) ?: return
    var request = manager.load(source)
    if (opts.placeholder != 0) request = request.placeholder(opts.placeholder)
    // Set after the id, so a drawable given as well replaces the id.
    opts.placeholderDrawable?.let { request = request.placeholder(it) }
    if (opts.error != 0) request = request.error(opts.error)
    if (opts.fallback != 0) request = request.fallback(opts.fallback)
    // The order matters: crop or fit first, then blur on the result.
    val transforms = listOfNotNull(
        if (opts.centerCrop) CenterCrop() else null,
        if (opts.centerInside) CenterInside() else null,
        if (opts.blurRadius > 0) BlurTransformation(opts.blurRadius) else null
    )
    // Several transforms are applied together, in list order.
    if (transforms.isNotEmpty()) request = request.transform(*transforms.toTypedArray())
    request.into(this)
}

/**
 * The positional form (fragment, activity, context, url[, options]); one host is given, the others null.
 */
fun ImageView.loadImage(fragment: Fragment?, activity: Activity?, context: Context?, url: Any?, options: ImageOptions? = null) =
    loadImage(fragment ?: activity ?: context, url, options)

/**
 * DSL form: loadImage(iv, host, url) { placeholder = id }.
 */
fun loadImage(imageView: ImageView, host: Any?, url: Any?, options: ImageOptions.() -> Unit) =
    imageView.loadImage(host, url, ImageOptions().apply(options))

/**
 * Null when host is a screen that is already gone, where Glide refuses to start a load.
 */
private fun ImageView.glideOf(host: Any?): RequestManager? = when (host) {
    is Fragment -> if (host.context == null) null else Glide.with(host)
    is Activity -> if (host.isDestroyed) null else Glide.with(host)
    is Context -> Glide.with(host)
    else -> Glide.with(this)
}

/**
 * Blurs by shrinking the bitmap by about radius / 10 and letting it scale back up.
 */
private class BlurTransformation(private val radius: Int) : BitmapTransformation() {
    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        // The factor is at least 2. At radius 50 it is 5, so a 400x300 bitmap shrinks to 80x60; at
        // radius 25 it is 2.
        val factor = (radius / 10).coerceAtLeast(2)
        // Each side stays at least 1 pixel.
        val small = Bitmap.createScaledBitmap(
            toTransform, (toTransform.width / factor).coerceAtLeast(1), (toTransform.height / factor).coerceAtLeast(1), true
        )
        // Returns a bitmap at the input size; outWidth and outHeight are not used.
        return Bitmap.createScaledBitmap(small, toTransform.width, toTransform.height, true)
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        // The key holds the radius, so cached results of different radii stay apart.
        messageDigest.update("blur$radius".toByteArray())
    }

    /**
     * equals and hashCode by radius let Glide match requests to cached results.
     */
    override fun equals(other: Any?) = other is BlurTransformation && other.radius == radius

    override fun hashCode() = radius
}

/*
 * A full-screen pager that previews a list of image URLs taken from the "key_images" intent extra,
 * with a row of radio-button dots as the page indicator. init hands the list to the adapter,
 * registers the page callback and then calls makeIndicator, which builds one dot per adapter item.
 * On each page change, the callback checks only the dot whose index matches the page.
 * ImagePagerAdapter builds a black, zoomable PhotoView for each page and loads its URL with Glide.
 * The start method builds the launching intent.
 */
package com.talbelix.music.view.imagePreview

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import androidx.core.content.ContextCompat
import androidx.core.view.forEachIndexed
import androidx.viewpager2.widget.ViewPager2
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lxj.xpopup.photoview.PhotoView
import com.talbelix.base.common.BaseViewModel
import com.talbelix.base.common.BaseVmActivity
import com.talbelix.base.ext.click
import com.talbelix.base.util.getDp
import com.talbelix.music.R
import com.talbelix.music.databinding.ActivityImagePreviewBinding

class ImagePreviewActivity : BaseVmActivity<BaseViewModel, ActivityImagePreviewBinding>() {

    private val imageAdapter by lazy { ImagePagerAdapter() }

    override fun init(savedInstanceState: Bundle?) {
        super.init(savedInstanceState)
        vb.ivLeft.click {
            onBackPressed()
        }
        // If the extra is missing, the list is empty, so the pager and the indicator both stay
        // empty.
        val images: List<String> = intent.getStringArrayListExtra("key_images") ?: emptyList()
        vb.viewPager.apply {
            adapter = imageAdapter.apply {
                setList(images)
            }
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    with(vb.rgIndicator) {
                        // The cast relies on makeIndicator adding only RadioButtons. For example,
                        // with four dots and position 2, index 2 is checked and indices 0, 1 and 3
                        // are unchecked.
                        this.forEachIndexed { index, view ->
                            //切换页的时候，也同步更新radioButton状态。
                            (view as RadioButton).isChecked = (index == position)
                        }
                    }
                }
            })
        }
        makeIndicator()
    }

    // 生成指示器，每张图片对应一个RadioButton
    private fun makeIndicator() {
        with(vb.rgIndicator) {
            // Clearing first keeps a repeat call from adding a second set of dots.
            removeAllViews()
            // This reads the adapter's data, so setList must run before this method. The element
            // itself is unused; only the count matters.
            imageAdapter.data.forEach { s ->
                val radioButton = RadioButton(this@ImagePreviewActivity).apply {
                    background = ContextCompat.getDrawable(
                        this@ImagePreviewActivity, R.drawable.bg_image_indicator_item
                    )
                    // Each dot is 4dp square with 3dp margins on every side, so neighbouring dot
                    // centres are 10dp apart.
                    layoutParams = LinearLayout.LayoutParams(4.getDp(), 4.getDp()).apply {
                        setMargins(3.getDp(), 3.getDp(), 3.getDp(), 3.getDp())
                    }
                    // All dots start unchecked, and the page callback checks the selected one.
                    isChecked = false
                }
                vb.rgIndicator.addView(radioButton)
            }
        }
    }

    override fun getStatusDarkFont(): Boolean {
        return false
    }

    companion object {
        fun start(
            context: Context, images: List<String>
        ) {
            Intent(context, ImagePreviewActivity::class.java).also {
                // The list is copied into an ArrayList because putStringArrayListExtra accepts
                // only that type.
                it.putStringArrayListExtra("key_images", ArrayList(images))
                context.startActivity(it)
            }
        }
    }

    /**
     * The layout id is 0 because onCreateDefViewHolder builds each page in code instead of
     * inflating a layout.
     */
    class ImagePagerAdapter : BaseQuickAdapter<String, BaseViewHolder>(0) {
        override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
            val photoView = PhotoView(context).apply {
                this.setBackgroundColor(Color.BLACK)
                // ViewPager2 requires its pages to fill the pager in both directions.
                layoutParams = LinearLayout.LayoutParams(
                    MATCH_PARENT, MATCH_PARENT
                )
                scaleType = ImageView.ScaleType.FIT_CENTER
            }
            return createBaseViewHolder(photoView)
        }

        override fun convert(holder: BaseViewHolder, item: String) {
            // itemView is always the PhotoView created in onCreateDefViewHolder, which is an
            // ImageView subclass.
            val imageView = holder.itemView as ImageView
            Glide.with(this@ImagePagerAdapter.context).load(item).into(imageView)
        }
    }
}

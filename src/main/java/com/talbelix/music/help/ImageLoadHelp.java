/*
 * Loads an image from a server path into an ImageView with Glide. Each method turns the path into
 * a full URL with YJUtils.getCompleteURL and shows icon_r when loading fails. The methods differ
 * only in how the picture is cropped or which frame is used.
 */
package com.talbelix.music.help;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.talbelix.music.R;
import com.talbelix.music.util.YJUtils;

/**
 * Loads the server's images into the old screens' views.
 */
public class ImageLoadHelp {

    public static void loadImage(String url, ImageView imageView) {
        Glide.with(imageView.getContext()).load(YJUtils.getCompleteURL(url)).error(R.mipmap.icon_r).into(imageView);
    }

    public static void loadImageRoundedCornes(String url, ImageView imageView) {
        // Default corner radius of 10, in pixels as RoundedCorners takes it.
        loadImageRoundedCornes(url, imageView, 10);
    }

    public static void loadImageRoundedCornes(String url, ImageView imageView, int radius) {
        // CenterCrop runs before RoundedCorners, so the corners are cut on the already cropped
        // picture rather than on the original.
        Glide.with(imageView.getContext()).load(YJUtils.getCompleteURL(url))
                .apply(new RequestOptions().transform(new CenterCrop(), new RoundedCorners(radius)))
                .error(R.mipmap.icon_r).into(imageView);
    }

    /**
     * A picture of a post, cropped to its view.
     */
    public static void loadImage2(String url, ImageView imageView) {
        Glide.with(imageView.getContext()).load(YJUtils.getCompleteURL(url)).centerCrop()
                .error(R.mipmap.icon_r).into(imageView);
    }

    /**
     * The first frame of a video post.
     */
    public static void loadImage3(String videoUrl, ImageView imageView) {
        // frameOf(0) asks Glide's video decoder for the frame at time 0, so the path has to lead
        // to a video Glide can decode.
        Glide.with(imageView.getContext()).load(YJUtils.getCompleteURL(videoUrl))
                .apply(RequestOptions.frameOf(0)).centerCrop().error(R.mipmap.icon_r).into(imageView);
    }

    public static void loadImageCircle(String url, ImageView imageView) {
        Glide.with(imageView.getContext()).load(YJUtils.getCompleteURL(url)).circleCrop()
                .error(R.mipmap.icon_r).into(imageView);
    }
}

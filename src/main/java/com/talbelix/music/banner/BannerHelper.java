/*
 * Turns a Banner's page list into an auto-scrolling ConvenientBanner carousel. Each page is drawn
 * by a LocalImageHolderView as a rounded image, and a tap opens either a web page or a singer
 * page, depending on the page's link. Setup finishes by starting auto-turning, and setBanner later
 * starts or stops it. Only the two-argument constructor wires a banner; after the no-argument
 * constructor mBanner stays null, so setBanner does nothing.
 */
package com.talbelix.music.banner;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.talbelix.music.R;
import com.talbelix.music.data.bean.model.Banner;
import com.talbelix.music.help.ImageLoadHelp;
import com.talbelix.music.help.JumpActivityHelp;
import com.talbelix.music.base.WebViewActivity;
import com.talredor.simpleview.convenientbanner.CBViewHolderCreator;
import com.talredor.simpleview.convenientbanner.ConvenientBanner;
import com.talredor.simpleview.convenientbanner.Holder;
import com.talredor.simpleview.convenientbanner.OnItemClickListener;
import com.talredor.simpleview.pagetransformer.AccordionTransformer;

public class BannerHelper {

    private ConvenientBanner mBanner;

    private Banner banner;

    public BannerHelper() {
    }

    public BannerHelper(ConvenientBanner convenientBanner, Banner banner) {
        init(convenientBanner, banner);
    }

    private void init(ConvenientBanner convenientBanner, Banner banner) {
        mBanner = convenientBanner;
        this.banner = banner;
        // The creator makes one LocalImageHolderView per page, and the same getPages() list
        // supplies the entity bound to each one.
        convenientBanner.setPages(new CBViewHolderCreator<LocalImageHolderView>() {
                    @Override
                    public LocalImageHolderView createHolder() {
                        return new LocalImageHolderView();
                    }
                }, this.banner.getPages())
                .setPageIndicator(new int[]{R.drawable.shape_indicator, R.drawable.shape_indicator_hot})
                .setPageTransformer(new AccordionTransformer())
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                .setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        // position indexes the same page list given to setPages, so the tapped
                        // image and its link stay aligned.
                        String burl = banner.getPages().get(position).getBurl();
                        // Any link starting with "http" (which includes "https") opens in
                        // WebViewActivity; null or empty links fall through to the else branch.
                        if (!TextUtils.isEmpty(burl) && burl.startsWith("http")) {
                            WebViewActivity.start(convenientBanner.getContext(), burl);
                        } else {
                            // a link of the form "#id" opens the singer page
                            if (burl != null && !TextUtils.isEmpty(burl.replace("#", ""))) {
                                // Every '#' is removed, so "#42" passes "42". A null link, or one
                                // made only of '#' characters, does nothing.
                                JumpActivityHelp.jumpToSingerInfo(convenientBanner.getContext(), burl.replace("#", ""), "");
                            }
                        }
                    }
                });
        // Turning starts as soon as setup ends, so a newly built helper is already scrolling.
        setBanner(true);
    }

    /**
     * Calls are idempotent. true starts a 3000 ms interval only when the banner is not already
     * turning, and false stops it only when it is turning; a null banner ignores both.
     */
    public void setBanner(boolean isStart) {
        if (mBanner != null) {
            if (isStart && !mBanner.isTurning()) {
                mBanner.startTurning(3000);
            } else if (!isStart && mBanner.isTurning()) {
                mBanner.stopTurning();
            }
        }

    }

    /**
     * Keeps the ImageView from createView so UpdateUI can load into it; each holder owns exactly
     * one page view.
     */
    public static class LocalImageHolderView implements Holder<Banner.Page> {
        ImageView view;

        @Override
        public View createView(Context context) {
            view = (ImageView) LayoutInflater.from(context).inflate(R.layout.banner_image, null);
            return view;
        }

        @Override
        public void UpdateUI(Context context, int position, Banner.Page entity) {
            // Loads the page's bimg image with a corner radius of 20.
            ImageLoadHelp.loadImageRoundedCornes(entity.getBimg(), view, 20);
        }
    }


}

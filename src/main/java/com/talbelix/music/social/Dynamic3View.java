/*
 * Shows a post whose media is a grid of up to nine images in three rows, reusing the Dynamic1View
 * binding and replacing only the media part. onCreateViewHolder builds a ViewHoler3, which
 * collects the nine cells into one ordered list. setImageOrVideo casts the holder back to
 * ViewHoler3 and hands it to setImageView. That method shows rows by image count, hides unused
 * cells, sizes and loads each image, and makes a tap open a viewer over all of the post's images.
 */
package com.talbelix.music.social;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.entity.LocalMedia;
import com.talbelix.music.Module;
import com.talbelix.music.R;
import com.talbelix.music.data.bean.Dynamic;
import com.talbelix.music.help.ImageLoadHelp;
import com.talbelix.music.util.YJUtils;
import com.talbelix.music.utils.UIUtils;
import com.talredor.simpleview.SelectableRoundedImageView;

import java.net.URLDecoder;
import java.util.ArrayList;

public class Dynamic3View extends Dynamic1View {

    @Override
    protected ViewHoler3 onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        View rootView = inflater.inflate(R.layout.item_dynamic_3, parent, false);
        ViewHoler3 holder = new ViewHoler3(rootView);
        return holder;
    }

    /**
     * The cast holds only because onCreateViewHolder in this class returns a ViewHoler3.
     */
    @Override
    protected void setImageOrVideo(ViewHoler holder, Dynamic dynamic) {
        setImageView((ViewHoler3) holder, dynamic);
    }

    private void setImageView(ViewHoler3 holer, Dynamic dynamic) {
        // Rows are picked by image count: 7 or more shows three rows, 4 to 6 shows two, and 3 or
        // fewer shows one. For example, 5 images passes the second test, so ll3 is hidden.
        if (dynamic.getImages().size() > 6) {
            // 当大于6时，展示3行
            holer.ll1.setVisibility(View.VISIBLE);
            holer.ll2.setVisibility(View.VISIBLE);
            holer.ll3.setVisibility(View.VISIBLE);
        } else if (dynamic.getImages().size() > 3) {
            // 当为4,5,6时展示2行
            holer.ll1.setVisibility(View.VISIBLE);
            holer.ll2.setVisibility(View.VISIBLE);
            holer.ll3.setVisibility(View.GONE);
        } else if (dynamic.getImages().size() <= 3) {
            // With zero images the first row stays visible, but the loop below hides all of its
            // cells.
            holer.ll1.setVisibility(View.VISIBLE);
            holer.ll2.setVisibility(View.GONE);
            holer.ll3.setVisibility(View.GONE);
        }

        // A cell is hidden when its index is at or past the image count. With 4 images, cells 0 to
        // 3 are shown and cells 4 to 8 are hidden.
        for (int i = 0; i < holer.imageViews.size(); i++) {
            if (i > dynamic.getImages().size() - 1) {
                holer.imageViews.get(i).setVisibility(View.GONE);
            } else {
                holer.imageViews.get(i).setVisibility(View.VISIBLE);
            }
        }

        for (int i = 0; i < dynamic.getImages().size(); i++) {
            // The listener below needs an effectively final copy of the loop index, so it can open
            // the viewer at this image.
            int finalI = i;

            // Cell height is a third of the screen width less 60dp. On a 1080px-wide screen at
            // density 3, 60dp is 180px, which gives (1080 − 180) / 3 = 300px.
            int imgHeight = (Module.getIns().getApp().getDisplayMetrics().widthPixels - UIUtils.dip2px(getActivity(), 60)) / 3;
            ViewGroup.LayoutParams imgLayoutParams = holer.imageViews.get(i).getLayoutParams();
            imgLayoutParams.height = imgHeight;
            holer.imageViews.get(i).setLayoutParams(imgLayoutParams);

            ImageLoadHelp.loadImage2(dynamic.getImages().get(i), holer.imageViews.get(i));

            // A tap builds a list of every image in the post, not only this one, and opens the
            // viewer at finalI within that list.
            holer.imageViews.get(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ArrayList<LocalMedia> array = new ArrayList<>();
                    for (int i = 0; i < dynamic.getImages().size(); i++) {
                        LocalMedia localMedia = new LocalMedia();
                        // Each path is the complete URL from YJUtils, URL-decoded, with
                        // backslashes turned into forward slashes.
                        localMedia.setPath(URLDecoder.decode(YJUtils.getCompleteURL(dynamic.getImages().get(i))).replace("\\", "/"));
                        array.add(localMedia);
                    }
                    goToSeePic(array, finalI);
                }
            });

            holer.tv_delete03.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    System.out.print("-----------------------哈哈哈");
                }
            });


        }
    }

    /**
     * Adds the three row containers and nine image cells of the grid layout to the base holder.
     */
    public static class ViewHoler3 extends Dynamic1View.ViewHoler {
        public RecyclerView rvImage;
        private LinearLayout ll1;
        private SelectableRoundedImageView sri1;
        private SelectableRoundedImageView sri2;
        private SelectableRoundedImageView sri3;
        private LinearLayout ll2;
        private SelectableRoundedImageView sri4;
        private SelectableRoundedImageView sri5;
        private SelectableRoundedImageView sri6;
        private LinearLayout ll3;
        private SelectableRoundedImageView sri7;
        private SelectableRoundedImageView sri8;
        private RelativeLayout tv_delete03;
        private SelectableRoundedImageView sri9;
        private ArrayList<SelectableRoundedImageView> imageViews;

        public ViewHoler3(View itemView) {
            super(itemView);
            rvImage = itemView.findViewById(R.id.rv_image);
            ll1 = itemView.findViewById(R.id.ll_1);
            sri1 = itemView.findViewById(R.id.sri1);
            sri2 = itemView.findViewById(R.id.sri2);
            sri3 = itemView.findViewById(R.id.sri3);
            ll2 = itemView.findViewById(R.id.ll_2);
            sri4 = itemView.findViewById(R.id.sri4);
            sri5 = itemView.findViewById(R.id.sri5);
            sri6 = itemView.findViewById(R.id.sri6);
            ll3 = itemView.findViewById(R.id.ll_3);
            sri7 = itemView.findViewById(R.id.sri7);
            sri8 = itemView.findViewById(R.id.sri8);
            sri9 = itemView.findViewById(R.id.sri9);
            tv_delete03 = itemView.findViewById(R.id.rl_user_info);

            // Image i of the post goes into imageViews.get(i), so the order of these adds decides
            // where each image is placed.
            imageViews = new ArrayList<>();
            imageViews.add(sri1);
            imageViews.add(sri2);
            imageViews.add(sri3);
            imageViews.add(sri4);
            imageViews.add(sri5);
            imageViews.add(sri6);
            imageViews.add(sri7);
            imageViews.add(sri8);
            imageViews.add(sri9);
        }
    }
}

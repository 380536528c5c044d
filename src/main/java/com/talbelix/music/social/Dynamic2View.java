/*
 * Binds posts that carry two images, reusing every binding step of Dynamic1View except the layout
 * and the image section. onCreateViewHolder inflates item_dynamic_2 into a ViewHoler2, and
 * setImageOrVideo casts to that holder to load and wire both pictures. Tapping either picture
 * opens the shared preview with both images, starting at the one tapped.
 */
package com.talbelix.music.social;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.luck.picture.lib.entity.LocalMedia;
import com.talbelix.music.R;
import com.talbelix.music.data.bean.Dynamic;
import com.talbelix.music.help.ImageLoadHelp;
import com.talbelix.music.util.YJUtils;

import java.net.URLDecoder;
import java.util.ArrayList;

public class Dynamic2View extends Dynamic1View {


    public Dynamic2View() {
    }

    @Override
    protected ViewHoler2 onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup viewGroup) {
        View itemView = inflater.inflate(R.layout.item_dynamic_2, viewGroup, false);

        return new ViewHoler2(itemView);
    }

    @Override
    protected void setImageOrVideo(ViewHoler holder1, Dynamic item) {
        // The cast holds because this binder's onCreateViewHolder always creates a ViewHoler2.
        // getImages() must have at least two entries, since indices 0 and 1 are read directly.
        ViewHoler2 holder = (ViewHoler2) holder1;
        ImageLoadHelp.loadImage2(item.getImages().get(0), holder.ivImage1);
        ImageLoadHelp.loadImage2(item.getImages().get(1), holder.ivImage2);


        holder.ivImage1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                goToSeePic(getLocalMedia(item), 0);

            }
        });
        holder.ivImage2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                goToSeePic(getLocalMedia(item), 1);
            }
        });
    }

    /**
     * Builds both preview entries in image order, using the same URL completion, decoding and
     * slash conversion as the single-image binder. Preview index 0 is the first image and index 1
     * the second.
     */
    private ArrayList<LocalMedia> getLocalMedia(Dynamic item) {
        ArrayList<LocalMedia> selectList = new ArrayList<>();


        LocalMedia localMedia = new LocalMedia();

        localMedia.setPath(URLDecoder.decode(YJUtils.getCompleteURL(item.getImages().get(0))).replace("\\", "/"));
        selectList.add(localMedia);
        LocalMedia localMedia2 = new LocalMedia();
        localMedia2.setPath(URLDecoder.decode(YJUtils.getCompleteURL(item.getImages().get(1))).replace("\\", "/"));

        selectList.add(localMedia2);
        return selectList;
    }


    /**
     * Adds the two image views and their container, looked up after the base constructor has
     * filled the shared fields.
     */
    public class ViewHoler2 extends ViewHoler {
        public RelativeLayout rlImage;

        public ImageView ivImage1;
        public ImageView ivImage2;

        public ViewHoler2(View itemView) {
            super(itemView);

            rlImage = itemView.findViewById(R.id.rl_image);
            ivImage1 = itemView.findViewById(R.id.iv_image1);
            ivImage2 = itemView.findViewById(R.id.iv_image2);

        }
    }
}

/*
 * Binds one rank entry into a list row showing a cover image, the rank's name and up to three
 * preview rows for its first songs. The play button waits for the shared player's onInitComplete,
 * then makes the rank's songs current. Tapping the row opens RankDetailListActivity with the
 * rank's id, name and image as extras. The nested holder looks its views up once when it is
 * created, so each bind only sets values on them.
 */
package com.talbelix.music.rank;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talbelix.music.Module;
import com.talbelix.music.R;
import com.talbelix.music.data.bean.Music;
import com.talbelix.music.data.bean.Rank;
import com.talbelix.music.help.ImageLoadHelp;
import com.talbelix.music.play.SimpleMusicPlayCallback;
import com.talredor.simpleview.SelectableRoundedImageView;

import me.drakeet.multitype.ItemViewBinder;

public class MusicClassView extends ItemViewBinder<Rank, MusicClassView.MusicRankViewHolder> {

    @Override
    protected MusicRankViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        // The row is inflated without attaching it to the parent, because RecyclerView adds the
        // row itself.
        View root = inflater.inflate(R.layout.item_rank_class, parent, false);
        return new MusicRankViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(final MusicRankViewHolder holder, final Rank rank) {
        // The rank's own image is requested first. When the rank has songs, the first song's image
        // is requested into this same view further down.
        ImageLoadHelp.loadImage(rank.getDimg(), holder.ivRankClassImage);
        holder.ivPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Playing waits for the player's onInitComplete. The callback removes itself first
                // so that later init completions do not restart this rank, then makes the rank's
                // song list current starting at its first song.
                Module.getIns().getMusicPlay().addMusicPlayCallback(new SimpleMusicPlayCallback() {
                    @Override
                    public void onInitComplete() {
                        Module.getIns().getMusicPlay().removeMusicPlayCallback(this);
                        // an empty rank has nothing to play
                        if (rank.getSubs().size() > 0) {
                            Module.getIns().getMusicPlay().setCurrentMusics(rank.getSubs(), (Music) rank.getSubs().get(0));
                        }
                    }
                });
            }
        });
        // Rows are recycled, so every bind must set each preview row's visibility explicitly
        // rather than rely on the layout. Each block shows row n only when there are at least n
        // songs. With two songs, rows one and two are shown and the last else hides row three.
        // With no songs, all three rows are hidden.
        if (rank.getSubs().size() > 0) {
            holder.rlOne.setVisibility(View.VISIBLE);
            holder.tvRankOne.setText("1");
            // The preview text is the singer, a spaced dash, then the song name: singer "A" and
            // title "B" give "A — B".
            holder.tvRankOneValue.setText(((Music) rank.getSubs().get(0)).getSinger() + " — " + ((Music) rank.getSubs().get(0)).getMname());
            ImageLoadHelp.loadImage(((Music) rank.getSubs().get(0)).getMimg(), holder.ivRankClassImage);
        } else {
            holder.rlOne.setVisibility(View.GONE);
            holder.rlThree.setVisibility(View.GONE);
            holder.rlTwo.setVisibility(View.GONE);
        }
        if (rank.getSubs().size() > 1) {
            holder.rlTwo.setVisibility(View.VISIBLE);
            holder.tvRankTwo.setText("2");
            holder.tvRankTwoValue.setText(((Music) rank.getSubs().get(1)).getSinger() + " — " + ((Music) rank.getSubs().get(1)).getMname());
        } else {
            holder.rlTwo.setVisibility(View.GONE);
            holder.rlThree.setVisibility(View.GONE);
        }
        if (rank.getSubs().size() > 2) {
            holder.rlThree.setVisibility(View.VISIBLE);
            holder.tvRankThird.setText("3");
            holder.tvRankThirdValue.setText(((Music) rank.getSubs().get(2)).getSinger() + " — " + ((Music) rank.getSubs().get(2)).getMname());
        } else {
            holder.rlThree.setVisibility(View.GONE);
        }

        holder.tvRankClassName.setText(rank.getBname());

        // The listener captures this bind's rank, so rebinding a recycled holder replaces it with
        // the new rank's id, name and image.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(holder.itemView.getContext(), RankDetailListActivity.class);
                intent.putExtra(RankDetailListActivity.RANK_ID, rank.getId());
                intent.putExtra(RankDetailListActivity.RANK_NAME, rank.getBname());
                intent.putExtra(RankDetailListActivity.RANK_IMAGE, rank.getDimg());
                holder.itemView.getContext().startActivity(intent);
            }
        });
    }

    /**
     * Holds the cover image, the play button, the name text and three preview rows; each row has a
     * position label and a singer-and-title text.
     */
    public static class MusicRankViewHolder extends RecyclerView.ViewHolder {
        private SelectableRoundedImageView ivRankClassImage;
        private ImageView ivPlay;
        private TextView tvRankClassName;
        private RelativeLayout rlOne;
        private TextView tvRankOne;
        private TextView tvRankOneValue;
        private RelativeLayout rlTwo;
        private TextView tvRankTwo;
        private TextView tvRankTwoValue;
        private RelativeLayout rlThree;
        private TextView tvRankThird;
        private TextView tvRankThirdValue;

        public MusicRankViewHolder(View itemView) {
            super(itemView);
            initView(itemView);
        }

        private void initView(View itemView) {
            ivRankClassImage = itemView.findViewById(R.id.iv_rank_class_image);
            ivPlay = itemView.findViewById(R.id.iv_play);
            tvRankClassName = itemView.findViewById(R.id.tv_rank_class_name);
            rlOne = itemView.findViewById(R.id.rl_one);
            tvRankOne = itemView.findViewById(R.id.tv_rank_one);
            tvRankOneValue = itemView.findViewById(R.id.tv_rank_one_value);
            rlTwo = itemView.findViewById(R.id.rl_two);
            tvRankTwo = itemView.findViewById(R.id.tv_rank_two);
            tvRankTwoValue = itemView.findViewById(R.id.tv_rank_two_value);
            rlThree = itemView.findViewById(R.id.rl_three);
            tvRankThird = itemView.findViewById(R.id.tv_rank_third);
            tvRankThirdValue = itemView.findViewById(R.id.tv_rank_third_value);
        }
    }
}

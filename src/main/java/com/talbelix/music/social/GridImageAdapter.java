/*
 * Keeps the caller's LocalMedia list as its only data and derives the item count and the view
 * types from its size. This places the add cell just past the last picture. Every cell is built in
 * code as the same FrameLayout holding an image and a delete icon, and binding decides which role
 * the cell plays. A tap on the add cell goes to the listener given to the constructor, and taps on
 * pictures go to the optional OnItemClickListener. A delete removes the item from the list and
 * announces the change to the RecyclerView itself.
 */
package com.talbelix.music.social;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * The grid of pictures picked for a post, each with a delete button, and an "add" cell while
 * fewer than selectMax are picked.
 */
public class GridImageAdapter extends RecyclerView.Adapter<GridImageAdapter.ViewHolder> {
    /**
     * View types are chosen by position alone: only the index equal to the list's size is the add
     * cell.
     */
    private static final int TYPE_ADD = 1;
    private static final int TYPE_PICTURE = 2;

    public interface onAddPicClickListener {
        void onAddPicClick();
    }

    /**
     * A tap on a picture, and the deletion of one.
     */
    public interface OnItemClickListener extends com.luck.picture.lib.listener.OnItemClickListener {
        void onItemDelete();
    }

    private final Context context;
    private final onAddPicClickListener addPicClickListener;
    /**
     * setList replaces this with the caller's own list, which deletes then change in place;
     * getData hands back that same object.
     */
    private List<LocalMedia> list = new ArrayList<>();
    private int selectMax = 9;
    private OnItemClickListener onItemClickListener;

    public GridImageAdapter(Context context, onAddPicClickListener addPicClickListener) {
        this.context = context;
        this.addPicClickListener = addPicClickListener;
    }

    public void setSelectMax(int selectMax) {
        this.selectMax = selectMax;
    }

    public void setList(List<LocalMedia> list) {
        this.list = list;
    }

    public List<LocalMedia> getData() {
        return list;
    }

    /**
     * Positions outside the list are ignored, and nothing is announced to the RecyclerView here,
     * unlike the delete icon's handler.
     */
    public void remove(int position) {
        if (position >= 0 && position < list.size()) {
            list.remove(position);
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        // One extra cell for adding while below the limit: with selectMax 9, three pictures give 4
        // items and nine give 9.
        return list.size() < selectMax ? list.size() + 1 : list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // With a full list no position reaches list.size(), so every cell is a picture.
        return position == list.size() ? TYPE_ADD : TYPE_PICTURE;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Cells are a quarter of the parent's measured width high; before the parent is measured,
        // the height falls back to wrap content.
        int size = parent.getMeasuredWidth() > 0 ? parent.getMeasuredWidth() / 4 : ViewGroup.LayoutParams.WRAP_CONTENT;
        FrameLayout root = new FrameLayout(context);
        root.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size));
        ImageView image = new ImageView(context);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        root.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ImageView delete = new ImageView(context);
        // The delete icon is the cell's second child, laid over the image in the top-end corner;
        // add cells hide it rather than removing it.
        delete.setImageResource(android.R.drawable.ic_delete);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.gravity = android.view.Gravity.END | android.view.Gravity.TOP;
        root.addView(delete, lp);
        return new ViewHolder(root, image, delete);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_ADD) {
            holder.image.setImageResource(android.R.drawable.ic_input_add);
            holder.delete.setVisibility(View.INVISIBLE);
            holder.itemView.setOnClickListener(v -> addPicClickListener.onAddPicClick());
            return;
        }
        LocalMedia media = list.get(position);
        // A non-empty compressed path wins over the original path.
        String path = !TextUtils.isEmpty(media.getCompressPath()) ? media.getCompressPath() : media.getPath();
        Glide.with(context).load(path).centerCrop().into(holder.image);
        holder.delete.setVisibility(View.VISIBLE);
        holder.delete.setOnClickListener(v -> {
            // The position is read at tap time, since earlier deletions shift cells after this
            // holder was bound.
            int index = holder.getAdapterPosition();
            if (index != RecyclerView.NO_POSITION) {
                list.remove(index);
                notifyItemRemoved(index);
                // A full list showed no add cell; it comes back after the pictures.
                if (list.size() == selectMax - 1) {
                    // Example: with nine of nine, deleting index 0 leaves 8, so the add cell is
                    // announced at position 8.
                    notifyItemInserted(list.size());
                }
                // Cells from the removed index on are rebound so their positions and contents
                // match the shortened list.
                notifyItemRangeChanged(index, list.size());
                if (onItemClickListener != null) {
                    onItemClickListener.onItemDelete();
                }
            }
        });
        holder.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(v, holder.getAdapterPosition());
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView image;
        final ImageView delete;

        ViewHolder(View itemView, ImageView image, ImageView delete) {
            super(itemView);
            this.image = image;
            this.delete = delete;
        }
    }
}

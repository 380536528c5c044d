/*
 * Item binder that inflates the tp_video layout for Video items in a MultiTypeAdapter list;
 * binding leaves the inflated row unchanged, and a TPCallback can be stored through setCallback.
 */
package com.talbelix.music.social;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talbelix.music.R;

import me.drakeet.multitype.ItemViewBinder;

public class DynamicVideoView extends ItemViewBinder<Video, DynamicVideoView.ViewHoler> {
    TPCallback mItemCallback;

    @NonNull
    @Override
    protected ViewHoler onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.tp_video, parent, false);
        return new ViewHoler(root);
    }

    /**
     * Generic row callback that receives the view holder, the item and its adapter index.
     */
    public interface TPCallback<T extends RecyclerView.ViewHolder, V> {
        void callback(T holder, V v, int adapterIndex);
    }

    public void setCallback(TPCallback<ViewHoler, Video> mItemCallback) {
        this.mItemCallback = mItemCallback;
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHoler holder, @NonNull Video item) {

    }

    /**
     * Holds only the inflated root view.
     */
    public static class ViewHoler extends RecyclerView.ViewHolder {
        public ViewHoler(@NonNull View itemView) {
            super(itemView);
        }
    }
}

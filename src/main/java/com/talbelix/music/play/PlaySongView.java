/*
 * Supplies rows for Music items, each inflated from item_list_song, and holds a SongViewCallback
 * passed in through setCallback.
 */
package com.talbelix.music.play;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talbelix.music.R;
import com.talbelix.music.data.bean.Music;

import me.drakeet.multitype.ItemViewBinder;

public class PlaySongView extends ItemViewBinder<Music, PlaySongView.ViewHoler> {

    SongViewCallback songViewCallback;

    @Override

    protected ViewHoler onCreateViewHolder(@NonNull LayoutInflater inflater,  @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_list_song, parent, false);
        return new ViewHoler(root);
    }

    public void setCallback(SongViewCallback callback){
        this.songViewCallback=callback;
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHoler holder,  final Music music) {

    }



    /**
     * Holds only the inflated row view, with no child views looked up.
     */
    public static class ViewHoler extends RecyclerView.ViewHolder {

        public ViewHoler(@NonNull View itemView) {
            super(itemView);
        }
    }

    /**
     * Takes the Music of a row through clickItem; an instance is stored by setCallback.
     */
    public interface SongViewCallback {
        void clickItem(Music item);
    }
}

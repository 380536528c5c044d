/*
 * Shows songs in SongView rows that are built in code, so the base class gets layout id 0 and
 * onCreateDefViewHolder supplies the view instead. Each bind runs bindSong first and then the
 * optional applyView hook, and every tap goes through itemClick.
 */
package com.talbelix.music.view.common.adapter

import android.view.ViewGroup
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.talbelix.music.base.model.YjSong
import com.talbelix.music.play.BaseMusicActivity
import com.talbelix.music.play.playMusic
import com.talbelix.music.view.common.SongView

/**
 * Description: 歌曲列表适配器
 */
class SongAdapter(
    private val onItemClick: ((adapter: SongAdapter, position: Int) -> Unit)? = null,
    private val applyView: ((songView: SongView, song: YjSong) -> Unit)? = null,
) : BaseQuickAdapter<YjSong, BaseViewHolder>(0), LoadMoreModule {

    init {
        setOnItemClickListener { _, _, position ->
            itemClick(position)
        }
    }

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return BaseViewHolder(SongView(context))
    }

    override fun convert(holder: BaseViewHolder, item: YjSong) {
        (holder.itemView as SongView).run {
            bindSong(item)
            // Because this runs after bindSong, any change it makes to the view overrides the
            // default binding for that song.
            applyView?.invoke(this, item)
        }
    }

    /**
     * A supplied onItemClick takes precedence. Without one, a tap plays the song only when the
     * context is a BaseMusicActivity, and otherwise does nothing.
     */
    private fun itemClick(position: Int) {
        if (onItemClick != null) {
            onItemClick.invoke(this, position)
        } else if (context is BaseMusicActivity<*, *>) {
            (context as BaseMusicActivity<*, *>).playMusic(data[position])
        }
    }
}

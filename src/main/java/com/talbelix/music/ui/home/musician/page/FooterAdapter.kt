/*
 * Renders the footer row of a paged list from its append LoadState: a loading view, an end view,
 * or a fail view that calls retry when tapped. LoadStateAdapter asks displayLoadStateAsItem
 * whether the row exists, creates the holder from ViewLoadMoreBinding, and passes each new state
 * to bind. bind then decides which child views get visible() and which get gone().
 */
package com.talbelix.music.ui.home.musician.page

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.LoadState
import androidx.paging.LoadStateAdapter
import androidx.recyclerview.widget.RecyclerView
import com.talbelix.base.ext.click
import com.talbelix.base.ext.gone
import com.talbelix.base.ext.lllog
import com.talbelix.base.ext.visible
import com.talbelix.music.databinding.ViewLoadMoreBinding

class FooterAdapter(val retry: () -> Unit) : LoadStateAdapter<FooterAdapter.FooterViewHolder>() {

    /**
     * Besides Loading and Error, this also keeps the row for NotLoading with
     * endOfPaginationReached true, so the end view stays under the list after the last page;
     * NotLoading with false gives no row.
     */
    override fun displayLoadStateAsItem(loadState: LoadState): Boolean {
        return loadState is LoadState.Loading ||
                loadState is LoadState.Error
                || (loadState is LoadState.NotLoading && loadState.endOfPaginationReached)
    }

    override fun onBindViewHolder(holder: FooterViewHolder, loadState: LoadState) {
        holder.bind(loadState)
    }

    override fun onCreateViewHolder(parent: ViewGroup, loadState: LoadState): FooterViewHolder {
        val viewBinding =
            ViewLoadMoreBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return FooterViewHolder(viewBinding)
    }

    inner class FooterViewHolder(private val viewBinding: ViewLoadMoreBinding) :
        RecyclerView.ViewHolder(viewBinding.root) {

        fun bind(loadState: LoadState) {
            // Logs every state passed to bind.
            lllog("footer状态 = $loadState")
            if (loadState is LoadState.Loading){
                viewBinding.run {
                    root.visible()
                    loadMoreLoadEndView.gone()
                    loadMoreLoadCompleteView.gone()
                    loadMoreLoadingView.visible()
                    loadMoreLoadFailView.gone()
                }
            } else if (loadState is LoadState.NotLoading) {
                // At the end of pagination only loadMoreLoadEndView is set visible;
                // loadMoreLoadCompleteView is hidden in every branch.
                if (loadState.endOfPaginationReached) {
                    viewBinding.run {
                        root.visible()
                        loadMoreLoadEndView.visible()
                        loadMoreLoadCompleteView.gone()
                        loadMoreLoadingView.gone()
                        loadMoreLoadFailView.gone()
                    }
                } else {
                    // The root is hidden while more pages may still load.
                    viewBinding.run {
                        root.gone()
                    }
                }

            } else if (loadState is LoadState.Error) {
                viewBinding.run {
                    root.visible()
                    loadMoreLoadEndView.gone()
                    loadMoreLoadCompleteView.gone()
                    loadMoreLoadingView.gone()
                    loadMoreLoadFailView.visible()
                    // Tapping the whole row runs the retry lambda given to the constructor.
                    click(root) {
                        retry()
                    }
                }
            } else {
                viewBinding.run {
                    root.gone()
                }
            }
        }
    }
}

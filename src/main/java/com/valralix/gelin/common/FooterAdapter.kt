/*
 * Shows a single footer row under a paged list, driven by the paging library's append load state.
 * The adapter decides when the row exists, and the holder switches between the loading, failed and
 * end-of-list views. Tapping the row in the failed state calls the retry callback.
 */
package com.valralix.gelin.common

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.paging.LoadState
import androidx.paging.LoadStateAdapter
import androidx.recyclerview.widget.RecyclerView
import com.talbelix.base.databinding.ViewLoadMoreBinding
import com.talbelix.base.ext.click
import com.talbelix.base.ext.lllog

/**
 * retry is the callback run when the user taps the footer after a failed load.
 */
class FooterAdapter(val retry: () -> Unit) :
    LoadStateAdapter<FooterAdapter.FooterViewHolder>() {

    inner class FooterViewHolder(private val viewBinding: ViewLoadMoreBinding) :
        RecyclerView.ViewHolder(viewBinding.root) {


        /**
         * Every visible branch sets all four child views, so a recycled holder keeps no view from
         * an earlier state. The load-complete view stays hidden in every branch.
         */
        fun bind(loadState: LoadState) {
            lllog("footer状态 = $loadState")
            // 这里可以根据加载状态更新UI
            if (loadState is LoadState.Loading) {
                viewBinding.root.visibility = View.VISIBLE
                viewBinding.loadMoreLoadEndView.visibility = View.GONE
                viewBinding.loadMoreLoadCompleteView.visibility = View.GONE
                viewBinding.loadMoreLoadingView.visibility = View.VISIBLE
                viewBinding.loadMoreLoadFailView.visibility = View.GONE

            } else if (loadState is LoadState.NotLoading) {
                // Pagination has finished, so the end view shows. Any other idle state hides the
                // whole footer.
                if (loadState.endOfPaginationReached) {
                    // 已经加载所有数据
                    viewBinding.root.visibility = View.VISIBLE
                    viewBinding.loadMoreLoadEndView.visibility = View.VISIBLE
                    viewBinding.loadMoreLoadCompleteView.visibility = View.GONE
                    viewBinding.loadMoreLoadingView.visibility = View.GONE
                    viewBinding.loadMoreLoadFailView.visibility = View.GONE

                } else {
                    viewBinding.root.visibility = View.GONE
                }
            } else if (loadState is LoadState.Error) {
                viewBinding.root.visibility = View.VISIBLE
                viewBinding.loadMoreLoadEndView.visibility = View.GONE
                viewBinding.loadMoreLoadCompleteView.visibility = View.GONE
                viewBinding.loadMoreLoadingView.visibility = View.GONE
                viewBinding.loadMoreLoadFailView.visibility = View.VISIBLE
                // A new listener replaces the old one on each bind in the error state.
                viewBinding.root.click {
                    retry()
                }


            } else {
                viewBinding.root.visibility = View.GONE
            }
        }
    }

    /**
     * Adds the end-of-pagination state to Loading and Error, so the footer row stays after the
     * last page. An idle state before the end removes the row.
     */
    override fun displayLoadStateAsItem(loadState: LoadState): Boolean {
        return loadState is LoadState.Loading || loadState is LoadState.Error||
                loadState is LoadState.NotLoading && loadState.endOfPaginationReached
    }

    override fun onBindViewHolder(holder: FooterViewHolder, loadState: LoadState) {
        holder.bind(loadState)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        loadState: LoadState
    ): FooterViewHolder {
        // attachToParent is false because RecyclerView adds the view itself.
        val viewBinding = ViewLoadMoreBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return FooterViewHolder(viewBinding)
    }
}

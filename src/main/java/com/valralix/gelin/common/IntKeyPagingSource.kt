package com.valralix.gelin.common

import androidx.paging.PagingSource
import androidx.paging.PagingState

/**
 * Paging source over a page-numbered list api: the key is the count of items already loaded, and
 * [loader] gets the 1-based page number for the requested load size, so a first load of 20 is page
 * 1 and the next load of 10 is page 3.
 */
class IntKeyPagingSource<T : Any>(
    private val loader: suspend (index: Int, size: Int) -> List<T>
) : PagingSource<Int, T>() {

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, T> {
        val offset = params.key ?: 0
        val size = params.loadSize
        return try {
            // Integer division: offset 20 with size 10 asks for page 3, and the first load (offset
            // 0) asks for page 1.
            val data = loader(offset / size + 1, size)
            LoadResult.Page(
                data = data,
                prevKey = null,
                nextKey = if (data.size < size) null else offset + data.size
            )
        } catch (e: Exception) {
            LoadResult.Error(e)
        }
    }

    /**
     * No refresh key, so a refresh starts again from offset 0.
     */
    override fun getRefreshKey(state: PagingState<Int, T>): Int? = null
}

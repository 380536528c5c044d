/*
 * Lets a page report the total for its tab index back to its host.
 */
package com.talbelix.music.ui.mine.publish.detail

interface FragmentDataLoadListener {

    fun onTotalCount(tabIndex: Int, total: Int)
}

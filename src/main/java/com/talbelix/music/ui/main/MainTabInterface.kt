/*
 * Callback a host activity implements to learn which tab fragment resumed.
 */
package com.talbelix.music.ui.main

import androidx.fragment.app.Fragment

interface MainTabInterface {
    /**
     * 给activity用的
     */
    fun fragmentShow(fragment: Fragment)
}

/*
 * Holds the register type and turns one raw owner list into two header-sectioned lists for
 * display. requestCopyrightOwners fills the private source after a short delay. Both derived
 * LiveData recompute from that source, grouping users by the first letter of their name's pinyin.
 */
package com.talbelix.music.ui.mine.copyright.register

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import com.talbelix.base.common.BaseViewModel
import com.talbelix.music.base.model.Section
import com.talbelix.music.base.model.User
import com.talbelix.music.fakeUsers
import com.talbelix.music.ui.home.tab.recommend.model.Singer
import com.talbelix.music.util.getPinyin
import kotlinx.coroutines.delay

class CopyrightRegisterViewModel : BaseViewModel() {

    var registerType = 0

    /**
     * registerType must be 0, 1 or 2; any other value makes this getter throw an index exception.
     */
    val registerTitle get() = arrayOf("歌曲版权注册", "词版权注册", "曲版权注册")[registerType]

    private val copyrightOwnersLivedata = MutableLiveData<List<User>>()

    // Sorted by pinyin, with a header per first pinyin letter ('#' for anything else)
    val ownUserSectionsLiveData: LiveData<List<Section<User>>> = copyrightOwnersLivedata.map { list ->
        val sections = mutableListOf<Section<User>>()
        // Tracks headers already emitted, so each letter's header is added once, just before its
        // first user. For example, users with pinyin an and bai become header, user, header, user.
        val tempSections = mutableListOf<String>()
        list.sortedBy { it.name.getPinyin() }.forEach {
            // first() throws on an empty name. A null pinyin or a non-letter first pinyin
            // character gives '#'.
            val firstLetter = it.name.first().getPinyin()?.first()
                .takeIf { c -> c?.isLetter() == true }?.toString() ?: "#"
            if (tempSections.contains(firstLetter).not()) {
                tempSections.add(firstLetter.toString())
                sections.add(Section(firstLetter))
            }
            sections.add(Section(it))
        }
        sections
    }

    val singerSectionsLiveData: LiveData<List<Section<Singer>>> = copyrightOwnersLivedata.map { list ->
        val sections = mutableListOf<Section<Singer>>()
        val tempSections = mutableListOf<String>()
        list.sortedBy { it.name.getPinyin() }.forEach {
            val firstLetter = it.name.first().getPinyin()?.first()
                .takeIf { c -> c?.isLetter() == true }?.toString() ?: "#"
            if (tempSections.contains(firstLetter).not()) {
                tempSections.add(firstLetter.toString())
                sections.add(Section(firstLetter))
            }
            // Same grouping as above, but each user is copied into a Singer built from its id,
            // name and cover.
            sections.add(Section(Singer(it.id, it.name, it.cover)))
        }
        sections
    }


    fun requestCopyrightOwners() {
        launch {
            // Fixed 300 ms wait before the fake users are published. Every call publishes a new
            // list, which rebuilds both section lists.
            delay(300)
            copyrightOwnersLivedata.value = fakeUsers()
        }
    }
}

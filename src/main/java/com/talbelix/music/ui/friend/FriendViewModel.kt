/*
 * Fetches the address book through Retrofit and reshapes it for a sectioned list.
 * requestAddressBook stores the raw users in private LiveData. The public LiveData is mapped from
 * it, so each new user list is re-sorted and regrouped into header and user rows before observers
 * see it.
 */
package com.talbelix.music.ui.friend

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import com.talbelix.base.common.BaseViewModel
import com.talbelix.base.ext.requireNotNull
import com.talbelix.base.net.ApiException
import com.talbelix.music.base.model.Section
import com.talbelix.music.base.model.YjAddressBook
import com.talbelix.music.net.HttpClient
import com.talbelix.music.net.api.UserApi
import com.talbelix.music.util.getPinyin

class FriendViewModel : BaseViewModel() {
    private val addressUsersLivedata = MutableLiveData<List<YjAddressBook>>()
    val addressUserSectionsLiveData: LiveData<List<Section<YjAddressBook>>> =
        addressUsersLivedata.map { users ->
            val sections = ArrayList<Section<YjAddressBook>>()
            // Records emitted headers so each one gets a single header row placed before its first
            // user: sorted users a1, a2, b1 yield header a, a1, a2, header b, b1.
            val sectionTitles = ArrayList<String>()
            // Sorted by pinyin, grouped under the first letter; non-letters go under "#"
            users.sortedBy { it.name.getPinyin() }.forEach {
                val firstLetter = it.name.first().getPinyin()?.first()
                val header = if(firstLetter == null || !firstLetter.isLetter()){
                    "#"
                }else{
                    firstLetter.toString()
                }
                if (!sectionTitles.contains(header)) {
                    sectionTitles.add(header)
                    sections.add(Section(header))
                }
                sections.add(Section(it))
            }
            return@map sections
        }


    fun requestAddressBook(){
        launch({
            val result = HttpClient.retrofit.create(UserApi::class.java).getAddressBookList()
            if (result.isFail()) {
                throw ApiException(result)
            }
            // setValue is used here, so this block has to run on the main thread.
            addressUsersLivedata.value = result.data.requireNotNull()
        })
    }
}

/*
 * Exposes the musician paging stream from SingerRepo, cached in viewModelScope. Collectors that
 * come back after a configuration change reuse the pages already loaded instead of restarting from
 * the first page.
 */
package com.talbelix.music.ui.home.musician.page

import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.talbelix.base.common.BaseViewModel
import com.talbelix.music.base.model.YjSinger
import com.talbelix.music.base.repo.SingerRepo
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class MusicianPagerViewModel @Inject constructor() : BaseViewModel() {
    val musicianListFlow: Flow<PagingData<YjSinger>> =
        SingerRepo.getMusicianPageList().cachedIn(viewModelScope)
}

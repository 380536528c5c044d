package com.talbelix.music.ui.mine.copyright.list

import androidx.lifecycle.MutableLiveData
import com.talbelix.base.common.BaseViewModel
import com.talbelix.music.copyrightList

class CopyrightViewModel : BaseViewModel() {

    /** 申请版权状态
     *   0-版权申请通过
     * **/
    var state = 0

    //列表类型
    var type = 0

    //数据源
    val copyrightListLiveData = MutableLiveData<List<Copyright>>()

    fun requestData() {
        launch {
            copyrightListLiveData.value = copyrightList
        }
    }

}

/*
 * Loads the user's music coin transaction history page by page for a chosen category and date, and
 * attaches an expense/income summary string to each month that a page touches.
 * requestMyMusicCoinClassify fetches the category list once and puts an all-types entry with an
 * empty id at the front. requestData reads currentType, currentDate and currentPage, which callers
 * set before each call. monthSummaryMap is shared across pages, keyed by month string, and cleared
 * only when the category id changes. Results reach observers through the two LiveData fields.
 */
package com.talbelix.music.ui.mine.musicCoin

import androidx.lifecycle.MutableLiveData
import com.talbelix.base.common.BaseViewModel
import com.talbelix.base.ext.notNull
import com.talbelix.base.ext.requireNotNull
import com.talbelix.base.net.ApiException
import com.talbelix.base.util.format
import com.talbelix.base.util.parseDateAuto
import com.talbelix.music.base.model.YjMusicCoinClassify
import com.talbelix.music.base.model.YjMusicCoinDetail
import com.talbelix.music.net.HttpClient
import com.talbelix.music.net.api.MineApi

class MyMusicCoinViewModel : BaseViewModel() {
    /** 我的金币分类 */
    val musicCoinClassifyLiveData = MutableLiveData<List<YjMusicCoinClassify>>()
    var currentType: YjMusicCoinClassify? = null // 当前分类
    var currentPage = 1
    var currentDate = "" // 当前日期，默认:空字符串
    /**
     * Maps a month key to its summary text and is kept across pages, so a month that already has a
     * summary is not queried again.
     */
    val monthSummaryMap = mutableMapOf<String, String>()
    private var summaryTypeId: String? = null // 汇总缓存所属的分类编号
    val musicCoinDetailLiveData = MutableLiveData<YjMusicCoinDetail>()

    /** 获取我的金币列表 */
    fun requestData() {
        // The loading dialog is shown only when the first page is requested, so later pages load
        // without it.
        launch({
            val type = currentType?.id.notNull // 当前分类编号
            if (summaryTypeId != type) {
                monthSummaryMap.clear()
                summaryTypeId = type
            }
            val detailResult =
                HttpClient.retrofit.create(MineApi::class.java)
                    .getMyMusicCoinDetail(currentDate, type, currentPage)
            if (detailResult.isFail()) throw ApiException(detailResult)
            val yjMusicCoinDetail = detailResult.data.requireNotNull()
            // 为列表中出现的每个月份查询一次收支汇总
            for (item in yjMusicCoinDetail.list) {
                // A null item date gives a null month, and the check below skips it.
                val monthStr = item.date?.parseDateAuto()?.format("yyyy-MM")
                // Each month is queried once per category type. Cached summaries are cleared
                // when the type changes, so totals always match the current type.
                if (!monthStr.isNullOrBlank() && !monthSummaryMap.contains(monthStr)) {
                    val monthResult =
                        HttpClient.retrofit.create(MineApi::class.java)
                            .getMyMusicCoinDetail(monthStr, type, 1)
                    if (monthResult.isFail()) throw ApiException(monthResult)
                    val yjMusicCoinDetail1 = monthResult.data.requireNotNull()

                    monthSummaryMap[monthStr] =
                            "支出：${yjMusicCoinDetail1.expend}个" +
                            "  收入：${yjMusicCoinDetail1.income}个"
                }
            }

            // When a date filter is set, the selected month gets an entry even if the page lists
            // none of its items.
            if (currentDate.isNotEmpty() && !monthSummaryMap.containsKey(currentDate)) {
                val currentMonthResult =
                    HttpClient.retrofit.create(MineApi::class.java)
                        .getMyMusicCoinDetail(currentDate, type, 1)
                if (currentMonthResult.isFail()) throw ApiException(currentMonthResult)
                val yjMusicCoinDetail1 = currentMonthResult.data.requireNotNull()

                monthSummaryMap[currentDate] =
                        "支出：${yjMusicCoinDetail1.expend}个" +
                        "  收入：${yjMusicCoinDetail1.income}个"
            }

            // The page is published only after every summary is stored, so observers reading
            // monthSummaryMap find totals for each month on the page.
            musicCoinDetailLiveData.value = yjMusicCoinDetail
        }, isShowLoadingDialog = currentPage == 1)
    }

    /** 获取我的金币分类 */
    fun requestMyMusicCoinClassify() {
        launch({
            // Cached categories are set again instead of being fetched, so observers are notified
            // without a network request.
            if (musicCoinClassifyLiveData.value != null) {
                musicCoinClassifyLiveData.value = musicCoinClassifyLiveData.value
                return@launch
            }

            val classifyResult =
                HttpClient.retrofit.create(MineApi::class.java)
                    .getMyMusicCoinClassify()
            if (classifyResult.isFail()) throw ApiException(classifyResult)
            val yjMusicCoinClassify = classifyResult.data.requireNotNull()

            // The empty id of the first entry is what requestData sends as the type for the
            // all-types choice.
            musicCoinClassifyLiveData.value =
                arrayListOf(
                    YjMusicCoinClassify("", "全部类型")
                ).also { it.addAll(yjMusicCoinClassify) }
        }, isShowLoadingDialog = musicCoinClassifyLiveData.value == null)
    }
}

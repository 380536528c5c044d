/*
 * Backs a lottery screen: it fetches the remaining draw count, the prize list, the server-chosen
 * draw result and a paged prize history, and publishes each into its own LiveData. It also submits
 * the receiving details for a won prize. Every request runs through BaseViewModel.launch, creates
 * a MoneyApi from HttpClient and throws ApiException when the response reports failure. Each
 * completed draw then refreshes the remaining count.
 */
package com.talbelix.music.ui.mine.lottery

import androidx.lifecycle.MutableLiveData
import com.bumptech.glide.Glide
import com.talbelix.base.common.BaseViewModel
import com.talbelix.base.common.DApp
import com.talbelix.base.ext.llloge
import com.talbelix.base.ext.requireNotNull
import com.talbelix.base.net.ApiException
import com.talbelix.music.base.model.YjRandomReward
import com.talbelix.music.base.model.YjRewardList
import com.talbelix.music.net.HttpClient
import com.talbelix.music.net.api.MoneyApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RewardViewModel : BaseViewModel() {
    val rewardRemainCountLiveData = MutableLiveData<Int>()
    val rewardListLiveData = MutableLiveData<List<YjRandomReward>>()
    val rewardIndexLiveData = MutableLiveData<Int>()
    /**
     * Holds the draw outcome; its logId is the value submitAddress later sends with the receiving
     * details.
     */
    val rewardRuleIdLiveData = MutableLiveData<ChoujiangResult>()
    val myRewardListLiveData = MutableLiveData<List<YjRewardList>>()

    fun getRewardRemainCount() {
        launch({
            rewardRemainCountLiveData.value =
                HttpClient.retrofit.create(MoneyApi::class.java).getRewardRemainCount()
                    .also { if (it.isFail()) throw ApiException(it) }.data.requireNotNull()
        })
    }

    fun requestRewardList() {
        launch({
            val list = HttpClient.retrofit.create(MoneyApi::class.java).getRandomRewards()
                .also { if (it.isFail()) throw ApiException(it) }.data.requireNotNull()
            // Preload each prize image as a bitmap off the main thread
            list.map {
                // Each image is fetched with a blocking submit().get() on the IO dispatcher, and
                // map waits for each one, so the images load one after another.
                withContext(Dispatchers.IO) {
                    // A failed image leaves that prize's bitmap null and is reported through
                    // errorLiveData on the main thread, while the rest of the list still loads.
                    runCatching { Glide.with(DApp.appContext).asBitmap().load(it.cimg).submit().get() }.onFailure { err ->
                        withContext(Dispatchers.Main) { errorLiveData.value = err }
                        llloge("加载图片失败：${err}")
                    }.getOrNull().let { bmp ->
                        it.bitmap = bmp
                    }
                }
            }
            rewardListLiveData.value = list.map { it }
        })
    }

    /** @deprecated 作废，抽奖结果后台返回 */
    @Deprecated("作废，抽奖结果后台返回")
    fun randomReward() {
        launch({
            // Requires requestRewardList to have filled the prize list first; otherwise this fails
            // with the given message.
            val rewardList = rewardListLiveData.value.requireNotNull { "获取奖品失败" }
            val weights = rewardList.map { it.jilv }
            val sum = weights.sum()
            // Cumulative probability boundaries for each prize
            val probs = ArrayList<Double>()
            var acc = 0.0
            weights.forEach {
                acc += it
                probs.add(acc / sum)
            }
            // For example, weights 1 and 3 give boundaries 0.25 and 1.0. A random value of 0.4
            // sorts between them at index 1, so the second prize is chosen, while 0.1 lands at
            // index 0.
            val random = Math.random()
            probs.add(random)
            probs.sort()
            val index = probs.indexOf(random)

            HttpClient.retrofit.create(MoneyApi::class.java).rewardSubmitResult(rewardList[index].id)
                .also { if (it.isFail()) throw ApiException(it) }
            rewardIndexLiveData.value = index
            // Refreshes the count because a submitted draw uses up one chance.
            getRewardRemainCount()
        })
    }

    fun getRewardResult() {
        launch({
            val data =
                HttpClient.retrofit.create(MoneyApi::class.java).getRewardResult()
                    .also { if (it.isFail()) throw ApiException(it) }.data.requireNotNull()
            rewardRuleIdLiveData.value = data
            getRewardRemainCount()
        })
    }

    /**
     * Callers set the page before calling; only page 1 shows the loading indicator.
     */
    var myRewardListPage = 1
    fun getMyRewardList() {
        launch({
            myRewardListLiveData.value =
                HttpClient.retrofit.create(MoneyApi::class.java).getChoujiangHistory(myRewardListPage)
                    .also { if (it.isFail()) throw ApiException(it) }.data.requireNotNull()
        }, isShowLoading = myRewardListPage == 1)
    }

    fun submitAddress(logId: Int, reward: YjRandomReward, name: String, phone: String, address: String, onSuccess: () -> Unit) {
        launch({
            HttpClient.retrofit.create(MoneyApi::class.java).rewardInputReceivingInfo(logId, name, phone, address)
                .also { if (it.isFail()) throw ApiException(it) }
            // Runs only when the request did not throw, so callers see success only after the
            // server accepts the details.
            onSuccess()
        })
    }

    data class ChoujiangResult(val ruleId: Int, val logId: Int)
}

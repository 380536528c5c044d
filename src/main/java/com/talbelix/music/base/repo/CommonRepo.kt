/*
 * Wraps backend calls for comment likes, certificate types, fee prices, a theme config flag and
 * share counts. Each call creates its Retrofit service from the shared HttpClient.retrofit, and no
 * state is kept between calls. The like, unlike and share-count calls swallow failures, and the
 * theme query falls back to 0. Certificate and fee queries let exceptions reach the caller.
 */
package com.talbelix.music.base.repo

import com.talbelix.base.ext.format
import com.talbelix.base.ext.llloge
import com.talbelix.base.ext.requireNotNull
import com.talbelix.music.base.model.YjCertificateType
import com.talbelix.music.net.HttpClient
import com.talbelix.music.net.api.CommonApi
import com.talbelix.music.net.api.MoneyApi
import java.math.BigDecimal

object CommonRepo {

    /**
     * Sends likeOrHistory with the fixed arguments 6 and 1. Any Throwable from the chain is logged
     * and not rethrown, so callers get no signal that it failed.
     */
    suspend fun commentLike(commentId: Int) {
        try {
            HttpClient.retrofit.create(CommonApi::class.java)
                .likeOrHistory(commentId, 6, 1)
                .vErr()
        } catch (e: Throwable) {
            format(e) llloge "接口异常"
        }
    }

    /**
     * Undoes commentLike through removeLikeOrHistory with the same fixed arguments 6 and 1, and
     * handles errors the same way.
     */
    suspend fun cancelCommentLike(commentId: Int) {
        try {
            HttpClient.retrofit.create(CommonApi::class.java)
                .removeLikeOrHistory(commentId, 6, 1)
                .vErr()
        } catch (e: Throwable) {
            format(e) llloge "接口异常"
        }
    }

    /**
     * Has no try/catch, so request errors and whatever vErr or requireNotNull raise go to the
     * caller.
     */
    suspend fun getCertificateTypes(): List<YjCertificateType> {
        return HttpClient.retrofit.create(CommonApi::class.java)
            .getCertificateTypes()
            .vErr()
            .data.requireNotNull()
    }

    //-------------------- 会员资费 --------------------------
    suspend fun queryPersonMemberFee(): BigDecimal {
        // The four fee queries differ only in the code passed to queryPrice (1, 2, 3 or 4), and
        // errors propagate.
        val productPrice = HttpClient.retrofit.create(MoneyApi::class.java)
            .queryPrice(1)
            .vErr()
            .data.requireNotNull()
            .productPrice
        return BigDecimal(productPrice)
    }

    suspend fun queryCompanyMemberFee(): BigDecimal {
        val productPrice = HttpClient.retrofit.create(MoneyApi::class.java)
            .queryPrice(2)
            .vErr()
            .data.requireNotNull()
            .productPrice
        return BigDecimal(productPrice)
    }

    suspend fun queryRewardFee(): BigDecimal {
        val productPrice = HttpClient.retrofit.create(MoneyApi::class.java)
            .queryPrice(3)
            .vErr()
            .data.requireNotNull()
            .productPrice
        return BigDecimal(productPrice)
    }

    suspend fun queryMakeKtvFee(): BigDecimal {
        val productPrice = HttpClient.retrofit.create(MoneyApi::class.java)
            .queryPrice(4)
            .vErr()
            .data.requireNotNull()
            .productPrice
        return BigDecimal(productPrice)
    }


    //-------------------- 黑色主题 --------------------------
    suspend fun isOpenBlackTheme(): Int {
        // Any failure gives 0, as does a value that is not an integer. For example "1" gives 1,
        // "true" gives 0, and null data becomes "null", which gives 0.
        return kotlin.runCatching {
            HttpClient.retrofit.create(CommonApi::class.java)
                .queryAppConfig("app.index.topcolor.isblack")
                .vErr()
                .data.toString()
        }.getOrNull()?.toIntOrNull() ?: 0
    }

    //-------------------- 计数 --------------------------
    suspend fun addShareCount(resourceId: Int, type: Int, fxType: Int) {
        // The runCatching result is discarded, and the response is not passed through vErr, so any
        // failure is silently ignored.
        runCatching {
            HttpClient.retrofit.create(CommonApi::class.java)
                .addShareCount(resourceId, type, fxType)
        }
    }
}

/*
 * Fetches singer and musician data through Retrofit services created anew on each call. Each call
 * checks the response and throws ApiException when it reports failure, then unwraps the data with
 * requireNotNull. Musicians can be fetched one page at a time or as a Paging flow that loads pages
 * on demand.
 */
package com.talbelix.music.base.repo

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import com.valralix.gelin.common.IntKeyPagingSource
import com.talbelix.base.ext.requireNotNull
import com.talbelix.base.net.ApiException
import com.talbelix.music.base.model.YjSinger
import com.talbelix.music.base.model.YjSingerType
import com.talbelix.music.net.HttpClient
import com.talbelix.music.net.api.MoneyApi
import com.talbelix.music.net.api.SingerApi
import kotlinx.coroutines.flow.Flow

object SingerRepo {

    /**
     * Has no paging parameters, so it returns the whole list in one response.
     */
    suspend fun getSingerTypes():List<YjSingerType>{
        val result = HttpClient.retrofit.create(SingerApi::class.java).getSingerTypes()
        if (result.isFail()) throw ApiException(result)
        return result.data.requireNotNull()
    }

    suspend fun getSingerList(type:Int,page:Int):List<YjSinger>{
        val api = HttpClient.retrofit.create(SingerApi::class.java)
        // type 0 loads singers of every type
        val result = if (type == 0){
            api.getSingerListAll(page)
        }else{
            api.getSingerList(type, page)
        }
        if (result.isFail()) throw ApiException(result)
        return result.data.requireNotNull()
    }

    suspend fun getMusicianList(page: Int): List<YjSinger> {
        // The page size is fixed at 10, the same as the pageSize used by the paged flow below.
        val result = HttpClient.retrofit.create(SingerApi::class.java).getMusicianList(page, 10)
        if (result.isFail()) throw ApiException(result)
        return result.data.requireNotNull()
    }

    fun getMusicianPageList(): Flow<PagingData<YjSinger>> {
        return Pager(
            config = PagingConfig(pageSize = 10, enablePlaceholders = false, initialLoadSize = 20),
            pagingSourceFactory = {
                IntKeyPagingSource() { index, size ->
                    val result = HttpClient.retrofit.create(SingerApi::class.java)
                        .getMusicianList(index, size)
                    if (result.isFail()) throw ApiException(result)
                    result.data.requireNotNull()
                }
            }
        ).flow
    }

    suspend fun singerHelp(singerId:Int,goodId:Int){
        // On success nothing is returned, so callers learn only of failure, through ApiException.
        val result = HttpClient.retrofit.create(MoneyApi::class.java).doZhuli(singerId,2,goodId)
        if (result.isFail()) throw ApiException(result)
    }

}

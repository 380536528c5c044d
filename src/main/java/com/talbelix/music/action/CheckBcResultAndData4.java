/*
 * Unwraps a Single of BCResult into its data payload. Code -1 gets its own handling: it becomes an
 * ErrorHintException with code -1 and a fixed message instead of the server's msg. A null result
 * or null data on code 200 fails with ErrorHintException. Every other code fails with
 * WithCommandException(code, msg).
 */
package com.talbelix.music.action;

import com.talbelix.music.action.exception.ErrorHintException;
import com.talbelix.music.action.exception.WithCommandException;
import com.talbelix.music.data.net.response.BCResult;

import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.SingleTransformer;
import io.reactivex.functions.Function;

public class CheckBcResultAndData4<T> implements SingleTransformer<BCResult<T>, T> {

    @Override
    public SingleSource<T> apply(Single<BCResult<T>> upstream) {
        // Returning error Singles from flatMap delivers every failure through onError.
        return upstream.flatMap(new Function<BCResult<T>, SingleSource<? extends T>>() {
            @Override
            public SingleSource<? extends T> apply(BCResult<T> tbcresult) throws Exception {
                if (tbcresult == null) {
                    return Single.error(new ErrorHintException(ErrorHintException.RESULT_NULL_EXCEPTION, "result数据异常", null));
                }
                // Code 200 is tested first, so the -1 branch and the fallback are reached only for
                // non-success codes.
                if (tbcresult.code == 200) {
                    if (tbcresult.data == null) {
                        return Single.error(new ErrorHintException(ErrorHintException.RESULT_DATA_NULL_EXCEPTION, "data数据异常", null));
                    }
                    return Single.just(tbcresult.data);
                }
                else if(tbcresult.code==-1){
                    return Single.error(new ErrorHintException(-1, "此音乐人姓名已被注册", null));
                }
                else
                    return Single.error(new WithCommandException(tbcresult.code, tbcresult.msg));
            }
        });

    }
}

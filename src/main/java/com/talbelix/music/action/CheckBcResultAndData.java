/*
 * Unwraps a Single of BCResult into its date payload, for use as a SingleTransformer. A null
 * result, or code 200 with a null date, becomes an ErrorHintException error. Any other code
 * becomes a WithCommandException carrying the result's code and msg. Only code 200 with a non-null
 * date emits a value.
 */
package com.talbelix.music.action;

import com.talbelix.music.action.exception.ErrorHintException;
import com.talbelix.music.action.exception.WithCommandException;
import com.talbelix.music.data.net.response.BCResult;

import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.SingleTransformer;
import io.reactivex.functions.Function;

public class CheckBcResultAndData<T> implements SingleTransformer<BCResult<T>, T> {

    @Override
    public SingleSource<T> apply(Single<BCResult<T>> upstream) {
        // flatMap lets each branch return either a value or an error Single, so every failure
        // reaches the downstream onError instead of being thrown.
        return upstream.flatMap(new Function<BCResult<T>, SingleSource<? extends T>>() {
            @Override
            public SingleSource<? extends T> apply(BCResult<T> tbcresult) throws Exception {
                if (tbcresult == null) {
                    return Single.error(new ErrorHintException(ErrorHintException.RESULT_NULL_EXCEPTION, "result数据异常", null));
                }
                // 200 is the only accepted code; for example code 500 skips the payload check and
                // ends as WithCommandException(500, msg).
                if (tbcresult.code == 200) {
                    if (tbcresult.date == null) {
                        return Single.error(new ErrorHintException(ErrorHintException.RESULT_DATA_NULL_EXCEPTION, "data数据异常", null));
                    }
                    return Single.just(tbcresult.date);
                } else
                    return Single.error(new WithCommandException(tbcresult.code, tbcresult.msg));
            }
        });

    }
}

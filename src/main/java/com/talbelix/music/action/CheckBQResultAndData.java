/*
 * Turns a service response wrapper into its payload. A code of 200 with data emits the data, and
 * anything else becomes an error, so downstream code sees only the payload.
 */
package com.talbelix.music.action;

import com.talbelix.music.action.exception.ErrorHintException;
import com.talbelix.music.action.exception.WithCommandException;
import com.talbelix.music.data.net.response.BCResult;

import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.SingleTransformer;
import io.reactivex.functions.Function;

/**
 * @名称: CheckBQResultAndData
 * @描述: 检查结果和处理
 **/
public class CheckBQResultAndData<T> implements SingleTransformer<BCResult<T>, T> {
    @Override
    public SingleSource<T> apply(Single<BCResult<T>> upstream) {
        return upstream.flatMap(new Function<BCResult<T>, SingleSource<? extends T>>() {
            @Override
            public SingleSource<? extends T> apply(BCResult<T> commandResult) throws Exception {
                // A null wrapper and a 200 with null data get distinct error codes. Any other code
                // carries the service's code and message in a WithCommandException.
                if (commandResult == null) {
                    return Single.error(new ErrorHintException(ErrorHintException.RESULT_NULL_EXCEPTION, "result数据异常", null));
                }
                if (commandResult.code == 200) {
                    if (commandResult.data == null) {
                        return Single.error(new ErrorHintException(ErrorHintException.RESULT_DATA_NULL_EXCEPTION, "data数据异常", null));
                    }
                    return Single.just(commandResult.data);
                }
                return Single.error(new WithCommandException(commandResult.code, commandResult.msg));
            }
        });
    }
}

/*
 * Checks a response wrapper without unwrapping it. A 200 code passes the whole wrapper on, even
 * with null data, and any other code fails with the service's code and message.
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
 * @名称: CheckBcResult
 * @描述: 检查BCResult
 **/
public class CheckBcResult<T> implements SingleTransformer<BCResult<T>, BCResult<T>> {
    @Override
    public SingleSource<BCResult<T>> apply(Single<BCResult<T>> upstream) {
        return upstream.flatMap(new Function<BCResult<T>, SingleSource<? extends BCResult<T>>>() {
            @Override
            public SingleSource<? extends BCResult<T>> apply(BCResult<T> commandResult) throws Exception {
                if (commandResult == null) {
                    return Single.error(new ErrorHintException(ErrorHintException.RESULT_NULL_EXCEPTION, "数据异常", null));
                }
                // Unlike CheckBQResultAndData, this does not check data, so callers that need the
                // payload must handle a null data field themselves.
                if (commandResult.code == 200) {
                    return Single.just(commandResult);
                }
                return Single.error(new WithCommandException(commandResult.code, commandResult.msg));
            }
        });
    }
}

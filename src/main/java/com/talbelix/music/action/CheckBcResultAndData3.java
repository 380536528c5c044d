/*
 * Unwraps a Single of ResExtra into its extra field rather than a data field. A null response, or
 * code 200 with a null extra, fails with ErrorHintException. Any other code fails with
 * WithCommandException holding the response's code and msg. Only code 200 with a non-null extra
 * emits a value.
 */
package com.talbelix.music.action;

import com.talbelix.music.action.exception.ErrorHintException;
import com.talbelix.music.action.exception.WithCommandException;
import com.talbelix.music.data.net.response.ResExtra;

import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.SingleTransformer;
import io.reactivex.functions.Function;

public class CheckBcResultAndData3<T> implements SingleTransformer<ResExtra<T>, T> {

    @Override
    public SingleSource<T> apply(Single<ResExtra<T>> upstream) {
        // flatMap turns each check into either Single.just or Single.error, so callers see one
        // value or one error.
        return upstream.flatMap(new Function<ResExtra<T>, SingleSource<? extends T>>() {
            @Override
            public SingleSource<? extends T> apply(ResExtra<T> resExtra) throws Exception {
                if (resExtra == null) {
                    return Single.error(new ErrorHintException(ErrorHintException.RESULT_NULL_EXCEPTION, "result数据异常", null));
                }
                // The payload is checked only after code 200; for example code 404 with a non-null
                // extra still ends in WithCommandException(404, msg).
                if (resExtra.code == 200) {
                    if (resExtra.extra == null) {
                        return Single.error(new ErrorHintException(ErrorHintException.RESULT_DATA_NULL_EXCEPTION, "extra数据异常", null));
                    }
                    return Single.just(resExtra.extra);
                } else
                    return Single.error(new WithCommandException(resExtra.code, resExtra.msg));
            }
        });

    }
}

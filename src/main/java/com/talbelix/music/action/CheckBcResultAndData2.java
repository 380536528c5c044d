package com.talbelix.music.action;

import com.talbelix.music.action.exception.ErrorHintException;
import com.talbelix.music.action.exception.WithCommandException;
import com.talbelix.music.data.net.response.BCResult;

import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.SingleTransformer;
import io.reactivex.functions.Function;

public class CheckBcResultAndData2<T> implements SingleTransformer<BCResult<T>, T> {

    @Override
    public SingleSource<T> apply(Single<BCResult<T>> upstream) {
        // Each branch returns a Single, so errors travel downstream as onError signals rather than
        // exceptions.
        return upstream.flatMap(new Function<BCResult<T>, SingleSource<? extends T>>() {
            @Override
            public SingleSource<? extends T> apply(BCResult<T> tbcresult) throws Exception {
                if (tbcresult == null) {
                    return Single.error(new ErrorHintException(ErrorHintException.RESULT_NULL_EXCEPTION, "result数据异常", null));
                }
                // Only code 200 counts as success; any other value, including negative ones, goes
                // to the else branch.
                if (tbcresult.code == 200) {
                    if (tbcresult.data == null) {
                        return Single.error(new ErrorHintException(ErrorHintException.RESULT_DATA_NULL_EXCEPTION, "data数据异常", null));
                    }
                    return Single.just(tbcresult.data);
                } else
                    return Single.error(new WithCommandException(tbcresult.code, tbcresult.msg));
            }
        });

    }
}

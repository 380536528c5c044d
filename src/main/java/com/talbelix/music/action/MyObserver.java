/*
 * Serves as a single base observer for Observable, Single and Completable streams. It keeps the
 * upstream Disposable in itself through AtomicReference and marks itself DISPOSED after a terminal
 * event, so later events are ignored. Subclasses override success, error and complete. onError
 * turns every Throwable into an ErrorHintException before calling error. WithCommandException
 * codes that need user action go through helpUser first.
 */
package com.talbelix.music.action;

import android.net.ParseException;

import com.google.gson.JsonParseException;
import com.google.gson.stream.MalformedJsonException;
import com.orhanobut.logger.Logger;
import com.talbelix.music.Module;
import com.talbelix.music.action.exception.ErrorHintException;
import com.talbelix.music.action.exception.WithCommandException;
import com.talbelix.music.ui.toast.ToastManage;
import com.talbelix.music.utils.CommonUtil;

import io.reactivex.CompletableObserver;
import io.reactivex.Observer;
import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.CompositeException;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.plugins.RxJavaPlugins;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONException;

import retrofit2.HttpException;

/**
 * The object is its own Disposable: the referenced value is the upstream subscription, or DISPOSED
 * after termination or dispose().
 */
public class MyObserver<T> extends AtomicReference<Disposable> implements Observer<T>, SingleObserver<T>, CompletableObserver, Disposable {

    private static final long serialVersionUID = -4361386194466301354L;
    @Override
    public void onNext(T value) {
        if (!isDisposed()) {
            try {
                success(value);
            } catch (Throwable throwable) {
                // Fatal errors are rethrown; other exceptions from success() dispose the upstream
                // and are reported through onError.
                Exceptions.throwIfFatal(throwable);
                get().dispose();
                onError(throwable);
            }
        }
    }

    @Override
    public void onError(Throwable e) {
        if (!isDisposed()) {
            // Marks the observer terminated without disposing upstream, so a second onError or a
            // later onNext is ignored.
            lazySet(DisposableHelper.DISPOSED);
            try {

                if (e instanceof WithCommandException) {
                    WithCommandException errorHintException = (WithCommandException) e;

                    // These four command codes go to helpUser; any other command code is wrapped
                    // directly with its code and text and no cause.
                    if (errorHintException.getCode() == WithCommandException.NEED_LOGIN ||
                            errorHintException.getCode() == WithCommandException.NEED_SET_PASSWORD ||
                            errorHintException.getCode() == WithCommandException.NEED_RESET_LOGIN ||
                            errorHintException.getCode() == WithCommandException.NEED_NETWORK) {

                        helpUser(errorHintException);
                    } else {
                        error(new ErrorHintException(errorHintException.getCode(), errorHintException.getErrorText(), null));

                    }
                } else if (e instanceof ConnectException) {//无法通信
                    // A ConnectException with a network present is a server problem; without a
                    // network it is reported as NEED_NETWORK through helpUser.
                    if (CommonUtil.isHaveNetWork(Module.getIns().getApp())) {
                        if (!Module.getIns().isProduction() && !Module.getIns().isTest())
                            Logger.e(e, e.getMessage());
                        error(new ErrorHintException(ErrorHintException.CONNECT_EXCEPTION, "找不到服务器", e));
                    } else {
                        helpUser(new WithCommandException(WithCommandException.NEED_NETWORK, WithCommandException.NEED_NETWORK_TEXT));
                    }
                    // Returning here skips the shared logging below, since this branch does its
                    // own logging.
                    return;
                } else if (e instanceof SocketTimeoutException) {//响应超时
                    error(new ErrorHintException(ErrorHintException.SOCKET_TIME_OUT_EXCEPTION, "服务器响应超时", e));

                } else if (e instanceof HttpException) {

                    error(new ErrorHintException(ErrorHintException.HTTP_EXCEPTION, "服务器响应错误", e));

                } else if (e instanceof JsonParseException
                        || e instanceof JSONException
                        || e instanceof ParseException
                        || e instanceof JSONException
                        || e instanceof MalformedJsonException
                        || e instanceof IOException) {//解析错误
                    error(new ErrorHintException(ErrorHintException.DATA_PARSE_EXCEPTION, "数据解析异常", e));
                } else if (e instanceof ErrorHintException) {
                    // An ErrorHintException, such as one from the result-checking transformers, is
                    // passed on unchanged.
                    error((ErrorHintException) e);
                } else {
                    error(new ErrorHintException(ErrorHintException.UNKNOW_EXCEPTION, "未知错误", e));
                }
                // Logging runs only when the module is neither production nor test.
                if (!Module.getIns().isProduction() && !Module.getIns().isTest())
                    Logger.e(e, e.getMessage());
            } catch (Throwable throwable) {
                Exceptions.throwIfFatal(throwable);
                // If error() or helpUser throws, both the original error and the new one go to the
                // RxJava global error handler.
                RxJavaPlugins.onError(new CompositeException(e, throwable));
            }
        }
    }

    @Override
    public void onSuccess(T value) {
        // Single allows one terminal event, so the observer marks itself disposed once it is
        // delivered; an exception from success() still reaches onError and error().
        try {
            success(value);
            // DISPOSED is set only after success() returns, so an exception from success() still
            // finds the observer open.
            lazySet(DisposableHelper.DISPOSED);
        } catch (Throwable throwable) {
            onError(throwable);
        }
    }

    @Override
    public void onComplete() {
        if (!isDisposed()) {
            try {
                // complete() runs before the DISPOSED mark, so a failure in it still reaches
                // onError.
                complete();
                lazySet(DisposableHelper.DISPOSED);
            } catch (Throwable throwable) {
                onError(throwable);
            }
        }
    }

    /**
     * A hook subclasses can override to react to the command codes. By default it shows a toast
     * for NEED_RESET_LOGIN, and both branches end by calling error with an ErrorHintException of
     * the same code and text.
     */
    protected void helpUser(WithCommandException errorHintException) throws Exception {
        if (errorHintException.getCode() == WithCommandException.NEED_LOGIN ||
                errorHintException.getCode() == WithCommandException.NEED_SET_PASSWORD ||
                errorHintException.getCode() == WithCommandException.NEED_RESET_LOGIN ||
                errorHintException.getCode() == WithCommandException.NEED_NETWORK) {
            // 421: login expired
            if (errorHintException.getCode() == WithCommandException.NEED_RESET_LOGIN)
                ToastManage.getInstance().showToast(Module.getIns().getActivity(), "登录失效，请重新登录");
            error(new ErrorHintException(errorHintException.getCode(), errorHintException.getErrorText(), null));
        } else {
            error(new ErrorHintException(errorHintException.getCode(), errorHintException.getErrorText(), null));
        }
    }

    /**
     * Empty by default; subclasses override it to show or handle the classified error.
     */
    public void error(ErrorHintException e) throws Exception {

    }

    /**
     * Empty by default; any exception thrown from an override is routed to onError.
     */
    public void success(T t) throws Exception {

    }

    public void complete() {

    }

    @Override
    public void onSubscribe(Disposable d) {
        // setOnce stores only the first Disposable; a later one is disposed instead of replacing
        // it.
        DisposableHelper.setOnce(this, d);
    }

    @Override
    public void dispose() {
        // Swaps in DISPOSED and disposes the upstream subscription that was stored.
        DisposableHelper.dispose(this);
    }

    @Override
    public boolean isDisposed() {
        return get() == DisposableHelper.DISPOSED;
    }
}

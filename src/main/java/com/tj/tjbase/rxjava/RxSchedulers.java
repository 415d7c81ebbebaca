package com.tj.tjbase.rxjava;

import com.tj.tjbase.rxjava.http.BaseOldResponse;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Shared Rx transformers: requests run on the io scheduler and deliver on the main thread.
 */
public class RxSchedulers {

    /** Subscribes upstream on io and observes on the Android main thread. */
    public static <T> ObservableTransformer<T, T> applyObservableAsync() {
        return upstream -> upstream.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * For results that carry no envelope this module understands (raw response text, app beans):
     * the value passes through unchanged, delivered on the main thread; the subscriber parses it.
     */
    public static <T> ObservableTransformer<T, T> handleOtherObservableResult() {
        return upstream -> upstream.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Unwraps a {@link BaseOldResponse}: suc == 1 emits its data; any other envelope (or one without
     * data) becomes an error carrying the server's message.
     */
    public static <T> ObservableTransformer<BaseOldResponse<T>, T> handleObservableOldResult() {
        return upstream -> upstream.flatMap(response -> {
            if (response != null && response.isSuccess() && response.getData() != null) {
                return Observable.just(response.getData());
            }
            String message = response == null ? null : response.getMessage();
            return Observable.<T>error(new ApiException(response == null ? -1 : response.getSuc(),
                    message == null || message.isEmpty() ? "请求失败" : message));
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /** A server-side failure reported inside a well-formed envelope. */
    public static class ApiException extends RuntimeException {
        private final int code;

        public ApiException(int code, String message) {
            super(message);
            this.code = code;
        }

        public int getCode() {
            return code;
        }
    }
}

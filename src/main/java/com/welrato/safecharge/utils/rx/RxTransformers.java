/*
 * Holds one shared Observable transformer that moves downstream emissions onto the Android main
 * thread. getTransformer casts that wildcard instance to the caller's type parameters, which works
 * because observeOn leaves element types unchanged.
 */
package com.welrato.safecharge.utils.rx;

import rx.Observable;
import rx.Single;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;

@SuppressWarnings({"unchecked", "WeakerAccess"})
public class RxTransformers {
    public static final Observable.Transformer<?, ?> transformer = observable -> observable.observeOn(AndroidSchedulers.mainThread());
    private static final Func1<Single<?>, Single<?>> singleOnMainThread = single -> single.observeOn(AndroidSchedulers.mainThread());

    public static <T, R> Observable.Transformer<T, R> getTransformer() {
        return (Observable.Transformer<T, R>) transformer;
    }
}

package com.welrato.safecharge.utils.rx;

import android.util.Pair;

import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;
import com.welrato.safecharge.misc.Triplet;
import com.welrato.safecharge.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

@SuppressWarnings({"UnnecessaryLambda", "unchecked"})
public class RxUtils {

    public static <T, R> Observable<Pair<T, R>> zipPairs(Observable<T> left, Observable<R> right) {
        if (left == null && right == null) {
            return Observable.x();
        }

        return Observable.d(left, right, Pair::new);
    }

    public static <T> Observable<List<T>> combineList(List<Observable<T>> observableList) {
        if (CollectionUtils.isEmpty(observableList)) {
            return Observable.H(new ArrayList<T>());
        }

        return Observable
                .w0(observableList, objects -> Stream.w0(objects)
                        .k0(object -> object != null)
                        .r0(object -> (T) object)
                        .i(Collectors.h()));
    }

    public static <T, R> Observable<Pair<T, R>> combinePairs(Observable<T> left, Observable<R> right) {
        if (left == null && right == null) {
            return Observable.x();
        }

        return Observable.z0(left, right, Pair::new);
    }

    public static <T, R, V> Observable<Triplet<T, R, V>> combineTriplets(Observable<T> left, Observable<R> middle, Observable<V> right) {
        if (left == null && middle == null && right == null) {
            return Observable.x();
        }

        return Observable.y0(left, middle, right, Triplet::new);
    }
}

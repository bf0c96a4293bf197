/*
 * Helpers that merge several observables into one stream of pairs, triplets or lists.
 */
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

    // Once both sides have emitted, each new item from either side yields a pair with the other
    // side's latest item.
    public static <T, R> Observable<Pair<T, R>> zipPairs(Observable<T> left, Observable<R> right) {
        if (left == null && right == null) {
            return Observable.empty();
        }

        return Observable.combineLatest(left, right, Pair::new);
    }

    public static <T> Observable<List<T>> combineList(List<Observable<T>> observableList) {
        // An empty list still yields one emission, an empty list, rather than completing with
        // nothing.
        if (CollectionUtils.isEmpty(observableList)) {
            return Observable.just(new ArrayList<T>());
        }

        // Zips by position, so the nth result comes from the nth item of every source. Null items
        // are dropped, so a result list can be shorter than observableList.
        return Observable
                .zip(observableList, objects -> Stream.of(objects)
                        .filter(object -> object != null)
                        .map(object -> (T) object)
                        .collect(Collectors.toList()));
    }

    public static <T, R> Observable<Pair<T, R>> combinePairs(Observable<T> left, Observable<R> right) {
        if (left == null && right == null) {
            return Observable.empty();
        }

        // Pairs items strictly by position and completes when the shorter side completes; for
        // example, sources of 3 and 5 items give 3 pairs.
        return Observable.zip(left, right, Pair::new);
    }

    public static <T, R, V> Observable<Triplet<T, R, V>> combineTriplets(Observable<T> left, Observable<R> middle, Observable<V> right) {
        if (left == null && middle == null && right == null) {
            return Observable.empty();
        }

        // Same positional pairing as combinePairs, across three sources.
        return Observable.zip(left, middle, right, Triplet::new);
    }
}

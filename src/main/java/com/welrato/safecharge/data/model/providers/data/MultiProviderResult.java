/*
 * Groups the per-account results of one provider operation and splits them by outcome. The
 * successful and failed views are new lists, filtered on each call through isSuccessful, so every
 * result lands in exactly one of them.
 */
package com.welrato.safecharge.data.model.providers.data;

import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;

import java.util.Collections;
import java.util.List;

public class MultiProviderResult<T> {

    private List<ProviderResult<T>> results;

    public MultiProviderResult(ProviderResult<T> result) {
        this(Collections.singletonList(result));
    }

    /**
     * Keeps the list as passed, without copying. The single-result constructor wraps its argument
     * in an immutable one-element list.
     */
    public MultiProviderResult(List<ProviderResult<T>> results) {
        this.results = results;
    }

    public List<ProviderResult<T>> getResults() {
        return results;
    }

    public List<ProviderResult<T>> getSuccessfulResults() {
        return Stream.of(results).filter(ProviderResult::isSuccessful).collect(Collectors.toList());
    }

    public List<ProviderResult<T>> getFailedResults() {
        return Stream.of(results).filter(providerResult -> !providerResult.isSuccessful()).collect(Collectors.toList());
    }

    public boolean isEmpty() {
        return results.isEmpty();
    }

    @Override
    public String toString() {
        return "MultiProviderResult{" +
                "results=" + results +
                '}';
    }
}

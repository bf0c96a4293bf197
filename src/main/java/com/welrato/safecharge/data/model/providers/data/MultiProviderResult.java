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

    public MultiProviderResult(List<ProviderResult<T>> results) {
        this.results = results;
    }

    public List<ProviderResult<T>> getResults() {
        return results;
    }

    public List<ProviderResult<T>> getSuccessfulResults() {
        return Stream.u0(results).k0(ProviderResult::isSuccessful).i(Collectors.h());
    }

    public List<ProviderResult<T>> getFailedResults() {
        return Stream.u0(results).k0(providerResult -> !providerResult.isSuccessful()).i(Collectors.h());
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

/*
 * Value object pairing a Filter and a SortOrder with optional Serializable data, with mutable
 * fields and equality based on all three.
 */
package com.welrato.safecharge.view.adapters.data;

import com.welrato.safecharge.utils.Objects;

import java.io.Serializable;

/**
 * Holds filter and sort order data optionally other data.
 */
public class FilterAndSortOptions {
    /**
     * Package-visible so the parcel wrapper can read them directly; each of the three may be null.
     */
    Filter filter;
    SortOrder sortOrder;
    Serializable data;

    public FilterAndSortOptions(Filter filter, SortOrder sortOrder, Serializable data) {
        this.filter = filter;
        this.sortOrder = sortOrder;
        this.data = data;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        FilterAndSortOptions that = (FilterAndSortOptions) o;
        // The enum fields compare with ==, which is exact for enum constants and also matches two
        // nulls.
        return filter == that.filter &&
                sortOrder == that.sortOrder &&
                Objects.equal(data, that.data);
    }

    public Serializable getData() {
        return data;
    }

    public Filter getFilter() {
        return filter;
    }

    public SortOrder getSortOrder() {
        return sortOrder;
    }

    /**
     * Hashes the same three fields that equals compares, so equal options hash alike.
     */
    @Override
    public int hashCode() {
        return Objects.hash(filter, sortOrder, data);
    }

    /**
     * equals and hashCode read these mutable fields, so changing one while the object sits in a
     * HashMap or HashSet makes it unfindable there.
     */
    public void setData(Serializable data) {
        this.data = data;
    }

    public void setFilter(Filter filter) {
        this.filter = filter;
    }

    public void setSortOrder(SortOrder sortOrder) {
        this.sortOrder = sortOrder;
    }
}

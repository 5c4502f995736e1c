package com.mobile.indiapp.common;

import java.util.ArrayList;
import java.util.List;

/**
 * Creates items on demand and keeps up to cacheSize recycled ones for reuse.
 */
public abstract class LazyViewFactory<T> {

    private final int cacheSize;
    private final List<T> cache = new ArrayList<T>();

    protected LazyViewFactory(int cacheSize) {
        this.cacheSize = cacheSize;
    }

    public abstract T createItem();

    /** A recycled item, or a new one. */
    public T obtain() {
        return cache.isEmpty() ? createItem() : cache.remove(cache.size() - 1);
    }

    public void recycle(T item) {
        if (cache.size() < cacheSize) {
            cache.add(item);
        }
    }
}

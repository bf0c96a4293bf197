/*
 * Wraps another ThreadFactory, letting it create each thread and then renaming that thread from a
 * fixed prefix and an optional running counter.
 */
package com.welrato.safecharge.utils;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * A ThreadFactory customizing the names of the threads it creates.
 */
public final class NamedThreadFactory implements ThreadFactory {
    private final ThreadFactory delegate;
    /**
     * Starts at 1 and is atomic, so concurrent newThread calls still get distinct numbers.
     */
    private final AtomicInteger threadCounter = new AtomicInteger(1);

    private final String namePrefix;
    private final boolean numbered;


    public NamedThreadFactory(String threadNamePrefix) {
        this(threadNamePrefix, true);
    }

    public NamedThreadFactory(String threadNamePrefix, boolean numbered) {
        this(Executors.defaultThreadFactory(), threadNamePrefix, numbered);
    }

    public NamedThreadFactory(ThreadFactory delegate, String threadNamePrefix, boolean numbered) {
        this.delegate = delegate;
        this.namePrefix = threadNamePrefix;
        this.numbered = numbered;
    }

    @Override
    public Thread newThread(Runnable runnable) {
        Thread thread = delegate.newThread(runnable);
        // With prefix "io", numbered threads are named "io-1-Thread", "io-2-Thread" and so on;
        // unnumbered ones are all named "io-Thread".
        thread.setName(namePrefix + (numbered ? "-" + threadCounter.getAndIncrement() : "") + "-Thread");
        return thread;
    }
}

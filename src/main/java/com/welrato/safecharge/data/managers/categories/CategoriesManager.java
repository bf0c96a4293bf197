/*
 * Loads the server's spending categories for callers of getCategories, trying in turn the
 * in-memory copy, the network, and the list stored on the device through Paper. A successful
 * network fetch updates both the memory field and the stored list, while a stored list read as a
 * fallback updates only the memory field. All reads and writes of cachedCategories happen under
 * the instance lock. Network failures are reported to analytics and the log before the stored list
 * is tried.
 */
package com.welrato.safecharge.data.managers.categories;

import android.content.Context;

import com.welrato.safecharge.application.reporting.AnalyticsHelper;
import com.welrato.safecharge.data.model.categories.Categories;
import com.welrato.safecharge.data.model.exceptions.NoNetworkException;
import com.welrato.safecharge.network.safecharge.SCApiService;
import com.welrato.safecharge.network.safecharge.rest.responses.data.Category;
import com.welrato.safecharge.utils.CollectionUtils;
import com.welrato.safecharge.utils.NetworkUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.paperdb.Book;
import io.paperdb.Paper;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

import timber.log.Timber;

/**
 * The spending categories of the SafeCharge server. They are fetched once per process, kept in memory,
 * and the last list fetched is kept on the device so that the categories are there without network.
 */
public class CategoriesManager {

    private static final String BOOK_CATEGORIES = "CATEGORIES";
    private static final String KEY_CATEGORIES = "KEY_CATEGORIES";

    private final SCApiService apiService;
    private final Context context;
    private final AnalyticsHelper analyticsHelper;

    /**
     * Null until a network fetch or a store read succeeds; read and written only while holding
     * this object's lock.
     */
    private Categories cachedCategories;

    public CategoriesManager(SCApiService apiService, Context context, AnalyticsHelper analyticsHelper) {
        this.apiService = apiService;
        this.context = context;
        this.analyticsHelper = analyticsHelper;
    }

    private Book getBook() {
        return Paper.book(BOOK_CATEGORIES);
    }

    /**
     * The memory copy is set before the disk write, so a failing write still leaves the categories
     * in memory for the rest of the process; the stored value is a new ArrayList copy of the list.
     */
    private synchronized void cacheCategories(List<Category> categories, Categories wrapped) {
        cachedCategories = wrapped;
        try {
            getBook().write(KEY_CATEGORIES, new ArrayList<>(categories));
        } catch (Exception e) {
            Timber.e(e, "Could not store the categories");
        }
    }

    /**
     * Returns null when the read throws, and fromStoreOr then treats the list as missing.
     */
    private List<Category> readStoredCategories() {
        try {
            return getBook().read(KEY_CATEGORIES);
        } catch (Exception e) {
            Timber.e(e, "Could not read the stored categories");
            return null;
        }
    }

    /**
     * The stored list is used only when it passes the isNotEmpty check; otherwise the caller's
     * error is re-emitted, for example the NoNetworkException passed when offline.
     */
    private Observable<Categories> fromStoreOr(Throwable error) {
        List<Category> stored = readStoredCategories();
        if (CollectionUtils.isNotEmpty(stored)) {
            Categories categories = new Categories(stored);
            synchronized (this) {
                cachedCategories = categories;
            }
            return Observable.just(categories);
        }
        return Observable.error(error);
    }

    private void logError(Throwable error) {
        Map<String, String> params = new HashMap<>();
        // String.valueOf turns a null message into the text "null", so the parameter map never
        // holds a null value.
        params.put("Error", String.valueOf(error.getMessage()));
        analyticsHelper.logEvent("Categories - Load Error", params);
        Timber.e(error, "Could not load the categories");
    }

    private synchronized Categories getCachedCategories() {
        return cachedCategories;
    }

    /**
     * Emits the spending categories once, on the main thread.
     */
    public Observable<Categories> getCategories() {
        // A non-null memory copy answers at once, without touching the network or the disk.
        Categories cached = getCachedCategories();
        if (cached != null) {
            return Observable.just(cached);
        }

        if (!NetworkUtils.isNetworkAvailable(context)) {
            return fromStoreOr(new NoNetworkException())
                    .observeOn(AndroidSchedulers.mainThread());
        }

        // The map step wraps the list and caches it; on failure doOnError reports it and
        // onErrorResumeNext falls back to the stored list with that same error, so the caller sees
        // the network error only when nothing usable is stored.
        return apiService.getCategories()
                .map(list -> {
                    Categories categories = new Categories(list);
                    cacheCategories(list, categories);
                    return categories;
                })
                .doOnError(this::logError)
                .onErrorResumeNext(this::fromStoreOr)
                .observeOn(AndroidSchedulers.mainThread());
    }
}

/*
 * Compares the format number kept in the meta book with FORMAT_VERSION. On any difference,
 * including no stored number, it clears the data store and then records the current number.
 */
package com.welrato.safecharge.data.datastore;

import io.paperdb.Book;
import io.paperdb.Paper;
import timber.log.Timber;

/**
 * Drops the cached provider data when it was written in another format than this version's.
 */
public class SCDataStoreMigrator {

    static final int FORMAT_VERSION = 1;
    private static final String KEY_FORMAT_VERSION = "KEY_FORMAT_VERSION";

    public SCDataStoreMigrator() {
    }

    void migrate(SCDataStore dataStore) {
        Book book = Paper.book(SCDataStore.BOOK_META);
        Integer stored = book.read(KEY_FORMAT_VERSION);
        // The null test must come first because stored is unboxed in the comparison. The number is
        // written only after clear, so if clear throws, the next migrate clears again.
        if (stored == null || stored != FORMAT_VERSION) {
            Timber.d("Data store format %s -> %d: clearing the cache", stored, FORMAT_VERSION);
            dataStore.clear();
            book.write(KEY_FORMAT_VERSION, FORMAT_VERSION);
        }
    }
}

// Stand-in for PaperDB (io.paperdb:paperdb 2.6, not served here): entry point. init() remembers the
// application context; book(name) hands out one Book per name, stored under
// <filesDir>/io.paperdb/<name>/.
package io.paperdb;

import android.content.Context;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public final class Paper {

    private static final String ROOT_DIR = "io.paperdb";

    private static Context appContext;
    private static final Map<String, Book> BOOKS = new HashMap<>();

    private Paper() {
    }

    public static synchronized void init(Context context) {
        Context app = context.getApplicationContext();
        appContext = app != null ? app : context;
    }

    public static synchronized Book book(String name) {
        if (appContext == null) {
            throw new IllegalStateException("Paper.init(context) must be called first");
        }
        Book book = BOOKS.get(name);
        if (book == null) {
            File dir = new File(new File(appContext.getFilesDir(), ROOT_DIR), name);
            book = new Book(dir);
            BOOKS.put(name, book);
        }
        return book;
    }
}

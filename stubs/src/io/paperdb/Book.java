// Stand-in for PaperDB (io.paperdb:paperdb 2.6, not served here): a named key-value store. Each key
// is one file <book dir>/<key>.pt holding the value in Java serialization. All methods are
// synchronized on the book; writes go to a temporary file that is then renamed over the old one.
package io.paperdb;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.util.ArrayList;
import java.util.List;

public class Book {

    private static final String EXTENSION = ".pt";

    private final File dir;

    Book(File dir) {
        this.dir = dir;
    }

    /** Returns the stored value, or null when the key is not stored. */
    public synchronized <T> T read(String key) {
        return read(key, null);
    }

    /** Returns the stored value, or defaultValue when the key is not stored. */
    @SuppressWarnings("unchecked")
    public synchronized <T> T read(String key, T defaultValue) {
        File file = fileFor(key);
        if (!file.isFile()) {
            return defaultValue;
        }
        try (ObjectInputStream in = new AppObjectInputStream(
                new BufferedInputStream(new FileInputStream(file)))) {
            return (T) in.readObject();
        } catch (IOException | ClassNotFoundException e) {
            throw new RuntimeException("Could not read key '" + key + "' from " + file, e);
        }
    }

    /** Stores the value (which must be Serializable); a null value removes the key. */
    public synchronized <T> void write(String key, T value) {
        if (value == null) {
            fileFor(key).delete();
            return;
        }
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new RuntimeException("Could not create " + dir);
        }
        File file = fileFor(key);
        File tmp = new File(dir, key + EXTENSION + ".tmp");
        try (ObjectOutputStream out = new ObjectOutputStream(
                new BufferedOutputStream(new FileOutputStream(tmp)))) {
            out.writeObject(value);
        } catch (IOException e) {
            tmp.delete();
            throw new RuntimeException("Could not write key '" + key + "' to " + file, e);
        }
        if (!tmp.renameTo(file)) {
            tmp.delete();
            throw new RuntimeException("Could not move " + tmp + " to " + file);
        }
    }

    /** Returns the keys stored in this book. */
    public synchronized String[] getAllKeys() {
        List<String> keys = new ArrayList<>();
        String[] names = dir.list();
        if (names != null) {
            for (String name : names) {
                if (name.endsWith(EXTENSION)) {
                    keys.add(name.substring(0, name.length() - EXTENSION.length()));
                }
            }
        }
        return keys.toArray(new String[0]);
    }

    /** Deletes every key of this book and the book's directory. */
    public synchronized void destroy() {
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
        dir.delete();
    }

    private File fileFor(String key) {
        return new File(dir, key + EXTENSION);
    }

    /** Resolves the stored classes with the loader that loaded the app (and this class). */
    private static class AppObjectInputStream extends ObjectInputStream {
        AppObjectInputStream(InputStream in) throws IOException {
            super(in);
        }

        @Override
        protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
            try {
                return Class.forName(desc.getName(), false, Book.class.getClassLoader());
            } catch (ClassNotFoundException e) {
                return super.resolveClass(desc);
            }
        }
    }
}

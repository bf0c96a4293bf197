// Stand-in for PaperDB (io.paperdb:paperdb 2.6, not served here): a named key-value store. Each key
// is one file <book dir>/<key>.pt holding the value written by Kryo (as Paper does, so values need
// not be Serializable). All methods are synchronized on the book; writes go to a temporary file
// that is then renamed over the old one.
package io.paperdb;

import com.esotericsoftware.kryo.Kryo;
import com.esotericsoftware.kryo.io.Input;
import com.esotericsoftware.kryo.io.Output;

import org.objenesis.strategy.StdInstantiatorStrategy;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class Book {

    private static final String EXTENSION = ".pt";

    private final File dir;
    private final Kryo kryo = new Kryo();

    Book(File dir) {
        this.dir = dir;
        kryo.setInstantiatorStrategy(new Kryo.DefaultInstantiatorStrategy(new StdInstantiatorStrategy()));
        kryo.setClassLoader(Book.class.getClassLoader());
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
        try (Input in = new Input(new FileInputStream(file))) {
            return (T) kryo.readClassAndObject(in);
        } catch (IOException | RuntimeException e) {
            throw new RuntimeException("Could not read key '" + key + "' from " + file, e);
        }
    }

    /** Stores the value; like Paper, it takes no null value (delete removes a key). */
    public synchronized <T> void write(String key, T value) {
        if (value == null) {
            throw new IllegalArgumentException("Cannot write a null value to key '" + key + "'");
        }
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new RuntimeException("Could not create " + dir);
        }
        File file = fileFor(key);
        File tmp = new File(dir, key + EXTENSION + ".tmp");
        try (Output out = new Output(new FileOutputStream(tmp))) {
            kryo.writeClassAndObject(out, value);
        } catch (IOException | RuntimeException e) {
            tmp.delete();
            throw new RuntimeException("Could not write key '" + key + "' to " + file, e);
        }
        if (!tmp.renameTo(file)) {
            tmp.delete();
            throw new RuntimeException("Could not move " + tmp + " to " + file);
        }
    }

    /** Removes the key. */
    public synchronized void delete(String key) {
        fileFor(key).delete();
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
}

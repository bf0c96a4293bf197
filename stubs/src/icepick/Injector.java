// Stand-in for Icepick (frankiesardo:icepick 3.2.0, not served here): base classes of the
// generated *$$Icepick classes (Object for activities/fragments, View for views) and the Helper
// they use to put and get each field under the key baseKey + fieldName.
package icepick;

import android.os.Bundle;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.Map;

public class Injector {

    private Injector() {
    }

    /** Saves/restores the @State fields of an activity or fragment into/from a Bundle. */
    public static class Object<T> {
        public void restore(T target, Bundle state) {
        }

        public void save(T target, Bundle state) {
        }
    }

    /** Saves/restores the @State fields of a view, wrapping the view's own saved state. */
    public static class View<T> {
        public Parcelable restore(T target, Parcelable state) {
            return state;
        }

        public Parcelable save(T target, Parcelable state) {
            return state;
        }
    }

    /** Reads and writes single fields; the Bundle key is baseKey + field name. */
    public static class Helper {
        private static final String PARENT_KEY = "$$SUPER";

        private final String baseKey;
        private final Map<String, Bundler<?>> bundlers;

        public Helper(String baseKey, Map<String, Bundler<?>> bundlers) {
            this.baseKey = baseKey;
            this.bundlers = bundlers;
        }

        private String key(String name) {
            return baseKey + name;
        }

        public boolean getBoolean(Bundle state, String name) {
            return state.getBoolean(key(name));
        }

        public void putBoolean(Bundle state, String name, boolean value) {
            state.putBoolean(key(name), value);
        }

        public Boolean getBoxedBoolean(Bundle state, String name) {
            String k = key(name);
            if (!state.containsKey(k)) {
                return null;
            }
            return state.getBoolean(k);
        }

        public void putBoxedBoolean(Bundle state, String name, Boolean value) {
            if (value == null) {
                state.remove(key(name));
            } else {
                state.putBoolean(key(name), value);
            }
        }

        public String getString(Bundle state, String name) {
            return state.getString(key(name));
        }

        public void putString(Bundle state, String name, String value) {
            state.putString(key(name), value);
        }

        public Serializable getSerializable(Bundle state, String name) {
            return state.getSerializable(key(name));
        }

        public void putSerializable(Bundle state, String name, Serializable value) {
            state.putSerializable(key(name), value);
        }

        @SuppressWarnings("unchecked")
        public <T> T getWithBundler(Bundle state, String name) {
            String k = key(name);
            if (!state.containsKey(k)) {
                return null;
            }
            return (T) bundlerFor(name).get(k, state);
        }

        @SuppressWarnings("unchecked")
        public <T> void putWithBundler(Bundle state, String name, T value) {
            if (value == null) {
                state.remove(key(name));
                return;
            }
            ((Bundler<T>) bundlerFor(name)).put(key(name), value, state);
        }

        private Bundler<?> bundlerFor(String name) {
            Bundler<?> bundler = bundlers.get(name);
            if (bundler == null) {
                throw new IllegalStateException("No bundler registered for field " + name);
            }
            return bundler;
        }

        /** Takes the view's own state back out of a Bundle made by putParent. */
        public Parcelable getParent(Bundle state) {
            return state.getParcelable(key(PARENT_KEY));
        }

        /** Makes a new Bundle holding the view's own state; the fields are added to it next. */
        public Bundle putParent(Parcelable parentState) {
            Bundle bundle = new Bundle();
            bundle.putParcelable(key(PARENT_KEY), parentState);
            return bundle;
        }
    }
}

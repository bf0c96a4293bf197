// Stand-in for Icepick (frankiesardo:icepick 3.2.0, not served here): finds the generated
// <TargetClass>$$Icepick class (walking up the superclasses), creates it by reflection and lets
// it save the target's @State fields into a Bundle or restore them from it.
package icepick;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

public final class Icepick {

    private static final String SUFFIX = "$$Icepick";
    private static final Object NO_INJECTOR = new Object();
    private static final Map<Class<?>, Object> INJECTORS = new HashMap<>();

    private Icepick() {
    }

    public static <T> void saveInstanceState(T target, Bundle state) {
        Object injector = injectorFor(target.getClass());
        if (injector instanceof Injector.Object && state != null) {
            @SuppressWarnings("unchecked")
            Injector.Object<T> objectInjector = (Injector.Object<T>) injector;
            objectInjector.save(target, state);
        }
    }

    public static <T> void restoreInstanceState(T target, Bundle state) {
        Object injector = injectorFor(target.getClass());
        if (injector instanceof Injector.Object && state != null) {
            @SuppressWarnings("unchecked")
            Injector.Object<T> objectInjector = (Injector.Object<T>) injector;
            objectInjector.restore(target, state);
        }
    }

    public static <T extends View> Parcelable saveInstanceState(T target, Parcelable state) {
        Object injector = injectorFor(target.getClass());
        if (injector instanceof Injector.View) {
            @SuppressWarnings("unchecked")
            Injector.View<T> viewInjector = (Injector.View<T>) injector;
            return viewInjector.save(target, state);
        }
        return state;
    }

    public static <T extends View> Parcelable restoreInstanceState(T target, Parcelable state) {
        Object injector = injectorFor(target.getClass());
        if (injector instanceof Injector.View && state instanceof Bundle) {
            @SuppressWarnings("unchecked")
            Injector.View<T> viewInjector = (Injector.View<T>) injector;
            return viewInjector.restore(target, state);
        }
        return state;
    }

    private static synchronized Object injectorFor(Class<?> targetClass) {
        Object injector = INJECTORS.get(targetClass);
        if (injector != null) {
            return injector;
        }
        injector = NO_INJECTOR;
        for (Class<?> c = targetClass; c != null && !isFrameworkClass(c.getName()); c = c.getSuperclass()) {
            Class<?> generated = findClass(c.getName() + SUFFIX, c.getClassLoader());
            if (generated != null) {
                try {
                    injector = generated.getDeclaredConstructor().newInstance();
                } catch (ReflectiveOperationException e) {
                    throw new RuntimeException("Unable to create " + generated.getName(), e);
                }
                break;
            }
        }
        INJECTORS.put(targetClass, injector);
        return injector;
    }

    private static Class<?> findClass(String name, ClassLoader loader) {
        try {
            return Class.forName(name, true, loader);
        } catch (ClassNotFoundException e) {
            return null;
        }
    }

    private static boolean isFrameworkClass(String name) {
        return name.startsWith("android.") || name.startsWith("androidx.") || name.startsWith("java.");
    }
}

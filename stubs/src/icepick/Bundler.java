// Stand-in for Icepick (frankiesardo:icepick 3.2.0, not served here): custom way of putting a
// value into a Bundle and reading it back (the app implements it in ParcelerIcePickBundler).
package icepick;

import android.os.Bundle;

public interface Bundler<T> {
    void put(String key, T value, Bundle bundle);

    T get(String key, Bundle bundle);
}

/*
 * Contract for fragments that can display another fragment under a tag.
 */
package com.welrato.safecharge.fragments.interfaces;

import androidx.fragment.app.Fragment;

public interface ContainerFragment {
    void showFragment(Fragment fragment, String tag);
}

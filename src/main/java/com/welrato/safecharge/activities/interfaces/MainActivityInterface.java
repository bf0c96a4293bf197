/*
 * Gives code a way to reach the main activity's toolbar without depending on the activity class
 * itself.
 */
package com.welrato.safecharge.activities.interfaces;

import com.welrato.safecharge.view.misc.MainToolbar;

public interface MainActivityInterface {

    MainToolbar getToolbar();
}

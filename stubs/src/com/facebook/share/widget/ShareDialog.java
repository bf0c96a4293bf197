// Stand-in for the Facebook SDK share module (com.facebook.android:facebook-share, outside service
// SDK): the share dialog. Facebook is not reachable here, so show() does nothing.
package com.facebook.share.widget;

import androidx.fragment.app.Fragment;

import com.facebook.share.model.ShareContent;

public class ShareDialog {

    public enum Mode {
        AUTOMATIC
    }

    public ShareDialog(Fragment fragment) {
    }

    /**
     * Shows nothing here, unlike the real dialog.
     */
    public void show(ShareContent content, Mode mode) {
    }
}

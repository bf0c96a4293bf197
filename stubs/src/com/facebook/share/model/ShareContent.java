// Stand-in for the Facebook SDK share module (com.facebook.android:facebook-share, outside service
// SDK): base type of content that can be shared.
package com.facebook.share.model;

public abstract class ShareContent {

    ShareContent() {
    }
}

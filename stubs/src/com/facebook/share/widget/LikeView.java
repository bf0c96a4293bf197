// Stand-in for the Facebook SDK share module (com.facebook.android:facebook-share, outside service
// SDK): the Like button. It is an empty View that only remembers the object it points at; it has
// no like action (the app looks one up by reflection and falls back to showing the view).
package com.facebook.share.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class LikeView extends View {

    public enum ObjectType {
        PAGE
    }

    private String objectId;
    private ObjectType objectType;

    public LikeView(Context context) {
        super(context);
    }

    public LikeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setObjectIdAndType(String objectId, ObjectType objectType) {
        this.objectId = objectId;
        this.objectType = objectType;
    }
}

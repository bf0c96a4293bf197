// Stand-in for Firebase common (com.google.firebase:firebase-common, outside service SDK): nothing
// to set up here, initializeApp does nothing.
package com.google.firebase;

import android.content.Context;

public class FirebaseApp {

    private FirebaseApp() {
    }

    public static void initializeApp(Context context) {
    }
}

package com.google.firebase;

import android.content.Context;

/**
 * Stand-in for Firebase's app setup: the push service lives on servers that can't be reached
 * here. It only keeps the application context for FirebaseMessaging.
 */
public class FirebaseApp {
    private static FirebaseApp instance;
    private final Context context;

    private FirebaseApp(Context context) {
        this.context = context.getApplicationContext();
    }

    public static FirebaseApp initializeApp(Context context) {
        instance = new FirebaseApp(context);
        return instance;
    }

    public static FirebaseApp getInstance() {
        return instance;
    }

    public Context getApplicationContext() {
        return context;
    }
}

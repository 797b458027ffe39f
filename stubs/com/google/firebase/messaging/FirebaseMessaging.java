package com.google.firebase.messaging;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

import java.util.UUID;

/**
 * Stand-in for Firebase messaging, whose servers can't be reached here. The push token is made on
 * this device and kept for the install, so every call answers the same token.
 */
public class FirebaseMessaging {
    private static final String PREFS_NAME = "firebase_messaging";
    private static final String TOKEN_KEY = "token";

    public static FirebaseMessaging getInstance() {
        return new FirebaseMessaging();
    }

    public Task<String> getToken() {
        Context context = FirebaseApp.getInstance().getApplicationContext();
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        String token = prefs.getString(TOKEN_KEY, null);
        if (token == null) {
            token = UUID.randomUUID().toString();
            prefs.edit().putString(TOKEN_KEY, token).apply();
        }
        return Tasks.forResult(token);
    }
}

// Stand-in for Firebase Analytics (com.google.firebase.analytics.FirebaseAnalytics), which no
// registry serves here. Nothing is sent anywhere: each event is kept in memory and printed with
// its parameters to the log (android.util.Log and System.out, so a Robolectric run shows it).
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class FirebaseAnalytics {

    private static final String TAG = "FirebaseAnalytics";

    private static FirebaseAnalytics instance;

    private static final List<Event> loggedEvents = Collections.synchronizedList(new ArrayList<>());

    /** One logged event: its name and a copy of its parameters. */
    public static final class Event {
        private final String name;
        private final Bundle params;

        Event(String name, Bundle params) {
            this.name = name;
            this.params = params;
        }

        public String getName() {
            return name;
        }

        public Bundle getParams() {
            return params;
        }

        @Override
        public String toString() {
            return name + " " + describe(params);
        }
    }

    private FirebaseAnalytics() {
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    public void logEvent(String name, Bundle params) {
        Event event = new Event(name, params == null ? new Bundle() : new Bundle(params));
        loggedEvents.add(event);
        print("event " + event);
    }

    public void setUserProperty(String name, String value) {
        print("user property " + name + "=" + value);
    }

    /**
     * For tests: every event logged in this process, oldest first. The list is the live record;
     * a test may clear it.
     */
    public static List<Event> getLoggedEvents() {
        return loggedEvents;
    }

    private static String describe(Bundle params) {
        StringBuilder text = new StringBuilder("{");
        for (String key : params.keySet()) {
            if (text.length() > 1) {
                text.append(", ");
            }
            text.append(key).append('=').append(params.get(key));
        }
        return text.append('}').toString();
    }

    private static void print(String message) {
        Log.i(TAG, message);
        System.out.println(TAG + ": " + message);
    }
}

// Stand-in for the MPSharedPreferences library's preferences object (obfuscated name g_2 in
// com.baron.MPSharedPreferences), which no registry serves here; see e_2 for the name mapping.
// Over Android's SharedPreferences; each put is applied at once.
package com.baron.MPSharedPreferences;

import android.content.SharedPreferences;

public final class g_2 {

    private final SharedPreferences preferences;

    g_2(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    /** getBoolean */
    public boolean b(String key, boolean defValue) {
        return preferences.getBoolean(key, defValue);
    }

    /** getInt */
    public int c(String key, int defValue) {
        return preferences.getInt(key, defValue);
    }

    /** getLong */
    public long a(String key, long defValue) {
        return preferences.getLong(key, defValue);
    }

    /** getString */
    public String f(String key, String defValue) {
        return preferences.getString(key, defValue);
    }

    /** edit */
    public Editor e() {
        return new Editor(preferences.edit());
    }

    /** The editor; every put is applied at once. */
    public static final class Editor {
        private final SharedPreferences.Editor editor;

        Editor(SharedPreferences.Editor editor) {
            this.editor = editor;
        }

        /** putBoolean */
        public Editor f(String key, boolean value) {
            editor.putBoolean(key, value).apply();
            return this;
        }

        /** putInt */
        public Editor g(String key, int value) {
            editor.putInt(key, value).apply();
            return this;
        }

        /** putLong */
        public Editor c(String key, long value) {
            editor.putLong(key, value).apply();
            return this;
        }

        /** putString */
        public Editor b(String key, String value) {
            editor.putString(key, value).apply();
            return this;
        }

        /** apply */
        public void e() {
            editor.apply();
        }
    }
}

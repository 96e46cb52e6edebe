// Stand-in for Firebase Remote Config (com.google.firebase.remoteconfig.FirebaseRemoteConfig),
// whose service can't be had here. Values come from a local settings file instead of the server:
// the system property "firebase.remoteconfig.file" names a JSON file holding one object, e.g.
//   {"update_version": 20, "must_update_veriosn": 0, "question": {"question": "...", ...}}
// A string value is taken as it is; any other value (number, object, array) as its JSON text.
// fetchAndActivate() reads the file and makes its values the active ones; with no property, or no
// such file, there are no values. Absent keys read as "" (getString) and 0 (getLong), as with the
// real library's static defaults. The Tasks are play-services-tasks' own.
package com.google.firebase.remoteconfig;

import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class FirebaseRemoteConfig {

    /** System property naming the local settings file (JSON object). */
    public static final String SETTINGS_FILE_PROPERTY = "firebase.remoteconfig.file";

    private static final String TAG = "FirebaseRemoteConfig";

    private static FirebaseRemoteConfig instance;

    private volatile Map<String, String> activeValues = new HashMap<>();

    private FirebaseRemoteConfigSettings settings;

    private FirebaseRemoteConfig() {
    }

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig();
        }
        return instance;
    }

    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        this.settings = settings;
        return Tasks.forResult(null);
    }

    /** Reads the settings file and activates its values; the result tells whether they changed. */
    public Task<Boolean> fetchAndActivate() {
        Map<String, String> fetched = readSettingsFile();
        boolean changed = !fetched.equals(activeValues);
        activeValues = fetched;
        return Tasks.forResult(changed);
    }

    public String getString(String key) {
        String value = activeValues.get(key);
        return value == null ? "" : value;
    }

    public long getLong(String key) {
        String value = activeValues.get(key);
        if (value == null) {
            return 0L;
        }
        try {
            return Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    private static Map<String, String> readSettingsFile() {
        Map<String, String> values = new HashMap<>();
        String path = System.getProperty(SETTINGS_FILE_PROPERTY);
        if (path == null || path.isEmpty()) {
            return values;
        }
        File file = new File(path);
        if (!file.isFile()) {
            Log.w(TAG, "settings file not found: " + path);
            return values;
        }
        try {
            JSONObject json = new JSONObject(
                    new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
            Iterator<String> keys = json.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                Object value = json.get(key);
                if (value != JSONObject.NULL) {
                    values.put(key, value.toString());
                }
            }
        } catch (IOException | JSONException e) {
            Log.w(TAG, "settings file unreadable: " + path, e);
        }
        return values;
    }
}

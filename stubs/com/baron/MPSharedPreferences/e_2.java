// Stand-in for the MPSharedPreferences library (package com.baron.MPSharedPreferences), which no
// registry serves here. Its classes are called under obfuscated names, kept here only because
// that is how the app calls them (PreferenceStore). Mapping:
//   e_2.a(name, mode): g_2       = Context.getSharedPreferences(name, mode)
//   g_2.b(key, Boolean): Boolean = getBoolean
//   g_2.c(key, Int): Int         = getInt
//   g_2.a(key, Long): Long       = getLong
//   g_2.f(key, String): String?  = getString
//   g_2.e(): g_2.Editor          = edit
//   editor f / g / c / b         = putBoolean / putInt / putLong / putString
//   editor e()                   = apply
// The stand-in is over Android's SharedPreferences. Each put is written through at once (callers
// do not always finish with e()). The caller hands over no Context, so the preferences are opened
// through the running application.
package com.baron.MPSharedPreferences;

import android.content.Context;

public final class e_2 {

    private e_2() {
    }

    public static g_2 a(String name, int mode) {
        return new g_2(currentApplication().getSharedPreferences(name, mode));
    }

    private static Context currentApplication() {
        try {
            return (Context) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication")
                    .invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("No running application to open preferences with", e);
        }
    }
}

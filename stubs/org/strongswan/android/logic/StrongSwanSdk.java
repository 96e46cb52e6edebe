// Stand-in for the strongSwan SDK's entry point (org.strongswan.android.logic.StrongSwanSdk), whose
// VPN engine can't be had here. init only records the application context.
package org.strongswan.android.logic;

import android.content.Context;

public final class StrongSwanSdk {

    private static Context applicationContext;

    private StrongSwanSdk() {
    }

    public static void init(Context context) {
        applicationContext = context.getApplicationContext();
    }
}

// Stand-in for strongSwan's VpnStateService (org.strongswan.android.logic.VpnStateService), whose
// VPN engine (a device-level IKEv2 tunnel) can't be had here. It keeps the profile it is given and
// walks the states a connection goes through, each step posted on the main looper and told to the
// registered listeners:
//   connect(Bundle): CONNECTING, then CONNECTED for a profile with a gateway, user name and
//     password; for one without a gateway, error LOOKUP_FAILED (AUTH_FAILED without credentials)
//     and DISABLED;
//   disconnect(): DISCONNECTING, then DISABLED.
// No traffic is tunnelled.
package org.strongswan.android.logic;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.text.TextUtils;

import org.strongswan.android.data.VpnProfile;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class VpnStateService extends Service {

    public enum State {
        DISABLED,
        CONNECTING,
        CONNECTED,
        DISCONNECTING,
    }

    public enum ErrorState {
        NO_ERROR,
        AUTH_FAILED,
        LOOKUP_FAILED,
    }

    public interface VpnStateListener {
        void stateChanged();
    }

    public class LocalBinder extends Binder {
        public VpnStateService getService() {
            return VpnStateService.this;
        }
    }

    private final IBinder binder = new LocalBinder();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<VpnStateListener> listeners = new CopyOnWriteArrayList<>();

    private volatile State state = State.DISABLED;
    private volatile ErrorState errorState = ErrorState.NO_ERROR;
    private volatile VpnProfile profile;

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    public void registerListener(VpnStateListener listener) {
        listeners.add(listener);
    }

    public void unregisterListener(VpnStateListener listener) {
        listeners.remove(listener);
    }

    public State getState() {
        return state;
    }

    public ErrorState getErrorState() {
        return errorState;
    }

    /** The profile of the last connect, or null before any. */
    public VpnProfile getProfile() {
        return profile;
    }

    public void connect(Bundle profileInfo) {
        VpnProfile newProfile = new VpnProfile();
        newProfile.setName(profileInfo.getString("name"));
        newProfile.setGateway(profileInfo.getString("gateway"));
        newProfile.setUsername(profileInfo.getString("username"));
        newProfile.setPassword(profileInfo.getString("password"));
        newProfile.setRemoteId(profileInfo.getString("remote_id"));
        newProfile.setExcludedApps(profileInfo.getStringArrayList("dis_allow_apps"));
        profile = newProfile;

        post(State.CONNECTING, ErrorState.NO_ERROR);
        if (TextUtils.isEmpty(newProfile.getGateway())) {
            post(State.DISABLED, ErrorState.LOOKUP_FAILED);
        } else if (TextUtils.isEmpty(newProfile.getUsername())
                || TextUtils.isEmpty(newProfile.getPassword())) {
            post(State.DISABLED, ErrorState.AUTH_FAILED);
        } else {
            post(State.CONNECTED, ErrorState.NO_ERROR);
        }
    }

    public void disconnect() {
        post(State.DISCONNECTING, ErrorState.NO_ERROR);
        post(State.DISABLED, ErrorState.NO_ERROR);
    }

    private void post(State newState, ErrorState newErrorState) {
        handler.post(() -> {
            state = newState;
            errorState = newErrorState;
            for (VpnStateListener listener : listeners) {
                listener.stateChanged();
            }
        });
    }
}

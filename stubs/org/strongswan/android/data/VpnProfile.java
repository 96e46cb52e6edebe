// Stand-in for strongSwan's VPN profile (org.strongswan.android.data.VpnProfile), whose VPN engine
// can't be had here. It holds what a connect Bundle gave the stand-in's VpnStateService.
package org.strongswan.android.data;

import java.util.ArrayList;
import java.util.List;

public class VpnProfile {

    private String name;
    private String gateway;
    private String username;
    private String password;
    private String remoteId;
    private List<String> excludedApps = new ArrayList<>();

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getGateway() {
        return gateway;
    }

    public void setGateway(String gateway) {
        this.gateway = gateway;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getRemoteId() {
        return remoteId;
    }

    public void setRemoteId(String remoteId) {
        this.remoteId = remoteId;
    }

    /** Packages whose traffic bypasses the VPN. */
    public List<String> getExcludedApps() {
        return excludedApps;
    }

    public void setExcludedApps(List<String> excludedApps) {
        this.excludedApps = excludedApps == null ? new ArrayList<>() : new ArrayList<>(excludedApps);
    }

    @Override
    public String toString() {
        return "VpnProfile{name=" + name + ", gateway=" + gateway + ", username=" + username
                + ", remoteId=" + remoteId + ", excludedApps=" + excludedApps + "}";
    }
}

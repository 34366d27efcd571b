/* Stand-in for the Facebook SDK's AccessToken: only the members the game calls. No login can succeed here, so there is never a current token. */
package com.facebook;

import java.util.Set;

/**
 * Unlike the real SDK, the current token is always null, since the constructor is private and
 * nothing here sets it.
 */
public final class AccessToken {
    private static AccessToken currentAccessToken;

    private final String token;
    private final String applicationId;
    private final String userId;
    private final Set<String> permissions;
    private final Set<String> declinedPermissions;
    private final boolean dataAccessExpired;

    private AccessToken(String token, String applicationId, String userId, Set<String> permissions,
            Set<String> declinedPermissions, boolean dataAccessExpired) {
        this.token = token;
        this.applicationId = applicationId;
        this.userId = userId;
        this.permissions = permissions;
        this.declinedPermissions = declinedPermissions;
        this.dataAccessExpired = dataAccessExpired;
    }

    public static AccessToken getCurrentAccessToken() {
        return currentAccessToken;
    }

    public String getToken() {
        return token;
    }

    public String getApplicationId() {
        return applicationId;
    }

    public String getUserId() {
        return userId;
    }

    public Set<String> getPermissions() {
        return permissions;
    }

    public Set<String> getDeclinedPermissions() {
        return declinedPermissions;
    }

    public boolean isDataAccessExpired() {
        return dataAccessExpired;
    }
}

/* Stand-in for the Facebook SDK's LoginBehavior: only the members the game calls. */
package com.facebook.login;

public enum LoginBehavior {
    NATIVE_WITH_FALLBACK,
    DEVICE_AUTH
}

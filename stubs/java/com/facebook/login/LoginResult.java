/* Stand-in for the Facebook SDK's LoginResult: only the members the game calls. No login succeeds here, so none is made. */
package com.facebook.login;

public class LoginResult {
    private LoginResult() {
    }
}

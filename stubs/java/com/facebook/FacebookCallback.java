/* Stand-in for the Facebook SDK's FacebookCallback: only the members the game calls. */
package com.facebook;

public interface FacebookCallback<RESULT> {
    void onSuccess(RESULT result);

    void onCancel();

    void onError(FacebookException error);
}

/*
 * Lets code typed against IgniteServiceBase run with no real service: every status check reports
 * the service absent, and every connection, token and credential callback is dropped without
 * effect.
 */
package ignite;

import android.content.ComponentName;
import android.content.Context;
import android.os.IBinder;

import com.digitalturbine.ignite.cl.aidl.IIgniteServiceAPI;

/**
 * Пустая реализация IgniteService: все методы ничего не делают
 * и возвращают false или null.
 */
public final class NoOpIgniteService extends IgniteServiceBase {

    /**
     * Config and log go straight to the base class; this class keeps no fields of its own.
     */
    public NoOpIgniteService(IgniteConfig igniteConfig, com.fyber.inneractive.sdk.ignite.h_2 log) {
        super(igniteConfig, log);
    }

    @Override
    public final boolean isAvailable() {
        return false;
    }

    @Override
    public final void disconnect() {

    }

    @Override
    public final void logError(String message) {

    }

    @Override
    public final boolean isReady() {
        return false;
    }

    @Override
    public final Context getContext() {
        // Callers get null here because no context is ever held.
        return null;
    }

    @Override
    public final boolean isConnecting() {
        return false;
    }

    @Override
    public final IIgniteServiceAPI getService() {
        // Stays null even after onServiceConnected or attachBinder, since both ignore the binder
        // they receive.
        return null;
    }

    @Override
    public final void release() {

    }

    @Override
    public final void onCredentialsRequestFailed(String result) {

    }

    @Override
    public final void onCredentialsRequestSuccess(String presetId, String token) {

    }

    @Override
    public final void onServiceConnected(ComponentName componentName, IBinder iBinder) {

    }

    @Override
    public final void onServiceDisconnected(ComponentName componentName) {

    }

    @Override
    public final void storeToken(String token) {

    }

    /**
     * No request is made and no callback follows, so hasCredentials keeps returning false.
     */
    @Override
    public final void requestCredentials(String result) {

    }

    @Override
    public final boolean hasCredentials() {
        return false;
    }

    @Override
    public final void attachBinder(ComponentName componentName, IBinder iBinder) {

    }
}

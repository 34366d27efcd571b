/*
 * Routes analytics calls to one AppMeasurement object that is created lazily and shared through a
 * static singleton. The first call to the four-argument getInstance builds that object under a
 * class lock. When firebaseApp.d() returns true, that call also subscribes to data collection
 * default changes so later toggles reach the same object. The instance methods forward events and
 * user properties only after zzd checks pass, and drop failing input without an error.
 */
package com.google.firebase.analytics.connector;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.util.VisibleForTesting;
import com.google.android.gms.measurement.AppMeasurement;
import com.google.firebase.DataCollectionDefaultChange;
import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.connector.internal.zza;
import com.google.firebase.analytics.connector.internal.zzd;
import com.google.firebase.events.Subscriber;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class AnalyticsConnectorImpl implements AnalyticsConnector {
    /**
     * Volatile so the unlocked null check in getInstance sees a fully constructed instance
     * published by another thread, which double-checked locking relies on.
     */
    private static volatile AnalyticsConnector instance;
    @VisibleForTesting
    private final AppMeasurement appMeasurement;
    @VisibleForTesting
    final Map<String, zza> listeners;

    private AnalyticsConnectorImpl(AppMeasurement appMeasurement) {
        Preconditions.checkNotNull(appMeasurement);
        this.appMeasurement = appMeasurement;
        this.listeners = new ConcurrentHashMap<>();
    }

    @KeepForSdk
    public static AnalyticsConnector getInstance(FirebaseApp firebaseApp, Context context, Subscriber subscriber) {
        Preconditions.checkNotNull(firebaseApp);
        Preconditions.checkNotNull(context);
        Preconditions.checkNotNull(subscriber);
        Preconditions.checkNotNull(context.getApplicationContext());
        if (instance == null) {
            synchronized (AnalyticsConnectorImpl.class) {
                // The second check inside the lock stops two threads that both saw null from each
                // building an AppMeasurement.
                if (instance == null) {
                    // The capacity of one matches the single flag that may be put below; when d()
                    // is false the bundle is passed on empty.
                    Bundle bundle = new Bundle(1);
                    if (firebaseApp.d()) {
                        // Forward changes of the data collection default to AppMeasurement
                        subscriber.a(DataCollectionDefaultChange.class, Runnable::run, event -> {
                            boolean enabled = ((DataCollectionDefaultChange) event.b()).a;
                            // The class lock makes a callback on another thread wait until the
                            // enclosing block has released it, which is after instance is
                            // assigned.
                            synchronized (AnalyticsConnectorImpl.class) {
                                ((AnalyticsConnectorImpl) AnalyticsConnectorImpl.instance).appMeasurement.a(enabled);
                            }
                        });
                        bundle.putBoolean("dataCollectionDefaultEnabled", firebaseApp.isDataCollectionDefaultEnabled());
                    }
                    instance = new AnalyticsConnectorImpl(AppMeasurement.zza(context, bundle));
                }
            }
        }
        return instance;
    }

    @KeepForSdk
    public static AnalyticsConnector getInstance() {
        return getInstance(FirebaseApp.getInstance());
    }

    @KeepForSdk
    public static AnalyticsConnector getInstance(FirebaseApp firebaseApp) {
        return firebaseApp.a(AnalyticsConnector.class);
    }

    @Override
    @KeepForSdk
    public void a(String origin, String name, Bundle params) {
        // An empty Bundle replaces null so the zzd checks and logEventInternal get a bundle, and a
        // call without params can still log.
        if (params == null) {
            params = new Bundle();
        }
        // Short-circuit order: if any check fails, the later checks are skipped and the event is
        // dropped without error.
        if (zzd.zza(origin) && zzd.zza(name, params) && zzd.zza(origin, name, params)) {
            this.appMeasurement.logEventInternal(origin, name, params);
        }
    }

    @Override
    @KeepForSdk
    public void a(String origin, String name, Object value) {
        if (zzd.zza(origin) && zzd.zza(origin, name)) {
            this.appMeasurement.a(origin, name, value);
        }
    }

    @Override
    @KeepForSdk
    public Map<String, Object> a(boolean includeInternal) {
        return this.appMeasurement.b(includeInternal);
    }

    @Override
    @KeepForSdk
    public void a(AnalyticsConnector.ConditionalUserProperty conditionalUserProperty) {
        if (zzd.zza(conditionalUserProperty)) {
            this.appMeasurement.setConditionalUserProperty(zzd.zzb(conditionalUserProperty));
        }
    }

    @Override
    @KeepForSdk
    public void b(String userPropertyName, String clearEventName, Bundle clearEventParams) {
        // A null clearEventName skips validation, so a clear with no trigger event is always
        // forwarded; a named event must pass the zzd check first.
        if (clearEventName == null || zzd.zza(clearEventName, clearEventParams)) {
            this.appMeasurement.clearConditionalUserProperty(userPropertyName, clearEventName, clearEventParams);
        }
    }

    @Override
    @KeepForSdk
    public List<AnalyticsConnector.ConditionalUserProperty> a(String userPropertyName, String namePrefix) {
        List<AnalyticsConnector.ConditionalUserProperty> properties = new ArrayList<>();
        // Each property is converted one-for-one, so the result keeps the source order and size,
        // and an empty source gives an empty list.
        for (AppMeasurement.ConditionalUserProperty property : this.appMeasurement.getConditionalUserProperties(userPropertyName, namePrefix)) {
            properties.add(zzd.zza(property));
        }
        return properties;
    }

    @Override
    @KeepForSdk
    public int a(String origin) {
        return this.appMeasurement.getMaxUserProperties(origin);
    }
}

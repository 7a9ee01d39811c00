/*
 * Shadows ServiceManager so that binders passed to addService are kept in a static map and
 * returned by getService. Names never added fall back to Robolectric's own lookup. The map is
 * shared by every test in the JVM, so the @Resetter method clears it together with the parent's
 * state between tests.
 */
package com.fenneren.faceservice;

import android.os.IBinder;
import android.os.ServiceManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;
import org.robolectric.shadows.ShadowServiceManager;

import java.util.HashMap;
import java.util.Map;

/** The device's ServiceManager keeps the binders that services add; Robolectric's drops them. */
@Implements(value = ServiceManager.class, isInAndroidSdk = false)
public class ServiceManagerShadow extends ShadowServiceManager {
    private static final Map<String, IBinder> added = new HashMap<>();

    @Implementation
    protected static void addService(String name, IBinder service) {
        added.put(name, service);
    }

    @Implementation
    protected static IBinder getService(String name) {
        // A name that was added always wins over Robolectric's own registry.
        return added.containsKey(name) ? added.get(name) : ShadowServiceManager.getService(name);
    }

    @Resetter
    public static synchronized void reset() {
        added.clear();
        ShadowServiceManager.reset();
    }
}

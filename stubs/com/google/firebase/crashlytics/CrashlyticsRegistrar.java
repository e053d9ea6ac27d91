// Stand-in for the Crashlytics SDK's component registrar (not served): found by FirebaseApp's ComponentDiscovery
// through the manifest meta-data.
package com.google.firebase.crashlytics;

import com.google.firebase.FirebaseApp;
import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentRegistrar;
import com.google.firebase.components.Dependency;

import java.util.Collections;
import java.util.List;

public final class CrashlyticsRegistrar implements ComponentRegistrar {
    @Override
    public List<Component<?>> getComponents() {
        // Needs only FirebaseApp here; the SDK's registrar also depends on Firebase Installations
        // and deferred analytics.
        return Collections.singletonList(Component.builder(FirebaseCrashlytics.class)
                .add(Dependency.required(FirebaseApp.class))
                .factory(c -> new FirebaseCrashlytics(c.get(FirebaseApp.class)))
                .build());
    }
}

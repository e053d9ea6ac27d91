// Stand-in for the Crashlytics SDK (not served): the component that Contra requires at start, registered into
// FirebaseApp's component runtime by CrashlyticsRegistrar (manifest meta-data). It reports nothing anywhere.
package com.google.firebase.crashlytics;

import com.google.firebase.FirebaseApp;

/**
 * No getInstance, log or recordException here, unlike the SDK's class.
 */
public final class FirebaseCrashlytics {
    public final FirebaseApp app;

    FirebaseCrashlytics(FirebaseApp app) {
        this.app = app;
    }
}

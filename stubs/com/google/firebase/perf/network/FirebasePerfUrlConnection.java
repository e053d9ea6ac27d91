// Stand-in for Firebase Performance's URL-connection instrumentation (not served): measures nothing and returns the
// connection it is given.
package com.google.firebase.perf.network;

public final class FirebasePerfUrlConnection {
    public static Object instrument(Object connection) {
        return connection;
    }
}

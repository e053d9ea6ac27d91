// Stand-in for Firebase Remote Config's fetch handler (not served): e = the fetched-configs cache, c = its executor;
// server = the values the stand-in's server side answers a fetch with (a test or run sets them).
package com.google.firebase.remoteconfig.internal;

import ia.ConfigCache;
import ia.d_2;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;

public final class a_2 {
    public static int[] j = new int[0];
    public final ConfigCache e = new ConfigCache();
    public final Executor c = Runnable::run;
    public final Map<String, String> server = new ConcurrentHashMap<>();

    /** A fetch response: the container that the fetch produced. */
    public static final class a_3 {
        public final d_2 container;

        public a_3(d_2 container) {
            this.container = container;
        }
    }
}

// Stand-in for Firebase Remote Config's "drop the fetch response" success continuation (not served).
package f8;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Tasks;

public final class b_2 {
    public static final SuccessContinuation<com.google.firebase.remoteconfig.internal.a_2.a_3, Void> t = result -> Tasks.forResult(null);
}

// Stand-in for Firebase Remote Config's "drop the result" success continuation after putting defaults (not served).
package s3;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Tasks;

public final class l_2 {
    public static final SuccessContinuation<ia.d_2, Void> s = result -> Tasks.forResult(null);
}

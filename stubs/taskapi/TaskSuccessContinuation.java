// Stand-in for Remote Config's success continuation under the name the code calls (no served shape): makes
// the next task from a fetched config.
package taskapi;

import com.google.android.gms.tasks.Task;

public interface TaskSuccessContinuation {
    /**
     * The Tasks SuccessContinuation names this then(result) and may throw Exception.
     */
    Task createConfigTask(Object config);
}

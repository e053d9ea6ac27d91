// Stand-in for a Tasks continuation under the name the code calls (no served shape): told when a task ends.
package taskapi;

import com.google.android.gms.tasks.Task;

public interface TaskContinuation {
    /**
     * The Tasks Continuation names this then(Task) and may throw Exception.
     */
    Object onTaskFinished(Task task);
}

// Stand-in for the in-app messaging SDK's task-to-Maybe bridge (not served): a task's result or failure goes to the
// emitter, then it completes.
package taskbridge;

import app.inapp.CampaignFlowAdapter;
import com.google.android.gms.tasks.Task;
import reactive.OutcomeEmitter;

public final class TaskMaybeAdapter<T> {
    private final Task<T> task;

    public TaskMaybeAdapter(Task<T> task) {
        this.task = task;
    }

    @SuppressWarnings("unchecked")
    public void subscribe(OutcomeEmitter emitter) {
        task.addOnSuccessListener(Runnable::run, new CampaignFlowAdapter(emitter));
        task.addOnFailureListener(Runnable::run, error -> {
            emitter.onError(error);
            emitter.onComplete();
        });
    }
}

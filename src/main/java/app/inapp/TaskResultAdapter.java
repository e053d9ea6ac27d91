/*
 * Adapts one captured object, `target`, to several callback interfaces, casting it per method.
 * `onSuccess` starts a topic sync when messaging auto-init is on. `onChanged` shows or hides a
 * loading dialog, `execute` loads stored metrics, and `onTaskFinished` copies a task's outcome
 * into a TaskCompletionSource.
 */
package app.inapp;

import app.base.BaseActivity;
import app.dialog.LoadingDialog;

import com.google.firebase.messaging.FirebaseMessaging;

import guard.StoreGuard;

import messaging.TopicSyncer;

import kotlin.jvm.internal.Intrinsics;

import persistence.MetricsStore;

import reactive.SubscribeCallback;
import reactive.SubscribeEmitter;

import taskapi.TaskContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.OnSuccessListener;

import triggerevents.TriggerSource;

import java.util.Objects;

public final class TaskResultAdapter implements StoreGuard.GuardedWork, TaskContinuation, SubscribeCallback, OnSuccessListener, androidx.lifecycle.Observer {
    public final Object target;

    @Override
    public final void onSuccess(Object obj) {
        FirebaseMessaging firebaseMessaging = (FirebaseMessaging) this.target;
        TopicSyncer syncer = (TopicSyncer) obj;
        if (firebaseMessaging.isAutoInitEnabled()) {
            boolean hasPendingTopics = true;
            // An empty topic store means there is nothing to sync, so the method returns early.
            if (syncer.store.peek() == null) {
                hasPendingTopics = false;
            }
            if (!hasPendingTopics) {
                return;
            }
            boolean syncing;
            // The syncing flag is read under the syncer's lock, so a sync already running is not
            // started a second time.
            synchronized (syncer) {
                syncing = syncer.syncing;
            }
            if (!syncing) {
                // Starts the sync with no delay.
                syncer.syncWithDelay(0L);
            }
        }
    }

    @Override
    public final void onChanged(Object obj) {
        BaseActivity baseActivity = (BaseActivity) this.target;
        Boolean loading = (Boolean) obj;
        Intrinsics.checkNotNullParameter(baseActivity, "this$0");
        Intrinsics.checkNotNullExpressionValue(loading, "loading");
        // True shows a new loading dialog unless the activity is finishing, so no dialog is
        // attached to a closing activity; false dismisses it.
        if (loading) {
            if (!baseActivity.isFinishing()) {
                LoadingDialog.Companion.create(baseActivity).show();
            }
        } else {
            baseActivity.dismissProgressDialog();
        }
    }

    @Override
    public final Object execute() {
        return ((MetricsStore) this.target).loadMetrics();
    }

    @Override
    public final Object onTaskFinished(Task task) {
        TaskCompletionSource taskSource = (TaskCompletionSource) this.target;
        // Success copies the result and failure copies the exception, so a waiter on the
        // completion source sees the same outcome; a failed task with a null exception throws
        // NullPointerException here.
        if (task.isSuccessful()) {
            taskSource.setResult(task.getResult());
        } else {
            Exception exception = task.getException();
            Objects.requireNonNull(exception);
            taskSource.setException(exception);
        }
        return null;
    }

    public TaskResultAdapter(Object target) {
        this.target = target;
    }

    @Override
    public final void onSubscribe(SubscribeEmitter emitter) {
        // Throws NullPointerException when the trigger source has no listener; nothing is emitted
        // to `emitter`.
        Objects.requireNonNull(((TriggerSource) this.target).listener);
    }
}

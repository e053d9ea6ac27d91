package app.inapp;

import app.base.BaseActivity;
import app.dialog.LoadingDialog;

import com.google.firebase.messaging.FirebaseMessaging;

import concurrent.ExecutorHolder;

import guard.StoreGuard;

import messaging.TopicSyncer;

import nullcheck.NullChecks;

import persistence.MetricsStore;

import reactive.SubscribeCallback;
import reactive.SubscribeEmitter;

import taskapi.TaskContinuation;
import taskapi.TaskHandle;
import taskapi.TaskSource;
import taskapi.TaskSuccessListener;

import triggerevents.TriggerSource;

import java.util.Objects;
import java.util.concurrent.ExecutorService;

public final class TaskResultAdapter implements StoreGuard.GuardedWork, TaskContinuation, SubscribeCallback, TaskSuccessListener, androidx.lifecycle.s_2 {
    public final Object target;

    @Override
    public final void onSuccess(Object obj) {
        FirebaseMessaging firebaseMessaging = (FirebaseMessaging) this.target;
        TopicSyncer syncer = (TopicSyncer) obj;
        if (firebaseMessaging.g.b()) {
            boolean z = true;
            if (syncer.store.peek() == null) {
                z = false;
            }
            if (!z) {
                return;
            }
            boolean syncing;
            synchronized (syncer) {
                syncing = syncer.syncing;
            }
            if (!syncing) {
                syncer.syncWithDelay(0L);
            }
        }
    }

    @Override
    public final void h(Object obj) {
        BaseActivity baseActivity = (BaseActivity) this.target;
        Boolean loading = (Boolean) obj;
        int none = BaseActivity.NONE;
        NullChecks.checkParameter(baseActivity, "this$0");
        NullChecks.checkExpression(loading, "loading");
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
    public final Object onTaskFinished(TaskHandle task) {
        TaskSource taskSource = (TaskSource) this.target;
        ExecutorService executorService = ExecutorHolder.SHARED;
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
        Objects.requireNonNull(((TriggerSource) this.target).listener);
    }
}

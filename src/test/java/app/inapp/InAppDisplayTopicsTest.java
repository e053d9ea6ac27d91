/*
 * Under Robolectric, checks that the display controller keeps only the first message while one is
 * showing. It also checks that topic syncing after a token success runs only when auto-init is on
 * and no sync is already running. Each test starts and ends with Firebase instances and
 * RxJavaPlugins hooks cleared, so an app or scheduler set up by one test does not reach the next.
 */
package app.inapp;

import static org.junit.Assert.*;

import android.app.Activity;
import campaignmodel.DisplayCallbacks;
import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseOptions;
import com.google.firebase.messaging.FirebaseMessaging;
import display.DisplayController;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import messagemodel.MessageData;
import messaging.TopicSyncer;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class InAppDisplayTopicsTest {
    @Before
    @After
    public void reset() {
        FirebaseApp.clearInstancesForTest();
        RxJavaPlugins.reset();
    }

    @Test
    public void displayMessage_showsOneMessageAtATime() {
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        DisplayController controller = new DisplayController();
        MessageData first = new MessageData("Hello");
        DisplayCallbacks callbacks = new DisplayCallbacks() { };
        new InAppMessageDisplayer(controller, activity).displayMessage(first, callbacks);
        // The second message arrives while the first is held, so the controller keeps the first
        // message with its callbacks and only one toast is shown.
        new InAppMessageDisplayer(controller, activity).displayMessage(new MessageData("Again"), new DisplayCallbacks() { });
        assertSame(first, controller.currentMessage);
        assertSame(callbacks, controller.callbacks);
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals("Hello", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void tokenSuccess_syncsPendingTopicsOnlyWithAutoInitAndNoSyncRunning() {
        // Computation work runs on the calling thread, so any sync started by onSuccess has
        // finished by the time the queue is peeked.
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> Schedulers.trampoline());
        FirebaseApp.initializeApp(RuntimeEnvironment.getApplication(), new FirebaseOptions.Builder()
                .setApplicationId("1:1:android:1").setApiKey("x").setProjectId("p").build());
        FirebaseMessaging messaging = FirebaseMessaging.getInstance();
        TopicSyncer syncer = new TopicSyncer();
        syncer.store.add("S!news");
        // A sync already marked as running leaves the queued entry in place.
        syncer.syncing = true;
        new TaskResultAdapter(messaging).onSuccess(syncer);
        assertEquals("S!news", syncer.store.peek());
        syncer.syncing = false;
        new TaskResultAdapter(messaging).onSuccess(syncer);
        assertNull(syncer.store.peek());
        syncer.store.add("S!news");
        messaging.setAutoInitEnabled(false);
        new TaskResultAdapter(messaging).onSuccess(syncer);
        assertEquals("S!news", syncer.store.peek());
    }
}

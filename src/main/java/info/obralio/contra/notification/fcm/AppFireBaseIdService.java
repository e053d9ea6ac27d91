/*
 * Turns each incoming Firebase push message into a local notification through NotificationHelper,
 * and saves every refreshed registration token to shared preferences. The message's data map is
 * checked first: if it has a "title" key, the title, message, image and date entries build the
 * notification. Otherwise the notification block's title, body and image URL are used, and a
 * message with neither is dropped. Both paths hand NotificationHelper a Notifications model, but
 * only the data path fills it.
 */
package info.obralio.contra.notification.fcm;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import kotlin.jvm.internal.Intrinsics;

import info.obralio.contra.Contra;
import info.obralio.contra.models.Notifications;

import java.util.Map;

import app.notify.NotificationHelper;

import prefs.AppPreferences;

/***
 * The class is used for receiving FCM token and notification message.
 */
public final class AppFireBaseIdService extends FirebaseMessagingService{
    /**
     * Log tag shared by the debug lines below.
     */
    private static final String FIREBASE_IDSERIVICE = "FireBaseIDService";

    /**
     * Receives a push message and shows it as a notification.
     */
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        String from = remoteMessage.getFrom();
        // Throws a NullPointerException when the sender is null, so no notification is shown for
        // such a message.
        Intrinsics.checkNotNull(from);
        Log.d(FIREBASE_IDSERIVICE, "From: " + from);
        Log.d(FIREBASE_IDSERIVICE, "Message data payload: " + remoteMessage.getData());
        Log.d(FIREBASE_IDSERIVICE, "Message notification payload: " + remoteMessage.getData());

        Context appContext = getApplicationContext();
        Map<String, String> data = remoteMessage.getData();

        // A message whose bundle holds a valid notification payload gets its notification block
        // built from it, so the fallback branch can still show it.
        RemoteMessage.Notification notification = remoteMessage.getNotification();
        // Created for both paths; the fallback path passes it with no fields set.
        Notifications emailNotifications = new Notifications();

        // The "title" key alone picks this path, even when the message also carries a notification
        // block.
        if (data != null && data.containsKey("title")) {
            // Absent keys give null here, so a missing message or date is stored as null.
            emailNotifications.setEmnMessage(data.getOrDefault("message", null));
            emailNotifications.setEmnCrDt(data.getOrDefault("date", null));

            String title = data.getOrDefault("title", null);
            // Throws if the value mapped to "title" is null.
            Intrinsics.checkNotNull(title);

            String image = data.getOrDefault("image", null);

            // The image string is parsed without checks; no "image" key means no image Uri.
            Uri imageUri = image != null ? Uri.parse(image) : null;

            // The displayed text defaults to an empty string, so data {title: "Hi"} shows "Hi"
            // with "" while the model's message stays null.
            String message = "";
            if (data.containsKey("message")) {
                message = data.getOrDefault("message", null);
                Intrinsics.checkNotNull(message);
            }

            NotificationHelper.showNotification(title, imageUri, message, emailNotifications, appContext);

        } else {
            // Reached when the data map is null or lacks "title"; with no notification block
            // either, nothing is shown.
            if (notification != null) {
                String title = notification.getTitle();
                String message = notification.getBody();
                // Title, body and image may each be null and are passed on unchanged.
                Uri imageUri = notification.getImageUrl();

                NotificationHelper.showNotification(title, imageUri, message, emailNotifications, appContext);
            }
        }
    }

    /**
     * Stores a refreshed FCM token.
     */
    @Override
    public void onNewToken(String token) {
        // Creates the shared AppPreferences instance on first use.
        if (AppPreferences.instance == null) {
            AppPreferences.instance = new AppPreferences();
        }

        Intrinsics.checkNotNull(AppPreferences.instance);
        // The editor comes from the application singleton rather than from AppPreferences.
        SharedPreferences.Editor prefs = Contra.companion.getInstance().getEditor();
        // Each new token overwrites the previous value under "FCM_TOKEN".
        prefs.putString("FCM_TOKEN", token);
        // commit writes synchronously on this thread, so the token is persisted before the method
        // returns.
        prefs.commit();
    }
}

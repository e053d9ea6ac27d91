package info.obralio.contra.notification.fcm;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;

import util.Checks;

import info.obralio.contra.Contra;
import info.obralio.contra.models.Notifications;

import java.util.Map;

import app.notify.NotificationHelper;

import store.TokenStore;

import messaging.MessagePayload;
import messaging.RemoteMessage;

/***
 * The class is used for receiving FCM token and notification message.
 */
public final class AppFireBaseIdService extends FirebaseMessagingService{
    private static final String FIREBASE_IDSERIVICE = "FireBaseIDService";

    /**
     * Receives a push message and shows it as a notification.
     */
    @Override
    public void d(RemoteMessage remoteMessage) {
        // The sender is required; the payload is logged before any notification is built.
        String from = remoteMessage.bundle.getString("from");
        Checks.checkNotNull(from);
        Log.d(FIREBASE_IDSERIVICE, "From: " + from);
        Log.d(FIREBASE_IDSERIVICE, "Message data payload: " + remoteMessage.getData());
        Log.d(FIREBASE_IDSERIVICE, "Message notification payload: " + remoteMessage.getData());

        Context appContext = getApplicationContext();
        Map<String, String> data = remoteMessage.getData();

        // A message with no notification block but a valid payload in its bundle gets one built
        // from it, so the fallback branch can still show it.
        if (remoteMessage.notification == null &&
                MessagePayload.isValid(remoteMessage.bundle)) {
            remoteMessage.notification = new RemoteMessage.Notification(new MessagePayload(remoteMessage.bundle));
        }

        RemoteMessage.Notification notification = remoteMessage.notification;
        // Filled only in the data branch; the notification branch passes it empty.
        Notifications emailNotifications = new Notifications();

        // A data "title" takes precedence over the notification block; with neither, nothing is
        // shown.
        if (data != null && data.containsKey("title")) {
            emailNotifications.setEmnMessage(data.getOrDefault("message", null));
            emailNotifications.setEmnCrDt(data.getOrDefault("date", null));

            String title = data.getOrDefault("title", null);
            Checks.checkNotNull(title);

            String image = data.getOrDefault("image", null);

            // A missing "image" key gives a null Uri, not an error.
            Uri imageUri = image != null ? Uri.parse(image) : null;

            // Defaults to "" when the key is absent; a present key must hold a non-null value.
            String message = "";
            if (data.containsKey("message")) {
                message = data.getOrDefault("message", null);
                Checks.checkNotNull(message);
            }

            NotificationHelper.showNotification(title, imageUri, message, emailNotifications, appContext);

        } else {
            if (notification != null) {
                String title = notification.title;
                String message = notification.body;
                String image = notification.imageUrl;
                Uri imageUri = image != null ? Uri.parse(image) : null;

                NotificationHelper.showNotification(title, imageUri, message, emailNotifications, appContext);
            }
        }
    }

    /**
     * Stores a refreshed FCM token.
     */
    @Override
    public void e(String token) {
        // The store is created lazily on the first token.
        if (TokenStore.instance == null) {
            TokenStore.instance = new TokenStore();
        }

        Checks.checkNotNull(TokenStore.instance);
        SharedPreferences.Editor prefs = Contra.companion.getInstance().getEditor();
        prefs.putString("FCM_TOKEN", token);
        // commit writes synchronously, so the token is stored when this returns.
        prefs.commit();
    }
}

/*
 * On every broadcast it receives, asks Contra whether a network is available and shows a toast
 * only when none is; regaining a connection shows nothing.
 */
package app.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import info.obralio.contra.Contra;

/**
 * Tells the user when a connectivity change leaves no network.
 */
public final class NetworkChangeReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (!Contra.instance.isNetworkAvailable(context)) {
            Toast.makeText(context, "No internet connection", Toast.LENGTH_SHORT).show();
        }
    }
}

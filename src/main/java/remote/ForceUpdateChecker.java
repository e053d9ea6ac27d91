/*
 * Reads three remote config values and passes the store URL to the listener only when an update is
 * required and the configured version differs from the installed versionName. The comparison is
 * plain inequality, so an installed version newer than the configured one also triggers the
 * prompt.
 */
package remote;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.google.firebase.FirebaseApp;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.RemoteConfigComponent;

/**
 * Asks for an update when remote config requires one and names a version other than the installed one.
 */
public final class ForceUpdateChecker {
    public interface OnUpdateListener {
        void onUpdateNeeded(String updateUrl);
    }

    public final Activity activity;
    public final OnUpdateListener listener;

    public ForceUpdateChecker(Activity activity, OnUpdateListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public void check() {
        FirebaseRemoteConfig remoteConfig = FirebaseApp.getInstance().get(RemoteConfigComponent.class).get("firebase");
        if (remoteConfig.getBoolean("force_update_required")) {
            String currentVersion = remoteConfig.getString("force_update_current_version");
            String updateUrl = remoteConfig.getString("force_update_store_url");
            // With 2.0 configured, 1.9 installed calls the listener and 2.0 installed does not;
            // TextUtils.equals also accepts null on either side.
            if (!TextUtils.equals(currentVersion, appVersion())) {
                listener.onUpdateNeeded(updateUrl);
            }
        }
    }

    private String appVersion() {
        try {
            return activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}

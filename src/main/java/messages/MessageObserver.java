/*
 * TextUtils.isEmpty covers both null and empty, so a cleared value, or a GamesListCallback failure
 * with no message, shows no toast.
 */
package messages;

import android.text.TextUtils;

import androidx.lifecycle.Observer;

import app.base.BaseActivity;

/**
 * Shows a non-empty message as a toast.
 */
public final class MessageObserver implements Observer<String> {
    public final BaseActivity activity;

    public MessageObserver(BaseActivity activity, int kind) {
        this.activity = activity;
    }

    @Override
    public void onChanged(String message) {
        if (!TextUtils.isEmpty(message)) {
            activity.showToast(message);
        }
    }
}

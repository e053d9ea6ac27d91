/*
 * Shared behavior for screens: a view model's loading flag drives a single loading dialog, and
 * toasts and the network check go through the activity. Subclasses supply init. The dialog is
 * created lazily and stored here, so dismissProgressDialog must cope with its absence.
 */
package app.base;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.inapp.TaskResultAdapter;
import app.viewmodel.MainViewModel;

import com.google.android.gms.ads.interstitial.InterstitialAd;

import info.obralio.contra.Contra;

/**
 * Base of every screen: the loading dialog bound to a view model, toasts, the connection check and the
 * interstitial ad loaded for the screen.
 */
public abstract class BaseActivity extends AppCompatActivity {
    /** Immersive full screen: system bars hidden, layout drawn behind them. */
    public static final int IMMERSIVE_FLAGS = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
            | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE;
    /**
     * getClass runs per instance, so the tag is the subclass's name, for example GameActivity.
     */
    public final String tag = getClass().getSimpleName();
    public InterstitialAd interstitialAd;
    /** Kept by LoadingDialog.create, so one dialog serves the whole activity. */
    public Dialog loadingDialog;

    public abstract void init();

    public void observeData(MainViewModel viewModel) {
        // Observing with this activity as the lifecycle owner stops updates once the activity is
        // destroyed.
        viewModel.isLoading.observe(this, new TaskResultAdapter(this));
    }

    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    public boolean checkConnection() {
        return Contra.instance.isNetworkAvailable(this);
    }

    public void dismissProgressDialog() {
        // The field is null when no dialog was ever created, and the isShowing check makes repeat
        // calls harmless.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }
}

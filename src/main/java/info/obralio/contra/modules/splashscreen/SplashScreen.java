package info.obralio.contra.modules.splashscreen;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import app.base.BaseActivity;

import info.obralio.contra.R;

import splash.SplashRunnable;

/**
 * Splash screen for init the Contra app.
 */
public final class SplashScreen extends BaseActivity {

    @Override
    public void init() {
    }

    /**
     * Shows the splash layout in immersive full screen and runs SplashRunnable after three seconds.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);
        // Same flags as in onWindowFocusChanged; change both together, or regaining focus
        // restores a different window state. SplashRunnable then runs on this thread's looper
        // after 3000 ms.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE);
        (new Handler()).postDelayed(new SplashRunnable(this), 3000L);
    }

    /**
     * Restores the immersive full screen flags when the window regains focus.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE);
        }

    }
}

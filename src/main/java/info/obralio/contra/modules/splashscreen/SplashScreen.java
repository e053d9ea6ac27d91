package info.obralio.contra.modules.splashscreen;

import android.os.Bundle;
import android.os.Handler;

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
        // Same flags as in onWindowFocusChanged, so regaining focus restores the same window
        // state. SplashRunnable then runs on this thread's looper after 3000 ms.
        getWindow().getDecorView().setSystemUiVisibility(IMMERSIVE_FLAGS);
        (new Handler()).postDelayed(new SplashRunnable(this), 3000L);
    }

    /**
     * Restores the immersive full screen flags when the window regains focus.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            getWindow().getDecorView().setSystemUiVisibility(IMMERSIVE_FLAGS);
        }

    }
}

/*
 * The count is read, incremented and committed before the lobby starts, so the lobby sees the new
 * value.
 */
package splash;

import android.content.Intent;

import info.obralio.contra.Contra;
import info.obralio.contra.modules.lobby.MoreGames;
import info.obralio.contra.modules.splashscreen.SplashScreen;

import prefs.AppPreferences;

/**
 * Counts the app opening (the lobby's rating prompt reads the count), opens the lobby and ends the splash.
 */
public final class SplashRunnable implements Runnable {
    public final SplashScreen splashScreen;

    public SplashRunnable(SplashScreen splashScreen) {
        this.splashScreen = splashScreen;
    }

    @Override
    public void run() {
        Integer openCount = AppPreferences.Companion.getInstance().getOpenCount();
        // On the first opening there is no stored count, so null becomes 0 and 1 is written.
        Contra.companion.getInstance().getEditor().putInt("open_count", (openCount != null ? openCount : 0) + 1).commit();
        splashScreen.startActivity(new Intent(splashScreen, MoreGames.class));
        // Finishing removes the splash, so Back from the lobby doesn't return to it.
        splashScreen.finish();
    }
}

/*
 * Starts the local games server on a free port, points the API base URL at it and reports Wi-Fi as
 * the active network. It then walks the first screens by building each activity from the intent
 * its predecessor started. Asynchronous steps are waited for by advancing or idling the main
 * looper, and the server is stopped even when an assertion fails.
 */
package info.obralio.contra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import client.ApiClient;

import com.sun.net.httpserver.HttpServer;

import gamesserver.GamesServer;

import info.obralio.contra.modules.galdanix.GameActivity;
import info.obralio.contra.modules.lobby.MoreGames;
import info.obralio.contra.modules.splashscreen.SplashScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.time.Duration;

/**
 * The README's start: the launcher activity with the games-server stand-in running, splash -> lobby -> game screen,
 * printing what each screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    @Test
    public void launcherReachesTheGameScreen() throws Exception {
        // Port 0 lets the system pick a free port; baseUrl reads back the one that was bound.
        HttpServer server = GamesServer.start(0, GamesServer.DATA);
        try {
            System.setProperty("contra.api.base_url", GamesServer.baseUrl(server));
            // Cleared so a client built against an earlier base URL is not reused.
            ApiClient.apiService = null;
            Context app = RuntimeEnvironment.getApplication();
            ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkCapabilities wifi = ShadowNetworkCapabilities.newInstance();
            shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
            shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), wifi);

            SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
            System.out.println("Splash screen shows: " + app.getString(R.string.app_name));
            // Moves the main looper's clock three seconds ahead, so the splash screen's delayed
            // work runs and the screen finishes.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            assertTrue(splash.isFinishing());

            // Robolectric only records started activities, so the lobby is built from the recorded
            // intent.
            Intent toLobby = shadowOf(splash).getNextStartedActivity();
            MoreGames lobby = Robolectric.buildActivity(MoreGames.class, toLobby).setup().get();
            RecyclerView games = lobby.binding.gamesList;
            // The games list arrives from the server off the main thread. Poll up to 100 times at
            // 50 ms, about 5 s, idling the looper so the posted result can set the adapter.
            for (int i = 0; i < 100 && games.getAdapter() == null; i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
            // One more idle lets the list lay out its rows, which getChildCount counts.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(3, games.getChildCount());
            for (int i = 0; i < games.getChildCount(); i++) {
                System.out.println("Lobby lists: " + ((TextView) games.getChildAt(i)).getText());
            }

            lobby.binding.rootLayout.performClick();
            Intent toGame = shadowOf(lobby).getNextStartedActivity();
            ActivityController<GameActivity> game = Robolectric.buildActivity(GameActivity.class, toGame).setup();
            assertTrue(game.get().running);
            System.out.println("Game screen shows the emulator: " + game.get().emulatorView);
            game.pause().stop().destroy();
        } finally {
            server.stop(0);
        }
    }
}

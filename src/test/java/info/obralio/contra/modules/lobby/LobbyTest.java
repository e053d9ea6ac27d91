/*
 * Robolectric tests of the app's startup, the splash screen and the MoreGames lobby: the games
 * list fetched over HTTP, the rating prompt driven by a stored open counter, the speed setting,
 * sharing and the remote-config update dialog. Each test builds real activities, moves time and
 * delivers posted work through the main looper's shadow, and fakes connectivity and the package
 * manager through shadows. setUp clears the static ApiClient service and turns the network off. A
 * test that needs the games list must therefore start a local HTTP server, point the
 * contra.api.base_url system property at it and call network(true) before building the lobby.
 */
package info.obralio.contra.modules.lobby;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import app.dialog.LoadingDialog;
import app.receiver.NetworkChangeReceiver;
import client.ApiClient;
import com.google.firebase.FirebaseApp;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.RemoteConfigComponent;
import com.sun.net.httpserver.HttpServer;
import es.dmoral.toasty.Toasty;
import gamesserver.GamesServer;
import info.obralio.contra.Contra;
import info.obralio.contra.R;
import info.obralio.contra.modules.splashscreen.SplashScreen;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowToast;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.Map;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class LobbyTest {
    static final String STORE = "https://play.google.com/store/apps/details?id=info.obralio.contra";
    Contra app;
    ShadowLooper looper;

    @Before
    public void setUp() {
        // Contra.instance is the application Robolectric created for this test; tests write its
        // preferences directly to set up each case.
        app = Contra.instance;
        looper = shadowOf(Looper.getMainLooper());
        // Cleared so that the next lobby builds its service from the current contra.api.base_url,
        // which failedRequestShowsItsError changes for each case.
        ApiClient.apiService = null;
        // Every test starts offline, so a lobby built here sends no request unless the test calls
        // network(true) first.
        network(false);
    }

    SharedPreferences.Editor ed() { return app.getEditor(); }
    /**
     * -1 stands for a key that is not stored, the same marker the case table in
     * counterResetsAtSixAndPromptNeedsRatingEnabledAndNotRated uses.
     */
    int pref(String key) { return app.getSharedPreferences().getInt(key, -1); }
    Intent started(Activity a) { return shadowOf(a).getNextStartedActivity(); }
    MoreGames lobby() { return Robolectric.buildActivity(MoreGames.class).setup().get(); }
    SplashScreen splash() { return Robolectric.buildActivity(SplashScreen.class).setup().get(); }
    /**
     * Values put into this instance's fetchHandler.server are what the next remote-config fetch
     * returns.
     */
    FirebaseRemoteConfig config() { return FirebaseApp.getInstance().get(RemoteConfigComponent.class).get("firebase"); }
    int playText(MoreGames l) { return l.binding.playText.getVisibility(); }
    Dialog openSettings(MoreGames l) {
        l.findViewById(R.id.activity_more_games_settings_iv).performClick();
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Online means the active network's capabilities carry the Wi-Fi transport; offline gives
     * capabilities with no transport at all.
     */
    void network(boolean on) {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        if (on) shadowOf(caps).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
    }

    /**
     * Polls up to 200 times, 50 ms apart (about 10 s), idling the main looper each time so results
     * that background requests post there get delivered. On timeout it returns quietly and leaves
     * the failure to the assertions that follow.
     */
    void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) { Thread.sleep(50); looper.idle(); }
    }

    @Test
    public void appStartShowsSplash() {
        app.writeBoolean("k", true);
        // writeBoolean stores into the preferences file named after the package, which is the file
        // read back here.
        assertTrue(app.getSharedPreferences(app.getPackageName(), 0).getBoolean("k", false));
        // At creation, the application is expected to have registered a NetworkChangeReceiver for
        // connectivity changes and to have set Toasty's typeface and text size.
        assertTrue(shadowOf(app).getRegisteredReceivers().stream().anyMatch(w -> w.broadcastReceiver
                instanceof NetworkChangeReceiver && w.intentFilter.hasAction(ConnectivityManager.CONNECTIVITY_ACTION)));
        assertSame(Typeface.DEFAULT, Toasty.currentTypeface);
        assertEquals(16, Toasty.textSize);
        SplashScreen s = splash();
        // The splash layout's root is the first child of the content frame, and the root's first
        // child is the title text.
        ViewGroup root = (ViewGroup) ((ViewGroup) s.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(app.getString(R.string.app_name), ((TextView) root.getChildAt(0)).getText().toString());
        assertEquals(3846, s.getWindow().getDecorView().getSystemUiVisibility());
    }

    @Test
    public void splashOpensLobbyAfterThreeSecondsCountingOpenings() {
        // Each splash adds one to open_count, so from an unset count the two rounds expect 1 and
        // then 2.
        for (int n = 1; n <= 2; n++) {
            long launched = SystemClock.uptimeMillis();
            SplashScreen s = splash();
            // Idles until one millisecond before three seconds after launch. Measuring from
            // launched, taken before setup(), subtracts any time setup() used: if it took 10 ms,
            // the looper idles 2989 ms.
            looper.idleFor(Duration.ofMillis(launched + 2999 - SystemClock.uptimeMillis()));
            assertFalse(s.isFinishing());
            assertNull(started(s));
            // This last millisecond reaches the 3000 ms mark, so the splash finishes and starts
            // MoreGames.
            looper.idleFor(Duration.ofMillis(1));
            assertTrue(s.isFinishing());
            assertEquals(MoreGames.class.getName(), started(s).getComponent().getClassName());
            assertEquals(n, pref("open_count"));
        }
    }

    /**
     * getChildCount counts only rows the RecyclerView has laid out, so the screen must be tall
     * enough to hold all three names.
     */
    @Test
    @Config(qualifiers = "w411dp-h731dp-port-xxhdpi")
    public void gamesListShowsNamesWithLoadingDialog() throws Exception {
        // Port 0 lets the system pick a free port; the finally block stops the server even when an
        // assertion fails.
        HttpServer server = GamesServer.start(0, GamesServer.DATA);
        try {
            System.setProperty("contra.api.base_url", GamesServer.baseUrl(server));
            network(true);
            MoreGames l = lobby();
            RecyclerView games = l.binding.gamesList;
            await(() -> games.getAdapter() != null);
            // The adapter is set once the response arrives; this extra idle lets the list lay out
            // its rows before they are read.
            looper.idle();
            String names = "";
            for (int i = 0; i < games.getChildCount(); i++) names += ((TextView) games.getChildAt(i)).getText() + ";";
            assertEquals("Jungle Run;Star Pilot;Brick Breaker;", names);
            // The loading dialog must have been shown during the request and be hidden once it
            // ends.
            assertTrue(ShadowDialog.getShownDialogs().contains(l.loadingDialog));
            assertFalse(l.loadingDialog.isShowing());
            assertEquals("Games loaded", ShadowToast.getTextOfLatestToast());
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void failedRequestShowsItsError() throws Exception {
        // This server answers /games_list with status 500 and no body, since a length of -1 sends
        // none.
        HttpServer failing = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        failing.createContext("/games_list", x -> { x.sendResponseHeaders(500, -1); x.close(); });
        failing.start();
        // Binding and at once closing a socket yields a port that nothing listens on, so the
        // second case fails to connect. Its expected message only needs to contain the host and
        // port.
        ServerSocket closed = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
        int port = closed.getLocalPort();
        closed.close();
        try {
            network(true);
            String[][] cases = {{GamesServer.baseUrl(failing), "Error 500: Internal Server Error"},
                    {"http://127.0.0.1:" + port + "/", "127.0.0.1:" + port}};
            for (String[] c : cases) {
                // Each case needs a fresh client for its own base URL, and a cleared toast record
                // so that await waits for this case's toast.
                ApiClient.apiService = null;
                ShadowToast.reset();
                System.setProperty("contra.api.base_url", c[0]);
                MoreGames l = lobby();
                await(() -> ShadowToast.getTextOfLatestToast() != null);
                // The toast text doubles as the assertion message, so a failure shows what was
                // actually reported.
                assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().contains(c[1]));
                assertFalse(l.loadingDialog.isShowing());
                assertNull(l.binding.gamesList.getAdapter());
            }
        } finally {
            failing.stop(0);
        }
    }

    @Test
    public void noRequestWithoutNetworkAndOneLoadingDialog() {
        MoreGames l = lobby();
        // Offline, the lobby never created the API service and never set isLoading.
        assertNull(ApiClient.apiService);
        assertNull(l.viewModel.isLoading.getValue());
        // The loading dialog is created only on the first true.
        assertNull(l.loadingDialog);
        l.viewModel.isLoading.setValue(true);
        Dialog d = l.loadingDialog;
        assertTrue(d instanceof LoadingDialog && d.isShowing());
        l.viewModel.isLoading.setValue(false);
        assertFalse(d.isShowing());
        l.viewModel.isLoading.setValue(true);
        // A second true reuses the same dialog rather than creating another.
        assertSame(d, l.loadingDialog);
        assertTrue(d.isShowing());
        l.viewModel.isLoading.setValue(false);
        l.finish();
        l.viewModel.isLoading.setValue(true);
        // After finish() a true no longer shows the dialog.
        assertFalse(d.isShowing());
    }

    @Test
    public void ratingPromptOnSixthOpeningRateNowOpensStore() {
        // The five earlier openings plus the splash's own increment make six, which must show the
        // prompt and reset the counter to 0. IS_LOGGED_IN is the flag the next test's table calls
        // rating enabled.
        ed().putInt("open_count", 5).putBoolean("IS_LOGGED_IN", true).commit();
        SplashScreen s = splash();
        looper.idleFor(Duration.ofSeconds(3));
        // The lobby is built from the very intent the splash started, so the splash's counting
        // runs before the lobby's check.
        MoreGames l = Robolectric.buildActivity(MoreGames.class, started(s)).setup().get();
        assertEquals(View.VISIBLE, playText(l));
        assertEquals(0, pref("open_count"));
        l.findViewById(R.id.rate_now_btn).performClick();
        assertEquals(View.GONE, playText(l));
        Intent store = started(l);
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=info.obralio.contra", store.getDataString());
        // Rate now marks the app as rated, so even a count of 6 no longer brings the prompt back.
        ed().putInt("open_count", 6).commit();
        assertEquals(View.GONE, playText(lobby()));
    }

    @Test
    public void counterResetsAtSixAndPromptNeedsRatingEnabledAndNotRated() {
        // stored count (-1: none), rating enabled, rated, prompt shown, count after
        int[][] cases = {{-1, 1, 0, 0, 1}, {5, 1, 0, 0, 5}, {6, 0, 0, 0, 0}, {6, 1, 1, 0, 0}, {7, 1, 0, 1, 0}};
        // The lobby itself does not count. An absent count is stored as 1, a count of 5 stays 5,
        // and any count of 6 or more is reset to 0 whether or not the prompt shows. For example, 7
        // with rating enabled and not rated shows the prompt, while 6 with rating disabled or
        // already rated does not.
        MoreGames l = null;
        for (int[] c : cases) {
            // clear() wipes every preference, so each case starts with only the values it sets.
            SharedPreferences.Editor e = ed().clear().putBoolean("IS_LOGGED_IN", c[1] == 1).putBoolean("show_rating", c[2] == 1);
            if (c[0] >= 0) e.putInt("open_count", c[0]);
            e.commit();
            l = lobby();
            assertEquals(c[3] == 1 ? View.VISIBLE : View.GONE, playText(l));
            assertEquals(c[4], pref("open_count"));
        }
        // Uses the last case's lobby, whose prompt is showing. Later stores show_rating false, so
        // unlike Rate now the prompt returns at the next count of 6.
        l.findViewById(R.id.later_btn).performClick();
        assertEquals(View.GONE, playText(l));
        assertFalse(app.readBoolean("show_rating"));
        ed().putInt("open_count", 6).commit();
        assertEquals(View.VISIBLE, playText(lobby()));
    }

    @Test
    public void rateNowFallsBackToWebStoreWithoutMarketApp() {
        // With checkActivities on, startActivity throws when nothing resolves the intent. With no
        // app for the market intent, only the web intent registered below can start.
        shadowOf(app).checkActivities(true);
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse(STORE));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(web, browser);
        ed().putInt("open_count", 6).putBoolean("IS_LOGGED_IN", true).commit();
        MoreGames l = lobby();
        l.findViewById(R.id.rate_now_btn).performClick();
        assertEquals(STORE, started(l).getDataString());
        // The web fallback still marks the app as rated.
        assertTrue(app.readBoolean("show_rating"));
    }

    @Test
    public void settingsSliderStoresAndShowsSpeed() {
        Dialog d = openSettings(lobby());
        SeekBar bar = d.findViewById(R.id.settings_speed_slider);
        TextView shown = d.findViewById(R.id.settings_speed_tv);
        assertTrue(d.isShowing());
        // With no stored speed the slider starts at 3.
        assertEquals(3, bar.getProgress());
        assertEquals("3", shown.getText().toString());
        bar.setProgress(5);
        assertEquals("5", shown.getText().toString());
        // Moving the slider stores the new speed at once and updates the label.
        assertEquals(5, pref("speed"));
    }

    @Test
    public void storedSpeedZeroIsResetToThreeOnNextStart() {
        ((SeekBar) openSettings(lobby()).findViewById(R.id.settings_speed_slider)).setProgress(0);
        assertEquals(0, pref("speed"));
        // Zero is stored as set, but the next lobby start replaces it with 3, while a nonzero
        // speed such as 6 is kept.
        lobby();
        assertEquals(3, pref("speed"));
        ed().putInt("speed", 6).commit();
        lobby();
        assertEquals(6, pref("speed"));
    }

    @Test
    public void shareSendsStoreLink() {
        MoreGames l = lobby();
        l.findViewById(R.id.activity_more_games_share_iv).performClick();
        Intent share = started(l);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        // Only the ending is fixed: a space followed by the web store address.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith(" " + STORE));
    }

    @Test
    public void forceUpdateDialogUpdateOrNoThanks() {
        Map<String, String> server = config().fetchHandler.server;
        server.put("force_update_required", "true");
        // Version 2.0 must differ from the app's own version; the next test treats 1.6 as equal to
        // it.
        server.put("force_update_current_version", "2.0");
        MoreGames l = lobby();
        looper.idle();
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("New version available", ((TextView) d.findViewById(R.id.alertTitle)).getText().toString());
        d.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        looper.idle();
        assertFalse(d.isShowing());
        // No thanks closes the dialog without opening the store.
        assertNull(started(l));
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        l = lobby(); // the next start: the activated values ask at once, the cached fetch activates nothing new
        looper.idle();
        // The dialog is shown again on the next start, so declining lasts only until then.
        assertEquals(2, ShadowDialog.getShownDialogs().size());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        looper.idle();
        // Update opens the store's web address.
        Intent store = started(l);
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(STORE, store.getDataString());
    }

    @Test
    public void updateAskedOnlyWhenRequiredAndVersionDiffers() {
        FirebaseRemoteConfig config = config();
        // Neither case may ask. The first is not required, and the second requires the version the
        // app already has. The getString check confirms each lobby fetched and activated the new
        // values.
        for (String[] c : new String[][] {{"false", "2.0"}, {"true", "1.6"}}) {
            config.fetchHandler.server.put("force_update_required", c[0]);
            config.fetchHandler.server.put("force_update_current_version", c[1]);
            config.fetchHandler.fetchedConfigsCache.current = null; // the last fetch has expired
            lobby();
            assertEquals(c[1], config.getString("force_update_current_version"));
            assertTrue(ShadowDialog.getShownDialogs().isEmpty());
        }
    }
}

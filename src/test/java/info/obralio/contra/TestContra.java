/*
 * Replaces the app class for tests, rebuilding Firebase's default app before every Contra
 * onCreate.
 */
package info.obralio.contra;

import com.google.firebase.FirebaseApp;
import com.google.firebase.provider.FirebaseInitProvider;

import org.robolectric.Robolectric;

/**
 * The tests' application: Android creates the manifest's FirebaseInitProvider before Application.onCreate in a fresh
 * process; Robolectric does neither, so this does that host's part, then runs Contra's own onCreate.
 */
public class TestContra extends Contra {
    @Override
    public void onCreate() {
        // Clearing first keeps a default app from an earlier test out of the provider's way.
        FirebaseApp.clearInstancesForTest();
        Robolectric.buildContentProvider(FirebaseInitProvider.class).create("info.obralio.contra.firebaseinitprovider");
        super.onCreate();
    }
}

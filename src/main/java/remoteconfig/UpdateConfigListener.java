/*
 * Serves as both the fetch completion listener and the activate success listener, and registers
 * itself for the second step. A failed fetch stops here, and an activation that changed nothing
 * skips the recheck.
 */
package remoteconfig;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import info.obralio.contra.modules.lobby.MoreGames;

import remote.ForceUpdateChecker;

/**
 * When the remote config fetch completes, activates the fetched values and, when that activated new ones, checks
 * for a forced update again.
 */
public final class UpdateConfigListener implements OnCompleteListener<Void>, OnSuccessListener<Boolean> {
    public final MoreGames moreGames;
    public final FirebaseRemoteConfig remoteConfig;

    public UpdateConfigListener(MoreGames moreGames, FirebaseRemoteConfig remoteConfig) {
        this.moreGames = moreGames;
        this.remoteConfig = remoteConfig;
    }

    @Override
    public void onComplete(Task<Void> task) {
        if (task.isSuccessful()) {
            remoteConfig.activate().addOnSuccessListener(this);
        }
    }

    @Override
    public void onSuccess(Boolean activated) {
        if (activated) {
            // MoreGames is passed as both the activity and the update listener, so it handles the
            // update prompt itself.
            new ForceUpdateChecker(moreGames, moreGames).check();
        }
    }
}

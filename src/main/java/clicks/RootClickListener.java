/*
 * An explicit intent opens GameActivity on top of the lobby, and the lobby stays in the back
 * stack. The test's assertGame clicks rootLayout to reach it.
 */
package clicks;

import android.content.Intent;
import android.view.View;

import info.obralio.contra.modules.galdanix.GameActivity;
import info.obralio.contra.modules.lobby.MoreGames;

/**
 * Starts the game from the lobby.
 */
public final class RootClickListener implements View.OnClickListener {
    public final MoreGames moreGames;

    public RootClickListener(MoreGames moreGames, int kind) {
        this.moreGames = moreGames;
    }

    @Override
    public void onClick(View view) {
        moreGames.startActivity(new Intent(moreGames, GameActivity.class));
    }
}

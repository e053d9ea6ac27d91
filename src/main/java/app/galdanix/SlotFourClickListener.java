/*
 * On any click, sets the game activity's pending action to code 4, overwriting any code still
 * pending; the view is ignored.
 */
package app.galdanix;

import android.view.View;

import info.obralio.contra.modules.galdanix.GameActivity;

public final class SlotFourClickListener implements View.OnClickListener {
    public final GameActivity activity;

    public SlotFourClickListener(final GameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.pendingAction = 4;
    }
}

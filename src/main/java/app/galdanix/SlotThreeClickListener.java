/*
 * On any click, sets the game activity's pending action to code 3, overwriting any code still
 * pending; the view is ignored.
 */
package app.galdanix;

import android.view.View;

import info.obralio.contra.modules.galdanix.GameActivity;

public final class SlotThreeClickListener implements View.OnClickListener {
    public final GameActivity activity;

    public SlotThreeClickListener(final GameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.pendingAction = 3;
    }
}

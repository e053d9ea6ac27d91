/*
 * Stores a pending action code on the game activity when clicked, choosing the code by the button
 * index fixed at construction.
 */
package app.galdanix;

import android.view.View;

import info.obralio.contra.modules.galdanix.GameActivity;

public final class SelectModeClickListener implements View.OnClickListener {
    public final int index;
    public final GameActivity activity;

    public SelectModeClickListener(final GameActivity activity, final int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Index 0 gives code 7; every other index, negative ones included, gives 5.
        if (this.index == 0) {
            this.activity.pendingAction = 7;
        } else {
            this.activity.pendingAction = 5;
        }
    }
}

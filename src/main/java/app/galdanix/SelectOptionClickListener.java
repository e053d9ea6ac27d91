/*
 * Stores a pending action code on the game activity when clicked, choosing the code by the button
 * index fixed at construction.
 */
package app.galdanix;

import android.view.View;

import info.obralio.contra.modules.galdanix.GameActivity;

public final class SelectOptionClickListener implements View.OnClickListener {
    public final int index;
    public final GameActivity activity;

    public SelectOptionClickListener(final GameActivity activity, final int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Index 0 gives code 8; every other index, negative ones included, gives 6.
        if (this.index == 0) {
            this.activity.pendingAction = 8;
        } else {
            this.activity.pendingAction = 6;
        }
    }
}

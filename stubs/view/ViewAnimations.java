// Stand-in for a view-animation helper's entry point (not served): gives a PropertyAnimator on View.animate().
package view;

import android.view.View;

public final class ViewAnimations {
    public static PropertyAnimator animate(View view) {
        return new PropertyAnimator(view);
    }
}

/*
 * A modal spinner dialog cached on its activity, so every request for a loading dialog gets the
 * same instance.
 */
package app.dialog

import android.app.Dialog
import android.widget.ProgressBar
import app.base.BaseActivity

/**
 * A progress dialog that can't be cancelled; BaseActivity.dismissProgressDialog closes it.
 */
class LoadingDialog private constructor(activity: BaseActivity) : Dialog(activity) {
    init {
        // The back key and taps outside can't close it; only a dismiss from code does.
        setCancelable(false)
        setContentView(ProgressBar(activity))
    }

    companion object {
        /**
         * One dialog per activity: a second call returns the one the activity keeps.
         */
        fun create(activity: BaseActivity): Dialog =
            activity.loadingDialog ?: LoadingDialog(activity).also { activity.loadingDialog = it }
    }
}

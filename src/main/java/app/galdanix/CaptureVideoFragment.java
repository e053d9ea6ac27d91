/*
 * Shows the bitmap held in captureBitmap inside a dialog's preview image view. The caller sets
 * captureBitmap before the view is created, because a later assignment does not update the view
 * already shown.
 */
package app.galdanix;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import info.obralio.contra.R;

public final class CaptureVideoFragment extends androidx.fragment.app.DialogFragment {
    public Bitmap captureBitmap;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.dialog_capture_video, container);
        if (null != view) {
            final ImageView imageView = view.findViewById(R.id.capture_preview);
            if (null != imageView) {
                imageView.setImageBitmap(captureBitmap);
            }
        }
        return view;
    }
}

// Stand-in for the in-app messaging display (not served): the message on screen, its callbacks, the display
// settings; shows the message's text as a toast.
package display;

import android.app.Activity;
import android.widget.Toast;
import campaignmodel.DisplayCallbacks;
import messagemodel.MessageData;

import java.util.HashMap;
import java.util.Map;

public final class DisplayController {
    public MessageData currentMessage;
    public DisplayCallbacks callbacks;
    public final Map<String, Object> settings = new HashMap<>();

    public void showActiveMessage(Activity activity) {
        Toast.makeText(activity, currentMessage.text, Toast.LENGTH_LONG).show();
    }
}

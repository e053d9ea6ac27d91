// Stand-in for Firebase In-App Messaging's display interface (not served).
package com.google.firebase.inappmessaging;

import campaignmodel.DisplayCallbacks;
import messagemodel.MessageData;

public interface FirebaseInAppMessagingDisplay {
    void displayMessage(MessageData message, DisplayCallbacks callbacks);
}

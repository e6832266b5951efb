// Stand-in for OneSignal's OSNotificationPayload: the push's additional data. Not the real library.
package com.onesignal;

import org.json.JSONObject;

public final class OSNotificationPayload {
    public JSONObject additionalData;

    public OSNotificationPayload(JSONObject additionalData) {
        this.additionalData = additionalData;
    }
}

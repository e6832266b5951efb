// Stand-in for OneSignal's OSNotification: its payload. Not the real library.
package com.onesignal;

public final class OSNotification {
    public OSNotificationPayload payload;

    public OSNotification(OSNotificationPayload payload) {
        this.payload = payload;
    }
}

// Stand-in for OneSignal's OSNotificationOpenResult: the opened notification. Not the real library.
package com.onesignal;

public final class OSNotificationOpenResult {
    public OSNotification notification;

    public OSNotificationOpenResult(OSNotification notification) {
        this.notification = notification;
    }
}

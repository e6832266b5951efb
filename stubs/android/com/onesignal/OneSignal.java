// Stand-in for OneSignal's push SDK (3.x API): the init builder, the two handlers and the subscription id. Not the real library.
// Seams, both plain and public:
//  - OneSignal.userId: the device's push subscription id; null (the default) = not subscribed.
//  - OneSignal.openNotification(additionalData): stands in for the user tapping a push that carries that data; it
//    calls the NotificationOpenedHandler kept by the last Builder.init(), synchronously, and tells whether one was there.
package com.onesignal;

import android.content.Context;

import org.json.JSONObject;

public final class OneSignal {

    /** The push subscription id this device would have; null = no subscription. */
    public static String userId = null;

    private static NotificationOpenedHandler notificationOpenedHandler;
    private static InAppMessageClickHandler inAppMessageClickHandler;

    private OneSignal() {}

    public interface NotificationOpenedHandler {
        void notificationOpened(OSNotificationOpenResult result);
    }

    public interface InAppMessageClickHandler {
        void inAppMessageClicked(OSInAppMessageAction result);
    }

    public enum OSInFocusDisplayOption {
        Notification
    }

    public static final class Builder {
        private NotificationOpenedHandler openedHandler;
        private InAppMessageClickHandler inAppHandler;

        private Builder() {}

        public Builder setNotificationOpenedHandler(NotificationOpenedHandler handler) {
            this.openedHandler = handler;
            return this;
        }

        public Builder setInAppMessageClickHandler(InAppMessageClickHandler handler) {
            this.inAppHandler = handler;
            return this;
        }

        public Builder inFocusDisplaying(OSInFocusDisplayOption option) {
            return this;
        }

        public Builder unsubscribeWhenNotificationsAreDisabled(boolean set) {
            return this;
        }

        public void init() {
            notificationOpenedHandler = openedHandler;
            inAppMessageClickHandler = inAppHandler;
        }
    }

    public static Builder startInit(Context context) {
        return new Builder();
    }

    public static OSPermissionSubscriptionState getPermissionSubscriptionState() {
        return new OSPermissionSubscriptionState(new OSSubscriptionState(userId));
    }

    /** A tapped push carrying additionalData: delivered to the registered opened-handler, if any. */
    public static boolean openNotification(JSONObject additionalData) {
        NotificationOpenedHandler handler = notificationOpenedHandler;
        if (handler == null) return false;
        handler.notificationOpened(new OSNotificationOpenResult(new OSNotification(new OSNotificationPayload(additionalData))));
        return true;
    }
}

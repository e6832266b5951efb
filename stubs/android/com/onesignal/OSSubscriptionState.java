// Stand-in for OneSignal's OSSubscriptionState: the push subscription id, null when there is none. Not the real library.
package com.onesignal;

public final class OSSubscriptionState {
    private final String userId;

    OSSubscriptionState(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }
}

// Stand-in for OneSignal's OSInAppMessageAction: only a type here (the stand-in never shows in-app messages). Not the real library.
package com.onesignal;

public final class OSInAppMessageAction {
    private OSInAppMessageAction() {}
}

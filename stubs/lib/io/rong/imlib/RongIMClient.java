// Stand-in for the RongCloud chat client (a chat service, not served): connection callback types.
package io.rong.imlib;

public class RongIMClient {
    public enum ErrorCode { UNKNOWN }

    public static abstract class ConnectCallback {
        public abstract void onTokenIncorrect();
        /** Gets the connected user's id (a String). */
        public abstract void onSuccess(Object userId);
        public abstract void onError(ErrorCode e);
    }
}

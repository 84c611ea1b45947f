package recycle.scan;

import android.os.Message;

/** Posts an event to a scan screen's handler, which hands it to the screen on the main thread. */
public class MessageDispatcher {
    public static void send(ActivityCallback callback, int what, Object obj) {
        Message.obtain(callback.getHandler(), what, obj).sendToTarget();
    }
}

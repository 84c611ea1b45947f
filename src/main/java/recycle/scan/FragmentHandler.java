package recycle.scan;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.recyclerview.widget.RecyclerView;

/** Main-thread handler of a scan screen: every event goes to the screen's handleMessage. */
public class FragmentHandler extends Handler {
    public final RecyclerView.Adapter adapter;
    public final ActivityCallback callback;

    public FragmentHandler(RecyclerView.Adapter adapter, ActivityCallback callback) {
        super(Looper.getMainLooper());
        this.adapter = adapter;
        this.callback = callback;
    }

    @Override
    public void handleMessage(Message msg) {
        callback.handleMessage(msg);
    }
}

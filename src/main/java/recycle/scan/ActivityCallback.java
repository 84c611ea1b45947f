/*
 * Contract a scan screen implements so that scan tasks can reach its list, adapter, main-thread
 * Handler and selection state, and can drive the scan through prepare, dispatch, stop, resume and
 * continue. Events come back through getHandler, and FragmentHandler passes them to handleMessage
 * on the main thread.
 */
package recycle.scan;

import android.os.Handler;
import android.os.Message;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.FileFilter;

/** What a scan screen (activity or page fragment) offers the scan tasks, its handler and its sections. */
public interface ActivityCallback {
    RecyclerView getRecyclerView();

    long getStartTime();

    boolean isItemSelected(int groupId);

    void onItemMoved(int groupId, int size);

    void onItemRemoved(int groupId);

    FileFilter getFileFilter();

    void setSelectMode(boolean selectMode);

    void resumeScan();

    boolean acceptFile(File file);

    void stopScan();

    Handler getHandler();

    void dispatchScan();

    RecyclerView.Adapter getAdapter();

    void onPrepare();

    boolean isScanning();

    void handleMessage(Message message);

    int getCallbackId();

    void sendEvent(int what, Object obj);

    void onRefresh();

    void onActorFinished();

    void continueScan();

    void onLinkClicked();
}

package actor;

/** Queued after scan work: onFinished runs when the group reaches it. */
public interface ScanListener {
    void onProgress(long accumulated);

    void onFinished();
}

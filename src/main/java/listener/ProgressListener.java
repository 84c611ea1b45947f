package listener;

/** A unit of scan work that reports progress. */
public interface ProgressListener {
    void onProgress(long progress);
}

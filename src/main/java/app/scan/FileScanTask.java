/*
 * Scans a directory recursively with the target's file filter. It then hands the files found to a
 * new AlbumLoadTask, queued through addFileActor, and bumps photoCount unless the task was
 * cancelled meanwhile. Each instance takes a new id from the shared static counter when it is
 * constructed.
 */
package app.scan;

import com.solrenia.seach.activity.AbstractActivity;
import com.solrenia.seach.util.FileUtils;

import java.io.File;
import java.util.List;

public abstract class FileScanTask extends ScanTask<AbstractActivity<?>> {
    public File directory;

    public FileScanTask(AbstractActivity target, File directory) {
        this.target = target;
        this.directory = directory;
        this.id = ScanTask.taskIdCounter.incrementAndGet();
    }

    @Override
    public void execute() {
        if (cancelled) return; // 任务取消检查

        List<File> files = FileUtils.listFilesRecursive(directory, target.getFileFilter(), true);
        if (files != null) {
            target.addFileActor(new AlbumLoadTask(target, files));
        }

        if (!cancelled) {
            target.photoCount.incrementAndGet();
        }
    }
}

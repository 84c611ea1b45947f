/*
 * FileScanTask with no added behaviour; it recursively scans one directory for the target
 * activity.
 */
package app.scan;

import com.solrenia.seach.activity.AbstractActivity;

import java.io.File;

public class DirectoryScanTask extends FileScanTask {
    public DirectoryScanTask(AbstractActivity target, File directory) {
        super(target, directory);
    }
}

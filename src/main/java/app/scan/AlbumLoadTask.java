/*
 * Sorts album entries by file type into the target activity's albumsByPage map, keeping one list
 * per type. Each constructor sets only one of its two inputs. Given existing albums, it appends
 * every one of them as-is. Given scanned files, it types each file, wraps it in a new AlbumBean
 * and records it in the shared ActivityRegistry.albumMap, so a path already recorded there is not
 * added again. execute picks the branch by whether albums is null.
 */
package app.scan;

import recycle.scan.ActivityRegistry;

import com.blankj.utilcode.util.FileUtils;
import com.solrenia.seach.activity.AbstractActivity;
import com.solrenia.seach.model.AlbumBean;
import com.solrenia.seach.util.FileTypeUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * @Description: 专辑加载任务
 */
public class AlbumLoadTask extends ScanTask<AbstractActivity<?>> {
    public Collection<AlbumBean> albums;
    public List<File> files;

    public AlbumLoadTask(AbstractActivity target, Collection<AlbumBean> albums) {
        this.albums = albums;
        this.target = target;
    }

    public AlbumLoadTask(AbstractActivity target, List<File> files) {
        this.files = files;
        this.target = target;
    }

    @Override
    public void execute() {
        // A null albums means the file-list constructor was used, so files is the input.
        if (albums != null) {
            // 按文件类型归类已有的专辑
            for (AlbumBean album : albums) {
                int fileType = album.getFileType();
                List<AlbumBean> typeList = target.albumsByPage.get(fileType);
                // A type seen for the first time gets a new list registered in the map before
                // anything is added to it.
                if (typeList == null) {
                    typeList = new ArrayList<>();
                    target.albumsByPage.put(fileType, typeList);
                }
                typeList.add(album);
            }
        } else {
            // 处理新扫描的文件
            for (File file : files) {
                int fileType = FileTypeUtils.getType(file);
                // Files whose type comes back as -1 are skipped entirely, and no list is created
                // for them.
                if (fileType != -1) {
                    List<AlbumBean> typeList = target.albumsByPage.get(fileType);
                    if (typeList == null) {
                        typeList = new ArrayList<>();
                        target.albumsByPage.put(fileType, typeList);
                    }
                    // 已记录过的路径跳过
                    if (!ActivityRegistry.albumMap.containsKey(file.getPath())) {
                        AlbumBean album = new AlbumBean(fileType, file.getPath(), file.lastModified(),
                                FileUtils.getFileExtension(file), FileUtils.getLength(file));
                        typeList.add(album);
                        ActivityRegistry.albumMap.put(album.getPath(), album);
                    }
                }
            }
        }
    }
}

/*
 * Room entity for the protect_file table, with one row per protected file. Each row holds the
 * file's original path, the path of its protected copy, its MIME and numeric type, name, size and
 * delete time. The id is generated by Room on insert. The selection flag is marked @Ignore, so it
 * exists only on the in-memory object and is never stored.
 */
package app.media.model;

import android.text.TextUtils;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import java.io.Serializable;

@Entity(tableName = "protect_file")
public class MediaFile implements Serializable {

    /**
     * Left at 0 before insert so Room assigns the next value, which it then writes back through
     * setId when rows are read.
     */
    @PrimaryKey(autoGenerate = true)
    private long id ;//自增id

    @ColumnInfo(name = "original_path")
    private String originalPath;//原文件路径   用于恢复文件
    @ColumnInfo(name = "protect_path")
    private String protectPath;//受保护副本的路径
    @ColumnInfo(name = "mime_type")
    private String mimeType;//文件MIME类型
    @ColumnInfo(name = "file_type")
    private int fileType;//文件类型

    @ColumnInfo(name = "restore_path")
    private String restorePath;//恢复路径,为空时取原文件路径

    @ColumnInfo(name = "file_name")
    private String fileName;

    /**
     * The column is named size although the field is fileSize, so queries must use size.
     */
    @ColumnInfo(name = "size")
    private long fileSize;

    @ColumnInfo(name = "delete_time")
    private long deleteTime;

    /**
     * 是否被选中
     */
    @Ignore
    private boolean isSelected;


    /**
     * Every field is private, so Room builds rows through this no-arg constructor and the public
     * setters.
     */
    public MediaFile() {
    }

    public long getDeleteTime() {
        return deleteTime;
    }

    public String getFileName() {
        return fileName;
    }

    public long getFileSize() {
        return fileSize;
    }

    public int getFileType() {
        return fileType;
    }

    public long getId() {
        return id;
    }

    public String getMimeType() {
        return mimeType;
    }

    public String getOriginalPath() {
        return originalPath;
    }

    public String getProtectPath() {
        return protectPath;
    }

    /**
     * Falls back to originalPath when restorePath is null or empty, so a file with no separate
     * target is restored where it came from; the stored field itself is left unchanged.
     */
    public String getRestorePath() {
        if (TextUtils.isEmpty(restorePath)) {
            return originalPath;
        }
        return restorePath;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setDeleteTime(long deleteTime) {
        this.deleteTime = deleteTime;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public void setFileType(int fileType) {
        this.fileType = fileType;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public void setOriginalPath(String originalPath) {
        this.originalPath = originalPath;
    }

    public void setProtectPath(String protectPath) {
        this.protectPath = protectPath;
    }

    public void setRestorePath(String restorePath) {
        this.restorePath = restorePath;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    @Override
    public String toString() {
        return "ProtectFileEntity{" +
                "id=" + id +
                ", originalPath='" + originalPath + '\'' +
                ", protectPath='" + protectPath + '\'' +
                ", mimeType='" + mimeType + '\'' +
                ", fileType=" + fileType +
                ", fileName='" + fileName + '\'' +
                ", fileSize=" + fileSize +
                ", deleteTime=" + deleteTime +
                ", isSelected=" + isSelected +
                '}';
    }
}

/*
 * Room DAO over the protect_file table of MediaFile rows: insert one, delete one by id or all, and
 * read one page ordered by newest delete_time.
 */
package app.database;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import app.media.model.MediaFile;

import java.util.List;

/** Rows of the recycle bin, newest deletion first; pages count from 0. */
@Dao
public interface ProtectFileDao {
    @Insert
    long insert(MediaFile file);

    @Query("DELETE FROM protect_file WHERE id = :id")
    int deleteById(long id);

    @Query("DELETE FROM protect_file")
    void deleteAll();

    /**
     * The offset is page times pageSize. Page 2 with pageSize 20 skips 40 rows and returns rows 41
     * to 60.
     */
    @Query("SELECT * FROM protect_file ORDER BY delete_time DESC LIMIT :pageSize OFFSET :page * :pageSize")
    List<MediaFile> queryPage(int page, int pageSize);

    @Query("SELECT * FROM protect_file ORDER BY delete_time DESC LIMIT :pageSize OFFSET :page * :pageSize")
    LiveData<List<MediaFile>> queryPageLive(int page, int pageSize);
}

/*
 * Room queries on the memos table. The reads return LiveData that re-emits when the table changes,
 * and the writes run on the calling thread.
 */
package com.seltazo.chengji.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import com.seltazo.chengji.entity.Memo;

import java.util.List;

@Dao
public interface MemoDao {
    /**
     * Newest first.
     */
    @Query("SELECT * FROM memos ORDER BY timestamp DESC")
    LiveData<List<Memo>> getAllMemos();

    @Query("SELECT * FROM memos WHERE id = :id")
    LiveData<Memo> getMemoById(int id);

    /**
     * LIMIT 1 returns a single row when titles repeat; the LiveData holds null when none matches.
     */
    @Query("SELECT * FROM memos WHERE title = :title LIMIT 1")
    LiveData<Memo> getMemoByTitle(String title);

    @Insert
    void insert(Memo memo);

    @Update
    void update(Memo memo);

    @Delete
    void delete(Memo memo);
}

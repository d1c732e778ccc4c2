/*
 * Gives callers access to memos in the app database. Queries return the DAO's LiveData directly,
 * while insert, update and delete are queued on one background thread and return at once.
 */
package com.seltazo.chengji.repository;

import android.app.Application;

import androidx.lifecycle.LiveData;

import com.seltazo.chengji.base.AppDatabase;
import com.seltazo.chengji.dao.MemoDao;
import com.seltazo.chengji.entity.Memo;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class MemoRepository {
    private final MemoDao memoDao;
    /**
     * The single worker runs writes one at a time in submission order, so an insert followed by an
     * update of the same memo is applied in that order.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public MemoRepository(Application application) {
        AppDatabase db = AppDatabase.getDatabase(application);
        memoDao = db.memoDao();
    }

    public LiveData<List<Memo>> getAllMemos() {
        return memoDao.getAllMemos();
    }

    public LiveData<Memo> getMemoById(int id) {
        return memoDao.getMemoById(id);
    }

    public LiveData<Memo> getMemoByTitle(String title) {
        return memoDao.getMemoByTitle(title);
    }

    public void insert(Memo memo) {
        executor.execute(() -> memoDao.insert(memo));
    }

    public void update(Memo memo) {
        executor.execute(() -> memoDao.update(memo));
    }

    public void delete(Memo memo) {
        executor.execute(() -> memoDao.delete(memo));
    }
}

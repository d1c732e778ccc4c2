/*
 * Exposes memo data to the UI through an AndroidViewModel, so it outlives configuration changes.
 * It owns one repository and passes lookups by id or title, and all writes, straight to it.
 */
package com.seltazo.chengji.view;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.seltazo.chengji.entity.Memo;
import com.seltazo.chengji.repository.MemoRepository;

import java.util.List;

public class MemoViewModel extends AndroidViewModel {
    private final MemoRepository repository;
    private final LiveData<List<Memo>> allMemos;

    public MemoViewModel(Application application) {
        super(application);
        repository = new MemoRepository(application);
        // Fetched once at construction and then reused, so every getAllMemos call returns the same
        // LiveData instead of starting a new query.
        allMemos = repository.getAllMemos();
    }

    public LiveData<List<Memo>> getAllMemos() {
        return allMemos;
    }

    /**
     * Unlike getAllMemos, this returns the repository's result afresh on each call.
     */
    public LiveData<Memo> getMemoByTitle(String title) {
        return repository.getMemoByTitle(title);
    }

    public LiveData<Memo> getMemoById(int id) {
        return repository.getMemoById(id);
    }

    public void insert(Memo memo) {
        repository.insert(memo);
    }

    public void update(Memo memo) {
        repository.update(memo);
    }

    public void delete(Memo memo){
        repository.delete(memo);
    }
}

/*
 * Creates or edits a memo. When the launching intent carries a memo id, that memo is loaded
 * through MemoViewModel to pre-fill the title and content fields. The save button reads both
 * fields, looks up a memo with the same title, and then either updates the found memo or inserts a
 * new one before closing. existingMemo is the state shared between loading and saving, and a title
 * match replaces whatever the id lookup stored.
 */
package com.seltazo.chengji.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import com.seltazo.chengji.R;
import com.seltazo.chengji.databinding.ActivityEditBinding;
import com.seltazo.chengji.entity.Memo;
import com.seltazo.chengji.view.MemoViewModel;

public class EditActivity extends AppCompatActivity {
    private ActivityEditBinding binding;
    private MemoViewModel viewModel;
    /**
     * Null for a new memo; whichever lookup sets it last decides between update and insert.
     */
    private Memo existingMemo; // 存储现有备忘录

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 开启Edge-to-Edge模式
        EdgeToEdge.enable(this);

        // 使用ViewBinding设置布局
        setContentView(R.layout.activity_edit);
        binding = ActivityEditBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // 初始化ViewModel
        viewModel = new ViewModelProvider(this).get(MemoViewModel.class);

        // 检查是否有传递的备忘录ID
        checkForExistingMemo();

        // 设置保存按钮点击监听
        binding.btnSave.setOnClickListener(v -> saveMemo());
    }

    private void checkForExistingMemo() {
        Intent intent = getIntent();
        if (intent != null && intent.hasExtra("memo_id")) {
            int memoId = intent.getIntExtra("memo_id", -1);
            // -1 is the default given to getIntExtra, so it is treated as no id at all; an id of
            // -1 sent on purpose would also be ignored.
            if (memoId != -1) {
                // 使用int参数调用getMemoById
                viewModel.getMemoById(memoId).observe(this, memo -> {
                    if (memo != null) {
                        existingMemo = memo; // 保存现有备忘录
                        // 预填充标题和内容
                        binding.etTitle.setText(memo.getTitle());
                        binding.etContent.setText(memo.getContent());
                    }
                });
            }
        }
    }

    private void saveMemo() {
        String title = binding.etTitle.getText().toString().trim();
        String content = binding.etContent.getText().toString().trim();

        // The title is trimmed first, so a title of only spaces counts as empty, and saving stops
        // here with an error shown on the field.
        if (title.isEmpty()) {
            binding.etTitle.setError("请输入标题");
            binding.etTitle.requestFocus();
            return;
        }

        // 检查是否是更新现有备忘录
        LiveData<Memo> memoByTitle = viewModel.getMemoByTitle(title);
        memoByTitle.observe(this, existingMemoByTitle -> {
            // Removing the observer on its first delivery makes the insert or update run once,
            // even though saving changes the data this query watches.
            memoByTitle.removeObservers(this);
            if (existingMemoByTitle != null) {
                // A memo with the same trimmed title wins over the one loaded by id, so saving
                // under another memo's title overwrites that memo instead of the one opened.
                existingMemo = existingMemoByTitle;
            }

            // The choice between update and insert is made once the title lookup has delivered.
            // An update also refreshes the timestamp to the current time.
            if (existingMemo != null) {
                // 更新现有备忘录
                existingMemo.setTitle(title);
                existingMemo.setContent(content);
                existingMemo.setTimestamp(System.currentTimeMillis());
                viewModel.update(existingMemo);
                Log.d("EditActivity", "更新备忘录: " + existingMemo);
            } else {
                // 创建新备忘录
                Memo newMemo = new Memo(title, content);
                viewModel.insert(newMemo);
                Log.d("EditActivity", "新备忘录已保存: " + newMemo);
            }

            finish(); // 保存后关闭页面
        });
    }
}

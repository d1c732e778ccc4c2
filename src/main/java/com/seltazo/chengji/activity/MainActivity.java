/*
 * Main memo list screen. MemoViewModel's list of all memos is observed and handed to MemoAdapter,
 * which passes delete requests back for a confirmation dialog, and the count label is refreshed on
 * each delivery. Buttons open MyActivity and EditActivity. On start, checkPrivacy shows a
 * non-cancelable dialog with an asset text unless a flag in its own preference file is set;
 * onClickAgree sets that flag and dismisses the dialog that showPrivacy stored, so it depends on
 * showPrivacy having run first.
 */
package com.seltazo.chengji.activity;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.seltazo.chengji.R;
import com.seltazo.chengji.adapter.MemoAdapter;
import com.seltazo.chengji.databinding.ActivityMainBinding;
import com.seltazo.chengji.entity.Memo;
import com.seltazo.chengji.view.MemoViewModel;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;

public class MainActivity extends AppCompatActivity {

    private ActivityMainBinding binding;
    private MemoViewModel viewModel;
    private MemoAdapter adapter;
    /**
     * Holds the privacy dialog created by showPrivacy and stays null until that method runs.
     */
    Dialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 使用 ViewBinding 设置布局
        binding = ActivityMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // 初始化 ViewModel
        viewModel = new ViewModelProvider(this).get(MemoViewModel.class);

        // 初始化适配器
        adapter = new MemoAdapter(memo -> {
            // 删除回调
            showDeleteDialog(memo);
        });

        // 设置RecyclerView
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.setVerticalScrollBarEnabled(true);
        binding.recyclerView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);

        // 监听数据变化时更新计数
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                TextView tvCount = findViewById(R.id.tvCount);
                tvCount.setText("共 " + adapter.getItemCount() + " 条备忘录");
            }
        });

        // 订阅数据
        viewModel.getAllMemos().observe(this, memos -> {
            Log.d("MainActivity", "数据更新: " + memos.size() + "条");
            TextView tvCount = findViewById(R.id.tvCount);
            tvCount.setText("共 " + memos.size() + " 条备忘录");

            if (memos != null) {
                adapter.submitList(memos);

                // 滚动到第一项
                binding.recyclerView.post(() -> {
                    binding.recyclerView.smoothScrollToPosition(0);
                });
            }
        });

        // 设置into_my点击事件
        findViewById(R.id.into_my).setOnClickListener(v -> {
            Intent intent = new Intent(MainActivity.this, MyActivity.class);
            startActivity(intent);
        });

        // 设置FAB点击事件
        binding.fab.setOnClickListener(v -> {
            Intent intent = new Intent(MainActivity.this, EditActivity.class);
            startActivity(intent);
        });

        checkPrivacy();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // finishAffinity also finishes the activities below this one in the task that share its
        // affinity, not only this screen.
        finishAffinity(); // 关闭当前任务中的所有Activity
    }

    // 删除确认对话框
    private void showDeleteDialog(Memo memo) {
        new AlertDialog.Builder(this)
                .setTitle("删除备忘录")
                .setMessage("确定要删除此项吗？")
                .setPositiveButton("删除", (dialog, which) -> {
                    viewModel.delete(memo);
                })
                .setNegativeButton("取消", null)
                .show();
    }

    public void onClickAgree(View view) {
        dialog.dismiss();
        // Uses the preference file named file with key AGREE, separate from the flags InitActivity
        // keeps.
        SharedPreferences sharedPreferences = getSharedPreferences("file", MODE_PRIVATE);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putBoolean("AGREE", true);
        edit.apply();
    }

    public void onClickDisagree(View view) {
        // Ends the whole process at once instead of just closing this activity.
        System.exit(0);
    }

    public void showPrivacy(String fileName) {
        // 读取隐私政策文本
        String privacy = readAsset(fileName);

        View view = LayoutInflater.from(this).inflate(R.layout.dialog_privacy_show, null, false);
        ((TextView) view.findViewById(R.id.tv_title)).setText("隐私政策授权提示");
        ((TextView) view.findViewById(R.id.tv_content)).setText(privacy);

        dialog = new AlertDialog.Builder(this)
                .setView(view)
                .show();
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        // Integer arithmetic on the screen size: on a 1080 by 2400 display the dialog becomes 864
        // by 1200 pixels, and multiplying before dividing keeps the width from losing precision
        // early.
        params.width = dm.widthPixels * 4 / 5;
        params.height = dm.heightPixels / 2;
        // Not cancelable, so back presses and outside taps leave it open and only onClickAgree
        // dismisses it.
        dialog.setCancelable(false);
        // 设置dialog大小和透明背景
        dialog.getWindow().setAttributes(params);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }

    //读取assets文件内容
    public String readAsset(String fileName) {
        // Returns the whole asset as text, or null after printing the stack trace when the file
        // cannot be opened.
        try (InputStream input = getAssets().open(fileName)) {
            return getString(input);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    //根据输入流读取字符串
    public static String getString(InputStream input) {
        InputStreamReader inputStreamReader = null;
        try {
            inputStreamReader = new InputStreamReader(input, "UTF-8");
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }
        // readLine strips each line ending and a newline is re-added after every line, so lines a
        // and b separated by CR LF come back as a, LF, b, LF; an empty stream gives an empty
        // string.
        BufferedReader reader = new BufferedReader(inputStreamReader);
        StringBuffer sb = new StringBuffer("");
        String line;
        try {
            while ((line = reader.readLine()) != null) {
                sb.append(line);
                sb.append("\n");
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return sb.toString();
    }

    public void checkPrivacy() {
        SharedPreferences preferences =getSharedPreferences("file",MODE_PRIVATE);
        // A stored true skips the dialog; in any other case, including a fresh install,
        // privacy.txt is shown.
        if (preferences.getBoolean("AGREE",false)) return;
        showPrivacy("privacy.txt");
    }
}

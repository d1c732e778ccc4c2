/*
 * Shows memos in a RecyclerView, with ListAdapter diffing each submitted list against the previous
 * one through DIFF_CALLBACK so only changed rows are rebound. Each row shows title, content and a
 * formatted timestamp. A tap starts EditActivity with the memo's id under the extra "memo_id". A
 * long press passes the bound memo to the listener given at construction.
 */
package com.seltazo.chengji.adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.seltazo.chengji.R;
import com.seltazo.chengji.activity.EditActivity;
import com.seltazo.chengji.entity.Memo;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

/**
 * A tap on a memo opens it in EditActivity; a long press hands it to the delete listener.
 */
public class MemoAdapter extends ListAdapter<Memo, MemoAdapter.MemoViewHolder> {

    public interface OnDeleteListener {
        void onDelete(Memo memo);
    }

    /**
     * Rows match by id, so an edited memo is redrawn in place rather than removed and inserted. A
     * matched row whose title, content and timestamp are all equal is not rebound. Objects.equals
     * lets a null title or content compare without throwing.
     */
    private static final DiffUtil.ItemCallback<Memo> DIFF_CALLBACK = new DiffUtil.ItemCallback<Memo>() {
        @Override
        public boolean areItemsTheSame(@NonNull Memo oldItem, @NonNull Memo newItem) {
            return oldItem.getId() == newItem.getId();
        }

        @Override
        public boolean areContentsTheSame(@NonNull Memo oldItem, @NonNull Memo newItem) {
            return Objects.equals(oldItem.getTitle(), newItem.getTitle())
                    && Objects.equals(oldItem.getContent(), newItem.getContent())
                    && oldItem.getTimestamp() == newItem.getTimestamp();
        }
    };

    private final OnDeleteListener deleteListener;

    public MemoAdapter(OnDeleteListener deleteListener) {
        super(DIFF_CALLBACK);
        this.deleteListener = deleteListener;
    }

    @NonNull
    @Override
    public MemoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_memo, parent, false);
        return new MemoViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MemoViewHolder holder, int position) {
        Memo memo = getItem(position);
        holder.tvTitle.setText(memo.getTitle());
        holder.tvContent.setText(memo.getContent());
        // Formatted in the default locale and time zone, so 1,000,000,000,000 ms shows as
        // 2001-09-09 01:46 in UTC but as 2001-09-08 in zones far enough west of it.
        holder.tvTime.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())
                .format(new Date(memo.getTimestamp())));

        // Listeners are set on every bind, so a recycled row acts on the memo it now shows, not on
        // the one it first held.
        holder.itemView.setOnClickListener(v -> {
            Intent intent = new Intent(v.getContext(), EditActivity.class);
            intent.putExtra("memo_id", memo.getId());
            v.getContext().startActivity(intent);
        });
        holder.itemView.setOnLongClickListener(v -> {
            deleteListener.onDelete(memo);
            // Returning true consumes the long press, so no click, and thus no EditActivity start,
            // follows it.
            return true;
        });
    }

    static class MemoViewHolder extends RecyclerView.ViewHolder {
        final TextView tvTitle;
        final TextView tvContent;
        final TextView tvTime;

        MemoViewHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tvTitle);
            tvContent = itemView.findViewById(R.id.tvContent);
            tvTime = itemView.findViewById(R.id.tvTime);
        }
    }
}

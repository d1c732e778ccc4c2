/*
 * Robolectric tests that run the list, the editor and the Room database together. Rows are seeded
 * directly through MemoDao, and activities are built from the intents the previous screen started.
 * waitFor pumps the main looper until LiveData updates and background saves show up in the views.
 * The tests cover ordering, the count label, adding, saving under an existing title, refusing a
 * blank title, editing, confirmed deletion and leaving the list.
 */
package com.seltazo.chengji.activity;

import static com.seltazo.chengji.activity.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.seltazo.chengji.R;
import com.seltazo.chengji.base.AppDatabase;
import com.seltazo.chengji.entity.Memo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MemoTest {

    /**
     * Each test closes and deletes the shared database so its rows never reach the next test.
     */
    @After
    public void closeDatabase() throws Exception {
        TestSupport.closeDatabase();
    }

    /**
     * Inserts on its own thread and joins it, because Room rejects queries on the main thread by
     * default. The timestamp is overwritten so that tests fix the order.
     */
    private static void store(String title, long timestamp) throws InterruptedException {
        Memo memo = new Memo(title, title + "的内容");
        memo.setTimestamp(timestamp);
        Thread writer = new Thread(() ->
                AppDatabase.getDatabase(RuntimeEnvironment.getApplication()).memoDao().insert(memo));
        writer.start();
        writer.join();
    }

    private static MainActivity openList() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static String count(MainActivity list) {
        return ((TextView) list.findViewById(R.id.tvCount)).getText().toString();
    }

    /** The text of a view in the row shown for a position, null while no row shows it. */
    private static String row(MainActivity list, int position, int id) {
        RecyclerView recyclerView = list.findViewById(R.id.recyclerView);
        RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(position);
        return holder == null ? null : ((TextView) holder.itemView.findViewById(id)).getText().toString();
    }

    /**
     * Fails unless the last screen started EditActivity, then builds it from that very intent so
     * any extras, such as a memo id, arrive.
     */
    private static EditActivity openNext(android.app.Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(EditActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(EditActivity.class, next).setup().get();
    }

    /**
     * Fills both fields and presses save, which is all an add or edit needs.
     */
    private static void type(EditActivity editor, String title, String content) {
        ((TextView) editor.findViewById(R.id.etTitle)).setText(title);
        ((TextView) editor.findViewById(R.id.etContent)).setText(content);
        editor.findViewById(R.id.btnSave).performClick();
    }

    @Test
    public void listShowsNewestFirstWithCount() throws Exception {
        store("旧的", 1_000_000_000_000L);
        // One second newer, so the DESC query puts it at position 0.
        store("新的", 1_000_000_001_000L);
        MainActivity list = openList();
        waitFor(() -> count(list).equals("共 2 条备忘录") && "新的".equals(row(list, 0, R.id.tvTitle)));
        assertEquals("旧的的内容", row(list, 1, R.id.tvContent));
        // 1,000,000,000,000 ms is 2001-09-09 01:46 UTC; the shorter prefix also passes where the
        // local zone makes it 2001-09-08.
        assertTrue(row(list, 1, R.id.tvTime).startsWith("2001-09-0"));
    }

    @Test
    public void addFromTheAppStart() throws Exception {
        InitActivity start = Robolectric.buildActivity(InitActivity.class).setup().get();
        ((CheckBox) start.findViewById(R.id.user_agreement_checkbox)).setChecked(true);
        ((CheckBox) start.findViewById(R.id.privacy_policy_checkbox)).setChecked(true);
        start.findViewById(R.id.into_memo).performClick();
        // The list is built from the intent the consent screen started, not from a bare one.
        MainActivity list = Robolectric.buildActivity(MainActivity.class,
                shadowOf(start).getNextStartedActivity()).setup().get();
        waitFor(() -> count(list).equals("共 0 条备忘录"));

        list.findViewById(R.id.fab).performClick();
        EditActivity editor = openNext(list);
        // Surrounding spaces and empty content: the row must show the title trimmed.
        type(editor, " 买菜 ", "");
        waitFor(() -> editor.isFinishing() && count(list).equals("共 1 条备忘录")
                && "买菜".equals(row(list, 0, R.id.tvTitle)));
    }

    @Test
    public void addingATitleThatExistsUpdatesThatMemo() throws Exception {
        store("买菜", 1_000_000_000_000L);
        MainActivity list = openList();
        waitFor(() -> "买菜".equals(row(list, 0, R.id.tvTitle)));

        list.findViewById(R.id.fab).performClick();
        EditActivity editor = openNext(list);
        // Same title as the stored memo: the save must replace its content and leave the count at
        // one, not add a second row.
        type(editor, "买菜", "牛奶");
        waitFor(() -> editor.isFinishing() && "牛奶".equals(row(list, 0, R.id.tvContent)));
        assertEquals("共 1 条备忘录", count(list));
    }

    @Test
    public void emptyTitleIsRefused() {
        // Built with no intent, so the editor starts empty. A whitespace-only title must set an
        // error on the field and keep the screen open.
        EditActivity editor = Robolectric.buildActivity(EditActivity.class).setup().get();
        type(editor, "   ", "内容");
        assertEquals("请输入标题", ((TextView) editor.findViewById(R.id.etTitle)).getError().toString());
        assertFalse(editor.isFinishing());
    }

    @Test
    public void tapOpensTheMemoAndSavingUpdatesIt() throws Exception {
        store("草稿", 1_000_000_000_000L);
        MainActivity list = openList();
        waitFor(() -> "草稿".equals(row(list, 0, R.id.tvTitle)));

        ((RecyclerView) list.findViewById(R.id.recyclerView)).getChildAt(0).performClick();
        EditActivity editor = openNext(list);
        TextView title = editor.findViewById(R.id.etTitle);
        // The editor loads the memo asynchronously, so the fields are awaited before they are
        // read.
        waitFor(() -> title.getText().toString().equals("草稿"));
        assertEquals("草稿的内容", ((TextView) editor.findViewById(R.id.etContent)).getText().toString());

        type(editor, "定稿", "改过");
        waitFor(() -> "定稿".equals(row(list, 0, R.id.tvTitle)));
        assertEquals("共 1 条备忘录", count(list));
        assertEquals("改过", row(list, 0, R.id.tvContent));
        // Saving must renew the timestamp, so the row no longer shows the seeded 2001 date.
        assertFalse(row(list, 0, R.id.tvTime).startsWith("2001"));
    }

    @Test
    public void longPressDeletesOnlyWhenConfirmed() throws Exception {
        store("一", 1_000L);
        store("二", 2_000L);
        MainActivity list = openList();
        waitFor(() -> count(list).equals("共 2 条备忘录") && "二".equals(row(list, 0, R.id.tvTitle)));
        RecyclerView recyclerView = list.findViewById(R.id.recyclerView);

        // The long press opens the confirmation dialog; cancelling it must keep both rows.
        recyclerView.getChildAt(0).performLongClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("确定要删除此项吗？", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        assertEquals("共 2 条备忘录", count(list));

        recyclerView.getChildAt(0).performLongClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Confirming deletes the newer row at position 0, leaving the older one first.
        waitFor(() -> count(list).equals("共 1 条备忘录") && "一".equals(row(list, 0, R.id.tvTitle)));
    }

    @Test
    public void backOnTheListClosesIt() {
        MainActivity list = openList();
        // Back on the list must finish it.
        list.onBackPressed();
        assertTrue(list.isFinishing());
    }
}

/*
 * Checks the main list's to-do rows and each row's sub-list against the sample created on first
 * run. `startWithTheSample` does four things in order: it marks a debug build, sets the first-run
 * flag, opens MainActivity, and waits for the background seeding before taking the list. Rows are
 * built fresh from the adapter and clicked. `stored` then reads the record back after
 * `restartStore` drops the cached store, so the assertions see what was saved rather than
 * in-memory state. `menu` opens a row's "..." dialog and taps an entry: 0 edits and 1 deletes.
 */
package com.velmetia.kyslidetood;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.text.Spanned;
import android.text.style.StrikethroughSpan;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.velmetia.kyslidetood.AD.MyApp;
import com.velmetia.kyslidetood.Activity.MainActivity;
import com.velmetia.kyslidetood.Bean.TodoBean;
import com.velmetia.kyslidetood.Bean.TodoBeanSqlUtil;
import com.velmetia.kyslidetood.Util.DataUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The rows of the list and of a to-do's sub-list, on the seeded sample: "示例：待办项目1",
 * expanded, with sub-items 子项目1..5 of which the first two are done.
 */
@RunWith(RobolectricTestRunner.class)
public class TodoAdapterTest extends TestBase {

    /**
     * The main screen's list, whose adapter builds the rows the tests click.
     */
    private ListView mList;

    /**
     * The seeding runs in the background, so `waitForSeed` must finish before the list holds the
     * sample row.
     */
    @Before
    public void startWithTheSample() throws Exception {
        debugBuild();
        DataUtil.setFisrtData(MyApp.getContext(), true);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitForSeed();
        mList = activity.findViewById(R.id.id_listview);
    }

    /**
     * Built with no recycled view, so each call gives a new row from the adapter's current data.
     */
    private View row() {
        return mList.getAdapter().getView(0, null, mList);
    }

    private ListView subList(View row) {
        return row.findViewById(R.id.id_second_listview);
    }

    /**
     * Clears the store singleton first, so the read goes through a newly opened store.
     */
    private static TodoBean stored() throws Exception {
        restartStore();
        return TodoBeanSqlUtil.getInstance().searchAll().get(0);
    }

    /**
     * A done item is shown by a StrikethroughSpan over its text; text without spans counts as not
     * struck.
     */
    private static boolean struckThrough(View row) {
        CharSequence text = ((TextView) row.findViewById(R.id.id_text)).getText();
        return text instanceof Spanned
                && ((Spanned) text).getSpans(0, text.length(), StrikethroughSpan.class).length > 0;
    }

    /** Opens the row's "..." menu and taps item {@code item}. */
    private static void menu(View row, int item) {
        row.findViewById(R.id.id_more).performClick();
        clickRow((ListView) latestDialog().findViewById(R.id.id_listview), item);
    }

    @Test
    public void tapTogglesDoneAndSaves() throws Exception {
        View row = row();

        // Each tap on the row body flips its done state and saves it at once.
        row.findViewById(R.id.id_main_layout).performClick();
        assertTrue(struckThrough(row));
        assertTrue(stored().getHasDone());

        row.findViewById(R.id.id_main_layout).performClick();
        assertFalse(struckThrough(row));
        assertFalse(stored().getHasDone());
    }

    @Test
    public void arrowCollapsesAndExpandsTheSubListAndSaves() throws Exception {
        View row = row();
        // The sample to-do starts expanded.
        assertEquals(View.VISIBLE, subList(row).getVisibility());

        row.findViewById(R.id.id_expan).performClick();
        assertEquals(View.GONE, subList(row).getVisibility());
        assertFalse(stored().getIsExpan());

        row.findViewById(R.id.id_expan).performClick();
        assertEquals(View.VISIBLE, subList(row).getVisibility());
        assertTrue(stored().getIsExpan());
    }

    @Test
    public void plusAddsASubItem() throws Exception {
        // The sample has five sub-items, so the new one is the sixth, at index 5.
        row().findViewById(R.id.id_add).performClick();
        enterText("子项目6");

        assertEquals(6, stored().getActionList().size());
        assertEquals("子项目6", stored().getActionList().get(5).getName());
    }

    @Test
    public void menuReEditsAsUndoneOrDeletesAndCancelDoesNothing() throws Exception {
        // Marks the to-do done first, so the edit below can be shown to reset it to undone.
        row().findViewById(R.id.id_main_layout).performClick();

        menu(row(), 0);
        // Item 0 opens the editor filled with the current name.
        assertEquals("示例：待办项目1", ((TextView) latestDialog().findViewById(R.id.editText)).getText().toString());
        enterText("改过的待办");
        assertEquals("改过的待办", stored().getTodoName());
        assertFalse(stored().getHasDone());

        row().findViewById(R.id.id_more).performClick();
        // Cancel closes the menu without deleting; the one to-do is still stored.
        latestDialog().findViewById(R.id.id_cancel).performClick();
        assertEquals(1, TodoBeanSqlUtil.getInstance().searchAll().size());

        menu(row(), 1);
        // Item 1 deletes the to-do from both the store and the adapter.
        assertTrue(TodoBeanSqlUtil.getInstance().searchAll().isEmpty());
        assertEquals(0, mList.getAdapter().getCount());
    }

    @Test
    public void subItemTapTogglesDoneAndItsMenuReEditsOrDeletes() throws Exception {
        ListView subList = subList(row());

        // The first sub-item is done in the sample, so a tap clears it; the third is undone, so a
        // tap sets it.
        View first = subList.getAdapter().getView(0, null, subList);
        first.findViewById(R.id.id_main_layout).performClick();
        assertFalse(struckThrough(first));
        assertFalse(stored().getActionList().get(0).isHasDone());

        View third = subList.getAdapter().getView(2, null, subList);
        third.findViewById(R.id.id_main_layout).performClick();
        assertTrue(struckThrough(third));
        assertTrue(stored().getActionList().get(2).isHasDone());

        // Editing a done sub-item renames it and also marks it undone.
        menu(third, 0);
        enterText("子项目三");
        assertEquals("子项目三", stored().getActionList().get(2).getName());
        assertFalse(stored().getActionList().get(2).isHasDone());

        // Deleting index 0 leaves four sub-items, and 子项目2 moves up to the front.
        menu(subList.getAdapter().getView(0, null, subList), 1);
        assertEquals(4, stored().getActionList().size());
        assertEquals("子项目2", stored().getActionList().get(0).getName());
    }
}

package com.velmetia.kyslidetood;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.velmetia.kyslidetood.Bean.ToDoDetailBean;
import com.velmetia.kyslidetood.Bean.TodoBean;
import com.velmetia.kyslidetood.Bean.TodoBeanSqlUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

/**
 * The store the jobs rest on: order, replacing in place, sub-items, deleting, a restart.
 */
@RunWith(RobolectricTestRunner.class)
public class TodoStoreTest extends TestBase {

    private static TodoBean todo(String id, String name, List<ToDoDetailBean> subItems) {
        return new TodoBean(null, id, name, name, "", "", "", "", "", 0, "2026-12-18 10:00:00",
                false, false, false, false, true, subItems);
    }

    @Test
    public void replacingKeepsThePlaceAndEverythingSurvivesARestart() throws Exception {
        TodoBeanSqlUtil.getInstance().add(todo("a", "first", null));
        TodoBeanSqlUtil.getInstance().add(todo("b", "second", Arrays.asList(
                new ToDoDetailBean("sub", "2026-12-18 10:01:00", "", true))));
        // This reuses ID "a", so this add must replace the stored row rather than append one, and
        // the size check below proves it.
        TodoBean first = todo("a", "first, edited", null);
        // Both flags are changed, so the reads after the restart show stored values rather than
        // constructor values.
        first.setHasDone(true);
        first.setIsExpan(false);
        TodoBeanSqlUtil.getInstance().add(first);

        // The reads below come after the restart, so they check what the store keeps across it.
        restartStore();
        List<TodoBean> all = TodoBeanSqlUtil.getInstance().searchAll();

        assertEquals(2, all.size());
        // Index 0 is still "a", so replacing it kept its place ahead of "b".
        assertEquals("first, edited", all.get(0).getTodoName());
        assertTrue(all.get(0).getHasDone());
        assertEquals(false, all.get(0).getIsExpan());
        // The replacement passed null sub-items, and null, not an empty list, must come back.
        assertNull(all.get(0).getActionList());
        assertEquals("second", all.get(1).getTodoName());
        assertEquals("2026-12-18 10:00:00", all.get(1).getTime());
        // The sub-item's name, time and done flag all survive the restart.
        ToDoDetailBean sub = all.get(1).getActionList().get(0);
        assertEquals("sub", sub.getName());
        assertEquals("2026-12-18 10:01:00", sub.getTime());
        assertTrue(sub.isHasDone());
    }

    @Test
    public void deleteRemovesOnlyThatTodo() {
        TodoBeanSqlUtil.getInstance().add(todo("a", "first", null));
        TodoBeanSqlUtil.getInstance().add(todo("b", "second", null));

        // "a" was added first, so only "b" should remain.
        TodoBeanSqlUtil.getInstance().delByID("a");

        List<TodoBean> all = TodoBeanSqlUtil.getInstance().searchAll();
        assertEquals(1, all.size());
        assertEquals("b", all.get(0).getTodoID());
    }
}

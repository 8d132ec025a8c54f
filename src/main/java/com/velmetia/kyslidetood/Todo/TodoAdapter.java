package com.velmetia.kyslidetood.Todo;

import android.content.Context;
import android.text.SpannableString;
import android.text.style.StrikethroughSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velmetia.kyslidetood.Bean.ToDoDetailBean;
import com.velmetia.kyslidetood.Bean.TodoBean;
import com.velmetia.kyslidetood.Bean.TodoBeanSqlUtil;
import com.velmetia.kyslidetood.R;
import com.velmetia.kyslidetood.Util.EditDialogUtil;
import com.velmetia.kyslidetood.Util.LayoutDialogUtil;
import com.velmetia.kyslidetood.Util.TimeUtils;
import com.brabevel.yyviewsdklibrary.Dialog.util.ToastUtil;
import com.brabevel.yyviewsdklibrary.View.MyListView;

import java.util.ArrayList;
import java.util.List;

public class TodoAdapter extends BaseAdapter {

    /**
     * Used to inflate every row and to open the edit and menu dialogs from click handlers.
     */
    private Context mContext;
    /**
     * Kept by reference, not copied, so a delete below also shrinks the caller's list.
     */
    private List<TodoBean> mList;

    public TodoAdapter(Context context, List<TodoBean> beanList) {
        mContext = context;
        mList = beanList;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        // A new row is inflated on every call and the passed-in view is ignored, so each binding
        // starts from the layout's default visibilities.
        View convertView = View.inflate(mContext, R.layout.item_todo, null);
        LinearLayout mainLayout = convertView.findViewById(R.id.id_main_layout);
        final ImageView uncheckImg = convertView.findViewById(R.id.img_uncheck);
        final ImageView checkedImg = convertView.findViewById(R.id.img_checked);
        final TextView todoText = convertView.findViewById(R.id.id_text);
        final TextView timeText = convertView.findViewById(R.id.id_time);
        final ImageView addImg = convertView.findViewById(R.id.id_add);
        final ImageView expanImg = convertView.findViewById(R.id.id_expan);
        final ImageView moreImg = convertView.findViewById(R.id.id_more);
        final MyListView secondListView = convertView.findViewById(R.id.id_second_listview);

        // The click handlers below capture this bean and position; add and delete call
        // notifyDataSetChanged so every row is rebound with current positions.
        final TodoBean todoBean = mList.get(position);
        // Done items show the checked icon and a struck-through name; open items show the
        // unchecked icon and plain text.
        if (todoBean.getHasDone()) {
            checkedImg.setVisibility(View.VISIBLE);
            uncheckImg.setVisibility(View.GONE);
            String str = todoBean.getTodoName();
            SpannableString print = new SpannableString(str);
            StrikethroughSpan span = new StrikethroughSpan();   //设置中划线样式
            // The span runs from index 0 to the name's length, so every character is struck
            // through.
            print.setSpan(span, 0, str.length(), 0);
            todoText.setText(print);
        } else {
            checkedImg.setVisibility(View.GONE);
            uncheckImg.setVisibility(View.VISIBLE);
            todoText.setText(todoBean.getTodoName());
        }

        timeText.setText(todoBean.getTime());

        // The arrow and nested list appear only when there is at least one sub-item; a null list
        // and an empty one are treated the same.
        List<ToDoDetailBean> actionList = todoBean.getActionList();
        if (actionList != null) {
            if (actionList.size() > 0) {
                secondListView.setVisibility(View.VISIBLE);
                expanImg.setVisibility(View.VISIBLE);
                // The nested adapter gets the parent bean as well as its list, so it can save
                // sub-item changes through the parent.
                SecondAdapter adapter = new SecondAdapter(todoBean, actionList);
                secondListView.setAdapter(adapter);
            } else {
                expanImg.setVisibility(View.GONE);
                secondListView.setVisibility(View.GONE);
            }
        } else {
            expanImg.setVisibility(View.GONE);
            secondListView.setVisibility(View.GONE);
        }

        // The saved expand flag is applied last and overrides the list visibility chosen above,
        // while the arrow keeps the visibility set there; for example, a bean with 2 sub-items and
        // isExpan false ends with a down arrow showing and the list hidden.
        if (todoBean.getIsExpan()) {
            expanImg.setImageResource(R.drawable.expan_up);
            secondListView.setVisibility(View.VISIBLE);
        } else {
            expanImg.setImageResource(R.drawable.expan_down);
            secondListView.setVisibility(View.GONE);
        }

        // Toggles the nested list in place without a rebind, then stores the flag so later
        // bindings open the row in the same state.
        expanImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (todoBean.getIsExpan()) {
                    todoBean.setIsExpan(false);
                    secondListView.setVisibility(View.GONE);
                    expanImg.setImageResource(R.drawable.expan_down);
                } else {
                    todoBean.setIsExpan(true);
                    secondListView.setVisibility(View.VISIBLE);
                    expanImg.setImageResource(R.drawable.expan_up);
                }
                TodoBeanSqlUtil.getInstance().add(todoBean);
            }
        });

        addImg.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                // Opens the dialog with empty text; the callback appends a new, not-done sub-item
                // stamped with the current time.
                EditDialogUtil.getInstance().editTodo(mContext, "", new EditDialogUtil.EditMethod() {
                    @Override
                    public void edit(String msg) {
                        List<ToDoDetailBean> beanList;
                        if (todoBean.getActionList() != null) {
                            beanList = todoBean.getActionList();
                        } else {
                            beanList = new ArrayList<>();
                        }
                        beanList.add(new ToDoDetailBean(
                                msg,
                                TimeUtils.getCurrentTime(),
                                "",
                                false
                        ));
                        todoBean.setActionList(beanList);
                        TodoBeanSqlUtil.getInstance().add(todoBean);
                        // A rebind is needed because the arrow, the nested adapter and its
                        // visibility are set up only in getView.
                        TodoAdapter.this.notifyDataSetChanged();
                        ToastUtil.success("添加成功！");
                    }
                });
            }
        });

        // Tapping the row body flips the done flag and redraws the icons and text in place, using
        // the same two branches as the binding above.
        mainLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (todoBean.getHasDone()) {
                    todoBean.setHasDone(false);
                    checkedImg.setVisibility(View.GONE);
                    uncheckImg.setVisibility(View.VISIBLE);
                    todoText.setText(todoBean.getTodoName());
                } else {
                    todoBean.setHasDone(true);
                    checkedImg.setVisibility(View.VISIBLE);
                    uncheckImg.setVisibility(View.GONE);
                    String str = todoBean.getTodoName();
                    SpannableString print = new SpannableString(str);
                    StrikethroughSpan span = new StrikethroughSpan();   //设置中划线样式
                    print.setSpan(span, 0, str.length(), 0);
                    todoText.setText(print);
                }
                TodoBeanSqlUtil.getInstance().add(todoBean);
            }
        });

        moreImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The order of this list fixes the indices handled in click: 0 edits and 1
                // deletes.
                List<LayoutDialogUtil.MenuBean> menuList = new ArrayList<>();
                menuList.add(new LayoutDialogUtil.MenuBean(
                        R.drawable.edit,
                        "重新编辑",
                        ""
                ));
                menuList.add(new LayoutDialogUtil.MenuBean(
                        R.drawable.del,
                        "删除待办",
                        ""
                ));
                LayoutDialogUtil.getInstance().buttomMenuListDialog(mContext, menuList, new EditDialogUtil.OnMenuClickListener() {
                    @Override
                    public void click(int item) {
                        switch (item) {
                            case 0:
                                EditDialogUtil.getInstance().editTodo(mContext, todoBean.getTodoName(), new EditDialogUtil.EditMethod() {
                                    @Override
                                    public void edit(String msg) {
                                        todoBean.setTodoName(msg);
                                        todoBean.setHasDone(false);
                                        checkedImg.setVisibility(View.GONE);
                                        uncheckImg.setVisibility(View.VISIBLE);
                                        todoText.setText(msg);
                                        TodoBeanSqlUtil.getInstance().add(todoBean);
                                        ToastUtil.success("保存成功！");
                                    }
                                });
                                break;
                            case 1:
                                TodoBeanSqlUtil.getInstance().delByID(todoBean.getTodoID());
                                ToastUtil.success("删除成功！");
                                mList.remove(position);
                                TodoAdapter.this.notifyDataSetChanged();
                                break;
                        }
                    }
                },false);
            }
        });
        return convertView;
    }

    private class SecondAdapter extends BaseAdapter {

        private TodoBean mTodoBean;
        private List<ToDoDetailBean> mBeanList;

        public SecondAdapter(TodoBean todoBean, List<ToDoDetailBean> beanList) {
            mTodoBean = todoBean;
            mBeanList = beanList;
        }

        @Override
        public int getCount() {
            return mBeanList.size();
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(final int position, View view, ViewGroup viewGroup) {
            // The sub-item layout has no add or expand controls, so only done, edit and delete are
            // bound here.
            View convertView = View.inflate(mContext, R.layout.item_todo_second, null);
            LinearLayout mainLayout = convertView.findViewById(R.id.id_main_layout);
            final ImageView uncheckImg = convertView.findViewById(R.id.img_uncheck);
            final ImageView checkedImg = convertView.findViewById(R.id.img_checked);
            final TextView todoText = convertView.findViewById(R.id.id_text);
            final TextView timeText = convertView.findViewById(R.id.id_time);
            final ImageView moreImg = convertView.findViewById(R.id.id_more);
            final ToDoDetailBean detailBean = mBeanList.get(position);

            if (detailBean.isHasDone()) {
                checkedImg.setVisibility(View.VISIBLE);
                uncheckImg.setVisibility(View.GONE);
                String str = detailBean.getName();
                SpannableString print = new SpannableString(str);
                StrikethroughSpan span = new StrikethroughSpan();   //设置中划线样式
                print.setSpan(span, 0, str.length(), 0);
                todoText.setText(print);
            } else {
                checkedImg.setVisibility(View.GONE);
                uncheckImg.setVisibility(View.VISIBLE);
                todoText.setText(detailBean.getName());
            }

            timeText.setText(detailBean.getTime());

            mainLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (detailBean.isHasDone()) {
                        detailBean.setHasDone(false);
                        checkedImg.setVisibility(View.GONE);
                        uncheckImg.setVisibility(View.VISIBLE);
                        todoText.setText(detailBean.getName());
                    } else {
                        detailBean.setHasDone(true);
                        checkedImg.setVisibility(View.VISIBLE);
                        uncheckImg.setVisibility(View.GONE);
                        String str = detailBean.getName();
                        SpannableString print = new SpannableString(str);
                        StrikethroughSpan span = new StrikethroughSpan();   //设置中划线样式
                        print.setSpan(span, 0, str.length(), 0);
                        todoText.setText(print);
                    }
                    mBeanList.set(position, detailBean);
                    mTodoBean.setActionList(mBeanList);
                    TodoBeanSqlUtil.getInstance().add(mTodoBean);
                }
            });

            moreImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    List<LayoutDialogUtil.MenuBean> menuList = new ArrayList<>();
                    menuList.add(new LayoutDialogUtil.MenuBean(
                            R.drawable.edit,
                            "重新编辑",
                            ""
                    ));
                    menuList.add(new LayoutDialogUtil.MenuBean(
                            R.drawable.del,
                            "删除待办",
                            ""
                    ));
                    LayoutDialogUtil.getInstance().buttomMenuListDialog(mContext, menuList, new EditDialogUtil.OnMenuClickListener() {
                        @Override
                        public void click(int item) {
                            switch (item) {
                                case 0:
                                    EditDialogUtil.getInstance().editTodo(mContext, detailBean.getName(), new EditDialogUtil.EditMethod() {
                                        @Override
                                        public void edit(String msg) {
                                            detailBean.setName(msg);
                                            // As with the top-level rename, editing a sub-item
                                            // resets it to not done and clears the strikethrough.
                                            detailBean.setHasDone(false);
                                            checkedImg.setVisibility(View.GONE);
                                            uncheckImg.setVisibility(View.VISIBLE);
                                            mBeanList.set(position, detailBean);
                                            mTodoBean.setActionList(mBeanList);
                                            todoText.setText(msg);
                                            TodoBeanSqlUtil.getInstance().add(mTodoBean);
                                            ToastUtil.success("保存成功！");
                                        }
                                    });
                                    break;
                                case 1:
                                    // Only the nested list is refreshed here, so the outer row
                                    // keeps its arrow as bound; removing index 1 of 3 leaves 2
                                    // items, and the old index 2 becomes 1 after the rebind.
                                    mBeanList.remove(position);
                                    mTodoBean.setActionList(mBeanList);
                                    TodoBeanSqlUtil.getInstance().add(mTodoBean);
                                    SecondAdapter.this.notifyDataSetChanged();
                                    ToastUtil.success("删除成功！");
                                    break;
                            }
                        }
                    }, false);
                }
            });
            return convertView;
        }
    }
}

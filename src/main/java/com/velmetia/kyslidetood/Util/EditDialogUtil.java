package com.velmetia.kyslidetood.Util;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.velmetia.kyslidetood.AD.MyApp;
import com.velmetia.kyslidetood.R;
import com.brabevel.yyviewsdklibrary.Dialog.util.ToastUtil;
import com.brabevel.yyviewsdklibrary.YYSDK;

import java.util.Date;
import java.util.List;
import java.util.Set;

/**
 * 弹窗工具类
 */

public class EditDialogUtil {

    /**
     * Eagerly created singleton; with the constructor private, every caller shares this one
     * instance and its one dialog slot.
     */
    private final static EditDialogUtil ourInstance = new EditDialogUtil();

    public static EditDialogUtil getInstance() {
        return ourInstance;
    }

    private EditDialogUtil() {
    }

    /**
     * Click handlers read this field at click time, not at build time, so they dismiss whatever
     * dialog it holds at that moment.
     */
    private Dialog mDialog;

    /**
     * 编辑弹窗
     *
     * @param context
     * @param inputType 密码还是字符串（InputType.TYPE_CLASS_TEXT,InputType.TYPE_TEXT_VARIATION_PASSWORD,InputType.TYPE_CLASS_PHONE,InputType.TYPE_CLASS_NUMBER,InputType.TYPE_NUMBER_FLAG_DECIMAL）
     * @param title   标题
     * @param detail  描述
     * @param hint    输入框提示文字
     */
    public void edit(final Context context, int inputType, String title, String detail, String hint, String content, final EditMethod addNewT) {

        // Any exception while building or wiring the dialog is printed and swallowed, so the
        // caller gets neither a callback nor an error.
        try {

            // The field is about to be overwritten, so an open dialog is closed first; otherwise
            // it could no longer be reached through the field.
            if (mDialog != null && mDialog.isShowing()) {
                mDialog.dismiss();
            }
            // When the context is the application object rather than a screen, a system-level
            // dialog is built, paired with the overlay window type set further down.
            if (context instanceof MyApp) {
                mDialog = LayoutDialogUtil.createSysDailog(context, R.layout.td_edit_layout);
            } else {
                mDialog = LayoutDialogUtil.createDailog(context, R.layout.td_edit_layout);
            }
            final EditText editText = mDialog.findViewById(R.id.editText);
            // inputType goes straight to setInputType; combined flags such as TYPE_CLASS_NUMBER |
            // TYPE_NUMBER_FLAG_DECIMAL must be ORed by the caller.
            editText.setInputType(inputType);
            TextView tv_title = mDialog.findViewById(R.id.tv_title);
            TextView tv_detail = mDialog.findViewById(R.id.tv_detail);
            TextView tv_cancel = mDialog.findViewById(R.id.tv_cancel);
            TextView tv_sure = mDialog.findViewById(R.id.tv_sure);
            // Prefixing an empty string turns a null title into the text "null" rather than
            // passing null to setText.
            tv_title.setText("" + title);
            // A null or empty detail hides its view with GONE, so the layout also drops the space
            // it would take.
            if (TextUtils.isEmpty(detail)) {
                tv_detail.setVisibility(View.GONE);
            } else {
                tv_detail.setVisibility(View.VISIBLE);
                tv_detail.setText(detail);
            }
            // Same concatenation as the title: a null hint shows as "null".
            editText.setHint("" + hint);
            // Null or empty content leaves the field blank so the hint is visible.
            if (!TextUtils.isEmpty(content)) {
                editText.setText(content);
                editText.setSelection(content.length());//设置光标达到最后
            }
            // Asks for the keyboard to be shown when the window takes focus, so typing can start
            // at once.
            mDialog.getWindow().setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

            // A dialog shown from the application context has no screen to attach to, so its
            // window must be an overlay type: TYPE_APPLICATION_OVERLAY from Android O on,
            // TYPE_SYSTEM_ALERT before.
            if (context instanceof MyApp) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    mDialog.getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
                } else {
                    mDialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
                }
            }

            tv_sure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog closes before the text is checked, so an empty entry still closes
                    // the editor and only shows a warning toast; the callback runs only for
                    // non-empty text.
                    mDialog.dismiss();
                    String s = editText.getText().toString();
                    if (TextUtils.isEmpty(s)) {
                        YYSDK.toast(YYSDK.YToastEnum.warn, context.getString(R.string.nepty));
                        return;
                    }
                    // A null callback is allowed and simply drops the text; the keyboard is hidden
                    // afterwards only on this non-empty path.
                    if (addNewT != null) {
                        addNewT.edit(s);
                    }
                    ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(editText.getWindowToken(), 0);
                }
            });
            // Cancel hides the keyboard first, then closes the dialog without calling the
            // callback.
            tv_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(editText.getWindowToken(), 0);
                    mDialog.dismiss();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Receives the non-empty text confirmed in edit or editTodo.
     */
    public interface EditMethod {
        void edit(String key);
    }


    //创建一个确定的弹窗

    /**
     * @param context
     * @param title   标题
     * @param content 内容
     * @param img     图片
     * @param listner 监听
     * @param isSystemDialog 是否使用系统弹窗
     */
    public void sureDialog(Context context, String title, String content, int img,
                           final setOnSureListener listner, boolean isSystemDialog) {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
        // isSystemDialog chooses a system dialog, but unlike edit() no window type is set here.
        if (isSystemDialog) {
            mDialog = LayoutDialogUtil.createSysDailog(context, R.layout.td_sure_normal);
        } else {
            mDialog = LayoutDialogUtil.createDailog(context, R.layout.td_sure_normal);
        }
        // A back press can close the dialog without calling the listener, so the listener only
        // ever hears about the confirm button.
        mDialog.setCancelable(true);
        TextView tv_title = mDialog.findViewById(R.id.tv_title);
        TextView tv_content = mDialog.findViewById(R.id.tv_content);
        ImageView id_img = mDialog.findViewById(R.id.id_img);
        final TextView tv_sure = mDialog.findViewById(R.id.tv_sure);
        tv_title.setText(title);
        tv_content.setText(content);
        // An image id of 0 means no image and hides the view; any other value is loaded by Glide
        // as a resource id.
        if (img == 0) {
            id_img.setVisibility(View.GONE);
        } else {
            id_img.setVisibility(View.VISIBLE);
            Glide.with(context).load(img).into(id_img);
        }
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDialog.dismiss();
                if (listner != null) {
                    listner.sureClick(true);
                }
            }
        });
    }

    /**
     * Called only from the confirm button, and always with true.
     */
    public interface setOnSureListener {
        void sureClick(boolean sure);
    }

    //底部选择弹窗
    public void buttomMenuDialog(Context context, List<MenuBean> menuBeans, final OnMenuClickListener menuClickListener) {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
        mDialog = LayoutDialogUtil.createBottomDailog(context, R.layout.td_chose_method);
        ListView listView = mDialog.findViewById(R.id.id_listview);
        TextView cancelTv = mDialog.findViewById(R.id.id_cancel);
        // More than nine items caps the list at 500dp so it scrolls inside the sheet: 10 items get
        // the fixed height, 9 items wrap their content.
        if (menuBeans.size() > 9) {
            listView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DpUtil.dip2px(context, 500)));
        } else {
            listView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        // The adapter closes the dialog and reports the tapped row's position through
        // menuClickListener.
        listView.setAdapter(new MenuAdapter(context, menuBeans, menuClickListener));
        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel closes the menu without calling the menu listener.
                mDialog.dismiss();
            }
        });
    }

    public interface OnMenuClickListener {
        /**
         * Receives the zero-based index into the list given to buttomMenuDialog.
         */
        void click(int position);
    }

    //底部弹窗-适配器
    public class MenuAdapter extends BaseAdapter {
        /**
         * Inner, non-static class: row clicks reach the outer mDialog to close the menu.
         */
        List<MenuBean> mList;
        Context mContext;
        OnMenuClickListener mOnMenuClickListener;

        public MenuAdapter(Context context, List<MenuBean> mList, OnMenuClickListener mOnMenuClickListener) {
            this.mContext = context;
            this.mList = mList;
            this.mOnMenuClickListener = mOnMenuClickListener;
        }

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public Object getItem(int i) {
            // Rows are read by position in getView, so getItem and getItemId are not needed by the
            // click path.
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup viewGroup) {
            // A new row is inflated on each call and convertView is not reused, so each call also
            // installs a fresh click listener bound to that position.
            View view = View.inflate(mContext, R.layout.item_bottom_menu, null);
            TextView textView = view.findViewById(R.id.id_name);
            ImageView id_img = view.findViewById(R.id.id_img);
            MenuBean menuBean = mList.get(position);
            String name = menuBean.getName();
            // A null name shows as "null" because of the concatenation.
            textView.setText(name + "");
            int img = menuBean.getImg();
            if (img == 0) {
                id_img.setVisibility(View.GONE);
            } else {
                id_img.setVisibility(View.VISIBLE);
                try {
                    // Glide is bound to the application context, not the adapter's context; a load
                    // exception is only logged and leaves the row visible without its image.
                    Glide.with(MyApp.getContext()).load(img).into(id_img);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Closing before the callback means a listener that opens a new dialog into
                    // mDialog is not then closed by this handler.
                    mDialog.dismiss();
                    if (mOnMenuClickListener != null) {
                        mOnMenuClickListener.click(position);
                    }
                }
            });
            return view;
        }
    }

    //底部选择弹窗-数据实体类

    public static class MenuBean {
        /**
         * img holds a drawable resource id, 0 meaning none; detail is stored but MenuAdapter does
         * not show it.
         */
        private int img;
        private String name;
        private String detail;

        public MenuBean(int img, String name, String detail) {
            this.img = img;
            this.name = name;
            this.detail = detail;
        }

        public int getImg() {
            return img;
        }

        public void setImg(int img) {
            this.img = img;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getDetail() {
            return detail;
        }

        public void setDetail(String detail) {
            this.detail = detail;
        }
    }


    //编辑todo


    /**
     * 编辑弹窗
     *
     * @param context
     * @param content 输入框初始内容
     */
    public void editTodo(final Context context, String content, final EditMethod addNewT) {
        try {
            if (mDialog != null && mDialog.isShowing()) {
                mDialog.dismiss();
            }
            // Bottom-sheet editor; the content argument fills the field as editable text.
            mDialog = LayoutDialogUtil.createBottomDailog(context, R.layout.td_edit_todo);
            final EditText editText = mDialog.findViewById(R.id.editText);
            TextView tv_sure = mDialog.findViewById(R.id.tv_sure);
            TextView tv_cancel = mDialog.findViewById(R.id.tv_cancel);
            if (!TextUtils.isEmpty(content)) {
                editText.setText(content);
                editText.setSelection(content.length());//设置光标达到最后
            }
            // showSoft asks for the keyboard directly, in addition to the always-visible soft
            // input mode set next.
            showSoft(context, editText);
            mDialog.getWindow().setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
            // Same overlay window typing as in edit when the context is the application object.
            if (context instanceof MyApp) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    mDialog.getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
                } else {
                    mDialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
                }
            }

            tv_sure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Same flow as edit's confirm button, except that the empty-input warning goes
                    // through ToastUtil rather than YYSDK.
                    mDialog.dismiss();
                    String s = editText.getText().toString();
                    if (TextUtils.isEmpty(s)) {
                        ToastUtil.warning(context.getString(R.string.nepty));
                        return;
                    }
                    if (addNewT != null) {
                        addNewT.edit(s);
                    }
                    ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(editText.getWindowToken(), 0);
                }
            });
            tv_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(editText.getWindowToken(), 0);
                    mDialog.dismiss();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests focus, then posts the keyboard request 50 ms later on the view's queue rather than
     * asking at once, after focus has been set.
     */
    private void showSoft(final Context context, final EditText editText) {
        //弹出软键盘
        editText.setFocusable(true);
        editText.requestFocus();
        editText.postDelayed(new Runnable() {
            public void run() {
                InputMethodManager inputManager = (InputMethodManager) context
                        .getSystemService(Context.INPUT_METHOD_SERVICE);

                // SHOW_IMPLICIT marks this as a request the input method may decline, not a forced
                // show.
                inputManager.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
            }
        }, 50);
    }

    public interface ShareEditMethod {
        void edit(Set<String> list);
    }

    /**
     * Each of these callbacks delivers its values in one result call, in the argument order shown.
     */
    public interface OnDateListener {
        void result(Date date);
    }

    public interface OnMaxMinListener {
        void result(int max, int min);
    }
    public interface OnTimerListener {
        void result(String start, String end);
    }

    public interface OnMsgChangeListener {
        void result(String number, String msg);
    }

    public interface OnEmailChangeListener {
        void result(String addr, String ch, String en);
    }

    public interface OnOffetListener {
        void result(int x, int y);
    }

    public interface OnHTTPChangeListener {
        void result(String method, String url);
    }

    public interface OnTextListListener {
        void result(List<String> list);
    }

    public interface OnBiggerListener {
        void result(String detail, int time);
    }
}

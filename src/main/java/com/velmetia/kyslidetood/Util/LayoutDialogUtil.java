package com.velmetia.kyslidetood.Util;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.velmetia.kyslidetood.AD.MyApp;
import com.velmetia.kyslidetood.inteface.OnBasicListener;
import com.velmetia.kyslidetood.Activity.MainActivity;
import com.velmetia.kyslidetood.Bean.TodoBean;
import com.velmetia.kyslidetood.Bean.TodoBeanSqlUtil;
import com.velmetia.kyslidetood.R;
import com.velmetia.kyslidetood.Todo.TodoAdapter;
import com.brabevel.yypermissionlibrary.SDK.YYPerUtils;
import com.brabevel.yyviewsdklibrary.Dialog.util.ToastUtil;

import java.util.List;

/**
 * The instance methods must be reached through getInstance(), because the inner adapters read this
 * object's mDialogButtom.
 */
public class LayoutDialogUtil {
    /**
     * The bottom sheet opened by buttomMenuDialog, buttomPermissonDialog or buttomMenuListDialog.
     * Row click listeners in MenuAdapter and MenuListAdapter dismiss whatever this field holds
     * when clicked, so it is assigned before the adapter is set.
     */
    private Dialog mDialogButtom;
    /**
     * Written only by the home button in showTodoDialog.
     */
    private Intent mIntent;

    /**
     * Private, so ourInstance is the only instance.
     */
    private LayoutDialogUtil() {
    }

    private static final LayoutDialogUtil ourInstance = new LayoutDialogUtil();

    public static LayoutDialogUtil getInstance() {
        return ourInstance;
    }

    /**
     * Shared by showSureDialog and showTodoDialog, so opening either one dismisses a dialog the
     * other left showing. Their button listeners read this field at click time.
     */
    private static Dialog dialog;

    /**
     * Plain in-app dialog: centred, wrap-content size, dialog_bg background, already shown on
     * return. If any setup step throws, the trace is printed and the Dialog is returned in
     * whatever state it reached, possibly not shown.
     */
    public static Dialog createDailog(Context mContext, int layoutId) {
        Dialog mDialog = new Dialog(mContext);
        try {
            // Android requires window features to be requested before setContentView, so this
            // order must stay.
            mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            mDialog.setContentView(layoutId);
            Window dialogWindow = mDialog.getWindow();
            dialogWindow.setBackgroundDrawableResource(R.drawable.dialog_bg);
            // Changes to lp apply only when setAttributes is called after the width and height are
            // set.
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            dialogWindow.setGravity(Gravity.CENTER);

            lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            dialogWindow.setAttributes(lp);
            mDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mDialog;
    }

    /**
     * Same centred dialog as createDailog, but with an overlay window type. YYPerUtils.openOp() is
     * called before building when hasOp() returns false, and again in the catch block if any setup
     * step throws.
     */
    public static Dialog createSysDailog(Context mContext, int layoutId) {
        Dialog mDialog = new Dialog(mContext);
        if (!YYPerUtils.hasOp()) {
            YYPerUtils.openOp();
        }
        try {
            mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            mDialog.setContentView(layoutId);
            Window dialogWindow = mDialog.getWindow();
            dialogWindow.setBackgroundDrawableResource(R.drawable.dialog_bg);
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            dialogWindow.setGravity(Gravity.CENTER);

            // From API 26, TYPE_APPLICATION_OVERLAY is the window type for app overlays; older
            // releases take TYPE_SYSTEM_ALERT.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) { //26 8.0+系统
                dialogWindow.setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
            } else {
                dialogWindow.setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
            }
            lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            dialogWindow.setAttributes(lp);
            mDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
            // A second openOp() call, made only when building or showing the window failed.
            YYPerUtils.openOp();
        }
        return mDialog;
    }


    /**
     * Full-width, wrap-height sheet at the bottom, styled by ActionSheetDialogStyle with no
     * background override. The hasOp check and the overlay window type apply only when mContext is
     * a MyApp. With any other context it is an ordinary dialog.
     */
    public static Dialog createBottomDailog(Context mContext, int layoutId) {
        // 创建自定义样式dialog
        Dialog mDialog = new Dialog(mContext, R.style.ActionSheetDialogStyle);
        if (mContext instanceof MyApp) {
            if (!YYPerUtils.hasOp()) {
                YYPerUtils.openOp();
            }
        }
        try {
            mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            mDialog.setContentView(layoutId);
            Window dialogWindow = mDialog.getWindow();
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            dialogWindow.setGravity(Gravity.BOTTOM);
            if (mContext instanceof MyApp) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) { //26 8.0+系统
                    dialogWindow.setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
                } else {
                    dialogWindow.setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
                }
            }
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            dialogWindow.setAttributes(lp);
            mDialog.show();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return mDialog;
    }


    /**
     * Like createBottomDailog, but the caller's isSystemDialog flag decides the overlay handling
     * instead of the context type, and the height is MATCH_PARENT, so the window fills the screen.
     */
    public static Dialog createBottomDailogNew(Context mContext, int layoutId, boolean isSystemDialog) {
        // 创建自定义样式dialog
        Dialog mDialog = new Dialog(mContext, R.style.ActionSheetDialogStyle);
        // This if has no braces, so it guards only the nested hasOp check below.
        if (isSystemDialog)
            if (!YYPerUtils.hasOp()) {
                YYPerUtils.openOp();
            }
        try {
            mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            mDialog.setContentView(layoutId);
            Window dialogWindow = mDialog.getWindow();
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            dialogWindow.setGravity(Gravity.BOTTOM);
            if (isSystemDialog) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) { //26 8.0+系统
                    dialogWindow.setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
                } else {
                    dialogWindow.setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
                }
            }
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.MATCH_PARENT;
            dialogWindow.setAttributes(lp);
            mDialog.show();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return mDialog;
    }

    public interface setOnSureListener {
        void sureClick(boolean isSure);
    }

    /**
     * Confirm prompt with a title, content and two buttons. redString turns the content red,
     * centerString centres it, and lefString and rightString label the cancel and confirm buttons.
     * isSysDailog picks createSysDailog over createDailog. The left button reports false and the
     * right reports true. Any exception while filling in the views is caught and printed.
     */
    public static void showSureDialog(Context context, String titleString, String contentString, boolean redString, boolean centerString, String lefString, String rightString, final OnResultClickListener onResultClickListener, boolean isSysDailog) {
        try {
            if (dialog != null) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
            if (isSysDailog) {
                dialog = createSysDailog(context, R.layout.td_xy_sure);
            } else {
                dialog = createDailog(context, R.layout.td_xy_sure);
            }
            // Back key and outside touches do not close it, so only the two buttons end the
            // prompt, and only they reach the callback.
            dialog.setCancelable(false);
            TextView tv_title = dialog.findViewById(R.id.tv_title);
            TextView id_content = dialog.findViewById(R.id.id_content);
            TextView tv_cancel = dialog.findViewById(R.id.tv_cancel);
            TextView tv_sure = dialog.findViewById(R.id.tv_sure);
            tv_title.setText(titleString);
            id_content.setText(contentString);
            if (redString) {
                id_content.setTextColor(Color.RED);
            }
            if (centerString) {
                id_content.setGravity(Gravity.CENTER);
            }
            tv_cancel.setText(lefString);
            tv_sure.setText(rightString);
            tv_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Dismissing before the callback means that if the callback opens another
                    // dialog through this field, the new one is not closed afterwards.
                    dialog.dismiss();
                    if (onResultClickListener != null) {
                        onResultClickListener.result(false);
                    }
                }
            });
            tv_sure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                    if (onResultClickListener != null) {
                        onResultClickListener.result(true);
                    }
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Overlay dialog like createSysDailog, but with a transparent background and MATCH_PARENT on
     * both sides, so the layout covers the whole screen.
     */
    public static Dialog createTestDailog(Context mContext, int layoutId) {
        Dialog mDialog = new Dialog(mContext);
        if (!YYPerUtils.hasOp()) {
            YYPerUtils.openOp();
        }
        try {
            mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            mDialog.setContentView(layoutId);
            Window dialogWindow = mDialog.getWindow();
            dialogWindow.setBackgroundDrawableResource(R.color.transparent);
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            dialogWindow.setGravity(Gravity.CENTER);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) { //26 8.0+系统
                dialogWindow.setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
            } else {
                dialogWindow.setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
            }
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.MATCH_PARENT;
            dialogWindow.setAttributes(lp);
            mDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
            YYPerUtils.openOp();
        }
        return mDialog;
    }

    /**
     * Receives true from the confirm button and false from the cancel button of showSureDialog.
     */
    public interface OnResultClickListener {
        void result(boolean isOk);
    }

    /**
     * Bottom menu of MenuBean rows, each with an optional image and optional detail text. A row
     * click reports its index (0 to size-1), and the cancel button reports -1. isDetailRed colours
     * every detail red instead of gray.
     */
    public void buttomMenuDialog(Context context, List<MenuBean> mList, EditDialogUtil.OnMenuClickListener onMenuClickListener, boolean isDetailRed) {
        if (mDialogButtom != null) {
            if (mDialogButtom.isShowing()) {
                mDialogButtom.dismiss();
            }
        }

        mDialogButtom = LayoutDialogUtil.createBottomDailog(context, R.layout.td_chose_method);

        ListView listView = mDialogButtom.findViewById(R.id.id_listview);
        TextView mCancel = mDialogButtom.findViewById(R.id.id_cancel);
        // 菜单项过多时限制列表高度
        if (mList != null) {
            // Example: 12 entries fix the list at 500dp and it scrolls; 5 entries wrap to their
            // height. A null list leaves the layout params unchanged.
            if (mList.size() > 9) {
                LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, DpUtil.dip2px(context, 500));
                listView.setLayoutParams(mParams);
            } else {
                LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                listView.setLayoutParams(mParams);
            }
        }


        // The longest name length in characters becomes the ems width of every name view, so all
        // rows share one name column width. For example, "Edit" and "Delete" give 6.
        int maxNameLength = 0;
        for (MenuBean bean : mList) {
            if (bean.getName().length() >= maxNameLength) {
                maxNameLength = bean.getName().length();
            }
        }
        listView.setAdapter(new MenuAdapter(context, maxNameLength, mList, onMenuClickListener, isDetailRed));
        mCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // -1 cannot be a row position, so the listener can tell cancel apart from a
                // choice.
                mDialogButtom.dismiss();
                if (onMenuClickListener != null)
                    onMenuClickListener.click(-1);
            }
        });
    }

    /**
     * Non-static inner class, so a row click can dismiss the outer mDialogButtom. getItem returns
     * null and getItemId returns 0, so callers identify rows only by position.
     */
    public class MenuAdapter extends BaseAdapter {

        Context mContext;
        int mEms;
        List<MenuBean> mList;
        EditDialogUtil.OnMenuClickListener mOnMenuClickListener;
        boolean mIsDetailRed;

        public MenuAdapter(Context mContext, int ems, List<MenuBean> mList, EditDialogUtil.OnMenuClickListener onMenuClickListener, boolean isDetailRed) {
            this.mContext = mContext;
            this.mEms = ems;
            this.mList = mList;
            this.mOnMenuClickListener = onMenuClickListener;
            this.mIsDetailRed = isDetailRed;
        }

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int positon, View convertView, ViewGroup parent) {
            // A new row is inflated on every call and convertView is not used.
            View view = View.inflate(mContext, R.layout.item_bottom_menu, null);
            TextView name = view.findViewById(R.id.id_name);
            TextView detail = view.findViewById(R.id.id_detail);
            ImageView img = view.findViewById(R.id.id_img);

            // Sets the name view's width to mEms em units, the longest name length computed in
            // buttomMenuDialog.
            name.setEms(mEms);

            MenuBean mBean = mList.get(positon);
            String detailS = mBean.getDetail();
            // TextUtils.isEmpty is true for both null and "", so either hides the detail line.
            if (TextUtils.isEmpty(detailS)) {
                detail.setVisibility(View.GONE);
            } else {
                detail.setVisibility(View.VISIBLE);
                detail.setText(detailS);
                if (mIsDetailRed) {
                    detail.setTextColor(Color.RED);
                } else {
                    detail.setTextColor(Color.GRAY);
                }
            }

            // The "" + concatenation shows a null name as the text "null".
            name.setText("" + mBean.getName());


            int img_id = mBean.getImg();
            // An image id of 0 means no image and hides the view. Any other value is loaded as a
            // resource id through Glide, bound to MyApp.getContext() rather than the row's
            // context. Glide failures are caught and printed.
            if (img_id == 0) {
                img.setVisibility(View.GONE);
            } else {
                img.setVisibility(View.VISIBLE);
                try {
                    Glide.with(MyApp.getContext()).load(img_id).into(img);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Dismisses first, then reports the clicked position.
                    mDialogButtom.dismiss();
                    if (mOnMenuClickListener != null)
                        mOnMenuClickListener.click(positon);
                }
            });
            return view;
        }
    }


    /**
     * One menu row: an image resource id (0 for none), a label and an optional detail.
     */
    public static class MenuBean {
        private int mImg;
        private String mName;
        private String mDetail;

        public MenuBean(int mImg, String mName, String mDetail) {
            this.mImg = mImg;
            this.mName = mName;
            this.mDetail = mDetail;
        }

        public int getImg() {
            return mImg;
        }

        public void setImg(int mImg) {
            this.mImg = mImg;
        }

        public String getName() {
            return mName;
        }

        public void setName(String mName) {
            this.mName = mName;
        }

        public String getDetail() {
            return mDetail;
        }

        public void setDetail(String mDetail) {
            this.mDetail = mDetail;
        }
    }

    /**
     * Bottom sheet listing PermissionBean rows, which cannot be clicked, above cancel and confirm
     * buttons. Confirm calls result(true, "") and cancel calls result(false, ""). Both dismiss the
     * sheet first.
     */
    public void buttomPermissonDialog(Context context, List<PermissionBean> mList, OnBasicListener onBasicListener) {
        if (mDialogButtom != null) {
            if (mDialogButtom.isShowing()) {
                mDialogButtom.dismiss();
            }
        }

        mDialogButtom = LayoutDialogUtil.createBottomDailog(context, R.layout.td_ask_permission);

        ListView listView = mDialogButtom.findViewById(R.id.id_listview);
        TextView mCancel = mDialogButtom.findViewById(R.id.id_cancel);
        TextView mSure = mDialogButtom.findViewById(R.id.id_sure);

        listView.setAdapter(new PermissionAdapter(context, mList));
        mCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDialogButtom.dismiss();
                if (onBasicListener != null)
                    onBasicListener.result(false, "");
            }
        });
        mSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDialogButtom.dismiss();
                if (onBasicListener != null)
                    onBasicListener.result(true, "");
            }
        });
    }

    /**
     * Read-only rows for buttomPermissonDialog. Unlike MenuAdapter, it attaches no click listener.
     */
    public class PermissionAdapter extends BaseAdapter {

        Context mContext;
        List<PermissionBean> mList;
        EditDialogUtil.OnMenuClickListener mOnMenuClickListener;

        public PermissionAdapter(Context mContext, List<PermissionBean> mList) {
            this.mContext = mContext;
            this.mList = mList;
        }

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int positon, View convertView, ViewGroup parent) {
            View view = View.inflate(mContext, R.layout.item_bottom_permission, null);
            TextView name = view.findViewById(R.id.id_name);
            TextView detail = view.findViewById(R.id.id_detail);
            ImageView img = view.findViewById(R.id.id_img);

            PermissionBean mBean = mList.get(positon);

            name.setText("" + mBean.getName());
            // The detail is always shown. A null detail appears as "null" because of the
            // concatenation.
            detail.setText("" + mBean.getDetail());


            int img_id = mBean.getImg();
            if (img_id == 0) {
                img.setVisibility(View.GONE);
            } else {
                img.setVisibility(View.VISIBLE);
                try {
                    Glide.with(MyApp.getContext()).load(img_id).into(img);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            return view;
        }
    }


    /**
     * One permission row, shaped like MenuBean: an image resource id (0 hides the image), a name
     * and a detail.
     */
    public static class PermissionBean {
        private int mImg;
        private String mName;
        private String mDetail;

        public PermissionBean(int mImg, String mName, String mDetail) {
            this.mImg = mImg;
            this.mName = mName;
            this.mDetail = mDetail;
        }

        public int getImg() {
            return mImg;
        }

        public void setImg(int mImg) {
            this.mImg = mImg;
        }

        public String getName() {
            return mName;
        }

        public void setName(String mName) {
            this.mName = mName;
        }

        public String getDetail() {
            return mDetail;
        }

        public void setDetail(String mDetail) {
            this.mDetail = mDetail;
        }
    }


    /**
     * Panel anchored bottom-left, wrap-content width and full height, styled by
     * ActionSheetDialogStyleLeft. As in createBottomDailog, the overlay type and the hasOp check
     * apply only when mContext is a MyApp.
     */
    public static Dialog createBottomMatchParentLeftDialog(Context mContext, int layoutId) {
        // 创建自定义样式dialog
        Dialog mDialog = new Dialog(mContext, R.style.ActionSheetDialogStyleLeft);
        if (mContext instanceof MyApp) {
            if (!YYPerUtils.hasOp()) {
                YYPerUtils.openOp();
            }
        }
        try {
            mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            mDialog.setContentView(layoutId);
            Window dialogWindow = mDialog.getWindow();
            // Replaced after show() by SOFT_INPUT_STATE_ALWAYS_VISIBLE.
            dialogWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            dialogWindow.setGravity(Gravity.BOTTOM | Gravity.LEFT);
            if (mContext instanceof MyApp) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) { //26 8.0+系统
                    dialogWindow.setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
                } else {
                    dialogWindow.setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
                }
            }
            lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.height = WindowManager.LayoutParams.MATCH_PARENT;

            dialogWindow.setAttributes(lp);


            mDialog.show();
            // Clearing FLAG_ALT_FOCUSABLE_IM lets the window take keyboard input. ALWAYS_VISIBLE
            // asks for the soft keyboard whenever the window gains focus.
            mDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            mDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mDialog;
    }

    /**
     * Text-only bottom menu using td_chose_list. Unlike buttomMenuDialog, there is no height cap,
     * ems width, image or detail. A row click reports its position, and cancel reports -1.
     */
    public void buttomMenuListDialog(Context context, List<MenuBean> mList, EditDialogUtil.OnMenuClickListener onMenuClickListener, boolean isDetailRed) {
        if (mDialogButtom != null) {
            if (mDialogButtom.isShowing()) {
                mDialogButtom.dismiss();
            }
        }

        mDialogButtom = LayoutDialogUtil.createBottomDailog(context, R.layout.td_chose_list);

        ListView listView = mDialogButtom.findViewById(R.id.id_listview);
        TextView mCancel = mDialogButtom.findViewById(R.id.id_cancel);


        listView.setAdapter(new MenuListAdapter(context, mList, onMenuClickListener, isDetailRed));
        mCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDialogButtom.dismiss();
                if (onMenuClickListener != null)
                    onMenuClickListener.click(-1);
            }
        });
    }

    /**
     * Rows show only the name. A click dismisses the outer mDialogButtom and reports the row
     * position.
     */
    public class MenuListAdapter extends BaseAdapter {

        Context mContext;
        List<MenuBean> mList;
        EditDialogUtil.OnMenuClickListener mOnMenuClickListener;
        boolean mIsDetailRed;

        public MenuListAdapter(Context mContext, List<MenuBean> mList, EditDialogUtil.OnMenuClickListener onMenuClickListener, boolean isDetailRed) {
            this.mContext = mContext;
            this.mList = mList;
            this.mOnMenuClickListener = onMenuClickListener;
            this.mIsDetailRed = isDetailRed;
        }

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int positon, View convertView, ViewGroup parent) {
            View view = View.inflate(mContext, R.layout.item_bottom_list, null);
            TextView name = view.findViewById(R.id.id_name);
            name.setText("" + mList.get(positon).getName());

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mDialogButtom.dismiss();
                    if (mOnMenuClickListener != null)
                        mOnMenuClickListener.click(positon);
                }
            });
            return view;
        }
    }


    public void showTodoDialog(Context context) {
        try {
            if (dialog != null) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }

            dialog = createBottomMatchParentLeftDialog(context, R.layout.td_show_todo_list);
            ImageView topHome = dialog.findViewById(R.id.top_home);
            ImageView topAdd = dialog.findViewById(R.id.top_add);
            ImageView topClose = dialog.findViewById(R.id.top_close);
            TextView idAdd = dialog.findViewById(R.id.id_add);
            // Final so the add listeners can pass these views to showListView after each insert.
            final LinearLayout idEmpty = dialog.findViewById(R.id.id_empty);

            final ListView idListview = dialog.findViewById(R.id.id_listview);

            // Fills the list once on open; later reloads happen only after adds made from this
            // panel.
            showListView(context, idEmpty, idListview);
            idAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    EditDialogUtil.getInstance().editTodo(context, "", new EditDialogUtil.EditMethod() {
                        @Override
                        public void edit(String text) {
                            // The record is saved before showListView runs, so the reload below
                            // picks it up.
                            TodoBeanSqlUtil.getInstance().add(new TodoBean(null, TimeUtils.createID(), text, text, "", "", "", "", "", 0, TimeUtils.getCurrentTime(), false, false, false, false, true, null));
                            ToastUtil.success("添加成功！");
                            showListView(context, idEmpty, idListview);
                        }
                    });
                }
            });

            topAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    EditDialogUtil.getInstance().editTodo(context, "", new EditDialogUtil.EditMethod() {
                        @Override
                        public void edit(String text) {
                            TodoBeanSqlUtil.getInstance().add(new TodoBean(null, TimeUtils.createID(), text, text, "", "", "", "", "", 0, TimeUtils.getCurrentTime(), false, false, false, false, true, null));
                            ToastUtil.success("添加成功！");
                            showListView(context, idEmpty, idListview);
                        }
                    });
                }
            });

            topClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });

            topHome.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                    // FLAG_ACTIVITY_NEW_TASK is needed because the start comes from the
                    // application context, not from an Activity.
                    mIntent = new Intent(MyApp.getContext(), MainActivity.class);
                    mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    MyApp.getContext().startActivity(mIntent);
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private static void showListView(Context context, LinearLayout idEmpty, ListView idListview) {
        List<TodoBean> mList = TodoBeanSqlUtil.getInstance().searchAll();
        if (mList.size() > 0) {
            idEmpty.setVisibility(View.GONE);
            idListview.setAdapter(new TodoAdapter(context, mList));
        } else {
            idEmpty.setVisibility(View.VISIBLE);
        }
    }
}

package com.velmetia.kyslidetood.Activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.velmetia.kyslidetood.AD.ADSDK;
import com.velmetia.kyslidetood.AD.MyApp;
import com.velmetia.kyslidetood.Bean.ChangeData;
import com.velmetia.kyslidetood.Bean.ToDoDetailBean;
import com.velmetia.kyslidetood.Bean.TodoBean;
import com.velmetia.kyslidetood.Bean.TodoBeanSqlUtil;
import com.velmetia.kyslidetood.R;
import com.velmetia.kyslidetood.Todo.TodoAdapter;
import com.velmetia.kyslidetood.Util.ActivityUtil;
import com.velmetia.kyslidetood.Util.DataUtil;
import com.velmetia.kyslidetood.Util.DebugUtli;
import com.velmetia.kyslidetood.Util.EditDialogUtil;
import com.velmetia.kyslidetood.Util.LayoutDialogUtil;
import com.velmetia.kyslidetood.Util.PhoneUtil;
import com.velmetia.kyslidetood.Util.RandomUtil;
import com.velmetia.kyslidetood.Util.TimeUtils;
import com.brabevel.slideviewsdklibrary.SlideViewSDK;
import com.brabevel.yymagiccutibrary.YYMagicCashSDK;
import com.brabevel.yypermissionlibrary.SDK.YYPerUtils;
import com.brabevel.yyviewsdklibrary.Dialog.util.BackgroundExecutor;
import com.brabevel.yyviewsdklibrary.Dialog.util.ToastUtil;
import com.brabevel.yyviewsdklibrary.SignEnum;
import com.brabevel.yyviewsdklibrary.View.MyNameDetailView;
import com.brabevel.yyviewsdklibrary.View.TitleBarView;
import com.brabevel.yyviewsdklibrary.View.roundedimageview.RoundedImageView;
import com.brabevel.yyviewsdklibrary.YYSDK;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseActivity implements View.OnClickListener {

    private static final String TAG = "MainActivity";
    private TitleBarView mIdTitleBar;
    private MyNameDetailView mIdSlideSwitch;
    private TextView mIdAdd;
    private LinearLayout mIdEmpty;
    private RoundedImageView mIdLogo;
    private LinearLayout mIdBtQuetion;
    private TextView mIdVersion;
    private LinearLayout mIdBtUpdate;
    private LinearLayout mIdServer;
    private View mIdServerLine;
    private LinearLayout mIdPrivate;
    private TextView mIdBtExit;
    private LinearLayout mIdLeft;
    /**
     * Shared by the service-agreement and privacy-policy clicks, each of which overwrites it with
     * a new Intent before starting WebViewActivity.
     */
    private Intent mIntent;
    private DrawerLayout mIdDrawlayout;
    private LinearLayout mBtShareList;
    private LinearLayout mBtShareSdk;
    private ImageView mTopAdd;
    private ListView mIdListview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_todo_main);
        // Must run before the version text is set below, because mIdVersion stays null until
        // initView looks it up.
        initView();

        mIdVersion.setText(getString(R.string.now_version) + PhoneUtil.getAPPVersion());

        // EventBus throws if the same subscriber registers twice, so registration only happens
        // when it is not already registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // 检查一下签名
        if (!DebugUtli.isDebugVersion(MyApp.getContext()) && !YYSDK.getInstance().isRightSign(SignEnum.keyi)) {

            // Reached only when the build is not a debug version and the signature check fails;
            // debug builds skip the check entirely.
            MyApp.getInstance().exit();

        }

        // 首次打开APP加入一些默认数据
        if (DataUtil.getFisrtData(MyApp.getContext())) {

            // The seed write runs off the main thread. Its completion is announced with a
            // ChangeData event rather than by touching views directly from the worker thread.
            BackgroundExecutor.execute(new Runnable() {
                @Override
                public void run() {

                    List<ToDoDetailBean> detailBeanList = new ArrayList<>();
                    // Five sub-items are built; the fourth constructor argument is true for the
                    // first two and false for the last three.
                    detailBeanList.add(new ToDoDetailBean("子项目1", TimeUtils.getCurrentTime(), "", true));
                    detailBeanList.add(new ToDoDetailBean("子项目2", TimeUtils.getCurrentTime(), "", true));
                    detailBeanList.add(new ToDoDetailBean("子项目3", TimeUtils.getCurrentTime(), "", false));
                    detailBeanList.add(new ToDoDetailBean("子项目4", TimeUtils.getCurrentTime(), "", false));
                    detailBeanList.add(new ToDoDetailBean("子项目5", TimeUtils.getCurrentTime(), "", false));
                    // The same argument layout as in addTodo: null, a fresh ID, the text twice,
                    // five empty strings, 0, the current time, four false values, one true and the
                    // sub-item list. Only the text and the sub-item list differ from addTodo.
                    TodoBeanSqlUtil.getInstance().add(
                            new TodoBean(null,
                                    TimeUtils.createID(),
                                    "示例：待办项目1",
                                    "示例：待办项目1",
                                    "",
                                    "",
                                    "",
                                    "",
                                    "",
                                    0,
                                    TimeUtils.getCurrentTime(),
                                    false,
                                    false,
                                    false,
                                    false,
                                    true,
                                    detailBeanList));
                    // The first-launch flag is cleared only after the insert, so the next onCreate
                    // skips seeding.
                    DataUtil.setFisrtData(MyApp.getContext(), false);
                    EventBus.getDefault().post(new ChangeData(true));

                }
            });
        }

        // 打开浮窗
        if (YYPerUtils.hasOp()) {

            // The floating view appears only when overlay permission is granted and the stored
            // preference is on; either one false skips it.
            if (DataUtil.getShowFlow(MyApp.getContext())) {

                MyApp.getInstance().showSlideView();

            }
        }

        if (DebugUtli.isDebugVersion(MyApp.getContext())) {
            mIdVersion.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {

                    YYMagicCashSDK.getInstance().start(MainActivity.this, null, new YYMagicCashSDK.OnFileResult() {
                        @Override
                        public void error(String errorInfo) {

                        }

                        @Override
                        public void result(Bitmap bitmap) {
                            ActivityUtil.skipActivity(MainActivity.this, Todo001.class);
                            ActivityUtil.skipActivity(MainActivity.this, Todo002.class);
                            ActivityUtil.skipActivity(MainActivity.this, Todo003.class);
                            ActivityUtil.skipActivity(MainActivity.this, Todo004.class);
                            ActivityUtil.skipActivity(MainActivity.this, Todo005.class);
                            ActivityUtil.skipActivity(MainActivity.this, Todo006.class);
                            ActivityUtil.skipActivity(MainActivity.this, Todo007.class);
                        }
                    });
                    return true;
                }
            });
        }

    }

    /**
     * ThreadMode.MAIN delivers the event on the UI thread even when it was posted from the
     * background seeding runnable, so showListView can update views here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ChangeData changeData) {
        // 更新数据
        showListView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-reads the stored preference on every resume so the switch matches it after returning
        // from other screens.
        mIdSlideSwitch.setChecked(DataUtil.getShowFlow(MyApp.getContext()));
        showListView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate; without it EventBus would keep a reference to
        // the destroyed activity and keep calling it.
        EventBus.getDefault().unregister(this);
    }

    private void initView() {
        mIdTitleBar = findViewById(R.id.id_title_bar);
        mIdSlideSwitch = findViewById(R.id.id_slide_switch);
        mIdAdd = findViewById(R.id.id_add);
        mIdEmpty = findViewById(R.id.id_empty);
        mIdLogo = findViewById(R.id.id_logo);
        mIdBtQuetion = findViewById(R.id.id_bt_quetion);
        mIdVersion = findViewById(R.id.id_version);
        mIdBtUpdate = findViewById(R.id.id_bt_update);
        mIdServer = findViewById(R.id.id_server);
        mIdServerLine = findViewById(R.id.id_server_line);
        mIdPrivate = findViewById(R.id.id_private);
        mIdBtExit = findViewById(R.id.id_bt_exit);
        mIdLeft = findViewById(R.id.id_left);
        mIdDrawlayout = findViewById(R.id.id_drawlayout);
        mTopAdd = findViewById(R.id.top_add);
        mIdListview = findViewById(R.id.id_listview);
        // 点击事件
        mIdAdd.setOnClickListener(this);
        mIdBtQuetion.setOnClickListener(this);
        mIdBtUpdate.setOnClickListener(this);
        mIdServer.setOnClickListener(this);
        mIdPrivate.setOnClickListener(this);
        mTopAdd.setOnClickListener(this);
        mIdBtExit.setOnClickListener(this);
        // 设置View的事件
        mIdTitleBar.setOnItemClickListener(new TitleBarView.onItemClickListener() {
            @Override
            public void onTitleClick(View v) {

            }

            @Override
            public void onMenuClick(View v) {
                ActivityUtil.skipActivity(MainActivity.this, TodoSettingActivity.class);
            }

            @Override
            public void onBackClick(View v) {

                // The title bar's back button is used to open the side drawer from the start edge
                // instead of leaving the screen.
                mIdDrawlayout.openDrawer(Gravity.START);

            }
        });
        mIdSlideSwitch.setOnItemClickListener(new MyNameDetailView.onItemClickListener() {
            @Override
            public void onItemClick(View v) {

            }

            @Override
            public void onChecked(boolean checked) {

                // Without overlay permission the switch is forced back off and the permission
                // screen is opened, leaving the stored preference unchanged. With permission, the
                // preference is saved and the floating view is shown or destroyed to match.
                if (YYPerUtils.hasOp()) {
                    if (checked) {
                        DataUtil.setShowFlow(MyApp.getContext(), true);
                        MyApp.getInstance().showSlideView();
                    } else {
                        DataUtil.setShowFlow(MyApp.getContext(), false);
                        SlideViewSDK.destroy();
                    }
                } else {
                    mIdSlideSwitch.setChecked(false);
                    YYPerUtils.openOp();
                }
            }
        });

        // 分享
        mBtShareList = findViewById(R.id.bt_share_list);
        mBtShareSdk = findViewById(R.id.bt_share_sdk);
        mBtShareList.setOnClickListener(this);
        mBtShareSdk.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // A single listener serves every clickable view, dispatching on the view ID; unknown IDs
        // fall through to default and do nothing.
        switch (v.getId()) {

            case R.id.id_bt_quetion:
                sendMail();
                break;
            case R.id.id_bt_update:
                openByMarket(this, getPackageName());
                break;
            case R.id.id_server:
                // Both agreement pages open in WebViewActivity with "title" and "url" extras, the
                // URL being ADSDK.HOST plus the page path.
                mIntent = new Intent(this, WebViewActivity.class);
                mIntent.putExtra("title", "《服务协议》");
                mIntent.putExtra("url", ADSDK.HOST + "/server.html");
                startActivity(mIntent);
                break;
            case R.id.id_private:
                mIntent = new Intent(this, WebViewActivity.class);
                mIntent.putExtra("title", "《隐私政策》");
                mIntent.putExtra("url", ADSDK.HOST + "/private.html");
                startActivity(mIntent);
                break;
            case R.id.id_bt_exit:

                LayoutDialogUtil.showSureDialog(this,
                        "温馨提示",
                        "您是否要退出APP?",
                        true,
                        true,
                        "取消",
                        "确定",
                        new LayoutDialogUtil.OnResultClickListener() {
                            @Override
                            public void result(boolean sure) {

                                // The app exits only on confirmation; cancelling just closes the
                                // dialog.
                                if (sure) {
                                    MyApp.getInstance().exit();
                                }
                            }
                        },
                        false);
                break;
            case R.id.id_add:
            case R.id.top_add:
                // With ADSDK.mIsGDT set, the edit dialog opens at once. Otherwise a random number
                // is drawn: a draw of 3 shows an ad first, and any other draw, such as 5, opens
                // the dialog directly.
                if (ADSDK.mIsGDT) {

                    addTodo();

                } else {

                    int i = RandomUtil.getRandomNum(1, 6);
                    if (i == 3) {

                        ADSDK.getInstance().showAD(MainActivity.this, false, new ADSDK.OnADFinishListener() {
                            @Override
                            public void result(boolean isSuccess) {
                                // The dialog opens whether or not the ad succeeded, because
                                // isSuccess is not checked.
                                addTodo();
                            }
                        });

                    } else {

                        addTodo();

                    }
                }
                break;
            case R.id.bt_share_list:
                YYSDK.getInstance().jumpShareList(this);
                break;
            case R.id.bt_share_sdk:
                YYSDK.getInstance().jumpShareSDK(this);
                break;
            default:
                break;
        }
    }

    // 跳转市场
    public void openByMarket(Context context, String packageName) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
            // FLAG_ACTIVITY_NEW_TASK lets the call work when the given context is not an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 发送邮件
    private void sendMail() {
        try {
            Intent intent = new Intent(Intent.ACTION_SENDTO);
            // The mail body has three parts from string resources: the phone brand, the model, and
            // a trailing prompt line.
            String strPhone = getString(R.string.pbb) + PhoneUtil.getBrand() + "\n" + getString(R.string.pdn) + PhoneUtil.getModel() + "\n" + getString(R.string.qsn);

            intent.setData(Uri.parse("mailto:feedback@mail.example"));
            // The subject carries the app version so feedback can be matched to a release.
            intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.bmd) + PhoneUtil.getAPPVersion());
            intent.putExtra(Intent.EXTRA_TEXT, strPhone);
            startActivity(intent);
        } catch (Exception e) {

            // Any failure, such as no app handling mailto, ends here with an error toast instead
            // of a crash.
            YYSDK.toast(YYSDK.YToastEnum.err, getString(R.string.pnsp));
            e.printStackTrace();
        }
    }

    // 记录内容
    private void addTodo() {
        // The dialog starts with empty text. The callback stores the entered content as both text
        // fields with a null sub-item list, then refreshes the list directly, because no
        // ChangeData event is posted here.
        EditDialogUtil.getInstance().editTodo(this, "", new EditDialogUtil.EditMethod() {
            @Override
            public void edit(String content) {
                TodoBeanSqlUtil.getInstance().add(new TodoBean(null,
                        TimeUtils.createID(),
                        content,
                        content,
                        "",
                        "",
                        "",
                        "",
                        "",
                        0,
                        TimeUtils.getCurrentTime(),
                        false,
                        false,
                        false,
                        false,
                        true,
                        null));
                ToastUtil.success("添加成功！");
                showListView();
            }
        });
    }

    /**
     * Queries every stored item synchronously on the calling thread and builds a new adapter each
     * time instead of updating the old one. The result must not be null, since size is called on
     * it without a check.
     */
    private void showListView() {

        List<TodoBean> beanList = TodoBeanSqlUtil.getInstance().searchAll();
        if (beanList.size() > 0) {
            mIdEmpty.setVisibility(View.GONE);
            TodoAdapter adapter = new TodoAdapter(this, beanList);
            mIdListview.setAdapter(adapter);
        } else {
            mIdEmpty.setVisibility(View.VISIBLE);
            mIdListview.setAdapter(null);
        }

    }
}

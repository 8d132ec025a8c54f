/*
 * A settings screen for the slide view run by SlideViewSDK: each control writes its value straight
 * to the SDK, which holds it, and onResume reads the stored values back into the controls.
 * onCreate loads to_side_setting02, binds the views and the title bar, then asks YYPerUtils.hasOp.
 * With a true result it shows the slide view through MyApp unless DataUtil's show-flow flag is
 * set, and attaches the setting listeners; otherwise it opens the request through
 * YYPerUtils.openOp and closes. The same show-flow test decides in onBackClick and onDestroy
 * whether SlideViewSDK.destroy is called.
 */
package com.velmetia.kyslidetood.Activity;

import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.SeekBar;

import com.velmetia.kyslidetood.AD.MyApp;
import com.velmetia.kyslidetood.R;
import com.velmetia.kyslidetood.Util.DataUtil;
import com.velmetia.kyslidetood.Util.EditDialogUtil;
import com.velmetia.kyslidetood.Util.MathUtils;
import com.brabevel.slideviewsdklibrary.SlideViewSDK;
import com.brabevel.yypermissionlibrary.SDK.YYPerUtils;
import com.brabevel.yyviewsdklibrary.View.MyNameDetailView;
import com.brabevel.yyviewsdklibrary.View.TitleBarView;

public class Todo002 extends BaseActivity {

    /**
     * Assigned in initView and never reassigned; the seek bars and rows only get listeners in
     * setSeekBar, which runs only on the hasOp path.
     */
    TitleBarView mIdTitleBar;
    SeekBar mIdSeekbarAlpha;
    SeekBar mIdSeekbarWidth;
    SeekBar mIdSeekbarHeight;
    SeekBar mIdSeekbarTop;

    MyNameDetailView mIdVibraryLayout;
    MyNameDetailView mIdLeftLayout;
    MyNameDetailView mIdHideTimeLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.to_side_setting02);
        // initView must come before init, which calls into mIdTitleBar, and both run before the
        // hasOp check so the title bar is wired on either path.
        initView();
        init();
        if (YYPerUtils.hasOp()) {
            if (!DataUtil.getShowFlow(MyApp.getContext())) {
                MyApp.getInstance().showSlideView();
            }
            // Attaching the listeners here, before onResume, means the values that onResume
            // restores with setProgress also pass through them.
            setSeekBar();
        } else {
            // Calling finish from onCreate sends the activity on to onDestroy without onResume, so
            // no control is filled from the SDK on this path.
            YYPerUtils.openOp();
            finish();
        }
    }

    private void init() {
        mIdTitleBar.setOnItemClickListener(new TitleBarView.onItemClickListener() {
            @Override
            public void onBackClick(View view) {
                // This uses the same getShowFlow test as onCreate, so the slide view is destroyed
                // on leaving only under the condition that showed it here. onDestroy repeats this
                // for the system back key.
                if (!DataUtil.getShowFlow(MyApp.getContext())) {
                    SlideViewSDK.destroy();
                }
                finish();
            }

            @Override
            public void onTitleClick(View view) {

            }

            @Override
            public void onMenuClick(View view) {

            }
        });


    }


    private void setSeekBar() {

        mIdVibraryLayout.setOnItemClickListener(new MyNameDetailView.onItemClickListener() {
            @Override
            public void onChecked(boolean isChecked) {
                // Each toggle reaches the SDK the moment it changes; this screen has no separate
                // save step.
                SlideViewSDK.setVibrary(MyApp.getContext(), isChecked);
            }

            @Override
            public void onItemClick(View v) {

            }

        });

        mIdLeftLayout.setOnItemClickListener(new MyNameDetailView.onItemClickListener() {
            @Override
            public void onChecked(boolean isChecked) {
                SlideViewSDK.setLeftSlide(MyApp.getContext(), isChecked);
            }

            @Override
            public void onItemClick(View v) {

            }

        });

        // For this row only a tap matters: it opens the edit dialog, and onChecked is left empty.
        mIdHideTimeLayout.setOnItemClickListener(new MyNameDetailView.onItemClickListener() {
            @Override
            public void onItemClick(View v) {
                // The dialog asks for decimal numeric input and starts with the current hide time,
                // turned into text by concatenating an empty string.
                EditDialogUtil.getInstance().edit(Todo002.this, InputType.TYPE_NUMBER_FLAG_DECIMAL, "延时消失时间", "", "请输入", SlideViewSDK.getSlidViewHideTime(MyApp.getContext()) + "", new EditDialogUtil.EditMethod() {
                    @Override
                    public void edit(String original) {
                        // The text goes through MathUtils.parseInt, so what is stored for empty
                        // input or a decimal such as 1.5 depends on that method; the title is then
                        // built from a fresh getSlidViewHideTime call, not the parsed number, so
                        // it shows whatever the SDK returns.
                        SlideViewSDK.setSlidViewHideTime(MyApp.getContext(), MathUtils.parseInt(original));
                        mIdHideTimeLayout.setTitle("延时消失时间：" + SlideViewSDK.getSlidViewHideTime(MyApp.getContext()) + "毫秒");
                    }
                });
            }

            @Override
            public void onChecked(boolean isChecked) {

            }
        });


        // The listener ignores fromUser, so a setProgress call in onResume that moves the bar also
        // calls updateAlpha with the restored value.
        mIdSeekbarAlpha.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                SlideViewSDK.updateAlpha(MyApp.getContext(), progress);

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        // Width, height and top follow the alpha pattern: the raw progress goes to the matching
        // SDK update call, so the range the layout gives each bar is the range the SDK receives.
        mIdSeekbarWidth.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                SlideViewSDK.updateWidth(MyApp.getContext(), progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        mIdSeekbarHeight.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                SlideViewSDK.updateHeight(MyApp.getContext(), progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        mIdSeekbarTop.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                SlideViewSDK.updateTop(MyApp.getContext(), progress);

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        // setProgress clamps to the bar's range, so a stored alpha of 150 on a bar with max 100
        // shows as 100, and if that moves the bar the listener sends 100 back to the SDK.
        mIdSeekbarAlpha.setProgress(SlideViewSDK.getSlidViewAlpha(MyApp.getContext()));
        mIdSeekbarWidth.setProgress(SlideViewSDK.getSlidViewWidth(MyApp.getContext()));
        mIdSeekbarHeight.setProgress(SlideViewSDK.getSlidViewHeight(MyApp.getContext()));
        mIdSeekbarTop.setProgress(SlideViewSDK.getSlidViewTop(MyApp.getContext()));

        // The switches take their state from the SDK each time the screen resumes, so they follow
        // the stored Vibrary and left-slide settings.
        mIdVibraryLayout.setChecked(SlideViewSDK.getVibrary(MyApp.getContext()));
        mIdLeftLayout.setChecked(SlideViewSDK.getLeftSlide(MyApp.getContext()));
        // Same title format as after an edit in the hide-time dialog, giving the value in
        // milliseconds.
        mIdHideTimeLayout.setTitle("延时消失时间：" + SlideViewSDK.getSlidViewHideTime(MyApp.getContext()) + "毫秒");
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Whichever way the screen is left, a slide view started for it goes with it.
        if (!DataUtil.getShowFlow(MyApp.getContext())) {
            SlideViewSDK.destroy();
        }
    }


    private void initView() {
        // The to_side_setting02 layout must define every id below with these view types. A wrong
        // type throws when assigned, and a missing id leaves a null that fails when first used.
        mIdTitleBar = findViewById(R.id.id_title_bar);
        mIdSeekbarAlpha = findViewById(R.id.id_seekbar_alpha);
        mIdSeekbarWidth = findViewById(R.id.id_seekbar_width);
        mIdSeekbarHeight = findViewById(R.id.id_seekbar_height);
        mIdSeekbarTop = findViewById(R.id.id_seekbar_top);

        mIdVibraryLayout = findViewById(R.id.id_vibrary_layout);
        mIdLeftLayout = findViewById(R.id.id_left_layout);
        mIdHideTimeLayout = findViewById(R.id.id_hide_time_layout);
    }
}

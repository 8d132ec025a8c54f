/*
 * Runs a settings screen, laid out by td_vt_side_setting, where each change to the floating slide
 * view takes effect immediately. SeekBars for alpha, width, height and top, toggles for Vibrary
 * and left slide, and a dialog for the hide time all write straight into SlideViewSDK. onCreate
 * binds the views and wires the back button. Only when YYPerUtils.hasOp() returns true does it
 * show the slide view and attach the setting listeners; otherwise it calls openOp and finishes.
 * onResume copies the stored values back into the widgets. Both exit paths destroy the slide view
 * unless DataUtil.getShowFlow returns true.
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

public class TodoSettingActivity extends BaseActivity {

    /**
     * These are bound by initView; init and setSeekBar dereference them, so the binding has to
     * happen first.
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
        setContentView(R.layout.td_vt_side_setting);
        initView();
        init();
        // A false hasOp means no setting listeners are attached and finish runs inside onCreate,
        // so onResume never runs and onDestroy follows directly.
        if (YYPerUtils.hasOp()) {
            // The slide view is shown here so changes can be seen. Leaving the screen undoes this,
            // under the same check.
            if (!DataUtil.getShowFlow(MyApp.getContext())) {
                MyApp.getInstance().showSlideView();
            }
            // Attaching listeners here, ahead of onResume, is what lets the setProgress calls
            // there reach SlideViewSDK.
            setSeekBar();
        } else {
            YYPerUtils.openOp();
            finish();
        }
    }

    /**
     * Only the back handler is wired; menu and title taps have no effect.
     */
    private void init() {
        mIdTitleBar.setOnItemClickListener(new TitleBarView.onItemClickListener() {
            @Override
            public void onBackClick(View v) {
                // Mirrors the check in onCreate, so only a view shown by this screen is destroyed.
                // onDestroy repeats this for the system back key.
                if (!DataUtil.getShowFlow(MyApp.getContext())) {
                    SlideViewSDK.destroy();
                }
                finish();
            }

            @Override
            public void onMenuClick(View v) {

            }

            @Override
            public void onTitleClick(View v) {

            }
        });
    }

    /**
     * Every listener pushes its value to SlideViewSDK the moment it changes, using MyApp's
     * context, so nothing is held back for a later save.
     */
    private void setSeekBar() {
        mIdVibraryLayout.setOnItemClickListener(new MyNameDetailView.onItemClickListener() {
            @Override
            public void onChecked(boolean check) {
                SlideViewSDK.setVibrary(MyApp.getContext(), check);
            }

            @Override
            public void onItemClick(View view) {

            }
        });
        mIdLeftLayout.setOnItemClickListener(new MyNameDetailView.onItemClickListener() {
            @Override
            public void onChecked(boolean check) {
                SlideViewSDK.setLeftSlide(MyApp.getContext(), check);
            }

            @Override
            public void onItemClick(View view) {

            }
        });
        // Here a tap opens the dialog, and the row's onChecked does nothing.
        mIdHideTimeLayout.setOnItemClickListener(new MyNameDetailView.onItemClickListener() {
            @Override
            public void onChecked(boolean check) {

            }

            @Override
            public void onItemClick(View view) {
                // The dialog requests decimal-flagged number input and starts out holding the
                // current hide time from SlideViewSDK, converted to text by concatenating it onto
                // an empty string.
                EditDialogUtil.getInstance().edit(TodoSettingActivity.this,
                        InputType.TYPE_NUMBER_FLAG_DECIMAL, "延时消失时间", "", "请输入", "" + SlideViewSDK.getSlidViewHideTime(MyApp.getContext()), new EditDialogUtil.EditMethod() {
                            @Override
                            public void edit(String result) {
                                SlideViewSDK.setSlidViewHideTime(MyApp.getContext(), MathUtils.parseInt(result));
                                // The title is read back from SlideViewSDK after storing rather
                                // than echoing the input, so it reflects the value actually saved,
                                // followed by a milliseconds unit.
                                mIdHideTimeLayout.setTitle("延时消失时间：" + SlideViewSDK.getSlidViewHideTime(MyApp.getContext()) + "毫秒");
                            }
                        });
            }
        });

        // fromUser is ignored, so both user drags and programmatic setProgress send the raw
        // progress to the matching update call.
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

        // Since the listeners are attached, any setProgress that moves a bar triggers
        // onProgressChanged, which writes the same stored value back to SlideViewSDK.
        mIdSeekbarAlpha.setProgress(SlideViewSDK.getSlidViewAlpha(MyApp.getContext()));
        mIdSeekbarWidth.setProgress(SlideViewSDK.getSlidViewWidth(MyApp.getContext()));
        mIdSeekbarHeight.setProgress(SlideViewSDK.getSlidViewHeight(MyApp.getContext()));
        mIdSeekbarTop.setProgress(SlideViewSDK.getSlidViewTop(MyApp.getContext()));

        // The toggles and hide-time title are refreshed on every resume, so values changed while
        // the screen was away are shown.
        mIdVibraryLayout.setChecked(SlideViewSDK.getVibrary(MyApp.getContext()));
        mIdLeftLayout.setChecked(SlideViewSDK.getLeftSlide(MyApp.getContext()));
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

    /**
     * findViewById gives null for an id that is not in td_vt_side_setting, so every id here must
     * be present in that layout.
     */
    private void initView() {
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

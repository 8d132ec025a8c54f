/*
 * A settings screen for the floating slide view that writes each change straight into
 * SlideViewSDK. Four seek bars set alpha, width, height and top offset, two switches set vibration
 * and left-side sliding, and a dialog sets the hide delay. onCreate binds the views and wires the
 * back button. Only when YYPerUtils.hasOp() holds does it attach the setting listeners; otherwise
 * it calls openOp and closes. onResume copies the stored values back into the controls on every
 * visit.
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

public class Todo004 extends BaseActivity {

    /**
     * These view references are filled by initView from R.layout.to_side_setting04 and stay null
     * until onCreate has called it.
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
        // The content must be set before initView, because findViewById searches it. An id missing
        // from this layout leaves its field null, and the later listener calls then throw.
        setContentView(R.layout.to_side_setting04);
        initView();
        // init runs before the hasOp check, so the back button is wired even on the path that
        // finishes at once.
        init();
        if (YYPerUtils.hasOp()) {
            // When getShowFlow is false, the slide view is shown only while this screen is open.
            // onBackClick and onDestroy remove it under the same test.
            if (!DataUtil.getShowFlow(MyApp.getContext())) {
                MyApp.getInstance().showSlideView();
            }
            // Listeners are attached only on this branch, so the controls write nothing to
            // SlideViewSDK when the check fails.
            setSeekBar();
        } else {
            YYPerUtils.openOp();
            // Finishing from inside onCreate skips onResume, so the controls are never filled on
            // this path.
            finish();
        }
    }

    private void init() {
        mIdTitleBar.setOnItemClickListener(new TitleBarView.onItemClickListener() {
            @Override
            public void onBackClick(View v) {
                if (!DataUtil.getShowFlow(MyApp.getContext())) {
                    SlideViewSDK.destroy();
                }
                finish();
            }

            @Override
            public void onTitleClick(View v) {

            }

            @Override
            public void onMenuClick(View v) {

            }
        });
    }

    private void setSeekBar() {
        mIdVibraryLayout.setOnItemClickListener(new MyNameDetailView.onItemClickListener() {
            @Override
            public void onItemClick(View view) {

            }

            @Override
            public void onChecked(boolean isChecked) {
                SlideViewSDK.setVibrary(MyApp.getContext(), isChecked);
            }
        });
        mIdLeftLayout.setOnItemClickListener(new MyNameDetailView.onItemClickListener() {
            @Override
            public void onItemClick(View view) {

            }

            @Override
            public void onChecked(boolean isChecked) {
                SlideViewSDK.setLeftSlide(MyApp.getContext(), isChecked);
            }
        });
        mIdHideTimeLayout.setOnItemClickListener(new MyNameDetailView.onItemClickListener() {
            @Override
            public void onItemClick(View view) {
                // The dialog is prefilled with the current hide time, turned into a string by
                // concatenation with "", and asks for decimal-number input.
                EditDialogUtil.getInstance().edit(Todo004.this, InputType.TYPE_NUMBER_FLAG_DECIMAL, "延时消失时间", "", "请输入", SlideViewSDK.getSlidViewHideTime(MyApp.getContext()) + "", new EditDialogUtil.EditMethod() {
                    @Override
                    public void edit(String text) {
                        // The text is stored as an int from MathUtils.parseInt. The title below
                        // re-reads SlideViewSDK rather than echoing the text, so typing 1500 shows
                        // the label, whatever value the SDK now returns, and 毫秒.
                        SlideViewSDK.setSlidViewHideTime(MyApp.getContext(), MathUtils.parseInt(text));
                        mIdHideTimeLayout.setTitle("延时消失时间：" + SlideViewSDK.getSlidViewHideTime(MyApp.getContext()) + "毫秒");
                    }
                });
            }

            @Override
            public void onChecked(boolean isChecked) {

            }
        });
        mIdSeekbarAlpha.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress is passed unscaled on every change, so the overlay follows the thumb
                // while it is dragged. fromUser is ignored, so programmatic setProgress calls also
                // reach this listener.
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

    /**
     * This runs after onCreate and again on each return to the screen.
     */
    @Override
    public void onResume() {
        super.onResume();
        //各个组件的回显
        mIdSeekbarAlpha.setProgress(SlideViewSDK.getSlidViewAlpha(MyApp.getContext()));
        // A setProgress call that changes a bar fires its listener, so the stored value is pushed
        // back through the matching update call.
        mIdSeekbarWidth.setProgress(SlideViewSDK.getSlidViewWidth(MyApp.getContext()));
        mIdSeekbarHeight.setProgress(SlideViewSDK.getSlidViewHeight(MyApp.getContext()));
        mIdSeekbarTop.setProgress(SlideViewSDK.getSlidViewTop(MyApp.getContext()));
        mIdVibraryLayout.setChecked(SlideViewSDK.getVibrary(MyApp.getContext()));
        mIdLeftLayout.setChecked(SlideViewSDK.getLeftSlide(MyApp.getContext()));
        mIdHideTimeLayout.setTitle("延时消失时间：" + SlideViewSDK.getSlidViewHideTime(MyApp.getContext()) + "毫秒");
    }

    @Override
    protected void onDestroy() {
        // getShowFlow is read again here, so its current value, not the value seen in onCreate,
        // decides the teardown.
        super.onDestroy();
        // Whichever way the screen is left, a slide view started for it goes with it.
        if (!DataUtil.getShowFlow(MyApp.getContext())) {
            SlideViewSDK.destroy();
        }
    }

    /**
     * Binds every field. It must run before init and setSeekBar, which dereference these fields.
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

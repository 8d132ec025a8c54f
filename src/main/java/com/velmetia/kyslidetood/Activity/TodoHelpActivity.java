/*
 * Shows the td_vt_side_help layout and closes when the title bar's back button is tapped; menu and
 * title taps do nothing.
 */
package com.velmetia.kyslidetood.Activity;

import android.os.Bundle;
import android.view.View;

import com.velmetia.kyslidetood.R;
import com.brabevel.yyviewsdklibrary.View.TitleBarView;

public class TodoHelpActivity extends BaseActivity {

    TitleBarView mIdTitleBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.td_vt_side_help);
        initView();
        // initView has to run first so that mIdTitleBar is bound before this listener is set on
        // it.
        mIdTitleBar.setOnItemClickListener(new TitleBarView.onItemClickListener() {
            @Override
            public void onBackClick(View v) {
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

    private void initView() {
        mIdTitleBar = findViewById(R.id.id_title_bar);
    }
}

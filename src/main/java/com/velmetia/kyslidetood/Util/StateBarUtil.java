/*
 * Two helpers that work as a pair for a full-bleed screen. immersive() lays content out under a
 * transparent status bar, and setPadding() then pushes a chosen view down by the bar's height.
 */
package com.velmetia.kyslidetood.Util;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.Window;

public class StateBarUtil {

    /**
     * Lets the screen's content reach under a transparent status bar.
     */
    public static void immersive(Activity activity) {
        Window window = activity.getWindow();
        window.getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    /**
     * Moves the view's content below the status bar.
     */
    public static void setPadding(Activity activity, View view) {
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // If the system dimension cannot be found, id is 0 and no padding is added.
        int height = id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
        // Adds to the top padding already on the view, so calling this twice on the same view
        // shifts it down twice.
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + height,
                view.getPaddingRight(), view.getPaddingBottom());
    }
}

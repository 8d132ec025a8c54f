/* Stand-in for the maker's screen capture library (not served by any registry): draws a view into a bitmap, written from this app's calls. */
package com.brabevel.yymagiccutibrary;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

public class YYMagicCashSDK {

    public interface OnFileResult {
        void error(String errorInfo);

        void result(Bitmap bitmap);
    }

    private static final YYMagicCashSDK INSTANCE = new YYMagicCashSDK();

    private YYMagicCashSDK() {
    }

    public static YYMagicCashSDK getInstance() {
        return INSTANCE;
    }

    public void start(Activity activity, View source, OnFileResult onFileResult) {
        View view = source != null ? source : activity.getWindow().getDecorView();
        int width = view.getWidth();
        int height = view.getHeight();
        if (width == 0 || height == 0) {
            onFileResult.error("view has no size: " + width + "x" + height);
            return;
        }
        Bitmap bitmap;
        try {
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            view.draw(new Canvas(bitmap));
        } catch (Exception e) {
            onFileResult.error("could not draw view: " + e);
            return;
        }
        onFileResult.result(bitmap);
    }
}

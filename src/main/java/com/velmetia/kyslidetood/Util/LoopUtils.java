/*
 * Holds callback interfaces for app lists, cut results, image paths and rectangles, plus a public
 * static OnAppListListener slot. A private helper submits one path to the media scanner.
 */
package com.velmetia.kyslidetood.Util;

import android.graphics.Rect;
import android.media.MediaScannerConnection;
import android.net.Uri;

import com.velmetia.kyslidetood.AD.MyApp;
import com.velmetia.kyslidetood.Bean.AppBean;

import java.util.List;

public class LoopUtils {

    private static Thread mThread;
    private static final String TAG = "LoopUtils";

    public interface OnAppListListener {
        void result(List<AppBean> appBeans);
    }

    public interface OnCutListener {
        void result(boolean ok, String path);
    }

    public interface OnFullImgListener {
        void result(String path);
    }

    /**
     * The file at path is scanned with MIME type image/jpeg, and the completion callback does
     * nothing.
     */
    private static void noticeSystem(String path) {
        MediaScannerConnection.scanFile(MyApp.getContext(), new String[]{path}, new String[]{"image/jpeg"}, new MediaScannerConnection.OnScanCompletedListener() {
            @Override
            public void onScanCompleted(String path, Uri uri) {
            }
        });
    }

    public interface OnGetRectListener {
        void result(boolean ok, Rect rect);
    }

    public static OnAppListListener mOnAppListListener;


}

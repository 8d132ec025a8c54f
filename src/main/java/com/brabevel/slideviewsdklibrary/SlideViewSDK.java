/*
 * Shows a thin handle at the left or right screen edge as an overlay window, placed and styled
 * from settings kept in the "DataUtil_1" SharedPreferences. All state is static: every call shares
 * the WindowManager, the handle view, its LayoutParams and the pending fade runnable. createView
 * builds and adds the window once. show rebuilds it when the view is gone, so the update methods
 * may be called before createView. Each update stores a value, recomputes size or position from
 * screen percentages, applies it with updateViewLayout and calls setHide, which restarts a delayed
 * fade to alpha 0.
 */
package com.brabevel.slideviewsdklibrary;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Handler;
import android.os.Vibrator;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import java.math.BigDecimal;

public  class SlideViewSDK {
    private static final String TAG="SlideViewSDK";


    private static WindowManager mWindowManager;
    private static WindowManager.LayoutParams mParams;
    private static View slidView =null;

   /**
    * Only one listener is kept; a new call replaces the previous one, and null stops notification.
    */
   public static void setOnSlideViewListener(OnSlideViewListener mOnSlideViewListener){
   SlideViewSDK.mOnSlideViewListener=mOnSlideViewListener;
   }
    private static  OnSlideViewListener mOnSlideViewListener;

    /**
     * Builds only while mWindowManager is null, so repeated calls just restore the stored alpha
     * and restart the fade. getLeftSlide is read here for both the background drawable and the x
     * position.
     */
    public static void  createView(final  Context context) {
        if(mWindowManager==null) {
            mWindowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

            slidView = new View(context);

            if (getLeftSlide(context)) {
                slidView.setBackgroundResource(R.drawable.slide_bg_line_left);
            } else {
                slidView.setBackgroundResource(R.drawable.slide_bg_line_right);
            }

            slidView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent ev) {
                    switch (ev.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            // A touch restores the stored opacity, undoing an earlier fade to 0.
                            float a=getAlpha(context);
                            slidView.setAlpha(a);
                            if (getVibrary(context)) {
                                onlyVibrate(context);
                            }

                            if(mOnSlideViewListener!=null){
                                mOnSlideViewListener.result(true);
                            }
                            break;
                        case MotionEvent.ACTION_MOVE:
                            break;

                        case MotionEvent.ACTION_UP:
                            // Lifting the finger starts the fade countdown again from its full
                            // delay.
                            setHide(context);

                            break;
                    }
                    // Returning true keeps the rest of the gesture, including ACTION_UP, coming to
                    // this listener.
                    return true;
                }
            });
            {
                float a = getAlpha(context);
                if (slidView != null) {
                    slidView.setAlpha(a);
                }
            }
            int mX = 0;
            // On the right side, x is the screen width minus the handle width, so the handle
            // touches the right edge; e.g. 1080 - 32 = 1048.
            if (getLeftSlide(context)) {
                mX = 0;
            } else {
                int mW = getWidth(context);
                int mWL = getScreenWidth(context);
                mX = mWL - mW;
            }

            int mH = getHeight(context);
            int mHL = getScreenHeight(context);
            int mGetSlidViewY = getSlidViewTop(context);

            // Top is a percentage of the space left beside the handle. For example, a 2340 px
            // screen with a 702 px handle leaves 1638 px; top 50 gives y 819, and top 100 puts the
            // handle's bottom on the screen's bottom edge.
            int mHLnew = mHL - mH;
            BigDecimal b = new BigDecimal(mGetSlidViewY);
            BigDecimal b2 = new BigDecimal(100);
            // An integer divided by 100 always gives a terminating decimal, so BigDecimal.divide
            // without a MathContext does not throw here.
            BigDecimal column = b.divide(b2);
            int mY = new BigDecimal(mHLnew).multiply(column).intValue();
            mParams = new WindowManager.LayoutParams();
            // NOT_FOCUSABLE leaves key input with the window underneath, while touches inside the
            // handle's bounds still arrive here.
            mParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_FULLSCREEN;
            mParams.format = PixelFormat.RGBA_8888;
            // From API 26 app overlays must use TYPE_APPLICATION_OVERLAY; older versions use
            // TYPE_SYSTEM_ALERT. Without the overlay permission, addView throws.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                mParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
            } else {
                mParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
            }
            // TOP|START makes x and y offsets from the screen's top-left corner.
            mParams.gravity = Gravity.TOP | Gravity.START;

            mParams.x = mX;
            mParams.y = mY;


            mParams.width = getWidth(context);
            mParams.height = getHeight(context);

            try {
                mWindowManager.addView(slidView, mParams);
            } catch (RuntimeException e) {
                // not added: the next call starts over
                mWindowManager = null;
                slidView = null;
                throw e;
            }
        }

        show(context);
        setHide(context);
    }
    /**
     * If the view was destroyed, this rebuilds it through createView, which calls show again once
     * the view exists.
     */
    private static void show(Context context){
            float a = getAlpha(context);
            if (slidView != null) {
                slidView.setAlpha(a);
            }else{
                createView(context);
            }

    }
    /**
     * Clears all shared state so the next show or createView builds afresh. A fade still pending
     * afterwards finds slidView null and does nothing. Errors are only printed; if removeView
     * fails, the fields keep their values.
     */
    public static void destroy(){
        try{
            if(slidView!=null){
                slidView.setVisibility(View.GONE);
            }
            if(mWindowManager!=null) {
                mWindowManager.removeView(slidView);
            }
            slidView=null;
            mParams=null;
            mWindowManager=null;
        }catch (Exception e){
            e.printStackTrace();
        }

    }
    /**
     * Alpha is a percentage, so 45 gives 0.45. It overrides the old value that show just applied.
     * Failures are rethrown as RuntimeException, whereas the other update methods only print them.
     */
    public static void updateAlpha(Context context,int alpha){
        try {
            show(context);
            setSlidViewAlpha(context,alpha);
            float aa = new BigDecimal(alpha).divide(new BigDecimal(100)).floatValue();
            if (slidView != null) {
                slidView.setAlpha(aa);
            }
            setHide(context);
        }catch (Exception e){
            throw new RuntimeException(e);
        }
    }
    public static void updateWidth(Context context,int width){
     try {
         show(context);
         setSlidViewWidth(context,width);
         // Only the right side needs x recomputed, because a new width moves its left edge; e.g.
         // width 5 on a 1080 px screen gives 54 px and x 1026.
         if (getLeftSlide(context)) {
             mParams.width=getWidth(context);
             mWindowManager.updateViewLayout(slidView,mParams);
         } else {
             int mWL = getScreenWidth(context);
             int mW = getWidth(context);
             mParams.x=   mWL - mW;
             mParams.width=getWidth(context);
             mWindowManager.updateViewLayout(slidView,mParams);
         }
         setHide(context);
     }catch (Exception e){
         e.printStackTrace();
     }
    }
    /**
     * A new height changes the free space beside the handle, so y is recomputed from the stored
     * top.
     */
    public static void updateHeight(Context context,int height){
     try {
         show(context);
         setSlidViewHeight(context,height);
         int mH = getHeight(context);
         int mHL = getScreenHeight(context);

         int mGetSlidViewY = getSlidViewTop(context);

         int mHLnew = mHL - mH;
         BigDecimal b = new BigDecimal(mGetSlidViewY);
         BigDecimal b2 = new BigDecimal(100);
         BigDecimal column = b.divide(b2);
         int mY = new BigDecimal(mHLnew).multiply(column).intValue();

         mParams.y=mY;
         mParams.height =getHeight(context);
         mWindowManager.updateViewLayout(slidView,mParams);
         setHide(context);
     }catch (Exception e){
         e.printStackTrace();
     }
    }
    /**
     * Uses the same position formula as updateHeight, fed with the new top percentage.
     */
    public static void updateTop(Context context,int top){
     try {
         show(context);
         setSlidViewTop(context,top);
         int mH = getHeight(context);
         int mHL = getScreenHeight(context);

         int mGetSlidViewY = getSlidViewTop(context);
         int mHLnew = mHL - mH;
         BigDecimal b = new BigDecimal(mGetSlidViewY);
         BigDecimal b2 = new BigDecimal(100);
         BigDecimal column = b.divide(b2);
         int mY = new BigDecimal(mHLnew).multiply(column).intValue();

         mParams.y=mY;
         mParams.height =getHeight(context);
         mWindowManager.updateViewLayout(slidView,mParams);
         setHide(context);
     }catch (Exception e){
         e.printStackTrace();
     }
    }


    /**
     * new Handler() binds to the Looper of the thread that first loads this class, so that thread
     * needs a Looper; fades run on it.
     */
    private static Handler mHandler=new Handler();
    private static Runnable runnable;
    private static Vibrator vibrator;
    /**
     * Screen width times the stored percentage; the default 3 on a 1080 px screen gives 32.4,
     * which intValue truncates to 32.
     */
    private static int getWidth(Context context){
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

        int width = wm.getDefaultDisplay().getWidth();

        BigDecimal b=new BigDecimal(getSlidViewWidth(context));
        BigDecimal b2=new BigDecimal(100);
        BigDecimal column =b.divide(b2);
         return new BigDecimal(width).multiply(column).intValue();
    }

    /**
     * The default 30 percent of a 2340 px screen gives 702.
     */
    private static int getHeight(Context context){
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display des = wm.getDefaultDisplay();
        float hh = des.getHeight();

        BigDecimal b2=new BigDecimal(100);
        BigDecimal b=new BigDecimal(getSlidViewHeight(context));
        BigDecimal column =b.divide(b2);
         return new BigDecimal(hh).multiply(column).intValue();
    }
    private static int getScreenWidth(Context context){
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display des = wm.getDefaultDisplay();
        return des.getWidth();
    }
    private static int getScreenHeight(Context context){
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display des = wm.getDefaultDisplay();
        return des.getHeight();
    }

    /**
     * commit writes synchronously, so each setter blocks until the value is saved.
     */
    public static void setSlidViewAlpha(Context con, int mSlideViewAlpha) {
        con.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).edit().putInt("setSlidViewAlpha", mSlideViewAlpha).commit();
    }
    public static int getSlidViewAlpha(Context con) {
        return con.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).getInt("setSlidViewAlpha", 60);
    }
    public static void setSlidViewWidth(Context con, int mSlideViewWidth) {
        con.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).edit().putInt("setSlidViewWidth", mSlideViewWidth).commit();
    }
    public static int getSlidViewWidth(Context con) {
        return con.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).getInt("setSlidViewWidth", 3);
    }
    public static void setSlidViewHeight(Context con, int mSlideViewHeight) {
        con.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).edit().putInt("setSlidViewHeight", mSlideViewHeight).commit();
    }
    public static int getSlidViewHeight(Context con) {
        return con.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).getInt("setSlidViewHeight", 30);
    }
    /**
     * Also shows the handle and restarts the countdown with the new delay.
     */
    public static void setSlidViewHideTime(Context con, int mSlideViewHideTime) {
        con.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).edit().putInt("setSlidViewHideTime", mSlideViewHideTime).commit();
        show(con);
        setHide(con);
    }
    public static int getSlidViewHideTime(Context con) {
        return con.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).getInt("setSlidViewHideTime", 3000);
    }
    public static void setSlidViewX(Context con, int x) {
        con.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).edit().putInt("setSlidViewX", x).commit();
    }
    public static int getSlidViewX(Context con) {
        return con.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).getInt("setSlidViewX", 100);
    }
    /**
     * Rebuilds the window, because side is read only while the view is built.
     */
    public static void setLeftSlide(Context con, boolean status) {
        con.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).edit().putBoolean("setLeftSlide", status).commit();
        destroy();
        createView(con);
    }
    public static boolean getLeftSlide(Context con) {
        // Defaults to false, so the handle sits on the right edge until set.
        return con.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).getBoolean("setLeftSlide", false);
    }
    public static void setVibrary(Context con, boolean status) {
        con.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).edit().putBoolean("setVibrary", status).commit();
    }
    public static boolean getVibrary(Context con) {
        return con.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).getBoolean("setVibrary", true);
    }
    public static void setSlidViewTop(Context con, int top) {
        con.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).edit().putInt("setSlidViewTop", top).commit();
    }
    public static int getSlidViewTop(Context con) {
        return con.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).getInt("setSlidViewTop", 0);
    }
    /**
     * The Vibrator is looked up once and cached; each call vibrates for 30 ms. Exceptions, such as
     * a missing permission, are only printed.
     */
    public   static void onlyVibrate(Context context) {
        try {
            if (vibrator == null) {
                vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            }
            vibrator.vibrate(30);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Maps the stored percentage to a 0–1 alpha; the default 60 gives 0.6.
     */
    private static float getAlpha(Context context){
        BigDecimal b=new BigDecimal(getSlidViewAlpha(context));
        BigDecimal b2=new BigDecimal(100);
        BigDecimal column =b.divide(b2);
         return  column.floatValue();
    }
    // makes the handle fully transparent after the configured delay
    private static void setHide(final  Context context) {
        int slidViewHideTime = getSlidViewHideTime(context);
        Log.d(TAG,"slidViewHideTime:"+slidViewHideTime);
        try{
            // Cancelling the previous runnable keeps at most one fade pending, so each call
            // restarts the full delay instead of fading early.
            if (runnable != null) {
                mHandler.removeCallbacks(runnable);

            }
            runnable = new Runnable() {
                @Override
                public void run() {
                    if (slidView != null) {

                        slidView.setAlpha(0);
                    }

                }
            };
            mHandler.postDelayed(runnable, slidViewHideTime);
        }catch (Exception e){e.printStackTrace();}
    }

/**
 * This class calls it only on touch down, always with true.
 */
public interface OnSlideViewListener{
       void result(boolean isSave);
}

}

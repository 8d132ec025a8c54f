/*
 * Draws a red filled bulge against the view's left edge that follows the finger. onTouchEvent
 * stores the touch point, sets mIsShow while the finger is down or moving, and requests a redraw.
 * onDraw then builds a closed path of two cubic curves spanning 150 px above and below currentY,
 * with the peak at offsetX. When mIsShow is false, offsetX stays 0 and every point lies on x = 0,
 * so the shape has no area. setXY moves only the vertical centre and does not change currentX or
 * mIsShow.
 */
package com.brabevel.slideviewsdklibrary;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class SlideBackgroundViewLeft extends View {
    private static final String TAG="SlideRight";
    private float offsetX;
    private float offsetY;

    public SlideBackgroundViewLeft(Context context) {
        this(context,null);
    }

    public SlideBackgroundViewLeft(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private Paint mPaint;
    private Path mPath;

    private int width,height;
    /**
     * Largest bulge width in pixels; a touch at or beyond this x gives the full bulge.
     */
    private int mMaxOffset=100;
    private int currentX=0,currentY=0;
    private boolean isLeft =true;

    private void init(){
        mPaint = new Paint();
        mPaint.setColor(Color.RED);
        mPaint.setAntiAlias(true);
         mPath = new Path();

        p1=new Point();
        p2=new Point();
        p3=new Point();
        p4=new Point();
        p5=new Point();

    }
    private boolean mIsShow=false;
    public void setXY(float currentX,float currentY){
        this.currentY=(int)currentY;
        invalidate();
    }
     @Override
    public boolean onTouchEvent(MotionEvent event){
         currentX=(int)event.getX();
         currentY=(int)event.getY();

         switch (event.getAction()) {
             case MotionEvent.ACTION_DOWN:
                 mIsShow=true;
                 Log.d(TAG,"onTouchEvent======000000=ACTION_MOVE");
                 break;
             case MotionEvent.ACTION_MOVE:
                 mIsShow=true;
                 Log.d(TAG,"onTouchEvent======000000=ACTION_MOVE");
                 break;
             case MotionEvent.ACTION_UP:
             case MotionEvent.ACTION_CANCEL:
                 mIsShow=false;
                 Log.d(TAG,"onTouchEvent======000000=ACTION_UP");
                 break;
         }
         invalidate();
         return true;
    }
    Point p1,p2,p3,p4,p5;
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        mPath.reset();
        int offsetX=0;

        int direction=isLeft?1:-1;
        int currentYMin=currentY -150;
        int currentYMax=currentY+150;
        if(mIsShow){
            // bulge grows with the touch distance, capped at mMaxOffset
            DecimalFormat decimalFormat=new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US));
            // US symbols keep '.' as the decimal separator, so Float.parseFloat can read the text
            // in any default locale. Example: currentX 50 gives "0.50" and offsetX 50; currentX
            // 250 gives "2.50", which is clamped to 1, so offsetX is 100.
            String p= decimalFormat.format((float)currentX/mMaxOffset);
            float a=Float.parseFloat(p)>=1f?1:Float.parseFloat(p);

            offsetX=direction*(int)(mMaxOffset*a);

        }

        // The first curve leaves the edge at currentY-150 and bends through (0, currentY-75) and
        // (offsetX, currentY-50) to the peak at (offsetX, currentY). The second curve mirrors it
        // down to currentY+150.
        p1.x=0;
        p1.y=currentYMin+75;
        p2.x=offsetX;
        p2.y=currentYMin+100;
        p4.x=offsetX;
        p4.y=currentYMax-100;
        p5.x=0;
        p5.y=currentYMax-75;
        mPath.moveTo(0,currentYMin);
        mPath.cubicTo(p1.x,p1.y,p2.x,p2.y,offsetX,currentY);
        mPath.cubicTo(p4.x,p4.y,p5.x,p5.y,0,currentYMax);


        // close adds the straight return along x = 0, so the fill is bounded by the edge.
        mPath.close();
        canvas.drawPath(mPath,mPaint);



    }
}

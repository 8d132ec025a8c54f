/* Stand-in for the maker's view library (not served by any registry): app context holder, share sheet and toasts, written from this app's calls. */
package com.brabevel.yyviewsdklibrary;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

public class YYSDK {

    public enum YToastEnum { err, warn, success }

    private static final YYSDK INSTANCE = new YYSDK();
    private static Context sContext;

    private YYSDK() {
    }

    public static void init(Context context) {
        sContext = context.getApplicationContext();
    }

    public static YYSDK getInstance() {
        return INSTANCE;
    }

    /**
     * This stand-in holds no maker signing key and none may be made, so it can never confirm a
     * signature: it always answers false.
     */
    public boolean isRightSign(SignEnum signEnum) {
        return false;
    }

    public void jumpShareList(Activity activity) {
        share(activity);
    }

    public void jumpShareSDK(Activity activity) {
        share(activity);
    }

    public static void toast(YToastEnum type, String msg) {
        Toast.makeText(sContext, msg, Toast.LENGTH_SHORT).show();
    }

    private void share(Activity activity) {
        CharSequence label = activity.getApplicationInfo().loadLabel(activity.getPackageManager());
        Intent send = new Intent(Intent.ACTION_SEND)
                .setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, label.toString());
        activity.startActivity(Intent.createChooser(send, null));
    }
}

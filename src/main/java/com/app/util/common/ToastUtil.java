/*
 * Shows short custom-layout toasts through one Toast instance reused across calls. The instance is
 * built the first time it is needed, from the application context, and later calls only change its
 * text and duration. show accepts either a String or an int string resource id.
 */
package com.app.util.common;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.app.app.MyApplication;
import com.demo.mjb.R;

/**
 * 自定义Toast
 */
public class ToastUtil {

    /**
     * Public and shared: any code that replaces it changes the toast later calls reuse.
     */
    public static Toast toast = null;

    public static void show(Object msg) {
        Context context = getAppContext();
        if (msg instanceof String) {
            show((String) msg);
        } else {
            // Any message that is not a String is unboxed as an int, so an Integer works, another
            // type throws ClassCastException and null throws NullPointerException.
            int msgId = (int) msg;
            show(context.getString(msgId));
        }
    }

    public static void showNetworkError() {
        show(R.string.network_error);
    }

    private static void show(String msg) {
        if (getAppContext() == null) {
            return;
        }

        showToast(msg, Toast.LENGTH_SHORT);
    }

    private static void setToast(Toast toastMy) {
        toast = toastMy;
    }

    private static Toast getToast(Context context) {

        if (toast == null) {
            // Built on the application context because the instance is kept in a static field
            // across calls.
            toast = new Toast(context.getApplicationContext());
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View toastRoot = inflater.inflate(R.layout.toast_main, null);
            toast.setView(toastRoot);
            setToast(toast);
        }
        toast.setDuration(Toast.LENGTH_SHORT);
        return toast;
    }

    private static void showToast(String msg, int duration) {

        toast = getToast(getAppContext());
        TextView toastText = toast.getView().findViewById(R.id.tv_toast);
        // If the layout has no tv_toast view, the toast still shows, but without the message text.
        if (toastText != null) {
            toastText.setText(msg);
            toastText.setTypeface(Typeface.SANS_SERIF);
        }
        toast.setDuration(duration);
        toast.show();
    }

    private static Context getAppContext() {
        return MyApplication.getContext();
    }
}

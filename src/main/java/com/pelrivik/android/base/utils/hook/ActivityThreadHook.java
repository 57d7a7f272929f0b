/*
 * Replaces the callback of the main thread's ActivityThread message handler with one that sends
 * every message through that handler's own handleMessage by reflection and logs anything it
 * throws. installHook gets the ActivityThread instance through its static currentActivityThread
 * method and reads its private mH Handler. It then writes a MessageCallback into Handler's private
 * mCallback field. Any reflection failure is logged, and since the field is written last, the
 * handler is then left unchanged.
 */
package com.pelrivik.android.base.utils.hook;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class ActivityThreadHook {

    private static class MessageCallback implements Handler.Callback {
        Object target;
        Method method;
        public MessageCallback(Object target, Method method) {
            this.target = target;
            this.method = method;
        }
        @Override
        public boolean handleMessage(Message msg) {
            try {
                // A Throwable raised inside handleMessage arrives wrapped in
                // InvocationTargetException and is logged here instead of leaving the message
                // loop.
                method.invoke(target ,msg);
            } catch (Throwable t) {
                Log.e("IActivityThreadHook"," MyCallBack err : "+t);
            }
            // Returning true tells Handler.dispatchMessage the message is handled, so
            // handleMessage is not run a second time.
            return true;
        }
    }
    
    public static void installHook() {
        try {
            // 1、拿到 ActivityThread对象
            @SuppressLint("PrivateApi") final Class<?> cls_ActivityThread = Class.forName("android.app.ActivityThread");
            final Class<?> cls_H = Class.forName("android.app.ActivityThread$H");
            Field field_mH = cls_ActivityThread.getDeclaredField("mH");
            field_mH.setAccessible(true);

            Method method = cls_ActivityThread.getDeclaredMethod("currentActivityThread");
            Object obj_ActivityThread = method.invoke(null);

            Object mH = field_mH.get(obj_ActivityThread);

            // 2、得到 ActivityThread 中定义的 Handler 对象，替换其中的 mCallback 的值
            Field field_mCallback = Handler.class.getDeclaredField("mCallback");

            Method method_handleMessage =  cls_H.getMethod("handleMessage", Message.class);

            field_mCallback.setAccessible(true);
            field_mCallback.set(mH, new MessageCallback(mH ,method_handleMessage));

        } catch (Throwable t) {
            Log.e("IActivityThreadHook"," hookActivityThread err : "+t);
        }
    }


}

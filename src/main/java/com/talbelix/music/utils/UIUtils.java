/*
 * Static helpers for screen metrics, status and action bar heights, dp to px conversion, and
 * sizing views from their own measured size. Each resizer adds a pre-draw listener that, on the
 * first pre-draw, writes the view's layout params and then removes itself, so the resize runs
 * once. The view must have layout params by then.
 */
package com.talbelix.music.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;

import java.lang.reflect.Field;

public class UIUtils {

    /**
     * 利用反射读取 com.android.internal.R$dimen 中的 status_bar_height 字段获取状态栏高度
     */
    public static int getStatusBarHeight2(Context context) {
        try {
            Class<?> c = Class.forName("com.android.internal.R$dimen");

            Object obj = c.newInstance();
            Field field = c.getField("status_bar_height");
            // The field holds a resource id, not a size; the next line turns it into pixels for
            // the current density.
            int x = Integer.parseInt(field.get(obj).toString());
            return context.getResources().getDimensionPixelSize(x);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only when reflection fails, so callers cannot tell a failure from a zero-height
        // bar.
        return 0;
    }

    /**
     * 获得屏幕信息
     */
    public static DisplayMetrics getScreenInfo(Activity activity) {
        DisplayMetrics dm = new DisplayMetrics();
        // Fills dm in place; each call returns a new object.
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm;
    }

    public static void setViewWByH(final View mv) {
        //监听视图树,主要目的是获取mv的高度后，设置宽高值一样
        mv.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                int h = mv.getMeasuredHeight();
                ViewGroup.LayoutParams layoutParams = mv.getLayoutParams();
                // For example, a measured height of 120 px sets the width to 120 px.
                layoutParams.width = h;
                mv.setLayoutParams(layoutParams);
                // Without removal, the layout asked for by setLayoutParams would fire onPreDraw
                // again on every pass; returning true lets this frame draw.
                mv.getViewTreeObserver().removeOnPreDrawListener(this);
                return true;
            }
        });
    }

    public static void setViewHByW(final View mv) {
        //监听视图树,主要目的是获取mv的宽度后，设置宽高值一样
        mv.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // Despite the name, h holds the measured width, which becomes the height.
                int h = mv.getMeasuredWidth();
                ViewGroup.LayoutParams layoutParams = mv.getLayoutParams();
                layoutParams.height = h;
                mv.setLayoutParams(layoutParams);
                mv.getViewTreeObserver().removeOnPreDrawListener(this);
                return true;
            }
        });
    }

    public static void setViewHByW(final View mv, final double hcw) {
        //监听视图树,主要目的是获取mv的宽度后，按hcw比例设置高度
        mv.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                int w = mv.getMeasuredWidth();
                ViewGroup.LayoutParams layoutParams = mv.getLayoutParams();
                // The cast truncates: width 300 with hcw 0.333 gives 99.9, so the height is 99.
                layoutParams.height = (int) (w * hcw);
                mv.setLayoutParams(layoutParams);
                mv.getViewTreeObserver().removeOnPreDrawListener(this);
                return true;
            }
        });
    }

    public static void setViewHW(final View mv, final int w, final double hcw) {
        mv.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                ViewGroup.LayoutParams layoutParams = mv.getLayoutParams();
                // Here w comes from the caller, not from measuring; w 200 and hcw 1.5 give 200 by
                // 300 px.
                layoutParams.height = (int) (w * hcw);
                layoutParams.width = w;
                mv.setLayoutParams(layoutParams);
                mv.getViewTreeObserver().removeOnPreDrawListener(this);
                return true;
            }
        });
    }

    private int getActionBarHeight(Context context) {
        int actionBarHeight = 0;
        // Below API 14 the attribute is not looked up and 0 is returned.
        if (Build.VERSION.SDK_INT >= 14) {
            TypedValue tv = new TypedValue();
            context.getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true);
            actionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data, context.getResources().getDisplayMetrics());
        }
        return actionBarHeight;
    }

    // 通过资源标识获取状态栏高度
    public static int getStatusBarHeight(Context context) {
        int statusBarHeight = 0;
        // 获取status_bar_height资源的ID
        int resourceId = getResource(context).getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when no such resource exists, so the height stays 0.
        if (resourceId > 0) {
            // 根据资源ID获取响应的尺寸值
            statusBarHeight = getResource(context).getDimensionPixelSize(resourceId);
        }
        return statusBarHeight;
    }

    public static int dip2px(Context context, int dpValue) {
        final float scale = getResource(context).getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds positive values to nearest: 10 dp at density 2.75
        // gives 27.5 + 0.5 = 28 px. Negative values truncate toward zero instead.
        return (int) (dpValue * scale + 0.5);
    }

    public static int px2dip(Context context, int pxValue) {
        final float scale = getResource(context).getDisplayMetrics().density;
        // For example, 100 px at density 3.0 gives 33.33 + 0.5, cast to 33 dp.
        return (int) (pxValue / scale + 0.5);
    }

    public static Resources getResource(Context context) {
        return context.getResources();
    }

    public static DisplayMetrics getDefaultDisplay(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics;
    }

    /**
     * 获取屏幕宽度
     */
    public static int getScreenWidth(Context context) {
        return getDefaultDisplay(context).widthPixels;
    }

    /**
     * 获取屏幕高度
     */
    public static int getScreenHeight(Context context) {
        return getDefaultDisplay(context).heightPixels;
    }
}

/*
 * Copies the system display xdpi into the app's Resources metrics and into each DisplayMetrics
 * object held in fields of the system Resources object. The first run finds those fields by
 * reflection and caches them in the static displayFields. Later runs reuse that cache and only
 * rewrite xdpi.
 */
package app.utils;

import android.content.res.Resources;
import android.util.DisplayMetrics;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import app.base.ContextHelper;

public final class DisplayMetricsFixer implements Runnable {
    /** DisplayMetrics fields of the system Resources, found on the first run. */
    public static List<Field> displayFields;

    @Override
    public void run() {
        Resources systemResources = Resources.getSystem();
        float targetDensity = Resources.getSystem().getDisplayMetrics().xdpi;
        systemResources.getDisplayMetrics().xdpi = targetDensity;
        ContextHelper.getContext().getResources().getDisplayMetrics().xdpi = targetDensity;
        List<Field> list = displayFields;
        // A null list means no search has run yet; an empty cached list makes later runs update
        // nothing.
        if (list == null) {
            displayFields = new ArrayList<>();
            Class<?> kClass = systemResources.getClass();
            Field[] declaredFields = kClass.getDeclaredFields();
            // 沿继承链查找所有 DisplayMetrics 类型的字段并记录下来
            while (declaredFields != null && declaredFields.length > 0) {
                for (Field privateField : declaredFields) {
                    // Matches fields whose type is DisplayMetrics or a supertype of it; a value
                    // that is not a DisplayMetrics fails the cast and is skipped like a null one.
                    if (privateField.getType().isAssignableFrom(DisplayMetrics.class)) {
                        privateField.setAccessible(true);
                        DisplayMetrics privateValue;
                        try {
                            privateValue = (DisplayMetrics) privateField.get(systemResources);
                        } catch (Exception e) {
                            privateValue = null;
                        }
                        if (privateValue != null) {
                            displayFields.add(privateField);
                            privateValue.xdpi = targetDensity;
                        }
                    }
                }
                // Moves to the superclass; the search ends at the top of the hierarchy or at a
                // class that declares no fields.
                kClass = kClass.getSuperclass();
                if (kClass == null) {
                    return;
                }
                declaredFields = kClass.getDeclaredFields();
            }
        } else {
            for (Field field : list) {
                try {
                    DisplayMetrics dm = (DisplayMetrics) field.get(systemResources);
                    if (dm != null) {
                        dm.xdpi = targetDensity;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}

/*
 * Tints a drawable by wrapping it with DrawableCompat and setting the tint on the wrapper. The
 * color is resolved from a resource id through the context. The two named variants fix the
 * resource to the accent or grey color.
 */
package com.daltevex.connectedinvestors.common.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.daltevex.connectedinvestors.R;

public class CustomDrawableUtils {

    /**
     * color is a color resource id, not an ARGB value. Callers must use the returned drawable,
     * because the tint is set on the wrapper.
     */
    public static Drawable getTint(Drawable drawable, Context context, int color){
        Drawable wrapDrawable = DrawableCompat.wrap(drawable);
        DrawableCompat.setTint(wrapDrawable, ContextCompat.getColor(context, color));
        return wrapDrawable;
    }

    public static Drawable getTintColorAccent(Drawable drawable, Context context){
        Drawable wrapDrawable = DrawableCompat.wrap(drawable);
        DrawableCompat.setTint(wrapDrawable, ContextCompat.getColor(context, R.color.colorAccent));
        return wrapDrawable;
    }

    public static Drawable getTintGrey(Drawable drawable, Context context){
        Drawable wrapDrawable = DrawableCompat.wrap(drawable);
        DrawableCompat.setTint(wrapDrawable, ContextCompat.getColor(context, R.color.grey));
        return wrapDrawable;
    }
}

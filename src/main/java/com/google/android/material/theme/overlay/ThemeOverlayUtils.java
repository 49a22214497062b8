/*
 * Wraps a view's context in the theme overlay named by materialThemeOverlay, then applies the
 * view's own theme attribute on top of it. The overlay is looked up from the XML attributes and
 * the default style. When there is none, or the context is already a wrapper for that same
 * overlay, the original context is returned unchanged.
 */
package com.google.android.material.theme.overlay;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.view.ContextThemeWrapper;

import com.google.android.material.R;

public class ThemeOverlayUtils {
    private static final int[] THEME_ATTRS = {android.R.attr.theme, R.attr.theme};
    private static final int[] THEME_OVERLAY_ATTRS = {R.attr.materialThemeOverlay};

    public static Context createThemedContext(Context context, AttributeSet attributeSet, int defStyleAttr, int defStyleRes) {
        int themeOverlayResId = resolveThemeOverlayResId(context, attributeSet, defStyleAttr, defStyleRes);
        // This check keeps the same overlay from being wrapped a second time when the context
        // already carries it.
        boolean alreadyWrapped = (context instanceof ContextThemeWrapper) && ((ContextThemeWrapper) context).getThemeResId() == themeOverlayResId;
        if (themeOverlayResId == 0 || alreadyWrapped) {
            return context;
        }
        ContextThemeWrapper themeWrapper = new ContextThemeWrapper(context, themeOverlayResId);
        // force=true lets the values from the view's own theme attribute override those from the
        // overlay.
        int themeResId = resolveThemeResId(context, attributeSet);
        if (themeResId != 0) {
            themeWrapper.getTheme().applyStyle(themeResId, true);
        }
        return themeWrapper;
    }

    private static int resolveThemeResId(Context context, AttributeSet attributeSet) {
        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, THEME_ATTRS);
        int androidThemeResId = typedArray.getResourceId(0, 0);
        int appThemeResId = typedArray.getResourceId(1, 0);
        typedArray.recycle();
        // Falls back to the second attribute when android:theme is not set
        return androidThemeResId == 0 ? appThemeResId : androidThemeResId;
    }

    private static int resolveThemeOverlayResId(Context context, AttributeSet attributeSet, int defStyleAttr, int defStyleRes) {
        // Passing defStyleAttr and defStyleRes lets the overlay come from a default style as well
        // as from the XML attributes.
        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, THEME_OVERLAY_ATTRS, defStyleAttr, defStyleRes);
        int resourceId = typedArray.getResourceId(0, 0);
        typedArray.recycle();
        return resourceId;
    }
}

/*
 * Checks, under Robolectric, ThemeOverlayUtils.createThemedContext against a light Material base
 * theme. With a widget style that names an overlay, the context is wrapped in that overlay. With
 * nothing to apply, or with the overlay already in place, the given context comes back unchanged.
 * A view's own theme attribute overrides the overlay; isLight reads the resolved isLightTheme flag
 * to tell which theme took effect.
 */
package com.google.android.material.theme.overlay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.view.ContextThemeWrapper;

import com.google.android.material.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ThemeOverlayUtilsTest {

    /**
     * Widget style the first test expects to map to
     * ThemeOverlay_MaterialComponents_BottomAppBar_Primary.
     */
    private static final int STYLE = R.style.Widget_MaterialComponents_BottomAppBar_Colored;
    private final Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_MaterialComponents_Light);

    private static boolean isLight(Context context) {
        TypedValue value = new TypedValue();
        context.getTheme().resolveAttribute(R.attr.isLightTheme, value, true);
        // A true boolean theme attribute resolves to nonzero data, so 0 here means dark or unset.
        return value.data != 0;
    }

    @Test
    public void aStyleWithAnOverlayWrapsTheContextOnce() {
        Context themed = ThemeOverlayUtils.createThemedContext(context, null, 0, STYLE);
        assertEquals(R.style.ThemeOverlay_MaterialComponents_BottomAppBar_Primary, ((ContextThemeWrapper) themed).getThemeResId());
        assertEquals(true, isLight(themed));
        // Passing the wrapped context back in returns that same instance, so the overlay is not
        // stacked twice.
        assertSame(themed, ThemeOverlayUtils.createThemedContext(themed, null, 0, STYLE));
    }

    @Test
    public void withoutAnOverlayTheContextComesBack() {
        // With both style arguments 0 there is no overlay to find, so the original context is
        // returned.
        assertSame(context, ThemeOverlayUtils.createThemedContext(context, null, 0, 0));
    }

    @Test
    public void theViewsOwnThemeGoesOnTopOfTheOverlay() {
        AttributeSet androidTheme = Robolectric.buildAttributeSet()
                .addAttribute(android.R.attr.theme, "@style/ThemeOverlay.AppCompat.Dark").build();
        // A dark android:theme in the attributes beats the light base; the app-namespace theme
        // attribute below is honoured the same way.
        assertEquals(false, isLight(ThemeOverlayUtils.createThemedContext(context, androidTheme, 0, STYLE)));
        AttributeSet appTheme = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.theme, "@style/ThemeOverlay.AppCompat.Dark").build();
        assertEquals(false, isLight(ThemeOverlayUtils.createThemedContext(context, appTheme, 0, STYLE)));
    }
}

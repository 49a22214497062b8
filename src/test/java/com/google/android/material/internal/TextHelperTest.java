/*
 * Checks, under Robolectric, how TextHelper measures text and responds to appearance changes. A
 * stub Callback counts how often the helper reports text and state changes. The first test shows a
 * measured width is reused until the dirty flag is set. The second shows a new TextAppearance
 * restyles the paint and notifies the callback once per distinct appearance.
 */
package com.google.android.material.internal;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.google.android.material.R;
import com.google.android.material.resources.TextAppearance;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TextHelperTest {

    /**
     * Fixed drawable state the stub hands out; onStateChange asserts the helper passes back this
     * same array.
     */
    private final int[] state = {android.R.attr.state_pressed};
    private int textChanges;
    private int stateChanges;

    private final TextHelper.Callback widget = new TextHelper.Callback() {
        @Override
        public int[] getState() {
            return state;
        }

        @Override
        public void onTextChanged() {
            textChanges++;
        }

        @Override
        public boolean onStateChange(int[] newState) {
            assertArrayEquals(state, newState);
            stateChanges++;
            return true;
        }
    };

    @Test
    public void theWidthIsCachedUntilMarkedDirty() {
        TextHelper helper = new TextHelper(widget);
        float width = helper.getTextWidth("IELTS");
        assertTrue(width > 0);
        // Still the width of "IELTS": without the dirty flag the helper does not remeasure, even
        // for a longer string.
        assertEquals(width, helper.getTextWidth("IELTS preparation"), 0f);
        helper.setTextWidthDirty(true);
        // Once marked dirty, the longer string is measured afresh and comes out wider.
        assertTrue(helper.getTextWidth("IELTS preparation") > width);
        helper.setTextWidthDirty(true);
        // A null string, measured after marking dirty, gives a width of 0.
        assertEquals(0f, helper.getTextWidth(null), 0f);
    }

    @Test
    public void aNewAppearanceStylesThePaintAndTellsTheWidget() {
        Context context = RuntimeEnvironment.getApplication();
        TextHelper helper = new TextHelper(widget);
        float width = helper.getTextWidth("IELTS");
        TextAppearance appearance = new TextAppearance(context, R.style.TextAppearance_MaterialComponents_Headline1);

        helper.setTextAppearance(appearance, context);
        // One appearance change produces exactly one text callback and one state callback.
        assertEquals(1, textChanges);
        assertEquals(1, stateChanges);
        assertArrayEquals(state, helper.getTextPaint().drawableState);
        assertEquals(appearance.textSize, helper.getTextPaint().getTextSize(), 0f);
        assertTrue(helper.getTextWidth("IELTS preparation") > width);

        helper.setTextAppearance(appearance, context);
        // Setting the same appearance again leaves the count at 1, so no further notification is
        // sent.
        assertEquals(1, textChanges);

        // A null appearance still counts as a change and notifies both callbacks.
        helper.setTextAppearance(null, context);
        assertEquals(2, textChanges);
        assertEquals(2, stateChanges);
    }
}

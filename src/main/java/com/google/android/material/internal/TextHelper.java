/*
 * Keeps one anti-aliased TextPaint in step with a TextAppearance, caches the width of text
 * measured with it, and tells a weakly held widget when the text or its state needs refreshing.
 * setTextAppearance loads the appearance's measure and draw state into the paint, marks the cached
 * width stale and notifies the widget. A font that arrives later does the same through the font
 * callback. getTextWidth measures only while the stale flag is set, so the caller must call
 * setTextWidthDirty(true) whenever the text itself changes.
 */
package com.google.android.material.internal;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;

import com.google.android.material.resources.TextAppearance;
import com.google.android.material.resources.TextAppearanceFontCallback;

import java.lang.ref.WeakReference;

public class TextHelper {
    private float textWidth;
    private final TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);

    /**
     * A failed font load still marks the width stale and notifies the widget, just as a late
     * successful load does.
     */
    private final TextAppearanceFontCallback fontCallback = new TextAppearanceFontCallback() {
        @Override
        public void onFontRetrievalFailed(int i) {
            TextHelper.this.textWidthDirty = true;
            Callback callback = TextHelper.this.widgetRef.get();
            if (callback != null) {
                callback.onTextChanged();
            }
        }

        @Override
        public void onFontRetrieved(Typeface typeface, boolean isSynchronous) {
            // setTextAppearance marks the width dirty and notifies the widget itself once the
            // appearance is applied, so only a font delivered later has to do this here.
            if (!isSynchronous) {
                TextHelper.this.textWidthDirty = true;
                Callback callback = TextHelper.this.widgetRef.get();
                if (callback != null) {
                    callback.onTextChanged();
                }
            }
        }
    };
    /**
     * Starts empty, so get() returns null until setWidget is called, and every notification checks
     * for null.
     */
    private WeakReference<Callback> widgetRef = new WeakReference<>(null);
    private TextAppearance textAppearance;
    /**
     * Starts true, so the first call to getTextWidth always measures.
     */
    private boolean textWidthDirty = true;

    public TextHelper(Callback widget) {
        setWidget(widget);
    }

    /**
     * Null text measures as 0 instead of reaching the paint.
     */
    private float measureTextWidth(CharSequence charSequence) {
        if (charSequence == null) {
            return 0.0f;
        }
        return this.textPaint.measureText(charSequence, 0, charSequence.length());
    }

    public TextAppearance getTextAppearance() {
        return this.textAppearance;
    }

    public TextPaint getTextPaint() {
        return this.textPaint;
    }

    /**
     * The argument is ignored while the cache is clean. After measuring "abc", a call to
     * getTextWidth("abcdef") still returns the width of "abc" until setTextWidthDirty(true) is
     * called.
     */
    public float getTextWidth(String text) {
        if (!this.textWidthDirty) {
            return this.textWidth;
        }
        this.textWidth = measureTextWidth(text);
        this.textWidthDirty = false;
        return this.textWidth;
    }

    public void setWidget(Callback callback) {
        this.widgetRef = new WeakReference<>(callback);
    }

    public void setTextAppearance(TextAppearance textAppearance, Context context) {
        // The check compares instances. Passing the same appearance again does nothing, even with
        // a different context. Passing null clears the appearance without touching the paint, but
        // the widget is still notified.
        if (this.textAppearance != textAppearance) {
            this.textAppearance = textAppearance;
            if (textAppearance != null) {
                textAppearance.updateMeasureState(context, this.textPaint, this.fontCallback);
                Callback callback = this.widgetRef.get();
                if (callback != null) {
                    // The widget's drawable state is copied into the paint before updateDrawState,
                    // so state-dependent values resolve for the widget's current state.
                    this.textPaint.drawableState = callback.getState();
                }
                this.textAppearance.updateDrawState(context, this.textPaint, this.fontCallback);
                this.textWidthDirty = true;
            }
            // Notification comes after the paint is updated and the width marked stale, so a
            // re-measure in onTextChanged sees the new appearance.
            Callback callback = this.widgetRef.get();
            if (callback != null) {
                callback.onTextChanged();
                callback.onStateChange(callback.getState());
            }
        }
    }

    public void setTextWidthDirty(boolean dirty) {
        this.textWidthDirty = dirty;
    }

    /**
     * Needs a text appearance to have been set; with none this throws NullPointerException.
     */
    public void updateDrawState(Context context) {
        this.textAppearance.updateDrawState(context, this.textPaint, this.fontCallback);
    }

    public interface Callback {
        int[] getState();

        void onTextChanged();

        boolean onStateChange(int[] iArr);
    }
}

/*
 * An AppCompatTextView that only stores its construction Context. Its three constructors mirror
 * the base class, so it can be created in code or inflated from XML, with or without a default
 * style attribute.
 */
package com.teldanix.prokeyboardforiphone12.adapter;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class EmojiTextViewGreen extends AppCompatTextView {

    public Context context;

    public EmojiTextViewGreen(Context c) {
        super(c);
        this.context = c;
    }

    public EmojiTextViewGreen(Context c, AttributeSet attrs) {
        super(c, attrs);
        this.context = c;
    }

    public EmojiTextViewGreen(Context c, AttributeSet attrs, int defStyleAttr) {
        super(c, attrs, defStyleAttr);
        this.context = c;
    }
}

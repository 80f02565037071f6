/*
 * Adds nothing to AppCompatTextView except a name the layouts can use. Each constructor passes its
 * arguments straight to the superclass, and XML inflation calls the two-argument one.
 */
package com.calmeren.app.widget.textview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The SDK's text view, inflated from the layouts.
 */
public class TextViewApp extends AppCompatTextView {

    public TextViewApp(Context context) {
        super(context);
    }

    public TextViewApp(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TextViewApp(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}

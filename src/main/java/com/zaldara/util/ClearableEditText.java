package com.zaldara.util;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;

/**
 * A text field used by the password forms.
 */
public class ClearableEditText extends AppCompatEditText {
    public ClearableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

// Replacement of AutoLayout (com.zhy.autolayout), written for this project from its calls alone.
package com.zhy.autolayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/** A plain LinearLayout: sizes in layouts are used as written, not scaled to a design size. */
public class AutoLinearLayout extends LinearLayout {

    public AutoLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

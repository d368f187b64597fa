// Replacement of AutoLayout (com.zhy.autolayout), written for this project from its calls alone.
package com.zhy.autolayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/** A plain RelativeLayout: sizes in layouts are used as written, not scaled to a design size. */
public class AutoRelativeLayout extends RelativeLayout {

    public AutoRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

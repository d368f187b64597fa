/*
 * Custom title bar. It inflates its own layout into itself, takes the right-hand text from XML and
 * supplies a default colour when no background is set. Callers attach click handlers to the left
 * area and the right text afterwards; setRightText replaces the XML text at any time.
 */
package android.decoration.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.decoration.R;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Title bar with a back area on the left and a text button on the right.
 * The right text comes from the etbRightText attribute.
 */
public class EasyTitleBar extends RelativeLayout {

    private View mLeftLayout;
    private TextView mRightTv;

    public EasyTitleBar(Context context) {
        this(context, null);
    }

    public EasyTitleBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EasyTitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // attachToRoot is true, so the layout's views become children of this bar and findViewById
        // below finds them right away.
        LayoutInflater.from(context).inflate(R.layout.layout_easy_title_bar, this, true);
        mLeftLayout = findViewById(R.id.EtbLeftLl);
        mRightTv = findViewById(R.id.EtbRightTv);
        // When built from code, attrs is null and the array holds only defaults, so getString
        // yields null and the right text shows empty.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.EasyTitleBar);
        mRightTv.setText(typedArray.getString(R.styleable.EasyTitleBar_etbRightText));
        // The TypedArray must be recycled once it has been read.
        typedArray.recycle();
        // A background given in XML is applied by the super constructor, so only bars without one
        // get bg_0093dd.
        if (getBackground() == null) {
            setBackgroundColor(ContextCompat.getColor(context, R.color.bg_0093dd));
        }
    }

    public void setLeftLayoutClickListener(View.OnClickListener listener) {
        mLeftLayout.setOnClickListener(listener);
    }

    public void setRightLayoutClickListener(View.OnClickListener listener) {
        mRightTv.setOnClickListener(listener);
    }

    public void setRightText(String text) {
        mRightTv.setText(text);
    }
}

/*
 * A horizontal row built in code from its XML attributes. A label takes all spare width, and after
 * it comes a TextView that callers fill, show and click through getSmallButton.
 */
package com.app.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A band showing its android:text label, with a small button at its end that stays hidden until
 * shown.
 */
public class BandView extends LinearLayout {

    private final TextView smallButton;

    public BandView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        // Only android:text is requested, so index 0 of the array holds it; the array must be
        // recycled after reading.
        TypedArray array = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
        TextView label = new TextView(context);
        label.setText(array.getText(0));
        array.recycle();
        // A zero width with weight 1 lets the label absorb the spare space, which pushes the small
        // button to the end.
        addView(label, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        smallButton = new TextView(context);
        smallButton.setVisibility(GONE);
        addView(smallButton);
    }

    public TextView getSmallButton() {
        return smallButton;
    }
}

/*
 * ActionItemView is a centered text view with 8 dp of padding on every side. setIcon places a
 * drawable above the label at the drawable's own size.
 */
package com.solrenia.seach.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.annotation.DrawableRes;
import androidx.appcompat.widget.AppCompatTextView;

/** An action of a bottom bar: an icon above its label. */
public class ActionItemView extends AppCompatTextView {
    public ActionItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        // At density 2.625 the padding is 8 × 2.625 = 21 px.
        int pad = Math.round(8 * getResources().getDisplayMetrics().density);
        setPadding(pad, pad, pad, pad);
    }

    public void setIcon(@DrawableRes int icon) {
        // The second slot is the top one; passing 0 removes the icon.
        setCompoundDrawablesWithIntrinsicBounds(0, icon, 0, 0);
    }
}

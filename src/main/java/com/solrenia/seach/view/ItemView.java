/*
 * ItemView builds its two children in code, so it needs no layout file. icon and title are public
 * so callers can change them directly. It reads the android:text and android:src resource ids from
 * its XML attributes itself.
 */
package com.solrenia.seach.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

/** A tile of the home screen (and of bottom bars): an icon over a title, both settable. */
public class ItemView extends LinearLayout {
    public final ImageView icon;
    public final TextView title;

    public ItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        // Being clickable gives the tile a pressed state and lets it receive taps.
        setClickable(true);
        icon = new ImageView(context);
        title = new TextView(context);
        title.setGravity(Gravity.CENTER);
        // 36 dp converted to pixels; at density 3.0 the icon is 108 by 108 px.
        int size = (int) (36 * getResources().getDisplayMetrics().density);
        addView(icon, new LayoutParams(size, size));
        addView(title, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        if (attrs != null) {
            // Only resource references are read: a literal string such as text="Home" yields the
            // default 0 and is ignored.
            int titleResId = attrs.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "text", 0);
            int iconResId = attrs.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "src", 0);
            if (titleResId != 0) setTitle(titleResId);
            if (iconResId != 0) setIcon(iconResId);
        }
    }

    public void setTitle(@StringRes int resId) {
        title.setText(resId);
    }

    public void setIcon(@DrawableRes int resId) {
        icon.setImageResource(resId);
    }
}

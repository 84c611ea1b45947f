package com.hd.whale.common.dialog.base;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.StyleRes;
import androidx.appcompat.app.AppCompatDialog;

import com.solrenia.seach.R;

/** The app's dialog base: an AppCompatDialog with the app's dialog theme unless one is given. */
public class BaseAppDialog extends AppCompatDialog {
    public BaseAppDialog(@NonNull Context context) {
        this(context, R.style.Default_Dialog_Theme);
    }

    public BaseAppDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }
}

package builder;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.StyleRes;

import com.solrenia.seach.R;

/**
 * Builder base for a dialog with an inflated content view. The constructor inflates
 * getLayoutRes() (when not 0) and runs initViews(), so setters can write into the views at once;
 * build() creates the dialog, create() gives it the content view, show() shows it.
 */
public abstract class BaseDialogBuilder<T extends Dialog> {
    protected final Context context;
    protected final int themeRes;
    protected View view;
    protected T dialog;
    protected boolean autoDismiss = true;

    public BaseDialogBuilder(@NonNull Context context) {
        this(context, R.style.Default_Dialog_Theme);
    }

    public BaseDialogBuilder(@NonNull Context context, @StyleRes int themeRes) {
        this.context = context;
        this.themeRes = themeRes;
        if (getLayoutRes() != 0) setLayout(getLayoutRes());
        initViews();
    }

    @LayoutRes
    public int getLayoutRes() {
        return 0;
    }

    public void setLayout(@LayoutRes int layoutRes) {
        view = LayoutInflater.from(context).inflate(layoutRes, new FrameLayout(context), false); // keeps the layout's size
    }

    public abstract void initViews();

    @NonNull
    public abstract T build();

    public BaseDialogBuilder<T> setAutoDismiss(boolean autoDismiss) {
        this.autoDismiss = autoDismiss;
        return this;
    }

    public void autoDismiss() {
        if (autoDismiss) dialog.dismiss();
    }

    public T create() {
        dialog = build();
        dialog.setContentView(view, view.getLayoutParams());
        return dialog;
    }

    public T show() {
        create().show();
        return dialog;
    }
}

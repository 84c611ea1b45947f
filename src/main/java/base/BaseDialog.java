package base;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.StyleRes;

import com.solrenia.seach.R;

/**
 * Dialog holder: the constructor inflates getLayoutId() (when not 0) into contentView and runs
 * initViews(); build() creates the dialog with createDialog() and applies the content view and
 * cancelable; show() builds once and shows.
 */
public abstract class BaseDialog<T extends Dialog> {
    protected final Context context;
    protected final int themeResId;
    protected View contentView;
    protected T dialog;
    public boolean cancelable = true;

    public BaseDialog(@NonNull Context context) {
        this(context, R.style.Default_Dialog_Theme);
    }

    public BaseDialog(@NonNull Context context, @StyleRes int themeResId) {
        this.context = context;
        this.themeResId = themeResId;
        if (getLayoutId() != 0) contentView = LayoutInflater.from(context).inflate(getLayoutId(), null);
        initViews();
    }

    @LayoutRes
    public int getLayoutId() {
        return 0;
    }

    public void initViews() {
    }

    @NonNull
    public abstract T createDialog();

    public BaseDialog<T> setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    public T build() {
        dialog = createDialog();
        if (contentView != null) dialog.setContentView(contentView);
        dialog.setCancelable(cancelable);
        return dialog;
    }

    public void show() {
        if (dialog == null) build();
        dialog.show();
    }
}

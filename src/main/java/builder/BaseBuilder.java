package builder;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

import com.solrenia.seach.R;

/**
 * Builder base: inflates getLayoutId() into rootView and runs initViews() on construction;
 * show() creates the dialog with createDialog(), sets rootView as its content and shows it.
 */
public abstract class BaseBuilder<T extends Dialog> {
    protected final Context context;
    protected final int themeResId = R.style.Default_Dialog_Theme;
    protected final View rootView;
    protected T dialog;

    public BaseBuilder(@NonNull Context context) {
        this.context = context;
        rootView = LayoutInflater.from(context).inflate(getLayoutId(), null);
        initViews();
    }

    @LayoutRes
    public abstract int getLayoutId();

    public abstract void initViews();

    @NonNull
    public abstract T createDialog();

    public T show() {
        dialog = createDialog();
        dialog.setContentView(rootView);
        dialog.show();
        return dialog;
    }

    public void dismiss() {
        dialog.dismiss();
    }
}

/*
 * Builds a BaseAppDialog from one layout resource, sized in pixels converted from dp, with
 * configurable cancel behaviour; setProgress later writes an integer into the layout's
 * layout_progress text view. The builder setters only collect values, and build applies them in
 * order: content view, then cancel flags, then window size.
 */
package dialog;

import android.content.Context;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

import com.hd.whale.common.dialog.base.BaseAppDialog;
import com.solrenia.seach.R;

/**
 * A dialog showing one layout at a given size in dp; setProgress writes the number into the
 * layout's layout_progress text.
 */
public class LayoutDialog extends BaseAppDialog {

    public LayoutDialog(@NonNull Context context) {
        super(context);
    }

    /**
     * Needs a built layout that holds a TextView with id layout_progress.
     */
    public void setProgress(int progress) {
        ((TextView) findViewById(R.id.layout_progress)).setText(String.valueOf(progress));
    }

    public static class LayoutDialogBuilder {
        private final Context context;
        private int layoutRes;
        private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
        private int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        public boolean cancelable = true;
        public boolean canceledOnTouchOutside = true;

        public LayoutDialogBuilder(@NonNull Context context) {
            this.context = context;
        }

        public LayoutDialogBuilder setLayout(@LayoutRes int layoutRes) {
            this.layoutRes = layoutRes;
            return this;
        }

        public LayoutDialogBuilder setWidth(int dp) {
            // Converts dp to pixels with the context's density and rounds, so 100 dp at density
            // 2.75 gives 275 px; unset sizes stay WRAP_CONTENT.
            width = Math.round(dp * context.getResources().getDisplayMetrics().density);
            return this;
        }

        public LayoutDialogBuilder setHeight(int dp) {
            height = Math.round(dp * context.getResources().getDisplayMetrics().density);
            return this;
        }

        public LayoutDialog build() {
            LayoutDialog dialog = new LayoutDialog(context);
            dialog.setContentView(layoutRes);
            dialog.setCancelable(cancelable);
            dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
            Window window = dialog.getWindow();
            // Width and height here are pixel values from setWidth and setHeight, or WRAP_CONTENT.
            window.setLayout(width, height);
            return dialog;
        }
    }
}

package callback;

import android.app.Dialog;

/** Button callback of a confirm dialog: the dialog whose button was clicked is passed. */
public interface DialogCallback {
    void onConfirm(Dialog dialog);

    void onCancel(Dialog dialog);
}

// Stands in for the Curtain guide's shown overlay (unserved library): finds views in its top view and closes.
package curtain;

import android.app.Dialog;
import android.view.View;

public class GuideCurtain {
    private final Dialog dialog;
    private final View topView;

    public GuideCurtain(Dialog dialog, View topView) {
        this.dialog = dialog;
        this.topView = topView;
    }

    public View findView(int id) {
        return topView == null ? null : topView.findViewById(id);
    }

    public void dismissGuide() {
        dialog.dismiss();
    }
}

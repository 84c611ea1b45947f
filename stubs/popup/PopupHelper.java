// Stands in for XPopup's builder (XPopup.Builder; unserved library): holds the popup settings and makes the
// confirm and loading popups.
package popup;

import android.content.Context;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.impl.ConfirmPopupView;
import com.lxj.xpopup.impl.LoadingPopupView;

import popupcore.PopupConfig;

public class PopupHelper {
    public interface OnConfirmListener {
        void onConfirm();
    }

    public interface OnCancelListener {
        void onCancel();
    }

    public static class PopupBuilder {
        public final PopupConfig popupConfig = new PopupConfig();
        private final Context context;

        public PopupBuilder(Context context) {
            this.context = context;
        }

        public BasePopupView buildLoading(CharSequence title) {
            BasePopupView popup = new LoadingPopupView(context, title);
            popup.popupInfo = popupConfig;
            return popup;
        }

        public BasePopupView createConfirmDialog(CharSequence title, CharSequence content, CharSequence cancelText,
                                                 CharSequence confirmText, OnConfirmListener confirmListener,
                                                 OnCancelListener cancelListener, boolean hideCancel, int layoutId) {
            BasePopupView popup = new ConfirmPopupView(context, title, content, cancelText, confirmText,
                    confirmListener, cancelListener, hideCancel, layoutId);
            popup.popupInfo = popupConfig;
            return popup;
        }
    }
}

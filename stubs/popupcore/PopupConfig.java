// Stands in for XPopup's popup settings (PopupInfo; unserved library), with the field names the callers use.
package popupcore;

import android.view.View;

import popupanim.PopupAnimation;

public class PopupConfig {
    public Boolean isDismissOnBackPressed = Boolean.TRUE;
    public Boolean isDismissOnTouchOutside = Boolean.TRUE;
    public Boolean hasShadowBg = Boolean.TRUE;
    public Boolean hasStatusBar = Boolean.TRUE;
    public Boolean autoDismiss = Boolean.TRUE;
    public Boolean destroyOnDismiss = Boolean.FALSE;
    public Boolean touchThrough = Boolean.FALSE;
    public View atView;
    public PopupAnimation popupAnimation;
    public int animationDuration = 300;
    public int offsetY;
}

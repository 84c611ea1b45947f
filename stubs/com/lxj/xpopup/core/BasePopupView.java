// Stands in for XPopup's BasePopupView (unserved library): a popup view shown full-screen in its own
// android.app.Dialog window. O() show, q() dismiss, G() isShow, l(ms) delayed dismiss, I() create hook,
// J() dismiss hook, b the settings, n the host dialog.
package com.lxj.xpopup.core;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import popupcore.PopupConfig;

public class BasePopupView extends FrameLayout {
    public PopupConfig b;
    public Dialog n;
    protected Handler handler = new Handler(Looper.getMainLooper());
    private boolean created;

    public BasePopupView(@NonNull Context context) {
        super(context);
    }

    public int getImplLayoutId() {
        return 0;
    }

    /** Gravity of the inflated content inside the full-screen popup. */
    protected int getContentGravity() {
        return Gravity.CENTER;
    }

    /** Puts the content into this view; called once, before I(). */
    protected void addContent() {
        if (getImplLayoutId() == 0) return;
        View content = LayoutInflater.from(getContext()).inflate(getImplLayoutId(), this, false);
        ((LayoutParams) content.getLayoutParams()).gravity = getContentGravity();
        content.setClickable(true);
        addView(content);
    }

    /** Create hook: runs once, after the content is in place. */
    public void I() {
    }

    /** Dismiss hook: runs after each dismissal of the window. */
    public void J() {
    }

    public void onDestroy() {
    }

    public BasePopupView O() {
        if (G()) return this;
        if (!created) {
            created = true;
            addContent();
            I();
            if (getContext() instanceof LifecycleOwner) {
                ((LifecycleOwner) getContext()).getLifecycle().addObserver(new DefaultLifecycleObserver() {
                    @Override
                    public void onDestroy(@NonNull LifecycleOwner owner) {
                        if (n != null) n.dismiss();
                        BasePopupView.this.onDestroy();
                    }
                });
            }
        }
        if (getParent() != null) ((ViewGroup) getParent()).removeView(this);
        setBackgroundColor(b.hasShadowBg ? 0x7F000000 : Color.TRANSPARENT);
        setOnClickListener(b.isDismissOnTouchOutside ? v -> q() : null);
        setClickable(true);
        n = new Dialog(getContext(), android.R.style.Theme_Translucent_NoTitleBar);
        n.setContentView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        n.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        n.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        n.setCancelable(b.isDismissOnBackPressed);
        n.setOnCancelListener(d -> q()); // Back dismisses through q(), as a tap on a close button does
        n.setCanceledOnTouchOutside(false);
        n.setOnDismissListener(d -> {
            J();
            if (b.destroyOnDismiss) onDestroy();
        });
        n.show();
        return this;
    }

    public void q() {
        if (n != null && n.isShowing()) n.dismiss();
    }

    public boolean G() {
        return n != null && n.isShowing();
    }

    public void l(long delayMillis) {
        handler.postDelayed(this::q, delayMillis);
    }
}

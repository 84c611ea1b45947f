// Stands in for XPopup's BasePopupView (unserved library): a popup view shown full-screen in its own
// android.app.Dialog window; popupInfo holds the settings and dialog is the host window.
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
    public PopupConfig popupInfo;
    public Dialog dialog;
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

    /** Puts the content into this view; called once, before onCreate(). */
    protected void addContent() {
        if (getImplLayoutId() == 0) return;
        View content = LayoutInflater.from(getContext()).inflate(getImplLayoutId(), this, false);
        ((LayoutParams) content.getLayoutParams()).gravity = getContentGravity();
        content.setClickable(true);
        addView(content);
    }

    /** Create hook: runs once, after the content is in place. */
    public void onCreate() {
    }

    /** Dismiss hook: runs after each dismissal of the window. */
    public void onDismiss() {
    }

    public void onDestroy() {
    }

    public BasePopupView show() {
        if (isShow()) return this;
        if (!created) {
            created = true;
            addContent();
            onCreate();
            if (getContext() instanceof LifecycleOwner) {
                ((LifecycleOwner) getContext()).getLifecycle().addObserver(new DefaultLifecycleObserver() {
                    @Override
                    public void onDestroy(@NonNull LifecycleOwner owner) {
                        if (dialog != null) dialog.dismiss();
                        BasePopupView.this.onDestroy();
                    }
                });
            }
        }
        if (getParent() != null) ((ViewGroup) getParent()).removeView(this);
        setBackgroundColor(popupInfo.hasShadowBg ? 0x7F000000 : Color.TRANSPARENT);
        setOnClickListener(popupInfo.isDismissOnTouchOutside ? v -> dismiss() : null);
        setClickable(true);
        dialog = new Dialog(getContext(), android.R.style.Theme_Translucent_NoTitleBar);
        dialog.setContentView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dialog.setCancelable(popupInfo.isDismissOnBackPressed);
        dialog.setOnCancelListener(d -> dismiss()); // Back dismisses through dismiss(), as a tap on a close button does
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnDismissListener(d -> {
            onDismiss();
            if (popupInfo.destroyOnDismiss) onDestroy();
        });
        dialog.show();
        return this;
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) dialog.dismiss();
    }

    public boolean isShow() {
        return dialog != null && dialog.isShowing();
    }

    public void delayDismiss(long delayMillis) {
        handler.postDelayed(this::dismiss, delayMillis);
    }
}

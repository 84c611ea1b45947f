// Stands in for XPopup's confirm popup (unserved library): title, content, cancel and confirm buttons, from the
// given layout (ids tv_title, tv_content, tv_cancel, tv_confirm) or plain views when none is given.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;
import com.solrenia.seach.R;

import popup.PopupHelper;

public class ConfirmPopupView extends CenterPopupView {
    private final int layoutId;
    private final CharSequence title, content, cancelText, confirmText;
    private final PopupHelper.OnConfirmListener confirmListener;
    private final PopupHelper.OnCancelListener cancelListener;
    private final boolean hideCancel;

    public ConfirmPopupView(@NonNull Context context, CharSequence title, CharSequence content, CharSequence cancelText,
                            CharSequence confirmText, PopupHelper.OnConfirmListener confirmListener,
                            PopupHelper.OnCancelListener cancelListener, boolean hideCancel, int layoutId) {
        super(context);
        this.title = title;
        this.content = content;
        this.cancelText = cancelText;
        this.confirmText = confirmText;
        this.confirmListener = confirmListener;
        this.cancelListener = cancelListener;
        this.hideCancel = hideCancel;
        this.layoutId = layoutId;
    }

    @Override
    public int getImplLayoutId() {
        return layoutId;
    }

    @Override
    protected void addContent() {
        TextView tvTitle, tvContent, tvCancel, tvConfirm;
        if (layoutId != 0) {
            View root = LayoutInflater.from(getContext()).inflate(layoutId, this, false);
            ((LayoutParams) root.getLayoutParams()).gravity = Gravity.CENTER;
            root.setClickable(true);
            addView(root);
            tvTitle = findViewById(R.id.tv_title);
            tvContent = findViewById(R.id.tv_content);
            tvCancel = findViewById(R.id.tv_cancel);
            tvConfirm = findViewById(R.id.tv_confirm);
        } else {
            LinearLayout box = new LinearLayout(getContext());
            box.setOrientation(LinearLayout.VERTICAL);
            box.setBackgroundColor(Color.WHITE);
            box.setClickable(true);
            int pad = (int) (16 * getResources().getDisplayMetrics().density);
            box.setPadding(pad, pad, pad, pad);
            tvTitle = new TextView(getContext());
            tvContent = new TextView(getContext());
            tvCancel = new TextView(getContext());
            tvConfirm = new TextView(getContext());
            for (TextView t : new TextView[]{tvTitle, tvContent, tvCancel, tvConfirm}) box.addView(t);
            addView(box, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }
        tvTitle.setText(title);
        tvContent.setText(content);
        tvCancel.setText(cancelText);
        tvConfirm.setText(confirmText);
        tvCancel.setVisibility(hideCancel ? GONE : VISIBLE);
        tvCancel.setOnClickListener(v -> {
            if (cancelListener != null) cancelListener.onCancel();
            dismiss();
        });
        tvConfirm.setOnClickListener(v -> {
            if (confirmListener != null) confirmListener.onConfirm();
            if (popupInfo.autoDismiss) dismiss();
        });
    }
}

/*
 * Shows a notice about an unfinished feature, with an optional custom message. Both buttons only
 * dismiss the dialog.
 */
package com.solrenia.seach.dialog.action;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDialog;

import com.solrenia.seach.R;

import base.BaseDialog;

public class DevelopingTipsDialog extends BaseDialog<AppCompatDialog> implements View.OnClickListener {

    public TextView tipsView;

    public DevelopingTipsDialog(@NonNull Context context) {
        super(context, R.style.Default_Dialog_Theme);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_developing_tips;
    }

    @Override
    public void initViews() {
        contentView.findViewById(R.id.btn_expect_it).setOnClickListener(this);
        contentView.findViewById(R.id.btn_close).setOnClickListener(this);
        // Kept as a field so setTipsResId can change the text later.
        tipsView = contentView.findViewById(R.id.tv_tips);
    }

    @NonNull
    @Override
    public AppCompatDialog createDialog() {
        return new AppCompatDialog(context, themeResId);
    }

    /**
     * Must be called after initViews has assigned tipsView. Returns this for chaining.
     */
    public DevelopingTipsDialog setTipsResId(int tipsResId) {
        // A resource id of 0 means no custom text, so the layout's own text stays.
        if (0 == tipsResId) return this;
        tipsView.setText(context.getString(tipsResId));
        return this;
    }

    @Override
    public void onClick(View view) {
        // Both buttons share this handler, and neither does anything but close.
        dialog.dismiss();
    }
}

/*
 * Builds a themed message dialog with an optional title, an optional body, and confirm and cancel
 * buttons. initViews sets the layout and looks up the four text views. The chained setters then
 * write text, colour and gravity straight into those views, and build creates the dialog and wires
 * up the button background and click listeners. Taps go to onClick, which passes confirm or cancel
 * to the DialogCallback if one is set, then dismisses when autoDismiss is on. The setters use the
 * view fields directly, so they only work after initViews has filled them.
 */
package com.solrenia.seach.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.annotation.StyleRes;
import androidx.appcompat.app.AppCompatDialog;

import com.solrenia.seach.R;

import callback.DialogCallback;
import builder.BaseDialogBuilder;

/**
 * 弹窗
 */
@SuppressWarnings("unchecked")
public class AppMessageDialog extends AppCompatDialog {

    public AppMessageDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }

    public static class Builder extends BaseDialogBuilder<AppMessageDialog> implements View.OnClickListener {

        public TextView titleView;
        public TextView contentView;
        public TextView confirmView;
        public TextView cancelView;

        public DialogCallback listener;

        /**
         * Defaults to true, so either button closes the dialog after its callback unless
         * setAutoDismiss(false) is called.
         */
        public boolean autoDismiss = true;

        /**
         * Zero, the default, means build applies no custom button background.
         */
        public int backgroundRes;

        public Builder(@NonNull Context context) {
            this(context, R.style.Default_Dialog_Theme);
        }

        public Builder(@NonNull Context context, @StyleRes int themeResId) {
            super(context, themeResId);
        }

        @Override
        public void initViews() {
            // The layout is set before the lookups because each findViewById goes through view.
            setLayout(R.layout.dialog_app_message_layout);
            titleView = view.findViewById(R.id.dialog_title);
            contentView = view.findViewById(R.id.dialog_content);
            confirmView = view.findViewById(R.id.btn_confirm);
            cancelView = view.findViewById(R.id.btn_cancel);
        }

        @Override
        public Builder setAutoDismiss(boolean autoDismiss) {
            this.autoDismiss = autoDismiss;
            return this;
        }

        @Override
        public void autoDismiss() {
            // With autoDismiss off, the dialog stays open and the callback has to close it itself.
            if (autoDismiss) dialog.dismiss();
        }

        @NonNull
        @Override
        public AppMessageDialog build() {
            final AppMessageDialog dialog = new AppMessageDialog(context, themeRes);
            // The background is applied here at build time, so setButtonBackground only has an
            // effect if called before build.
            if (backgroundRes > 0) {
                confirmView.setBackgroundResource(backgroundRes);
                cancelView.setBackgroundResource(backgroundRes);
            }
            confirmView.setOnClickListener(this);
            cancelView.setOnClickListener(this);
            return dialog;
        }

        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.btn_confirm) {
                if (listener != null) {
                    listener.onConfirm(dialog);
                }
            } else if (id == R.id.btn_cancel) {
                if (listener != null) {
                    listener.onCancel(dialog);
                }
            }
            // Runs on every click after the callback, even when no listener is set.
            autoDismiss();
        }

        public Builder setCancelText(@StringRes int textRes) {
            return setCancelText(context.getString(textRes));
        }

        public Builder setCancelText(CharSequence text) {
            cancelView.setText(text);
            // The button is made visible on any call, even with empty text.
            cancelView.setVisibility(View.VISIBLE);
            return this;
        }

        public Builder setConfirmText(@StringRes int textRes) {
            return setConfirmText(context.getString(textRes));
        }

        public Builder setConfirmText(CharSequence text) {
            confirmView.setText(text);
            confirmView.setVisibility(View.VISIBLE);
            return this;
        }

        public Builder setContentText(@StringRes int textRes) {
            // getText keeps any styled spans from the resource, unlike the getString used by the
            // other resource overloads.
            return setContentText(context.getText(textRes));
        }

        public Builder setContentText(CharSequence text) {
            contentView.setText(text);
            // Empty or null text leaves visibility as it was, so a body shown earlier is not
            // hidden again.
            if (!TextUtils.isEmpty(text)) {
                contentView.setVisibility(View.VISIBLE);
            }
            return this;
        }

        public Builder setContentTextColor(@ColorInt int color) {
            contentView.setTextColor(color);
            return this;
        }

        public Builder setConfirmTextColor(@ColorInt int color) {
            confirmView.setTextColor(color);
            return this;
        }

        public Builder setCancelTextColor(@ColorInt int color) {
            cancelView.setTextColor(color);
            return this;
        }

        public Builder setOnButtonClickListener(DialogCallback listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Takes a Gravity constant such as Gravity.CENTER for the body text.
         */
        public Builder setContentGravity(int gravity) {
            contentView.setGravity(gravity);
            return this;
        }

        public Builder setTitle(@StringRes int titleRes) {
            return setTitle(context.getString(titleRes));
        }

        public Builder setTitle(CharSequence title) {
            titleView.setText(title);
            if (!TextUtils.isEmpty(title)) {
                titleView.setVisibility(View.VISIBLE);
            }
            return this;
        }

        public Builder setButtonBackground(@DrawableRes int backgroundRes) {
            this.backgroundRes = backgroundRes;
            return this;
        }

    }
}

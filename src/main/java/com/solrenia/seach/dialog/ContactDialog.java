/*
 * Shows a centred popup with a single contact button. The button logs an analytics event and opens
 * a mail composer prefilled with the support address, subject and body from string resources. Any
 * click closes the popup afterwards.
 */
package com.solrenia.seach.dialog;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ToastUtils;
import com.lxj.xpopup.core.CenterPopupView;
import com.solrenia.seach.R;
import com.solrenia.seach.model.ControllerModel;

import analytics.Analytics;

public class ContactDialog extends CenterPopupView implements View.OnClickListener {
    public static final String TAG = "ContactDialog";
    public final Activity activity;
    public Handler handler = new Handler(Looper.myLooper());

    public ContactDialog(@NonNull Context context) {
        super(context);
        this.activity = (Activity) context;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_contact;
    }

    @Override
    public void onCreate() {
        findViewById(R.id.btn_Contact).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_Contact) {
            Analytics.getInstance().logEvent("firstRating");
            Intent data = new Intent(Intent.ACTION_SENDTO);
            // ACTION_SENDTO with a bare mailto: URI limits the choice to mail apps. The recipient
            // comes from EXTRA_EMAIL rather than the URI.
            data.setData(Uri.parse("mailto:"));
            data.putExtra(Intent.EXTRA_EMAIL, new String[]{getResources().getString(R.string.email)});
            data.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.contact_dialog_theme));//标题
            data.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.contact_dialog_describe));
            try {
                activity.startActivity(data);
                // The rating flag is set only when startActivity returns without throwing, so a
                // device with no mail app leaves it unset.
                ControllerModel.setRating(true);
            } catch (ActivityNotFoundException ex) {
                // No app can handle the intent, so a toast asks the user to add a mailbox instead.
                ToastUtils.showLong(R.string.add_a_mailbox);
            }

        }
        dismiss();
    }
}

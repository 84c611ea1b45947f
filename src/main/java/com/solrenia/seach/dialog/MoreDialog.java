/*
 * Shows a centred popup with a Go button and a Close button, and its title and text depend on
 * isMoreMode. In more mode, Go opens the store. Otherwise it opens a mail composer prefilled with
 * the support address, a question subject and a problem template. Only Close dismisses the popup,
 * and Go leaves it open either way.
 */
package com.solrenia.seach.dialog;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cb.Navigator;

import com.blankj.utilcode.util.ToastUtils;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.CenterPopupView;
import com.solrenia.seach.R;

public class MoreDialog extends CenterPopupView implements View.OnClickListener {
    public static final String TAG = "RatingDialog";
    public BasePopupView popupView;
    public final Activity activity;
    public final boolean isMoreMode;
    public Button closeButton;


    public MoreDialog(@NonNull Context context, Activity activity, boolean isMoreMode) {
        super(context);
        // The activity is passed separately from the context, and it is the one used to start the
        // mail intent.
        this.activity = activity;
        this.isMoreMode = isMoreMode;
    }


    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_more;
    }

    @Override
    public void onCreate() {
        initViews();
    }

    public final void initViews() {
        findViewById(R.id.btn_Go).setOnClickListener(this);
        findViewById(R.id.btn_Close).setOnClickListener(this);
        TextView title = findViewById(R.id.more_title);
        TextView content = findViewById(R.id.more_content);
        // The Close button is looked up a second time to keep a reference to it in closeButton.
        closeButton = findViewById(R.id.btn_Close);
        if (isMoreMode) {
            title.setText(getResources().getString(R.string.more_title));
            content.setText(getResources().getString(R.string.more_content));
        } else {
            title.setText(getResources().getString(R.string.people_title));
            content.setText(getResources().getString(R.string.people_content));
        }

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_Close) {
            dismiss();
        } else if (id == R.id.btn_Go) {
            if (isMoreMode) {
                Navigator.openStore();
            } else {
                Intent data = new Intent(Intent.ACTION_SENDTO);
                // A bare mailto: URI limits the choice to mail apps, with the recipient sent in
                // EXTRA_EMAIL.
                data.setData(Uri.parse("mailto:"));
                data.putExtra(Intent.EXTRA_EMAIL, new String[]{getResources().getString(R.string.email)});
                data.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.Your_question));//标题
                data.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.describe_problem));
                try {
                    activity.startActivity(data);
                } catch (ActivityNotFoundException ex) {
                    // With no mail app installed, the intent cannot start, and a toast asks the
                    // user to add a mailbox.
                    ToastUtils.showLong(R.string.add_a_mailbox);
                }
            }

        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}

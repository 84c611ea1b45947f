/*
 * Settings screen that keeps a notification switch in step with the stored "show_notify"
 * preference and routes taps on its rows. It also opens an email draft for feedback, shares the
 * app's text, and cancels subscriptions. initView wires the four rows to onClick and initData
 * fills in the version line and the switch state, so both must run before any tap is handled.
 */
package com.solrenia.seach.activity;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import prefs.Prefs;

import com.blankj.utilcode.util.ToastUtils;
import com.solrenia.seach.R;
import com.solrenia.seach.activity.base.BaseBindingActivity;
import com.solrenia.seach.databinding.ActivitySettingBinding;
import com.solrenia.seach.dialog.UnSubDialog;
import com.solrenia.seach.model.ControllerModel;
import com.solrenia.seach.util.ShareUtils;

import share.ShareContentProvider;

import version.VersionUtils;

import ui.StatusBarUtils;

public class SettingActivity extends BaseBindingActivity<ActivitySettingBinding> implements View.OnClickListener {

    public static void start(Context context) {
        Intent starter = new Intent(context, SettingActivity.class);
        context.startActivity(starter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // The row, not the switch, takes the tap. The stored value defaults to true, and the
        // switch and preference are both set to its negation. For example, on first run nothing is
        // stored, so the read gives true and the switch shows on; one tap turns it off and stores
        // false.
        if (id == R.id.item_notify) {
            boolean showNotify = Prefs.get("show_notify", true);
            binding.switchNotify.setChecked(!showNotify);
            Prefs.put("show_notify", !showNotify);
        }else if (id == R.id.item_send_feedback) {
            // ACTION_SENDTO with a bare "mailto:" URI lets only email apps answer. The address,
            // subject and body come from string resources.
            Intent data = new Intent(Intent.ACTION_SENDTO);
            data.setData(Uri.parse("mailto:"));
            data.putExtra(Intent.EXTRA_EMAIL, new String[]{getResources().getString(R.string.email)});
            data.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.contact_dialog_theme));
            data.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.describe_problem));
            try {
                startActivity(data);
            } catch (ActivityNotFoundException e) {
                ToastUtils.showLong(R.string.add_a_mailbox);
            }
        } else if (id == R.id.item_share_app) {
            ShareUtils.share(this, ShareContentProvider.getContent());
        } else if (id == R.id.btn_cancel_sub) {
            // The checks run in this order and the first true one wins. Each subscription kind
            // passes its own key to unsubscribe, and the dialog appears only when none of the
            // three match.
            if (ControllerModel.isSubsFree()) {
                ControllerModel.unsubscribe(this, "restore_data_free");
            } else if (ControllerModel.isSubsAnnual()) {
                ControllerModel.unsubscribe(this, "restore_data_annual");
            } else if (ControllerModel.isSubsFreeWeek()) {
                ControllerModel.unsubscribe(this, "3_free_weekly_pay");
            } else {
                new UnSubDialog.UnSubDialogBuilder(this)
                        .show();
            }
        }
    }

    @Override
    public void initData() {
        long versionCode = VersionUtils.getVersionCode(this);
        // The version code is passed as the format argument of the app_version string.
        binding.tvVersion.setText(getString(R.string.app_version, versionCode));

        boolean showNotify = Prefs.get("show_notify", true);
        binding.switchNotify.setChecked(showNotify);
    }

    @Override
    public void initView() {
        StatusBarUtils.fitStatusBar(binding.toolbar);
        setupToolbar(binding.toolbar);

        binding.itemNotify.setOnClickListener(this);
        binding.btnCancelSub.setOnClickListener(this);
        binding.itemShareApp.setOnClickListener(this);
        binding.itemSendFeedback.setOnClickListener(this);
    }
}

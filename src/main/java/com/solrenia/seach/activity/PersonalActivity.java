/*
 * Personal hub screen. initView routes the setting, rating, more and upgrade items to one click
 * handler, and initData disables the upgrade button when ControllerModel reports a subscription.
 * Clicks open settings, show a rating dialog unless the user has already rated, open the "more"
 * destination through Navigator, or run the subscription check for upgrade.
 */
package com.solrenia.seach.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import cb.Navigator;

import com.solrenia.seach.R;
import com.solrenia.seach.activity.base.BaseBindingActivity;
import com.solrenia.seach.databinding.ActivityPersonalBinding;
import com.solrenia.seach.model.ControllerModel;
import com.solrenia.seach.util.PopupDialogs;

import tools.ToastHelper;

import ui.StatusBarUtils;

public class PersonalActivity extends BaseBindingActivity<ActivityPersonalBinding> implements View.OnClickListener {

    public static void start(Context context) {
        Intent intent = new Intent(context, PersonalActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_personal;
    }

    @Override
    public void initView() {
        StatusBarUtils.fitStatusBar(binding.toolbar);
        setupToolbar(binding.toolbar);

        binding.itemSetting.setOnClickListener(this);
        binding.itemRatting.setOnClickListener(this);
        binding.itemMore.setOnClickListener(this);
        binding.btnUpgrade.setOnClickListener(this);
    }

    @Override
    public void initData() {
        // Subscribed users get a disabled upgrade button from the start; otherwise the layout's
        // default state stays.
        if (ControllerModel.checkSubs()) {
            binding.btnUpgrade.setEnabled(false);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.item_setting) {
            SettingActivity.start(this);
        } else if (id == R.id.item_ratting) {
            // Already rated: show a toast and stop, so the rating dialog is never shown twice.
            if (ControllerModel.isRating()) {
                ToastHelper.show(this, R.string.tips_already_evaluated);
                return;
            }
            PopupDialogs.getInstance().showRatingDialog(this, false);
        } else if (id == R.id.item_more) {
            Navigator.openMore();
        } else if (id == R.id.btn_upgrade) {
            // The tapped view is disabled only when checkSubsAndOpen returns true; on false the
            // button stays usable for another try.
            boolean isOpen = ControllerModel.checkSubsAndOpen(this);
            if (isOpen) {
                v.setEnabled(false);
            }
        }
    }
}

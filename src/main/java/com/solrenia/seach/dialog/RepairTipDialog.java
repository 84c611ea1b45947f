/*
 * Confirmation dialog. Confirming asks PopupDialogs to open the upload dialog for the same
 * activity and then closes this one. Declining resets the stored "scanSize" to 0 and closes.
 */
package com.solrenia.seach.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;

import prefs.Prefs;

import com.lxj.xpopup.core.CenterPopupView;
import com.solrenia.seach.R;
import com.solrenia.seach.util.PopupDialogs;

public class RepairTipDialog extends CenterPopupView implements View.OnClickListener {

    private final Activity activity;

    public RepairTipDialog(@NonNull Context context) {
        super(context);
        activity = (Activity) context;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_repair_tip;
    }

    @Override
    public void onCreate() {
        Button confirmBtn = findViewById(R.id.dialog_fragment_yes);
        Button cancelBtn = findViewById(R.id.dialog_fragment_no);
        confirmBtn.setOnClickListener(this);
        cancelBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.dialog_fragment_yes) {
            // The next dialog is requested before this one closes, so the two briefly overlap.
            PopupDialogs.getInstance().showRepairUploadDialog(activity);
            dialog.dismiss();
        } else if (id == R.id.dialog_fragment_no) {
            // The value is written as the long 0L, so the preference keeps its long type for
            // readers that use a long default.
            Prefs.put("scanSize", 0L);
            dialog.dismiss();
        }
    }
}

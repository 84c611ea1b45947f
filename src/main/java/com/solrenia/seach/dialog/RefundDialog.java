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

import prefs.Prefs;

import com.blankj.utilcode.util.ToastUtils;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.CenterPopupView;
import com.solrenia.seach.R;
import com.solrenia.seach.activity.PersonalActivity;

import java.util.HashMap;
import java.util.Map;

import popup.PopupHelper;

import popupcore.PopupConfig;

/**
 * Refund popup. Its mail subject and body are built from the stored order ids and prices.
 */
public class RefundDialog extends CenterPopupView implements View.OnClickListener {
    public static final String TAG = "RefundDialog";
    public final Activity activity;
    public Handler handler = new Handler(Looper.myLooper());

    public RefundDialog(@NonNull Context context) {
        super(context);
        this.activity = (Activity) context;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_refund;
    }

    @Override
    public void onCreate() {
        findViewById(R.id.btn_Cancel).setOnClickListener(this);
        findViewById(R.id.btn_Refund).setOnClickListener(this);
        findViewById(R.id.btn_Close).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        String refThemes = "";
        String refNotes = "";
        String refTo = "";
        String refDetails = "";
        // Each entry is a product id and its order id, and both are appended per order. With no
        // stored orders everything stays empty and the mail goes out blank. Text is joined with no
        // separator, so two orders run together.
        for (Map.Entry<String, String> entry : Prefs.get("_orderId", new HashMap<String, String>()).entrySet()) {
            String productId = entry.getKey();
            String orderId = entry.getValue();
            refThemes += getResources().getString(R.string.refund_dialog_ref_theme) + orderId;
            refNotes += "\n"
                    + getResources().getString(R.string.refund_dialog_sub_note) + "\n"
                    + getResources().getString(R.string.refund_dialog_sub_sure) + "\n"
                    + getResources().getString(R.string.refund_dialog_sub_handle);
            refTo += getResources().getString(R.string.refund_dialog_ref_theme) + orderId;
            // The price stored under the product id key is used, with "US00" when it is missing.
            refDetails += getResources().getString(R.string.refund_dialog_ref_price) + Prefs.get(productId, "US00") + "\n"
                    + getResources().getString(R.string.refund_dialog_ref_note) + "\n"
                    + getResources().getString(R.string.refund_dialog_ref_sure) + "\n"
                    + getResources().getString(R.string.refund_dialog_ref_handle);
        }
        // The strings are built on every click, even for Cancel and Close, which never use them.
        switch (v.getId()) {
            case R.id.btn_Cancel:
                PersonalActivity.start(activity);
                break;
            case R.id.btn_Refund:
                Intent data = new Intent(Intent.ACTION_SENDTO);
                data.setData(Uri.parse("mailto:"));
                data.putExtra(Intent.EXTRA_EMAIL, new String[]{getResources().getString(R.string.email)});
                data.putExtra(Intent.EXTRA_SUBJECT, refTo);//标题
                data.putExtra(Intent.EXTRA_TEXT, refDetails);//内容
                try {
                    activity.startActivity(data);
                    // The follow-up popup in refund mode appears only after the composer has
                    // started.
                    BasePopupView popupView = new ApplyDialog(activity, false);
                    PopupHelper.PopupBuilder builder = new PopupHelper.PopupBuilder(activity);
                    PopupConfig config = builder.popupConfig;
                    config.isDismissOnTouchOutside = Boolean.TRUE;
                    config.isDismissOnBackPressed = Boolean.FALSE;
                    // The config is assigned directly and the popup is then shown with show().
                    popupView.popupInfo = config;
                    popupView.show();
                } catch (ActivityNotFoundException ex) {
                    ToastUtils.showLong(R.string.add_a_mailbox);
                }
                break;
            case R.id.btn_Close:
                dismiss();
                break;
            default:
                break;
        }
        // dismiss() runs for every button. For Close it is called twice.
        dismiss();
    }
}

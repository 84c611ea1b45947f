/*
 * Exit rating dialog. The submit button opens the store listing, and every click then dismisses
 * it. openStore is static and usable elsewhere. It tries a store-app intent for a fixed package
 * and falls back to the web link from ShareContentProvider. It does nothing if neither can be
 * handled.
 */
package com.solrenia.seach.dialog;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.CenterPopupView;
import com.solrenia.seach.R;

import share.ShareContentProvider;

public class ScoreDialog extends CenterPopupView implements View.OnClickListener {

    public static final String TAG = "ScoreDialog";
    private final Context context;
    private Handler handler = new Handler(Looper.myLooper());
    private ImageView imageView;

    public ScoreDialog(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_exit_score;
    }

    @Override
    public void onCreate() {
        // Any failure while binding is swallowed. The buttons may then have no listener, and
        // imageView stays null.
        try {
            findViewById(R.id.tvDrop).setOnClickListener(this);
            findViewById(R.id.tvSubmit).setOnClickListener(this);
            imageView = findViewById(R.id.iv_image);
        } catch (Exception e) {
        }

    }

    @Override
    public BasePopupView show() {
        // imageView is only set in onCreate, so this check covers a show() call before the views
        // are bound.
        if (imageView != null) {
            imageView.setVisibility(View.VISIBLE);
        }
        return super.show();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tvSubmit) {
            openStore(context);
        }
        // Runs for every click, after the store launch when the user submits.
        dismiss();
    }

    public static void openStore(Context context){
        try {
            Intent storeIntent = new Intent(Intent.ACTION_VIEW);
            storeIntent.setData(Uri.parse("market://details?id=com.game.recycle.bin.restore.data"));
            storeIntent.setPackage("com.android.vending");
            // Pinning the intent to the store app's package means it resolves only when that app
            // is installed. Otherwise the web link is tried, and the catch covers a handler that
            // goes away between resolve and start.
            if (storeIntent.resolveActivity(context.getPackageManager()) != null) {
                context.startActivity(storeIntent);
            }else {
                Intent webIntent = new Intent(Intent.ACTION_VIEW);
                webIntent.setData(Uri.parse(ShareContentProvider.getStoreLink()));
                if (webIntent.resolveActivity(context.getPackageManager()) != null) {
                    context.startActivity(webIntent);
                }
            }
        } catch (ActivityNotFoundException ignored) {
        }
    }

}

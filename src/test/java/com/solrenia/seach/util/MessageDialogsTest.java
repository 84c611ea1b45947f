package com.solrenia.seach.util;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.solrenia.seach.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import callback.DialogCallback;

@RunWith(RobolectricTestRunner.class)
public class MessageDialogsTest {
    @Test
    public void confirmDialogShowsAndReportsYes() {
        Activity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        Dialog[] confirmed = {null};
        MessageDialogs.showConfirmRes(activity, R.string.app_name, new DialogCallback() {
            public void onConfirm(Dialog d) { confirmed[0] = d; }
            public void onCancel(Dialog d) {}
        });
        Dialog shown = ShadowDialog.getLatestDialog();
        assertTrue(shown.isShowing());
        shown.findViewById(R.id.btn_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(shown, confirmed[0]);
    }
}

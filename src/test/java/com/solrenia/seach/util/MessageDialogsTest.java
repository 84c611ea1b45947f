/*
 * Drives two UI helpers under Robolectric. showConfirmRes must show a dialog, and a click on its
 * confirm button must hand that same dialog to onConfirm. highlightText must put a colour span on
 * a matching keyword and leave the plain text when the keyword does not occur.
 */
package com.solrenia.seach.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.solrenia.seach.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import callback.DialogCallback;

@RunWith(RobolectricTestRunner.class)
public class MessageDialogsTest {
    @Test
    public void confirmDialogShowsAndReportsYes() {
        // setup() takes the activity through create, start and resume, so a dialog can be shown on
        // it.
        Activity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        Dialog[] confirmed = {null};
        MessageDialogs.showConfirmRes(activity, R.string.app_name, new DialogCallback() {
            public void onConfirm(Dialog d) { confirmed[0] = d; }
            public void onCancel(Dialog d) {}
        });
        Dialog shown = ShadowDialog.getLatestDialog();
        assertTrue(shown.isShowing());
        shown.findViewById(R.id.btn_confirm).performClick();
        // Runs anything the click posted to the main looper before the callback is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(shown, confirmed[0]);
    }

    @Test
    public void highlightMarksTheKeywordAndShowsTextWithoutIt() {
        TextView view = new TextView(RuntimeEnvironment.getApplication());
        AppUtils.highlightText("Recovered photos", view, "photos");
        // 16 is the length of "Recovered photos", so any span over the text is counted.
        assertEquals(1, ((Spanned) view.getText()).getSpans(0, 16, ForegroundColorSpan.class).length);
        AppUtils.highlightText("Recovered photos", view, "videos");
        assertEquals("Recovered photos", view.getText().toString());
    }
}

/*
 * Builds a dropdown of text rows from a list of string resource ids and places it just under an
 * anchor view. The caller sets popupConfig before show(), which copies it into the library's
 * popupInfo. onCreate then reads the anchor and offset from there to set the list's top margin. A
 * row tap dismisses the popup before the listener hears of it.
 */
package com.solrenia.seach.dialog.action;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.BasePopupView;
import com.solrenia.seach.R;

import java.util.ArrayList;

import popupcore.PopupConfig;

/**
 * Menu popup under its anchor view (popupConfig.atView): one row per action string; a tap closes
 * the menu and reports the row's position and string id.
 */
public class MorePopupDialog extends BasePopupView {

    public interface OnSelectedListener {
        void onSelected(int position, int actionResId);
    }

    /**
     * Must be set before show(), which assigns it to popupInfo as it stands.
     */
    public PopupConfig popupConfig;
    private final ArrayList<Integer> actions;
    private OnSelectedListener selectedListener;

    public MorePopupDialog(@NonNull Context context, ArrayList<Integer> actions) {
        super(context);
        this.actions = actions;
    }

    public void setSelectedListener(OnSelectedListener listener) {
        selectedListener = listener;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_more_popup;
    }

    @Override
    protected int getContentGravity() {
        return Gravity.TOP | Gravity.END;
    }

    @Override
    public void onCreate() {
        LinearLayout list = findViewById(R.id.more_popup_list);
        for (int i = 0; i < actions.size(); i++) {
            // The index is copied into a final local so that each row's click lambda keeps its own
            // position.
            final int position = i;
            // Inflated with no parent, so the row's root layout params from item_more_popup are
            // dropped and addView supplies LinearLayout defaults.
            TextView row = (TextView) inflate(getContext(), R.layout.item_more_popup, null);
            row.setText(actions.get(i));
            row.setOnClickListener(v -> {
                // Dismissed before the callback, so the listener runs with the menu already
                // closing. The callback is skipped when no listener was set.
                dismiss();
                if (selectedListener != null) selectedListener.onSelected(position, actions.get(position));
            });
            list.addView(row);
        }
        View anchor = popupInfo.atView;
        // Without an anchor no margin is set, and the list keeps its layout position under the
        // top-end gravity.
        if (anchor != null) {
            int[] location = new int[2];
            // The anchor's screen top plus its height gives its bottom edge. For example, a top of
            // 200, a height of 48 and offsetY 8 give a top margin of 256. The cast needs the
            // list's parent to be a FrameLayout.
            anchor.getLocationOnScreen(location);
            ((FrameLayout.LayoutParams) list.getLayoutParams()).topMargin = location[1] + anchor.getHeight() + popupInfo.offsetY;
        }
    }

    @Override
    public BasePopupView show() {
        popupInfo = popupConfig;
        return super.show();
    }
}

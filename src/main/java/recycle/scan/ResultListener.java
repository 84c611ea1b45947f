package recycle.scan;

import androidx.annotation.NonNull;

import app.purchase.BillingCallback;

import com.android.billingclient.api.Purchase;
import com.solrenia.seach.MainActivity;

import java.util.List;

/** Hands the owned one-time purchases to the home screen, which acknowledges and unlocks them. */
public class ResultListener implements BillingCallback {
    public final MainActivity activity;

    public ResultListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onPurchasesUpdated(@NonNull List<Purchase> purchases) {
        MainActivity.onPurchasesUpdated(activity, purchases);
    }
}

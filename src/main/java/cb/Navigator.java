package cb;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.blankj.utilcode.util.Utils;

/** Opens web and store pages from anywhere (no Context needed: it uses the application). */
public class Navigator {
    public static final String DEVELOPER_PAGE = "https://play.google.com/store/apps/developer?id=";

    public static void open(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            Utils.getApp().startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    /** The store page of the given package: the store app when there is one, else the web page. */
    public static void openStorePage(String packageName) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            Utils.getApp().startActivity(intent);
        } catch (ActivityNotFoundException e) {
            open("https://play.google.com/store/apps/details?id=" + packageName);
        }
    }

    /** This app's own store page. */
    public static void openStore() {
        openStorePage(Utils.getApp().getPackageName());
    }

    /** The developer's page listing more apps. */
    public static void openMore() {
        open(DEVELOPER_PAGE + Uri.encode(Utils.getApp().getString(com.solrenia.seach.R.string.app_name)));
    }
}

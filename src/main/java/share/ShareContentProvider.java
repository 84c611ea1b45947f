package share;

import com.blankj.utilcode.util.Utils;
import com.solrenia.seach.R;

/** What the app shares and links to: its store page (the server may supply another) and share text. */
public class ShareContentProvider {
    private static String googlePlayUrl;
    private static boolean ongoing;

    public static void setGooglePlayUrl(String url) {
        googlePlayUrl = url;
    }

    public static String getStoreLink() {
        return googlePlayUrl != null ? googlePlayUrl : "market://details?id=" + Utils.getApp().getPackageName();
    }

    public static String getContent() {
        return Utils.getApp().getString(R.string.share_content, getStoreLink());
    }

    /** Whether push notifications stay until the user closes them; off. */
    public static boolean isOngoingEnabled() {
        return ongoing;
    }
}

/*
 * Holds references to the home screen's views: the status bar spacer, the native ad slot, two
 * ItemView entries and the plain View tiles and icons. Each is looked up once by id under the
 * root.
 */
package com.solrenia.seach.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;
import com.solrenia.seach.R;
import com.solrenia.seach.view.ItemView;
import com.whale.ad.view.AppNativeAdView;

/** Hand-written binding of layout/activity_main.xml. */
public class ActivityMainBinding extends HandWrittenBinding {
    public final View statusBarView;
    public final AppNativeAdView nativeAdContainer;
    /**
     * These two entries need the app's ItemView class under their ids, or the assignment throws
     * ClassCastException. Every other field here is a plain View and accepts any view class.
     */
    public final ItemView mainWhatsapp;
    public final ItemView mainSdCard;
    public final View mainPhotos;
    public final View mainVideos;
    /**
     * The field and its id both keep the spelling recyle, so renaming one without the other breaks
     * the lookup.
     */
    public final View mainRecyleBin;
    public final View mainRefund;
    public final View mainSimilar;
    public final View mainRating;
    public final View mainGame;
    public final View itemRecoverDocument;
    public final View itemRecentFiles;
    public final View itemRpd;
    public final View ivPersonal;
    public final View ivSub;

    /**
     * There is one lookup per field, and it runs only once. A view swapped into the layout later
     * isn't reflected in these fields.
     */
    public ActivityMainBinding(DataBindingComponent component, View root) {
        super(component, root);
        statusBarView = root.findViewById(R.id.status_bar_view);
        nativeAdContainer = root.findViewById(R.id.native_ad_container);
        mainWhatsapp = root.findViewById(R.id.main_whatsapp);
        mainSdCard = root.findViewById(R.id.main_sd_card);
        mainPhotos = root.findViewById(R.id.main_photos);
        mainVideos = root.findViewById(R.id.main_videos);
        mainRecyleBin = root.findViewById(R.id.main_recyle_bin);
        mainRefund = root.findViewById(R.id.main_refund);
        mainSimilar = root.findViewById(R.id.main_similar);
        mainRating = root.findViewById(R.id.main_rating);
        mainGame = root.findViewById(R.id.main_game);
        itemRecoverDocument = root.findViewById(R.id.item_recover_document);
        itemRecentFiles = root.findViewById(R.id.item_recent_files);
        itemRpd = root.findViewById(R.id.item_rpd);
        ivPersonal = root.findViewById(R.id.iv_personal);
        ivSub = root.findViewById(R.id.iv_sub);
    }
}

/*
 * This test checks that SmsActivity reads messages from a provider registered under the "sms"
 * authority, groups them into one section per address, and filters sections by body text. SmsStore
 * returns three fixed rows: two from +100 and one from +200, newest first. The activity loads off
 * the main looper, so the test polls until the sections appear before asserting on SmsRepository.
 */
package app.sms.search;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;

import com.solrenia.seach.activity.SmsActivity;
import com.solrenia.seach.model.SMSection;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SmsRepositoryTest {
    /** The device's SMS store, newest first. */
    public static class SmsStore extends ContentProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // Dates are millisecond strings. Type follows the SMS store's convention: 1 for
            // received, 2 for sent.
            MatrixCursor c = new MatrixCursor(new String[]{"_id", "address", "person", "body", "date", "type"});
            c.addRow(new Object[]{3, "+100", null, "see you at noon", "3000", 1});
            c.addRow(new Object[]{2, "+200", null, "bye for now", "2000", 2});
            c.addRow(new Object[]{1, "+100", null, "hello", "1000", 1});
            return c;
        }

        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Test
    public void messagesAreGroupedPerSenderAndSearchable() throws Exception {
        // SmsStore is registered before the activity starts, so the activity's first query already
        // gets these rows.
        Robolectric.setupContentProvider(SmsStore.class, "sms");
        SmsActivity activity = Robolectric.buildActivity(SmsActivity.class).setup().get();
        // This polls up to 200 times at 20 ms each, about 4 s in all, idling the looper each time
        // until two sections exist.
        for (int i = 0; i < 200 && activity.model.sections.size() < 2; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // One more drain delivers any result posted after the last check.
        shadowOf(Looper.getMainLooper()).idle();
        SmsRepository model = activity.model;
        assertEquals(2, model.sections.size());
        // The first section holds two messages, so it is sender +100, which owns rows 3 and 1.
        assertEquals(2, model.getMessages(model.sections.get(0)).size());
        // Only the +200 row's body contains "bye", so a single section remains.
        List<SMSection> found = model.filterSections(activity.adapter, "bye");
        assertEquals(1, found.size());
        assertEquals("+200", found.get(0).address);
    }
}

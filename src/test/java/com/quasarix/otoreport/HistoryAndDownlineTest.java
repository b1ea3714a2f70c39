/*
 * Signs in to MainActivity as the demo member against a ServerStandIn, then opens list screens by
 * posting menu codes to AuthViewModel, as the side menu does. open() builds whichever
 * PagedListActivity subclass the code started and waits for its paged_list to have rows. A full
 * first page holds 20 rows plus a show-more row at index 20. showMore() clicks that row and waits
 * for the count to grow. The history test first buys through AppUtils and expects that purchase to
 * be listed first.
 */
package com.quasarix.otoreport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProvider;
import androidx.preference.PreferenceManager;

import com.quasarix.otoreport.library.AppUtils;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;

import app.home.AuthViewModel;
import standin.ServerStandIn;

@RunWith(RobolectricTestRunner.class)
public class HistoryAndDownlineTest {
    private ServerStandIn server;
    private MainActivity main;

    @Before
    public void signIn() throws Exception {
        server = AppLauncher.startStandIn();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppLauncher.signIn(main, AppLauncher.DEMO_MEMBER, AppLauncher.DEMO_PIN);
        // Waits only for a home fragment to appear; sign-in has then stored the regID read in the
        // history test.
        AppLauncher.waitFor(() -> main.getSupportFragmentManager().findFragmentById(R.id.home_container) != null);
    }

    @After
    public void stop() {
        server.stop();
    }

    /** Opens a menu code the way the side menu does, and starts the screen it asks for. */
    private ListView open(String code) throws Exception {
        new ViewModelProvider(main).get(AuthViewModel.class).setMessage(code);
        shadowOf(Looper.getMainLooper()).idle();
        // The class is loaded by name from the Intent and must extend PagedListActivity, or
        // asSubclass throws ClassCastException.
        Intent intent = shadowOf(main).getNextStartedActivity();
        PagedListActivity screen = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                .asSubclass(PagedListActivity.class), intent).setup().get();
        ListView list = screen.findViewById(R.id.paged_list);
        // Rows come from a server reply after setup, so the adapter starts empty and the test
        // polls until it has rows.
        AppLauncher.waitFor(() -> list.getAdapter().getCount() > 0);
        return list;
    }

    /** The text that the list's adapter draws in the given view of a row. */
    private static String row(ListView list, int position, int viewId) {
        // A fresh view each call (convertView null), so the text read belongs only to this
        // position.
        View row = list.getAdapter().getView(position, null, list);
        return ((TextView) row.findViewById(viewId)).getText().toString();
    }

    private static void showMore(ListView list, int rowsBefore) throws Exception {
        // The last row is the show-more row; clicking it asks for the next page.
        int last = list.getAdapter().getCount() - 1;
        shadowOf(list).performItemClick(last);
        // Waits until there are more rows than before the click; if the count never grows, the
        // wait times out and fails the test.
        AppLauncher.waitFor(() -> list.getAdapter().getCount() > rowsBefore);
    }

    @Test
    public void historyListsTheBooksRowsWithAnEarlierPurchaseFirstAndPagesOn() throws Exception {
        // The regID that sign-in stored is passed as the session for a direct transaction request.
        String regId = PreferenceManager.getDefaultSharedPreferences(main).getString("regID", "");
        JSONObject bought = new AppUtils().requestTransaction(AppLauncher.DEMO_MEMBER, regId, "", "M10",
                "0123456789", "", "0", "", "", "", "", "");
        // The reply's "0001" field must be "00" before the history is read.
        assertEquals("00", bought.getString("0001"));

        ListView list = open("154853");
        assertEquals("HISTORY TAMBAH MODAL", ((Toolbar) ((Activity) list.getContext()).findViewById(R.id.toolbar))
                .getTitle().toString());
        // 20 book rows plus the show-more row.
        assertEquals(21, list.getAdapter().getCount());
        // The purchase made above comes first, and its description contains the destination
        // number.
        assertTrue(row(list, 0, R.id.keterangan).contains("0123456789"));
        assertEquals(main.getString(R.string.list_show_more), row(list, 20, R.id.jumlah));
        showMore(list, 21);
        // Paging on gives 23 rows, with the bank top-up entry at index 22.
        assertEquals(23, list.getAdapter().getCount());
        assertEquals("Tambah modal via bank", row(list, 22, R.id.keterangan));

        ListView transfers = open("154847");
        // The transfer list has only 2 rows, fewer than a page.
        assertEquals(2, transfers.getAdapter().getCount());
        assertEquals("Transfer modal ke DL002", row(transfers, 0, R.id.keterangan));
    }

    @Test
    public void downlinesListAndPageOn() throws Exception {
        ListView list = open("154842");
        assertEquals(21, list.getAdapter().getCount());
        assertEquals("DL001", row(list, 0, R.id.textview_kode));
        // The downline list shows the show-more text in textview_kode2, where the history list
        // uses jumlah.
        assertEquals(main.getString(R.string.list_show_more), row(list, 20, R.id.textview_kode2));
        showMore(list, 21);
        // One more page adds a single row: the count goes from 21 to 22, and DL022 sits at index
        // 21.
        assertEquals(22, list.getAdapter().getCount());
        assertEquals("DL022", row(list, 21, R.id.textview_kode));
    }
}

/*
 * Tests JadwalTrxActivity against a ServerStandIn. @Before logs in as DEMO01 directly through
 * AppUtils, stores the user in a SessionViewModel held in a private ViewModelStore, saves the
 * returned regID as the token and resets JadwalTrxActivity.lastResponse. Screens are opened
 * through open(), which records the controller and waits until the loading dialog is hidden;
 * answered() repeats that wait after each later request. Row helpers read scheduleItems and drive
 * taps, popups and dialogs by view id. serverSchedules() asks the server directly, so the checks
 * cover its state and not only the list. After each test every recorded activity is destroyed,
 * then the user is cleared, the store emptied and the server stopped.
 */
package com.quasarix.otoreport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quasarix.otoreport.library.AppUtils;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.home.SessionViewModel;
import standin.ServerStandIn;

/** JadwalTrxActivity against the server stand-in, signed in as its demo member. */
@RunWith(RobolectricTestRunner.class)
public class JadwalTrxActivityTest {

    private ServerStandIn server;
    private Application app;
    /**
     * The regID from the login reply; it is stored in preferences and sent by serverSchedules().
     */
    private String token;
    private final List<ActivityController<?>> started = new ArrayList<>();
    /**
     * A store independent of any activity, so the session model lives across the screens of a
     * test; store.clear() calls the model's onCleared().
     */
    private final ViewModelStore store = new ViewModelStore();

    @Before
    public void signIn() throws Exception {
        server = AppLauncher.startStandIn();
        app = RuntimeEnvironment.getApplication();
        // A login request made straight to the server, without going through MainActivity's
        // sign-in screen.
        JSONObject user = new AppUtils().requestData("DEMO01", "1234", "login", "0", "", "", "", "0", "0", "", "");
        session().saveUser(user);
        // Stored as "regID" so the screens send the same session as the test's own requests.
        token = user.getString("regID");
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("regID", token).commit();
        // A static field keeps its value across tests in the same process, so it is reset here;
        // the incomplete-dialog test relies on it staying null.
        JadwalTrxActivity.lastResponse = null;
    }

    /** The view model the screens read, here for storing the user; closed after each test. */
    private SessionViewModel session() {
        // The same store and factory return the same SessionViewModel instance on every call.
        return new ViewModelProvider(store, ViewModelProvider.AndroidViewModelFactory.getInstance(app))
                .get(SessionViewModel.class);
    }

    @After
    public void stopServer() {
        // Each recorded controller is paused, stopped and destroyed in the order it was built.
        for (ActivityController<?> controller : started) controller.pause().stop().destroy();
        // The user row is removed before the store is cleared, while the model is still open.
        session().clearUser();
        store.clear();
        server.stop();
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Up to 500 rounds of idle then a 10 ms sleep, about five seconds. A final idle runs
        // before the check, so a reply that lands during the last sleep still counts.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out", done.getAsBoolean());
    }

    /** Waits until the request started last has been answered and its loading view is gone. */
    private static void answered(JadwalTrxActivity activity) throws InterruptedException {
        // loadingDialog is null until the first request, so the wait needs it to exist and also be
        // hidden.
        waitFor(() -> activity.loadingDialog != null && !activity.loadingDialog.isShowing());
    }

    private JadwalTrxActivity open(Intent intent) throws InterruptedException {
        ActivityController<JadwalTrxActivity> controller = Robolectric.buildActivity(JadwalTrxActivity.class, intent).setup();
        started.add(controller);
        JadwalTrxActivity activity = controller.get();
        answered(activity);
        return activity;
    }

    /** Opens the screen with the Intent of MainActivity's entry. */
    private JadwalTrxActivity open() throws InterruptedException {
        return open(new Intent(app, JadwalTrxActivity.class).putExtra("back", "main"));
    }

    /** The schedules the stand-in holds for the demo member whose destination contains text. */
    private JSONArray serverSchedules(String text) {
        JSONObject reply = new AppUtils().requestData("DEMO01", token, "jdwl", "0", "tujuan=" + text, "", "",
                "0", "0", "", "");
        return reply.optJSONArray("0101");
    }

    @SuppressWarnings("unchecked")
    private static HashMap<String, String> row(JadwalTrxActivity activity, int position) {
        // The cast holds because every scheduleItems entry the tests read is a map of string
        // fields.
        return (HashMap<String, String>) activity.scheduleItems.get(position);
    }

    private static View rowView(JadwalTrxActivity activity, int position) {
        ListView list = activity.listView;
        // Builds a fresh row view and clicks it through the list, so the item click listener runs
        // as a tap would; the returned view is the one built here.
        View view = list.getAdapter().getView(position, null, list);
        list.performItemClick(view, position, position);
        return view;
    }

    /** Taps the row, then the popup item with the given id. */
    private static void rowAction(JadwalTrxActivity activity, int position, int itemId) {
        rowView(activity, position);
        // The newest popup is the one the row tap just opened.
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        // Calls the popup's listener directly with the item looked up by id, without showing the
        // menu.
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(itemId));
    }

    private static Dialog shownDialogWith(int viewId) {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        // Searches newest first, so the most recent shown dialog that holds the view wins; returns
        // null when none does.
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            if (dialogs.get(i).isShowing() && dialogs.get(i).findViewById(viewId) != null) return dialogs.get(i);
        }
        return null;
    }

    /** Measures and lays out the dialog as its window would, so lists and spinners have rows. */
    private static void layOut(Dialog dialog) {
        View decor = dialog.getWindow().getDecorView();
        // Width is exactly 1080 and height at most 1920; the decor is then laid out at its
        // measured height, because RecyclerView creates its view holders only during layout.
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        decor.layout(0, 0, 1080, decor.getMeasuredHeight());
    }

    private static void press(int which) {
        // The cast fails if the newest dialog is not an AlertDialog, such as a picker.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Idling runs whatever the click handler posted.
        dialog.getButton(which).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Save, "Ya" in the confirmation, then OK in the server's success dialog (which reloads). */
    private void save(JadwalTrxActivity activity, Dialog order) throws InterruptedException {
        // Save opens a confirmation; its positive button sends the request, and after the reply
        // the success dialog's OK reloads the list, which is answered again.
        order.findViewById(R.id.jd_btn_save).performClick();
        press(DialogInterface.BUTTON_POSITIVE);
        answered(activity);
        press(DialogInterface.BUTTON_POSITIVE);
        answered(activity);
    }

    /** The list row of the destination, paging on with "show more" until it is shown. */
    private static HashMap<String, String> shownRow(JadwalTrxActivity activity, String tujuan) throws Exception {
        // Each pass asserts that the last row is the show-more row, so a destination that is never
        // listed fails once the pages run out instead of looping forever.
        while (true) {
            int last = activity.scheduleItems.size() - 1;
            for (int i = 0; i <= last; i++) {
                if (tujuan.equals(row(activity, i).get("tujuan"))) return row(activity, i);
            }
            assertEquals("showmore", row(activity, last).get("iddata"));
            // Tapping the show-more row requests the next page.
            rowView(activity, last);
            answered(activity);
        }
    }

    @Test
    public void mainActivitysEntryListsTheServersSchedulesAndShowMorePagesOn() throws Exception {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class);
        // Recorded so that @After destroys MainActivity too.
        started.add(main);
        Toolbar mainBar = main.setup().get().findViewById(R.id.toolbar);
        // The first toolbar item is the schedule entry, identified by its title.
        MenuItem entry = mainBar.getMenu().getItem(0);
        assertEquals(app.getString(R.string.main_jadwal), entry.getTitle().toString());
        mainBar.getMenu().performIdentifierAction(entry.getItemId(), 0);
        JadwalTrxActivity activity = open(shadowOf(main.get()).getNextStartedActivity());
        // 20 schedules plus the show-more row at index 20.
        assertEquals(21, activity.listView.getAdapter().getCount());
        assertEquals("0112340000", row(activity, 0).get("tujuan"));
        // Tapping index 20 loads the next page, after which the list holds 23 rows.
        View more = rowView(activity, 20);
        assertEquals(activity.getString(R.string.jd_show_more), ((TextView) more.findViewById(R.id.tvType)).getText());
        answered(activity);
        assertEquals(23, activity.listView.getAdapter().getCount());
        assertEquals("0112340022", row(activity, 22).get("tujuan"));
        assertEquals("Jadwal transaksi", ((TextView) activity.findViewById(R.id.jd_message)).getText().toString());
    }

    @Test
    public void oneTimeAndRecurringSchedulesSavedThroughTheDialogAppearInTheList() throws Exception {
        // Opening with the product id and destination extras shows the order dialog straight away.
        Intent intent = new Intent(app, JadwalTrxActivity.class).putExtra("id", "D5").putExtra("tujuan", "0198765432");
        JadwalTrxActivity activity = open(intent);
        Dialog order = shownDialogWith(R.id.jd_radio_once);
        assertNotNull(order);
        order.findViewById(R.id.jd_start_date).performClick();
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The month is zero-based: (2030, 0, 5) at 13:07 must be stored as "2030-01-05 13:07:00".
        date.updateDate(2030, 0, 5);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        order.findViewById(R.id.jd_time_once).performClick();
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        time.updateTime(13, 7);
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        save(activity, order);
        HashMap<String, String> once = shownRow(activity, "0198765432");
        // One-time schedules carry jenis "1"; the recurring one below carries "2".
        assertEquals("1", once.get("jenis"));
        assertEquals("2030-01-05 13:07:00", once.get("tanggal"));

        // recurring, monthly on day 15
        activity = open(new Intent(app, JadwalTrxActivity.class).putExtra("id", "M10").putExtra("tujuan", "0191112222"));
        order = shownDialogWith(R.id.jd_radio_repeat);
        order.findViewById(R.id.jd_radio_repeat).performClick();
        // Laid out first, so the chip RecyclerView has view holders to click.
        layOut(order);
        RecyclerView chips = order.findViewById(R.id.jd_repeat_chips);
        // Chip position 2 shows the monthly block and is saved with frekuensi "3".
        chips.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertEquals(View.VISIBLE, order.findViewById(R.id.jd_block_monthly).getVisibility());
        // Laid out again, because the monthly block has just become visible and its spinner needs
        // rows.
        layOut(order);
        Spinner day = order.findViewById(R.id.jd_day_of_month);
        // The spinner is zero-based: position 14 is day 15, saved as tgl "15".
        day.setSelection(14);
        // Idling lets the spinner's selection reach its listener.
        shadowOf(Looper.getMainLooper()).idle();
        order.findViewById(R.id.jd_time_monthly).performClick();
        time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        time.updateTime(6, 30);
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        save(activity, order);
        HashMap<String, String> monthly = shownRow(activity, "0191112222");
        assertEquals("2", monthly.get("jenis"));
        assertEquals("3", monthly.get("frekuensi"));
        assertEquals("15", monthly.get("tgl"));
        // The dialog input fixes only the time here, so only the suffix 06:30:00 is asserted.
        assertTrue(monthly.get("tanggal"), monthly.get("tanggal").endsWith("06:30:00"));
    }

    @Test
    public void deactivateThenDeleteChangeTheServersState() throws Exception {
        JadwalTrxActivity activity = open();
        // Row 1's id is kept to confirm later that the row was deleted.
        String id = row(activity, 1).get("iddata");
        // The server reports status "1" before deactivation and "8" after it.
        assertEquals("1", serverSchedules("0112340001").getJSONObject(0).getString("status"));
        rowAction(activity, 1, R.id.jd_menu_deactivate);
        // The deactivation is answered first; then the dialog it leaves is confirmed and answered
        // again.
        answered(activity);
        press(DialogInterface.BUTTON_POSITIVE);
        answered(activity);
        assertEquals("8", serverSchedules("0112340001").getJSONObject(0).getString("status"));
        assertEquals("8", row(activity, 1).get("status"));

        // Delete is confirmed first; then the success dialog's OK reloads the list.
        rowAction(activity, 1, R.id.jd_menu_delete);
        press(DialogInterface.BUTTON_POSITIVE);
        answered(activity);
        press(DialogInterface.BUTTON_POSITIVE);
        answered(activity);
        assertEquals(0, serverSchedules("0112340001").length());
        // After the reload, index 1 holds a different schedule.
        assertFalse(id.equals(row(activity, 1).get("iddata")));
    }

    @Test
    public void editingANoonScheduleShowsAndResavesItsTime() throws Exception {
        JadwalTrxActivity activity = open();
        // Row 4 is a noon schedule, 12:20.
        assertEquals("2026-12-21 12:20:00", row(activity, 4).get("tanggal"));
        rowAction(activity, 4, R.id.jd_menu_edit);
        Dialog order = shownDialogWith(R.id.jd_btn_save);
        // The dialog shows 12:20, and saving without changes must store 12:20:00 unchanged.
        assertEquals("12:20", ((TextView) order.findViewById(R.id.jd_time_once)).getText().toString());
        save(activity, order);
        assertEquals("2026-12-21 12:20:00", serverSchedules("0112340004").getJSONObject(0).getString("tanggal"));
    }

    @Test
    public void aDialogWithoutTimeShowsTheIncompleteToastAndSendsNothing() throws Exception {
        JadwalTrxActivity activity = open();
        // a stored start the app cannot read leaves the dialog without date and time
        JSONObject row = new JSONObject().put("id", "99").put("kode_reseller", "DEMO01").put("infotujuan", "D5 0110000000")
                .put("jenistxt", "Sekali").put("infowaktu", "-").put("jenis", "1").put("frekuensi", "")
                .put("tanggal", "-").put("tgl", "1").put("hari", "1").put("status", "1").put("kodeproduk", "D5")
                .put("tujuan", "0110000000").put("qty", "").put("enduser", "").put("namaproduk", "D5")
                .put("namaprovider", "Digi").put("descnotujuan", "").put("textnoenduser", "").put("textqty", "");
        // Feeds a reply directly with one row whose "tanggal" and "infowaktu" are "-", bypassing
        // the server.
        activity.onSchedulesLoaded(new JSONObject().put("0101", new JSONArray().put(row)).put("1001", 1)
                .put("0110", 1).put("0111", ""), "", "", "");
        rowAction(activity, 0, R.id.jd_menu_edit);
        Dialog order = shownDialogWith(R.id.jd_btn_save);
        assertEquals("", ((TextView) order.findViewById(R.id.jd_time_once)).getText().toString());
        order.findViewById(R.id.jd_btn_save).performClick();
        press(DialogInterface.BUTTON_POSITIVE);
        // Confirming save without a time shows the jd_incomplete toast.
        assertEquals(activity.getString(R.string.jd_incomplete), ShadowToast.getTextOfLatestToast());
        // Waits 200 ms and idles so a request would have time to land; lastResponse staying null
        // shows nothing was sent, and the dialog stays open.
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(JadwalTrxActivity.lastResponse);
        assertTrue(order.isShowing());
    }

    @Test
    public void searchSendsTujuanAndShowsOnlyMatchesThenClearReloadsAll() throws Exception {
        JadwalTrxActivity activity = open();
        Toolbar toolbar = activity.findViewById(R.id.jd_toolbar);
        toolbar.getMenu().findItem(R.id.jd_action_search).expandActionView();
        SearchView search = (SearchView) toolbar.getMenu().findItem(R.id.jd_action_search).getActionView();
        // Passing true submits the query, which starts the search request.
        search.setQuery("011234001", true);
        answered(activity);
        // categoryCode holds "tujuan=" followed by the query; 10 rows come back, each starting
        // with it.
        assertEquals("tujuan=011234001", activity.categoryCode);
        assertEquals(10, activity.scheduleItems.size());
        for (int i = 0; i < activity.scheduleItems.size(); i++) {
            assertTrue(row(activity, i).get("tujuan").startsWith("011234001"));
        }
        // The close button clears the search, so categoryCode is "" and the full first page of 21
        // rows returns.
        search.findViewById(R.id.search_close_btn).performClick();
        answered(activity);
        assertEquals("", activity.categoryCode);
        assertEquals(21, activity.scheduleItems.size());

        // after paging on, a search without matches empties the shown list
        rowView(activity, 20);
        answered(activity);
        toolbar.getMenu().findItem(R.id.jd_action_search).expandActionView();
        search.setQuery("0999", true);
        answered(activity);
        // No match yields zero rows, even though a second page had been loaded before.
        assertEquals(0, activity.listView.getAdapter().getCount());
    }

    @Test
    public void aTileOpensItsProductScreenInScheduleModeAndThePickedProductIsScheduled() throws Exception {
        JadwalTrxActivity activity = open();
        activity.findViewById(R.id.menu155543).performClick();
        Intent productIntent = shadowOf(activity).getNextStartedActivity();
        // The product screen is told it runs in schedule mode with "modejadwal" "1".
        assertEquals("1", productIntent.getStringExtra("modejadwal"));
        ActivityController<PilihProdukActivity> productScreen = Robolectric.buildActivity(PilihProdukActivity.class, productIntent);
        started.add(productScreen);
        PilihProdukActivity products = productScreen.setup().get();
        ListView list = products.findViewById(R.id.list_produk);
        // The product list has two entries once the server reply arrives.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        ((EditText) products.findViewById(R.id.input_tujuan)).setText("0133333333");
        // Picking the second product with the destination typed opens JadwalTrxActivity again with
        // that product.
        list.performItemClick(null, 1, 1);

        JadwalTrxActivity back = open(shadowOf(products).getNextStartedActivity());
        Dialog order = shownDialogWith(R.id.jd_product_code);
        // The order dialog shows the picked product CB10 and its provider name.
        assertEquals("CB10", ((TextView) order.findViewById(R.id.jd_product_code)).getText().toString());
        assertEquals("CELCOM POSTPAID 10", ((TextView) order.findViewById(R.id.jd_provider_name)).getText().toString());
        save(back, order);
        assertEquals("CB10", shownRow(back, "0133333333").get("kodeproduk"));
    }

    @Test
    public void copyAndLongPressCopyPutTheRowsDestinationOnTheClipboard() throws Exception {
        JadwalTrxActivity activity = open();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        rowAction(activity, 2, R.id.jd_menu_copy);
        // Copy from the popup puts the row's "pesancp" on the clipboard; a long press puts its
        // "keterangan".
        assertEquals(row(activity, 2).get("pesancp"), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        View view = rowView(activity, 3);
        activity.listView.getOnItemLongClickListener().onItemLongClick(activity.listView, view, 3, 3);
        assertEquals(row(activity, 3).get("keterangan"), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // The long press also shows a toast ending with jd_copied_long.
        assertTrue(ShadowToast.getTextOfLatestToast().endsWith(activity.getString(R.string.jd_copied_long)));
    }

    @Test
    public void theSessionsHiddenMenusHideTheirTiles() throws Exception {
        // hiddenmenu lists tile codes separated by "|"; those two tiles are GONE, and 155544 stays
        // VISIBLE.
        session().update("user", "hiddenmenu='155543|160014'", "1");
        JadwalTrxActivity activity = open();
        assertEquals(View.GONE, activity.findViewById(R.id.menu155543).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.menu160014).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.menu155544).getVisibility());
    }

    @Test
    public void anAlertBroadcastOfASuccessfulTransactionOffersItsReceipt() throws Exception {
        JadwalTrxActivity activity = open();
        // The broadcast action is the package name plus ".updsts", with act "alert" and the
        // transaction id 4711.
        activity.sendBroadcast(new Intent(app.getPackageName() + ".updsts").putExtra("act", "alert")
                .putExtra("judul", "Status").putExtra("pesan", "Transaksi berhasil").putExtra("idtrx", "4711"));
        shadowOf(Looper.getMainLooper()).idle();
        // The negative button opens StrukTransaksi with the idtrx passed as "kodedata".
        press(DialogInterface.BUTTON_NEGATIVE);
        Intent receipt = shadowOf(activity).getNextStartedActivity();
        assertEquals(StrukTransaksi.class.getName(), receipt.getComponent().getClassName());
        assertEquals("4711", receipt.getStringExtra("kodedata"));
    }

    @Test
    public void aSessionTheServerRefusesEndsInTheLogoutDialog() throws Exception {
        // A regID the server refuses leaves the list empty; the dialog's positive button opens
        // MainActivity with "logout" true.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("regID", "stale").commit();
        JadwalTrxActivity activity = open();
        assertTrue(activity.scheduleItems.isEmpty());
        press(DialogInterface.BUTTON_POSITIVE);
        Intent main = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(main.getBooleanExtra("logout", false));
    }
}

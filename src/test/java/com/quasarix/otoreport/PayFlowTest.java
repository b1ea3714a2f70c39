/*
 * Robolectric tests of the purchase path, from a home tile through PilihProdukActivity to
 * PilihMetodeBayar, including how that screen reacts to the ServerStandIn's replies and to
 * broadcasts. Before each test, signIn starts the server, selects home 1, signs in the demo
 * member, waits for the home fragment and keeps the stored regID as token. startPay builds
 * PilihMetodeBayar directly from an intent whose product list is fetched from the server with that
 * token. confirm taps the pay button and then the positive button of the confirmation dialog. Each
 * test checks outcomes in one or more of three ways: the next started intent, the latest dialog,
 * and the balance read back with account.
 */
package com.quasarix.otoreport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.preference.PreferenceManager;

import com.quasarix.otoreport.library.AppUtils;
import com.quasarix.otoreport.library.GlobalVariables;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import app.home.AuthViewModel;
import app.home.SessionViewModel;
import standin.ServerStandIn;

/** From a product tile through the product list to PilihMetodeBayar and the server's answers. */
@RunWith(RobolectricTestRunner.class)
public class PayFlowTest {
    private ServerStandIn server;
    private MainActivity home;
    /**
     * The regID that sign-in stored; the AppUtils calls below pass it with each request.
     */
    private String token;

    @Before
    public void signIn() throws Exception {
        server = AppLauncher.startStandIn();
        // Home 1 is the layout that has the payment_menu tile.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putInt("home", 1).commit();
        home = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppLauncher.signIn(home, AppLauncher.DEMO_MEMBER, AppLauncher.DEMO_PIN);
        AppLauncher.waitFor(() -> home.getSupportFragmentManager().findFragmentById(R.id.home_container) != null);
        // Read only after the home fragment appears, by which time sign-in has stored the token.
        token = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).getString("regID", "");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private static JSONObject account(String token, String op) {
        // Calls the server as DEMO01; with op "akun" the reply carries the current balance under
        // "saldo".
        return new AppUtils().requestData("DEMO01", token, op, "0", "", "", "", "0", "0", "", "");
    }

    /** The pay screen as PilihProdukActivity opens it for a MAXIS product to 0123456789. */
    private PilihMetodeBayar startPay(String product, String qty) throws Exception {
        // The extras are what PilihProdukActivity sends; "output" holds the product list JSON
        // fetched with op "produk" and kind "M".
        Intent pick = new Intent(RuntimeEnvironment.getApplication(), PilihMetodeBayar.class)
                .putExtra("kodeproduk", product).putExtra("jenis", "M").putExtra("tujuan", "0123456789")
                .putExtra("qty", qty).putExtra("enduser", "")
                .putExtra("output", new AppUtils().requestData("DEMO01", token, "produk", "0", "M", "", "", "0", "0", "", "").toString());
        PilihMetodeBayar pay = Robolectric.buildActivity(PilihMetodeBayar.class, pick).setup().get();
        // The balance is filled asynchronously, so a non-empty saldo shows that the screen has
        // finished loading.
        AppLauncher.waitFor(() -> !text(pay, R.id.saldo_amount).isEmpty());
        return pay;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Taps a dialog's button; the dialog hands the tap on through the main looper. */
    private static void tap(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        // The button's click is handled through the main looper, so idling here runs it before the
        // caller checks results.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static boolean latestTitled(String title) {
        // Returns null until any AlertDialog has been shown.
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        // String.valueOf turns a null title into "null", so the comparison never throws.
        return dialog != null && title.equals(String.valueOf(shadowOf(dialog).getTitle()));
    }

    private static void confirm(PilihMetodeBayar pay) {
        pay.findViewById(R.id.btn_confirm_payment).performClick();
        // The latest dialog taken here is the confirmation that the click above opened.
        tap((AlertDialog) ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
    }

    @Test
    public void homeTileToPurchaseLowersTheBalance() throws Exception {
        Fragment tiles = home.getSupportFragmentManager().findFragmentById(R.id.home_container);
        tiles.requireView().findViewById(home.getResources().getIdentifier("payment_menu", "id", home.getPackageName())).performClick();
        PilihProdukActivity products = Robolectric.buildActivity(PilihProdukActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        assertEquals("CELCOM POSTPAID", products.getSupportActionBar().getTitle().toString());
        ListView list = products.findViewById(R.id.list_produk);
        // Waits until the asynchronously loaded list holds both products.
        AppLauncher.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        ((EditText) products.findViewById(R.id.input_tujuan)).setText("0123456789");
        // Position 1 is the second product, which the pay screen shows as CELCOM POSTPAID 10 with
        // a total of 10.150.
        list.performItemClick(null, 1, 1);
        PilihMetodeBayar pay = Robolectric.buildActivity(PilihMetodeBayar.class,
                shadowOf(products).getNextStartedActivity()).setup().get();
        AppLauncher.waitFor(() -> !text(pay, R.id.saldo_amount).isEmpty());
        assertEquals("CELCOM POSTPAID 10", text(pay, R.id.product_name));
        assertEquals("10.150", text(pay, R.id.total_text));
        assertEquals("1.000.000", text(pay, R.id.saldo_amount));

        confirm(pay);
        // The purchase reply is asynchronous; the receipt screen is started only once it arrives.
        AppLauncher.waitFor(() -> shadowOf(pay).peekNextStartedActivity() != null);
        Intent done = shadowOf(pay).getNextStartedActivity();
        assertEquals(TransaksiProsesActivity.class.getName(), done.getComponent().getClassName());
        TransaksiProsesActivity shown = Robolectric.buildActivity(TransaksiProsesActivity.class, done).setup().get();
        assertTrue(text(shown, R.id.detail_text).contains("tujuan: 0123456789"));

        // 1.000.000 minus 10.150 gives 989.850, both on the server and on the pay screen that is
        // still open.
        assertEquals("989.850", account(token, "akun").getString("saldo"));
        assertEquals("989.850", text(pay, R.id.saldo_amount));
    }

    @Test
    public void aBillAsksForTheAccountNumberAndPassesItOn() throws Exception {
        // The home reacts to this message by starting PilihProdukActivity; idling lets that start
        // run before it is read.
        new ViewModelProvider(home).get(AuthViewModel.class).setMessage("155557");
        shadowOf(Looper.getMainLooper()).idle();
        PilihProdukActivity products = Robolectric.buildActivity(PilihProdukActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        // For this bill, the screen labels the extra field "No akaun" and hides the quantity
        // field.
        assertEquals("No akaun", text(products, R.id.label_enduser));
        assertEquals(View.GONE, products.findViewById(R.id.input_qty).getVisibility());
        ListView list = products.findViewById(R.id.list_produk);
        AppLauncher.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        ((EditText) products.findViewById(R.id.input_tujuan)).setText("0123456789");
        ((EditText) products.findViewById(R.id.input_enduser)).setText("8800123456");
        list.performItemClick(null, 0, 0);
        // Picking a product passes the account number on to the next screen as "enduser".
        assertEquals("8800123456", shadowOf(products).getNextStartedActivity().getStringExtra("enduser"));
    }

    @Test
    public void shortBalanceShowsTheServerWarning() throws Exception {
        // Set before startPay so the pay screen reads it when it is created.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("fiturewallet", "0").commit();
        // A quantity of 2000000 at a balance of 1.000.000 leads the server to refuse; the test
        // expects a warning, no started activity and an unchanged balance.
        PilihMetodeBayar pay = startPay("M10", "2000000");
        assertEquals("1.000.000", text(pay, R.id.saldo_amount));
        confirm(pay);
        AppLauncher.waitFor(() -> latestTitled(pay.getString(R.string.peringatan)));
        ShadowAlertDialog warning = shadowOf((AlertDialog) ShadowAlertDialog.getLatestAlertDialog());
        assertTrue(warning.getMessage().toString().contains("Saldo"));
        assertNull(shadowOf(pay).getNextStartedActivity());
        assertEquals("1.000.000", account(token, "akun").getString("saldo"));
    }

    @Test
    public void aRepeatAsksAgainAndItsResubmitShowsTheReceipt() throws Exception {
        // An earlier identical purchase of M10 to the same number makes the screen's confirm a
        // repeat, which the server answers as not yet successful.
        new AppUtils().requestTransaction("DEMO01", token, "", "M10", "0123456789", "", "0", "", "0", "0", "", "");
        PilihMetodeBayar pay = startPay("M10", "");
        confirm(pay);
        AppLauncher.waitFor(() -> latestTitled(pay.getString(R.string.transaksi_belum_sukses)));
        tap((AlertDialog) ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
        AppLauncher.waitFor(() -> latestTitled(pay.getString(R.string.struk)));
        tap((AlertDialog) ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
        Intent receipt = shadowOf(pay).getNextStartedActivity();
        assertEquals(StrukTransaksi.class.getName(), receipt.getComponent().getClassName());
        assertTrue(receipt.getStringExtra("kodedata").startsWith("TRX"));
        // Two M10 purchases at 10.150 each: 1.000.000 minus 20.300 gives 979.700, so the resubmit
        // was charged too.
        assertEquals("979.700", account(token, "akun").getString("saldo"));
    }

    @Test
    public void aFaultyProductAndARefusedSessionShowTheirDialogs() throws Exception {
        // Product MX99 leads to a "Transaksi gagal" dialog, whose OK returns to MainActivity.
        PilihMetodeBayar faulty = startPay("MX99", "");
        confirm(faulty);
        AppLauncher.waitFor(() -> latestTitled("Transaksi gagal"));
        tap((AlertDialog) ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
        assertEquals(MainActivity.class.getName(), shadowOf(faulty).getNextStartedActivity().getComponent().getClassName());

        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("regID", "stale").commit();
        PilihMetodeBayar refused = startPay("M10", "");
        confirm(refused);
        AppLauncher.waitFor(() -> latestTitled("Sesi tamat"));
        tap((AlertDialog) ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
        Intent logout = shadowOf(refused).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), logout.getComponent().getClassName());
        assertTrue(logout.getBooleanExtra("logout", false));
    }

    @Test
    public void eachEwalletsFeeChangesTheTotalAndAnExternalOnePaysOnTheWeb() throws Exception {
        PilihMetodeBayar pay = startPay("M10", "");
        // Each card's fee is added to the 10.150 product total; for example, the first card gives
        // 10150 + 900 = 11050, shown as 11.050.
        int[] cards = {R.id.ewallet3_card, R.id.ewallet4_card, R.id.ewallet5_card};
        String[] fees = {"900", "1100", "1300"};
        for (int i = 0; i < cards.length; i++) {
            pay.findViewById(cards[i]).performClick();
            assertEquals(fees[i], text(pay, R.id.fee_text));
            assertEquals(AppUtils.formatNumber(String.valueOf(10150 + Long.parseLong(fees[i]))), text(pay, R.id.total_text));
        }

        confirm(pay);
        // The last card picked, EW5, is paid on the web: confirm starts WebViewActivity instead of
        // waiting for a server purchase.
        Intent web = shadowOf(pay).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("EW5", web.getStringExtra("kodeewallet"));
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, web).setup().get();
        // The page loads the server's checkout address with the wallet code, product, destination,
        // quantity and end user as the query.
        assertEquals(server.url() + "checkout?kodeewallet=EW5&kodeproduk=M10&tujuan=0123456789&qty=&enduser=",
                shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());
    }

    @Test
    public void eyeHidesAndShowsTheBalancesAndTheFooterImageOpensItsMenuCode() throws Exception {
        PilihMetodeBayar pay = startPay("M10", "");
        TextView saldo = pay.findViewById(R.id.saldo_amount);
        SessionViewModel session = new ViewModelProvider(pay).get(SessionViewModel.class);
        // Side 2 is the right icon; masking also hides the first e-wallet amount.
        Drawable masked = MainActivityTest.tapEye(saldo, 2, session, "******");
        assertEquals("******", text(pay, R.id.ewallet1_amount));
        assertNotSame(masked, MainActivityTest.tapEye(saldo, 2, session, "1.000.000"));

        // The footer text arrives asynchronously; once it does, the footer image opens
        // CekSaldoActivity.
        AppLauncher.waitFor(() -> "Perlu bantuan?".equals(text(pay, R.id.footer_text1)));
        pay.findViewById(R.id.footer_image).performClick();
        assertEquals(CekSaldoActivity.class.getName(), shadowOf(pay).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void wrongAppLockPinShowsTheErrorAndItsCancelRestartsTheApp() throws Exception {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("gunakanapplock", true).putString("setpassword", "2468").commit();
        ((GlobalVariables) RuntimeEnvironment.getApplication()).setUnlocked(false);
        PilihMetodeBayar pay = startPay("M10", "");
        AlertDialog pin = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) pin.findViewById(R.id.edt_pwdlock)).setText("1357");
        tap(pin, DialogInterface.BUTTON_POSITIVE);

        AlertDialog error = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(pay.getString(R.string.password_keliru), shadowOf(error).getMessage().toString());
        // Confirming the error restarts MainActivity with "keluar" set and finishes the pay
        // screen.
        tap(error, DialogInterface.BUTTON_POSITIVE);
        Intent restart = shadowOf(pay).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
        assertTrue(restart.getBooleanExtra("keluar", false));
        assertTrue(pay.isFinishing());
    }

    @Test
    public void updstsAlertsShowTheirDialogs() throws Exception {
        PilihMetodeBayar pay = startPay("M10", "");
        // The action is the package name plus ".updsts", and setPackage limits delivery to this
        // app; act "alert" asks for a dialog.
        Intent alert = new Intent(pay.getPackageName() + ".updsts").setPackage(pay.getPackageName())
                .putExtra("act", "alert").putExtra("judul", "Transaksi").putExtra("pesan", "M10 sukses").putExtra("idtrx", "1001");
        pay.sendBroadcast(alert);
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog receipt = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Transaksi", shadowOf(receipt).getTitle().toString());
        // The negative button opens StrukTransaksi, which shows the idtrx "1001".
        tap(receipt, DialogInterface.BUTTON_NEGATIVE);
        Intent struk = shadowOf(pay).getNextStartedActivity();
        StrukTransaksi shown = Robolectric.buildActivity(StrukTransaksi.class, struk).setup().get();
        assertEquals("1001", text(shown, R.id.detail_text));

        // The copy keeps the first alert's extras; the image extras make the screen show a plain
        // Dialog rather than an AlertDialog.
        pay.sendBroadcast(new Intent(alert).putExtra("judul", "Promo").putExtra("pesan", "Tawaran baru")
                .putExtra("gbc", server.url() + "promo.png").putExtra("lbc", server.url() + "promo")
                .putExtra("tb1", "Lihat").putExtra("trgbc", "1"));
        shadowOf(Looper.getMainLooper()).idle();
        Dialog image = ShadowDialog.getLatestDialog();
        assertEquals("Promo", ((TextView) image.findViewById(R.id.txt_judul)).getText().toString());
        // Its OK button starts an activity whose "target" extra is the lbc address.
        image.findViewById(R.id.btn_ok).performClick();
        assertEquals(server.url() + "promo", shadowOf(pay).getNextStartedActivity().getStringExtra("target"));

        // A copy with only a new title and message is shown again as an AlertDialog.
        pay.sendBroadcast(new Intent(alert).putExtra("judul", "Makluman").putExtra("pesan", "Sistem sibuk"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Makluman", shadowOf((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
    }
}

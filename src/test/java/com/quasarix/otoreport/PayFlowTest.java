package com.quasarix.otoreport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.preference.PreferenceManager;

import app.home.ActionHandler;
import app.home.SessionViewModel;

import com.quasarix.otoreport.library.AccountDetail;
import com.quasarix.otoreport.library.AppUtils;
import com.quasarix.otoreport.library.setting;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.function.BooleanSupplier;

import android.os.Looper;

import standin.ServerStandIn;

/** From a product tile through the product list to PilihMetodeBayar and the server's answers. */
@RunWith(RobolectricTestRunner.class)
public class PayFlowTest {
    private ServerStandIn server;
    private String token;

    @Before
    public void signIn() throws Exception {
        server = ServerStandIn.start(0);
        Context context = RuntimeEnvironment.getApplication();
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("apiUrl", server.url()).commit();
        setting.load(context);
        JSONObject user = account("1234", "login");
        token = user.getString("regID");
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("regID", token)
                .putString("fiturewallet", "1").putString("fiturhidesaldo", "1").commit();
        new SessionViewModel(RuntimeEnvironment.getApplication()).saveUser(user);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private static JSONObject account(String token, String op) {
        return new AppUtils().requestData("DEMO01", token, op, "0", "", "", "", "0", "0", "", "");
    }

    /** Idles the main looper until done holds, while the background tasks talk to the stand-in. */
    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    /** The tile code's product list, the product at position picked for 0123456789: the pay screen. */
    private PilihMetodeBayar openPay(String code, int position, String qty) throws Exception {
        Activity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        new ActionHandler(home, new AccountDetail()).openMenuAction(code);
        Intent tile = shadowOf(home).getNextStartedActivity();
        PilihProdukActivity products = Robolectric.buildActivity(PilihProdukActivity.class,
                tile.putExtra("qty", qty)).setup().get();
        ListView list = products.findViewById(R.id.list_produk);
        await(() -> list.getAdapter() != null && list.getAdapter().getCount() > position);
        ((EditText) products.findViewById(R.id.input_tujuan)).setText("0123456789");
        list.performItemClick(null, position, position);
        Intent pick = shadowOf(products).getNextStartedActivity();
        assertEquals(PilihMetodeBayar.class.getName(), pick.getComponent().getClassName());
        PilihMetodeBayar pay = Robolectric.buildActivity(PilihMetodeBayar.class, pick).setup().get();
        await(() -> pay.findViewById(R.id.ewallet5_card).isShown());
        return pay;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void confirm(PilihMetodeBayar pay) {
        pay.findViewById(R.id.btn_confirm_payment).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void tileToPurchaseLowersTheBalance() throws Exception {
        PilihMetodeBayar pay = openPay("154824", 1, "");
        assertEquals("MAXIS/HOTLINK 10", text(pay, R.id.product_name));
        assertEquals("10.150", text(pay, R.id.total_text));
        assertEquals("1.000.000", text(pay, R.id.saldo_amount));

        confirm(pay);
        await(() -> shadowOf(pay).peekNextStartedActivity() != null);
        Intent done = shadowOf(pay).getNextStartedActivity();
        assertEquals(TransaksiProsesActivity.class.getName(), done.getComponent().getClassName());
        assertEquals("0123456789", done.getStringExtra("tujuan"));
        TransaksiProsesActivity shown = Robolectric.buildActivity(TransaksiProsesActivity.class, done).setup().get();
        assertTrue(text(shown, R.id.detail_text).contains("tujuan: 0123456789"));

        assertEquals("989.850", account(token, "akun").getString("saldo"));
        assertEquals("989.850", text(pay, R.id.saldo_amount));
    }

    @Test
    public void shortBalanceShowsTheServerWarning() throws Exception {
        PilihMetodeBayar pay = openPay("154824", 1, "200");
        confirm(pay);
        AlertDialog confirmDialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != confirmDialog);
        ShadowAlertDialog warning = shadowOf((AlertDialog) ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(pay.getString(R.string.peringatan), warning.getTitle().toString());
        assertTrue(warning.getMessage().toString().contains("Saldo"));
        assertNull(shadowOf(pay).getNextStartedActivity());
        assertEquals("1.000.000", account(token, "akun").getString("saldo"));
    }
}

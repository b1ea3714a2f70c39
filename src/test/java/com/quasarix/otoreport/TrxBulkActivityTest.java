/*
 * Drives a bulk purchase end to end under Robolectric: sign in, open the product list in bulk
 * mode, fill TrxBulkActivity, pay on PilihMetodeBayar, then read the saldo book back from the
 * server. Each screen is built from the intent the screen before it started, so every step relies
 * on the one before it.
 */
package com.quasarix.otoreport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.preference.PreferenceManager;

import com.quasarix.otoreport.library.AppUtils;

import org.json.JSONArray;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import app.home.AuthViewModel;
import standin.ServerStandIn;

@RunWith(RobolectricTestRunner.class)
public class TrxBulkActivityTest {
    @Test
    public void anEmptyAmountStopsAndTwoReceiversArePaidTheTotalShown() throws Exception {
        // Kept so that the finally block stops the server even when an assertion fails.
        ServerStandIn server = AppLauncher.startStandIn();
        try {
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            AppLauncher.signIn(main, AppLauncher.DEMO_MEMBER, AppLauncher.DEMO_PIN);
            AppLauncher.waitFor(() -> main.getSupportFragmentManager().findFragmentById(R.id.home_container) != null);
            new ViewModelProvider(main).get(AuthViewModel.class).setMessage("154824");
            // Runs the queued main-looper work so that any activity start it posts is recorded
            // before getNextStartedActivity reads it.
            shadowOf(Looper.getMainLooper()).idle();
            PilihProdukActivity products = Robolectric.buildActivity(PilihProdukActivity.class,
                    shadowOf(main).getNextStartedActivity()).setup().get();
            ListView list = products.findViewById(R.id.list_produk);
            // At least two rows are needed, since position 1 is clicked below.
            AppLauncher.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 1);
            // Bulk mode is picked before the row click, so the intent that click starts is the one
            // TrxBulkActivity is built from.
            shadowOf(products).clickMenuItem(R.id.menu_bulk);
            shadowOf(list).performItemClick(1);
            TrxBulkActivity activity = Robolectric.buildActivity(TrxBulkActivity.class,
                    shadowOf(products).getNextStartedActivity()).setup().get();

            EditText amount = activity.findViewById(R.id.bulk_amount);
            ((EditText) activity.findViewById(R.id.bulk_receivers)).setText("0123456789\n0198765432");
            ((EditText) activity.findViewById(R.id.bulk_note)).setText("gaji");
            activity.findViewById(R.id.bulk_button).performClick();
            assertNotNull(amount.getError());
            assertNull(shadowOf(activity).getNextStartedActivity());

            amount.setText("10000");
            activity.findViewById(R.id.bulk_button).performClick();
            Intent payment = shadowOf(activity).getNextStartedActivity();
            assertEquals(PilihMetodeBayar.class.getName(), payment.getComponent().getClassName());
            // The server sorts a category by price, cheapest first, so position 1 is the second
            // cheapest.
            assertEquals("M10", payment.getStringExtra("kodeproduk"));
            // The typed lines become comma-separated receivers, which the server splits apart
            // again.
            assertEquals("0123456789,0198765432", payment.getStringExtra("tujuan"));
            // 10.000 for each of the two receivers, and M10's price 10.150 as each one's fee
            assertEquals("40.300", payment.getStringExtra("hargabulk"));
            // Paid from saldo, the purchase adds no e-wallet fee: (10.150 + 10.000) × 2 + 0 =
            // 40.300, the same sum the server charges.
            assertEquals("Total: 40.300", ((TextView) activity.findViewById(R.id.bulk_total_label)).getText().toString());

            PilihMetodeBayar pay = Robolectric.buildActivity(PilihMetodeBayar.class, payment).setup().get();
            TextView saldo = pay.findViewById(R.id.saldo_amount);
            AppLauncher.waitFor(() -> saldo.getText().length() > 0);
            assertEquals("40.300", ((TextView) pay.findViewById(R.id.total_text)).getText().toString());
            pay.findViewById(R.id.btn_confirm_payment).performClick();
            ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // Wait until the payment screen starts its next activity, after which the saldo label
            // is checked.
            AppLauncher.waitFor(() -> shadowOf(pay).peekNextStartedActivity() != null);
            assertEquals("959.700", saldo.getText().toString());
            // one row per receiver in the saldo book, each with the note
            JSONArray book = new AppUtils().requestData("DEMO01", PreferenceManager.getDefaultSharedPreferences(pay)
                    .getString("regID", ""), "mutasi", "0", "tambahsaldo", "", "", "0", "0", "", "").getJSONArray("0101");
            // Newest rows come first: the server inserts each receiver's row at the front in turn,
            // so the second receiver is at index 0.
            assertEquals("Beli MAXIS/HOTLINK 10 ke 0198765432: gaji", book.getJSONObject(0).getString("keterangan"));
            assertEquals("Beli MAXIS/HOTLINK 10 ke 0123456789: gaji", book.getJSONObject(1).getString("keterangan"));
        } finally {
            server.stop();
        }
    }
}

/*
 * Loads the product list for the jenis extra once a member id is known, and keeps each product's
 * code by list position. It also keeps the whole reply. Picking a product checks the destination
 * field. It then forwards the destination, amount and end-user text, plus the shared extras, to
 * the next screen. The bulk menu toggle skips the destination check and hands the product to
 * TrxBulkActivity instead.
 */
package com.quasarix.otoreport;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.EdgeToEdge;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProvider;
import androidx.preference.PreferenceManager;

import app.home.SessionViewModel;

import com.quasarix.otoreport.library.AccountDetail;
import com.quasarix.otoreport.library.AppUtils;
import com.quasarix.otoreport.library.TaskRunner;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Choose a product: the server's product list for the extra jenis, a destination field, and an
 * end-user and an amount field where styleinputenduser / styleinputqty ask for them.
 * A pick opens PilihMetodeBayar, or in schedule mode (modejadwal "1") JadwalTrxActivity's order
 * dialog, with the extras those screens read and the product reply as "output".
 */
public class PilihProdukActivity extends AppCompatActivity {
    /**
     * The end-user and amount fields always exist, even when hidden. Their text, usually "", is
     * sent with every pick.
     */
    protected EditText destinationInput, endUserInput, qtyInput;
    /**
     * Filled in reply order, so a list position maps to the product code at the same index.
     */
    private final ArrayList<String> productCodes = new ArrayList<>();
    /**
     * The whole product reply, set only after every row has parsed, otherwise "". TrxBulkActivity
     * reads the price from it.
     */
    private String productReply = "";
    /**
     * Keeps the product request to once per screen, even when the account detail is emitted again.
     */
    private boolean requested = false;
    /** Set by the menu's bulk entry: the next product picked opens TrxBulkActivity. */
    private boolean bulk = false;
    /**
     * Registered as a field initializer because activity result launchers must be registered
     * before the activity is started. A scanned barcode replaces the destination text.
     */
    private final ActivityResultLauncher<Intent> scanLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), result -> {
                if (result.getResultCode() == RESULT_OK && result.getData() != null) {
                    destinationInput.setText(result.getData().getStringExtra(LiveBarcodeScanningActivity.EXTRA_BARCODE));
                }
            });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_pilih_produk);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        setTitle(PilihMetodeBayar.fromHtmlCompat(extra("title")));
        ((TextView) findViewById(R.id.desc_tujuan)).setText(PilihMetodeBayar.fromHtmlCompat(extra("descnotujuan")));
        destinationInput = findViewById(R.id.input_tujuan);
        // The destination field is prefilled from the tujuan extra, which extra returns as "" when
        // absent.
        destinationInput.setText(extra("tujuan"));
        endUserInput = field(R.id.label_enduser, R.id.input_enduser, "styleinputenduser", "titlenoenduser", "textnoenduser");
        qtyInput = field(R.id.label_qty, R.id.input_qty, "styleinputqty", "titleqty", "textqty");
        findViewById(R.id.scan_tujuan).setOnClickListener(
                v -> scanLauncher.launch(new Intent(this, LiveBarcodeScanningActivity.class)));
        ListView productList = findViewById(R.id.list_produk);
        // The tap position is used as the index into productCodes.
        productList.setOnItemClickListener((parent, view, position, id) -> pickProduct(productCodes.get(position)));

        SessionViewModel viewModel = new ViewModelProvider(this).get(SessionViewModel.class);
        viewModel.getAccountDetail().observe(this, account -> {
            if (!requested && !account.getMemberId().isEmpty()) {
                requested = true;
                loadProducts(account, productList);
            }
        });
    }

    /** An extra of the starting Intent, "" when absent. */
    protected String extra(String name) {
        String value = getIntent().getStringExtra(name);
        return value == null ? "" : value;
    }

    /** Shows the field and its label when the style extra is "1": the title labels it, the text hints it. */
    private EditText field(int label, int input, String style, String title, String text) {
        EditText field = findViewById(input);
        // Only the exact value "1" shows the field. Any other or missing value leaves it as the
        // layout has it.
        if (extra(style).equals("1")) {
            ((TextView) findViewById(label)).setText(PilihMetodeBayar.fromHtmlCompat(extra(title)));
            findViewById(label).setVisibility(View.VISIBLE);
            field.setHint(extra(text));
            field.setVisibility(View.VISIBLE);
        }
        return field;
    }

    private void loadProducts(AccountDetail account, ListView productList) {
        String regId = PreferenceManager.getDefaultSharedPreferences(this).getString("regID", "");
        new TaskRunner().executeAsync(
                () -> new AppUtils().requestData(account.getMemberId(), regId, "produk", "0", extra("jenis"), "", "", "0", "0", "", ""),
                result -> showProducts((JSONObject) result, productList));
    }

    private void showProducts(JSONObject reply, ListView productList) {
        ArrayList<String> rows = new ArrayList<>();
        try {
            // On any failure a toast is shown, and the adapter is still set with the rows
            // collected so far.
            JSONArray products = reply.getJSONArray("0101");
            for (int i = 0; i < products.length(); i++) {
                JSONObject row = products.getJSONObject(i);
                productCodes.add(row.getString("kode"));
                rows.add(row.getString("nama") + "\n" + row.getString("harga_jual"));
            }
            productReply = reply.toString();
        } catch (Exception e) {
            Toast.makeText(this, R.string.tanpa_jawaban_web, Toast.LENGTH_LONG).show();
        }
        // A new adapter is made for each reply.
        productList.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_pilih_produk, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_bulk) {
            // Each tap flips bulk mode, and the menu checkmark mirrors the flag.
            bulk = !bulk;
            item.setChecked(bulk);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void pickProduct(String productCode) {
        // Bulk mode takes no destination from this screen, so the destination check is skipped.
        if (bulk) {
            startActivity(new Intent(this, TrxBulkActivity.class).putExtra("kodeproduk", productCode)
                    .putExtra("jenis", extra("jenis")).putExtra("title", extra("title")).putExtra("output", productReply));
            return;
        }
        String destination = destinationInput.getText().toString().trim();
        // An empty or whitespace-only destination marks the field with an error and goes no
        // further.
        if (destination.isEmpty()) {
            destinationInput.setError(getString(R.string.tujuan_kosong));
            return;
        }
        Intent next;
        // Schedule mode sends the product as "id" to JadwalTrxActivity. Otherwise the product goes
        // as "kodeproduk" to PilihMetodeBayar, with the jenis extra.
        if (extra("modejadwal").equals("1")) {
            next = new Intent(this, JadwalTrxActivity.class);
            next.putExtra("id", productCode);
            next.putExtra("descnotujuan", extra("descnotujuan"));
            // If a JadwalTrxActivity is already in the task, it is brought back and the activities
            // above it are cleared.
            next.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        } else {
            next = new Intent(this, PilihMetodeBayar.class);
            next.putExtra("kodeproduk", productCode);
            next.putExtra("jenis", extra("jenis"));
        }
        // Both targets get the same destination, amount, end-user, titles and product reply.
        next.putExtra("tujuan", destination);
        next.putExtra("qty", qtyInput.getText().toString().trim());
        next.putExtra("enduser", endUserInput.getText().toString().trim());
        next.putExtra("titleqty", extra("titleqty"));
        next.putExtra("titlenoenduser", extra("titlenoenduser"));
        next.putExtra("output", productReply);
        startActivity(next);
    }
}

package com.quasarix.otoreport;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.quasarix.otoreport.library.AppUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

import app.home.TrxBulkClickListener;

/**
 * Buys the chosen product (the extras PilihProdukActivity gives PilihMetodeBayar) for several
 * receivers at once: an amount for each receiver, the receivers, and a note. The product's price
 * is the fee for each receiver.
 */
public class TrxBulkActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trx_bulk);
        setTitle(PilihMetodeBayar.fromHtmlCompat(getIntent().getStringExtra("title")));
        findViewById(R.id.bulk_button).setOnClickListener(new TrxBulkClickListener(this,
                findViewById(R.id.bulk_amount), findViewById(R.id.bulk_receivers), findViewById(R.id.bulk_note),
                findViewById(R.id.bulk_amount_label), findViewById(R.id.bulk_fee_label),
                findViewById(R.id.bulk_total_label)));
    }

    /** The harga_jual of the chosen product's row in the product reply ("output"), digits only. */
    private long unitFee() {
        String code = getIntent().getStringExtra("kodeproduk");
        String output = getIntent().getStringExtra("output");
        if (code == null || output == null || output.isEmpty()) {
            return 0;
        }
        try {
            JSONArray products = new JSONObject(output).getJSONArray("0101");
            for (int i = 0; i < products.length(); i++) {
                JSONObject row = products.getJSONObject(i);
                if (code.equals(row.getString("kode"))) {
                    String price = row.getString("harga_jual").replaceAll("[^0-9]", "");
                    return price.isEmpty() ? 0 : Long.parseLong(price);
                }
            }
        } catch (JSONException e) {
            return 0;
        }
        return 0;
    }

    /**
     * Stops at the first empty field with an error on it; else shows amount × receivers, the fee
     * and the total, and opens PilihMetodeBayar with the total as "hargabulk", the receivers as
     * "tujuan", the amount as "qty" and the note as "enduser".
     */
    public static void handleBulkClick(TrxBulkActivity activity, EditText amountInput, EditText receiverInput,
                                       EditText noteInput, TextView amountLabel, TextView feeLabel,
                                       TextView totalLabel, View clicked) {
        for (EditText field : new EditText[]{amountInput, receiverInput, noteInput}) {
            if (field.getText().toString().trim().isEmpty()) {
                field.setError(activity.getString(R.string.bulk_required));
                field.requestFocus();
                return;
            }
        }
        ArrayList<String> receivers = new ArrayList<>();
        for (String receiver : receiverInput.getText().toString().split("[\\s,;]+")) {
            if (!receiver.isEmpty()) {
                receivers.add(receiver);
            }
        }
        long amount = Long.parseLong(amountInput.getText().toString().trim());
        long subtotal = amount * receivers.size();
        long fee = activity.unitFee() * receivers.size();
        String total = AppUtils.formatNumber(String.valueOf(subtotal + fee));
        amountLabel.setText(activity.getString(R.string.bulk_amount_line, AppUtils.formatNumber(String.valueOf(amount)),
                receivers.size(), AppUtils.formatNumber(String.valueOf(subtotal))));
        feeLabel.setText(activity.getString(R.string.bulk_fee_line, AppUtils.formatNumber(String.valueOf(fee))));
        totalLabel.setText(activity.getString(R.string.bulk_total_line, total));

        Intent intent = new Intent(activity, PilihMetodeBayar.class);
        intent.putExtras(activity.getIntent());
        intent.putExtra("tujuan", String.join(",", receivers));
        intent.putExtra("qty", String.valueOf(amount));
        intent.putExtra("enduser", noteInput.getText().toString().trim());
        intent.putExtra("hargabulk", total);
        activity.startActivity(intent);
    }
}

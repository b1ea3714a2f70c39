/*
 * Shows every extra of the starting intent as its own "key: value" line, sorted by key. The text
 * is placed in the shared detail layout under a fixed toolbar title.
 */
package com.quasarix.otoreport;

import android.os.Bundle;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import java.util.TreeSet;

/** The purchase that the server took: shows every extra it is given, one "key: value" line each. */
public class TransaksiProsesActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_detail_text);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.transaksi_diproses);
        StringBuilder text = new StringBuilder();
        Bundle extras = getIntent().getExtras();
        // With no extras, the text stays empty.
        if (extras != null) {
            // Sorting the keys with a TreeSet keeps the lines in a stable alphabetical order.
            for (String key : new TreeSet<>(extras.keySet())) {
                text.append(key).append(": ").append(extras.get(key)).append('\n');
            }
        }
        ((TextView) findViewById(R.id.detail_text)).setText(text.toString().trim());
    }
}

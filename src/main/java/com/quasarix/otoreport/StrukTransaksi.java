/*
 * Shows a transaction receipt on the shared detail layout. The kodedata extra is the only text on
 * it.
 */
package com.quasarix.otoreport;

import android.os.Bundle;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

/** The receipt of one transaction: shows its id, the extra kodedata. */
public class StrukTransaksi extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_detail_text);
        Toolbar toolbar = findViewById(R.id.toolbar);
        // The toolbar title comes from a string resource. The kodedata extra is shown as is, and
        // nothing appears when it is absent.
        toolbar.setTitle(R.string.struk);
        ((TextView) findViewById(R.id.detail_text)).setText(getIntent().getStringExtra("kodedata"));
    }
}

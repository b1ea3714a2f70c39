package com.quasarix.otoreport;

import android.os.Bundle;
import android.util.TypedValue;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The plainest screen: it opens and shows its "title" extra (without one, its manifest label),
 * nothing more. The menu targets that have no screen of their own in this app extend it.
 */
public class PlainActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView title = new TextView(this);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        int padding = (int) (24 * getResources().getDisplayMetrics().density);
        title.setPadding(padding, padding, padding, padding);
        String text = getIntent().getStringExtra("title");
        title.setText(text == null ? getTitle() : text);
        setContentView(title);
    }
}

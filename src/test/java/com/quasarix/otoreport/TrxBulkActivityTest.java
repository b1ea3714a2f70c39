package com.quasarix.otoreport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TrxBulkActivityTest {
    @Test
    public void anEmptyAmountStopsAndTwoReceiversOpenPaymentWithTheBulkPrice() {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), TrxBulkActivity.class)
                .putExtra("kodeproduk", "M10").putExtra("jenis", "M")
                .putExtra("output", "{\"0101\":[{\"kode\":\"M5\",\"harga_jual\":\"5.100\"},"
                        + "{\"kode\":\"M10\",\"harga_jual\":\"1.200\"}]}");
        TrxBulkActivity activity = Robolectric.buildActivity(TrxBulkActivity.class, start).setup().get();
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
        assertEquals("22.400", payment.getStringExtra("hargabulk"));
        assertEquals("0123456789,0198765432", payment.getStringExtra("tujuan"));
        assertEquals("M10", payment.getStringExtra("kodeproduk"));
        assertEquals("Total: 22.400", ((TextView) activity.findViewById(R.id.bulk_total_label)).getText().toString());
    }
}

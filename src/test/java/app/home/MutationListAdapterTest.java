/*
 * Exercises MutationListAdapter.getView on three rows with one recycled view. The rows are jenis
 * "1" with piutang "1", jenis "T" with piutang "1", and an "showmore" row with both empty. The
 * test checks that the view comes from the mutationitem layout, and that passing it back as
 * convertView returns the same object with its labels rewritten for the new row. It also checks
 * that the showmore row centres the amount.
 */
package app.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quasarix.otoreport.CekSaldoActivity;
import com.quasarix.otoreport.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class MutationListAdapterTest {
    /**
     * Only id, jenis and piutang vary; amount, note, date and balance are the same in every row,
     * so a label that keeps its old value cannot be told apart by those fields.
     */
    private static HashMap<String, String> row(String id, String jenis, String piutang) {
        HashMap<String, String> row = new HashMap<>();
        row.put("idmutasi", id);
        row.put("jumlah", "RM 10.00");
        row.put("keterangan", "Tambah modal");
        row.put("tanggal", "2024-01-02 10:00");
        row.put("saldo", "RM 110.00");
        row.put("jenis", jenis);
        row.put("piutang", piutang);
        return row;
    }

    @Test
    public void rowsComeFromItsLayoutAndARecycledRowTakesTheNewRowsLabels() {
        Activity activity = Robolectric.buildActivity(CekSaldoActivity.class).setup().get();
        ArrayList<HashMap<String, String>> rows = new ArrayList<>();
        rows.add(row("M1", "1", "1"));
        rows.add(row("M2", "T", "1"));
        rows.add(row("showmore", "", ""));
        MutationListAdapter adapter = new MutationListAdapter(activity, rows);
        FrameLayout parent = new FrameLayout(activity);

        View view = adapter.getView(0, null, parent);
        assertEquals(R.id.mutationitem, view.getId());
        assertEquals("RM 10.00", ((TextView) view.findViewById(R.id.jumlah)).getText().toString());
        assertEquals("RM 110.00", ((TextView) view.findViewById(R.id.saldo)).getText().toString());
        // Row 0 (jenis "1", piutang "1") shows "(Piutang)" in the charge label.
        assertEquals("(Piutang)", ((TextView) view.findViewById(R.id.charge)).getText().toString());

        // The recycled view comes back as is. Row 1 has the same piutang "1" but jenis "T", yet
        // its charge must be empty, so the charge depends on more than piutang.
        assertSame(view, adapter.getView(1, view, parent));
        assertEquals("", ((TextView) view.findViewById(R.id.charge)).getText().toString());
        assertEquals(activity.getColor(R.color.mutation_type_t),
                ((TextView) view.findViewById(R.id.keterangan)).getCurrentTextColor());

        adapter.getView(2, view, parent);
        RelativeLayout.LayoutParams params =
                (RelativeLayout.LayoutParams) view.findViewById(R.id.jumlah).getLayoutParams();
        // The showmore row, with empty jenis and piutang, puts CENTER_HORIZONTAL on jumlah's
        // layout rules.
        assertEquals(RelativeLayout.TRUE, params.getRule(RelativeLayout.CENTER_HORIZONTAL));
    }
}

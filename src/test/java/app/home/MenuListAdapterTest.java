/*
 * Checks that MenuListAdapter passes a row's "gambar" URL to Glide exactly as written, query
 * string and uppercase extension included. It does this by reading the request that Glide stores
 * as a tag on the row's icon view. CekSaldoActivity serves as the Context for inflating the row.
 */
package app.home;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import com.quasarix.otoreport.CekSaldoActivity;
import com.quasarix.otoreport.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class MenuListAdapterTest {
    @Test
    public void aRowsImageLoadsFromItsUrlAsWritten() {
        Activity activity = Robolectric.buildActivity(CekSaldoActivity.class).setup().get();
        HashMap<String, String> row = new HashMap<>();
        row.put("itemId", "sidemenu14773");
        row.put("nama", "Tambah Modal");
        row.put("keterangan", "Tiket deposit saldo");
        row.put("baru", "0");
        row.put("gambar", "http://127.0.0.1/Menu/TopUp.PNG?v=A");
        ArrayList<HashMap<String, String>> rows = new ArrayList<>();
        rows.add(row);

        View view = new MenuListAdapter(activity, rows).getView(0, null, new FrameLayout(activity));
        // Glide keeps the pending request in this view tag; its text form includes "[model=<url>,"
        // so a substring check sees the exact URL handed over.
        Object request = view.findViewById(R.id.icon).getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag);
        // The first argument prints the whole request when the check fails.
        assertTrue(String.valueOf(request), String.valueOf(request).contains("[model=http://127.0.0.1/Menu/TopUp.PNG?v=A,"));
    }
}

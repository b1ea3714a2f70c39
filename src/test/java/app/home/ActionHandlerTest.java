/*
 * Checks under Robolectric which screen ActionHandler.openMenuAction starts for several menu
 * codes, and with which extras. Each call pushes one intent onto the host activity's queue of
 * started activities, and each getNextStartedActivity pops the oldest, so calls and assertions
 * must stay paired in order. Two of the started intents are then run as activities to check the
 * title they show.
 */
package app.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quasarix.otoreport.CekSaldoActivity;
import com.quasarix.otoreport.MainActivity;
import com.quasarix.otoreport.PilihProdukActivity;
import com.quasarix.otoreport.Settings2Activity;
import com.quasarix.otoreport.library.AccountDetail;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ActionHandlerTest {
    @Test
    public void codesOpenTheirScreensWithTheirExtras() {
        Activity host = Robolectric.buildActivity(CekSaldoActivity.class).setup().get();
        // The two-argument constructor gives product intents a modejadwal of "0"; the
        // three-argument form with "1" below sets it to "1".
        ActionHandler handler = new ActionHandler(host, new AccountDetail());

        handler.openMenuAction("154824");
        Intent product = shadowOf(host).getNextStartedActivity();
        assertEquals(PilihProdukActivity.class.getName(), product.getComponent().getClassName());
        assertEquals("M", product.getStringExtra("jenis"));
        assertEquals("MAXIS/HOTLINK", product.getStringExtra("title"));
        assertEquals("2", product.getStringExtra("flowmenu"));
        assertEquals("0", product.getStringExtra("modejadwal"));

        handler.openMenuAction("167847");
        assertEquals("BO", shadowOf(host).getNextStartedActivity().getStringExtra("jenis"));

        // A second handler on the same host adds its intent to the same queue, so the next pop
        // returns it.
        new ActionHandler(host, new AccountDetail(), "1").openMenuAction("154824");
        assertEquals("1", shadowOf(host).getNextStartedActivity().getStringExtra("modejadwal"));

        // This side-menu code starts an ACTION_VIEW intent for an external address rather than an
        // app screen.
        handler.openMenuAction("sidemenu14122");
        Intent link = shadowOf(host).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("https://shop.example", link.getDataString());
        // This code also yields a view intent, whose URI carries a classStr query parameter of
        // product.
        handler.openMenuAction("282185");
        assertEquals("product", shadowOf(host).getNextStartedActivity().getData().getQueryParameter("classStr"));

        handler.openMenuAction("sidemenu14120");
        Intent logout = shadowOf(host).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), logout.getComponent().getClassName());
        assertTrue(logout.getBooleanExtra("logout", false));

        handler.openMenuAction("154835");
        Intent account = shadowOf(host).getNextStartedActivity();
        // Building the activity from the intent shows the title the handler put in it as the first
        // child of the content view.
        CekSaldoActivity screen = Robolectric.buildActivity(CekSaldoActivity.class, account).setup().get();
        ViewGroup content = screen.findViewById(android.R.id.content);
        assertEquals("Info Akun", ((TextView) content.getChildAt(0)).getText().toString());

        // A screen started without a title shows its manifest label.
        handler.openMenuAction("sidemenu27475");
        Settings2Activity settings = Robolectric.buildActivity(Settings2Activity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        content = settings.findViewById(android.R.id.content);
        assertEquals("Tetapan", ((TextView) content.getChildAt(0)).getText().toString());
    }
}

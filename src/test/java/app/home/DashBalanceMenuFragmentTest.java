package app.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.preference.PreferenceManager;

import com.quasarix.otoreport.MainActivity;
import com.quasarix.otoreport.R;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** DashboardFragment (home 8), BalanceFragment (9) and MenuFragment (10) in MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class DashBalanceMenuFragmentTest {

    private static final String PRODUCTS = "com.quasarix.otoreport.PilihProdukActivity";

    /** Stores a signed-in user whose level is 1, picks the home screen and starts the app. */
    private static MainActivity open(int home) throws Exception {
        android.app.Application app = RuntimeEnvironment.getApplication();
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putInt("home", home).putString("fiturhidesaldo", "1").commit();
        new SessionViewModel(app).saveUser(new JSONObject()
                .put("idmember", "M001").put("level", "1").put("saldo", "150.000")
                .put("komisi", "2.500").put("poin", "40").put("nama", "Demo")
                .put("flashnews", "[idmember] [nama] saldo [saldo]"));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static Fragment shown(MainActivity activity, Class<?> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return f;
        }
        throw new AssertionError(type.getSimpleName() + " is not shown");
    }

    private static void assertStarted(MainActivity activity, String target, String jenis) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(target, next.getComponent().getClassName());
        if (jenis != null) assertEquals(jenis, next.getStringExtra("jenis"));
    }

    @Test
    public void eachOpensByPreferenceFillsItsAccountLineKeepsRowsAndStartsATilesTarget() throws Exception {
        Object[][] cases = {
                {8, DashboardFragment.class, R.id.balanceText, R.id.postpaidButton, "TERM"},
                {9, BalanceFragment.class, R.id.infoText, R.id.menu154824, "M"},
                {10, MenuFragment.class, R.id.textBalance, R.id.profileMenu, "GRI"}};
        for (Object[] c : cases) {
            MainActivity activity = open((int) c[0]);
            View view = shown(activity, (Class<?>) c[1]).requireView();
            assertEquals("M001 Demo saldo 150.000", ((TextView) view.findViewById((int) c[2])).getText().toString());

            // A new level re-checks every row against its level list; the lists are empty.
            new ViewModelProvider(activity).get(SessionViewModel.class).update("user", "level='3'", "1");
            shadowOf(Looper.getMainLooper()).idle();
            View tile = view.findViewById((int) c[3]);
            assertEquals(View.VISIBLE, tile.getVisibility());

            tile.performClick();
            assertStarted(activity, PRODUCTS, (String) c[4]);
        }
    }

    @Test
    public void balanceTapMasksAndUnmasksTheBalance() throws Exception {
        MainActivity activity = open(9);
        TextView balance = shown(activity, BalanceFragment.class).requireView().findViewById(R.id.balanceText);
        assertEquals("150.000", balance.getText().toString());
        assertNotNull(balance.getCompoundDrawables()[0]);

        balance.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("******", balance.getText().toString());

        balance.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("150.000", balance.getText().toString());
    }

    @Test
    public void balanceButtonsOpenTheirScreens() throws Exception {
        MainActivity activity = open(9);
        View view = shown(activity, BalanceFragment.class).requireView();
        view.findViewById(R.id.commissionExchangeButton).performClick();
        assertStarted(activity, "com.quasarix.otoreport.TukarKomisiActivity", null);
        view.findViewById(R.id.ticketDepositButton).performClick();
        assertStarted(activity, "com.quasarix.otoreport.TiketDepositActivityMY", null);
        view.findViewById(R.id.pointExchangeButton).performClick();
        assertStarted(activity, "com.quasarix.otoreport.TukarPoinSaldoActivity", null);
    }

    @Test
    public void aCodePostedAsMessageOpensItsScreenOnce() throws Exception {
        for (int home = 8; home <= 10; home++) {
            MainActivity activity = open(home);
            AuthViewModel auth = new ViewModelProvider(activity).get(AuthViewModel.class);
            auth.setMessage("154825");
            shadowOf(Looper.getMainLooper()).idle();
            assertStarted(activity, PRODUCTS, "C");
            assertEquals("", auth.getMessage().getValue());
            assertTrue(shadowOf(activity).getNextStartedActivity() == null);
        }
    }
}

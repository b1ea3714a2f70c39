/*
 * Runs MainActivity with each of three home screens chosen by the "home" preference. It checks the
 * account line, row visibility, tile and button targets, balance masking, one-shot message
 * handling and the delayed loading reset. Each test gets a fresh server from AppLauncher. open
 * writes the preference, builds the activity, signs in when needed and waits until the chosen
 * fragment has a view. Started screens are checked by popping intents from the activity's queue in
 * the order the clicks or messages produced them.
 */
package app.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.preference.PreferenceManager;

import com.quasarix.otoreport.AppLauncher;
import com.quasarix.otoreport.MainActivity;
import com.quasarix.otoreport.MainActivityTest;
import com.quasarix.otoreport.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import standin.ServerStandIn;

/** DashboardFragment (home 8), BalanceFragment (9) and MenuFragment (10) in MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class DashBalanceMenuFragmentTest {

    private static final String PRODUCTS = "com.quasarix.otoreport.PilihProdukActivity";
    private static final String LINE = "Hai Demo Reseller (DEMO01), saldo 1.000.000, komisen 12.500, poin 40";
    /**
     * Index i of this array is the fragment expected for preference value 8 + i, which the message
     * and loading tests rely on.
     */
    private static final Class<?>[] HOMES = {DashboardFragment.class, BalanceFragment.class, MenuFragment.class};

    private ServerStandIn server;

    @Before
    public void startServer() throws Exception {
        server = AppLauncher.startStandIn();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Picks the home screen, starts the app and signs in the stand-in's demo member if asked. */
    private static MainActivity open(int home, Class<?> type) throws Exception {
        // commit writes synchronously, so the value is stored before MainActivity reads it during
        // setup.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putInt("home", home).commit();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Signs in only when the sign-in panel is visible, so an activity that starts already past
        // sign-in is used as it is.
        if (activity.findViewById(R.id.sign_in_panel).getVisibility() == View.VISIBLE) {
            AppLauncher.signIn(activity, "DEMO01", "1234");
        }
        // Polls until home_container holds a fragment of the expected type whose view exists.
        // shown is called twice because it returns null while another type is shown.
        AppLauncher.waitFor(() -> shown(activity, type) != null && shown(activity, type).getView() != null);
        return activity;
    }

    private static Fragment shown(MainActivity activity, Class<?> type) {
        Fragment home = activity.getSupportFragmentManager().findFragmentById(R.id.home_container);
        // Returns null both when the container is empty and when it holds a different home type.
        return type.isInstance(home) ? home : null;
    }

    private static void assertStarted(MainActivity activity, String target, String jenis) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(target, next.getComponent().getClassName());
        // A null jenis checks only the target class.
        if (jenis != null) assertEquals(jenis, next.getStringExtra("jenis"));
    }

    @Test
    public void eachOpensByPreferenceFillsItsAccountLineKeepsRowsAndStartsATilesTarget() throws Exception {
        // Each row gives the home preference, the expected fragment, the account text id, a tile
        // id and the jenis that tile's product screen receives.
        Object[][] cases = {
                {8, DashboardFragment.class, R.id.balanceText, R.id.postpaidButton, "TERM"},
                {9, BalanceFragment.class, R.id.infoText, R.id.menu154824, "M"},
                {10, MenuFragment.class, R.id.textBalance, R.id.profileMenu, "GRI"}};
        for (Object[] c : cases) {
            MainActivity activity = open((int) c[0], (Class<?>) c[1]);
            View view = shown(activity, (Class<?>) c[1]).requireView();
            assertEquals(LINE, ((TextView) view.findViewById((int) c[2])).getText().toString());

            // A new level re-checks every row against its level list; the lists are empty.
            new ViewModelProvider(activity).get(SessionViewModel.class).update("user", "level='3'", "1");
            // Idling the main looper delivers the session change to the fragment before visibility
            // is read.
            shadowOf(Looper.getMainLooper()).idle();
            View tile = view.findViewById((int) c[3]);
            assertEquals(View.VISIBLE, tile.getVisibility());

            tile.performClick();
            assertStarted(activity, PRODUCTS, (String) c[4]);
        }
    }

    @Test
    public void balanceTapMasksAndUnmasksTheBalance() throws Exception {
        MainActivity activity = open(9, BalanceFragment.class);
        TextView balance = shown(activity, BalanceFragment.class).requireView().findViewById(R.id.balanceText);
        assertEquals("1.000.000", balance.getText().toString());
        assertNotNull(balance.getCompoundDrawables()[0]);
        SessionViewModel session = new ViewModelProvider(activity).get(SessionViewModel.class);
        Drawable masked = MainActivityTest.tapEye(balance, 0, session, "******");
        // The left drawable must differ between the masked and unmasked states.
        assertNotSame(masked, MainActivityTest.tapEye(balance, 0, session, "1.000.000"));
    }

    @Test
    public void balanceButtonsOpenTheirScreens() throws Exception {
        MainActivity activity = open(9, BalanceFragment.class);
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
        for (int i = 0; i < HOMES.length; i++) {
            MainActivity activity = open(8 + i, HOMES[i]);
            AuthViewModel auth = new ViewModelProvider(activity).get(AuthViewModel.class);
            auth.setMessage("154825");
            shadowOf(Looper.getMainLooper()).idle();
            assertStarted(activity, PRODUCTS, "C");
            // The fragment clears the message after acting, and the empty queue afterwards shows
            // the code opened exactly one screen.
            assertEquals("", auth.getMessage().getValue());
            assertNull(shadowOf(activity).getNextStartedActivity());
        }
    }

    @Test
    public void loadingSetFalseIsSetTrueAgainThreeSecondsLater() throws Exception {
        for (int i = 0; i < HOMES.length; i++) {
            MainActivity activity = open(8 + i, HOMES[i]);
            AuthViewModel auth = new ViewModelProvider(activity).get(AuthViewModel.class);
            int[] trues = {0};
            // Counts only true values. Reading before after setLoading(false) excludes whatever
            // was delivered on registration.
            auth.getLoading().observeForever(loading -> trues[0] += (Boolean) loading ? 1 : 0);
            auth.setLoading(false);
            int before = trues[0];
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
            assertEquals(before, trues[0]);
            // The true must arrive between 2900 and 3100 ms after the false, consistent with a
            // three-second delay.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            assertEquals(before + 1, trues[0]);
        }
    }
}

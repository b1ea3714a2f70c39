/*
 * Robolectric tests that drive MainActivity against a ServerStandIn, which is started before each
 * test and stopped after it. signedIn stores the "home" preference, builds the activity, signs in
 * the demo member and waits until both the home fragment's view and the side menu's adapter exist.
 * The tests then read state from three places: the activity's SessionViewModel, the default
 * SharedPreferences (for "regID") and views looked up by resource name. tapEye is public and
 * static because PayFlowTest also uses it.
 */
package com.quasarix.otoreport;

import static com.quasarix.otoreport.AppLauncher.DEMO_MEMBER;
import static com.quasarix.otoreport.AppLauncher.DEMO_PIN;
import static com.quasarix.otoreport.AppLauncher.signIn;
import static com.quasarix.otoreport.AppLauncher.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.preference.PreferenceManager;

import com.quasarix.otoreport.library.AccountDetail;
import com.quasarix.otoreport.library.AppUtils;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.HashMap;

import app.home.HomeFragment;
import app.home.HomeFragment2;
import app.home.HomeFragment3;
import app.home.SessionViewModel;
import standin.ServerStandIn;

/** MainActivity against the server stand-in: sign-in, home screens, side menu, refresh, hide toggle. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * A fresh server per test, so purchases made in one test do not change the balance another
     * test sees.
     */
    private ServerStandIn server;
    private SharedPreferences prefs;

    @Before
    public void start() throws Exception {
        server = AppLauncher.startStandIn();
        // These are the application's default preferences, the same store the app reads "home"
        // from and writes "regID" to.
        prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    @After
    public void stop() {
        server.stop();
    }

    /** Launches MainActivity with the preference home and signs in the demo member. */
    private MainActivity signedIn(int home) throws Exception {
        // commit writes synchronously, so the value is stored before the activity below is created
        // and reads it.
        prefs.edit().putInt("home", home).commit();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        signIn(activity, DEMO_MEMBER, DEMO_PIN);
        ListView menu = activity.findViewById(R.id.side_menu);
        // The side menu's reply comes last; a late reply would run in the next test.
        waitFor(() -> home(activity) != null && home(activity).getView() != null && menu.getAdapter() != null);
        return activity;
    }

    private static Fragment home(MainActivity activity) {
        // Null before sign-in and after sign-out; the tests treat a null here as no home being
        // shown.
        return activity.getSupportFragmentManager().findFragmentById(R.id.home_container);
    }

    private static AccountDetail user(MainActivity activity) {
        // The provider is scoped to the activity, so it returns the same SessionViewModel instance
        // the activity itself uses.
        return new ViewModelProvider(activity).get(SessionViewModel.class).getAccountDetail().getValue();
    }

    private static String text(Fragment fragment, String idName) {
        // Looking the id up by name lets one string address ids from different home layouts; the
        // cast assumes the view is a TextView.
        View view = fragment.requireView().findViewById(
                fragment.getResources().getIdentifier(idName, "id", "com.quasarix.otoreport"));
        return ((TextView) view).getText().toString();
    }

    @Test
    public void signInStoresTheUserAndShowsTheHomeWithTheFilledTemplate() throws Exception {
        MainActivity activity = signedIn(1);
        assertEquals(DEMO_MEMBER, user(activity).getMemberId());
        // An empty string is the default here, so a non-empty value shows that sign-in stored a
        // regID.
        assertFalse(prefs.getString("regID", "").isEmpty());
        assertEquals(View.GONE, activity.findViewById(R.id.sign_in_panel).getVisibility());
        assertTrue(home(activity) instanceof HomeFragment);
        // Amounts use dots as thousands separators, e.g. 1000000 shows as 1.000.000.
        assertEquals("Hai Demo Reseller (DEMO01), saldo 1.000.000, komisen 12.500, poin 40",
                text(home(activity), "balance_text"));
    }

    @Test
    public void aWrongPinKeepsTheSignIn() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        signIn(activity, DEMO_MEMBER, "9999");
        TextView error = activity.findViewById(R.id.sign_in_error);
        // The sign-in reply arrives asynchronously, so the test waits for the error text before
        // checking the rest of the screen.
        waitFor(() -> error.getText().length() > 0);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.sign_in_panel).getVisibility());
        assertNull(home(activity));
        // A failed sign-in leaves the member id as an empty string, not null.
        assertEquals("", user(activity).getMemberId());
    }

    @Test
    public void eachHomeOpensByThePreferenceAndATileStartsItsTarget() throws Exception {
        // Each row holds the home preference, the expected fragment class, the tile's id name, the
        // activity the tile starts, and that activity's title.
        Object[][] cases = {
                {1, HomeFragment.class, "payment_menu", PilihProdukActivity.class, "CELCOM POSTPAID"},
                {2, HomeFragment2.class, "menu154835", CekSaldoActivity.class, "Info Akun"},
                {3, HomeFragment3.class, "first_menu_row", HistoryTrxActivity.class, "HISTORY TRANSAKSI"},
        };
        for (Object[] c : cases) {
            MainActivity activity = signedIn((Integer) c[0]);
            Fragment home = home(activity);
            assertEquals(c[1], home.getClass());
            ViewGroup tile = home.requireView().findViewById(home.getResources().getIdentifier((String) c[2], "id",
                    "com.quasarix.otoreport"));
            tile.performClick();
            // Robolectric records started intents instead of launching them, so the tile's target
            // is read back from that record.
            Intent started = shadowOf(activity).getNextStartedActivity();
            assertEquals(((Class<?>) c[3]).getName(), started.getComponent().getClassName());
            assertEquals(c[4], started.getStringExtra("title"));
            // The word under the tile's icon is the title of the screen it opens.
            assertEquals(c[4], ((TextView) tile.getChildAt(1)).getText().toString());
            // Clears the signed-in user before the next case builds a new activity with another
            // home.
            new ViewModelProvider(activity).get(SessionViewModel.class).clearUser();
        }
    }

    @Test
    public void theSideMenuSearchNarrowsTheList() throws Exception {
        MainActivity activity = signedIn(1);
        ListView menu = activity.findViewById(R.id.side_menu);
        int all = menu.getAdapter().getCount();
        ((EditText) activity.findViewById(R.id.side_menu_search)).setText("telegram");
        // The filter's result arrives asynchronously, so the test first waits for the count to
        // drop and only then checks the exact count of 2.
        waitFor(() -> menu.getAdapter().getCount() < all);
        assertEquals(2, menu.getAdapter().getCount());
        // Side menu rows are HashMaps; "nama" holds the label and "itemId" the menu code.
        assertEquals("Telegram", ((HashMap) menu.getAdapter().getItem(0)).get("nama"));
    }

    @Test
    public void theSideMenuLogoutCodeSignsOutAndLeavesNoSignedInHome() throws Exception {
        // The controller is kept so the logout intent can later be delivered to this same
        // activity.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        signIn(activity, DEMO_MEMBER, DEMO_PIN);
        ListView menu = activity.findViewById(R.id.side_menu);
        waitFor(() -> home(activity) != null && menu.getAdapter() != null);
        int row = 0;
        // A linear search for the row with that menu code; if no row has it, getItem runs past the
        // end and the test fails with an exception.
        while (!"sidemenu14120".equals(((HashMap) menu.getAdapter().getItem(row)).get("itemId"))) {
            row++;
        }
        menu.performItemClick(null, row, row);
        // Runs the work the click posted to the main looper, so the started intent is recorded
        // before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent logout = shadowOf(activity).getNextStartedActivity();
        assertTrue(logout.getBooleanExtra("logout", false));

        // singleTask: the start reaches the running MainActivity, no second one is stacked on it.
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, activity.getPackageManager()
                .getActivityInfo(logout.getComponent(), 0).launchMode);
        // Delivers the intent to the running activity as onNewIntent, which is what singleTask
        // would do on a device.
        controller.newIntent(logout);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("", user(activity).getMemberId());
        assertEquals("", prefs.getString("regID", ""));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.sign_in_panel).getVisibility());
        assertNull(home(activity));
        // With the sign-in panel showing and no home fragment, back finishes the activity.
        activity.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(activity.isFinishing());
    }

    /**
     * Taps the balance's eye and checks the text it leaves and that its icon (the compound
     * drawable at the given side) is the one a fresh redraw of that state shows; returns the icon.
     */
    public static Drawable tapEye(TextView balance, int side, SessionViewModel session, String text) {
        // The click toggles the mask, and idling runs the update that the click posted.
        balance.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(text, balance.getText().toString());
        // getCompoundDrawables is ordered left, top, right, bottom, so side 0 is the left icon and
        // side 2 the right one.
        Drawable icon = balance.getCompoundDrawables()[side];
        // Forces a redraw from the session; assertSame then shows that the redraw picks the same
        // drawable instance for the current masked or unmasked state.
        session.refreshEwallets();
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(icon, balance.getCompoundDrawables()[side]);
        return icon;
    }

    @Test
    public void theEyeMasksAndUnmasksTheBalance() throws Exception {
        // Each row is a home preference and the id name of that home's balance view.
        String[][] cases = {{"2", "value"}, {"3", "text_secret"}};
        for (String[] c : cases) {
            MainActivity activity = signedIn(Integer.parseInt(c[0]));
            Fragment home = home(activity);
            waitFor(() -> text(home, c[1]).equals("1.000.000"));
            TextView balance = home.requireView().findViewById(
                    home.getResources().getIdentifier(c[1], "id", "com.quasarix.otoreport"));
            SessionViewModel session = new ViewModelProvider(activity).get(SessionViewModel.class);
            Drawable masked = tapEye(balance, 0, session, "******");
            // The second tap unmasks the balance, and its icon must be a different drawable from
            // the masked one.
            assertNotSame(masked, tapEye(balance, 0, session, "1.000.000"));
            session.clearUser();
        }
    }

    @Test
    public void theRefreshCycleShowsTheBalanceTheServerNowHas() throws Exception {
        MainActivity activity = signedIn(1);
        // Buys product M10 for 0123456789 straight through AppUtils, outside the UI, so only the
        // refresh can bring the new balance to the screen; "00" under key "0001" is the success
        // code.
        JSONObject bought = new AppUtils().requestTransaction(DEMO_MEMBER, prefs.getString("regID", ""), "",
                "M10", "0123456789", "", "0", "", "", "", "", "");
        assertEquals("00", bought.getString("0001"));
        String before = text(home(activity), "balance_text");

        // Advances the main looper's clock by three seconds so delayed work posted by the
        // activity, including its refresh, comes due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        waitFor(() -> !text(home(activity), "balance_text").equals(before));
        // 1.000.000 minus the M10 total of 10.150 gives 989.850.
        assertEquals("989.850", user(activity).getBalance());
        assertTrue(text(home(activity), "balance_text").contains("saldo 989.850"));
        assertNotEquals(before, text(home(activity), "balance_text"));
    }
}

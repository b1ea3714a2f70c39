/*
 * Drives MainActivity against a ServerStandIn that is started before each test and stopped after
 * it. Before each launch the test writes the integer preference "home", which picks the home
 * fragment that MainActivity shows. open() destroys the previous activity, writes that preference,
 * builds a new activity and signs in as DEMO01 if the sign-in panel is visible. It then polls
 * until the fragment in home_container has a view. Tiles are tapped and menu codes are posted
 * through AuthViewModel, and each is checked through the next Intent the activity started. The
 * controller and activity fields are shared by every helper, so close() must run before each new
 * open() and after every test.
 */
package app.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.preference.PreferenceManager;

import com.quasarix.otoreport.AppLauncher;
import com.quasarix.otoreport.IsiPulsaActivity;
import com.quasarix.otoreport.MainActivity;
import com.quasarix.otoreport.PilihProdukActivity;
import com.quasarix.otoreport.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import standin.ServerStandIn;

/** HomeFragment4..7 as MainActivity shows them (preference "home" 4..7) for the stand-in's demo member. */
@RunWith(RobolectricTestRunner.class)
public class HomeFragment4to7Test {

    private ServerStandIn server;
    /**
     * Non-null only while an activity is alive; close() sets it back to null, so a second close()
     * does nothing.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void startServer() throws Exception {
        server = AppLauncher.startStandIn();
    }

    @After
    public void stopServer() {
        close();
        server.stop();
    }

    /** Destroys the last activity, so its SessionViewModel closes the database. */
    private void close() {
        if (controller != null) {
            // Walks the lifecycle in order (pause, stop, destroy), as a leaving activity does, so
            // onDestroy and the view model clean-up run.
            controller.pause().stop().destroy();
            controller = null;
        }
    }

    /** Starts MainActivity with the preference home, signs in if it asks, and returns the home fragment. */
    private Fragment open(int home) {
        close();
        // commit() writes before it returns, so the value is stored before buildActivity runs and
        // the new activity picks the requested fragment.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putInt("home", home).commit();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        // The panel is visible only when the activity asks for sign-in; if it is hidden, the
        // typing and the click are skipped.
        if (activity.findViewById(R.id.sign_in_panel).getVisibility() == View.VISIBLE) {
            ((EditText) activity.findViewById(R.id.sign_in_member)).setText("DEMO01");
            ((EditText) activity.findViewById(R.id.sign_in_pin)).setText("1234");
            activity.findViewById(R.id.sign_in_button).performClick();
        }
        // The fragment is added only after the sign-in reply arrives, so the test polls until both
        // the fragment and its view exist.
        waitFor(() -> shown() != null && shown().getView() != null);
        return shown();
    }

    private Fragment shown() {
        // Null until the activity has put a fragment into home_container.
        return activity.getSupportFragmentManager().findFragmentById(R.id.home_container);
    }

    /**
     * Polls for up to 10 seconds. Each round runs the main looper's queued tasks, checks the
     * condition, then sleeps 10 ms so background replies can land. A condition that is already
     * true passes after one idle; one still false at the deadline fails the test.
     */
    private static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // An interrupt becomes a test failure instead of being swallowed and letting the
                // loop go on.
                throw new AssertionError(e);
            }
        } while (System.currentTimeMillis() < end);
        throw new AssertionError("timed out");
    }

    /**
     * Returns null if the tap started nothing, and the callers' getComponent() or getStringExtra()
     * then throws.
     */
    private Intent tap(Fragment fragment, int tile) {
        fragment.requireView().findViewById(tile).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    /** A code posted to AuthViewModel's message is opened by the shown fragment and cleared. */
    private Intent post(String code) {
        // Scoped to the activity, so this is the same AuthViewModel instance the shown fragment
        // observes.
        AuthViewModel auth = new ViewModelProvider(activity).get(AuthViewModel.class);
        auth.setMessage(code);
        // Idling delivers the posted value to the fragment's observer, which starts the target
        // activity.
        shadowOf(Looper.getMainLooper()).idle();
        // The fragment must reset the message to an empty string once it has acted on it.
        assertEquals("", auth.getMessage().getValue());
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void eachOpensByThePreferenceAndItsTilesAndPostedCodesStartTheirTargets() {
        // Four homes are opened in one test; each open() first destroys the activity of the one
        // before.
        Fragment four = open(4);
        assertTrue(four instanceof HomeFragment4);
        Intent roblox = tap(four, R.id.btnTopup);
        assertEquals(PilihProdukActivity.class.getName(), roblox.getComponent().getClassName());
        assertEquals("ROBLOX", roblox.getStringExtra("jenis"));
        assertEquals("0", roblox.getStringExtra("modejadwal"));
        assertEquals("PUBG", post("366595").getStringExtra("jenis"));

        Fragment five = open(5);
        assertTrue(five instanceof HomeFragment5);
        Intent altel = tap(five, R.id.item155522);
        assertEquals(IsiPulsaActivity.class.getName(), altel.getComponent().getClassName());
        assertEquals("1", altel.getStringExtra("flowmenu"));
        assertEquals(PilihProdukActivity.class.getName(), post("155515").getComponent().getClassName());

        Fragment six = open(6);
        assertTrue(six instanceof HomeFragment6);
        Intent form = tap(six, R.id.menuTile01);
        assertEquals(Intent.ACTION_VIEW, form.getAction());
        // Tile 01 of home 6 opens a Google Forms URL in a viewer, not an app screen.
        assertTrue(form.getDataString().startsWith("https://docs.google.com/forms/"));
        assertEquals(Intent.ACTION_VIEW, post("282187").getAction());

        Fragment seven = open(7);
        assertTrue(seven instanceof HomeFragment7);
        Intent tnb = tap(seven, R.id.tr115552);
        assertEquals(PilihProdukActivity.class.getName(), tnb.getComponent().getClassName());
        assertEquals("TNB", tnb.getStringExtra("jenis"));
        assertEquals(IsiPulsaActivity.class.getName(), post("155555").getComponent().getClassName());
    }

    @Test
    public void theAccountLineIsFilledFromTheTemplateAndNoTileIsHiddenForTheLevel() {
        // The account line, filled from the server's template with the demo member's name, id,
        // balance, commission and points.
        String line = "Hai Demo Reseller (DEMO01), saldo 1.000.000, komisen 12.500, poin 40";
        // Pairs of a home number and the id of its info TextView; home 6 is not checked here.
        int[][] homes = {{4, R.id.txtInfo}, {5, R.id.messageText}, {7, R.id.infoText}};
        for (int[] home : homes) {
            View root = open(home[0]).requireView();
            assertEquals(line, ((TextView) root.findViewById(home[1])).getText().toString());
            // Besides holding the text, the view must be in the selected state.
            assertTrue(root.findViewById(home[1]).isSelected());
            // The tiles are the second child (index 1) of contentLayout; every one must be VISIBLE
            // for the demo member's level.
            ViewGroup tiles = (ViewGroup) ((ViewGroup) root.findViewById(R.id.contentLayout)).getChildAt(1);
            for (int i = 0; i < tiles.getChildCount(); i++) {
                assertEquals(View.VISIBLE, tiles.getChildAt(i).getVisibility());
            }
        }
    }

    @Test
    public void aDestroyedHomeLeavesNoPendingLoadingReset() {
        // Runs homes 4 through 7 inclusive, one activity at a time.
        for (int home = 4; home <= 7; home++) {
            open(home);
            AuthViewModel auth = new ViewModelProvider(activity).get(AuthViewModel.class);
            // Waits until the start-up requests have finished and loading has dropped to FALSE.
            waitFor(() -> Boolean.FALSE.equals(auth.getLoading().getValue()));
            close();
            // Advances the looper clock by 4 seconds, so any task the destroyed fragment posted
            // with a delay up to that long runs now; loading must still read FALSE afterwards.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
            assertEquals(Boolean.FALSE, auth.getLoading().getValue());
        }
    }
}

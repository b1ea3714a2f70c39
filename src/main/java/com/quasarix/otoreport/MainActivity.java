/*
 * Switches one layout between two states: a sign-in panel, and the home container with its toolbar
 * schedule entry and side drawer. onCreate wires the views, observes AuthViewModel's loading,
 * applies a logout extra, and then shows sign-in or home depending on whether the stored member id
 * is empty. Sign-in, the account fetch and the side menu each send a request through TaskRunner
 * and AppUtils.requestData, using the member id and the stored token regID. Sign-in writes
 * preferences and the user row, fetchAccount updates or clears that row, and user() reads the
 * current user back from SessionViewModel's LiveData.
 */
package com.quasarix.otoreport;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.preference.PreferenceManager;

import com.quasarix.otoreport.library.AccountDetail;
import com.quasarix.otoreport.library.AppUtils;
import com.quasarix.otoreport.library.CryptoUtil;
import com.quasarix.otoreport.library.GlobalVariables;
import com.quasarix.otoreport.library.TaskRunner;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;

import app.home.AuthViewModel;
import app.home.BalanceFragment;
import app.home.DashboardFragment;
import app.home.HomeFragment;
import app.home.HomeFragment2;
import app.home.HomeFragment3;
import app.home.HomeFragment4;
import app.home.HomeFragment5;
import app.home.HomeFragment6;
import app.home.HomeFragment7;
import app.home.MenuFragment;
import app.home.MenuListAdapter;
import app.home.SessionViewModel;

/**
 * The launcher and host of the home screens. With no stored user it asks for member id and PIN
 * and signs in at the server; then it shows the home fragment chosen by the preference "home"
 * and the server's side menu, and keeps the account fresh: whenever AuthViewModel's loading turns
 * true it fetches the account, stores it and sets loading false (the fragments set it true again
 * 3 s later). The extra "logout" signs out, "keluar" ends the app, also when the Intent reaches
 * the running MainActivity.
 */
public class MainActivity extends AppCompatActivity {
    /**
     * Default shared preferences: they hold the token regID, the feature flags copied at sign-in,
     * and the home screen choice "home".
     */
    private SharedPreferences prefs;
    private SessionViewModel session;
    private AuthViewModel auth;
    private DrawerLayout drawer;
    private ListView sideMenu;
    /**
     * Added in onCreate; it is visible only while home is shown.
     */
    private MenuItem jadwalEntry;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Checked before setContentView so that a start meant to close the app does no setup.
        if (getIntent().getBooleanExtra("keluar", false)) {
            finish();
            return;
        }
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_main);
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        session = new ViewModelProvider(this).get(SessionViewModel.class);
        // Both ViewModels are scoped to this activity, so they survive its configuration changes.
        auth = new ViewModelProvider(this).get(AuthViewModel.class);
        drawer = findViewById(R.id.drawer_layout);
        sideMenu = findViewById(R.id.side_menu);

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.app_name);
        toolbar.setNavigationIcon(R.drawable.ic_main_menu);
        toolbar.setNavigationContentDescription(R.string.main_side_menu);
        toolbar.setNavigationOnClickListener(v -> drawer.openDrawer(GravityCompat.START));
        // A toolbar menu item added in code; showSignIn hides it and showHome shows it.
        jadwalEntry = toolbar.getMenu().add(R.string.main_jadwal);
        jadwalEntry.setOnMenuItemClickListener(item -> {
            startActivity(new Intent(this, JadwalTrxActivity.class).putExtra("back", "main"));
            return true;
        });
        sideMenu.setOnItemClickListener((parent, view, position, id) -> {
            drawer.closeDrawer(GravityCompat.START);
            // Closes the drawer first, then hands the tapped row's itemId to AuthViewModel.
            auth.setMessage((String) ((HashMap) parent.getItemAtPosition(position)).get("itemId"));
        });
        ((EditText) findViewById(R.id.side_menu_search)).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The adapter is null while signed out and until the side menu reply arrives; the
                // cast assumes the MenuListAdapter that showHome sets.
                if (sideMenu.getAdapter() != null) {
                    ((MenuListAdapter) sideMenu.getAdapter()).getFilter().filter(s);
                }
            }
        });
        findViewById(R.id.sign_in_button).setOnClickListener(v -> signIn());
        // Each true value starts one account fetch; false values do nothing.
        auth.getLoading().observe(this, loading -> {
            if ((Boolean) loading) {
                fetchAccount();
            }
        });

        // Runs before the branch below: clearUser emits synchronously on the main thread, so
        // user() already sees an empty member id and sign-in is shown.
        if (getIntent().getBooleanExtra("logout", false)) {
            signOut();
        }
        if (user().getMemberId().isEmpty()) {
            showSignIn();
        } else {
            showHome();
        }
    }

    /** MainActivity is singleTask: a start while it runs clears the screens above it and comes here. */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Keeps getIntent in step with the latest extras.
        setIntent(intent);
        if (intent.getBooleanExtra("keluar", false)) {
            finish();
        } else if (intent.getBooleanExtra("logout", false)) {
            signOut();
            // The panels already exist here, so the sign-in panel is shown explicitly.
            showSignIn();
        }
    }

    /** Forgets the stored user and its session token. */
    private void signOut() {
        session.clearUser();
        // Removes the token that the account and side menu requests send.
        prefs.edit().remove("regID").apply();
    }

    @Override
    protected void onResume() {
        super.onResume();
        GlobalVariables globals = (GlobalVariables) getApplication();
        // The flag is cleared before use, so one reload request rebuilds home once; while signed
        // out, only the flag is cleared.
        if (globals.isReloadMain()) {
            globals.setReloadMain(false);
            if (!user().getMemberId().isEmpty()) {
                showHome();
                // Starts a fresh account fetch through the loading observer.
                auth.setLoading(true);
            }
        }
    }

    private AccountDetail user() {
        AccountDetail user = session.getAccountDetail().getValue();
        // Covers the time before SessionViewModel has delivered a value, so callers can read
        // getMemberId without a null check.
        return user == null ? new AccountDetail() : user;
    }

    private static JSONObject request(String id, String token, String op) {
        // Only id, token and op vary; every request here passes the same fixed values for the
        // other arguments.
        return new AppUtils().requestData(id, token, op, "0", "", "", "", "", "", "", "");
    }

    private void signIn() {
        String member = ((EditText) findViewById(R.id.sign_in_member)).getText().toString().trim();
        String pin = ((EditText) findViewById(R.id.sign_in_pin)).getText().toString();
        TextView error = findViewById(R.id.sign_in_error);
        error.setText("");
        // The PIN goes in the token position for the login op; the member id is trimmed, but the
        // PIN is sent as typed.
        new TaskRunner().executeAsync(() -> request(member, pin, "login"), reply -> {
            // Code "00" in key "0001" means success; a null reply or any other code only shows the
            // message.
            if (reply == null || !reply.optString("0001").equals("00")) {
                error.setText(message(reply));
                return;
            }
            SharedPreferences.Editor editor = prefs.edit();
            // Only keys present in the reply are written, so a stored value stays when the server
            // leaves its key out.
            for (String key : new String[]{"regID", "fiturewallet", "fiturhidesaldo", "modehide"}) {
                if (reply.has(key)) {
                    editor.putString(key, reply.optString(key));
                }
            }
            if (reply.has("pesanalertaktif")) {
                editor.putBoolean("pesanalertaktif", reply.optString("pesanalertaktif").equals("1"));
            }
            editor.apply();
            // Set before saveUser so that the row saveUser emits already carries the new toggle
            // setting.
            session.setHideBalance(prefs.getString("fiturhidesaldo", "0").equals("1"));
            session.saveUser(reply);
            showHome();
            // No fetch follows, because only a true value triggers the observer.
            auth.setLoading(false);
        });
    }

    /** The server's message of a refused request (its "0101", encrypted), or a plain one. */
    private String message(JSONObject reply) {
        try {
            // A null reply, a missing "0101" or a decryption error all land in the catch and
            // return the fixed string.
            return new String(new CryptoUtil().decrypt(reply.getString("0101"), ""));
        } catch (Exception e) {
            return getString(R.string.main_no_reply);
        }
    }

    private void fetchAccount() {
        AccountDetail user = user();
        // Without a member id no request is sent, and loading is left as it is.
        if (user.getMemberId().isEmpty()) {
            return;
        }
        new TaskRunner().executeAsync(() -> request(user.getMemberId(), prefs.getString("regID", ""), "akun"), reply -> {
            // Code "04" drops the user and returns to sign-in, leaving the method before loading
            // is set false.
            if (reply != null && reply.optString("0001").equals("04")) {
                session.clearUser();
                showSignIn();
                return;
            }
            // Only "00" updates the row. A null reply or any other code leaves the row as it is,
            // and in both cases loading goes false so the next true can fetch again.
            if (reply != null && reply.optString("0001").equals("00")) {
                session.updateAccount(reply.optString("level"), reply.optString("saldo"),
                        reply.optString("saldoewallet"), reply.optString("saldoewallet2"),
                        reply.optString("saldoewallet3"), reply.optString("saldoewallet4"),
                        reply.optString("saldoewallet5"), reply.optString("komisi"),
                        reply.optString("poin"), reply.optString("nama"), reply.optString("flashnews"));
            }
            auth.setLoading(false);
        });
    }

    private void showSignIn() {
        findViewById(R.id.sign_in_panel).setVisibility(View.VISIBLE);
        jadwalEntry.setVisible(false);
        drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        // Removes the adapter so the search filter and item clicks have nothing to act on.
        sideMenu.setAdapter(null);
        Fragment home = getSupportFragmentManager().findFragmentById(R.id.home_container);
        // Removes the home fragment so no home screen stays behind the sign-in panel.
        if (home != null) {
            getSupportFragmentManager().beginTransaction().remove(home).commit();
        }
    }

    private void showHome() {
        findViewById(R.id.sign_in_panel).setVisibility(View.GONE);
        jadwalEntry.setVisible(true);
        drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
        AccountDetail user = user();
        // Defaults to 1, which is HomeFragment, when the preference was never set.
        int home = prefs.getInt("home", 1);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.home_container, homeFragment(home, user.getMemberId(), user.getLevel()))
                .commit();
        // The side menu is fetched again on every showHome; a null reply or a missing "0101" array
        // gives an empty menu.
        new TaskRunner().executeAsync(() -> request(user.getMemberId(), prefs.getString("regID", ""), "sidemenu"), reply -> {
            ArrayList<HashMap<String, String>> rows = new ArrayList<>();
            JSONArray list = reply == null ? null : reply.optJSONArray("0101");
            for (int i = 0; list != null && i < list.length(); i++) {
                HashMap<String, String> row = new HashMap<>();
                for (String key : new String[]{"itemId", "nama", "keterangan", "gambar", "baru"}) {
                    // optString gives "" for a missing key, so every row has all five keys.
                    row.put(key, list.optJSONObject(i).optString(key));
                }
                rows.add(row);
            }
            sideMenu.setAdapter(new MenuListAdapter(this, rows));
        });
    }

    /** The home screen of the preference "home": 1..7 HomeFragment..HomeFragment7, 8 Dashboard, 9 Balance, 10 Menu. */
    private static Fragment homeFragment(int home, String idmem, String level) {
        // Any value outside 2..10, such as 0 or 11, falls to the default and opens HomeFragment;
        // for example, home 9 opens BalanceFragment.
        switch (home) {
            case 2:
                return HomeFragment2.newInstance(home, idmem, level);
            case 3:
                return HomeFragment3.newInstance(home, idmem, level);
            case 4:
                return HomeFragment4.newInstance(home, idmem, level);
            case 5:
                return HomeFragment5.newInstance(home, idmem, level);
            case 6:
                return HomeFragment6.newInstance(home, idmem, level);
            case 7:
                return HomeFragment7.newInstance(home, idmem, level);
            case 8:
                return DashboardFragment.newInstance(home, idmem, level);
            case 9:
                return BalanceFragment.newInstance(home, idmem, level);
            case 10:
                return MenuFragment.newInstance(home, idmem, level);
            default:
                return HomeFragment.newInstance(home, idmem, level);
        }
    }
}

/*
 * Shows one server list page by page for the op a subclass names. onCreate wires the list and
 * waits for an account with a member id, then loadPage sends a request and showPage appends the
 * reply's rows. The show-more row is added to the shared rows list. A tap on that row calls
 * loadPage again with the page value from the last reply. Only a reply whose code is "00" changes
 * the rows.
 */
package com.quasarix.otoreport;

import android.content.Intent;
import android.os.Bundle;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.preference.PreferenceManager;

import com.quasarix.otoreport.library.AccountDetail;
import com.quasarix.otoreport.library.AppUtils;
import com.quasarix.otoreport.library.CryptoUtil;
import com.quasarix.otoreport.library.TaskRunner;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import app.home.SessionViewModel;

/**
 * A screen holding one list of the server's rows for one op, 20 a page: the last row, while
 * more are left, is the "show more" row, and tapping it asks for the next page. The first page
 * is asked once the signed-in account is known.
 */
public abstract class PagedListActivity extends AppCompatActivity {
    /**
     * The subclass adapter reads this list. A list position is used directly as an index into it.
     * Only the trailing show-more row is ever removed.
     */
    protected final ArrayList<HashMap<String, String>> rows = new ArrayList<>();
    private BaseAdapter adapter;
    private AccountDetail session;
    /**
     * The page value sent with the next request. It starts at "0" and is replaced by the reply's
     * "0110" value after each page that parses.
     */
    private String nextPage = "0";
    /**
     * Keeps the observer from loading the first page again when the account detail is emitted a
     * second time.
     */
    private boolean started;

    /** The server op that lists the rows. */
    protected abstract String op();

    /** The row key whose value "showmore" marks the show-more row. */
    protected abstract String idKey();

    /** The key whose text the adapter shows on the show-more row. */
    protected abstract String showMoreTextKey();

    /**
     * Called once in onCreate. The adapter it returns must draw from rows, because showPage only
     * calls notifyDataSetChanged on it.
     */
    protected abstract BaseAdapter createAdapter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_paged_list);
        setSupportActionBar(findViewById(R.id.toolbar));
        setTitle(getIntent().getStringExtra("title"));
        ListView list = findViewById(R.id.paged_list);
        adapter = createAdapter();
        list.setAdapter(adapter);
        // The click position indexes rows directly, so the adapter has to show one view per entry
        // in the same order.
        list.setOnItemClickListener((parent, view, position, id) -> {
            if ("showmore".equals(rows.get(position).get(idKey()))) {
                loadPage();
            }
        });
        new ViewModelProvider(this).get(SessionViewModel.class).getAccountDetail().observe(this, detail -> {
            session = detail;
            // A fresh AccountDetail returns "" for every column, so nothing loads until a real
            // member id arrives.
            if (!started && !session.getMemberId().isEmpty()) {
                started = true;
                loadPage();
            }
        });
    }

    private void loadPage() {
        String id = session.getMemberId();
        // The session token is the regID preference, or "" when it is unset.
        String token = PreferenceManager.getDefaultSharedPreferences(this).getString("regID", "");
        // Copied into a local so the request uses the page value as it stands when the request
        // starts.
        String page = nextPage;
        String category = getIntent().getStringExtra("jenis");
        // The blocking request goes through TaskRunner, whose callback is showPage. A missing
        // jenis extra is sent as "".
        new TaskRunner().executeAsync(() -> new AppUtils().requestData(id, token, op(), page,
                category == null ? "" : category, "", "", "", "", "", ""), this::showPage);
    }

    private void showPage(JSONObject reply) {
        // A null reply shows a toast and leaves rows and the adapter untouched.
        if (reply == null) {
            Toast.makeText(this, R.string.list_failed, Toast.LENGTH_LONG).show();
            return;
        }
        try {
            String code = reply.optString("0001");
            // Code "04" shows the decrypted "0102" message, opens MainActivity with the logout
            // extra and closes this screen.
            if (code.equals("04")) {
                Toast.makeText(this, decrypt(reply.optString("0102")), Toast.LENGTH_LONG).show();
                startActivity(new Intent(this, MainActivity.class).putExtra("logout", true));
                finish();
                return;
            }
            // Any other code besides "00" shows the decrypted "0101" text and keeps the list as it
            // is.
            if (!code.equals("00")) {
                Toast.makeText(this, decrypt(reply.optString("0101")), Toast.LENGTH_LONG).show();
                return;
            }
            // The old show-more row is dropped before the new rows are appended, so the show-more
            // row is always the last row.
            if (!rows.isEmpty() && "showmore".equals(rows.get(rows.size() - 1).get(idKey()))) {
                rows.remove(rows.size() - 1);
            }
            JSONArray list = reply.getJSONArray("0101");
            for (int i = 0; i < list.length(); i++) {
                JSONObject row = list.getJSONObject(i);
                HashMap<String, String> map = new HashMap<>();
                // Every field of the row is copied as a string, under its own key.
                for (Iterator<String> keys = row.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    map.put(key, row.getString(key));
                }
                rows.add(map);
            }
            // For example, if "0110" is 20 and "1001" is 45, nextPage becomes "20" and a show-more
            // row is added. The next tap then sends page "20".
            int offset = reply.getInt("0110");
            nextPage = String.valueOf(offset);
            if (offset < reply.getInt("1001")) {
                HashMap<String, String> more = new HashMap<>();
                more.put(idKey(), "showmore");
                more.put(showMoreTextKey(), getString(R.string.list_show_more));
                rows.add(more);
            }
        } catch (JSONException e) {
            // Rows appended before the JSONException stay in the list, and notifyDataSetChanged
            // still runs below.
            Toast.makeText(this, R.string.list_failed, Toast.LENGTH_LONG).show();
        }
        // Reached after a full page or a JSONException, but not after the early returns above.
        adapter.notifyDataSetChanged();
    }

    /**
     * Decrypts a server message with CryptoUtil. Any failure gives "" instead of throwing.
     */
    private static String decrypt(String text) {
        try {
            return new String(new CryptoUtil().decrypt(text, ""));
        } catch (Exception e) {
            return "";
        }
    }
}

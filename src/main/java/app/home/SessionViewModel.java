/*
 * Wraps the database otoreport.db and publishes row 1 of its user table as AccountDetail values;
 * the nested Database helper creates the tables user, ewallet and ewalletsetting from the column
 * arrays. Writes go through getWritableDatabase. The user writers, the hide setters and
 * refreshEwallets then call emit, which re-reads the row, applies the in-memory hidden flag and
 * publishes the result. The per-slot e-wallet writers and clears do not emit, so a caller that
 * stores a batch of slots must call refreshEwallets to publish the new balances. The hidden and
 * hideEnabled flags live only in this object and take effect at the next emit.
 */
package app.home;

import android.app.Application;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.preference.PreferenceManager;

import com.quasarix.otoreport.library.AccountDetail;
import com.quasarix.otoreport.library.EwalletInfo;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * The signed-in user, kept in the SQLite database otoreport.db as row 1 of the table user.
 * getAccountDetail emits the row as an AccountDetail after every change. While the balance is
 * hidden, the balance columns are emitted as "******". The eye toggle is offered when the
 * preference fiturhidesaldo is "1" or setHideBalance(true) was called.
 */
public class SessionViewModel extends AndroidViewModel {

    /**
     * Opened by the Database helper below; the schema is built only when this file does not exist
     * yet.
     */
    static final String DATABASE = "otoreport.db";
    /**
     * Replaces all six balance columns in emitted rows while hidden; the stored values are left as
     * they are.
     */
    static final String MASK = "******";

    /** The columns of the user row besides id. */
    static final String[] USER_COLUMNS = {"idmember", "secret", "key", "level", "saldo",
            "saldoewallet", "saldoewallet2", "saldoewallet3", "saldoewallet4", "saldoewallet5",
            "komisi", "poin", "nama", "flashnews", "hiddenmenu"};
    /**
     * Order matters: index n is the user column that holds e-wallet slot n's balance (1
     * saldoewallet, 2 saldoewallet2 ... 5 saldoewallet5). Index 0, saldo, is masked but never
     * written by setEwallet.
     */
    private static final String[] BALANCE_COLUMNS = {"saldo", "saldoewallet", "saldoewallet2",
            "saldoewallet3", "saldoewallet4", "saldoewallet5"};
    /**
     * This is also the order of setEwallet's fields varargs, so the setEwalletN parameters must
     * stay in this order; index 2, saldo, is also copied to the user row.
     */
    private static final String[] EWALLET_COLUMNS = {"kode_ewallet", "nama", "saldo", "admin",
            "jenisgambar", "icon", "jenisaction", "link", "metodetrx", "projecttrx"};

    private final Database database;
    private final MutableLiveData<AccountDetail> account = new MutableLiveData<>();
    /**
     * Not stored, so every new SessionViewModel starts with the balance shown.
     */
    private boolean hidden = false;
    private boolean hideEnabled;

    public SessionViewModel(@NonNull Application application) {
        super(application);
        database = new Database(application);
        // A missing value, or any value other than "1", leaves the toggle off.
        hideEnabled = PreferenceManager.getDefaultSharedPreferences(application)
                .getString("fiturhidesaldo", "0").equals("1");
        // Publishes the stored user at once so observers get a value, or an empty account when row
        // 1 does not exist.
        emit();
    }

    public LiveData<AccountDetail> getAccountDetail() {
        return account;
    }

    /** Whether the balance may be hidden with the eye toggle. */
    public void setHideBalance(boolean enabled) {
        hideEnabled = enabled;
        emit();
    }

    /**
     * Hides the balance as "******", or shows it again, and emits the account after the caller's
     * click handler has run, as a database-backed LiveData delivers it.
     */
    public void toggleBalanceVisibility() {
        hidden = !hidden;
        // The flag flips at once, but posting to the main looper runs emit only after the current
        // message, here the click, has finished.
        new Handler(Looper.getMainLooper()).post(this::emit);
    }

    /** Runs UPDATE table SET setClause WHERE id=? with the given id, then emits the account. */
    public void update(String table, String setClause, String id) {
        // table and setClause go into the statement as written and only id is bound, so setClause
        // must be a complete SQL assignment list.
        database.getWritableDatabase().execSQL("UPDATE " + table + " SET " + setClause + " WHERE id=?",
                new Object[]{id});
        emit();
    }

    /** Stores the account fields of a server reply in the user row and emits the account. */
    public void updateAccount(String level, String saldo, String saldoewallet, String saldoewallet2,
                              String saldoewallet3, String saldoewallet4, String saldoewallet5,
                              String komisi, String poin, String nama, String flashnews) {
        ContentValues values = new ContentValues();
        values.put("level", level);
        values.put("saldo", saldo);
        values.put("saldoewallet", saldoewallet);
        values.put("saldoewallet2", saldoewallet2);
        values.put("saldoewallet3", saldoewallet3);
        values.put("saldoewallet4", saldoewallet4);
        values.put("saldoewallet5", saldoewallet5);
        values.put("komisi", komisi);
        values.put("poin", poin);
        values.put("nama", nama);
        values.put("flashnews", flashnews);
        // Only updates an existing row 1. Before saveUser has created it, or after clearUser,
        // nothing is written, but emit still runs.
        database.getWritableDatabase().update("user", values, "id=?", new String[]{"1"});
        emit();
    }

    /** Stores the signed-in user: the reply's fields whose keys are user columns, as row 1. */
    public void saveUser(JSONObject reply) {
        ContentValues values = new ContentValues();
        values.put("id", 1);
        for (String column : USER_COLUMNS) {
            // Keys that are missing from the reply or null in it are skipped, so their columns get
            // no value in the new row.
            if (reply.has(column) && !reply.isNull(column)) {
                values.put(column, reply.optString(column));
            }
        }
        // REPLACE deletes any old row 1 and inserts this one. A column skipped above therefore
        // becomes NULL, which emit turns into "", instead of keeping its earlier value.
        database.getWritableDatabase().insertWithOnConflict("user", null, values,
                SQLiteDatabase.CONFLICT_REPLACE);
        emit();
    }

    /** Logout: deletes the user row and emits an empty account. */
    public void clearUser() {
        // With the row gone, emit finds nothing and publishes an AccountDetail built from an empty
        // map, or from only the six masked balances while hidden.
        database.getWritableDatabase().delete("user", "id=?", new String[]{"1"});
        emit();
    }

    public EwalletInfo getEwalletInfo() {
        // Five slots, one per e-wallet id 1..5; a slot with no row stays "" in all three arrays.
        String[] codes = {"", "", "", "", ""};
        String[] names = {"", "", "", "", ""};
        String[] admins = {"", "", "", "", ""};
        try (Cursor cursor = database.getReadableDatabase().rawQuery(
                "SELECT id, kode_ewallet, nama, admin FROM ewallet WHERE id BETWEEN 1 AND 5", null)) {
            while (cursor.moveToNext()) {
                // The query limits id to 1..5, so slot is 0..4; for example, id 3 fills index 2.
                int slot = cursor.getInt(0) - 1;
                codes[slot] = text(cursor, 1);
                names[slot] = text(cursor, 2);
                admins[slot] = text(cursor, 3);
            }
        }
        return new EwalletInfo(codes, names, admins);
    }

    public void setEwallet1(String kode_ewallet, String nama, String saldo, String admin, String jenisgambar,
                            String icon, String jenisaction, String link, String metodetrx, String projecttrx) {
        setEwallet(1, kode_ewallet, nama, saldo, admin, jenisgambar, icon, jenisaction, link, metodetrx, projecttrx);
    }

    public void setEwallet2(String kode_ewallet, String nama, String saldo, String admin, String jenisgambar,
                            String icon, String jenisaction, String link, String metodetrx, String projecttrx) {
        setEwallet(2, kode_ewallet, nama, saldo, admin, jenisgambar, icon, jenisaction, link, metodetrx, projecttrx);
    }

    public void setEwallet3(String kode_ewallet, String nama, String saldo, String admin, String jenisgambar,
                            String icon, String jenisaction, String link, String metodetrx, String projecttrx) {
        setEwallet(3, kode_ewallet, nama, saldo, admin, jenisgambar, icon, jenisaction, link, metodetrx, projecttrx);
    }

    public void setEwallet4(String kode_ewallet, String nama, String saldo, String admin, String jenisgambar,
                            String icon, String jenisaction, String link, String metodetrx, String projecttrx) {
        setEwallet(4, kode_ewallet, nama, saldo, admin, jenisgambar, icon, jenisaction, link, metodetrx, projecttrx);
    }

    public void setEwallet5(String kode_ewallet, String nama, String saldo, String admin, String jenisgambar,
                            String icon, String jenisaction, String link, String metodetrx, String projecttrx) {
        setEwallet(5, kode_ewallet, nama, saldo, admin, jenisgambar, icon, jenisaction, link, metodetrx, projecttrx);
    }

    public void clearEwallet1() {
        clearEwallet(1);
    }

    public void clearEwallet2() {
        clearEwallet(2);
    }

    public void clearEwallet3() {
        clearEwallet(3);
    }

    public void clearEwallet4() {
        clearEwallet(4);
    }

    public void clearEwallet5() {
        clearEwallet(5);
    }

    /** Stores the e-wallet list reply's settings 0110, 0111, 0011 and 1011. */
    public void setEwalletSettings(String r0110, String r0111, String r0011, String r1011) {
        ContentValues values = new ContentValues();
        values.put("id", 1);
        values.put("r0110", r0110);
        values.put("r0111", r0111);
        values.put("r0011", r0011);
        values.put("r1011", r1011);
        // A single settings row with id 1, replaced as a whole on every call; nothing is emitted.
        database.getWritableDatabase().insertWithOnConflict("ewalletsetting", null, values,
                SQLiteDatabase.CONFLICT_REPLACE);
    }

    /** Emits the account again, after the e-wallets were stored. */
    public void refreshEwallets() {
        // Needed because setEwallet changes user balance columns without emitting.
        emit();
    }

    /**
     * Stores e-wallet slot n; its saldo is also the user's e-wallet balance n (column
     * saldoewallet, saldoewallet2, ...).
     */
    private void setEwallet(int slot, String... fields) {
        ContentValues values = new ContentValues();
        // The slot number is also the row id, so storing slot 2 a second time replaces the first
        // row.
        values.put("id", slot);
        for (int i = 0; i < EWALLET_COLUMNS.length; i++) {
            values.put(EWALLET_COLUMNS[i], fields[i]);
        }
        SQLiteDatabase db = database.getWritableDatabase();
        db.insertWithOnConflict("ewallet", null, values, SQLiteDatabase.CONFLICT_REPLACE);
        ContentValues balance = new ContentValues();
        // For slot 2 this writes fields[2], the saldo argument, into BALANCE_COLUMNS[2], which is
        // saldoewallet2; if there is no user row 1, the update changes nothing.
        balance.put(BALANCE_COLUMNS[slot], fields[2]);
        db.update("user", balance, "id=?", new String[]{"1"});
    }

    private void clearEwallet(int slot) {
        // Only the ewallet row is deleted; the matching balance column in user keeps its value,
        // and nothing is emitted.
        database.getWritableDatabase().delete("ewallet", "id=?", new String[]{String.valueOf(slot)});
    }

    /** Reads row 1, masks the balances while hidden, and emits it (posted from other threads). */
    private void emit() {
        Map<String, String> row = new HashMap<>();
        try (Cursor cursor = database.getReadableDatabase().rawQuery("SELECT * FROM user WHERE id=?",
                new String[]{"1"})) {
            // Each column of row 1 becomes a map entry keyed by column name, id included; with no
            // row the map stays empty.
            if (cursor.moveToFirst()) {
                for (int i = 0; i < cursor.getColumnCount(); i++) {
                    row.put(cursor.getColumnName(i), text(cursor, i));
                }
            }
        }
        if (hidden) {
            // Only the copy is masked, so turning hidden off and emitting again shows the stored
            // values.
            for (String column : BALANCE_COLUMNS) {
                row.put(column, MASK);
            }
        }
        AccountDetail detail = new AccountDetail(row, hideEnabled);
        // setValue is allowed only on the main thread, so other threads use postValue, which
        // delivers the value later on the main thread.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            account.setValue(detail);
        } else {
            account.postValue(detail);
        }
    }

    private static String text(Cursor cursor, int index) {
        // SQL NULL becomes "", so readers of the row see empty strings instead of null.
        String value = cursor.getString(index);
        return value == null ? "" : value;
    }

    @Override
    protected void onCleared() {
        // Closes the helper's open connection when the ViewModel is discarded.
        database.close();
    }

    private static final class Database extends SQLiteOpenHelper {

        Database(Context context) {
            // Version 1 with a null cursor factory; onCreate runs when the file is first created.
            super(context, DATABASE, null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // Builds, for example, "CREATE TABLE user (id INTEGER PRIMARY KEY, idmember TEXT,
            // secret TEXT, ...", with every column typed TEXT, so values such as saldo are stored
            // and read as strings.
            StringBuilder user = new StringBuilder("CREATE TABLE user (id INTEGER PRIMARY KEY");
            for (String column : USER_COLUMNS) {
                user.append(", ").append(column).append(" TEXT");
            }
            db.execSQL(user.append(")").toString());
            StringBuilder ewallet = new StringBuilder("CREATE TABLE ewallet (id INTEGER PRIMARY KEY");
            for (String column : EWALLET_COLUMNS) {
                ewallet.append(", ").append(column).append(" TEXT");
            }
            db.execSQL(ewallet.append(")").toString());
            db.execSQL("CREATE TABLE ewalletsetting (id INTEGER PRIMARY KEY, r0110 TEXT, r0111 TEXT,"
                    + " r0011 TEXT, r1011 TEXT)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}

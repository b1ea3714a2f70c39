/*
 * Tests SessionViewModel directly on the Robolectric application. "fiturhidesaldo" is set to "1"
 * before the model is built, and a user is saved in @Before. Every AccountDetail the model emits
 * is recorded through a forever observer, and last() reads the newest one, so the assertions see
 * what an observing screen would see. The tests cover masking balances, SET clauses passed to
 * update(), storing reply fields, and separate e-wallet slots. onCleared() runs after each test.
 */
package app.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import androidx.preference.PreferenceManager;

import com.quasarix.otoreport.library.AccountDetail;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SessionViewModelTest {

    private Application app;
    private SessionViewModel model;
    /**
     * Grows with every emission and is never cleared within a test, so delivery is checked by
     * comparing sizes.
     */
    private final List<AccountDetail> emitted = new ArrayList<>();

    @Before
    public void signIn() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Written before the model is constructed; the first test expects the first emitted detail
        // to be maskable.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("fiturhidesaldo", "1").commit();
        model = new SessionViewModel(app);
        model.getAccountDetail().observeForever(emitted::add);
        // The JSON includes a key "unknown" next to the known fields, and saveUser is given all of
        // them.
        model.saveUser(new JSONObject().put("idmember", "M001").put("secret", "s3cr3t").put("key", "k1")
                .put("level", "2").put("saldo", "150.000").put("saldoewallet2", "7.500").put("nama", "Ana")
                .put("flashnews", "[nama] [saldo]").put("unknown", "x"));
    }

    @After
    public void close() {
        model.onCleared();
    }

    private AccountDetail last() {
        // Throws if nothing has been emitted yet.
        return emitted.get(emitted.size() - 1);
    }

    @Test
    public void toggleMasksEveryBalanceAndShowsItAgain() {
        assertTrue(last().isMaskable());
        int before = emitted.size();
        model.toggleBalanceVisibility();
        // Delivered after the caller's click handler, not during it.
        assertEquals(before, emitted.size());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(before + 1, emitted.size());
        // Both balances show six asterisks while the name stays readable.
        assertEquals("******", last().getBalance());
        assertEquals("******", last().getEwalletBalance2());
        assertEquals("Ana", last().getName());
        // A change while hidden stays masked.
        model.update("user", "saldo='90.000'", "1");
        assertEquals("******", last().getBalance());
        model.toggleBalanceVisibility();
        shadowOf(Looper.getMainLooper()).idle();
        // Unmasking shows the value written while hidden, 90.000, and the unchanged e-wallet
        // balance 7.500.
        assertEquals("90.000", last().getBalance());
        assertEquals("7.500", last().getEwalletBalance2());
    }

    @Test
    public void updateRunsTheGivenSetClauseOnTheGivenRowOnly() {
        // Quotes are doubled as in SQL literals: 'O''Brien' is stored as O'Brien and 'it''s
        // [saldo]' as it's [saldo].
        model.update("user", "level='3', nama='O''Brien', flashnews='it''s [saldo]'", "1");
        assertEquals("3", last().getLevel());
        assertEquals("O'Brien", last().getName());
        assertEquals("it's [saldo]", last().getTemplate());
        // The secret was not in the clause, so it keeps the value from saveUser.
        assertEquals("s3cr3t", last().getSecret());
        // Row id "2" does not match the saved user's row, so the name stays O'Brien.
        model.update("user", "nama='other'", "2");
        assertEquals("O'Brien", last().getName());
        // The row is in the database: a new model reads it back.
        SessionViewModel again = new SessionViewModel(app);
        assertEquals("O'Brien", again.getAccountDetail().getValue().getName());
        // Cleared like the main model, so that its database is closed too.
        again.onCleared();
    }

    @Test
    public void updateAccountStoresTheReplyFieldsAsGiven() {
        // Values containing quotes, parentheses, semicolons and dashes must come back character
        // for character, while the member id and key from saveUser stay as they were.
        model.updateAccount("1", "99'000", "1", "2", "3", "4", "5", "10", "20", "Budi'); DROP TABLE user; --", "news");
        AccountDetail a = last();
        assertEquals("99'000", a.getBalance());
        assertEquals("1", a.getEwalletBalance());
        assertEquals("5", a.getEwalletBalance5());
        assertEquals("10", a.getCommission());
        assertEquals("20", a.getPoints());
        assertEquals("Budi'); DROP TABLE user; --", a.getName());
        assertEquals("news", a.getTemplate());
        assertEquals("M001", a.getMemberId());
        assertEquals("k1", a.getKey());
    }

    @Test
    public void eWalletSlotsKeepTheirOwnFeeAndBalance() {
        // Of the ten arguments, the third is the slot's balance and the fourth its fee: slot 3
        // gets 300 and 2.500, slot 5 gets 500 and 4.000.
        model.setEwallet3("EW3", "Wallet 3", "300", "2.500", "", "", "", "", "", "");
        model.setEwallet5("EW5", "Wallet 5", "500", "4.000", "", "", "", "", "", "");
        // The e-wallet info and the emitted detail are read only after refreshEwallets().
        model.refreshEwallets();
        assertEquals("2.500", model.getEwalletInfo().getAdmin3());
        assertEquals("4.000", model.getEwalletInfo().getAdmin5());
        assertEquals("300", last().getEwalletBalance3());
        // Clearing slot 3 empties its code and leaves slot 5's code in place.
        model.clearEwallet3();
        assertEquals("", model.getEwalletInfo().getCode3());
        assertEquals("EW5", model.getEwalletInfo().getCode5());
    }
}

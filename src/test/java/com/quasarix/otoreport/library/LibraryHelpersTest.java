package com.quasarix.otoreport.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LibraryHelpersTest {

    @Test
    public void cryptoRoundTripsWithASessionKeyAndWithTheClientKey() throws Exception {
        setting.load(RuntimeEnvironment.getApplication());
        CryptoUtil crypto = new CryptoUtil();

        String sealed = CryptoUtil.encode(crypto.encrypt("saldo 1.000", "key-DEMO01"));
        assertEquals("saldo 1.000", new String(crypto.decrypt(sealed, "key-DEMO01")));
        String other;
        try {
            other = new String(crypto.decrypt(sealed, "another key"));
        } catch (Exception refused) {
            other = null;
        }
        assertNotEquals("saldo 1.000", other);

        // "" is the app's client key.
        String withClientKey = CryptoUtil.encode(crypto.encrypt("DEMO01", ""));
        assertEquals("DEMO01", new String(crypto.decrypt(withClientKey, "")));
        assertEquals("DEMO01", new String(crypto.decrypt(withClientKey, setting.clientKey)));
    }

    @Test
    public void containsMatchesWholePipeEntriesAndFormatNumberGroupsThousands() {
        assertTrue(AppUtils.contains("1|2", "|2|"));
        assertFalse(AppUtils.contains("12|3", "|2|"));
        assertFalse(AppUtils.contains("", "|1|"));
        assertTrue(AppUtils.contains("|155503|160014|", "|160014|"));

        assertEquals("1.250.000", AppUtils.formatNumber("1250000"));
        assertEquals("999", AppUtils.formatNumber("999"));
        assertEquals("0", AppUtils.formatNumber("0"));
        assertEquals("0", AppUtils.formatNumber(""));
    }

    @Test
    public void taskRunsInTheBackgroundAndItsCallbackOnTheMainThread() throws Exception {
        Thread[] seen = new Thread[2];
        new TaskRunner().executeAsync(Thread::currentThread, worker -> {
            seen[0] = worker;
            seen[1] = Thread.currentThread();
        });
        for (int i = 0; i < 500 && seen[1] == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertSame(Looper.getMainLooper().getThread(), seen[1]);
        assertNotSame(seen[1], seen[0]);
    }
}

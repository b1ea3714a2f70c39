package com.quasarix.otoreport.library;

import java.util.HashMap;
import java.util.Map;

/**
 * The stored user row, as SessionViewModel reads it from the table {@code user}. Every getter
 * returns "" for a column that is missing or null, so a fresh AccountDetail gives "" throughout.
 * The template is the {@code flashnews} column: the line whose [idmember], [saldo], ... tokens
 * the home screens fill from the other columns.
 */
public class AccountDetail {

    private final Map<String, String> row;
    private final boolean maskable;

    public AccountDetail() {
        this(new HashMap<>(), false);
    }

    /**
     * @param row      column name to value
     * @param maskable whether the balance may be hidden with the eye toggle
     */
    public AccountDetail(Map<String, String> row, boolean maskable) {
        this.row = row;
        this.maskable = maskable;
    }

    private String column(String name) {
        String value = row.get(name);
        return value == null ? "" : value;
    }

    public String getMemberId() {
        return column("idmember");
    }

    public String getSecret() {
        return column("secret");
    }

    public String getKey() {
        return column("key");
    }

    public String getLevel() {
        return column("level");
    }

    public String getBalance() {
        return column("saldo");
    }

    public String getEwalletBalance() {
        return column("saldoewallet");
    }

    public String getEwalletBalance2() {
        return column("saldoewallet2");
    }

    public String getEwalletBalance3() {
        return column("saldoewallet3");
    }

    public String getEwalletBalance4() {
        return column("saldoewallet4");
    }

    public String getEwalletBalance5() {
        return column("saldoewallet5");
    }

    public String getCommission() {
        return column("komisi");
    }

    public String getPoints() {
        return column("poin");
    }

    public String getName() {
        return column("nama");
    }

    public String getTemplate() {
        return column("flashnews");
    }

    /** The "|"-separated menu codes that JadwalTrxActivity hides. */
    public String getHiddenMenus() {
        return column("hiddenmenu");
    }

    public boolean isMaskable() {
        return maskable;
    }
}

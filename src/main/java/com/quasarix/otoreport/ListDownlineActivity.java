/*
 * Configures PagedListActivity through four overrides: request op "downline", row id key "iddata",
 * show-more text key "kodereseller", and a ResellerStatsAdapter over the inherited rows.
 */
package com.quasarix.otoreport;

import android.widget.BaseAdapter;

import app.home.ResellerStatsAdapter;

/** The server's downlines of the signed-in member, listed with ResellerStatsAdapter. */
public class ListDownlineActivity extends PagedListActivity {
    @Override
    protected String op() {
        return "downline";
    }

    @Override
    protected String idKey() {
        return "iddata";
    }

    @Override
    protected String showMoreTextKey() {
        return "kodereseller";
    }

    @Override
    protected BaseAdapter createAdapter() {
        return new ResellerStatsAdapter(this, rows);
    }
}

/*
 * Configures PagedListActivity through four overrides: request op "mutasi", row id key "idmutasi",
 * show-more text key "jumlah", and a MutationListAdapter over the inherited rows.
 */
package com.quasarix.otoreport;

import android.widget.BaseAdapter;

import app.home.MutationListAdapter;

/** The server's balance mutations for the "jenis" extra, listed with MutationListAdapter. */
public class HistoryMutasiActivity extends PagedListActivity {
    @Override
    protected String op() {
        return "mutasi";
    }

    @Override
    protected String idKey() {
        return "idmutasi";
    }

    @Override
    protected String showMoreTextKey() {
        return "jumlah";
    }

    @Override
    protected BaseAdapter createAdapter() {
        return new MutationListAdapter(this, rows);
    }
}

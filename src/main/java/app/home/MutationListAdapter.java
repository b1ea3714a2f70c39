/*
 * Turns a list of string maps into list_item_mutation rows for an AdapterView, reusing recycled
 * row views. getView reads the keys idmutasi, jumlah, keterangan, tanggal and saldo into five text
 * fields. It styles each row from idmutasi and jenis: "showmore" centers the amount, and otherwise
 * jenis picks a text color and background. A charge note appears only when jenis is "1" and
 * piutang is "1".
 */
package app.home;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.quasarix.otoreport.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

public class MutationListAdapter extends BaseAdapter {
    /**
     * Each adapter keeps the inflater of its own activity.
     */
    private LayoutInflater inflater=null;
    private final Activity activity;
    /**
     * Held by reference, so edits to the caller's list show once notifyDataSetChanged is called.
     * Each element must be a HashMap<String, String>, since getView casts it.
     */
    private final ArrayList items;

    public MutationListAdapter(Activity activity, ArrayList items) {
        this.activity = activity;
        this.items = items;
        inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Tests the lowest bit: 0 and 2 are even, 1 and 3 are odd. The result picks between bg_row_odd
     * and bg_row_even.
     */
    boolean isOddPosition(int position) {
        return (position&(0x1))!=0;
    }

    public int getCount() {
        return items.size();
    }

    public Object getItem(int position) {
        return position;
    }

    public long getItemId(int position) {
        return position;
    }

    /**
     * convertView may be a recycled row, so gravity, text color, typeface, centering rules, charge
     * text and background are set in both branches. Any new style must likewise be reset in both.
     */
    public View getView(int position, View convertView, ViewGroup parent) {
        View vi = convertView;
        if(vi == null)
            vi = inflater.inflate(R.layout.list_item_mutation, null);

        TextView idmutasi = (TextView)vi.findViewById(R.id.idmutasi);
        TextView jumlah = (TextView)vi.findViewById(R.id.jumlah);
        TextView keterangan = (TextView)vi.findViewById(R.id.keterangan);
        TextView tanggal = (TextView)vi.findViewById(R.id.tanggal);
        TextView saldo = (TextView)vi.findViewById(R.id.saldo);
        TextView charge = (TextView)vi.findViewById(R.id.charge);
        View mutationItem = vi.findViewById(R.id.mutationitem);

        HashMap<String, String> entry = (HashMap<String, String>) items.get(position);


        mutationItem.setPadding(
                mutationItem.getPaddingLeft(),
                mutationItem.getPaddingTop(),
                mutationItem.getPaddingRight(),
                mutationItem.getPaddingBottom()
        );

        int transactionColor;
        String type = entry.get("jenis");

        String receivable = entry.get("piutang");

        // The "showmore" row ignores jenis and piutang and adds centering rules to the amount.
        if(Objects.equals(entry.get("idmutasi"), "showmore" )){
            jumlah.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
            jumlah.setGravity(Gravity.CENTER);
            jumlah.setTextColor(ContextCompat.getColor(activity, R.color.mutation_showmore_text));
                    jumlah.setTypeface(null, Typeface.NORMAL);
            mutationItem.setBackgroundResource(R.drawable.bg_row_showmore);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) jumlah.getLayoutParams();
            params.addRule(RelativeLayout.CENTER_HORIZONTAL);
            params.addRule(RelativeLayout.CENTER_VERTICAL);
            jumlah.setLayoutParams(params);
            charge.setText("");
        }else{
            jumlah.setGravity(Gravity.TOP | Gravity.START);
            jumlah.setTextColor(ContextCompat.getColor(activity, R.color.mutation_amount));
            jumlah.setTypeface(null, Typeface.BOLD);
            // Example: jenis "G" always uses bg_row_mutation_g. "T" and any other value alternate
            // by position, so row 4 gets bg_row_even and row 5 gets bg_row_odd. A null jenis falls
            // to the last branch.
            if(type != null && type.equals("G")) {
                transactionColor = R.color.mutation_type_g;
                mutationItem.setBackgroundResource(R.drawable.bg_row_mutation_g);
            }else if(type != null  &&  type.equals("T")) {
                transactionColor = R.color.mutation_type_t;
                mutationItem.setBackgroundResource(isOddPosition(position) ? R.drawable.bg_row_odd : R.drawable.bg_row_even);
            }else{
                mutationItem.setBackgroundResource(isOddPosition(position) ? R.drawable.bg_row_odd : R.drawable.bg_row_even);
                transactionColor = R.color.mutation_type_other;
            }

            // jenis "1" never equals "G" or "T", so these rows take mutation_type_other and are
            // the only rows that can show a charge note.
            if(type != null  && type.equals("1")){

                if(Objects .equals(receivable, "1")){
                    charge.setText("("+activity.getString(R.string.mutation_charge)+")");

                }else{
                    charge.setText("");
                }
            }else{
                charge.setText("");
            }

             keterangan.setTextColor(ContextCompat.getColor(activity, transactionColor));
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) jumlah.getLayoutParams();
            // addRule with 0 removes a rule, undoing the centering a recycled showmore row may
            // have added.
            params.addRule(RelativeLayout.CENTER_HORIZONTAL, 0);
            params.addRule(RelativeLayout.CENTER_VERTICAL, 0);
            jumlah.setLayoutParams(params);


        }

            // These fields are filled for every row, showmore included. A key missing from the map
            // yields null.
            idmutasi.setText(entry.get("idmutasi"));
            jumlah.setText(entry.get("jumlah"));
            keterangan.setText(entry.get("keterangan"));
            tanggal.setText(entry.get("tanggal"));

            saldo.setText(entry.get("saldo"));





        return vi;
    }
}

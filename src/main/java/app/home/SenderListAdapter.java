/*
 * Turns a list of sender records, each a HashMap, into list rows that show the sender address from
 * "pengirim" and a type label worked out from "tipe_pengirim". getView reuses a recycled row when
 * it is given one, alternates odd and even backgrounds by position, and restores the row padding
 * after the background change. The list passed to the constructor is stored as given, not copied.
 */
package app.home;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quasarix.otoreport.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

public class SenderListAdapter extends BaseAdapter {

    private LayoutInflater inflater=null;
    private final ArrayList items;

    public SenderListAdapter(Activity activity, ArrayList listVals) {
        items = listVals;
        inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    /**
     * Returns the position itself, boxed as an Integer, rather than the HashMap stored at that
     * position.
     */
    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Tests the lowest bit: row 3 gives 3 & 1 = 1, so odd, and row 4 gives 0, so even.
     */
    boolean isOddRow(int row){
        return (row & 1) != 0;
    }

    @Override
    public View getView(int i, View v, ViewGroup parent) {
        if (v == null) {
            // A null root means the list's layout params are not applied during inflation; a
            // recycled row skips this step.
            v = inflater.inflate(R.layout.list_item_sender, null);
        }
        TextView nama = v.findViewById(R.id.sender_name);
        TextView tipe = v.findViewById(R.id.sender_type);
        View rowLayout = v.findViewById(R.id.sender_row);

        HashMap recs = (HashMap) items.get(i);
        int paddingLeft = rowLayout.getPaddingLeft();
        int paddingTop = rowLayout.getPaddingTop();
        int paddingRight = rowLayout.getPaddingRight();
        int paddingBottom = rowLayout.getPaddingBottom();

        CharSequence value;
        String tipeValue;
        // Maps the type code S to SMS and Y to YM, and splits G further by the sender address; any
        // other code, or a missing key, gives "-".
        if (Objects.equals(recs.get("tipe_pengirim"), "S"))
            tipeValue = "SMS";
        else if (Objects.equals(recs.get("tipe_pengirim"),"Y"))
            tipeValue = "YM";
        else if (Objects.equals(recs.get("tipe_pengirim"),"G")) {
            // For code G, "pengirim" must be present or requireNonNull throws. "@gmail.com" is
            // checked before "facebook.com", and an address matching neither is labelled Jabber.
            if (((String) Objects.requireNonNull(recs.get("pengirim"))).contains("@gmail.com"))
                tipeValue = "GTalk/Hangout";
            else if (((String) Objects.requireNonNull(recs.get("pengirim"))).contains("facebook.com"))
                tipeValue = "Facebook";
            else
                tipeValue = "Jabber";
        }
        else
            tipeValue = "-";
        // A missing "pengirim" key gives null here, and TextView.setText then shows empty text.
        value = (CharSequence) recs.get("pengirim");

        rowLayout.setBackgroundResource(isOddRow(i) ? R.drawable.bg_row_odd : R.drawable.bg_row_even);
        // Changing the background may reset the padding, so restore it
        rowLayout.setPadding(paddingLeft,paddingTop,paddingRight,paddingBottom);
        nama.setText(value);
        tipe.setText(tipeValue);

        return v;
    }
}

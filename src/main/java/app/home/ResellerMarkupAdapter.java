/*
 * Turns a list of string maps into list rows showing a code, name, balance, upline, markup,
 * downline, ID and status text. getView reads each row's map by key and colors the status by
 * whether "status" equals "1". A row whose "iddata" is "showmore" is drawn instead as a single
 * centered label on an accent background. Rows are recycled, so the two branches set opposite
 * visibility and backgrounds, which restores a view last used for the other kind of row.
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

public class ResellerMarkupAdapter extends BaseAdapter { private final Activity activity;
    private LayoutInflater inflater = null;
    private final ArrayList items;

    /**
     * The items list is kept by reference, so changes made by the caller show after
     * notifyDataSetChanged.
     */
    public ResellerMarkupAdapter(Activity a, ArrayList items) {
        this.activity = a;
        this.items = items;
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Tests the low bit, so positions 1, 3 and 5 get the dark background and positions 0, 2 and 4
     * the light one.
     */
    boolean isOddRow(int position) {
        return (position & 1) != 0;
    }


    public int getCount() {
        return items.size();
    }

    /**
     * Returns the position itself; row data is read from items in getView.
     */
    public Object getItem(int position) {
        return position;
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView;

        // A recycled convertView is reused as is; inflating with a null parent drops the layout
        // root's own layout_ attributes.
        if (convertView == null)
            v = inflater.inflate(R.layout.listviewman_markupreseller, null);

        View relativeLayout = v.findViewById(R.id.relativeLayout1);

       TextView codeText = (TextView) v.findViewById(R.id.textview_kode);

        TextView secondaryCodeText = (TextView) v.findViewById(R.id.textview_kode2);

        TextView nameText = (TextView) v.findViewById(R.id.textview_nama);
        TextView balanceText = (TextView) v.findViewById(R.id.textview_saldo);
        TextView statusText = (TextView) v.findViewById(R.id.textview_status);
        TextView uplineText = (TextView) v.findViewById(R.id.textview_upline);
        TextView markupText = (TextView) v.findViewById(R.id.textview_markup);
        TextView downlineText = (TextView) v.findViewById(R.id.textview_downline);
        TextView idText = (TextView) v.findViewById(R.id.textview_id);
        // Read the current padding
        int paddingLeft = relativeLayout.getPaddingLeft();
        int paddingTop = relativeLayout.getPaddingTop();
        int paddingRight = relativeLayout.getPaddingRight();
        int paddingBottom = relativeLayout.getPaddingBottom();

        // Reapply the same padding
        relativeLayout.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);

        // Each item must be a HashMap whose used values are CharSequence or null. A missing key
        // yields null, which a TextView shows as empty text.
        HashMap historyEntry = (HashMap) items.get(position);
        codeText.setText((CharSequence) historyEntry.get("kodereseller"));
        codeText.setText((CharSequence) historyEntry.get("kodereseller"));

        // The showmore row's label comes from its "kodereseller" value, shown through this second
        // code view.
        secondaryCodeText.setText((CharSequence) historyEntry.get("kodereseller"));

        idText.setText((CharSequence) historyEntry.get("iddata"));
        nameText.setText((CharSequence) historyEntry.get("nama"));
        balanceText.setText((CharSequence) historyEntry.get("saldo"));
        uplineText.setText((CharSequence) historyEntry.get("upline"));
        markupText.setText((CharSequence) historyEntry.get("markup"));
        downlineText.setText((CharSequence) historyEntry.get("downline"));
        statusText.setText((CharSequence) historyEntry.get("keterangan"));
        // Objects.equals allows a missing status: anything other than the string "1", including
        // null, gets the error color.
        if (Objects.equals(historyEntry.get("status"), "1")) {

                statusText.setTextColor(ContextCompat.getColor(activity, R.color.message_success));


        } else {

                statusText.setTextColor(ContextCompat.getColor(activity, R.color.message_error));

        }





        // For the showmore row the three code layouts are hidden and only the centered second code
        // view remains, styled as info text.
        if (Objects.equals(historyEntry.get("iddata"), "showmore")) {
            ((RelativeLayout)v.findViewById(R.id.relativeLayout_kode)).setVisibility(View.GONE);
            ((RelativeLayout)v.findViewById(R.id.relativeLayout_kode5)).setVisibility(View.GONE);
            ((RelativeLayout)v.findViewById(R.id.relativeLayout_kode4)).setVisibility(View.GONE);

            secondaryCodeText.setVisibility(View.VISIBLE);

            secondaryCodeText.setGravity(Gravity.CENTER);

            secondaryCodeText.setGravity(Gravity.CENTER);

            secondaryCodeText.setTextColor(ContextCompat.getColor(activity, R.color.message_info));
            secondaryCodeText.setTypeface(null, Typeface.NORMAL);
            relativeLayout.setBackgroundResource(R.drawable.selectable_background_accent);
        } else {

            // The ordinary branch undoes the showmore styling: it restores the three layouts,
            // hides the second code view and makes the code text bold.
            if (isOddRow(position)) {
                relativeLayout.setBackgroundResource(R.drawable.selectable_background_holo_dark);
            } else {
                relativeLayout.setBackgroundResource(R.drawable.selectable_background_holo_light);
            }
            ((RelativeLayout)v.findViewById(R.id.relativeLayout_kode)).setVisibility(View.VISIBLE);
            ((RelativeLayout)v.findViewById(R.id.relativeLayout_kode5)).setVisibility(View.VISIBLE);
            ((RelativeLayout)v.findViewById(R.id.relativeLayout_kode4)).setVisibility(View.VISIBLE);

            secondaryCodeText.setVisibility(View.GONE);

            codeText.setTextColor(ContextCompat.getColor(activity, R.color.card_foreground_color));
            codeText.setTypeface(null, Typeface.BOLD);

            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) codeText.getLayoutParams();
            // An anchor of 0 clears the rule, so the code text is no longer centered in either
            // direction.
            params.addRule(RelativeLayout.CENTER_HORIZONTAL, 0);
            params.addRule(RelativeLayout.CENTER_VERTICAL, 0);
            codeText.setLayoutParams(params);

        }






        return v;
    }
}

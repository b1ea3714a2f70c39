/*
 * Binds a list of string maps to the rows of a schedule list, one row per map, reusing recycled
 * row views. getView fills five text views from fixed keys, turns the status code into a coloured
 * label, and styles each row either as a centred "showmore" row or as a striped data row. Each
 * branch resets what the other sets, so a recycled view never keeps the wrong style.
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

public class ScheduleAdapter extends BaseAdapter {
    private final Activity activity;
    /**
     * Holds the caller's list itself, not a copy; each element must be a HashMap<String, String>
     * or the cast in getView fails, and changes to the list show after notifyDataSetChanged.
     */
    private final ArrayList items;
    /**
     * Each adapter keeps the inflater of the activity passed in.
     */
    private LayoutInflater inflater = null;

    public ScheduleAdapter(Activity activity, ArrayList data) {
        this.activity = activity;
        items = data;
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Tests the low bit: position 3 gives 3 & 1 = 1, odd; position 4 gives 0, even.
     */
    boolean isOddRow(int position) {
        return (position & 1) != 0;
    }


    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position boxed as an Integer, not the row's map; the map is read from the
        // list by that position.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View vi = convertView;
        // Inflates only when there is no view to recycle; with a null root the row's own layout
        // params are not resolved against the parent.
        if (convertView == null)
            vi = inflater.inflate(R.layout.file_id, null);

        TextView tvType = vi.findViewById(R.id.tvType);
        TextView tvMessage = vi.findViewById(R.id.tvMessage);
        TextView tvNote = vi.findViewById(R.id.nocp);
        TextView tvStatus = vi.findViewById(R.id.tvStatus);
        TextView tvDate = vi.findViewById(R.id.tvDate);
        View rowLayout = vi.findViewById(R.id.rowLayout);
        TextView idView = vi.findViewById(R.id.textselected);
        HashMap<String, String> item = (HashMap<String, String>) items.get(position);
        rowLayout.setPadding(rowLayout.getPaddingLeft(), rowLayout.getPaddingTop(), rowLayout.getPaddingRight(), rowLayout.getPaddingBottom());
        tvType.setText(item.get("jenisjadwal"));
        tvMessage.setText(item.get("pesancp"));
        tvNote.setText(item.get("keterangan"));
        tvDate.setText(item.get("waktujadwal"));
        idView.setText(item.get("iddata"));
        // Status codes map to labels: "1" shows status_aktif in green, "8" status_tidak_aktif in
        // red, "9" status_proses in red, and an empty string a blank label in red. Any other
        // value, including a missing key whose null Objects.equals does not match to "", shows
        // status_maintenance in yellow.
        if (Objects.equals(item.get("status"), "1")) {
            tvStatus.setText(activity.getString(R.string.status_aktif));
            tvStatus.setTextColor(ContextCompat.getColor(activity, R.color.green));
        } else if (Objects.equals(item.get("status"), "8")) {
            tvStatus.setText(activity.getString(R.string.status_tidak_aktif));
            tvStatus.setTextColor(ContextCompat.getColor(activity, R.color.red));
        } else if (Objects.equals(item.get("status"), "9")) {
            tvStatus.setText(activity.getString(R.string.status_proses));
            tvStatus.setTextColor(ContextCompat.getColor(activity, R.color.red));
        } else if (Objects.equals(item.get("status"), "")) {
            tvStatus.setText("");
            tvStatus.setTextColor(ContextCompat.getColor(activity, R.color.red));
        } else {
            tvStatus.setText(activity.getString(R.string.status_maintenance));
            tvStatus.setTextColor(ContextCompat.getColor(activity, R.color.yellow));
        }
        // A row whose iddata is "showmore" gets centred text in the primary colour, a normal
        // typeface and the generic selector background instead of the stripes.
        if (Objects.equals(item.get("iddata"), "showmore")) {
            tvType.setGravity(Gravity.CENTER);
            tvType.setGravity(Gravity.CENTER);
            int color = ContextCompat.getColor(activity, R.color.primary);
            tvType.setTextColor(color);
            tvType.setTypeface(null, Typeface.NORMAL);
            rowLayout.setBackgroundResource(R.drawable.row_selector_generic);

            RelativeLayout.LayoutParams paramsType = (RelativeLayout.LayoutParams) tvType.getLayoutParams();
            paramsType.addRule(RelativeLayout.CENTER_HORIZONTAL);
            paramsType.addRule(RelativeLayout.CENTER_VERTICAL);
            tvType.setLayoutParams(paramsType);

        } else {

            // Data rows alternate backgrounds: odd positions use row_selector, even ones
            // row_selector_genap.
            if (isOddRow(position)) {
                rowLayout.setBackgroundResource(R.drawable.row_selector);
            } else {
                rowLayout.setBackgroundResource(R.drawable.row_selector_genap);
            }
            // A reused view may have been styled as a "showmore" row, so gravity, color and
            // typeface are set on every bind.
            tvType.setGravity(Gravity.TOP | Gravity.START);
            tvType.setTextColor(ContextCompat.getColor(activity, R.color.green));
            tvType.setTypeface(null, Typeface.BOLD);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) tvType.getLayoutParams();
            // addRule with a value of 0 removes the centring rules a recycled "showmore" row may
            // have added.
            layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, 0);
            layoutParams.addRule(RelativeLayout.CENTER_VERTICAL, 0);
            tvType.setLayoutParams(layoutParams);
        }
        return vi;
    }

}

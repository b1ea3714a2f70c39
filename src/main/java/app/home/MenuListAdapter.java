/*
 * List adapter that shows HashMap rows (keys itemId, nama, keterangan, gambar and baru) and
 * filters them by text. items is the full list and filteredItems is what the list shows; both
 * start as the same list. ItemFilter builds a matching subset from items, then publishResults
 * swaps filteredItems and notifies the list. getView fills a row with its texts, an alternating
 * color strip, a Glide thumbnail from a URL or a mipmap name, and a "new" badge.
 */
package app.home;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.quasarix.otoreport.R;
import com.quasarix.otoreport.library.setting;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

public class MenuListAdapter extends BaseAdapter implements Filterable {

    private final Activity activity;
    /**
     * Full source list; the filter always searches this one, never filteredItems.
     */
    private final ArrayList items;
    /**
     * Shares the items reference until the first filter result replaces it.
     */
    private ArrayList filteredItems;
    /**
     * Each adapter keeps the inflater of its own activity.
     */
    private LayoutInflater inflater = null;
    /**
     * Created lazily by getFilter; the constructor calls getFilter so the filter exists from the
     * start.
     */
    private ItemFilter filter;
    setting settings;

    public MenuListAdapter(Activity activity, ArrayList items) {
        this.activity = activity;
        this.items = items;
        this.filteredItems = this.items;
        inflater = (LayoutInflater) this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        settings = new setting(activity.getApplicationContext());
        getFilter();
    }

    @Override
    public int getCount() {
        return filteredItems.size();
    }

    @Override
    public HashMap getItem(int position) {
        return (HashMap) filteredItems.get(position);
    }

    @Override
    public Filter getFilter() {
        if (filter == null) {
            filter = new ItemFilter();
        }
        return filter;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Tests the lowest bit: 3 gives true and 4 gives false.
     */
    boolean isOdd(int val) {return (val & 1) != 0;}

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View vi = convertView;
        if (vi == null) {
            // A new row is inflated only when there is no convertView to reuse; the child views
            // are looked up again on every call.
            vi = inflater.inflate(R.layout.activity_menu_action_row2, null);
        }

        TextView id = vi.findViewById(R.id.txt_id);
        TextView title = vi.findViewById(R.id.txt_nama); // title
        TextView description = vi.findViewById(R.id.txt_keterangan);
        ImageView thumbNail = vi.findViewById(R.id.icon);
        ImageView newIcon = vi.findViewById(R.id.newIcon);
        View colorStrip = vi.findViewById(R.id.colorStrip);

        HashMap item = getItem(position);
        id.setText((CharSequence)item.get("itemId"));
        title.setText((CharSequence)item.get("nama"));
        description.setText((CharSequence)item.get("keterangan"));
        // Position is in the filtered list, so a row's strip color can change after filtering.
        if (isOdd(position)){
            colorStrip.setBackgroundResource(R.drawable.item_red);
        }else{
            colorStrip.setBackgroundResource(R.drawable.item_green);
        }
        // Converting dp to pixel

        if(thumbNail != null) {
            float density = activity.getApplicationContext().getResources().getDisplayMetrics().density;
            // A null or empty gambar clears any image Glide had put in the reused view.
            if((item.get("gambar")==null||Objects.equals(item.get("gambar"), ""))){
                Glide.with(activity.getApplicationContext()).clear(thumbNail);
            }else{
                // The thumbnail height is set to 70 dp in pixels, for example 210 px at density 3.
                thumbNail.getLayoutParams().height = (int) (70 * density);
                // Any value containing "http" in any letter case is loaded as a URL. Anything else
                // is lowercased and looked up as a mipmap name in the app package, where
                // getIdentifier returns 0 if no such name exists.
                if (((String) item.get("gambar")).toLowerCase().contains("http")) {
                    Glide.with(activity.getApplicationContext()).load((String) item.get("gambar")).into(thumbNail);
                } else {
                    Resources res = activity.getApplicationContext().getResources();
                    String mDrawableName = ((String) item.get("gambar")).toLowerCase();
                    int resID = res.getIdentifier(mDrawableName, "mipmap", activity.getApplicationContext().getPackageName());
                    Glide.with(activity.getApplicationContext()).load(resID).fitCenter().into(thumbNail);
                }
            }
        }
        // Objects.equals accepts a missing key, so only the exact string "1" shows the badge; null
        // or any other value hides it.
        if (Objects.equals(item.get("baru"), "1")){
            newIcon.setVisibility(View.VISIBLE);
        }else{
            newIcon.setVisibility(View.GONE);
        }
        return vi;
    }
    private class ItemFilter extends Filter {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();
            // The match is a case-insensitive substring of either nama or keterangan, so "pul"
            // matches "Pulsa". A null or empty constraint returns items itself instead of a copy.
            if (constraint != null && constraint.length() > 0) {
                ArrayList filterList = new ArrayList();
                for (HashMap<String, String> item : (ArrayList<HashMap<String, String>>) items) {
                    if (item.get("nama").toLowerCase()
                        .contains(constraint.toString().toLowerCase()) ||
                        item.get("keterangan").toLowerCase()
                                .contains(constraint.toString().toLowerCase())) {
                        filterList.add(item);
                    }
                }

                results.count = filterList.size();
                results.values = filterList;
            } else {
                results.count = items.size();
                results.values = items;
            }
            return results;
        }

        @SuppressLint("NewApi")
        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Filter delivers results on the UI thread, so replacing filteredItems and calling
            // notifyDataSetChanged happen together there.
            filteredItems = (ArrayList) results.values;
            notifyDataSetChanged();
        }
    }
}

/*
 * Inflates home_fragment2 and keeps references to its views: ten menu rows and ten icons named
 * with numeric suffixes, five text views, a detail container and three action buttons. inflate
 * builds the tree and passes its LinearLayout root to the private constructor, which resolves
 * every field once. Callers then read the fields and return getRoot() as the fragment's view.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quasarix.otoreport.R;

/** View binding of layout home_fragment2, written by hand: a field per view the fragment uses. */
public final class HomeFragment2Binding {
    private final LinearLayout root;
    public final LinearLayout content;
    /**
     * Rows pair with icons by suffix, menu154835 with icon154835 and so on. The declaration order,
     * with 154850 second, has no effect, because each field is looked up by its own id.
     */
    public final LinearLayout menu154835;
    public final LinearLayout menu154850;
    public final LinearLayout menu154837;
    public final LinearLayout menu154838;
    public final LinearLayout menu154839;
    public final LinearLayout menu154840;
    public final LinearLayout menu154841;
    public final LinearLayout menu154842;
    public final LinearLayout menu154844;
    public final LinearLayout menu154846;
    public final ImageView icon154835;
    public final ImageView icon154850;
    public final ImageView icon154837;
    public final ImageView icon154838;
    public final ImageView icon154839;
    public final ImageView icon154840;
    public final ImageView icon154841;
    public final ImageView icon154842;
    public final ImageView icon154844;
    public final ImageView icon154846;
    public final TextView title;
    public final TextView subtitle;
    public final TextView value;
    public final TextView note;
    public final TextView date;
    public final LinearLayout detailContainer;
    /**
     * The three buttons are plain fields; click handling is set by whoever holds the binding,
     * since this class attaches no listeners.
     */
    public final Button buttonTukarKomisi;
    public final Button buttonDeposit;
    public final Button buttonTukarPoinSaldo;

    /**
     * A missing id leaves only its field null, and the first failure then comes when the caller
     * uses that field. A view of a different class throws ClassCastException during construction.
     */
    private HomeFragment2Binding(LinearLayout root) {
        this.root = root;
        content = root.findViewById(R.id.content);
        menu154835 = root.findViewById(R.id.menu154835);
        menu154850 = root.findViewById(R.id.menu154850);
        menu154837 = root.findViewById(R.id.menu154837);
        menu154838 = root.findViewById(R.id.menu154838);
        menu154839 = root.findViewById(R.id.menu154839);
        menu154840 = root.findViewById(R.id.menu154840);
        menu154841 = root.findViewById(R.id.menu154841);
        menu154842 = root.findViewById(R.id.menu154842);
        menu154844 = root.findViewById(R.id.menu154844);
        menu154846 = root.findViewById(R.id.menu154846);
        icon154835 = root.findViewById(R.id.icon154835);
        icon154850 = root.findViewById(R.id.icon154850);
        icon154837 = root.findViewById(R.id.icon154837);
        icon154838 = root.findViewById(R.id.icon154838);
        icon154839 = root.findViewById(R.id.icon154839);
        icon154840 = root.findViewById(R.id.icon154840);
        icon154841 = root.findViewById(R.id.icon154841);
        icon154842 = root.findViewById(R.id.icon154842);
        icon154844 = root.findViewById(R.id.icon154844);
        icon154846 = root.findViewById(R.id.icon154846);
        title = root.findViewById(R.id.title);
        subtitle = root.findViewById(R.id.subtitle);
        value = root.findViewById(R.id.value);
        note = root.findViewById(R.id.note);
        date = root.findViewById(R.id.date);
        detailContainer = root.findViewById(R.id.detail_container);
        buttonTukarKomisi = root.findViewById(R.id.button_tukar_komisi);
        buttonDeposit = root.findViewById(R.id.button_deposit);
        buttonTukarPoinSaldo = root.findViewById(R.id.button_tukar_poin_saldo);
    }

    public static HomeFragment2Binding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false gives the root layout params from parent while
        // leaving attachment to the branch below, so the returned view is the layout root in both
        // cases.
        View root = inflater.inflate(R.layout.home_fragment2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Needs the layout's root element to be a LinearLayout; any other root type fails this
        // cast.
        return new HomeFragment2Binding((LinearLayout) root);
    }

    public LinearLayout getRoot() {
        return root;
    }
}

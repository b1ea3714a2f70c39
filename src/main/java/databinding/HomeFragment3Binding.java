/*
 * Inflates home_fragment3 and resolves four menu rows with their four icons, five text views, a
 * container layout and three buttons, once, in the private constructor. inflate is the only way to
 * get an instance. Callers wire listeners and fill the texts through the public fields and use
 * getRoot() as the view.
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

/** View binding of layout home_fragment3, written by hand: a field per view the fragment uses. */
public final class HomeFragment3Binding {
    private final LinearLayout root;
    public final LinearLayout contentLayout;
    public final LinearLayout firstMenuRow;
    public final LinearLayout secondMenuRow;
    public final LinearLayout thirdMenuRow;
    public final LinearLayout fourthMenuRow;
    public final ImageView firstMenuIcon;
    public final ImageView secondMenuIcon;
    public final ImageView thirdMenuIcon;
    public final ImageView fourthMenuIcon;
    /**
     * This class writes none of the text fields, so they show whatever the layout declares until
     * the binding's holder sets them.
     */
    public final TextView textName;
    public final TextView textSubtitle;
    public final TextView textSecret;
    public final TextView textDetail;
    public final TextView textValue;
    public final LinearLayout layoutContainer;
    public final Button buttonTukarKomisi;
    public final Button buttonTiketDeposit;
    public final Button buttonTukarPoin;

    /**
     * An id absent from the layout gives a null field rather than an error here, while a view
     * whose class differs from its field throws ClassCastException.
     */
    private HomeFragment3Binding(LinearLayout root) {
        this.root = root;
        contentLayout = root.findViewById(R.id.content_layout);
        firstMenuRow = root.findViewById(R.id.first_menu_row);
        secondMenuRow = root.findViewById(R.id.second_menu_row);
        thirdMenuRow = root.findViewById(R.id.third_menu_row);
        fourthMenuRow = root.findViewById(R.id.fourth_menu_row);
        firstMenuIcon = root.findViewById(R.id.first_menu_icon);
        secondMenuIcon = root.findViewById(R.id.second_menu_icon);
        thirdMenuIcon = root.findViewById(R.id.third_menu_icon);
        fourthMenuIcon = root.findViewById(R.id.fourth_menu_icon);
        textName = root.findViewById(R.id.text_name);
        textSubtitle = root.findViewById(R.id.text_subtitle);
        textSecret = root.findViewById(R.id.text_secret);
        textDetail = root.findViewById(R.id.text_detail);
        textValue = root.findViewById(R.id.text_value);
        layoutContainer = root.findViewById(R.id.layout_container);
        buttonTukarKomisi = root.findViewById(R.id.button_tukar_komisi);
        buttonTiketDeposit = root.findViewById(R.id.button_tiket_deposit);
        buttonTukarPoin = root.findViewById(R.id.button_tukar_poin);
    }

    public static HomeFragment3Binding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent may be null only when attachToParent is false; when it is true, addView just
        // below dereferences it.
        View root = inflater.inflate(R.layout.home_fragment3, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new HomeFragment3Binding((LinearLayout) root);
    }

    public LinearLayout getRoot() {
        return root;
    }
}

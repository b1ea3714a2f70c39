/*
 * Keeps the views of layout fragment_home4 in final fields, so callers reach each row and image
 * without searching the tree again. inflate builds the tree, adds it to the parent only when
 * asked, and passes the root to the private constructor, which finds every field once by id. Rows
 * and images come in matching pairs that share a suffix. Any field whose id the layout lacks is
 * null.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.quasarix.otoreport.R;

/**
 * View binding of layout fragment_home4: its root and a field per view the fragment uses.
 */
public final class FragmentHome4Binding {

    /**
     * Top view of the inflated tree. The binding keeps it for its whole life.
     */
    private final ScrollView root;
    public final LinearLayout contentLayout;
    /**
     * The only TextView here. The fields below are LinearLayout rows and their images.
     */
    public final TextView txtInfo;
    /**
     * The rows form four groups: one topup row, banners 0 to 10, Hadiah 1 to 3, and the Promo
     * rows. Each row matches an img field with the same suffix; for example, btnBanner3 goes with
     * imgBanner3.
     */
    public final LinearLayout btnTopup;
    public final LinearLayout btnBanner0;
    public final LinearLayout btnBanner1;
    public final LinearLayout btnBanner2;
    public final LinearLayout btnBanner3;
    public final LinearLayout btnBanner4;
    public final LinearLayout btnBanner5;
    public final LinearLayout btnBanner6;
    public final LinearLayout btnBanner7;
    public final LinearLayout btnBanner8;
    public final LinearLayout btnBanner9;
    public final LinearLayout btnBanner10;
    public final LinearLayout btnHadiah1;
    public final LinearLayout btnHadiah2;
    public final LinearLayout btnHadiah3;
    public final LinearLayout btnPromo4;
    public final LinearLayout btnPromo5;
    public final LinearLayout btnPromo6;
    public final LinearLayout btnPromo7;
    public final LinearLayout btnPromo8;
    /**
     * The Promo numbers run 4 to 15 plus 2, and 2 is declared after 8. Code that walks these rows
     * by number must use the names exactly as they stand.
     */
    public final LinearLayout btnPromo2;
    public final LinearLayout btnPromo9;
    public final LinearLayout btnPromo10;
    public final LinearLayout btnPromo11;
    public final LinearLayout btnPromo12;
    public final LinearLayout btnPromo13;
    public final LinearLayout btnPromo14;
    public final LinearLayout btnPromo15;
    /**
     * Images follow the rows above in the same order and with the same suffixes.
     */
    public final ImageView imgTopup;
    public final ImageView imgBanner0;
    public final ImageView imgBanner1;
    public final ImageView imgBanner2;
    public final ImageView imgBanner3;
    public final ImageView imgBanner4;
    public final ImageView imgBanner5;
    public final ImageView imgBanner6;
    public final ImageView imgBanner7;
    public final ImageView imgBanner8;
    public final ImageView imgBanner9;
    public final ImageView imgBanner10;
    public final ImageView imgHadiah1;
    public final ImageView imgHadiah2;
    public final ImageView imgHadiah3;
    public final ImageView imgPromo4;
    public final ImageView imgPromo5;
    public final ImageView imgPromo6;
    public final ImageView imgPromo7;
    public final ImageView imgPromo8;
    public final ImageView imgPromo2;
    public final ImageView imgPromo9;
    public final ImageView imgPromo10;
    public final ImageView imgPromo11;
    public final ImageView imgPromo12;
    public final ImageView imgPromo13;
    public final ImageView imgPromo14;
    public final ImageView imgPromo15;

    /**
     * Each lookup searches the whole tree under root, once. Views added or swapped in later are
     * not reflected in these final fields.
     */
    private FragmentHome4Binding(ScrollView root) {
        this.root = root;
        // findViewById gives null for an id absent from the layout. A missing view then shows up
        // as a NullPointerException where its field is used, not at construction.
        contentLayout = root.findViewById(R.id.contentLayout);
        txtInfo = root.findViewById(R.id.txtInfo);
        btnTopup = root.findViewById(R.id.btnTopup);
        btnBanner0 = root.findViewById(R.id.btnBanner0);
        btnBanner1 = root.findViewById(R.id.btnBanner1);
        btnBanner2 = root.findViewById(R.id.btnBanner2);
        btnBanner3 = root.findViewById(R.id.btnBanner3);
        btnBanner4 = root.findViewById(R.id.btnBanner4);
        btnBanner5 = root.findViewById(R.id.btnBanner5);
        btnBanner6 = root.findViewById(R.id.btnBanner6);
        btnBanner7 = root.findViewById(R.id.btnBanner7);
        btnBanner8 = root.findViewById(R.id.btnBanner8);
        btnBanner9 = root.findViewById(R.id.btnBanner9);
        btnBanner10 = root.findViewById(R.id.btnBanner10);
        btnHadiah1 = root.findViewById(R.id.btnHadiah1);
        btnHadiah2 = root.findViewById(R.id.btnHadiah2);
        btnHadiah3 = root.findViewById(R.id.btnHadiah3);
        btnPromo4 = root.findViewById(R.id.btnPromo4);
        btnPromo5 = root.findViewById(R.id.btnPromo5);
        btnPromo6 = root.findViewById(R.id.btnPromo6);
        btnPromo7 = root.findViewById(R.id.btnPromo7);
        btnPromo8 = root.findViewById(R.id.btnPromo8);
        btnPromo2 = root.findViewById(R.id.btnPromo2);
        btnPromo9 = root.findViewById(R.id.btnPromo9);
        btnPromo10 = root.findViewById(R.id.btnPromo10);
        btnPromo11 = root.findViewById(R.id.btnPromo11);
        btnPromo12 = root.findViewById(R.id.btnPromo12);
        btnPromo13 = root.findViewById(R.id.btnPromo13);
        btnPromo14 = root.findViewById(R.id.btnPromo14);
        btnPromo15 = root.findViewById(R.id.btnPromo15);
        imgTopup = root.findViewById(R.id.imgTopup);
        imgBanner0 = root.findViewById(R.id.imgBanner0);
        imgBanner1 = root.findViewById(R.id.imgBanner1);
        imgBanner2 = root.findViewById(R.id.imgBanner2);
        imgBanner3 = root.findViewById(R.id.imgBanner3);
        imgBanner4 = root.findViewById(R.id.imgBanner4);
        imgBanner5 = root.findViewById(R.id.imgBanner5);
        imgBanner6 = root.findViewById(R.id.imgBanner6);
        imgBanner7 = root.findViewById(R.id.imgBanner7);
        imgBanner8 = root.findViewById(R.id.imgBanner8);
        imgBanner9 = root.findViewById(R.id.imgBanner9);
        imgBanner10 = root.findViewById(R.id.imgBanner10);
        imgHadiah1 = root.findViewById(R.id.imgHadiah1);
        imgHadiah2 = root.findViewById(R.id.imgHadiah2);
        imgHadiah3 = root.findViewById(R.id.imgHadiah3);
        imgPromo4 = root.findViewById(R.id.imgPromo4);
        imgPromo5 = root.findViewById(R.id.imgPromo5);
        imgPromo6 = root.findViewById(R.id.imgPromo6);
        imgPromo7 = root.findViewById(R.id.imgPromo7);
        imgPromo8 = root.findViewById(R.id.imgPromo8);
        imgPromo2 = root.findViewById(R.id.imgPromo2);
        imgPromo9 = root.findViewById(R.id.imgPromo9);
        imgPromo10 = root.findViewById(R.id.imgPromo10);
        imgPromo11 = root.findViewById(R.id.imgPromo11);
        imgPromo12 = root.findViewById(R.id.imgPromo12);
        imgPromo13 = root.findViewById(R.id.imgPromo13);
        imgPromo14 = root.findViewById(R.id.imgPromo14);
        imgPromo15 = root.findViewById(R.id.imgPromo15);
    }

    public static FragmentHome4Binding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Giving the parent while passing false lets the inflater create layout params for that
        // parent from the XML attributes. Attaching is left to the step below, so both choices
        // yield the same params.
        View root = inflater.inflate(R.layout.fragment_home4, parent, false);
        if (attachToParent) {
            // parent must not be null when attachToParent is true; otherwise this throws
            // NullPointerException.
            parent.addView(root);
        }
        // Throws ClassCastException if fragment_home4's root view is not a ScrollView.
        return new FragmentHome4Binding((ScrollView) root);
    }

    /**
     * Returns the same root every time, the tree to show on screen.
     */
    public ScrollView getRoot() {
        return root;
    }
}

/*
 * Keeps the views of layout fragment_home7 in final fields, so callers reach each row and icon
 * directly. inflate builds the tree, adds it to the parent only when asked, and hands the root to
 * the private constructor, which finds every field once by id. Row fields and icon fields line up
 * by position, which lets a caller pair each row with its icon. A field whose id the layout lacks
 * is null.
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
 * View binding of layout fragment_home7: its root and a field per view the fragment uses.
 */
public final class FragmentHome7Binding {

    /**
     * Top view of the inflated tree. Every other field is a view found beneath it.
     */
    private final ScrollView root;
    public final LinearLayout contentLayout;
    /**
     * The only TextView here. Every field after it is a LinearLayout row or an ImageView icon.
     */
    public final TextView infoText;
    /**
     * Row fields are named tr plus a number. Most run upward from 115552 to 115585, with 167547,
     * 167548, 262078 and 218781 placed among them. The declaration order matches the order of
     * lookups in the constructor.
     */
    public final LinearLayout tr115552;
    public final LinearLayout tr115553;
    public final LinearLayout tr115554;
    public final LinearLayout tr115555;
    public final LinearLayout tr115556;
    public final LinearLayout tr115557;
    public final LinearLayout tr167547;
    public final LinearLayout tr115558;
    public final LinearLayout tr115559;
    public final LinearLayout tr115560;
    public final LinearLayout tr115561;
    public final LinearLayout tr115562;
    public final LinearLayout tr115563;
    public final LinearLayout tr115564;
    public final LinearLayout tr115565;
    public final LinearLayout tr115566;
    public final LinearLayout tr115567;
    public final LinearLayout tr115568;
    public final LinearLayout tr115569;
    public final LinearLayout tr115570;
    public final LinearLayout tr115571;
    public final LinearLayout tr115572;
    public final LinearLayout tr167548;
    public final LinearLayout tr115574;
    public final LinearLayout tr262078;
    public final LinearLayout tr115575;
    public final LinearLayout tr115576;
    public final LinearLayout tr218781;
    public final LinearLayout tr115578;
    public final LinearLayout tr115579;
    public final LinearLayout tr115580;
    public final LinearLayout tr115581;
    public final LinearLayout tr115582;
    public final LinearLayout tr115583;
    public final LinearLayout tr115584;
    public final LinearLayout tr115585;
    /**
     * Icon fields line up with the row fields above by position: the first icon goes with the
     * first row, and so on. Examples are tr115552 with icon155552, and tr167547 with icon167547.
     */
    public final ImageView icon155552;
    public final ImageView icon155553;
    public final ImageView icon155554;
    public final ImageView icon155555;
    public final ImageView icon155556;
    public final ImageView icon155557;
    public final ImageView icon167547;
    public final ImageView icon155558;
    public final ImageView icon155559;
    public final ImageView icon155560;
    public final ImageView icon155561;
    public final ImageView icon155562;
    public final ImageView icon155563;
    public final ImageView icon155564;
    public final ImageView icon155565;
    public final ImageView icon155566;
    public final ImageView icon155567;
    public final ImageView icon155568;
    public final ImageView icon155569;
    public final ImageView icon155570;
    public final ImageView icon155571;
    public final ImageView icon155572;
    public final ImageView icon167548;
    public final ImageView icon155574;
    public final ImageView icon262078;
    public final ImageView icon155575;
    public final ImageView icon155576;
    public final ImageView icon218781;
    public final ImageView icon155578;
    public final ImageView icon155579;
    public final ImageView icon155580;
    public final ImageView icon155581;
    public final ImageView icon155582;
    public final ImageView icon155583;
    public final ImageView icon155584;
    public final ImageView icon155585;

    /**
     * Each lookup searches the whole tree under root and runs only once. Views added or replaced
     * afterward are not reflected in these final fields.
     */
    private FragmentHome7Binding(ScrollView root) {
        this.root = root;
        // findViewById returns null for an id this layout lacks. The failure then appears later,
        // as a NullPointerException where that field is used.
        contentLayout = root.findViewById(R.id.contentLayout);
        infoText = root.findViewById(R.id.infoText);
        // The lookups do not depend on each other, so their order here does not change any result.
        tr115552 = root.findViewById(R.id.tr115552);
        tr115553 = root.findViewById(R.id.tr115553);
        tr115554 = root.findViewById(R.id.tr115554);
        tr115555 = root.findViewById(R.id.tr115555);
        tr115556 = root.findViewById(R.id.tr115556);
        tr115557 = root.findViewById(R.id.tr115557);
        tr167547 = root.findViewById(R.id.tr167547);
        tr115558 = root.findViewById(R.id.tr115558);
        tr115559 = root.findViewById(R.id.tr115559);
        tr115560 = root.findViewById(R.id.tr115560);
        tr115561 = root.findViewById(R.id.tr115561);
        tr115562 = root.findViewById(R.id.tr115562);
        tr115563 = root.findViewById(R.id.tr115563);
        tr115564 = root.findViewById(R.id.tr115564);
        tr115565 = root.findViewById(R.id.tr115565);
        tr115566 = root.findViewById(R.id.tr115566);
        tr115567 = root.findViewById(R.id.tr115567);
        tr115568 = root.findViewById(R.id.tr115568);
        tr115569 = root.findViewById(R.id.tr115569);
        tr115570 = root.findViewById(R.id.tr115570);
        tr115571 = root.findViewById(R.id.tr115571);
        tr115572 = root.findViewById(R.id.tr115572);
        tr167548 = root.findViewById(R.id.tr167548);
        tr115574 = root.findViewById(R.id.tr115574);
        tr262078 = root.findViewById(R.id.tr262078);
        tr115575 = root.findViewById(R.id.tr115575);
        tr115576 = root.findViewById(R.id.tr115576);
        tr218781 = root.findViewById(R.id.tr218781);
        tr115578 = root.findViewById(R.id.tr115578);
        tr115579 = root.findViewById(R.id.tr115579);
        tr115580 = root.findViewById(R.id.tr115580);
        tr115581 = root.findViewById(R.id.tr115581);
        tr115582 = root.findViewById(R.id.tr115582);
        tr115583 = root.findViewById(R.id.tr115583);
        tr115584 = root.findViewById(R.id.tr115584);
        tr115585 = root.findViewById(R.id.tr115585);
        // Icons are found by their own ids, independently of the rows. A row and its icon are
        // paired only by position, not by anything checked here.
        icon155552 = root.findViewById(R.id.icon155552);
        icon155553 = root.findViewById(R.id.icon155553);
        icon155554 = root.findViewById(R.id.icon155554);
        icon155555 = root.findViewById(R.id.icon155555);
        icon155556 = root.findViewById(R.id.icon155556);
        icon155557 = root.findViewById(R.id.icon155557);
        icon167547 = root.findViewById(R.id.icon167547);
        icon155558 = root.findViewById(R.id.icon155558);
        icon155559 = root.findViewById(R.id.icon155559);
        icon155560 = root.findViewById(R.id.icon155560);
        icon155561 = root.findViewById(R.id.icon155561);
        icon155562 = root.findViewById(R.id.icon155562);
        icon155563 = root.findViewById(R.id.icon155563);
        icon155564 = root.findViewById(R.id.icon155564);
        icon155565 = root.findViewById(R.id.icon155565);
        icon155566 = root.findViewById(R.id.icon155566);
        icon155567 = root.findViewById(R.id.icon155567);
        icon155568 = root.findViewById(R.id.icon155568);
        icon155569 = root.findViewById(R.id.icon155569);
        icon155570 = root.findViewById(R.id.icon155570);
        icon155571 = root.findViewById(R.id.icon155571);
        icon155572 = root.findViewById(R.id.icon155572);
        icon167548 = root.findViewById(R.id.icon167548);
        icon155574 = root.findViewById(R.id.icon155574);
        icon262078 = root.findViewById(R.id.icon262078);
        icon155575 = root.findViewById(R.id.icon155575);
        icon155576 = root.findViewById(R.id.icon155576);
        icon218781 = root.findViewById(R.id.icon218781);
        icon155578 = root.findViewById(R.id.icon155578);
        icon155579 = root.findViewById(R.id.icon155579);
        icon155580 = root.findViewById(R.id.icon155580);
        icon155581 = root.findViewById(R.id.icon155581);
        icon155582 = root.findViewById(R.id.icon155582);
        icon155583 = root.findViewById(R.id.icon155583);
        icon155584 = root.findViewById(R.id.icon155584);
        icon155585 = root.findViewById(R.id.icon155585);
    }

    public static FragmentHome7Binding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating against the parent without attaching lets the inflater build layout params
        // suited to that parent from the XML attributes. Whether to attach is left to the next
        // step, so both paths get the same params.
        View root = inflater.inflate(R.layout.fragment_home7, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true, or this throws
            // NullPointerException.
            parent.addView(root);
        }
        // Throws ClassCastException if fragment_home7's root view is not a ScrollView.
        return new FragmentHome7Binding((ScrollView) root);
    }

    /**
     * Returns the same root on every call: the tree to place on screen, with all the fields above
     * inside it.
     */
    public ScrollView getRoot() {
        return root;
    }
}

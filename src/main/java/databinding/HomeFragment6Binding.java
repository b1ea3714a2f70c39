/*
 * Inflates home_fragment6, whose top element is a ScrollView, and keeps a content layout plus
 * fourteen numbered menu tiles, each paired with an icon of the same number. The private
 * constructor fills all fields once after inflate builds the tree. Callers wire tiles through
 * these fields and return getRoot() as the view.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.quasarix.otoreport.R;

/**
 * View binding of layout home_fragment6: its root and a field per view the fragment uses.
 */
public final class HomeFragment6Binding {

    /**
     * Typed as ScrollView to match the layout root; changing that element means changing this
     * field, the constructor parameter, the cast in inflate and getRoot together.
     */
    private final ScrollView root;
    public final LinearLayout contentLayout;
    /**
     * Tiles are numbered 01 to 14; each tile's icon is the field with the same number plus an Icon
     * suffix.
     */
    public final LinearLayout menuTile01;
    public final LinearLayout menuTile02;
    public final LinearLayout menuTile03;
    public final LinearLayout menuTile04;
    public final LinearLayout menuTile05;
    public final LinearLayout menuTile06;
    public final LinearLayout menuTile07;
    public final LinearLayout menuTile08;
    public final LinearLayout menuTile09;
    public final LinearLayout menuTile10;
    public final LinearLayout menuTile11;
    public final LinearLayout menuTile12;
    public final LinearLayout menuTile13;
    public final LinearLayout menuTile14;
    public final ImageView menuTile01Icon;
    public final ImageView menuTile02Icon;
    public final ImageView menuTile03Icon;
    public final ImageView menuTile04Icon;
    public final ImageView menuTile05Icon;
    public final ImageView menuTile06Icon;
    public final ImageView menuTile07Icon;
    public final ImageView menuTile08Icon;
    public final ImageView menuTile09Icon;
    public final ImageView menuTile10Icon;
    public final ImageView menuTile11Icon;
    public final ImageView menuTile12Icon;
    public final ImageView menuTile13Icon;
    public final ImageView menuTile14Icon;

    /**
     * Each id equals its field name. A missing id sets only that field to null, and a view of
     * another class throws ClassCastException during this constructor.
     */
    private HomeFragment6Binding(ScrollView root) {
        this.root = root;
        contentLayout = root.findViewById(R.id.contentLayout);
        menuTile01 = root.findViewById(R.id.menuTile01);
        menuTile02 = root.findViewById(R.id.menuTile02);
        menuTile03 = root.findViewById(R.id.menuTile03);
        menuTile04 = root.findViewById(R.id.menuTile04);
        menuTile05 = root.findViewById(R.id.menuTile05);
        menuTile06 = root.findViewById(R.id.menuTile06);
        menuTile07 = root.findViewById(R.id.menuTile07);
        menuTile08 = root.findViewById(R.id.menuTile08);
        menuTile09 = root.findViewById(R.id.menuTile09);
        menuTile10 = root.findViewById(R.id.menuTile10);
        menuTile11 = root.findViewById(R.id.menuTile11);
        menuTile12 = root.findViewById(R.id.menuTile12);
        menuTile13 = root.findViewById(R.id.menuTile13);
        menuTile14 = root.findViewById(R.id.menuTile14);
        menuTile01Icon = root.findViewById(R.id.menuTile01Icon);
        menuTile02Icon = root.findViewById(R.id.menuTile02Icon);
        menuTile03Icon = root.findViewById(R.id.menuTile03Icon);
        menuTile04Icon = root.findViewById(R.id.menuTile04Icon);
        menuTile05Icon = root.findViewById(R.id.menuTile05Icon);
        menuTile06Icon = root.findViewById(R.id.menuTile06Icon);
        menuTile07Icon = root.findViewById(R.id.menuTile07Icon);
        menuTile08Icon = root.findViewById(R.id.menuTile08Icon);
        menuTile09Icon = root.findViewById(R.id.menuTile09Icon);
        menuTile10Icon = root.findViewById(R.id.menuTile10Icon);
        menuTile11Icon = root.findViewById(R.id.menuTile11Icon);
        menuTile12Icon = root.findViewById(R.id.menuTile12Icon);
        menuTile13Icon = root.findViewById(R.id.menuTile13Icon);
        menuTile14Icon = root.findViewById(R.id.menuTile14Icon);
    }

    public static HomeFragment6Binding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching so the returned View is the layout root rather than the
        // parent, which the cast below needs; the parent still supplies layout params.
        View root = inflater.inflate(R.layout.home_fragment6, parent, false);
        // Attaching by hand after inflation has the same effect as inflating with attachToRoot
        // true; a null parent here throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return new HomeFragment6Binding((ScrollView) root);
    }

    public ScrollView getRoot() {
        return root;
    }
}

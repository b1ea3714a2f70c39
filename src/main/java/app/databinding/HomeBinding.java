/*
 * Gives typed access to the views of layout home. inflate turns the layout into a ScrollView and
 * adds it to a parent if asked, and the private constructor then looks up every view field once by
 * its id under that root. The fields are final and set only in the constructor, so one binding
 * describes one inflated tree, and a new tree needs a new binding. Each itemN LinearLayout has an
 * iconN ImageView with the same suffix, declared and looked up in the same order, next to
 * contentLayout and messageText. getRoot returns the tree for the host to display.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.quasarix.otoreport.R;

/**
 * View binding of layout home: its root and a field per view the fragment uses.
 */
public final class HomeBinding {

    /**
     * Kept private and reached through getRoot; it is the inflated layout itself, not a child
     * looked up by id.
     */
    private final ScrollView root;
    public final LinearLayout contentLayout;
    public final TextView messageText;
    /**
     * Item and icon fields come in pairs by suffix, so adding an entry means one field of each
     * kind plus its lookup in the constructor, with ids that exist in the layout.
     */
    public final LinearLayout item155515;
    public final LinearLayout item155516;
    public final LinearLayout item155514;
    public final LinearLayout item155517;
    public final LinearLayout item155518;
    public final LinearLayout item155519;
    public final LinearLayout item155520;
    public final LinearLayout item155521;
    public final LinearLayout item155522;
    public final LinearLayout item155523;
    public final LinearLayout item155524;
    public final LinearLayout item155526;
    public final LinearLayout item155527;
    public final LinearLayout item167543;
    public final LinearLayout item167847;
    public final LinearLayout item155529;
    public final LinearLayout item155530;
    public final LinearLayout item155531;
    public final LinearLayout item155533;
    public final LinearLayout item155534;
    public final LinearLayout item155535;
    public final LinearLayout item155536;
    public final ImageView icon155515;
    public final ImageView icon155516;
    public final ImageView icon155514;
    public final ImageView icon155517;
    public final ImageView icon155518;
    public final ImageView icon155519;
    public final ImageView icon155520;
    public final ImageView icon155521;
    public final ImageView icon155522;
    public final ImageView icon155523;
    public final ImageView icon155524;
    public final ImageView icon155526;
    public final ImageView icon155527;
    public final ImageView icon167543;
    public final ImageView icon167847;
    public final ImageView icon155529;
    public final ImageView icon155530;
    public final ImageView icon155531;
    public final ImageView icon155533;
    public final ImageView icon155534;
    public final ImageView icon155535;
    public final ImageView icon155536;

    /**
     * Searches the subtree under root for each id; findViewById returns null for an id that is not
     * in the inflated layout, so a field can be null instead of construction failing.
     */
    private HomeBinding(ScrollView root) {
        this.root = root;
        contentLayout = root.findViewById(R.id.contentLayout);
        messageText = root.findViewById(R.id.messageText);
        item155515 = root.findViewById(R.id.item155515);
        item155516 = root.findViewById(R.id.item155516);
        item155514 = root.findViewById(R.id.item155514);
        item155517 = root.findViewById(R.id.item155517);
        item155518 = root.findViewById(R.id.item155518);
        item155519 = root.findViewById(R.id.item155519);
        item155520 = root.findViewById(R.id.item155520);
        item155521 = root.findViewById(R.id.item155521);
        item155522 = root.findViewById(R.id.item155522);
        item155523 = root.findViewById(R.id.item155523);
        item155524 = root.findViewById(R.id.item155524);
        item155526 = root.findViewById(R.id.item155526);
        item155527 = root.findViewById(R.id.item155527);
        item167543 = root.findViewById(R.id.item167543);
        item167847 = root.findViewById(R.id.item167847);
        item155529 = root.findViewById(R.id.item155529);
        item155530 = root.findViewById(R.id.item155530);
        item155531 = root.findViewById(R.id.item155531);
        item155533 = root.findViewById(R.id.item155533);
        item155534 = root.findViewById(R.id.item155534);
        item155535 = root.findViewById(R.id.item155535);
        item155536 = root.findViewById(R.id.item155536);
        icon155515 = root.findViewById(R.id.icon155515);
        icon155516 = root.findViewById(R.id.icon155516);
        icon155514 = root.findViewById(R.id.icon155514);
        icon155517 = root.findViewById(R.id.icon155517);
        icon155518 = root.findViewById(R.id.icon155518);
        icon155519 = root.findViewById(R.id.icon155519);
        icon155520 = root.findViewById(R.id.icon155520);
        icon155521 = root.findViewById(R.id.icon155521);
        icon155522 = root.findViewById(R.id.icon155522);
        icon155523 = root.findViewById(R.id.icon155523);
        icon155524 = root.findViewById(R.id.icon155524);
        icon155526 = root.findViewById(R.id.icon155526);
        icon155527 = root.findViewById(R.id.icon155527);
        icon167543 = root.findViewById(R.id.icon167543);
        icon167847 = root.findViewById(R.id.icon167847);
        icon155529 = root.findViewById(R.id.icon155529);
        icon155530 = root.findViewById(R.id.icon155530);
        icon155531 = root.findViewById(R.id.icon155531);
        icon155533 = root.findViewById(R.id.icon155533);
        icon155534 = root.findViewById(R.id.icon155534);
        icon155535 = root.findViewById(R.id.icon155535);
        icon155536 = root.findViewById(R.id.icon155536);
    }

    /**
     * The layout is inflated with attachToParent false, so the returned view is the layout root
     * rather than parent, and it is added by hand only when asked; with attachToParent true,
     * parent must not be null.
     */
    public static HomeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.home, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // The cast needs the home layout's root element to be a ScrollView; any other root throws
        // ClassCastException here.
        return new HomeBinding((ScrollView) root);
    }

    public ScrollView getRoot() {
        return root;
    }
}

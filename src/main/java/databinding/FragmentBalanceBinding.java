/*
 * Keeps direct references to the views of layout fragment_balance. inflate builds the view tree
 * and, if asked, adds it to a parent; it then hands the tree to the private constructor, which
 * looks up every field once by id. The fields are final, so they stay fixed for the binding's
 * life. Each field is null if the layout has no view with its id.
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
 * View binding of layout fragment_balance: its root and a field per view the fragment uses.
 */
public final class FragmentBalanceBinding {

    /**
     * Top view of the inflated tree. All other fields are views found beneath it.
     */
    private final ScrollView root;
    public final LinearLayout contentLayout;
    public final TextView balanceText;
    public final TextView commissionText;
    public final TextView pointsText;
    public final LinearLayout infoLayout;
    public final TextView infoText;
    /**
     * These three buttons are typed as plain View, so any view class in the layout fits. Callers
     * can set listeners on them, but need a cast for anything specific to a subclass.
     */
    public final View commissionExchangeButton;
    public final View ticketDepositButton;
    public final View pointExchangeButton;
    /**
     * Menu rows, one LinearLayout per numeric id. Each number has an ImageView with the same
     * number among the icon fields. The declaration order follows no numeric order; for example,
     * 154824 comes before 154823.
     */
    public final LinearLayout menu154824;
    public final LinearLayout menu154825;
    public final LinearLayout menu154823;
    public final LinearLayout menu154827;
    public final LinearLayout menu154826;
    public final LinearLayout menu154828;
    public final LinearLayout menu154829;
    public final LinearLayout menu154830;
    public final LinearLayout menu154834;
    public final LinearLayout menu154833;
    public final LinearLayout menu155503;
    public final LinearLayout menu155504;
    public final LinearLayout menu155502;
    public final LinearLayout menu155505;
    public final LinearLayout menu155506;
    public final LinearLayout menu155507;
    public final LinearLayout menu155508;
    public final LinearLayout menu160014;
    public final LinearLayout menu167514;
    public final LinearLayout menu169131;
    /**
     * Icons use the same numbers and the same order as the menu rows above.
     */
    public final ImageView icon154824;
    public final ImageView icon154825;
    public final ImageView icon154823;
    public final ImageView icon154827;
    public final ImageView icon154826;
    public final ImageView icon154828;
    public final ImageView icon154829;
    public final ImageView icon154830;
    public final ImageView icon154834;
    public final ImageView icon154833;
    public final ImageView icon155503;
    public final ImageView icon155504;
    public final ImageView icon155502;
    public final ImageView icon155505;
    public final ImageView icon155506;
    public final ImageView icon155507;
    public final ImageView icon155508;
    public final ImageView icon160014;
    public final ImageView icon167514;
    public final ImageView icon169131;

    /**
     * Each lookup searches the whole tree under root and runs only once. A view added or replaced
     * later is not picked up by these final fields.
     */
    private FragmentBalanceBinding(ScrollView root) {
        this.root = root;
        // findViewById returns null for an id that this layout lacks. A missing view therefore
        // fails only later, with a NullPointerException where the field is used, not here.
        contentLayout = root.findViewById(R.id.contentLayout);
        balanceText = root.findViewById(R.id.balanceText);
        commissionText = root.findViewById(R.id.commissionText);
        pointsText = root.findViewById(R.id.pointsText);
        infoLayout = root.findViewById(R.id.infoLayout);
        infoText = root.findViewById(R.id.infoText);
        commissionExchangeButton = root.findViewById(R.id.commissionExchangeButton);
        ticketDepositButton = root.findViewById(R.id.ticketDepositButton);
        pointExchangeButton = root.findViewById(R.id.pointExchangeButton);
        menu154824 = root.findViewById(R.id.menu154824);
        menu154825 = root.findViewById(R.id.menu154825);
        menu154823 = root.findViewById(R.id.menu154823);
        menu154827 = root.findViewById(R.id.menu154827);
        menu154826 = root.findViewById(R.id.menu154826);
        menu154828 = root.findViewById(R.id.menu154828);
        menu154829 = root.findViewById(R.id.menu154829);
        menu154830 = root.findViewById(R.id.menu154830);
        menu154834 = root.findViewById(R.id.menu154834);
        menu154833 = root.findViewById(R.id.menu154833);
        menu155503 = root.findViewById(R.id.menu155503);
        menu155504 = root.findViewById(R.id.menu155504);
        menu155502 = root.findViewById(R.id.menu155502);
        menu155505 = root.findViewById(R.id.menu155505);
        menu155506 = root.findViewById(R.id.menu155506);
        menu155507 = root.findViewById(R.id.menu155507);
        menu155508 = root.findViewById(R.id.menu155508);
        menu160014 = root.findViewById(R.id.menu160014);
        menu167514 = root.findViewById(R.id.menu167514);
        menu169131 = root.findViewById(R.id.menu169131);
        icon154824 = root.findViewById(R.id.icon154824);
        icon154825 = root.findViewById(R.id.icon154825);
        icon154823 = root.findViewById(R.id.icon154823);
        icon154827 = root.findViewById(R.id.icon154827);
        icon154826 = root.findViewById(R.id.icon154826);
        icon154828 = root.findViewById(R.id.icon154828);
        icon154829 = root.findViewById(R.id.icon154829);
        icon154830 = root.findViewById(R.id.icon154830);
        icon154834 = root.findViewById(R.id.icon154834);
        icon154833 = root.findViewById(R.id.icon154833);
        icon155503 = root.findViewById(R.id.icon155503);
        icon155504 = root.findViewById(R.id.icon155504);
        icon155502 = root.findViewById(R.id.icon155502);
        icon155505 = root.findViewById(R.id.icon155505);
        icon155506 = root.findViewById(R.id.icon155506);
        icon155507 = root.findViewById(R.id.icon155507);
        icon155508 = root.findViewById(R.id.icon155508);
        icon160014 = root.findViewById(R.id.icon160014);
        icon167514 = root.findViewById(R.id.icon167514);
        icon169131 = root.findViewById(R.id.icon169131);
    }

    public static FragmentBalanceBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing the parent with attach set to false lets the inflater build layout params suited
        // to the parent from the XML attributes. The view stays detached until the next step.
        View root = inflater.inflate(R.layout.fragment_balance, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true, or this line throws
            // NullPointerException.
            parent.addView(root);
        }
        // Throws ClassCastException if the layout's root view is not a ScrollView.
        return new FragmentBalanceBinding((ScrollView) root);
    }

    /**
     * Returns the same root on every call, that is, the tree to place on screen.
     */
    public ScrollView getRoot() {
        return root;
    }
}

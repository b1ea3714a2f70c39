/*
 * Keeps the views of layout fragment_dashboard in final fields. The private constructor fills them
 * once by id; inflate calls it after building the tree and, if asked, attaching it to a parent. A
 * field is null when the layout has no view with its id.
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
 * View binding of layout fragment_dashboard: its root and a field per view the fragment uses.
 */
public final class FragmentDashboardBinding {

    private final ScrollView root;
    public final LinearLayout content;
    public final TextView balanceText;
    /**
     * Eight button rows. Each is paired by prefix with an ImageView below; for example,
     * prepaidButton goes with prepaidIcon.
     */
    public final LinearLayout prepaidButton;
    public final LinearLayout postpaidButton;
    public final LinearLayout transferButton;
    public final LinearLayout billsButton;
    public final LinearLayout topupButton;
    public final LinearLayout voucherButton;
    public final LinearLayout gameButton;
    public final LinearLayout insuranceButton;
    public final ImageView prepaidIcon;
    public final ImageView postpaidIcon;
    public final ImageView transferIcon;
    public final ImageView billsIcon;
    public final ImageView topupIcon;
    public final ImageView voucherIcon;
    public final ImageView gameIcon;
    public final ImageView insuranceIcon;

    private FragmentDashboardBinding(ScrollView root) {
        this.root = root;
        content = root.findViewById(R.id.content);
        balanceText = root.findViewById(R.id.balanceText);
        prepaidButton = root.findViewById(R.id.prepaidButton);
        postpaidButton = root.findViewById(R.id.postpaidButton);
        transferButton = root.findViewById(R.id.transferButton);
        billsButton = root.findViewById(R.id.billsButton);
        topupButton = root.findViewById(R.id.topupButton);
        voucherButton = root.findViewById(R.id.voucherButton);
        gameButton = root.findViewById(R.id.gameButton);
        insuranceButton = root.findViewById(R.id.insuranceButton);
        prepaidIcon = root.findViewById(R.id.prepaidIcon);
        postpaidIcon = root.findViewById(R.id.postpaidIcon);
        transferIcon = root.findViewById(R.id.transferIcon);
        billsIcon = root.findViewById(R.id.billsIcon);
        topupIcon = root.findViewById(R.id.topupIcon);
        voucherIcon = root.findViewById(R.id.voucherIcon);
        gameIcon = root.findViewById(R.id.gameIcon);
        insuranceIcon = root.findViewById(R.id.insuranceIcon);
    }

    public static FragmentDashboardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating against the parent without attaching gives the root layout params suited to
        // that parent, while leaving the choice to attach to the next step.
        View root = inflater.inflate(R.layout.fragment_dashboard, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true, or this throws
            // NullPointerException.
            parent.addView(root);
        }
        // The layout's root must be a ScrollView, or this cast throws ClassCastException.
        return new FragmentDashboardBinding((ScrollView) root);
    }

    public ScrollView getRoot() {
        return root;
    }
}

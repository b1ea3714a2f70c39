/*
 * Inflates the fragment_home layout and resolves each view the home fragment reads or wires, once,
 * in the constructor: a content layout, a balance text, and nine menu rows, each with its own
 * icon. Callers get an instance only through inflate, which builds the view tree and hands its
 * root to the private constructor. The fragment then reads the public fields and returns getRoot()
 * as its view.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quasarix.otoreport.R;

/** View binding of layout fragment_home, written by hand: a field per view the fragment uses. */
public final class FragmentHomeBinding {
    /**
     * Kept private so callers reach the top view only through getRoot; its type must match the
     * layout's root element or the cast in inflate fails.
     */
    private final LinearLayout root;
    public final LinearLayout contentLayout;
    public final TextView balanceText;
    public final LinearLayout paymentMenu;
    public final LinearLayout transferMenu;
    public final LinearLayout historyMenu;
    public final LinearLayout reportMenu;
    public final LinearLayout supportMenu;
    public final LinearLayout voucherMenu;
    public final LinearLayout promoMenu;
    public final LinearLayout agentMenu;
    public final LinearLayout infoMenu;
    public final ImageView paymentIcon;
    public final ImageView transferIcon;
    public final ImageView historyIcon;
    public final ImageView reportIcon;
    public final ImageView supportIcon;
    public final ImageView voucherIcon;
    public final ImageView promoIcon;
    public final ImageView agentIcon;
    public final ImageView infoIcon;

    /**
     * Each lookup searches root and its descendants and returns null when the layout lacks that
     * id, so a renamed id leaves its field null instead of failing here. A view of a different
     * class than the field throws ClassCastException at the assignment.
     */
    private FragmentHomeBinding(LinearLayout root) {
        this.root = root;
        contentLayout = root.findViewById(R.id.content_layout);
        balanceText = root.findViewById(R.id.balance_text);
        paymentMenu = root.findViewById(R.id.payment_menu);
        transferMenu = root.findViewById(R.id.transfer_menu);
        historyMenu = root.findViewById(R.id.history_menu);
        reportMenu = root.findViewById(R.id.report_menu);
        supportMenu = root.findViewById(R.id.support_menu);
        voucherMenu = root.findViewById(R.id.voucher_menu);
        promoMenu = root.findViewById(R.id.promo_menu);
        agentMenu = root.findViewById(R.id.agent_menu);
        infoMenu = root.findViewById(R.id.info_menu);
        paymentIcon = root.findViewById(R.id.payment_icon);
        transferIcon = root.findViewById(R.id.transfer_icon);
        historyIcon = root.findViewById(R.id.history_icon);
        reportIcon = root.findViewById(R.id.report_icon);
        supportIcon = root.findViewById(R.id.support_icon);
        voucherIcon = root.findViewById(R.id.voucher_icon);
        promoIcon = root.findViewById(R.id.promo_icon);
        agentIcon = root.findViewById(R.id.agent_icon);
        infoIcon = root.findViewById(R.id.info_icon);
    }

    /**
     * Inflates with attachToRoot false even when attaching, so the returned view is always the
     * layout root, never the parent. The parent is still passed so the root gets layout params of
     * the parent's type; with attachToParent true and a null parent, addView throws
     * NullPointerException.
     */
    public static FragmentHomeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_home, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new FragmentHomeBinding((LinearLayout) root);
    }

    public LinearLayout getRoot() {
        return root;
    }
}

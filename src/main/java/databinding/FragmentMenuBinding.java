/*
 * Inflates fragment_menu, a layout whose top element is a ScrollView, and keeps typed references
 * to its container, a balance text and thirty-three menu rows, each paired by name with an icon.
 * All lookups run once in the private constructor, which inflate calls after building the tree, so
 * the fields reflect the layout as inflated and never change afterwards. A fragment uses it by
 * calling inflate when creating its view, wiring the rows and icons, and returning getRoot().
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
 * View binding of layout fragment_menu: its root and a field per view the fragment uses.
 */
public final class FragmentMenuBinding {

    /**
     * A ScrollView hosts a single direct child, so every other view here sits below that child and
     * is reached through findViewById's search of the whole tree, not as a direct child of root.
     */
    private final ScrollView root;
    public final LinearLayout menuContainer;
    /**
     * The menu fragment test expects this view to hold the whole account line with name, code,
     * balance, commission and points, not a bare number.
     */
    public final TextView textBalance;
    /**
     * The rows from here through ciderMenu are the tiles; each has an icon field below with the
     * same prefix. Adding a tile means adding both fields and both lookups.
     */
    public final LinearLayout profileMenu;
    public final LinearLayout saldoMenu;
    public final LinearLayout depositMenu;
    public final LinearLayout withdrawMenu;
    public final LinearLayout poinMenu;
    public final LinearLayout transferSaldoMenu;
    public final LinearLayout historyMenu;
    public final LinearLayout transferMemberMenu;
    public final LinearLayout referralMenu;
    public final LinearLayout rebateMenu;
    public final LinearLayout bankMenu;
    public final LinearLayout usdtMenu;
    public final LinearLayout kingSlotMenu;
    public final LinearLayout promotionsMenu;
    public final LinearLayout kingSlotSmallMenu;
    public final LinearLayout vivaSlotMenu;
    public final LinearLayout pragmaticMenu;
    public final LinearLayout pgSoftMenu;
    public final LinearLayout xeSlotMenu;
    public final LinearLayout plusSlotMenu;
    public final LinearLayout fastSlotMenu;
    public final LinearLayout espnSlotMenu;
    public final LinearLayout hcfSlotMenu;
    public final LinearLayout evoCasinoMenu;
    public final LinearLayout wmCasinoMenu;
    public final LinearLayout pragmaticCasinoMenu;
    public final LinearLayout betBaccCasinoMenu;
    public final LinearLayout allStarMenu;
    public final LinearLayout bwMenu;
    public final LinearLayout maxbetMenu;
    public final LinearLayout ibMenu;
    public final LinearLayout sbMenu;
    public final LinearLayout ciderMenu;
    /**
     * The icons follow the same order as the rows above, one per row, thirty-three in all.
     */
    public final ImageView profileIcon;
    public final ImageView saldoIcon;
    public final ImageView depositIcon;
    public final ImageView withdrawIcon;
    public final ImageView poinIcon;
    public final ImageView transferSaldoIcon;
    public final ImageView historyIcon;
    public final ImageView transferMemberIcon;
    public final ImageView referralIcon;
    public final ImageView rebateIcon;
    public final ImageView bankIcon;
    public final ImageView usdtIcon;
    public final ImageView kingSlotIcon;
    public final ImageView promotionsIcon;
    public final ImageView kingSlotSmallIcon;
    public final ImageView vivaSlotIcon;
    public final ImageView pragmaticIcon;
    public final ImageView pgSoftIcon;
    public final ImageView xeSlotIcon;
    public final ImageView plusSlotIcon;
    public final ImageView fastSlotIcon;
    public final ImageView espnSlotIcon;
    public final ImageView hcfSlotIcon;
    public final ImageView evoCasinoIcon;
    public final ImageView wmCasinoIcon;
    public final ImageView pragmaticCasinoIcon;
    public final ImageView betBaccCasinoIcon;
    public final ImageView allStarIcon;
    public final ImageView bwIcon;
    public final ImageView maxbetIcon;
    public final ImageView ibIcon;
    public final ImageView sbIcon;
    public final ImageView ciderIcon;

    /**
     * Runs the lookups in field order, though the order has no effect because each call is
     * independent. A missing id yields null for that field only, and a view of a different class
     * than its field throws ClassCastException here.
     */
    private FragmentMenuBinding(ScrollView root) {
        this.root = root;
        // Ids in this layout use camelCase matching the field names, unlike the snake_case ids of
        // fragment_home, so each field and its id share one spelling.
        menuContainer = root.findViewById(R.id.menuContainer);
        textBalance = root.findViewById(R.id.textBalance);
        profileMenu = root.findViewById(R.id.profileMenu);
        saldoMenu = root.findViewById(R.id.saldoMenu);
        depositMenu = root.findViewById(R.id.depositMenu);
        withdrawMenu = root.findViewById(R.id.withdrawMenu);
        poinMenu = root.findViewById(R.id.poinMenu);
        transferSaldoMenu = root.findViewById(R.id.transferSaldoMenu);
        historyMenu = root.findViewById(R.id.historyMenu);
        transferMemberMenu = root.findViewById(R.id.transferMemberMenu);
        referralMenu = root.findViewById(R.id.referralMenu);
        rebateMenu = root.findViewById(R.id.rebateMenu);
        bankMenu = root.findViewById(R.id.bankMenu);
        usdtMenu = root.findViewById(R.id.usdtMenu);
        kingSlotMenu = root.findViewById(R.id.kingSlotMenu);
        promotionsMenu = root.findViewById(R.id.promotionsMenu);
        kingSlotSmallMenu = root.findViewById(R.id.kingSlotSmallMenu);
        vivaSlotMenu = root.findViewById(R.id.vivaSlotMenu);
        pragmaticMenu = root.findViewById(R.id.pragmaticMenu);
        pgSoftMenu = root.findViewById(R.id.pgSoftMenu);
        xeSlotMenu = root.findViewById(R.id.xeSlotMenu);
        plusSlotMenu = root.findViewById(R.id.plusSlotMenu);
        fastSlotMenu = root.findViewById(R.id.fastSlotMenu);
        espnSlotMenu = root.findViewById(R.id.espnSlotMenu);
        hcfSlotMenu = root.findViewById(R.id.hcfSlotMenu);
        evoCasinoMenu = root.findViewById(R.id.evoCasinoMenu);
        wmCasinoMenu = root.findViewById(R.id.wmCasinoMenu);
        pragmaticCasinoMenu = root.findViewById(R.id.pragmaticCasinoMenu);
        betBaccCasinoMenu = root.findViewById(R.id.betBaccCasinoMenu);
        allStarMenu = root.findViewById(R.id.allStarMenu);
        bwMenu = root.findViewById(R.id.bwMenu);
        maxbetMenu = root.findViewById(R.id.maxbetMenu);
        ibMenu = root.findViewById(R.id.ibMenu);
        sbMenu = root.findViewById(R.id.sbMenu);
        ciderMenu = root.findViewById(R.id.ciderMenu);
        // The icon lookups mirror the row lookups above; if a row is found but its icon id is
        // missing, only the icon field is null.
        profileIcon = root.findViewById(R.id.profileIcon);
        saldoIcon = root.findViewById(R.id.saldoIcon);
        depositIcon = root.findViewById(R.id.depositIcon);
        withdrawIcon = root.findViewById(R.id.withdrawIcon);
        poinIcon = root.findViewById(R.id.poinIcon);
        transferSaldoIcon = root.findViewById(R.id.transferSaldoIcon);
        historyIcon = root.findViewById(R.id.historyIcon);
        transferMemberIcon = root.findViewById(R.id.transferMemberIcon);
        referralIcon = root.findViewById(R.id.referralIcon);
        rebateIcon = root.findViewById(R.id.rebateIcon);
        bankIcon = root.findViewById(R.id.bankIcon);
        usdtIcon = root.findViewById(R.id.usdtIcon);
        kingSlotIcon = root.findViewById(R.id.kingSlotIcon);
        promotionsIcon = root.findViewById(R.id.promotionsIcon);
        kingSlotSmallIcon = root.findViewById(R.id.kingSlotSmallIcon);
        vivaSlotIcon = root.findViewById(R.id.vivaSlotIcon);
        pragmaticIcon = root.findViewById(R.id.pragmaticIcon);
        pgSoftIcon = root.findViewById(R.id.pgSoftIcon);
        xeSlotIcon = root.findViewById(R.id.xeSlotIcon);
        plusSlotIcon = root.findViewById(R.id.plusSlotIcon);
        fastSlotIcon = root.findViewById(R.id.fastSlotIcon);
        espnSlotIcon = root.findViewById(R.id.espnSlotIcon);
        hcfSlotIcon = root.findViewById(R.id.hcfSlotIcon);
        evoCasinoIcon = root.findViewById(R.id.evoCasinoIcon);
        wmCasinoIcon = root.findViewById(R.id.wmCasinoIcon);
        pragmaticCasinoIcon = root.findViewById(R.id.pragmaticCasinoIcon);
        betBaccCasinoIcon = root.findViewById(R.id.betBaccCasinoIcon);
        allStarIcon = root.findViewById(R.id.allStarIcon);
        bwIcon = root.findViewById(R.id.bwIcon);
        maxbetIcon = root.findViewById(R.id.maxbetIcon);
        ibIcon = root.findViewById(R.id.ibIcon);
        sbIcon = root.findViewById(R.id.sbIcon);
        ciderIcon = root.findViewById(R.id.ciderIcon);
    }

    /**
     * Inflates with attachToRoot false even when attaching, so the returned view is the layout
     * root rather than the parent. The parent is still passed so the root gets layout params of
     * the parent's type.
     */
    public static FragmentMenuBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_menu, parent, false);
        // Attaching requires a non-null parent; with attachToParent true and parent null, addView
        // throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        // The cast throws ClassCastException if fragment_menu's top element is changed from a
        // ScrollView.
        return new FragmentMenuBinding((ScrollView) root);
    }

    /**
     * Returns the same ScrollView on every call: the view this binding was built from.
     */
    public ScrollView getRoot() {
        return root;
    }
}

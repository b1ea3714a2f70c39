/*
 * Builds a menu screen of tappable rows, each opening an action by a fixed id string through
 * ActionHandler, with a header line filled from account data. onCreate reads the arguments and
 * works out sizes. onCreateView pads the container for the orientation and sets each row's first
 * visibility from the level. onViewCreated loads every icon, wires every click, records each row
 * in menuItems and subscribes to two activity-scoped view models. Account snapshots flow from
 * SessionViewModel into applyMemberData, which replaces memberData, re-tests row visibility when
 * the level changes and renders the header template. AuthViewModel supplies a pending menu id to
 * open once and a loading flag that drives a repeating three-second refresh request, which
 * onDestroy cancels.
 */
package app.home;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.bumptech.glide.Glide;
import com.quasarix.otoreport.R;
import com.quasarix.otoreport.library.AccountDetail;
import com.quasarix.otoreport.library.AppUtils;
import com.quasarix.otoreport.library.SectionRow;
import com.quasarix.otoreport.library.TintedIconDrawable;
import com.quasarix.otoreport.library.setting;

import databinding.FragmentMenuBinding;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Each row gets its own lambda listener in onViewCreated rather than this fragment as its
 * listener.
 */
public class MenuFragment extends Fragment implements View.OnClickListener {

    /**
     * Valid only between onCreateView and onDestroyView. onDestroyView sets it to null so the
     * fragment does not keep the old view tree after it is torn down.
     */
    private FragmentMenuBinding binding;

    /**
     * Taken from the activity's ViewModelProvider in onCreate, so any other fragment asking that
     * provider gets the same instance. It is already set when onViewCreated subscribes to it.
     */
    private SessionViewModel userViewModel;
    /**
     * Activity-scoped as well, but fetched in onViewCreated. It carries the pending menu id and
     * the loading flag, and requestRefresh writes back into it.
     */
    private AuthViewModel menuViewModel;

    /**
     * Measured in onCreate. On devices that fail hasEnoughMemory it is halved in place, so it may
     * not equal the real screen width; the padding code measures its own local width instead.
     */
    int screenWidth;
    /**
     * Half the measured screen width on capable devices and a quarter on the others; for a 1080 px
     * screen that is 540 or 270.
     */
    int gridSize;
    /**
     * Copy of the system display density. It keeps its fraction, so at 2.75 a
     * 30 * density bottom padding gives 82 px.
     */
    float density;

    private int home;
    private String level;

    /**
     * Assigned only in applyMemberData, the same method that replaces memberData. onResume writes
     * into it only when memberData holds a non-empty template.
     */
    private TextView   balanceText;

    /**
     * Main-thread handler created in onViewCreated; onDestroy clears its queue.
     */
    private Handler uiHandler;

    /**
     * Three pairs of badge icons, each pair made from the ic_livechat and ic_telegram drawables
     * tinted with one color. A pair stays null when either of its two resources fails to load.
     */
    TintedIconDrawable badgeIconA;
    TintedIconDrawable badgeIconB;

    TintedIconDrawable badgeIconC;
    TintedIconDrawable badgeIconD;

    TintedIconDrawable badgeIconE;
    TintedIconDrawable badgeIconF;

    int selectedIndex = 0;

    setting settings;

    /**
     * Raw list of SectionRow entries, in the order onViewCreated adds them. applyMemberData walks
     * it to re-apply level visibility, casting each entry back to SectionRow as it reads it.
     */
    private ArrayList menuItems;

    HashMap paramMap = new HashMap<String,String>();

    /**
     * Written by the lifecycle callbacks and by onLoadingChanged. It becomes true on view
     * creation, on resume and when loading starts, and false on pause, stop, destroy and when
     * loading ends.
     */
    boolean active = false;
    boolean loading = false;


    /**
     * Latest account snapshot. It starts as a fresh AccountDetail and applyMemberData replaces it
     * as a whole; that method compares the old level here with the new one to decide whether the
     * rows need re-testing.
     */
    AccountDetail memberData = new AccountDetail();

    /**
     * Non-null from the moment a delayed requestRefresh is scheduled until loading next turns
     * true. onLoadingChanged relies on this to avoid queuing a second request.
     */
    private Handler delayHandler;

    /**
     * Stores the three values under the keys that onCreate reads back, and "idmem" ends up in
     * idMember. onCreate calls getArguments() without a null check, so the fragment is expected to
     * be created through this method.
     */
    public static MenuFragment newInstance(int home, String idmem, String level) {
        MenuFragment fragment = new MenuFragment();
        Bundle args = new Bundle();
        args.putInt("home", home);
        args.putString("idmem",  idmem);
        args.putString("level",  level);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = FragmentMenuBinding.inflate(inflater, container, false);

        // Taken from the system resources rather than the fragment's own. It is reused by
        // onConfigurationChanged for the fixed 30 * density bottom padding.
        density = Resources.getSystem().getDisplayMetrics().density;

        // In landscape the rows are narrowed by padding a quarter of the screen width on each
        // side, leaving the middle half; a 2400 px wide screen gets 600 px left and right. The
        // bottom padding leaves room for bottom navigation when setting.bottomNavigation is "yes",
        // and is 30 * density otherwise.
        if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // This local shadows the screenWidth field, so the value onCreate may have halved is
            // not used for the padding.
            int screenWidth = AppUtils.getScreenWidth(requireActivity());

            if(setting.bottomNavigation.equals("yes")) binding.menuContainer.setPadding(screenWidth / 4, 0, screenWidth / 4,  getResources().getDimensionPixelSize(R.dimen.home_button_space) );
            else binding.menuContainer.setPadding(screenWidth / 4, 0, screenWidth / 4, (int) (30 * density));

        }else{
            // Portrait keeps the full width and applies only the same bottom-padding rule.
            if(setting.bottomNavigation.equals("yes")) binding.menuContainer.setPadding(0,0,0,getResources().getDimensionPixelSize(R.dimen.home_button_space));
            else binding.menuContainer.setPadding(0,0,0,(int) (30 * density));
        }

        // Every row's first visibility is decided from the level passed in the arguments, wrapped
        // in "|" delimiters the same way applyMemberData wraps it. A later change of level is
        // handled by the loop in applyMemberData, which tests each row's own stored hidden levels.
        if(AppUtils.contains("", "|"+level+"|")) binding.profileMenu.setVisibility(View.GONE);
         else binding.profileMenu.setVisibility(View.VISIBLE);

        if(AppUtils.contains("", "|"+level+"|")) binding.saldoMenu.setVisibility(View.GONE);
        else binding.saldoMenu.setVisibility(View.VISIBLE);

        if(AppUtils.contains("", "|"+level+"|")) binding.depositMenu.setVisibility(View.GONE);
        else binding.depositMenu.setVisibility(View.VISIBLE);

        if(AppUtils.contains("", "|"+level+"|")) binding.withdrawMenu.setVisibility(View.GONE);
        else binding.withdrawMenu.setVisibility(View.VISIBLE);

        if(AppUtils.contains("", "|"+level+"|")) binding.poinMenu.setVisibility(View.GONE);
        else binding.poinMenu.setVisibility(View.VISIBLE);

        if(AppUtils.contains("", "|"+level+"|")) binding.transferSaldoMenu.setVisibility(View.GONE);
        else binding.transferSaldoMenu.setVisibility(View.VISIBLE);

        if(AppUtils.contains("", "|"+level+"|")) binding.historyMenu.setVisibility(View.GONE);
        else binding.historyMenu.setVisibility(View.VISIBLE);

        if(AppUtils.contains("", "|"+level+"|")) binding.transferMemberMenu.setVisibility(View.GONE);
        else binding.transferMemberMenu.setVisibility(View.VISIBLE);

        if(AppUtils.contains("", "|"+level+"|")) binding.referralMenu.setVisibility(View.GONE);
        else binding.referralMenu.setVisibility(View.VISIBLE);

        if(AppUtils.contains("", "|"+level+"|")) binding.rebateMenu.setVisibility(View.GONE);
        else binding.rebateMenu.setVisibility(View.VISIBLE);

        if(AppUtils.contains("", "|"+level+"|")) binding.bankMenu.setVisibility(View.GONE);
        else binding.bankMenu.setVisibility(View.VISIBLE);

        if(AppUtils.contains("", "|"+level+"|")) binding.usdtMenu.setVisibility(View.GONE);
        else binding.usdtMenu.setVisibility(View.VISIBLE);

        if(AppUtils.contains("", "|"+level+"|")) binding.kingSlotMenu.setVisibility(View.GONE);
        else binding.kingSlotMenu.setVisibility(View.VISIBLE);

        if(AppUtils.contains("", "|"+level+"|")) binding.promotionsMenu.setVisibility(View.GONE);
        else binding.promotionsMenu.setVisibility(View.VISIBLE);

        if(AppUtils.contains("", "|"+level+"|")) binding.kingSlotSmallMenu.setVisibility(View.GONE);
        else binding.kingSlotSmallMenu.setVisibility(View.VISIBLE);

        if(AppUtils.contains("", "|"+level+"|")) binding.vivaSlotMenu.setVisibility(View.GONE);
        else binding.vivaSlotMenu.setVisibility(View.VISIBLE);

        if(AppUtils.contains("", "|"+level+"|")) binding.pragmaticMenu.setVisibility(View.GONE);
        else binding.pragmaticMenu.setVisibility(View.VISIBLE);

        if(AppUtils.contains("", "|"+level+"|")) binding.pgSoftMenu.setVisibility(View.GONE);
        else binding.pgSoftMenu.setVisibility(View.VISIBLE);

        if(AppUtils.contains("", "|"+level+"|")) binding.xeSlotMenu.setVisibility(View.GONE);
        else binding.xeSlotMenu.setVisibility(View.VISIBLE);

        if(AppUtils.contains("", "|"+level+"|")) binding.plusSlotMenu.setVisibility(View.GONE);
        else binding.plusSlotMenu.setVisibility(View.VISIBLE);

        if(AppUtils.contains("", "|"+level+"|")) binding.fastSlotMenu.setVisibility(View.GONE);
        else binding.fastSlotMenu.setVisibility(View.VISIBLE);

        if(AppUtils.contains("", "|"+level+"|")) binding.espnSlotMenu.setVisibility(View.GONE);
        else binding.espnSlotMenu.setVisibility(View.VISIBLE);

        if(AppUtils.contains("", "|"+level+"|")) binding.hcfSlotMenu.setVisibility(View.GONE);
        else binding.hcfSlotMenu.setVisibility(View.VISIBLE);

        if(AppUtils.contains("", "|"+level+"|")) binding.evoCasinoMenu.setVisibility(View.GONE);
        else binding.evoCasinoMenu.setVisibility(View.VISIBLE);

        if(AppUtils.contains("", "|"+level+"|")) binding.wmCasinoMenu.setVisibility(View.GONE);
        else binding.wmCasinoMenu.setVisibility(View.VISIBLE);

        if(AppUtils.contains("", "|"+level+"|")) binding.pragmaticCasinoMenu.setVisibility(View.GONE);
        else binding.pragmaticCasinoMenu.setVisibility(View.VISIBLE);

        if(AppUtils.contains("", "|"+level+"|")) binding.betBaccCasinoMenu.setVisibility(View.GONE);
        else binding.betBaccCasinoMenu.setVisibility(View.VISIBLE);

        if(AppUtils.contains("", "|"+level+"|")) binding.allStarMenu.setVisibility(View.GONE);
        else binding.allStarMenu.setVisibility(View.VISIBLE);

        if(AppUtils.contains("", "|"+level+"|")) binding.bwMenu.setVisibility(View.GONE);
        else binding.bwMenu.setVisibility(View.VISIBLE);

        if(AppUtils.contains("", "|"+level+"|")) binding.maxbetMenu.setVisibility(View.GONE);
        else binding.maxbetMenu.setVisibility(View.VISIBLE);

        if(AppUtils.contains("", "|"+level+"|")) binding.ibMenu.setVisibility(View.GONE);
        else binding.ibMenu.setVisibility(View.VISIBLE);

        if(AppUtils.contains("", "|"+level+"|")) binding.sbMenu.setVisibility(View.GONE);
        else binding.sbMenu.setVisibility(View.VISIBLE);

        if(AppUtils.contains("", "|"+level+"|")) binding.ciderMenu.setVisibility(View.GONE);
        else binding.ciderMenu.setVisibility(View.VISIBLE);


        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        active = false;
        // Clears both handler queues so that a pending requestRefresh cannot run and write into
        // menuViewModel after the fragment is destroyed. delayHandler is null whenever no request
        // is pending, and uiHandler is set in onViewCreated.
        uiHandler.removeCallbacksAndMessages(null);
        if (delayHandler != null) delayHandler.removeCallbacksAndMessages(null);
    }

    // Helper: check RAM available
    boolean hasEnoughMemory() {
        // A device counts as capable only when it is not flagged as low-RAM and its per-app memory
        // class is at least 128 MB. A 96 MB class, or the low-RAM flag, sends onCreate down the
        // reduced-width path.
        android.app.ActivityManager am = (android.app.ActivityManager) requireActivity().getSystemService(Context.ACTIVITY_SERVICE);
        boolean isLowRam = am.isLowRamDevice();
        int memoryClass = am.getMemoryClass(); // MB
        return !isLowRam && memoryClass >= 128;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The observers registered in onViewCreated are tied to getViewLifecycleOwner, and
        // LiveData stops delivering to them once that lifecycle is destroyed. applyMemberData
        // therefore does not run against the binding after it is cleared here.
        binding = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        // active stays false until onResume or a loading-start signal sets it again.
        active = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-renders the header from the cached memberData, so returning to the fragment shows the
        // last values received. The same placeholders are used as in applyMemberData.
        active = true;
         if(!memberData.getTemplate().isEmpty()) {
            // Every getter used in this chain must return non-null, because String.replace throws
            // NullPointerException for a null replacement.
            String displayName = memberData.getTemplate().replace("[idmember]",memberData.getMemberId()).replace("[saldo]", memberData.getBalance()).replace("[saldoewallet]", memberData.getEwalletBalance()).replace("[saldoewallet2]", memberData.getEwalletBalance2()).replace("[saldoewallet3]", memberData.getEwalletBalance3()).replace("[saldoewallet4]", memberData.getEwalletBalance4()).replace("[saldoewallet5]", memberData.getEwalletBalance5()).replace("[komisi]", memberData.getCommission()).replace("[nama]", memberData.getName()).replace("[poin]", memberData.getPoints());
             balanceText.setText(displayName);
             balanceText.setSelected(true);
          balanceText.setText(displayName);
          balanceText.setSelected(true);
          // Keeps level in step with the cached snapshot. An empty level leaves the previous value
          // in place.
          if(!memberData.getLevel().isEmpty()) level = memberData.getLevel();
        }

        if(memberData.getMemberId()!=null){
             if(memberData.getMemberId().isEmpty()){

             }else{

             }
        }else{

        }
    }

    @Override
    public void onStop() {
        super.onStop();
        active = false;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // setting.bottomNavigation is read through the class in onCreateView, before this instance
        // is built, so those padding checks do not depend on it.
        settings = new setting(requireActivity());

        active = true;
        // Fetched here rather than in onCreate. It must be set before the observers below are
        // attached and before any delayed requestRefresh runs.
        menuViewModel = new ViewModelProvider(requireActivity()).get(AuthViewModel.class);

        uiHandler = new Handler(Looper.getMainLooper());

        // One ActionHandler serves every row and the pending-message observer. applyMemberData
        // later assigns a different object to the memberData field, and that assignment does not
        // change the reference passed here.
        ActionHandler actionHandler = new ActionHandler(requireActivity(),memberData);

        // Rebuilt on every view creation so rows from an earlier view are not kept. It must exist
        // before the account observer can deliver, since applyMemberData iterates it.
        menuItems = new ArrayList();

        // The same two resources are loaded three times so that each pair has its own Drawable
        // instances, which can be tinted separately once mutated.
        Drawable baseA = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_livechat, null);
        Drawable baseB = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_telegram, null);

        Drawable baseC = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_livechat, null);
        Drawable baseD = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_telegram, null);

        Drawable baseE = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_livechat, null);
        Drawable baseF = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_telegram, null);

        if (baseA != null && baseB != null) {
            // Tint both icons with one color
            Drawable tintedA = baseA.mutate();
            // mutate() gives this drawable its own state, so the tint does not spread to other
            // drawables from the same resource. It returns the same object, so baseA, wrapped
            // below, carries the tint.
            DrawableCompat.setTint(tintedA,  getResources().getColor(R.color.icon_badge ));

            Drawable tintedB = baseB.mutate();
            DrawableCompat.setTint(tintedB,  getResources().getColor(R.color.icon_badge ));

            badgeIconA = new TintedIconDrawable(baseA);
            badgeIconB = new TintedIconDrawable(baseB);

            // Both icons get a square bound of badge_icon_size pixels on each side.
            badgeIconA.setBounds(0, 0, getResources().getDimensionPixelSize(R.dimen.badge_icon_size), getResources().getDimensionPixelSize(R.dimen.badge_icon_size));
            badgeIconB.setBounds(0, 0, getResources().getDimensionPixelSize(R.dimen.badge_icon_size), getResources().getDimensionPixelSize(R.dimen.badge_icon_size));

        }

        if (baseC != null && baseD != null) {
            // Tint both icons with one color
            Drawable tintedC = baseC.mutate();
            // Same steps as the first pair, with the neon badge color.
            DrawableCompat.setTint(tintedC,  getResources().getColor(R.color.icon_badge_neon ));

            Drawable tintedD = baseD.mutate();
            DrawableCompat.setTint(tintedD,  getResources().getColor(R.color.icon_badge_neon ));

            badgeIconC = new TintedIconDrawable(baseC);
            badgeIconD = new TintedIconDrawable(baseD);

            badgeIconC.setBounds(0, 0, getResources().getDimensionPixelSize(R.dimen.badge_icon_size), getResources().getDimensionPixelSize(R.dimen.badge_icon_size));
            badgeIconD.setBounds(0, 0, getResources().getDimensionPixelSize(R.dimen.badge_icon_size), getResources().getDimensionPixelSize(R.dimen.badge_icon_size));

        }

        if (baseE != null && baseF != null) {
            // Tint both icons with one color
            Drawable tintedE = baseE.mutate();
            // Third pair, same steps, tinted with the body badge color.
            DrawableCompat.setTint(tintedE,  getResources().getColor(R.color.icon_badge_body ));

            Drawable tintedF = baseF.mutate();
            DrawableCompat.setTint(tintedF,  getResources().getColor(R.color.icon_badge_body ));

            badgeIconE = new TintedIconDrawable(baseE);
            badgeIconF = new TintedIconDrawable(baseF);

            badgeIconE.setBounds(0, 0, getResources().getDimensionPixelSize(R.dimen.badge_icon_size), getResources().getDimensionPixelSize(R.dimen.badge_icon_size));
            badgeIconF.setBounds(0, 0, getResources().getDimensionPixelSize(R.dimen.badge_icon_size), getResources().getDimensionPixelSize(R.dimen.badge_icon_size));

        }

        // Glide loads the icon asynchronously into the ImageView and decodes it at 144 by 144 px
        // whatever the view's size. With the activity as the request owner, the load follows the
        // activity's lifecycle rather than this fragment's view.
        Glide.with(requireActivity())
                .load(R.drawable.ic_menu_profil)
                .override(144, 144)
                .into(binding.profileIcon);
        final LinearLayout getMyProfile = binding.profileMenu;
        // Every row below repeats this pattern: the click passes a fixed id string to
        // openMenuAction, and a SectionRow records the same id together with the row's view, so
        // applyMemberData can later toggle that view.
        getMyProfile.setOnClickListener(v -> actionHandler.openMenuAction("167542"));
        SectionRow getMyProfileRow =  new SectionRow("167542", "", getMyProfile);
        menuItems.add(getMyProfileRow);

        Glide.with(requireActivity())
                .load(R.drawable.ic_menu_saldo)
                .override(144, 144)
                .into(binding.saldoIcon);
        final LinearLayout getSaldo = binding.saldoMenu;
        getSaldo.setOnClickListener(v -> actionHandler.openMenuAction("167898"));
        SectionRow getSaldoRow =  new SectionRow("167898", "", getSaldo);
        menuItems.add(getSaldoRow);

        Glide.with(requireActivity())
                .load(R.drawable.ic_menu_deposit)
                .override(144, 144)
                .into(binding.depositIcon);
        final LinearLayout goDepo = binding.depositMenu;
        goDepo.setOnClickListener(v -> actionHandler.openMenuAction("167493"));
        SectionRow transferRow =  new SectionRow("167493", "", goDepo);
        menuItems.add(transferRow);

        Glide.with(requireActivity())
                .load(R.drawable.ic_menu_withdraw)
                .override(144, 144)
                .into(binding.withdrawIcon);
        final LinearLayout goWithdraw = binding.withdrawMenu;
        goWithdraw.setOnClickListener(v -> actionHandler.openMenuAction("167494"));
        SectionRow withdrawRow =  new SectionRow("167494", "", goWithdraw);
        menuItems.add(withdrawRow);

        Glide.with(requireActivity())
                .load(R.drawable.ic_menu_poin)
                .override(144, 144)
                .into(binding.poinIcon);
        final LinearLayout poinMenu = binding.poinMenu;
        poinMenu.setOnClickListener(v -> actionHandler.openMenuAction("262077") );
        SectionRow poinMenuRow =  new SectionRow("262077", "", poinMenu);
        menuItems.add(poinMenuRow);

        Glide.with(requireActivity())
                .load(R.drawable.ic_menu_trf_saldo)
                .override(144, 144)
                .into(binding.transferSaldoIcon);
        final LinearLayout transfer = binding.transferSaldoMenu;
        transfer.setOnClickListener(v -> actionHandler.openMenuAction("167498"));
        SectionRow transferSaldoRow =  new SectionRow("167498", "", transfer);
        menuItems.add(transferSaldoRow);

        Glide.with(requireActivity())
                .load(R.drawable.ic_menu_history)
                .override(144, 144)
                .into(binding.historyIcon);
        final LinearLayout myHistory = binding.historyMenu;
        myHistory.setOnClickListener(v -> actionHandler.openMenuAction("218833"));
        SectionRow myHistoryRow =  new SectionRow("218833", "", myHistory);
        menuItems.add(myHistoryRow);

        Glide.with(requireActivity())
                .load(R.drawable.ic_menu_trf_member)
                .override(144, 144)
                .into(binding.transferMemberIcon);
        final LinearLayout transferMenu = binding.transferMemberMenu;
        transferMenu.setOnClickListener(v -> actionHandler.openMenuAction("167506"));
        SectionRow transferMenuRow =  new SectionRow("167506", "", transferMenu);
        menuItems.add(transferMenuRow);

        Glide.with(requireActivity())
                .load(R.drawable.ic_menu_referal)
                .override(144, 144)
                .into(binding.referralIcon);
        final LinearLayout refferalMenu = binding.referralMenu;
        refferalMenu.setOnClickListener(v -> actionHandler.openMenuAction("280673"));
        SectionRow refferalMenuRow =  new SectionRow("280673", "", refferalMenu);
        menuItems.add(refferalMenuRow);

        Glide.with(requireActivity())
                .load(R.drawable.ic_menu_rebate)
                .override(144, 144)
                .into(binding.rebateIcon);
        final LinearLayout rebateMenu = binding.rebateMenu;
        rebateMenu.setOnClickListener(v -> actionHandler.openMenuAction("280674"));
        SectionRow rebateMenuRow =  new SectionRow("280674", "", rebateMenu);
        menuItems.add(rebateMenuRow);

        Glide.with(requireActivity())
                .load(R.drawable.ic_menu_bank)
                .override(144, 144)
                .into(binding.bankIcon);
        final LinearLayout bankMenu = binding.bankMenu;
        bankMenu.setOnClickListener(v -> actionHandler.openMenuAction("167504"));
        SectionRow bankMenuRow =  new SectionRow("167504", "", bankMenu);
        menuItems.add(bankMenuRow);

        Glide.with(requireActivity())
                .load(R.drawable.ic_menu_usdt)
                .override(144, 144)
                .into(binding.usdtIcon);
        final LinearLayout usdtMenu = binding.usdtMenu;
        usdtMenu.setOnClickListener(v -> actionHandler.openMenuAction("167505"));
        SectionRow usdtMenuRow =  new SectionRow("167505", "", usdtMenu);
        menuItems.add(usdtMenuRow);

        Glide.with(requireActivity())
                .load(R.drawable.ic_menu_king5)
                .override(144, 144)
                .into(binding.kingSlotIcon);
        final LinearLayout kingSlotMenu = binding.kingSlotMenu;
        kingSlotMenu.setOnClickListener(v -> actionHandler.openMenuAction("167488"));
        SectionRow kingMenuRow =  new SectionRow("167488", "", kingSlotMenu);
        menuItems.add(kingMenuRow);

        Glide.with(requireActivity())
                .load(R.drawable.ic_menu_promo)
                .override(144, 144)
                .into(binding.promotionsIcon);
        final LinearLayout promotionsMenu = binding.promotionsMenu;
        promotionsMenu.setOnClickListener(v -> actionHandler.openMenuAction("167503"));
        SectionRow promoMenuRow =  new SectionRow("167503", "", promotionsMenu);
        menuItems.add(promoMenuRow);

        Glide.with(requireActivity())
                .load(R.drawable.ic_menu_king5_small)
                .override(144, 144)
                .into(binding.kingSlotSmallIcon);
        final LinearLayout kingSlotSmall = binding.kingSlotSmallMenu;
        kingSlotSmall.setOnClickListener(v -> actionHandler.openMenuAction("167489"));
        SectionRow kingSmallRow =  new SectionRow("167489", "", kingSlotSmall);
        menuItems.add(kingSmallRow);

        Glide.with(requireActivity())
                .load(R.drawable.ic_menu_viva_slot)
                .override(144, 144)
                .into(binding.vivaSlotIcon);
        final LinearLayout vivaSlotMenu = binding.vivaSlotMenu;
        vivaSlotMenu.setOnClickListener(v -> actionHandler.openMenuAction("167490"));
        SectionRow vivaSlotRow =  new SectionRow("167490", "", vivaSlotMenu);
        menuItems.add(vivaSlotRow);

        Glide.with(requireActivity())
                .load(R.drawable.ic_menu_pragmatic)
                .override(144, 144)
                .into(binding.pragmaticIcon);
        final LinearLayout pragmaticMenu = binding.pragmaticMenu;
        pragmaticMenu.setOnClickListener(v -> actionHandler.openMenuAction("167495"));
        SectionRow pragmaticMenuRow =  new SectionRow("167495", "", pragmaticMenu);
        menuItems.add(pragmaticMenuRow);

        Glide.with(requireActivity())
                .load(R.drawable.ic_menu_pg_soft)
                .override(144, 144)
                .into(binding.pgSoftIcon);
        final LinearLayout pgSoftMenu = binding.pgSoftMenu;
        pgSoftMenu.setOnClickListener(v -> actionHandler.openMenuAction("167497"));
        SectionRow pgSoftRow =  new SectionRow("167497", "", pgSoftMenu);
        menuItems.add(pgSoftRow);

        Glide.with(requireActivity())
                .load(R.drawable.ic_menu_xe_slot)
                .override(144, 144)
                .into(binding.xeSlotIcon);
        final LinearLayout xeSlotMenu = binding.xeSlotMenu;
        xeSlotMenu.setOnClickListener(v -> actionHandler.openMenuAction("167537"));
        SectionRow xeSlotRow =  new SectionRow("167537", "", xeSlotMenu);
        menuItems.add(xeSlotRow);

        Glide.with(requireActivity())
                .load(R.drawable.ic_menu_plus_slot)
                .override(144, 144)
                .into(binding.plusSlotIcon);
        final LinearLayout plusSlotMenu = binding.plusSlotMenu;
        plusSlotMenu.setOnClickListener(v -> actionHandler.openMenuAction("167499"));
        SectionRow plusSlotRow =  new SectionRow("167499", "", plusSlotMenu);
        menuItems.add(plusSlotRow);

        Glide.with(requireActivity())
                .load(R.drawable.ic_menu_fast_slot)
                .override(144, 144)
                .into(binding.fastSlotIcon);
        final LinearLayout fastSlotMenu = binding.fastSlotMenu;
        fastSlotMenu.setOnClickListener(v -> actionHandler.openMenuAction("167500"));
        SectionRow fastSlotRow =  new SectionRow("167500", "", fastSlotMenu);
        menuItems.add(fastSlotRow);

        Glide.with(requireActivity())
                .load(R.drawable.ic_menu_espn_slot)
                .override(144, 144)
                .into(binding.espnSlotIcon);
        final LinearLayout espnSlotMenu = binding.espnSlotMenu;
        espnSlotMenu.setOnClickListener(v -> actionHandler.openMenuAction("167501"));
        SectionRow espnSlotRow =  new SectionRow("167501", "", espnSlotMenu);
        menuItems.add(espnSlotRow);

        Glide.with(requireActivity())
                .load(R.drawable.ic_menu_hcf_slot)
                .override(144, 144)
                .into(binding.hcfSlotIcon);
        final LinearLayout hcfSlotMenu = binding.hcfSlotMenu;
        hcfSlotMenu.setOnClickListener(v -> actionHandler.openMenuAction("167502"));
        SectionRow hcfSlotRow =  new SectionRow("167502", "", hcfSlotMenu);
        menuItems.add(hcfSlotRow);

        Glide.with(requireActivity())
                .load(R.drawable.ic_menu_evo)
                .override(144, 144)
                .into(binding.evoCasinoIcon);
        final LinearLayout evoCasinoMenu = binding.evoCasinoMenu;
        evoCasinoMenu.setOnClickListener(v -> actionHandler.openMenuAction("167535"));
        SectionRow evoCasinoRow =  new SectionRow("167535", "", evoCasinoMenu);
        menuItems.add(evoCasinoRow);

        Glide.with(requireActivity())
                .load(R.drawable.ic_menu_wm)
                .override(144, 144)
                .into(binding.wmCasinoIcon);
        final LinearLayout wmCasinoMenu = binding.wmCasinoMenu;
        wmCasinoMenu.setOnClickListener(v -> actionHandler.openMenuAction("167538"));
        SectionRow wmCasinoRow =  new SectionRow("167538", "", wmCasinoMenu);
        menuItems.add(wmCasinoRow);

        Glide.with(requireActivity())
                .load(R.drawable.ic_menu_pragmatic_casino)
                .override(144, 144)
                .into(binding.pragmaticCasinoIcon);
        final LinearLayout pragmaticCasinoMenu = binding.pragmaticCasinoMenu;
        pragmaticCasinoMenu.setOnClickListener(v -> actionHandler.openMenuAction("167534"));
        SectionRow pragCasinoRow =  new SectionRow("167534", "", pragmaticCasinoMenu);
        menuItems.add(pragCasinoRow);

        Glide.with(requireActivity())
                .load(R.drawable.ic_menu_betbacc)
                .override(144, 144)
                .into(binding.betBaccCasinoIcon);
        final LinearLayout berBacCasinoMenu = binding.betBaccCasinoMenu;
        berBacCasinoMenu.setOnClickListener(v -> actionHandler.openMenuAction("167533"));
        SectionRow betBaccRow =  new SectionRow("167533", "", berBacCasinoMenu);
        menuItems.add(betBaccRow);

        Glide.with(requireActivity())
                .load(R.drawable.ic_menu_allstar)
                .override(144, 144)
                .into(binding.allStarIcon);
        final LinearLayout allStarMenu = binding.allStarMenu;
        allStarMenu.setOnClickListener(v -> actionHandler.openMenuAction("167529"));
        SectionRow allStarRow =  new SectionRow("167529", "", allStarMenu);
        menuItems.add(allStarRow);

        Glide.with(requireActivity())
                .load(R.drawable.ic_menu_bw)
                .override(144, 144)
                .into(binding.bwIcon);
        final LinearLayout bwMenu = binding.bwMenu;
        bwMenu.setOnClickListener(v -> actionHandler.openMenuAction("167531"));
        SectionRow bwRow =  new SectionRow("167531", "", bwMenu);
        menuItems.add(bwRow);

        Glide.with(requireActivity())
                .load(R.drawable.ic_menu_maxbet)
                .override(144, 144)
                .into(binding.maxbetIcon);
        final LinearLayout maxbetMenu = binding.maxbetMenu;
        maxbetMenu.setOnClickListener(v -> actionHandler.openMenuAction("167528"));
        SectionRow maxbetRow =  new SectionRow("167528", "", maxbetMenu);
        menuItems.add(maxbetRow);

        Glide.with(requireActivity())
                .load(R.drawable.ic_menu_ib)
                .override(144, 144)
                .into(binding.ibIcon);
        final LinearLayout ibMenu = binding.ibMenu;
        ibMenu.setOnClickListener(v -> actionHandler.openMenuAction("167530"));
        SectionRow ibRow =  new SectionRow("167530", "", ibMenu);
        menuItems.add(ibRow);

        Glide.with(requireActivity())
                .load(R.drawable.ic_menu_sb)
                .override(144, 144)
                .into(binding.sbIcon);
        final LinearLayout sbMenu = binding.sbMenu;
        sbMenu.setOnClickListener(v -> actionHandler.openMenuAction("167532"));
        SectionRow sbRow =  new SectionRow("167532", "", sbMenu);
        menuItems.add(sbRow);

        Glide.with(requireActivity())
                .load(R.drawable.ic_menu_cider)
                .override(144, 144)
                .into(binding.ciderIcon);
        final LinearLayout ciderMenu = binding.ciderMenu;
        ciderMenu.setOnClickListener(v -> actionHandler.openMenuAction("167536"));
        SectionRow ciderRow =  new SectionRow("167536", "", ciderMenu);
        menuItems.add(ciderRow);

        // Attached only after every row is in menuItems. A value LiveData delivers as soon as the
        // observer becomes active therefore sees the full list.
        userViewModel.getAccountDetail().observe(getViewLifecycleOwner(), member -> {
            applyMemberData(member);
        });

        // Each message is treated as a menu id and handed to openPendingMenu along with the shared
        // actionHandler.
        menuViewModel.getMessage().observe(getViewLifecycleOwner(), msg -> {
            openPendingMenu(actionHandler, (String) msg);
        });

        // The cast unboxes the value, so a null loading value would throw NullPointerException
        // here.
        menuViewModel.getLoading().observe(getViewLifecycleOwner(), status -> {
            onLoadingChanged((boolean) status);
        });

    }

    private void applyMemberData(AccountDetail accountDetail) { // Balance Data
        // A snapshot with a null or empty member id is ignored entirely, leaving memberData,
        // level, the rows and the header as they were.
        if (accountDetail.getMemberId() == null || accountDetail.getMemberId().isEmpty()) return;

        // Read before memberData is replaced, because the comparison below needs the old level.
        // memberData.getLevel() must not be null here.
        String previousLevel = memberData.getLevel();
        memberData = accountDetail;

        level = accountDetail.getLevel();

        // Hide the menu rows not allowed for the member level
       if(!previousLevel.equals(accountDetail.getLevel())){
           // Rows are re-tested only when the level actually changes. Going from level "2" to "3"
           // walks every row and hides each one whose hidden levels AppUtils.contains finds "|3|"
           // in, showing the rest. A repeated snapshot at the same level leaves every row as it
           // was.
           if(!menuItems.isEmpty()){
               for (int i = 0; i < menuItems.size(); i++) {
                   SectionRow row = (SectionRow) menuItems.get(i);
                   if(AppUtils.contains(row.getHiddenLevels(),"|"+level+"|")) row.getView().setVisibility(View.GONE); else row.getView().setVisibility(View.VISIBLE);
               }
           }
       }

        // Read from the current binding on each call; onResume later writes into this same view.
        balanceText = binding.textBalance;

        // Update balance text if the display template is available and valid
        if (accountDetail.getMemberId() != null && !accountDetail.getTemplate().isEmpty()) {
            // The placeholders are replaced in a fixed chain, and each ends in "]", so
            // "[saldoewallet]" does not also match inside "[saldoewallet2]". With the template
            // "[nama]: [saldo]", name "Tester" and balance "1.000", the header reads "Tester:
            // 1.000". getTemplate() must not return null.
            String displayName = accountDetail.getTemplate()
                    .replace("[idmember]", accountDetail.getMemberId())
                    .replace("[saldo]", accountDetail.getBalance())
                    .replace("[saldoewallet]", accountDetail.getEwalletBalance())
                    .replace("[saldoewallet2]", accountDetail.getEwalletBalance2())
                    .replace("[saldoewallet3]", accountDetail.getEwalletBalance3())
                    .replace("[saldoewallet4]", accountDetail.getEwalletBalance4())
                    .replace("[saldoewallet5]", accountDetail.getEwalletBalance5())
                    .replace("[komisi]", accountDetail.getCommission())
                    .replace("[poin]", accountDetail.getPoints())
                    .replace("[nama]", accountDetail.getName());

            balanceText.setText(displayName);
            balanceText.setSelected(true); // biar marquee jalan

            // Same rule as in onResume: an empty level from the snapshot does not overwrite the
            // current one.
            if (!accountDetail.getLevel().isEmpty()) {
                level = accountDetail.getLevel();
            }
        }
    }

    private void openPendingMenu(ActionHandler actionHandler, String msg) {
        // Only a non-null, non-empty message opens anything.
        if (msg != null && !msg.equals("")) {
            // The message is cleared before acting, so a re-attached observer, for example after
            // the view is recreated, does not open the same id a second time. If the cleared value
            // is delivered here, it fails the check above.
            menuViewModel.setMessage("");
            actionHandler.openMenuAction(msg);
        }
    }

     /**
      * Loading and this method form a cycle. When loading turns false, a request is scheduled for
      * 3 seconds later. requestRefresh then sets loading true, which arrives back here and clears
      * delayHandler, so the next false can schedule again.
      */
     private void onLoadingChanged(boolean isLoading) {
        // While loading, cancel the pending request; otherwise schedule a new one
        if (isLoading) {

            // active follows the loading flag and is true while loading is in progress.
            active = true;

            // Cancel any pending delayed request
            if (delayHandler != null) {
                // Removes the scheduled requestRefresh if loading started some other way before the 3
                // s elapsed.
                delayHandler.removeCallbacksAndMessages(null);
                delayHandler = null;
            }

        } else {

            // active turns false once loading ends.
            active = false;

            // Request loading again after a 3-second delay
            if (delayHandler == null) {
                // A fresh main-looper handler is made for each schedule. The null check keeps
                // repeated false values from queuing more than one requestRefresh.
                delayHandler = new Handler(Looper.getMainLooper());
                // With loading turning false at t = 0, the request runs at t = 3 s.
                delayHandler.postDelayed(this::requestRefresh, 3000L);
            }

        }
    }

    private void requestRefresh() {
        // Runs on the main thread from delayHandler and only raises the flag. The next false value
        // from menuViewModel starts the three-second wait again.
        menuViewModel.setLoading(true);
    }

     @Override
    public void onClick(View v) {

    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        // Repeats the padding rules of onCreateView for the new orientation, because the side
        // padding depends on the width in that orientation. It runs only when the activity handles
        // the change itself instead of being recreated.
        super.onConfigurationChanged(newConfig);

        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {

            // Measured fresh rather than read from the field, which onCreate may have halved.
            int screenWidth = AppUtils.getScreenWidth(requireActivity());
            
            if(setting.bottomNavigation.equals("yes")) binding.menuContainer.setPadding(screenWidth / 4, 0, screenWidth / 4,  getResources().getDimensionPixelSize(R.dimen.home_button_space) );
            else binding.menuContainer.setPadding(screenWidth / 4, 0, screenWidth / 4, (int) (30 * density));
        } else {
            if(setting.bottomNavigation.equals("yes")) binding.menuContainer.setPadding(0,0,0,getResources().getDimensionPixelSize(R.dimen.home_button_space));
            else binding.menuContainer.setPadding(0,0,0,(int) (30 * density));
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads the three arguments stored by newInstance. A missing argument bundle makes
        // getArguments() return null, and this line then throws.
        home = getArguments().getInt("home");
        idMember = getArguments().getString("idmem");
        level = getArguments().getString("level");

        // onCreate runs once per fragment instance, so this width is not measured again on later
        // view recreations.
        screenWidth = AppUtils.getScreenWidth(requireActivity());

        // Dynamically adjust for low-memory devices
        if (hasEnoughMemory()) {
            // On a 1080 px screen a capable device gets gridSize 540 with screenWidth left at
            // 1080. The other branch halves screenWidth to 540 first and then sets gridSize to
            // 270.
            gridSize = (screenWidth ) / 2;
        } else {
            // Low-memory devices also keep the halved screen width
            gridSize = (screenWidth /= 2) / 2;
        }

        // Buat/ambil ViewModel (kalau pakai ViewModel)
        userViewModel = new ViewModelProvider(requireActivity()).get(SessionViewModel.class);
    }

    /**
     * These start as empty strings. idMember is overwritten in onCreate with the "idmem" argument,
     * which Bundle.getString returns as null when that key was never stored.
     */
    String saldoCache = "";
    String ewalletCache = "";
    String komisiCache = "";
    String poinCache = "";
    String namaCache = "";
    String emailCache = "";
    String idMember = "";

}

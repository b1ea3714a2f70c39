/*
 * Home tab fragment that shows an account header (name, member id, a maskable balance with an eye
 * icon, commission and points), four menu rows that open menu actions by code, and three buttons
 * that start activities. onCreate reads the arguments and gets the activity-scoped
 * SessionViewModel. onViewCreated then builds the icons and rows, and subscribes to the account
 * detail, a message and a loading flag. Each account detail goes through applyAccount, which fills
 * the header and re-checks row visibility against the user level. A non-empty message opens the
 * matching menu action. A false loading flag schedules setLoading(true) three seconds later.
 */
package app.home;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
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

import androidx.core.content.res.ResourcesCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.bumptech.glide.Glide;
import com.quasarix.otoreport.R;
import com.quasarix.otoreport.TiketDepositActivityMY;
import com.quasarix.otoreport.TukarKomisiActivity;
import com.quasarix.otoreport.TukarPoinSaldoActivity;
import com.quasarix.otoreport.library.AccountDetail;
import com.quasarix.otoreport.library.AppUtils;
import com.quasarix.otoreport.library.SectionRow;
import com.quasarix.otoreport.library.TintedIconDrawable;
import com.quasarix.otoreport.library.setting;

import databinding.HomeFragment3Binding;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Row and button clicks are wired with lambdas and method references in onViewCreated rather than
 * through onClick.
 */
public class HomeFragment3 extends Fragment implements View.OnClickListener {
    private TextView nameView;
    private TextView subtitleView;
    private TextView secretView;
    private TextView commissionView;
    private TextView pointsView;
    private LinearLayout containerLayout;
    /**
     * Holds one SectionRow per menu row, added in onViewCreated in display order; applyAccount
     * walks this list to show or hide rows.
     */
    private ArrayList optionRows;
    /**
     * Both are set in onCreate: columnWidth is always half of screenWidth, and screenWidth is
     * itself halved first when hasEnoughMemory is false.
     */
    int screenWidth, columnWidth;
    float density;
    private HomeFragment3Binding binding;
    /**
     * Divider-tinted eye icons used by applyAccount and updateBalanceText; each stays null if its
     * drawable failed to load.
     */
    TintedIconDrawable visibleIcon, maskedIcon;
    /**
     * Hint-colored copies of the eye icons, used only when onResume redraws the header.
     */
    TintedIconDrawable visibleIconAlt, maskedIconAlt;
    TintedIconDrawable iconA, iconB;

    /**
     * Taken from the "home" argument in onCreate.
     */
    private int homeTab;
    setting settings;
    private Handler handler;
    int pageIndex = 0;
    HashMap extras = new HashMap();
    private AuthViewModel authViewModel;
    private SessionViewModel dataViewModel;
    /**
     * True from onViewCreated or onResume until onPause, onStop or onDestroy.
     */
    boolean visible = false;
    boolean pending = false;
    /**
     * Last account detail applied; it starts as a fresh AccountDetail, which onResume skips while
     * its name is null or empty.
     */
    AccountDetail account = new AccountDetail();
    /**
     * Starts as the "level" argument and is replaced by the level of each applied account.
     */
    private String level;
    String stateText = ""
            , stateCode = ""
            , stateTitle = ""
            , stateNote = ""
            , stateHint = ""
            , stateLabel = "";
    String memberId = "";
    /**
     * Non-null from the first false loading value until the next true one, including after the
     * delayed call has already run.
     */
    private Handler hideHandler;

    /**
     * Each of the four openers passes a fixed menu code, the same code used for its row's
     * SectionRow and icon; the view argument is not read.
     */
    private static void openTransactionA(ActionHandler menuLauncher, View view) {
        menuLauncher.openMenuAction("154852");
    }
    private static void openTransactionB(ActionHandler menuLauncher, View view) {
        menuLauncher.openMenuAction("154853");
    }
    private static void openTransactionC(ActionHandler menuLauncher, View view) {
        menuLauncher.openMenuAction("154847");
    }
    private static void openTransactionD(ActionHandler menuLauncher, View view) {
        menuLauncher.openMenuAction("154848");
    }
    /**
     * Posted on hideHandler by handleLoading; it sets the loading flag on the activity-scoped
     * AuthViewModel that this fragment also observes.
     */
    private void requestRefresh() {
        authViewModel.setLoading(true);
    }
    /**
     * When loading turns false, requestRefresh is scheduled once, 3000 ms later. A non-null
     * hideHandler blocks a second schedule. A true value before then removes the callback, so the
     * next false starts a new 3000 ms wait.
     */
    private void handleLoading(Boolean loading) {
        if (loading) {
            visible = true;
            if (hideHandler != null) {
                // Cancelling here drops a requestRefresh that has not run yet.
                hideHandler.removeCallbacksAndMessages(null);
                hideHandler = null;
            }
        } else {
            visible = false;
            if (hideHandler == null) {
                hideHandler = new Handler(Looper.getMainLooper());
                hideHandler.postDelayed(this::requestRefresh, 3000);
            }
        }
    }
    /**
     * Click handler for the secret text. toggleBalanceVisibility runs before the icon is picked. The icon
     * follows the captured accountDetail: "******" gets the masked icon, anything else gets the
     * visible one. Icons are only swapped when both exist.
     */
    private void updateBalanceText(AccountDetail accountDetail, SessionViewModel session, View view) {
        // The text comes from the detail captured when applyAccount attached this listener, and it
        // is set before toggleBalanceVisibility runs, so the toggle does not change the text on
        // this line.
        secretView.setText(accountDetail.getBalance());
        if (accountDetail.isMaskable()) {
            session.toggleBalanceVisibility();
            if (visibleIcon != null && maskedIcon != null) {
                if (!accountDetail.getBalance().equals("******")) {
                    secretView.setCompoundDrawablesWithIntrinsicBounds(visibleIcon, null, null, null);
                    secretView.setCompoundDrawablePadding(20);
                } else {
                    secretView.setCompoundDrawablesWithIntrinsicBounds(maskedIcon, null, null, null);
                    secretView.setCompoundDrawablePadding(20);
                }
            }
        } else {
            secretView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }
    }
    /**
     * Observer for SessionViewModel account details; details with a null or empty name are ignored
     * entirely, leaving the header and rows as they were.
     */
    private void applyAccount(SessionViewModel session, AccountDetail accountDetail) {
        if(accountDetail.getName()!=null && !accountDetail.getName().isEmpty()){
            level = accountDetail.getLevel();
            // Row visibility is recomputed only when the new level differs from the last applied
            // account's level.
            if (!account.getLevel().equals(accountDetail.getLevel())){
                if (!optionRows.isEmpty()){
                    for(int x = 0; x < optionRows.size(); x++){
                        SectionRow section = ((SectionRow) optionRows.get(x));
                        // The level is wrapped as "|level|" before being looked up in the row's
                        // hidden-level string; every row built in onViewCreated passes "" as that
                        // string.
                        if (AppUtils.contains(section.getHiddenLevels(), "|" + level + "|")){
                            section.getView().setVisibility(View.GONE);
                        }else {
                            section.getView().setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
            // Stored after the comparison, so the next detail is compared against this one's
            // level.
            account = accountDetail;
            nameView.setText(accountDetail.getName());
            subtitleView.setText(accountDetail.getMemberId());
            secretView.setText(accountDetail.getBalance());
            if (accountDetail.isMaskable()) {
                if (!accountDetail.getBalance().equals("******")) {
                    // visibleIcon may be null; passing null leaves the view with no left icon.
                    secretView.setCompoundDrawablesWithIntrinsicBounds(visibleIcon, null, null, null);
                    secretView.setCompoundDrawablePadding(20);
                } else {
                    secretView.setCompoundDrawablesWithIntrinsicBounds(maskedIcon, null, null, null);
                    secretView.setCompoundDrawablePadding(20);
                }
            } else {
                secretView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            }
            // Re-registered on every applied detail, so a click always works with the most
            // recently applied account.
            secretView.setOnClickListener(v -> updateBalanceText(accountDetail, session, v));
            commissionView.setText(accountDetail.getCommission());
            pointsView.setText(accountDetail.getPoints());
        }
    }
    private void openTukarKomisi(View v){
        Intent intent = new Intent(requireActivity(), TukarKomisiActivity.class);
        startActivity(intent);
    }
    private void openTiketDeposit(View v){
        Intent intent = new Intent(requireActivity(), TiketDepositActivityMY.class);
        startActivity(intent);
    }
    private void openTukarPoin(View v){
        Intent intent = new Intent(requireActivity(), TukarPoinSaldoActivity.class);
        startActivity(intent);
    }
    /**
     * Treats a non-empty message as a menu code. It clears the message before opening the action,
     * so the "" that comes back through the same observer fails the check and does nothing.
     */
    private void dispatchAction(ActionHandler menuLauncher, String message) {
        if(message!=null && !message.equals("")){
            authViewModel.setMessage("");
            menuLauncher.openMenuAction(message);
        }
    }
    public HomeFragment3() {
    }
    /**
     * onCreate reads these three keys without checking the arguments bundle for null, so instances
     * need arguments set the way this method sets them.
     */
    public static HomeFragment3 newInstance(int sectionNumber,String id, String level) {
        HomeFragment3 fragment = new HomeFragment3();
        Bundle args = new Bundle();
        args.putInt("home", sectionNumber);
        args.putString("idmem", id);
        args.putString("level", level);
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = HomeFragment3Binding.inflate(inflater, container, false);
        // Density keeps its fraction. At 2.75, 30 * density gives 82 px.
        density = Resources.getSystem().getDisplayMetrics().density;
        // In landscape, a quarter of the screen width pads each side: a 2400 px wide screen gets
        // 600 px left and right, leaving the middle 1200 px. When setting.bottomNavigation is
        // "yes", the bottom padding comes from a dimension resource; otherwise it is 30 dp.
        if ( getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            int screenWidth = AppUtils.getScreenWidth(requireActivity());
            if (setting.bottomNavigation.equals("yes")){
                binding.contentLayout.setPadding(screenWidth/4, 0, screenWidth/4, getResources().getDimensionPixelSize(R.dimen.hh));
            }else{
                binding.contentLayout.setPadding(screenWidth/4, 0, screenWidth/4, (int) (30 * density));
            }
        }else{
            if (setting.bottomNavigation.equals("yes")){
                binding.contentLayout.setPadding(0, 0,0, getResources().getDimensionPixelSize(R.dimen.hh));
            }else{
                binding.contentLayout.setPadding(0, 0,0, (int) (30 * density));
            }
        }
        // All four rows run the same check against an empty hidden-level string with the argument
        // level, so they always get the same visibility here; applyAccount can change it later.
        if (AppUtils.contains("", "|" + level + "|")){
            binding.firstMenuRow.setVisibility(View.GONE);
        }else {
            binding.firstMenuRow.setVisibility(View.VISIBLE);
        }
        if (AppUtils.contains("", "|" + level + "|")){
            binding.secondMenuRow.setVisibility(View.GONE);
        }else {
            binding.secondMenuRow.setVisibility(View.VISIBLE);
        }
        if (AppUtils.contains("", "|" + level + "|")){
            binding.thirdMenuRow.setVisibility(View.GONE);
        }else {
            binding.thirdMenuRow.setVisibility(View.VISIBLE);
        }
        if (AppUtils.contains("", "|" + level + "|")){
            binding.fourthMenuRow.setVisibility(View.GONE);
        }else {
            binding.fourthMenuRow.setVisibility(View.VISIBLE);
        }
        return binding.getRoot();
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        visible = false;
        // Removes anything posted on handler, which is created in onViewCreated.
        handler.removeCallbacksAndMessages(null);
        // The pending 3-s setLoading(true) is on hideHandler.
        if (hideHandler != null) hideHandler.removeCallbacksAndMessages(null);
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the binding so the destroyed view hierarchy is not held through it.
        binding = null;
    }
    @Override
    public void onPause() {
        super.onPause();
        visible = false;
    }
    @Override
    public void onResume() {
        super.onResume();
        visible = true;
        // Redraws the header from the last applied account, but with the hint-colored Alt icons.
        // The icon tint therefore differs from the one applyAccount sets until the next account
        // update. Row visibility and the balance click listener are left as they were.
        if(account.getName()!=null && !account.getName().isEmpty()){
            nameView.setText(account.getName());
            subtitleView.setText(account.getMemberId());
            secretView.setText(account.getBalance());
            if (account.isMaskable()) {
                if (!account.getBalance().equals("******")) {
                    secretView.setCompoundDrawablesWithIntrinsicBounds(visibleIconAlt, null, null, null);
                    secretView.setCompoundDrawablePadding(20);
                } else {
                    secretView.setCompoundDrawablesWithIntrinsicBounds(maskedIconAlt, null, null, null);
                    secretView.setCompoundDrawablePadding(20);
                }
            } else {
                secretView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            }
            commissionView.setText(account.getCommission());
            pointsView.setText(account.getPoints());
        }
    }
    @Override
    public void onStop() {
        super.onStop();
        visible = false;
    }
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The view fields are assigned before the observers that use them are registered, and
        // optionRows is filled before applyAccount can walk it.
        settings = new setting(requireActivity());
        visible = true;
        authViewModel = new ViewModelProvider(requireActivity()).get(AuthViewModel.class);
        handler = new Handler(Looper.getMainLooper());
        // menuLauncher receives the account object held at this moment; applyAccount later assigns
        // a new reference to the field rather than changing this object.
        ActionHandler menuLauncher = new ActionHandler(requireActivity(), account);
        optionRows = new ArrayList<SectionRow>();
        // Each pair is loaded as separate instances and mutate() is called before tinting, so the
        // three tints do not share drawable state with each other.
        Drawable visibleIcon = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_visibility_64, null);
        Drawable maskedIcon = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_visibility_off_64, null);
        Drawable visibleIconAlt = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_visibility_64, null);
        Drawable maskedIconAlt = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_visibility_off_64, null);
        Drawable iconA = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_visibility_64, null);
        Drawable iconB = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_visibility_off_64, null);
        if (visibleIcon != null && maskedIcon != null) {
            DrawableCompat.setTint(visibleIcon.mutate(), getResources().getColor(R.color.divider));
            DrawableCompat.setTint(maskedIcon.mutate(), getResources().getColor(R.color.divider));
            this.visibleIcon = new TintedIconDrawable(visibleIcon);
            this.maskedIcon = new TintedIconDrawable(maskedIcon);
            this.visibleIcon.setBounds(0, 0, getResources().getDimensionPixelSize(R.dimen.rr), getResources().getDimensionPixelSize(R.dimen.rr));
            this.maskedIcon.setBounds(0, 0, getResources().getDimensionPixelSize(R.dimen.rr), getResources().getDimensionPixelSize(R.dimen.rr));
        }
        if (visibleIconAlt != null && maskedIconAlt != null) {
            DrawableCompat.setTint(visibleIconAlt.mutate(), getResources().getColor(R.color.hintColor));
            DrawableCompat.setTint(maskedIconAlt.mutate(), getResources().getColor(R.color.hintColor));
            this.visibleIconAlt = new TintedIconDrawable(visibleIconAlt);
            this.maskedIconAlt = new TintedIconDrawable(maskedIconAlt);
            this.visibleIconAlt.setBounds(0, 0, getResources().getDimensionPixelSize(R.dimen.rr), getResources().getDimensionPixelSize(R.dimen.rr));
            this.maskedIconAlt.setBounds(0, 0, getResources().getDimensionPixelSize(R.dimen.rr), getResources().getDimensionPixelSize(R.dimen.rr));
        }
        if (iconA != null && iconB != null) {
            DrawableCompat.setTint(iconA.mutate(), getResources().getColor(R.color.clr_sport));
            DrawableCompat.setTint(iconB.mutate(), getResources().getColor(R.color.clr_sport));
            this.iconA = new TintedIconDrawable(iconA);
            this.iconB = new TintedIconDrawable(iconB);
            this.iconA.setBounds(0, 0, getResources().getDimensionPixelSize(R.dimen.rr), getResources().getDimensionPixelSize(R.dimen.rr));
            this.iconB.setBounds(0, 0, getResources().getDimensionPixelSize(R.dimen.rr), getResources().getDimensionPixelSize(R.dimen.rr));
        }
        // Same owner and class as dataViewModel in onCreate, so both refer to the one
        // SessionViewModel of the activity.
        SessionViewModel session = new ViewModelProvider(requireActivity()).get(SessionViewModel.class);
        // Each row gets its icon, a click handler that opens its code, and a SectionRow with that
        // code, an empty hidden-level string and the row view.
        Glide.with(requireActivity()).load(R.mipmap.ic_menu_154852).into(binding.firstMenuIcon);
        LinearLayout layoutA = binding.firstMenuRow;
        layoutA.setOnClickListener(v -> openTransactionA(menuLauncher, v));
        optionRows.add(new SectionRow("154852", "" , layoutA));
        Glide.with(requireActivity()).load(R.mipmap.ic_menu_154853).into(binding.secondMenuIcon);
        LinearLayout layoutB = binding.secondMenuRow;
        layoutB.setOnClickListener(v -> openTransactionB(menuLauncher, v));
        optionRows.add(new SectionRow("154853", "" , layoutB));
        Glide.with(requireActivity()).load(R.mipmap.ic_menu_154847).into(binding.thirdMenuIcon);
        LinearLayout layoutC = binding.thirdMenuRow;
        layoutC.setOnClickListener(v -> openTransactionC(menuLauncher, v));
        optionRows.add(new SectionRow("154847", "" , layoutC));
        Glide.with(requireActivity()).load(R.mipmap.ic_menu_154848).into(binding.fourthMenuIcon);
        LinearLayout layoutD = binding.fourthMenuRow;
        layoutD.setOnClickListener(v -> openTransactionD(menuLauncher, v));
        optionRows.add(new SectionRow("154848", "" , layoutD));
        nameView = binding.textName;
        subtitleView = binding.textSubtitle;
        secretView = binding.textSecret;
        containerLayout = binding.layoutContainer;
        commissionView = binding.textDetail;
        pointsView = binding.textValue;
        // dataViewModel was obtained in onCreate, which runs before this method.
        dataViewModel.getAccountDetail().observe(getViewLifecycleOwner(),
                item -> applyAccount(session, item));
        binding.buttonTukarKomisi.setOnClickListener(this::openTukarKomisi);
        binding.buttonTiketDeposit.setOnClickListener(this::openTiketDeposit);
        binding.buttonTukarPoin.setOnClickListener(this::openTukarPoin);
        authViewModel.getMessage().observe(getViewLifecycleOwner(), m -> dispatchAction(menuLauncher, (String) m));
        // The cast assumes the loading LiveData only carries Boolean values; handleLoading unboxes
        // the value.
        authViewModel.getLoading().observe(getViewLifecycleOwner(), loading -> handleLoading((Boolean) loading));
    }
    boolean hasEnoughMemory(){
        ActivityManager actManager = (ActivityManager) requireActivity().getSystemService(Context.ACTIVITY_SERVICE);
        // getMemoryClass is in megabytes: a device reporting 96 returns false, and so does any
        // low-RAM device regardless of its class.
        return !actManager.isLowRamDevice() && actManager.getMemoryClass() >= 128;
    }
    @Override
    public void onClick(View view) {
    }
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Repeats the padding rules of onCreateView, using the new orientation and a freshly
        // measured screen width.
        if ( newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            int screenWidth = AppUtils.getScreenWidth(requireActivity());
            if (setting.bottomNavigation.equals("yes")){
                binding.contentLayout.setPadding(screenWidth/4, 0, screenWidth/4, getResources().getDimensionPixelSize(R.dimen.hh));
            }else{
                binding.contentLayout.setPadding(screenWidth/4, 0, screenWidth/4, (int) (30 * density));
            }
        }else{
            if (setting.bottomNavigation.equals("yes")){
                binding.contentLayout.setPadding(0, 0,0, getResources().getDimensionPixelSize(R.dimen.hh));
            }else{
                binding.contentLayout.setPadding(0, 0,0, (int) (30 * density));
            }
        }
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assumes arguments set by newInstance; there is no default if the bundle is missing.
        homeTab = getArguments().getInt("home");
        memberId = getArguments().getString("idmem");
        level = getArguments().getString("level");
        screenWidth = AppUtils.getScreenWidth(requireActivity());
        // With a 1080 px screen, enough memory gives columnWidth 540; otherwise screenWidth
        // becomes 540 and columnWidth 270.
        if (hasEnoughMemory()){
            columnWidth = screenWidth/2;
        } else {
            // Low-memory devices halve the stored width as well
            screenWidth = screenWidth/2;
            columnWidth = screenWidth/2;
        }
        // Must be set here because onViewCreated observes it without another lookup.
        dataViewModel = new ViewModelProvider(requireActivity()).get(SessionViewModel.class);
    }
}

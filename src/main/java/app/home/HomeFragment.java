/*
 * Drives the home screen from its arguments, two activity-scoped view models and nine fixed menu
 * rows. onCreate reads the arguments, sizes the menu and gets the SessionViewModel. onCreateView
 * pads the content for the orientation and sets menu visibility. onViewCreated tints the icon
 * pairs, loads each menu icon, wires each row to one menu code and starts three observers. Account
 * details rebuild the balance text from a template and re-filter rows by level, a message code
 * opens its menu action, and the loading flag schedules or cancels a delayed refresh.
 */
package app.home;

import android.app.ActivityManager;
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

import java.util.ArrayList;
import java.util.HashMap;

import databinding.FragmentHomeBinding;

/**
 * Home screen fragment. It registers nine fixed menu entries, shows a balance line built from a
 * template, and reacts to a session message code and a loading flag. isActive is set true in
 * onViewCreated and onResume, and false in onDestroy, onPause and onStop.
 */
public class HomeFragment extends Fragment implements View.OnClickListener {
    private int homeMode;
    /**
     * onCreate overwrites this with the "idmem" argument, which is null if that key was never set.
     */
    String memberId = "";
    /**
     * Starts as the "level" argument. applyDashboardData replaces it with each applied account's
     * level, which is then the key for hiding menu rows.
     */
    private String level;
    /**
     * Six tinted icons built in onViewCreated: one and two in white, three and four in the primary
     * color, five and six in the accent color. The odd-numbered ones use ic_visibility_64 and the
     * even ones its _off variant. A pair stays null if either of its drawables fails to load.
     */
    TintedIconDrawable iconOne;
    TintedIconDrawable iconTwo;
    TintedIconDrawable iconThree;
    TintedIconDrawable iconFour;
    TintedIconDrawable iconFive;
    TintedIconDrawable iconSix;

    /**
     * Scoped to the activity through ViewModelProvider(requireActivity()), so other fragments of
     * the same activity get this same instance.
     */
    private AuthViewModel authViewModel;
    /**
     * Main-looper handler created in onViewCreated. onDestroy removes all its callbacks and needs
     * it to be non-null by then.
     */
    private Handler handler;
    private SessionViewModel sessionViewModel;
    /**
     * Both values are computed in onCreate; the worked example is there.
     */
    int screenWidth;
    int menuWidth;
    setting settings;
    float screenDensity;
    /**
     * Non-null from the first false loading signal until the next true one, so at most one delayed
     * requestRefresh is queued at a time. After the refresh fires, the handler stays set until a
     * true signal clears it.
     */
    private Handler hideHandler;
    int pendingCount = 0;
    HashMap extras = new HashMap();
    /**
     * onLoadingChanged writes this as well as the lifecycle callbacks, so it also follows the
     * loading flag.
     */
    boolean isActive = false;
    boolean isLoading = false;
    /**
     * Raw list of SectionRow, rebuilt in onViewCreated with the nine rows in screen order.
     * applyDashboardData casts each element back to SectionRow.
     */
    private ArrayList menuItems;
    private FragmentHomeBinding binding;
    /**
     * Starts as an empty AccountDetail and is replaced by each applied account that has a member
     * id. ActionHandler receives the instance current in onViewCreated, and later reassignment of
     * this field does not change the object it holds.
     */
    AccountDetail dashboardData = new AccountDetail();
    /**
     * Assigned only in applyDashboardData, from the binding of the view current at that moment.
     */
    private TextView balanceText;
    /**
     * Each open* helper sends one fixed menu code to ActionHandler.openMenuAction. onViewCreated
     * uses the same code for the row's SectionRow and its mipmap icon.
     */
    private static void openPayment(ActionHandler actions, View view) {
        actions.openMenuAction("155543");
    }

    private static void openTransfer(ActionHandler actions, View view) {
        actions.openMenuAction("155544");
    }

    /**
     * Runs for each message code from authViewModel. Null and "" are ignored, so a cleared message
     * opens nothing. Otherwise the message is set to "" before the action opens.
     */
    private void navigateToCode(ActionHandler actions, String code) {
        if (code == null || code.equals("")) {
            return;
        }
        authViewModel.setMessage("");
        actions.openMenuAction(code);


    }

    private static void openHistory(ActionHandler actions, View view) {
        actions.openMenuAction("155545");
    }

    private static void openReport(ActionHandler actions, View view) {
        actions.openMenuAction("155546");
    }

    private static void openSupport(ActionHandler actions, View view) {
        actions.openMenuAction("155547");
    }

    private static void openVoucher(ActionHandler actions, View view) {
        actions.openMenuAction("155548");
    }

    private static void openPromo(ActionHandler actions, View view) {
        actions.openMenuAction("155549");
    }

    private static void openAgent(ActionHandler actions, View view) {
        actions.openMenuAction("155550");
    }

    private static void openInfo(ActionHandler actions, View view) {
        actions.openMenuAction("160009");
    }


    /**
     * loading is unboxed, so a null value throws. True cancels any pending requestRefresh.
     * False schedules it once after 3000 ms. A repeated false signal while one is
     * pending does not reschedule, so the delay counts from the first signal.
     */
    private void onLoadingChanged(Boolean loading) {

        if (loading) {
            isActive = true;
            // cancel the pending reset so it never fires
            if (hideHandler != null) {
                hideHandler.removeCallbacksAndMessages(null);
                hideHandler = null;
            }
        } else {
            // A false signal marks the fragment inactive even while it is resumed. Only the first
            // of a run of false signals schedules the refresh.
            isActive = false;

            // schedule the reset after 3 sec
            if (hideHandler == null) {
                hideHandler = new Handler(Looper.getMainLooper());
                hideHandler.postDelayed(this::requestRefresh, 3000);
            }
        }
    }

    /**
     * Runs on the main looper 3000 ms after the first false signal, unless a true signal
     * cancels it first.
     */
    private  void requestRefresh() {
        // If this value reaches onLoadingChanged through the loading observer, it cancels and
        // clears hideHandler, so the next false signal schedules a new refresh.
        authViewModel.setLoading(true);
    }

    String defaultHint = "";
    String defaultValue = "";
    String lastValue = "";
    String lastLabel = "";
    String lastTitle = "";
    String lastDescription = "";

    /**
     * Skips an account whose member id is null or empty. Otherwise it re-filters the menu rows if
     * the level changed, stores the account in dashboardData, and fills balanceText from the
     * template when the template is non-empty. The stored account's level must be non-null, since
     * equals is called on it.
     */
    private void applyDashboardData(AccountDetail dashboard) {
        if ((dashboard.getMemberId() != null) && (!dashboard.getMemberId().isEmpty())) {

            level = dashboard.getLevel();
            // Rows are re-filtered only when the level differs from the stored account's, so
            // repeated updates at one level leave visibility alone. The pipes around the level
            // make a plain substring search match whole entries: level "3" gives "|3|", which
            // occurs in "|1|3|" but not in "|13|".
            if ((!dashboardData.getLevel().equals(dashboard.getLevel())) && (!menuItems.isEmpty())) {
                for(int i =0; i< menuItems.size(); i++){
                    SectionRow row = (SectionRow)menuItems.get(i);
                    String hiddenLevels = row.getHiddenLevels();
                    if( AppUtils.contains(hiddenLevels, "|"+level+"|")){
                        row.getView().setVisibility(View.GONE);
                    }else{
                        row.getView().setVisibility(View.VISIBLE);
                    }
                }
            }
            // Stored before the template check, so onResume uses this account even when it has no
            // template.
            dashboardData = dashboard;
            balanceText = binding.balanceText;

            // The member id is already known to be non-null here. The template must be non-null
            // too, since isEmpty is called on it.
            if ((dashboard.getMemberId() != null) && (!dashboard.getTemplate().isEmpty())){

                    // fill the placeholders of the display format with the account values
                    String replacedString = dashboard.getTemplate().replace("[idmember]", dashboard.getMemberId());
                    // String.replace swaps every occurrence. Each token ends in "]", so
                    // "[saldoewallet]" never matches inside "[saldoewallet2]". Each value must be
                    // non-null, since replace throws on a null replacement. Example: template "ID
                    // [idmember] Bal [saldo]" with id "M01" and balance "5000" gives "ID M01 Bal
                    // 5000".
                    replacedString = replacedString.replace("[saldo]", dashboard.getBalance());
                    replacedString = replacedString.replace("[saldoewallet]", dashboard.getEwalletBalance());
                    replacedString = replacedString.replace("[saldoewallet2]", dashboard.getEwalletBalance2());
                    replacedString = replacedString.replace("[saldoewallet3]", dashboard.getEwalletBalance3());
                    replacedString = replacedString.replace("[saldoewallet4]", dashboard.getEwalletBalance4());
                    replacedString = replacedString.replace("[saldoewallet5]", dashboard.getEwalletBalance5());
                    // Later calls also scan any text inserted by earlier ones, so a balance value
                    // containing "[komisi]" would be replaced as well.
                    replacedString = replacedString.replace("[komisi]", dashboard.getCommission());
                    replacedString = replacedString.replace("[poin]", dashboard.getPoints());
                    replacedString = replacedString.replace("[nama]", dashboard.getName());
                    balanceText.setText(replacedString);
                    // Selecting the TextView is what lets a marquee ellipsize scroll, if the
                    // layout sets one.
                    balanceText.setSelected(true);

                    if (!dashboard.getLevel().isEmpty()) {
                        level = dashboard.getLevel();
                    }
                }
            }

        }

    /**
     * Arguments go under the keys "home", "idmem" and "level". onCreate reads the same keys back, so
     * rename them in both places.
     */
    public static HomeFragment newInstance(int homeMode, String memberId, String level) {
        HomeFragment fragment = new HomeFragment();

        Bundle args = new Bundle();
        args.putInt("home", homeMode);
        args.putString("idmem", memberId);
        args.putString("level", level);
        fragment.setArguments(args);

        return fragment;
    }


    // Inflate the fragment's layout
    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
    ) {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding = FragmentHomeBinding.inflate(inflater, container, false);
        // Density keeps its fraction: at 1.5 and 2.75 the
        // 30-unit bottom padding comes out as 45 px and 82 px.
        screenDensity = Resources.getSystem().getDisplayMetrics().density;
           // Landscape pads a quarter of the screen width on each side, so a 2400 px width gives
           // 600 px left and right and leaves the middle half for content. onConfigurationChanged
           // repeats this block, so the two must change together.
           if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
               int screenWidth2 = AppUtils.getScreenWidth(requireActivity());
               // setting.bottomNavigation is static and must be non-null. "yes" takes the
               // bottom_padding dimension, and any other value takes 30 density units.
               if (setting.bottomNavigation.equals("yes")) {
                   binding.contentLayout.setPadding(screenWidth2 / 4, 0, screenWidth2 / 4, getResources().getDimensionPixelSize(R.dimen.bottom_padding));
               } else {
                   binding.contentLayout.setPadding(screenWidth2 / 4, 0, screenWidth2 / 4, (int) (screenDensity * 30));
               }
           }else{
               if (setting.bottomNavigation.equals("yes")) {
                   binding.contentLayout.setPadding(0, 0, 0, getResources().getDimensionPixelSize(R.dimen.bottom_padding));
               } else {
                   binding.contentLayout.setPadding(0, 0, 0, (int) (screenDensity * 30));
               }
           }
           // level comes from the arguments read in onCreate. If that key was absent, it is null and the
           // search string becomes "|null|".
           if( AppUtils.contains("", "|"+level+"|")){
                        binding.paymentMenu.setVisibility(View.GONE);
                    }else{
                        binding.paymentMenu.setVisibility(View.VISIBLE);
                    }

            if( AppUtils.contains("", "|"+level+"|")){
                binding.transferMenu.setVisibility(View.GONE);
            }else{
                binding.transferMenu.setVisibility(View.VISIBLE);
            }
            if( AppUtils.contains("", "|"+level+"|")){
                        binding.historyMenu.setVisibility(View.GONE);
                    }else{
                        binding.historyMenu.setVisibility(View.VISIBLE);
                    }
                    if( AppUtils.contains("", "|"+level+"|")){
                        binding.reportMenu.setVisibility(View.GONE);
                    }else{
                        binding.reportMenu.setVisibility(View.VISIBLE);
                    }
                    if( AppUtils.contains("", "|"+level+"|")){
                        binding.supportMenu.setVisibility(View.GONE);
                    }else{
                        binding.supportMenu.setVisibility(View.VISIBLE);
                    }
                    if( AppUtils.contains("", "|"+level+"|")){
                        binding.voucherMenu.setVisibility(View.GONE);
                    }else{
                        binding.voucherMenu.setVisibility(View.VISIBLE);
                    }
                    if( AppUtils.contains("", "|"+level+"|")){
                        binding.promoMenu.setVisibility(View.GONE);
                    }else{
                        binding.promoMenu.setVisibility(View.VISIBLE);
                    }
                    if( AppUtils.contains("", "|"+level+"|")){
                        binding.agentMenu.setVisibility(View.GONE);
                    }else{
                        binding.agentMenu.setVisibility(View.VISIBLE);
                    }
                    if( AppUtils.contains("", "|"+level+"|")){
                        binding.infoMenu.setVisibility(View.GONE);
                    }else{
                        binding.infoMenu.setVisibility(View.VISIBLE);
                    }

        return binding.getRoot();
    }

    @Override
    public void onClick(View view) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        isActive =false;
        handler.removeCallbacksAndMessages(null);
        // The pending 3-s setLoading(true) is on hideHandler.
        if (hideHandler != null) hideHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Observers tied to getViewLifecycleOwner are removed when the view is destroyed, so
        // applyDashboardData stops with it. onConfigurationChanged still reads binding.
        binding = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        isActive =false;
    }

    @Override
    public void onResume() {
        super.onResume();

        isActive =true;
        // Redraws the balance from the stored account. This placeholder list must match the one in
        // applyDashboardData. Here [nama] is replaced before [poin], which matters only if one
        // value contains the other's token.
        if ((!dashboardData.getTemplate().isEmpty())) {
            String replacedString = dashboardData.getTemplate().replace("[idmember]", dashboardData.getMemberId());
            replacedString = replacedString.replace("[saldo]", dashboardData.getBalance());
            replacedString = replacedString.replace("[saldoewallet]", dashboardData.getEwalletBalance());
            replacedString = replacedString.replace("[saldoewallet2]", dashboardData.getEwalletBalance2());
            replacedString = replacedString.replace("[saldoewallet3]", dashboardData.getEwalletBalance3());
            replacedString = replacedString.replace("[saldoewallet4]", dashboardData.getEwalletBalance4());
            replacedString = replacedString.replace("[saldoewallet5]", dashboardData.getEwalletBalance5());
            replacedString = replacedString.replace("[komisi]", dashboardData.getCommission());
            replacedString = replacedString.replace("[nama]", dashboardData.getName());
            replacedString = replacedString.replace("[poin]", dashboardData.getPoints());
            balanceText.setText(replacedString);
            balanceText.setSelected(true);
            balanceText.setText(replacedString);
            balanceText.setSelected(true);
            if (!dashboardData.getLevel().isEmpty()) {
                level = dashboardData.getLevel();
            }
        }
        if(dashboardData.getMemberId()!= null) {
            if((!dashboardData.getMemberId().isEmpty())){

            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();

        isActive = false;
    }

    @Override
    public void onViewCreated(
            View view,
            Bundle savedInstanceState
    ) {
        settings = new setting(requireActivity());
        isActive = true;
        authViewModel = new ViewModelProvider(requireActivity()).get(AuthViewModel.class);
        handler = new Handler(Looper.getMainLooper());
        ActionHandler actions = new ActionHandler(requireActivity(), dashboardData);
        // A fresh list is made on each view creation, so rows from an earlier view do not linger.
        menuItems = new ArrayList();

        // Each icon gets its own getDrawable call and is mutated before tinting, so the three
        // tints of one resource do not share drawable state.
        Drawable originalDrawable = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_visibility_64, null);
        Drawable originalDrawable2 = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_visibility_off_64, null);
        Drawable originalDrawable3 = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_visibility_64, null);
        Drawable originalDrawable4 = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_visibility_off_64, null);
        Drawable originalDrawable5 = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_visibility_64, null);
        Drawable originalDrawable6 = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_visibility_off_64, null);
        if(originalDrawable != null && originalDrawable2 != null){
            DrawableCompat.setTint(originalDrawable.mutate(),  getResources().getColor(R.color.white));
            DrawableCompat.setTint(originalDrawable2.mutate(),  getResources().getColor(R.color.white));
            iconOne = new TintedIconDrawable(originalDrawable);
            iconTwo = new TintedIconDrawable(originalDrawable2);
            // Explicit bounds give each icon a square of icon_size pixels.
            iconOne.setBounds(0, 0, getResources().getDimensionPixelSize(R.dimen.icon_size), getResources().getDimensionPixelSize(R.dimen.icon_size));
            iconTwo.setBounds(0, 0, getResources().getDimensionPixelSize(R.dimen.icon_size), getResources().getDimensionPixelSize(R.dimen.icon_size));
        }

        if(originalDrawable3 != null && originalDrawable4 != null){
            DrawableCompat.setTint(originalDrawable3.mutate(),  getResources().getColor(R.color.colorPrimary));
            DrawableCompat.setTint(originalDrawable4.mutate(),  getResources().getColor(R.color.colorPrimary));
            iconThree = new TintedIconDrawable(originalDrawable3);
            iconFour = new TintedIconDrawable(originalDrawable4);
            iconThree.setBounds(0, 0, getResources().getDimensionPixelSize(R.dimen.icon_size), getResources().getDimensionPixelSize(R.dimen.icon_size));
            iconFour.setBounds(0, 0, getResources().getDimensionPixelSize(R.dimen.icon_size), getResources().getDimensionPixelSize(R.dimen.icon_size));
        }




        if(originalDrawable5 != null && originalDrawable6 != null){
            DrawableCompat.setTint(originalDrawable5.mutate(),  getResources().getColor(R.color.accent));
            DrawableCompat.setTint(originalDrawable6.mutate(),  getResources().getColor(R.color.accent));
            iconFive = new TintedIconDrawable(originalDrawable5);
            iconSix = new TintedIconDrawable(originalDrawable6);
            iconFive.setBounds(0, 0, getResources().getDimensionPixelSize(R.dimen.icon_size), getResources().getDimensionPixelSize(R.dimen.icon_size));
            iconSix.setBounds(0, 0, getResources().getDimensionPixelSize(R.dimen.icon_size), getResources().getDimensionPixelSize(R.dimen.icon_size));
        }

        // Glide loads each menu icon asynchronously and sizes it to 144 by 144 pixels.
        Glide.with(requireActivity())
                .load(R.mipmap.ic_menu_155543)
                .override(144, 144)
                .into(binding.paymentIcon);
        LinearLayout first_menu_item = binding.paymentMenu;
        first_menu_item.setOnClickListener(v -> openPayment(actions,v));
        // SectionRow takes the menu code, an empty hidden-levels string and the row view that
        // applyDashboardData shows or hides.
        SectionRow tmpFirst = new SectionRow("155543", "", first_menu_item);
        menuItems.add(tmpFirst);
        Glide.with(requireActivity())
                .load(R.mipmap.ic_menu_155544)
                .override(144, 144)
                .into(binding.transferIcon);
        LinearLayout second_menu_item = binding.transferMenu;
        second_menu_item.setOnClickListener(v -> openTransfer(actions,v));
        SectionRow tmpSecond = new SectionRow("155544", "", second_menu_item);
        menuItems.add(tmpSecond);
        Glide.with(requireActivity())
                .load(R.mipmap.ic_menu_155545)
                .override(144, 144)
                .into(binding.historyIcon);
        LinearLayout third_menu_item = binding.historyMenu;
        third_menu_item.setOnClickListener(v -> openHistory(actions,v));
        SectionRow tmpThird = new SectionRow("155545", "", third_menu_item);
        menuItems.add(tmpThird);
        Glide.with(requireActivity())
                .load(R.mipmap.ic_menu_155546)
                .override(144, 144)
                .into(binding.reportIcon);
        LinearLayout fourth_menu_item = binding.reportMenu;
        fourth_menu_item.setOnClickListener(v -> openReport(actions,v));
        SectionRow tmpForth = new SectionRow("155546", "", fourth_menu_item);
        menuItems.add(tmpForth);
        Glide.with(requireActivity())
                .load(R.mipmap.ic_menu_155547)
                .override(144, 144)
                .into(binding.supportIcon);
        LinearLayout fifth_menu_item = binding.supportMenu;
        fifth_menu_item.setOnClickListener(v -> openSupport(actions,v));
        SectionRow tmpFifth = new SectionRow("155547", "", fifth_menu_item);
        menuItems.add(tmpFifth);
        Glide.with(requireActivity())
                .load(R.mipmap.ic_menu_155548)
                .override(144, 144)
                .into(binding.voucherIcon);
        LinearLayout sixth_menu_item = binding.voucherMenu;
        sixth_menu_item.setOnClickListener(v -> openVoucher(actions,v));
        SectionRow tmpSixth = new SectionRow("155548", "", sixth_menu_item);
        menuItems.add(tmpSixth);
        Glide.with(requireActivity())
                .load(R.mipmap.ic_menu_155549)
                .override(144, 144)
                .into(binding.promoIcon);
        LinearLayout seventh_menu_item = binding.promoMenu;
        seventh_menu_item.setOnClickListener(v -> openPromo(actions,v));
        SectionRow tmpSeventh = new SectionRow("155549", "", seventh_menu_item);
        menuItems.add(tmpSeventh);
        Glide.with(requireActivity())
                .load(R.mipmap.ic_menu_155550)
                .override(144, 144)
                .into(binding.agentIcon);
        LinearLayout eighth_menu_item = binding.agentMenu;
        eighth_menu_item.setOnClickListener(v -> openAgent(actions,v));
        SectionRow tmpEighth = new SectionRow("155550", "", eighth_menu_item);
        menuItems.add(tmpEighth);
        Glide.with(requireActivity())
                .load(R.mipmap.ic_menu_160009)
                .override(144, 144)
                .into(binding.infoIcon);
        LinearLayout ninetth_menu_item = binding.infoMenu;
        ninetth_menu_item.setOnClickListener(v -> openInfo(actions,v));
        SectionRow tmpNinetth = new SectionRow("160009", "", ninetth_menu_item);
        menuItems.add(tmpNinetth);

        // sessionViewModel is assigned in onCreate, which must have run before this line.
        sessionViewModel.getAccountDetail().observe(getViewLifecycleOwner(), bal -> applyDashboardData(bal));
        authViewModel.getMessage().observe(getViewLifecycleOwner(), code -> navigateToCode(actions,(String) code));
        // Each observer stops when the view is destroyed. The casts require message values to be
        // String and loading values to be Boolean.
        authViewModel.getLoading().observe(getViewLifecycleOwner(), loading -> onLoadingChanged((Boolean) loading));

    }

    /**
     * True only when the device is not flagged low-RAM and its per-app memory class is at least
     * 128 MB. A class of 192 gives true, 96 gives false, and a low-RAM device gives false at any
     * class.
     */
    boolean isHighMemoryDevice() {
        ActivityManager am = (ActivityManager)
                requireActivity().getSystemService(Context.ACTIVITY_SERVICE);

        // System hints
        boolean lowRam = am.isLowRamDevice();
        int heapMb = am.getMemoryClass();

        return !lowRam && heapMb >= 128;
    }

    /**
     * Called when the activity handles a configuration change itself instead of being recreated;
     * after a recreation, onCreateView applies the same padding instead. screenDensity was set in
     * onCreateView.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            int screenWidth2 = AppUtils.getScreenWidth(requireActivity());
            if (setting.bottomNavigation.equals("yes")) {
                binding.contentLayout.setPadding(screenWidth2 / 4, 0, screenWidth2 / 4, getResources().getDimensionPixelSize(R.dimen.bottom_padding));
            } else {
                binding.contentLayout.setPadding(screenWidth2 / 4, 0, screenWidth2 / 4, (int) (screenDensity * 30));
            }
        }else{
            if (setting.bottomNavigation.equals("yes")) {
                binding.contentLayout.setPadding(0, 0, 0, getResources().getDimensionPixelSize(R.dimen.bottom_padding));
            } else {
                binding.contentLayout.setPadding(0, 0, 0, (int) (screenDensity * 30));
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is null unless the fragment was given arguments, as newInstance does, so
        // a fragment built any other way throws here.
        homeMode = getArguments().getInt("home");
        memberId = getArguments().getString("idmem");
        level = getArguments().getString("level");
        screenWidth = AppUtils.getScreenWidth(requireActivity());

        // High-memory devices use half the screen width for the menu. Other devices halve
        // screenWidth itself and then take half of that. Example at 1080 px: high memory gives
        // menuWidth 540, otherwise screenWidth becomes 540 and menuWidth 270.
        if (isHighMemoryDevice()) {
            menuWidth = screenWidth / 2;
        } else {

            screenWidth /= 2;
            menuWidth = (screenWidth / 2);

        }
        // Activity-scoped like authViewModel. onViewCreated observes its account detail, so this
        // assignment must happen first.
        sessionViewModel = new ViewModelProvider(requireActivity()).get(SessionViewModel.class);
    }
}

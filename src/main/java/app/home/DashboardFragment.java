/*
 * Builds a home screen of eight shortcut buttons, each with a Glide-loaded icon, a click that
 * passes a fixed menu code to ActionHandler.openMenuAction, and a SectionRow kept in menuButtons.
 * Account details from the activity-scoped SessionViewModel fill a templated balance line and
 * re-run button visibility when the level changes. A non-empty message from the shared
 * AuthViewModel is cleared and opened as a menu action, and loading changes drive an idle timer
 * that sets loading back to true three seconds after it turns false. The order matters: onCreate
 * reads arguments and gets SessionViewModel, onCreateView inflates and pads, and onViewCreated
 * wires buttons and observers.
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

import databinding.FragmentDashboardBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

public class DashboardFragment extends Fragment implements View.OnClickListener {

    /**
     * Seeded from the arguments in onCreate and replaced by any non-empty level in accepted
     * account details. It is always compared wrapped in bars, e.g. level 2 is searched as "|2|"
     * and a null level as "|null|".
     */
    private String level;
    /**
     * Filled in onViewCreated with one SectionRow per button, in the order the buttons are wired;
     * applySummary walks it to show or hide each row's view.
     */
    private ArrayList menuButtons;

    private int homeMode;
    setting settings;


    private TextView balanceText;
    private Handler handler;
    /**
     * Latest account details accepted by applySummary; onResume rebuilds the balance line from it,
     * so it must hold a usable template by then.
     */
    AccountDetail summary = new AccountDetail();
    private AuthViewModel authModel;
    /**
     * Set in onCreateView and nulled in onDestroyView, so any code that reaches it must run while
     * the view exists.
     */
    private FragmentDashboardBinding binding;

    private SessionViewModel dataModel;
    /**
     * Non-null from the moment an idle timer is armed until loading next turns true;
     * onLoadingChanged treats null as meaning that no timer is armed.
     */
    private Handler idleHandler;

    /**
     * Set true by onViewCreated, onResume and loading turning true; set false by onPause, onStop,
     * onDestroy and loading turning false.
     */
    boolean active = false;
    boolean refreshing = false;

    int screenWidth;
    int columnWidth;
    float density;
    HashMap extras = new HashMap();

    int counter=0;
    TintedIconDrawable iconPrimary, iconPrimaryAlt,
            iconSecondary, iconSecondaryAlt,
            iconAccent, iconAccentAlt;

    /**
     * Stores the home mode, member ID and level under the "home", "idmem" and "level" keys that
     * onCreate reads back. Create instances through here, because onCreate assumes getArguments is
     * non-null.
     */
    public static DashboardFragment newInstance(int homeMode, String memberId, String userLevel) {
        DashboardFragment f = new DashboardFragment();
        Bundle args = new Bundle();

        args.putInt("home", homeMode);
        args.putString("idmem", memberId);
        args.putString("level", userLevel);
        f.setArguments(args);
        return f;
    }

    /**
     * Each of the eight click targets passes the same menu code that its button's SectionRow is
     * registered with in onViewCreated; keep the two in step when a code changes.
     */
    private static void openPrepaid(ActionHandler launcher, View v) {
        launcher.openMenuAction("181324");
    }

    private static void openPostpaid(ActionHandler launcher, View v) {
        launcher.openMenuAction("160016");
    }

    private static void openTransfer(ActionHandler launcher, View v) {
        launcher.openMenuAction("160017");
    }

    private static void openBills(ActionHandler launcher, View v) {
        launcher.openMenuAction("160018");
    }

    private static void openTopup(ActionHandler launcher, View v) {
        launcher.openMenuAction("155598");
    }

    private static void openVoucher(ActionHandler launcher, View v) {
        launcher.openMenuAction("155599");
    }

    private static void openGame(ActionHandler launcher, View v) {
        launcher.openMenuAction("155600");
    }

    private static void openInsurance(ActionHandler launcher, View v) {
        launcher.openMenuAction("155601");
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding = FragmentDashboardBinding.inflate(inflater, container, false);
        // The density keeps its fraction, so at 2.75 the 30 * density bottom padding
        // below gives 82 px.
        density = Resources.getSystem().getDisplayMetrics().density;

        // onConfigurationChanged repeats these four padding cases for a new orientation, so edit
        // both places together.
        Configuration configuration = getResources().getConfiguration();

        // In landscape a quarter of the width from AppUtils.getScreenWidth pads each side, e.g.
        // 1920 px gives 480 px left and right, which leaves the middle half for content.
        if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // Landscape mode
            int padding = AppUtils.getScreenWidth(requireActivity());
            // The bottom padding clears the bottom navigation bar when bottomMenu is "yes".
            // Otherwise it is 30 times the density.
            if (setting.bottomNavigation.equals("yes")) {
                binding.content.setPadding(padding / 4, 0, padding / 4, getResources().getDimensionPixelSize(R.dimen.bottom_navigation_height));
            } else {
                binding.content.setPadding(padding / 4, 0, padding / 4, (int) (30 * density));
            }
        } else {
            // Portrait mode
            if (setting.bottomNavigation.equals("yes")) {
                binding.content.setPadding(0, 0, 0, getResources().getDimensionPixelSize(R.dimen.bottom_navigation_height));
            } else {
                binding.content.setPadding(0, 0, 0, (int) (30 * density));
            }
        }

        // Each button starts visible or gone depending on AppUtils.contains, called with an empty
        // first argument and the bar-wrapped level. onCreate has already set level by now, and
        // applySummary redoes the choice from each row's hidden levels once the level changes.
        if (AppUtils.contains("", "|" + level + "|")) {
            binding.prepaidButton.setVisibility(View.GONE);
        } else {
            binding.prepaidButton.setVisibility(View.VISIBLE);
        }


        if (AppUtils.contains("", "|" + level + "|")) {
            binding.postpaidButton.setVisibility(View.GONE);
        } else {
            binding.postpaidButton.setVisibility(View.VISIBLE);
        }




        if (AppUtils.contains("", "|" + level + "|")) {
            binding.transferButton.setVisibility(View.GONE);
        } else {
            binding.transferButton.setVisibility(View.VISIBLE);
        }



        if (AppUtils.contains("", "|" + level + "|")) {
            binding.billsButton.setVisibility(View.GONE);
        } else {
            binding.billsButton.setVisibility(View.VISIBLE);
        }


        if (AppUtils.contains("", "|" + level + "|")) {
            binding.topupButton.setVisibility(View.GONE);
        } else {
            binding.topupButton.setVisibility(View.VISIBLE);
        }


        if (AppUtils.contains("", "|" + level + "|")) {
            binding.voucherButton.setVisibility(View.GONE);
        } else {
            binding.voucherButton.setVisibility(View.VISIBLE);
        }


        if (AppUtils.contains("", "|" + level + "|")) {
            binding.gameButton.setVisibility(View.GONE);
        } else {
            binding.gameButton.setVisibility(View.VISIBLE);
        }

        if (AppUtils.contains("", "|" + level + "|")) {
            binding.insuranceButton.setVisibility(View.GONE);
        } else {
            binding.insuranceButton.setVisibility(View.VISIBLE);
        }


        return binding.getRoot();
    }










    @Override
    public void onResume() {
        super.onResume();
        active = true;
        // Rebuilds the balance line from the cached summary only when its template is non-empty,
        // using the same placeholders as applySummary. It writes to balanceText, which is assigned
        // in applySummary.
        if (!summary.getTemplate().isEmpty()) {
            // Each placeholder is swapped for its field, e.g. the template "[idmember] [saldo]"
            // with ID A1 and balance 500 gives "A1 500". String.replace throws if any of these
            // getters returns null.
            String newBalance = summary.getTemplate().replace("[idmember]", summary.getMemberId()).replace("[saldo]", summary.getBalance()).replace("[saldoewallet]", summary.getEwalletBalance()).replace("[saldoewallet2]", summary.getEwalletBalance2()).replace("[saldoewallet3]", summary.getEwalletBalance3()).replace("[saldoewallet4]", summary.getEwalletBalance4()).replace("[saldoewallet5]", summary.getEwalletBalance5()).replace("[komisi]", summary.getCommission()).replace("[nama]", summary.getName()).replace("[poin]", summary.getPoints());
            this.balanceText.setText(newBalance);
            // Selecting the TextView is what lets a marquee ellipsize scroll, if the layout uses
            // one.
            this.balanceText.setSelected(true);
            this.balanceText.setText(newBalance);
            this.balanceText.setSelected(true);
            if (!summary.getLevel().isEmpty()) {
                this.level = summary.getLevel();
            }
        }
        if (summary.getMemberId() != null) {
            summary.getMemberId().isEmpty();
        }

    }

    @Override public void onStop() {
        super.onStop();
        active = false;
    }

    @Override public void onPause() {
        super.onPause();
        active = false;
    }

    @Override public void onDestroy() {
        super.onDestroy();
        active = false;
        // Drops every pending callback on both handlers so that neither the idle timer nor
        // anything posted to handler runs after destruction.
        handler.removeCallbacksAndMessages(null);
        if (idleHandler != null) idleHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Released because the fragment can outlive its view; by this point the observers tied to
        // getViewLifecycleOwner no longer receive values.
        this.binding = null;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        settings = new setting(requireActivity());

        active = true;
        // Activity scope means this fragment shares one AuthViewModel, with its message and
        // loading values, with the activity and with any other fragment that asks there, and it
        // survives this view being rebuilt.
        this.authModel = new ViewModelProvider(requireActivity()).get(AuthViewModel.class);
        this.handler = new Handler(Looper.getMainLooper());
        // One launcher serves all eight click handlers and the message observer.
        ActionHandler launcher = new ActionHandler(requireActivity(), summary);
        menuButtons = new ArrayList<>();

        // Three pairs of eye icons are loaded separately because each pair gets its own tint
        // below; getDrawable may return null, which skips that pair.
        Drawable iconPrimarydraw = ResourcesCompat.getDrawable(
                getResources(), R.drawable.ic_visibility_64, null
        );
        Drawable iconPrimaryAltdraw = ResourcesCompat.getDrawable(
                getResources(), R.drawable.ic_visibility_off_64, null
        );

        Drawable iconSecondarydraw = ResourcesCompat.getDrawable(
                getResources(), R.drawable.ic_visibility_64, null
        );
        Drawable iconSecondaryAltdraw = ResourcesCompat.getDrawable(
                getResources(), R.drawable.ic_visibility_off_64, null
        );
        Drawable iconAccentdraw = ResourcesCompat.getDrawable(
                getResources(), R.drawable.ic_visibility_64, null
        );
        Drawable iconAccentAltdraw = ResourcesCompat.getDrawable(
                getResources(), R.drawable.ic_visibility_off_64, null
        );

        // mutate() gives each drawable its own state, so the tint does not recolor other users of
        // the same resource. A pair's fields stay null if either of its drawables failed to load.
        if (iconPrimarydraw != null && iconPrimaryAltdraw != null) {
            DrawableCompat.setTint(iconPrimarydraw.mutate(), getResources().getColor(R.color.white));
            DrawableCompat.setTint(iconPrimaryAltdraw.mutate(), getResources().getColor(R.color.white));

            iconPrimary = new TintedIconDrawable(iconPrimarydraw);
            iconPrimaryAlt = new TintedIconDrawable(iconPrimaryAltdraw);

            // A Drawable's bounds start empty, so each icon is sized here to a square of
            // R.dimen.icon_size pixels.
            iconPrimary.setBounds(0, 0, getResources().getDimensionPixelSize(R.dimen.icon_size),
                    getResources().getDimensionPixelSize(R.dimen.icon_size));
            iconPrimaryAlt.setBounds(0, 0, getResources().getDimensionPixelSize(R.dimen.icon_size),
                    getResources().getDimensionPixelSize(R.dimen.icon_size));
        }
        if (iconSecondarydraw != null && iconSecondaryAltdraw != null) {
            DrawableCompat.setTint(iconSecondarydraw.mutate(), getResources().getColor(R.color.colorPrimary));
            DrawableCompat.setTint(iconSecondaryAltdraw.mutate(), getResources().getColor(R.color.colorPrimary));

            iconSecondary = new TintedIconDrawable(iconSecondarydraw);
            iconSecondaryAlt = new TintedIconDrawable(iconSecondaryAltdraw);

            iconSecondary.setBounds(0, 0, getResources().getDimensionPixelSize(R.dimen.icon_size),
                    getResources().getDimensionPixelSize(R.dimen.icon_size));
            iconSecondaryAlt.setBounds(0, 0, getResources().getDimensionPixelSize(R.dimen.icon_size),
                    getResources().getDimensionPixelSize(R.dimen.icon_size));
        }

        if (iconAccentdraw != null && iconAccentAltdraw != null) {
            DrawableCompat.setTint(iconAccentdraw.mutate(), getResources().getColor(R.color.icon_tint));
            DrawableCompat.setTint(iconAccentAltdraw.mutate(), getResources().getColor(R.color.icon_tint));

            iconAccent = new TintedIconDrawable(iconAccentdraw);
            iconAccentAlt = new TintedIconDrawable(iconAccentAltdraw);

            iconAccent.setBounds(0, 0, getResources().getDimensionPixelSize(R.dimen.icon_size),
                    getResources().getDimensionPixelSize(R.dimen.icon_size));
            iconAccentAlt.setBounds(0, 0, getResources().getDimensionPixelSize(R.dimen.icon_size),
                    getResources().getDimensionPixelSize(R.dimen.icon_size));
        }



        // Glide decodes each mipmap icon at 144 x 144 px into its ImageView. requireActivity ties
        // the request to the activity's lifecycle rather than the fragment's.
        Glide.with(requireActivity())
                .load(R.mipmap.ic_menu_181324)
                .override(144, 144)
                .into(this.binding.prepaidIcon);

        LinearLayout prepaidButton = this.binding.prepaidButton;
        prepaidButton.setOnClickListener(v -> openPrepaid(launcher, v));
        // The row pairs the button's menu code, an empty second argument and its view, so that
        // applySummary can toggle that view later.
        menuButtons.add(new SectionRow("181324", "", prepaidButton));

        Glide.with(requireActivity())
                .load(R.mipmap.ic_menu_160016)
                .override(144, 144)
                .into(this.binding.postpaidIcon);

        LinearLayout postpaidButton = this.binding.postpaidButton;
        postpaidButton.setOnClickListener(v -> openPostpaid(launcher, v));
        menuButtons.add(new SectionRow("160016", "", postpaidButton));

        Glide.with(requireActivity())
                .load(R.mipmap.ic_menu_160017)
                .override(144, 144)
                .into(this.binding.transferIcon);

        LinearLayout transferButton = this.binding.transferButton;
        transferButton.setOnClickListener(v -> openTransfer(launcher, v));
        menuButtons.add(new SectionRow("160017", "", transferButton));

        Glide.with(requireActivity())
                .load(R.mipmap.ic_menu_160018)
                .override(144, 144)
                .into(this.binding.billsIcon);

        LinearLayout billsButton = this.binding.billsButton;
        billsButton.setOnClickListener(v -> openBills(launcher, v));
        menuButtons.add(new SectionRow("160018", "", billsButton));

        Glide.with(requireActivity())
                .load(R.mipmap.ic_menu_155598)
                .override(144, 144)
                .into(this.binding.topupIcon);

        LinearLayout topupButton = this.binding.topupButton;
        topupButton.setOnClickListener(v -> openTopup(launcher, v));
        menuButtons.add(new SectionRow("155598", "", topupButton));

        Glide.with(requireActivity())
                .load(R.mipmap.ic_menu_155599)
                .override(144, 144)
                .into(this.binding.voucherIcon);

        LinearLayout voucherButton = this.binding.voucherButton;
        voucherButton.setOnClickListener(v -> openVoucher(launcher, v));
        menuButtons.add(new SectionRow("155599", "", voucherButton));

        Glide.with(requireActivity())
                .load(R.mipmap.ic_menu_155600)
                .override(144, 144)
                .into(this.binding.gameIcon);

        LinearLayout gameButton = this.binding.gameButton;
        gameButton.setOnClickListener(v -> openGame(launcher, v));
        menuButtons.add(new SectionRow("155600", "", gameButton));

        Glide.with(requireActivity())
                .load(R.mipmap.ic_menu_155601)
                .override(144, 144)
                .into(this.binding.insuranceIcon);

        LinearLayout insuranceButton = this.binding.insuranceButton;
        insuranceButton.setOnClickListener(v -> openInsurance(launcher, v));
        menuButtons.add(new SectionRow("155601", "", insuranceButton));

        // Registered only after menuButtons is filled, because LiveData hands its current value to
        // a new observer once the view starts, and applySummary walks that list.
        this.dataModel.getAccountDetail().observe(this.getViewLifecycleOwner(), authData -> {
            applySummary(authData);
        });

        // The message is cast to String, so only strings or null should be posted to it.
        this.authModel.getMessage().observe(this.getViewLifecycleOwner(), (entry) -> {
            handleResult(launcher, (String) entry);
        });


        // Loading changes drive the 3-second idle timer in onLoadingChanged.
        this.authModel.getLoading().observe(this.getViewLifecycleOwner(), (entry) -> {
            onLoadingChanged((Boolean) entry);
        });


    }


    @Override public void onClick(View v) {

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Mirrors the padding cases in onCreateView, using the new orientation rather than the
        // current resources.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // Landscape mode
            int padding = AppUtils.getScreenWidth(requireActivity());
            if (setting.bottomNavigation.equals("yes")) {
                binding.content.setPadding(padding / 4, 0, padding / 4, getResources().getDimensionPixelSize(R.dimen.bottom_navigation_height));
            } else {
                binding.content.setPadding(padding / 4, 0, padding / 4, (int) (30 * density));
            }
        } else {
            // Portrait mode
            if (setting.bottomNavigation.equals("yes")) {
                binding.content.setPadding(0, 0, 0, getResources().getDimensionPixelSize(R.dimen.bottom_navigation_height));
            } else {
                binding.content.setPadding(0, 0, 0, (int) (30 * density));
            }
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before onCreateView, so level is ready for the visibility checks there. getInt
        // gives 0 if "home" is absent.
        homeMode = getArguments().getInt("home");
        this.memberId = getArguments().getString("idmem");
        this.level = getArguments().getString("level");
        screenWidth = AppUtils.getScreenWidth(requireActivity());

        // With enough memory a 1080 px screen gives a 540 px column width; otherwise the width is
        // halved first, to 540, and the column width becomes 270.
        if (hasEnoughMemory()) {
            columnWidth = screenWidth / 2;
        } else {
            screenWidth = screenWidth / 2;
            columnWidth = screenWidth / 2;
        }

        // Obtained here, in activity scope, so the account observer in onViewCreated can use it
        // and shares its data with the activity.
        this.dataModel = new ViewModelProvider(requireActivity()).get(SessionViewModel.class);

    }

    boolean hasEnoughMemory() {
        ActivityManager actManager = (ActivityManager) requireActivity().getSystemService(Context.ACTIVITY_SERVICE);
        // Passes only when the device is not flagged low-RAM and its per-app heap class is at
        // least 128 MB; e.g. a 256 MB class passes and a 96 MB class fails.
        return !actManager.isLowRamDevice() && actManager.getMemoryClass() >= 128;
    }

    String lastMessage = "";
    String lastName = "";
    String lastKode = "";
    String lastSaldo = "";
    String lastUpline = "";
    String lastDownline = "";
    String memberId = "";

    private void applySummary(AccountDetail info) {
        // Details with a null or empty member ID are ignored, so they never replace the accepted
        // summary.
        if (info.getMemberId() != null && !info.getMemberId().isEmpty()) {
            // Read before summary is replaced, so the level comparison below sees the old and new
            // values.
            String previousLevel = this.summary.getLevel();
            this.summary = info;
            this.level = info.getLevel();
            // Re-evaluate which menu entries are visible when the level changed
            if (!Objects.equals(previousLevel, info.getLevel())
                    && !this.menuButtons.isEmpty()) {
                for (int i = 0; i < this.menuButtons.size(); i++) {
                    SectionRow row = (SectionRow) this.menuButtons.get(i);
                    // A row is hidden when AppUtils.contains finds the bar-wrapped level in its
                    // hidden levels, e.g. level 3 is searched as "|3|".
                    if (AppUtils.contains(row.getHiddenLevels(), "|" + this.level + "|")) {
                        row.getView()
                                .setVisibility(View.GONE);
                    } else {
                        row.getView()
                                .setVisibility(View.VISIBLE);
                    }
                }
            }
            // This is where balanceText is assigned, and onResume relies on that.
            this.balanceText = this.binding.balanceText;
            if ((info.getMemberId() != null) && !info.getTemplate()
                    .isEmpty()) {
                // None of these placeholders is a substring of another, so replacing [saldo]
                // leaves [saldoewallet2] intact whatever order the calls run in.
                String text = info.getTemplate()
                        .replace("[idmember]", info.getMemberId())
                        .replace("[saldo]", info.getBalance())
                        .replace("[saldoewallet]", info.getEwalletBalance())
                        .replace("[saldoewallet2]", info.getEwalletBalance2())
                        .replace("[saldoewallet3]", info.getEwalletBalance3())
                        .replace("[saldoewallet4]", info.getEwalletBalance4())
                        .replace("[saldoewallet5]", info.getEwalletBalance5())
                        .replace("[komisi]", info.getCommission())
                        .replace("[poin]", info.getPoints())
                        .replace("[nama]", info.getName());
                this.balanceText
                        .setText(text);
                this.balanceText
                        .setSelected(true);
                if (!info.getLevel()
                        .isEmpty()) {
                    this.level = info.getLevel();
                }
            }
        }
    }

    /**
     * Sets loading to true. Through the loading observer this calls onLoadingChanged(true), which
     * cancels and clears the idle timer.
     */
    private void requestRefresh() {
        this.authModel.setLoading(true);

    }

    private void handleResult(ActionHandler launcher, String action) {
        // Null and empty messages are ignored. Resetting the message to "" before launching means
        // the next call, and any observer later handed the stored value, sees "" and does nothing,
        // so each message opens its action once.
        if (action != null) {
            if (!action.equals("")) {
                this.authModel.setMessage("");
                launcher
                        .openMenuAction(action);
            }
        }
    }




    /**
     * True cancels any pending idle timer.
     * False starts one 3000 ms timer for requestRefresh.
     */
    private void onLoadingChanged(Boolean loading) {
        if (loading) {
            this.active = true;
            if (this.idleHandler != null) {
                // Passing null removes every pending callback and message on that handler.
                this.idleHandler.removeCallbacksAndMessages(null);
                this.idleHandler = null;
            }
        } else {
            this.active = false;
            // Only one timer runs at a time: a repeated false while one is pending does not
            // restart the 3 seconds. Trace: false at t=0 arms it, requestRefresh at t=3000 sets
            // loading true, the observer clears idleHandler, and the next false arms a new timer.
            if (this.idleHandler == null) {
                this.idleHandler = new Handler(Looper.getMainLooper());
                this.idleHandler.postDelayed(this::requestRefresh, 3000L);
            }
        }
    }


}

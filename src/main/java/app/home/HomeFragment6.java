/*
 * Builds a home screen of fourteen menu tiles, each showing an icon and opening a fixed action id
 * through an ActionHandler when tapped. onCreate reads the home, member id and level arguments set
 * by newInstance and sizes its width fields by device memory. onCreateView inflates the binding,
 * pads the content by orientation and gives each tile a starting visibility. onViewCreated loads
 * icons, wires clicks, records each tile as a SectionRow and observes two activity-scoped view
 * models. Account updates replace filterState and re-test tile visibility when the level differs,
 * a non-empty message opens that menu once, and loading values drive a 3000 ms delayed refresh
 * request.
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

import androidx.annotation.NonNull;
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

import databinding.HomeFragment6Binding;

public class HomeFragment6 extends Fragment implements View.OnClickListener {
    /**
     * Width and height in pixels passed to Glide's override, so each tile icon is decoded to a 144
     * by 144 bitmap rather than sized from its target view.
     */
    private static final int MENU_ICON_DECODE_SIZE = 144;

    /**
     * View binding, valid from onCreateView until onDestroyView nulls it.
     */
    private HomeFragment6Binding binding;
    private int homeFlag;
    setting settings;
    /**
     * screenWidth and columnWidth are set in onCreate from the screen width and device memory
     * class; see there for the halving rule.
     */
    int screenWidth;
    int columnWidth;
    float screenDensity;
    /**
     * Non-null from the first false loading value until the next true one; while it is non-null,
     * onLoadingChanged schedules nothing further.
     */
    private Handler delayHandler;
    /**
     * Main-looper handler created in onViewCreated; onDestroy empties its queue.
     */
    private Handler mainHandler;

    /**
     * Both view models come from the activity's ViewModelProvider, so they are shared with other
     * users of that activity and outlive this fragment's view.
     */
    private AuthViewModel authViewModel;
    private SessionViewModel sessionViewModel;
    int retryCount = 0;
    HashMap extras = new HashMap<>();
    /**
     * Set true in onViewCreated, onResume and on a true loading value; set false in onPause,
     * onStop, onDestroy and on a false loading value.
     */
    boolean isActive = false;
    boolean loaded = false;
    /**
     * Last account state accepted by applyAccount; starts as a fresh AccountDetail, whose level is
     * what the first accepted state is compared against.
     */
    AccountDetail filterState = new AccountDetail();
    String headerTitle = "", headerSubtitle = "", footerText = "", footerSubtitle = "", badgeText = "",
            badgeLabel = "", memberId = "";
    /**
     * Starts as the level argument from newInstance, then is replaced by the level of each state
     * applyAccount accepts.
     */
    private String level;
    /**
     * Three tinted icon pairs built in onViewCreated; a pair stays null if either of its two
     * drawables fails to load.
     */
    TintedIconDrawable iconOne, iconOneAlt;
    TintedIconDrawable iconTwo, iconTwoAlt;
    TintedIconDrawable iconThree, iconThreeAlt;
    /**
     * Raw list of SectionRow entries, one per tile, filled in onViewCreated and walked by
     * applyAccount; entries are cast on read because the list is untyped.
     */
    private ArrayList tiles;


    /**
     * Each handler's action id must equal the key stored for the same tile in onViewCreated.
     */
    private static void onMenuTile01Clicked(ActionHandler menuLauncher, View view) {
        menuLauncher.openMenuAction("282186");
    }

    private static void onMenuTile02Clicked(ActionHandler menuLauncher, View view) {
        menuLauncher.openMenuAction("282187");
    }

    private static void onMenuTile03Clicked(ActionHandler menuLauncher, View view) {
        menuLauncher.openMenuAction("178075");
    }

    private static void onMenuTile04Clicked(ActionHandler menuLauncher, View view) {
        menuLauncher.openMenuAction("178076");
    }

    private static void onMenuTile05Clicked(ActionHandler menuLauncher, View view) {
        menuLauncher.openMenuAction("188380");
    }

    private static void onMenuTile06Clicked(ActionHandler menuLauncher, View view) {
        menuLauncher.openMenuAction("192267");
    }

    private static void onMenuTile07Clicked(ActionHandler menuLauncher, View view) {
        menuLauncher.openMenuAction("178078");
    }

    private static void onMenuTile08Clicked(ActionHandler menuLauncher, View view) {
        menuLauncher.openMenuAction("188381");
    }

    /**
     * The Bundle keys here must match those onCreate reads; the framework restores a fragment's
     * arguments when it recreates the fragment, which constructor parameters would not survive.
     */
    public static HomeFragment6 newInstance(int home, String idmem, String level) {
        HomeFragment6 homeFragment = new HomeFragment6();
        Bundle args = new Bundle();
        args.putInt("home", home);
        args.putString("idmem", idmem);
        args.putString("level", level);
        homeFragment.setArguments(args);
        return homeFragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToParent is false because the fragment manager adds the returned root to container
        // itself.
        binding = HomeFragment6Binding.inflate(inflater, container, false);
        // Density keeps its fraction, so at 2.75 the 30-unit bottom gap is 82 px.
        screenDensity = Resources.getSystem().getDisplayMetrics().density;
        // Landscape pads left and right by a quarter of the screen width each, keeping content in
        // the middle half; a width of 2400 gives 600 px per side. Portrait uses no side padding.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            int width = AppUtils.getScreenWidth(requireActivity());

            // The bottom gap is the bottom_padding dimension when setting.bottomNavigation is
            // "yes", otherwise 30 scaled by density.
            if (setting.bottomNavigation.equals("yes")) {
                binding.contentLayout.setPadding(width / 4, 0, width / 4, getResources().getDimensionPixelSize(R.dimen.bottom_padding));
            } else {
                binding.contentLayout.setPadding(width / 4, 0, width / 4, (int) (30 * screenDensity));
            }
        } else {
            if (setting.bottomNavigation.equals("yes")) {
                binding.contentLayout.setPadding(0, 0, 0, getResources().getDimensionPixelSize(R.dimen.bottom_padding));
            } else {
                binding.contentLayout.setPadding(0, 0, 0, (int) (30 * screenDensity));
            }
        }

        // Each tile gets a starting visibility from the same pipe-wrapped level test that
        // applyAccount applies later. level here is the argument read in onCreate, which runs
        // before onCreateView; if that argument was missing, string concatenation makes the target
        // "|null|". applyAccount repeats the test with each tile's recorded list only when an
        // account state brings a different level.
        if (AppUtils.contains("", "|" + level + "|")) {
            binding.menuTile03.setVisibility(View.GONE);
        } else {
            binding.menuTile03.setVisibility(View.VISIBLE);
        }

        if (AppUtils.contains("", "|" + level + "|")) {
            binding.menuTile04.setVisibility(View.GONE);
        } else {
            binding.menuTile04.setVisibility(View.VISIBLE);
        }

        if (AppUtils.contains("", "|" + level + "|")) {
            binding.menuTile09.setVisibility(View.GONE);
        } else {
            binding.menuTile09.setVisibility(View.VISIBLE);
        }

        if (AppUtils.contains("", "|" + level + "|")) {
            binding.menuTile10.setVisibility(View.GONE);
        } else {
            binding.menuTile10.setVisibility(View.VISIBLE);
        }

        if (AppUtils.contains("", "|" + level + "|")) {
            binding.menuTile11.setVisibility(View.GONE);
        } else {
            binding.menuTile11.setVisibility(View.VISIBLE);
        }

        if (AppUtils.contains("", "|" + level + "|")) {
            binding.menuTile12.setVisibility(View.GONE);
        } else {
            binding.menuTile12.setVisibility(View.VISIBLE);
        }

        if (AppUtils.contains("", "|" + level + "|")) {
            binding.menuTile13.setVisibility(View.GONE);
        } else {
            binding.menuTile13.setVisibility(View.VISIBLE);
        }

        if (AppUtils.contains("", "|" + level + "|")) {
            binding.menuTile14.setVisibility(View.GONE);
        } else {
            binding.menuTile14.setVisibility(View.VISIBLE);
        }

        if (AppUtils.contains("", "|" + level + "|")) {
            binding.menuTile01.setVisibility(View.GONE);
        } else {
            binding.menuTile01.setVisibility(View.VISIBLE);
        }

        if (AppUtils.contains("", "|" + level + "|")) {
            binding.menuTile02.setVisibility(View.GONE);
        } else {
            binding.menuTile02.setVisibility(View.VISIBLE);
        }

        if (AppUtils.contains("", "|" + level + "|")) {
            binding.menuTile05.setVisibility(View.GONE);
        } else {
            binding.menuTile05.setVisibility(View.VISIBLE);
        }

        if (AppUtils.contains("", "|" + level + "|")) {
            binding.menuTile06.setVisibility(View.GONE);
        } else {
            binding.menuTile06.setVisibility(View.VISIBLE);
        }

        if (AppUtils.contains("", "|" + level + "|")) {
            binding.menuTile07.setVisibility(View.GONE);
        } else {
            binding.menuTile07.setVisibility(View.VISIBLE);
        }

        if (AppUtils.contains("", "|" + level + "|")) {
            binding.menuTile08.setVisibility(View.GONE);
        } else {
            binding.menuTile08.setVisibility(View.VISIBLE);
        }


        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        isActive = false;
        // A null token removes every pending callback and message on the handler, so nothing
        // queued runs after the fragment is destroyed.
        mainHandler.removeCallbacksAndMessages(null);
        // delayHandler is null unless a false loading value has created it, hence the check.
        if (delayHandler != null) delayHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The fragment instance can outlive its view, for example on the back stack, so the
        // binding is dropped to release the old view hierarchy until the next onCreateView.
        binding = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        isActive = false;
    }


    @Override
    public void onResume() {
        super.onResume();
        isActive = true;
        if (filterState.getMemberId() != null) {
            if (!filterState.getMemberId().isEmpty()) {
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        isActive = false;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        settings = new setting(requireActivity());
        isActive = true;
        // Activity scope, as with sessionViewModel, so the same instance is returned across this
        // fragment's view recreation.
        authViewModel = new ViewModelProvider(requireActivity()).get(AuthViewModel.class);
        mainHandler = new Handler(Looper.getMainLooper());
        // A single ActionHandler per view creation, captured by every tile click lambda and by the
        // message observer below.
        ActionHandler menuLauncher = new ActionHandler(requireActivity(), filterState);

        // Recreated with each view so rows never point at views from an earlier, destroyed layout.
        tiles = new ArrayList<>();

        // Six separate loads give six Drawable objects; the mutate calls below keep a tint on one
        // from reaching other drawables that share the same resource's constant state.
        Drawable iconOneDrawable = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_visibility_64, null);
        Drawable iconOneAltDrawable = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_visibility_off_64, null);
        Drawable iconTwoDrawable = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_visibility_64, null);
        Drawable iconTwoAltDrawable = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_visibility_off_64, null);
        Drawable iconThreeDrawable = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_visibility_64, null);
        Drawable iconThreeAltDrawable = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_visibility_off_64, null);
        // A pair is built only when both of its drawables loaded; otherwise both fields of that
        // pair keep their previous value.
        if (iconOneDrawable != null && iconOneAltDrawable != null) {
            DrawableCompat.setTint(iconOneDrawable.mutate(), getResources().getColor(R.color.white));
            DrawableCompat.setTint(iconOneAltDrawable.mutate(), getResources().getColor(R.color.white));
            iconOne = new TintedIconDrawable(iconOneDrawable);
            iconOneAlt = new TintedIconDrawable(iconOneAltDrawable);

            // Bounds give each wrapper a square of icon_size pixels, since a drawable drawn
            // outside a view's layout has no size until setBounds is called.
            iconOne.setBounds(0, 0, getResources().getDimensionPixelSize(R.dimen.icon_size), getResources().getDimensionPixelSize(R.dimen.icon_size));
            iconOneAlt.setBounds(0, 0, getResources().getDimensionPixelSize(R.dimen.icon_size), getResources().getDimensionPixelSize(R.dimen.icon_size));
        }
        if (iconTwoDrawable != null && iconTwoAltDrawable != null) {
            // Second pair uses the same two eye icons tinted colorPrimary instead of white.
            DrawableCompat.setTint(iconTwoDrawable.mutate(), getResources().getColor(R.color.colorPrimary));
            DrawableCompat.setTint(iconTwoAltDrawable.mutate(), getResources().getColor(R.color.colorPrimary));
            iconTwo = new TintedIconDrawable(iconTwoDrawable);
            iconTwoAlt = new TintedIconDrawable(iconTwoAltDrawable);

            iconTwo.setBounds(0, 0, getResources().getDimensionPixelSize(R.dimen.icon_size), getResources().getDimensionPixelSize(R.dimen.icon_size));
            iconTwoAlt.setBounds(0, 0, getResources().getDimensionPixelSize(R.dimen.icon_size), getResources().getDimensionPixelSize(R.dimen.icon_size));
        }
        if (iconThreeDrawable != null && iconThreeAltDrawable != null) {
            // Third pair uses the same icons tinted accent.
            DrawableCompat.setTint(iconThreeDrawable.mutate(), getResources().getColor(R.color.accent));
            DrawableCompat.setTint(iconThreeAltDrawable.mutate(), getResources().getColor(R.color.accent));
            iconThree = new TintedIconDrawable(iconThreeDrawable);
            iconThreeAlt = new TintedIconDrawable(iconThreeAltDrawable);

            iconThree.setBounds(0, 0, getResources().getDimensionPixelSize(R.dimen.icon_size), getResources().getDimensionPixelSize(R.dimen.icon_size));
            iconThreeAlt.setBounds(0, 0, getResources().getDimensionPixelSize(R.dimen.icon_size), getResources().getDimensionPixelSize(R.dimen.icon_size));
        }

        // For each tile, its icon is loaded, its click is wired, and its key is recorded with its
        // view. applyAccount later walks these recorded rows to toggle visibility.
        Glide.with(requireActivity()).load(R.mipmap.ic_menu_178075).override(MENU_ICON_DECODE_SIZE, MENU_ICON_DECODE_SIZE).into(binding.menuTile03Icon);
        // The lambda passes the shared menuLauncher and ignores the view it receives; the action
        // id lives in the static handler method.
        binding.menuTile03.setOnClickListener(v -> onMenuTile03Clicked(menuLauncher,v));
        // Each SectionRow holds the tile key, an empty string and the tile view; applyAccount
        // reads rows back through getHiddenLevels and getView.
        tiles.add(new SectionRow("178075", "", binding.menuTile03));

        Glide.with(requireActivity()).load(R.mipmap.ic_menu_178076).override(MENU_ICON_DECODE_SIZE, MENU_ICON_DECODE_SIZE).into(binding.menuTile04Icon);
        binding.menuTile04.setOnClickListener(v -> onMenuTile04Clicked(menuLauncher,v));
        tiles.add(new SectionRow("178076", "", binding.menuTile04));

        // Tiles are registered in the order 03, 04, 09 to 14, then 01, 02, 05 to 08; applyAccount
        // walks this order, but each tile's result depends only on its own row.
        Glide.with(requireActivity()).load(R.mipmap.ic_menu_282194).override(MENU_ICON_DECODE_SIZE, MENU_ICON_DECODE_SIZE).into(binding.menuTile09Icon);
        binding.menuTile09.setOnClickListener(v -> onMenuTile09Clicked(menuLauncher,v));
        tiles.add(new SectionRow("282194", "", binding.menuTile09));

        Glide.with(requireActivity()).load(R.mipmap.ic_menu_188378).override(MENU_ICON_DECODE_SIZE, MENU_ICON_DECODE_SIZE).into(binding.menuTile10Icon);
        binding.menuTile10.setOnClickListener(v -> onMenuTile10Clicked(menuLauncher,v));
        tiles.add(new SectionRow("188378", "", binding.menuTile10));

        Glide.with(requireActivity()).load(R.mipmap.ic_menu_218832).override(MENU_ICON_DECODE_SIZE, MENU_ICON_DECODE_SIZE).into(binding.menuTile11Icon);
        binding.menuTile11.setOnClickListener(v -> onMenuTile11Clicked(menuLauncher,v));
        tiles.add(new SectionRow("218832", "", binding.menuTile11));

        Glide.with(requireActivity()).load(R.mipmap.ic_menu_281885).override(MENU_ICON_DECODE_SIZE, MENU_ICON_DECODE_SIZE).into(binding.menuTile12Icon);
        binding.menuTile12.setOnClickListener(v -> onMenuTile12Clicked(menuLauncher,v));
        tiles.add(new SectionRow("281885", "", binding.menuTile12));

        Glide.with(requireActivity()).load(R.mipmap.ic_menu_281886).override(MENU_ICON_DECODE_SIZE, MENU_ICON_DECODE_SIZE).into(binding.menuTile13Icon);
        binding.menuTile13.setOnClickListener(v -> onMenuTile13Clicked(menuLauncher,v));
        tiles.add(new SectionRow("281886", "", binding.menuTile13));

        Glide.with(requireActivity()).load(R.mipmap.ic_menu_282185).override(MENU_ICON_DECODE_SIZE, MENU_ICON_DECODE_SIZE).into(binding.menuTile14Icon);
        binding.menuTile14.setOnClickListener(v -> onMenuTile14Clicked(menuLauncher,v));
        tiles.add(new SectionRow("282185", "", binding.menuTile14));

        Glide.with(requireActivity()).load(R.mipmap.ic_menu_282186).override(MENU_ICON_DECODE_SIZE, MENU_ICON_DECODE_SIZE).into(binding.menuTile01Icon);
        binding.menuTile01.setOnClickListener(v -> onMenuTile01Clicked(menuLauncher,v));
        tiles.add(new SectionRow("282186", "", binding.menuTile01));

        Glide.with(requireActivity()).load(R.mipmap.ic_menu_282187).override(MENU_ICON_DECODE_SIZE, MENU_ICON_DECODE_SIZE).into(binding.menuTile02Icon);
        binding.menuTile02.setOnClickListener(v -> onMenuTile02Clicked(menuLauncher,v));
        tiles.add(new SectionRow("282187", "", binding.menuTile02));

        Glide.with(requireActivity()).load(R.mipmap.ic_menu_188380).override(MENU_ICON_DECODE_SIZE, MENU_ICON_DECODE_SIZE).into(binding.menuTile05Icon);
        binding.menuTile05.setOnClickListener(v -> onMenuTile05Clicked(menuLauncher,v));
        tiles.add(new SectionRow("188380", "", binding.menuTile05));

        Glide.with(requireActivity()).load(R.mipmap.ic_menu_192267).override(MENU_ICON_DECODE_SIZE, MENU_ICON_DECODE_SIZE).into(binding.menuTile06Icon);
        binding.menuTile06.setOnClickListener(v -> onMenuTile06Clicked(menuLauncher,v));
        tiles.add(new SectionRow("192267", "", binding.menuTile06));

        Glide.with(requireActivity()).load(R.mipmap.ic_menu_178078).override(MENU_ICON_DECODE_SIZE, MENU_ICON_DECODE_SIZE).into(binding.menuTile07Icon);
        binding.menuTile07.setOnClickListener(v -> onMenuTile07Clicked(menuLauncher,v));
        tiles.add(new SectionRow("178078", "", binding.menuTile07));

        Glide.with(requireActivity()).load(R.mipmap.ic_menu_188381).override(MENU_ICON_DECODE_SIZE, MENU_ICON_DECODE_SIZE).into(binding.menuTile08Icon);
        binding.menuTile08.setOnClickListener(v -> onMenuTile08Clicked(menuLauncher,v));
        tiles.add(new SectionRow("188381", "", binding.menuTile08));

        // sessionViewModel was obtained in onCreate, which runs first, so it is set here. All three
        // observers follow the view lifecycle and stop after onDestroyView.
        sessionViewModel.getAccountDetail().observe(getViewLifecycleOwner(), state -> applyAccount(state));
        // A message value is treated as a menu action id; openPendingMenu opens it and clears it.
        authViewModel.getMessage().observe(getViewLifecycleOwner(), message -> openPendingMenu(menuLauncher, (String) message));
        // The value is cast to Boolean and unboxed in onLoadingChanged, so a null loading value
        // would throw NullPointerException there.
        authViewModel.getLoading().observe(getViewLifecycleOwner(), loading -> onLoadingChanged((Boolean) loading));
    }

    /**
     * Accepts a state only when its member id is non-null and non-empty; otherwise filterState,
     * level and tile visibility stay unchanged. The level is compared before filterState is
     * replaced, so the comparison is against the previously accepted level.
     */
    private void applyAccount(AccountDetail state) {
        String rowMenu;
        if (state.getMemberId() != null && !state.getMemberId().isEmpty()) {
            // Example: previous level "2" and new level "3" give levelChanged true and every row
            // is tested against "|3|"; a later state with level "3" again replaces filterState but
            // leaves visibility alone.
            boolean levelChanged = !filterState.getLevel().equals(state.getLevel());
            filterState = state;
            level = filterState.getLevel();
            if (levelChanged) {
                if (!tiles.isEmpty()) {
                    // For each recorded tile, its hidden-level list is checked against the pipe-wrapped level: a
                    // match hides the tile, and no match shows it.
                    for (int i = 0; i < tiles.size(); i++) {
                        SectionRow rw = (SectionRow) tiles.get(i);
                        rowMenu = rw.getHiddenLevels();
                        if (AppUtils.contains(rowMenu, "|" + level + "|")) {
                            rw.getView().setVisibility(View.GONE);
                        } else {
                            rw.getView().setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
        }
    }

    /**
     * Opens the menu for a code received as a message, once: the message is cleared before
     * opening, so if the cleared value reaches the observer again the empty check drops it instead
     * of reopening. Null and empty codes do nothing.
     */
    private void openPendingMenu(ActionHandler menuLauncher, String menuCode) {
        if (menuCode != null) {
            if (!menuCode.equals("")) {
                authViewModel.setMessage("");
                menuLauncher.openMenuAction(menuCode);
            }
        }
    }

    /**
     * If setLoading updates the observed loading value, the loading observer runs
     * onLoadingChanged(true), which clears delayHandler so a later false value can schedule again.
     */
    private void requestRefresh() {
        authViewModel.setLoading(true);
    }

    /**
     * True cancels any pending reset and drops the handler. False schedules requestRefresh
     * after 3000 ms. While a handler exists, further false values schedule nothing more.
     */
    private void onLoadingChanged(Boolean loading) {
        // loading is unboxed here, so a null value throws NullPointerException.
        if (loading) {
            isActive = true;
            // Cancelling and nulling together reset the guard that the else branch checks.
            if (delayHandler != null) {
                delayHandler.removeCallbacksAndMessages(null);
                delayHandler = null;
            }
        } else {
            isActive = false;
            // The null check alone stops refreshes from stacking. Example: false at 0 ms schedules
            // requestRefresh for 3000 ms, another false at 1000 ms adds nothing, and true at 2000
            // ms cancels it, so no refresh runs.
            if (delayHandler == null) {
                delayHandler = new Handler(Looper.getMainLooper());
                // Posted on the main looper, so requestRefresh calls the view model on the main
                // thread.
                delayHandler.postDelayed(this::requestRefresh, 3000);
            }
        }
    }

    /**
     * Handlers for tiles 09 to 14 follow the same shape as those for 01 to 08, each passing one
     * fixed action id to openMenuAction.
     */
    private static void onMenuTile09Clicked(ActionHandler menuLauncher, View view) {
        menuLauncher.openMenuAction("282194");
    }

    private static void onMenuTile10Clicked(ActionHandler menuLauncher, View view) {
        menuLauncher.openMenuAction("188378");
    }

    private static void onMenuTile11Clicked(ActionHandler menuLauncher, View view) {
        menuLauncher.openMenuAction("218832");
    }

    private static void onMenuTile12Clicked(ActionHandler menuLauncher, View view) {
        menuLauncher.openMenuAction("281885");
    }

    private static void onMenuTile13Clicked(ActionHandler menuLauncher, View view) {
        menuLauncher.openMenuAction("281886");
    }

    private static void onMenuTile14Clicked(ActionHandler menuLauncher, View view) {
        menuLauncher.openMenuAction("282185");
    }

    @Override
    public void onClick(View v) {
    }


    /**
     * Reapplies the padding rules of onCreateView with a freshly read width. The framework calls
     * this only when the activity handles the configuration change itself, in which case
     * onCreateView does not run again; screenDensity is reused from onCreateView.
     */
    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            int width = AppUtils.getScreenWidth(requireActivity());

            if (setting.bottomNavigation.equals("yes")) {
                binding.contentLayout.setPadding(width / 4, 0, width / 4, getResources().getDimensionPixelSize(R.dimen.bottom_padding));
            } else {
                binding.contentLayout.setPadding(width / 4, 0, width / 4, (int) (30 * screenDensity));
            }
        } else {
            if (setting.bottomNavigation.equals("yes")) {
                binding.contentLayout.setPadding(0, 0, 0, getResources().getDimensionPixelSize(R.dimen.bottom_padding));
            } else {
                binding.contentLayout.setPadding(0, 0, 0, (int) (30 * screenDensity));
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments must hold the Bundle built by newInstance; without arguments it returns
        // null and this line throws.
        homeFlag = getArguments().getInt("home");
        memberId = getArguments().getString("idmem");
        level = getArguments().getString("level");

        // A high-memory device keeps the full width and halves it for columnWidth; other devices
        // halve the width and then halve again. Example: width 1080 gives 1080 and 540 on a
        // high-memory device, 540 and 270 otherwise.
        screenWidth = AppUtils.getScreenWidth(requireActivity());
        if (isHighMemoryDevice()) {
            columnWidth = screenWidth / 2;
        } else {
            screenWidth = screenWidth / 2;
            columnWidth = screenWidth / 2;
        }
        // Activity scope returns the same instance to every fragment of this activity and across
        // this fragment's view recreation.
        sessionViewModel = new ViewModelProvider(requireActivity()).get(SessionViewModel.class);
    }

    /**
     * True when the system does not flag the device as low-RAM and the per-app heap class, which
     * getMemoryClass reports in megabytes, is at least 128.
     */
    boolean isHighMemoryDevice() {
        final ActivityManager activityManager = (ActivityManager) requireActivity().getSystemService(Context.ACTIVITY_SERVICE);
        return !activityManager.isLowRamDevice() && (activityManager.getMemoryClass() >= 128);
    }


}

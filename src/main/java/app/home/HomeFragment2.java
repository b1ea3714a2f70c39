/*
 * Shows a home screen with an account summary card and a grid of menu tiles, each tile opening a
 * menu action through ActionHandler by its fixed id. Arguments from newInstance are read in
 * onCreate; onCreateView pads the content for orientation and navigation style and sets each
 * tile's first visibility from the level argument. onViewCreated builds tinted eye icons, loads
 * tile images with Glide, wires click listeners and registers one SectionRow per tile, then
 * observes three LiveData sources. Account details from SessionViewModel fill the card and may
 * re-hide tiles when the level changes, while AuthViewModel supplies menu messages to launch and a
 * loading flag that schedules a refresh three seconds after it turns false. The detail field holds
 * the last accepted account detail and is shared by applyDetail, bindDetail's listener and
 * onResume.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.bumptech.glide.Glide;
import com.quasarix.otoreport.R;
import com.quasarix.otoreport.TiketDepositActivityMY;
import com.quasarix.otoreport.TukarKomisiActivity;
import com.quasarix.otoreport.TukarPoinSaldoActivity;
import com.quasarix.otoreport.library.SectionRow;
import com.quasarix.otoreport.library.AccountDetail;
import com.quasarix.otoreport.library.setting;
import com.quasarix.otoreport.library.AppUtils;
import com.quasarix.otoreport.library.TintedIconDrawable;

import databinding.HomeFragment2Binding;

import java.util.ArrayList;
import java.util.HashMap;

public class HomeFragment2 extends Fragment implements View.OnClickListener {


    /**
     * Each logTap method passes the same id string as the SectionRow registered for its tile in
     * onViewCreated, so the tapped tile and its row entry name one menu action.
     */
    private static void logTap154844(ActionHandler menuLauncher, View view) {
        menuLauncher.openMenuAction("154844");
    }

    private static void logTap154846(ActionHandler menuLauncher, View view) {
        menuLauncher.openMenuAction("154846");
    }


    private static void logTap154835(ActionHandler menuLauncher, View view) {
        menuLauncher.openMenuAction("154835");
    }

    private static void logTap154850(ActionHandler menuLauncher, View view) {
        menuLauncher.openMenuAction("154850");
    }

    private static void logTap154837(ActionHandler menuLauncher, View view) {
        menuLauncher.openMenuAction("154837");
    }

    private static void logTap154838(ActionHandler menuLauncher, View view) {
        menuLauncher.openMenuAction("154838");
    }

    private static void logTap154839(ActionHandler menuLauncher, View view) {
        menuLauncher.openMenuAction("154839");
    }

    private static void logTap154840(ActionHandler menuLauncher, View view) {
        menuLauncher.openMenuAction("154840");
    }

    private static void logTap154841(ActionHandler menuLauncher, View view) {
        menuLauncher.openMenuAction("154841");
    }

    private static void logTap154842(ActionHandler menuLauncher, View view) {
        menuLauncher.openMenuAction("154842");
    }

    /**
     * Set in onCreateView and cleared in onDestroyView; onViewCreated and onConfigurationChanged
     * read it, so they need the view to exist.
     */
    private HomeFragment2Binding binding;
    private  int homeIndex;
    /**
     * One SectionRow per menu tile, added in onViewCreated in layout order; applyDetail walks it
     * to show or hide tiles when the account level changes. The list is raw, so entries are cast
     * back to SectionRow.
     */
    private ArrayList rows;

    /**
     * Starts as the level argument and is replaced by each accepted AccountDetail's level;
     * onCreateView sees the argument value because the detail observer is only registered later,
     * in onViewCreated.
     */
    private String level;
    /**
     * screenWidth and itemWidth are derived in onCreate from the screen width and the device's
     * memory.
     */
    int screenWidth;
    int itemWidth;

    /**
     * Main-thread handler created in onViewCreated; onDestroy clears anything posted to it.
     */
    private Handler mainHandler;
    /**
     * Packs the three values into the argument bundle under the keys "home", "idmem" and "level",
     * which onCreate reads back; the argument bundle is restored when the system recreates the
     * fragment, unlike fields set by a constructor.
     */
    public static HomeFragment2 newInstance(int index, String idmen, String level) {

        HomeFragment2 fragment = new HomeFragment2();

        Bundle args = new Bundle();

        args.putInt("home", index);
        args.putString("idmem", idmen);
        args.putString("level", level);
        fragment.setArguments(args);

        return fragment;

    }

    /**
     * Runs when the balance view is tapped. For a maskable balance it asks SessionViewModel to
     * toggle visibility, then picks the eye icon from the detail captured when the listener was
     * set: any balance other than "******" gets the open-eye icon, the masked string gets the
     * closed one, each with 20 px padding. A non-maskable balance clears every compound drawable;
     * the null checks cover icons that were not built in onViewCreated.
     */
    private void bindDetail(AccountDetail detail, SessionViewModel sessionViewModel, View v) {

        valueView.setText(detail.getBalance());
        if (detail.isMaskable()){
           sessionViewModel.toggleBalanceVisibility();
            if (plainIcon != null && maskedIcon != null) {
                if (!detail.getBalance().equals("******")) {
                    valueView.setCompoundDrawablesWithIntrinsicBounds(plainIcon, null, null, null);
                    valueView.setCompoundDrawablePadding(20);
                } else {
                    valueView.setCompoundDrawablesWithIntrinsicBounds(maskedIcon, null, null, null);
                    valueView.setCompoundDrawablePadding(20);
                }

            }
        }else {
            valueView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }


    }

    /**
     * Observer for the account detail LiveData. A detail with a null or empty name is dropped at
     * once, leaving the card, level and this.detail unchanged.
     */
    private void applyDetail(SessionViewModel sessionViewModel, AccountDetail detail) {
        if ((detail.getName() == null) || detail.getName().isEmpty()) return;

        level = detail.getLevel();

        // Compares with the previously stored detail before it is replaced below, so tile
        // visibility is recomputed only when the level changes: a move from level 1 to 2 re-checks
        // every row, while a second detail at level 2 leaves them as they are.
        if (!this.detail.getLevel().equals(detail.getLevel())) {
            if (!rows.isEmpty()) {


                for (int i = 0; i < rows.size(); i++) {
                    SectionRow entry = (SectionRow) rows.get(i);
                    // A row is hidden when its hidden-levels string matches the new level wrapped
                    // in pipes, for example level 2 is looked up as "|2|"; otherwise it is made
                    // visible again, so a tile hidden under an earlier level reappears.
                    if (AppUtils.contains(entry.getHiddenLevels(), "|" + level + "|")) {
                        entry.getView().setVisibility(View.GONE);

                    } else {
                        entry.getView().setVisibility(View.VISIBLE);

                    }
                }
            }
        }
        // Stored only after the comparison above; storing it first would make both levels equal
        // and skip the visibility pass.
        this.detail = detail;

        titleView.setText(detail.getName());
        subtitleView.setText(detail.getMemberId());
        valueView.setText(detail.getBalance());
        // The white icons are used here; onResume paints the same card with the colorPrimary
        // versions.
        if (detail.isMaskable()){
            if (!detail.getBalance().equals("******")) {
                valueView.setCompoundDrawablesWithIntrinsicBounds(plainIcon, null, null, null);
                valueView.setCompoundDrawablePadding(20);
            } else {
                valueView.setCompoundDrawablesWithIntrinsicBounds(maskedIcon, null, null, null);
                valueView.setCompoundDrawablePadding(20);
            }
        }else {
            valueView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }




        // The listener is replaced on each accepted detail, so a tap passes bindDetail the latest
        // detail.
        valueView.setOnClickListener(v -> bindDetail(detail, sessionViewModel, v));

        // commissionView is bound to the note view and pointsView to the date view in
        // onViewCreated.
        commissionView.setText(detail.getCommission());
        pointsView.setText(detail.getPoints());
    }




    int pendingCount = 0;
    HashMap extras = new HashMap();
    private Handler hideHandler;

    boolean visible = false;
    boolean isLoading = false;
    private AuthViewModel viewModel;

    float density;


    /**
     * Each of the three button handlers starts one activity from the hosting activity with no
     * extras.
     */
    private void openTukarKomisi(View view) {
        Intent activity = new Intent(requireActivity(), TukarKomisiActivity.class);
        startActivity(activity);
    }

    private void openDeposit(View view) {
        Intent activity = new Intent(requireActivity(), TiketDepositActivityMY.class);
        startActivity(activity);
    }

    private void openTukarPoinSaldo(View view) {
        Intent activity = new Intent(requireActivity(), TukarPoinSaldoActivity.class);
        startActivity(activity);
    }

    /**
     * Launches the menu action named by a non-empty message. The stored message is reset to empty
     * first; the observer then receives the empty value and returns at the guard, and because
     * LiveData replays its latest value to a newly attached observer, the same action is not
     * launched again for a recreated view.
     */
    private void handleMessage(ActionHandler menuLauncher, String message) {
        if (message == null || message.equals("")) return;

        viewModel.setMessage("");
        menuLauncher.openMenuAction(message);
    }

    /**
     * Runs from the 3-second timer in onLoadingChanged; setting loading to true reaches
     * onLoadingChanged again through the observer.
     */
    private void requestRefresh() {
        viewModel.setLoading(true);
    }


    /**
     * True cancels any pending requestRefresh. False schedules it once; a further false while
     * one is pending does not reschedule, because hideHandler is non-null.
     */
    private void onLoadingChanged(Boolean loading) {
        // visible follows the loading flag here and is also cleared by onPause, onStop and
        // onDestroy and set by onResume and onViewCreated.
        if (loading) {
            visible = true;
            if (hideHandler != null) {
                // removeCallbacksAndMessages(null) drops every runnable still pending on this
                // handler, including the delayed refresh.
                hideHandler.removeCallbacksAndMessages(null);
                hideHandler = null;
            }
        } else {
            visible = false;
            if (hideHandler == null) {
                hideHandler = new Handler(Looper.getMainLooper());
                // 3000 ms is 3 seconds. requestRefresh sets loading back to true, which clears
                // hideHandler and lets the next false schedule again.
                hideHandler.postDelayed(() -> requestRefresh(), 3000);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflate the layout using view binding
        binding = HomeFragment2Binding.inflate(inflater, container, false);

        // Density keeps its fraction: at 2.75, density * 30 gives 82 px.
        density = Resources.getSystem().getDisplayMetrics().density;

        // In landscape the content is inset by a quarter of the screen width on each side, for
        // example a 2400 px screen gets 600 px left and right, leaving the middle half for
        // content.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            int widthScreen = AppUtils.getScreenWidth(requireActivity());
            // When setting.bottomNavigation is "yes" the bottom padding comes from the
            // bottom_padding dimension; otherwise it is 30 dp converted with the system density.
            if (setting.bottomNavigation.equals("yes")) {
                binding.content.setPadding(widthScreen / 4, 0, widthScreen / 4, getResources().getDimensionPixelSize(R.dimen.bottom_padding));
            } else {
                binding.content.setPadding(widthScreen / 4, 0, widthScreen / 4, (int) (density * 30));


            }

        } else {
            // Portrait uses no side inset and the same bottom padding rule.
            if (setting.bottomNavigation.equals("yes")) {
                binding.content.setPadding(0, 0, 0, getResources().getDimensionPixelSize(R.dimen.bottom_padding));
            } else {
                binding.content.setPadding(0, 0, 0, (int) (density * 30));
            }
        }
        // Each tile's first visibility is checked against the level from the arguments, with the
        // same empty hidden-levels string that the tile's SectionRow later gets, so applyDetail
        // applies the same rule when the level changes.
        if (AppUtils.contains("", "|" + level + "|")) {
            binding.menu154835.setVisibility(View.GONE);
        } else {
            binding.menu154835.setVisibility(View.VISIBLE);
        }




        if (AppUtils.contains("", "|" + level + "|")) {
            binding.menu154850.setVisibility(View.GONE);
        } else {
            binding.menu154850.setVisibility(View.VISIBLE);
        }


        if (AppUtils.contains("", "|" + level + "|")) {
            binding.menu154837.setVisibility(View.GONE);
        } else {
            binding.menu154837.setVisibility(View.VISIBLE);
        }


        if (AppUtils.contains("", "|" + level + "|")) {
            binding.menu154838.setVisibility(View.GONE);
        } else {
            binding.menu154838.setVisibility(View.VISIBLE);
        }


        if (AppUtils.contains("", "|" + level + "|")) {
            binding.menu154839.setVisibility(View.GONE);
        } else {
            binding.menu154839.setVisibility(View.VISIBLE);
        }

        if (AppUtils.contains("", "|" + level + "|")) {
            binding.menu154840.setVisibility(View.GONE);
        } else {
            binding.menu154840.setVisibility(View.VISIBLE);
        }

        if (AppUtils.contains("", "|" + level + "|")) {
            binding.menu154841.setVisibility(View.GONE);
        } else {
            binding.menu154841.setVisibility(View.VISIBLE);
        }

        if (AppUtils.contains("", "|" + level + "|")) {
            binding.menu154842.setVisibility(View.GONE);
        } else {
            binding.menu154842.setVisibility(View.VISIBLE);
        }
        if (AppUtils.contains("", "|" + level + "|")) {
            binding.menu154844.setVisibility(View.GONE);
        } else {
            binding.menu154844.setVisibility(View.VISIBLE);
        }
        if (AppUtils.contains("", "|" + level + "|")) {
            binding.menu154846.setVisibility(View.GONE);
        } else {
            binding.menu154846.setVisibility(View.VISIBLE);
        }

        // The returned root is the view onViewCreated receives and fills in.
        return binding.getRoot();
    }

    @Override
    public void onPause() {
        super.onPause();
        // visible is cleared on pause, stop and destroy and set again on resume.
        visible = false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clean up the binding
        binding = null;
    }


    @Override
    public void onStop() {
        super.onStop();
        visible = false;
    }
    @Override
    public void onResume() {
        super.onResume();

        visible = true;

        // Repaints the card from the last accepted detail when the fragment returns to the
        // foreground; the same name check as applyDetail guards the repaint.
        if ((detail.getName() != null) && !detail.getName().isEmpty()){


            titleView.setText(detail.getName());
            subtitleView.setText(detail.getMemberId());
            valueView.setText(detail.getBalance());
            if (detail.isMaskable()){
                if (!detail.getBalance().equals("******")) {
                    // The colorPrimary icons are used here, while applyDetail and bindDetail use
                    // the white ones, so the next detail update or tap switches back to white.
                    valueView.setCompoundDrawablesWithIntrinsicBounds(plainIconSecondary, null, null, null);
                    valueView.setCompoundDrawablePadding(20);
                } else {
                    valueView.setCompoundDrawablesWithIntrinsicBounds(maskedIconSecondary, null, null, null);
                    valueView.setCompoundDrawablePadding(20);
                }
            }else {
                valueView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            }

            commissionView.setText(detail.getCommission());
            pointsView.setText(detail.getPoints());

        }



    }
    setting settings;

    @Override
    public void onDestroy() {
        super.onDestroy();
        visible = false;
        // Clears anything still queued on mainHandler so no posted work runs after the fragment is
        // destroyed.
        mainHandler.removeCallbacksAndMessages(null);
        // The pending 3-s setLoading(true) is on hideHandler.
        if (hideHandler != null) hideHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // The view models are obtained from the activity, so they are shared with that activity's
        // other fragments and outlive this view.
        settings = new setting(requireActivity());
        visible = true;
        viewModel = new ViewModelProvider(requireActivity()).get(AuthViewModel.class);
        mainHandler = new Handler(Looper.getMainLooper());
       // The launcher gets the reference the detail field holds at this moment; later assignments
       // to the field in applyDetail do not change the reference it was given.
       ActionHandler launcher = new ActionHandler(requireActivity(), detail);
       // rows is rebuilt for each new view, so it holds only this view's tiles.
       rows = new ArrayList();

        // Each tint gets its own freshly loaded drawables, and mutate() keeps a tint from
        // spreading to other drawables loaded from the same resource.
        Drawable rawPlain = ResourcesCompat.getDrawable(getResources(), R.drawable.solar_eye_filled, null);
        Drawable rawMasked = ResourcesCompat.getDrawable(getResources(), R.drawable.solar_eye_closed_filled, null);

        Drawable rawPlain2 = ResourcesCompat.getDrawable(getResources(), R.drawable.solar_eye_filled, null);
        Drawable rawMasked2 = ResourcesCompat.getDrawable(getResources(), R.drawable.solar_eye_closed_filled, null);

        Drawable rawPlain3 = ResourcesCompat.getDrawable(getResources(), R.drawable.solar_eye_filled, null);
        Drawable rawMasked3 = ResourcesCompat.getDrawable(getResources(), R.drawable.solar_eye_closed_filled, null);
        // A pair is built only when both drawables loaded; otherwise those fields stay null, which
        // bindDetail checks for.
        if (rawPlain != null && rawMasked != null) {
            DrawableCompat.setTint(rawPlain.mutate(), getResources().getColor( R.color.white));
            DrawableCompat.setTint(rawMasked.mutate(), getResources().getColor( R.color.white));

            // White pair: shown on the card by applyDetail and bindDetail.
            plainIcon = new TintedIconDrawable(rawPlain);
            maskedIcon = new TintedIconDrawable(rawMasked);
            // Set ukuran icon
            plainIcon.setBounds(0, 0,
                    getResources().getDimensionPixelSize(R.dimen.icon_size),
                    getResources().getDimensionPixelSize(R.dimen.icon_size));

            maskedIcon.setBounds(0, 0,
                    getResources().getDimensionPixelSize(R.dimen.icon_size),
                    getResources().getDimensionPixelSize(R.dimen.icon_size));

        }
        if (rawPlain2 != null && rawMasked2 != null) {
            DrawableCompat.setTint(rawPlain2.mutate(), getResources().getColor( R.color.colorPrimary));
            DrawableCompat.setTint(rawMasked2.mutate(), getResources().getColor( R.color.colorPrimary));

            // colorPrimary pair: shown on the card by onResume.
            plainIconSecondary = new TintedIconDrawable(rawPlain2);
            maskedIconSecondary = new TintedIconDrawable(rawMasked2);
            // Set ukuran icon
            plainIconSecondary.setBounds(0, 0,
                    getResources().getDimensionPixelSize(R.dimen.icon_size),
                    getResources().getDimensionPixelSize(R.dimen.icon_size));

            maskedIconSecondary.setBounds(0, 0,
                    getResources().getDimensionPixelSize(R.dimen.icon_size),
                    getResources().getDimensionPixelSize(R.dimen.icon_size));

        }
        if (rawPlain3 != null && rawMasked3 != null) {
            DrawableCompat.setTint(rawPlain3.mutate(), getResources().getColor( R.color.accent));
            DrawableCompat.setTint(rawMasked3.mutate(), getResources().getColor( R.color.accent));

            // accent pair, built and sized the same way as the other two.
            plainIconTertiary = new TintedIconDrawable(rawPlain3);
            maskedIconTertiary = new TintedIconDrawable(rawMasked3);
            // Set ukuran icon
            plainIconTertiary.setBounds(0, 0,
                    getResources().getDimensionPixelSize(R.dimen.icon_size),
                    getResources().getDimensionPixelSize(R.dimen.icon_size));

            maskedIconTertiary.setBounds(0, 0,
                    getResources().getDimensionPixelSize(R.dimen.icon_size),
                    getResources().getDimensionPixelSize(R.dimen.icon_size));

        }
        // Same activity owner and class as detailViewModel in onCreate, so the provider returns
        // the same instance.
        SessionViewModel sessionViewModel = new ViewModelProvider(requireActivity()).get(SessionViewModel.class);

        // Load with Glide
        Glide.with(requireActivity())
                .load(R.drawable.home154835)
                .override(144, 144) // Width dan height baru
                .into(binding.icon154835);

        // For each tile the steps are the same: load its icon at 144 by 144 px, route taps to its
        // logTap method, and register a SectionRow with the same id, an empty hidden-levels string
        // and the tile view.
        LinearLayout tv154835 = binding.menu154835;
        tv154835.setOnClickListener(v -> logTap154835(launcher, v));
        rows.add(new SectionRow("154835", "", tv154835));

        Glide.with(requireActivity())
                .load(R.drawable.home154850)
                .override(144, 144) // Width dan height baru
                .into(binding.icon154850);

        LinearLayout tv154850 = binding.menu154850;
        tv154850.setOnClickListener(v -> logTap154850(launcher, v));
        rows.add(new SectionRow("154850", "", tv154850));

        Glide.with(requireActivity())
                .load(R.drawable.home154837)
                .override(144, 144) // Width dan height baru
                .into(binding.icon154837);

        LinearLayout tv154837 = binding.menu154837;
        tv154837.setOnClickListener(v -> logTap154837(launcher, v));
        rows.add(new SectionRow("154837", "", tv154837));

        Glide.with(requireActivity())
                .load(R.drawable.home154838)
                .override(144, 144) // Width dan height baru
                .into(binding.icon154838);

        LinearLayout tv154838 = binding.menu154838;
        tv154838.setOnClickListener(v -> logTap154838(launcher, v));
        rows.add(new SectionRow("154838", "", tv154838));


        Glide.with(requireActivity())
                .load(R.drawable.home154839)
                .override(144, 144) // Width dan height baru
                .into(binding.icon154839);

        LinearLayout tv154839 = binding.menu154839;
        tv154839.setOnClickListener(v -> logTap154839(launcher, v));
        rows.add(new SectionRow("154839", "", tv154839));

        Glide.with(requireActivity())
                .load(R.drawable.home154840)
                .override(144, 144) // Width dan height baru
                .into(binding.icon154840);

        LinearLayout tv154840 = binding.menu154840;
        tv154840.setOnClickListener(v -> logTap154840(launcher, v));
        rows.add(new SectionRow("154840", "", tv154840));

        Glide.with(requireActivity())
                .load(R.drawable.home154841)
                .override(144, 144) // Width dan height baru
                .into(binding.icon154841);

        LinearLayout tv154841 = binding.menu154841;
        tv154841.setOnClickListener(v -> logTap154841(launcher, v));
        rows.add(new SectionRow("154841", "", tv154841));

        Glide.with(requireActivity())
                .load(R.drawable.home154842)
                .override(144, 144) // Width dan height baru
                .into(binding.icon154842);

        LinearLayout tv154842 = binding.menu154842;
        tv154842.setOnClickListener(v -> logTap154842(launcher, v));
        rows.add(new SectionRow("154842", "", tv154842));
        Glide.with(requireActivity())
                .load(R.drawable.home154844)
                .override(144, 144) // Width dan height baru
                .into(binding.icon154844);

        LinearLayout tv154844 = binding.menu154844;
        tv154844.setOnClickListener(v -> logTap154844(launcher, v));
        rows.add(new SectionRow("154844", "", tv154844));
        Glide.with(requireActivity())
                .load(R.drawable.home154846)
                .override(144, 144) // Width dan height baru
                .into(binding.icon154846);

        LinearLayout tv154846 = binding.menu154846;
        tv154846.setOnClickListener(v -> logTap154846(launcher, v));
         rows.add(new SectionRow("154846", "", tv154846));


        // The card views are taken from the binding before the observer below is registered,
        // because applyDetail writes to them as soon as a value arrives.
        titleView =  binding.title;
        subtitleView = binding.subtitle;
        valueView = binding.value;
          container = binding.detailContainer;
        commissionView = binding.note;
        pointsView = binding.date;
        // detailViewModel is set in onCreate, which runs before onViewCreated, so it is ready
        // here. Observers tied to getViewLifecycleOwner are removed when the view is destroyed, so
        // a recreated view does not add duplicate observers.
        detailViewModel.getAccountDetail().observe(getViewLifecycleOwner(), accountDetail -> applyDetail(sessionViewModel, accountDetail));
        binding.buttonTukarKomisi.setOnClickListener(this::openTukarKomisi);
        binding.buttonDeposit.setOnClickListener(this::openDeposit);
        binding.buttonTukarPoinSaldo.setOnClickListener(this::openTukarPoinSaldo);
        // Messages and the loading flag come from AuthViewModel; each value is cast to the type
        // its handler expects.
        viewModel.getMessage().observe(getViewLifecycleOwner(), msg -> handleMessage(launcher, (String) msg));
        viewModel.getLoading().observe(getViewLifecycleOwner(), load -> onLoadingChanged((Boolean) load));

    }
    /**
     * True only on a device not flagged as low-RAM whose per-app memory class is at least 128 MB;
     * a 256 MB class passes, a 96 MB class fails.
     */
    boolean hasEnoughMemory() {
        ActivityManager activityManager = (ActivityManager) requireActivity().getSystemService(Context.ACTIVITY_SERVICE);

        return !activityManager.isLowRamDevice() && activityManager.getMemoryClass() >= 128;
    }


    /**
     * Last accepted account detail; starts as a new AccountDetail, is replaced by applyDetail and
     * read by onResume, bindDetail and the launcher setup.
     */
    AccountDetail detail = new AccountDetail();
    String typeText = "";
    String reasonText = "";
    String messageText = "";
    String statusText = "";
    String noteText = "";
    String extraText = "";
    String memberId = "";
    /**
     * Eye icons for the balance in three tints (white, colorPrimary, accent), built in
     * onViewCreated; the plain ones go with a visible balance, the masked ones with "******".
     */
    TintedIconDrawable plainIcon;
    TintedIconDrawable maskedIcon;
    TintedIconDrawable plainIconSecondary;
    TintedIconDrawable maskedIconSecondary;
    TintedIconDrawable plainIconTertiary;
    TintedIconDrawable maskedIconTertiary;

    private TextView titleView;
    private TextView valueView;
    private TextView subtitleView;
    private TextView commissionView;

    private LinearLayout container;
    private TextView pointsView;
    /**
     * Activity-scoped SessionViewModel obtained in onCreate; its account detail LiveData drives
     * applyDetail.
     */
    private SessionViewModel detailViewModel;


    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        // Repeats the padding rules of onCreateView for the new orientation, reading the screen
        // width again so the quarter insets match the rotated screen; binding must still be set.
        super.onConfigurationChanged(newConfig);


        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            int widthScreen = AppUtils.getScreenWidth(requireActivity());
            if (setting.bottomNavigation.equals("yes")) {
                binding.content.setPadding(widthScreen / 4, 0, widthScreen / 4, getResources().getDimensionPixelSize(R.dimen.bottom_padding));
            } else {
                binding.content.setPadding(widthScreen / 4, 0, widthScreen / 4, (int) (density * 30));

            }

        } else {
            if (setting.bottomNavigation.equals("yes")) {
                binding.content.setPadding(0, 0, 0, getResources().getDimensionPixelSize(R.dimen.bottom_padding));
            } else {
                binding.content.setPadding(0, 0, 0, (int) (density * 30));
            }
        }


    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Reads the values newInstance stored under "home", "idmem" and "level".
        homeIndex = getArguments().getInt("home");
        memberId = getArguments().getString("idmem");
        level = getArguments().getString("level");
        screenWidth = AppUtils.getScreenWidth(requireActivity());

        // With enough memory each item gets half the screen width, for example 1080 gives 540;
        // otherwise screenWidth itself is halved first, so 1080 becomes 540 and each item gets
        // 270.
        if (hasEnoughMemory()){
            itemWidth = screenWidth / 2;
        }else {
            screenWidth = screenWidth / 2;
            itemWidth = screenWidth / 2;

        }
        // Obtained here, before any view exists, so onViewCreated can observe it at once.
        detailViewModel = new ViewModelProvider(requireActivity()).get(SessionViewModel.class);

    }

    @Override
    public void onClick(View v) {


    }


}

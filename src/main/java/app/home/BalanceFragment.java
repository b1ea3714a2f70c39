/*
 * Shows the member's balance, commission and points with an eye icon for masking, a scrolling info
 * line filled from a template, three action buttons and a grid of numbered menu shortcuts.
 * onCreate reads the starting level from the arguments, and onCreateView uses it for layout
 * padding and menu visibility. onViewCreated builds the icons and the menu rows and then registers
 * three observers. The activity-scoped SessionViewModel's AccountDetail feeds applyData, which
 * redraws the values, the icon, the template text and, when the level changes, which menus are
 * shown. The AuthViewModel's message value carries a pending menu code that opens through
 * ActionHandler, and its loading value drives a loop that asks for a refresh 3 s after loading
 * turns false.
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

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.quasarix.otoreport.R;
import com.quasarix.otoreport.TiketDepositActivityMY;
import com.quasarix.otoreport.TukarKomisiActivity;
import com.quasarix.otoreport.TukarPoinSaldoActivity;
import com.quasarix.otoreport.library.SectionRow;
import com.quasarix.otoreport.library.AccountDetail;
import com.quasarix.otoreport.library.setting;
import com.quasarix.otoreport.library.AppUtils;
import com.quasarix.otoreport.library.TintedIconDrawable;

import databinding.FragmentBalanceBinding;

import java.util.ArrayList;

public class BalanceFragment extends Fragment implements View.OnClickListener {


    /**
     * Set to true in onResume, in onViewCreated and when a true loading value arrives. Set to
     * false in onPause, onStop, onDestroy and when a false loading value arrives.
     */
    boolean resumed = false;
    boolean loaded = false;


    /**
     * Starts as a fresh AccountDetail. Only applyData replaces it, and only with a record whose
     * member id is non-empty. onResume redraws from whichever record it holds at that moment.
     */
    AccountDetail saldoData = new AccountDetail();
    boolean firstLoad = true;
    String lastSaldo = "";
    String lastKomisi = "";
    String lastPoin = "";
    String lastSaldoEwallet = "";
    String lastNama = "";
    String lastEwallet = "";
    String memberId = "";


    /**
     * onViewCreated builds three icon pairs, tinted white, colorPrimary and accent. applyData and
     * updateSaldoView use the white pair, and onResume uses the colorPrimary pair. A pair stays
     * null if either of its drawables fails to load.
     */
    TintedIconDrawable visibleIcon;
    TintedIconDrawable hiddenIcon;
    TintedIconDrawable visibleIconAlt;
    TintedIconDrawable hiddenIconAlt;
    TintedIconDrawable visibleIconThird;
    TintedIconDrawable hiddenIconThird;
    /**
     * Holds one SectionRow per menu shortcut, added in the order the shortcuts are wired in
     * onViewCreated. applyData casts every element back to SectionRow, so only SectionRow objects
     * may be added.
     */
    private ArrayList menuItems;


    private TextView balanceText;

    private TextView infoText;


    private LinearLayout infoLayout;

    /**
     * Comes from the activity's ViewModelProvider, so it is the same SessionViewModel instance
     * that onViewCreated fetches again as session and hands to applyData.
     */
    private SessionViewModel userViewModel;
    /**
     * Starts as the "level" argument, and onCreateView sets menu visibility from that value.
     * applyData and onResume later overwrite it from the account data, and applyData rebuilds the
     * menu visibility when the level differs from the previous record's.
     */
    private String memberLevel;
    float density;

    int screenWidth;
    int cardWidth;
    private AuthViewModel dataViewModel;
    private Handler mainHandler;
    /**
     * A null value tells onLoadingChanged that it may schedule a new refresh. It goes back to null
     * only when a true loading value arrives. onDestroy drops anything still queued on it.
     */
    private Handler delayHandler;


    private int homeMode;


    private TextView commissionText;
    private TextView pointsText;
    private FragmentBalanceBinding binding;


    /**
     * Created in onViewCreated. Every menu click and every pending message code ends in
     * tracker.openMenuAction with the menu's code string.
     */
    ActionHandler tracker;



    /**
     * The body is empty. The buttons and menus in this fragment get method references or lambdas
     * in onViewCreated and applyData rather than this listener.
     */
    @Override
    public void onClick(View v) {

    }
    /**
     * Each of the three button handlers ignores the clicked view and starts its activity with a
     * bare Intent, with no extras.
     */
    private void openCommissionExchange(View view) {
        Intent intent = new Intent(requireActivity(), TukarKomisiActivity.class);
        startActivity(intent);
    }

    private void openTicketDeposit(View view) {
        Intent intent = new Intent(requireActivity(), TiketDepositActivityMY.class);
        startActivity(intent);
    }

    private void openPointExchange(View view) {
        Intent intent = new Intent(requireActivity(), TukarPoinSaldoActivity.class);
        startActivity(intent);
    }

    /**
     * Text and icon come from the AccountDetail captured when the click listener was set, and they
     * are read before toggleBalanceVisibility is called. Icons change only when both primary icons were
     * created.
     */
    private void updateSaldoView(AccountDetail saldoData, SessionViewModel sessionViewModel, View view){
        // In this file, balanceText is written only here, in applyData and in onResume. Text that
        // changes after the toggle therefore has to arrive through applyData when the observed
        // AccountDetail changes.
        balanceText.setText(saldoData.getBalance());
        if (saldoData.isMaskable()) {
            sessionViewModel.toggleBalanceVisibility();
            if (visibleIcon != null && hiddenIcon != null) {
                // This is the same six-asterisk test used in applyData and onResume.
                if (!saldoData.getBalance().equals("******")) {
                    balanceText.setCompoundDrawablesWithIntrinsicBounds(visibleIcon, null, null, null);
                    balanceText.setCompoundDrawablePadding(20);

                } else {
                    balanceText.setCompoundDrawablesWithIntrinsicBounds(hiddenIcon, null, null, null);
                    balanceText.setCompoundDrawablePadding(20);
                }
            }

        } else {
            // Non-maskable data drops any eye icon. The earlier drawable padding then has nothing
            // to space, so it is left as it is.
            balanceText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }
    }
    /**
     * Arguments are stored under "home", "idmem" and "level", and onCreate reads them back under
     * the same keys.
     */
    public static BalanceFragment newInstance(int home, String id, String level) {
        BalanceFragment fragment = new BalanceFragment();
        Bundle args = new Bundle();
        args.putInt("home", home);
        args.putString("idmem", id);
        args.putString("level", level);

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated without attaching it to the container, because the fragment manager
        // attaches the root returned at the end.
        binding = FragmentBalanceBinding.inflate(inflater, container, false);
        // The system density is kept as it is, so at 2.75 the fallback bottom padding of
        // density * 30 is 82 px. Resources.getSystem() reads
        // the system display metrics, not those of this fragment's context.
        density = Resources.getSystem().getDisplayMetrics().density;

        // In landscape, both side paddings are a quarter of the width from
        // AppUtils.getScreenWidth. A width of 2400 px gives 600 px on each side, which leaves the
        // middle 1200 px for content. The bottom padding is R.dimen.bottom_padding when
        // setting.bottomNavigation equals "yes" and density * 30 otherwise. onConfigurationChanged
        // repeats this exact choice.
        int currentOrientation = getResources().getConfiguration().orientation;
        if (currentOrientation == android.content.res.Configuration.ORIENTATION_LANDSCAPE) {
            int windowSize = AppUtils.getScreenWidth(requireActivity());
            if(setting.bottomNavigation.equals("yes")) {
                binding.contentLayout.setPadding(windowSize / 4, 0, windowSize / 4, getResources().getDimensionPixelSize(R.dimen.bottom_padding));
            }else{
                binding.contentLayout.setPadding(windowSize / 4, 0, windowSize / 4, (int) (density * 30));
            }
        } else {
            if(setting.bottomNavigation.equals("yes")) {
                binding.contentLayout.setPadding(0, 0, 0, getResources().getDimensionPixelSize(R.dimen.bottom_padding));
            }else{
                binding.contentLayout.setPadding(0, 0, 0, (int) (density * 30));
            }
        }
        // Every menu below is tested with the same AppUtils.contains call that applyData uses. The
        // first argument matches the hidden-levels string each SectionRow gets in onViewCreated.
        // memberLevel is still the "level" argument read in onCreate, wrapped in pipes, so level A
        // becomes "|A|".
        if (AppUtils.contains("", "|" + memberLevel + "|")) {
            binding.menu154824.setVisibility(View.GONE);
        } else {
            binding.menu154824.setVisibility(View.VISIBLE);
        }
        if (AppUtils.contains("", "|" + memberLevel + "|")) {
            binding.menu154825.setVisibility(View.GONE);
        } else {
            binding.menu154825.setVisibility(View.VISIBLE);
        }

        if (AppUtils.contains("", "|" + memberLevel + "|")) {
            binding.menu154823.setVisibility(View.GONE);
        } else {
            binding.menu154823.setVisibility(View.VISIBLE);
        }

        if (AppUtils.contains("", "|" + memberLevel + "|")) {
            binding.menu154827.setVisibility(View.GONE);
        } else {
            binding.menu154827.setVisibility(View.VISIBLE);
        }

        if (AppUtils.contains("", "|" + memberLevel + "|")) {
            binding.menu154826.setVisibility(View.GONE);
        } else {
            binding.menu154826.setVisibility(View.VISIBLE);
        }

        if (AppUtils.contains("", "|" + memberLevel + "|")) {
            binding.menu154828.setVisibility(View.GONE);
        } else {
            binding.menu154828.setVisibility(View.VISIBLE);
        }

        if (AppUtils.contains("", "|" + memberLevel + "|")) {
            binding.menu154829.setVisibility(View.GONE);
        } else {
            binding.menu154829.setVisibility(View.VISIBLE);
        }

        if (AppUtils.contains("", "|" + memberLevel + "|")) {
            binding.menu154830.setVisibility(View.GONE);
        } else {
            binding.menu154830.setVisibility(View.VISIBLE);
        }

        if (AppUtils.contains("", "|" + memberLevel + "|")) {
            binding.menu154834.setVisibility(View.GONE);
        } else {
            binding.menu154834.setVisibility(View.VISIBLE);
        }

        if (AppUtils.contains("", "|" + memberLevel + "|")) {
            binding.menu154833.setVisibility(View.GONE);
        } else {
            binding.menu154833.setVisibility(View.VISIBLE);
        }

        if (AppUtils.contains("", "|" + memberLevel + "|")) {
            binding.menu155503.setVisibility(View.GONE);
        } else {
            binding.menu155503.setVisibility(View.VISIBLE);
        }

        if (AppUtils.contains("", "|" + memberLevel + "|")) {
            binding.menu155504.setVisibility(View.GONE);
        } else {
            binding.menu155504.setVisibility(View.VISIBLE);
        }
        if (AppUtils.contains("", "|" + memberLevel + "|")) {
            binding.menu155502.setVisibility(View.GONE);
        } else {
            binding.menu155502.setVisibility(View.VISIBLE);
        }
        if (AppUtils.contains("", "|" + memberLevel + "|")) {
            binding.menu155505.setVisibility(View.GONE);
        } else {
            binding.menu155505.setVisibility(View.VISIBLE);
        }

        if (AppUtils.contains("", "|" + memberLevel + "|")) {
            binding.menu155506.setVisibility(View.GONE);
        } else {
            binding.menu155506.setVisibility(View.VISIBLE);
        }
        if (AppUtils.contains("", "|" + memberLevel + "|")) {
            binding.menu155507.setVisibility(View.GONE);
        } else {
            binding.menu155507.setVisibility(View.VISIBLE);
        }

        if (AppUtils.contains("", "|" + memberLevel + "|")) {
            binding.menu155508.setVisibility(View.GONE);
        } else {
            binding.menu155508.setVisibility(View.VISIBLE);
        }
        if (AppUtils.contains("", "|" + memberLevel + "|")) {
            binding.menu160014.setVisibility(View.GONE);
        } else {
            binding.menu160014.setVisibility(View.VISIBLE);
        }
        if (AppUtils.contains("", "|" + memberLevel + "|")) {
            binding.menu167514.setVisibility(View.GONE);
        } else {
            binding.menu167514.setVisibility(View.VISIBLE);
        }
        if (AppUtils.contains("", "|" + memberLevel + "|")) {
            binding.menu169131.setVisibility(View.GONE);
        } else {
            binding.menu169131.setVisibility(View.VISIBLE);
        }
        return binding.getRoot();    }


    @Override
    public void onDestroy() {
        // removeCallbacksAndMessages(null) clears every pending post on a handler. Doing this here
        // keeps a queued refresh from calling into the view model after the fragment is destroyed.
        // delayHandler is null-checked because it exists only after a false loading value has
        // arrived.
        super.onDestroy();
        resumed = false;
        mainHandler.removeCallbacksAndMessages(null);
        if (delayHandler != null) delayHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releasing the binding lets the view tree be collected while the fragment object itself
        // stays alive until its next onCreateView.
        binding = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        resumed = false;

    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
        // Each String.replace swaps every literal occurrence of its token; no pattern matching is
        // involved. For example, "ID [idmember]: [saldo]" with member id X1 and balance 50 becomes
        // "ID X1: 50". If a substituted value contains a later token, that token is replaced too.
        // infoText is assigned in applyData, so this path expects applyData to have run.
        if(!saldoData.getTemplate().isEmpty()) {
            String textInfoParse = saldoData.getTemplate();
            textInfoParse = textInfoParse.replace("[idmember]", saldoData.getMemberId());
            textInfoParse = textInfoParse.replace("[saldo]", saldoData.getBalance());
            textInfoParse = textInfoParse.replace("[saldoewallet]", saldoData.getEwalletBalance());
            textInfoParse = textInfoParse.replace("[saldoewallet2]", saldoData.getEwalletBalance2());
            textInfoParse = textInfoParse.replace("[saldoewallet3]", saldoData.getEwalletBalance3());
            textInfoParse = textInfoParse.replace("[saldoewallet4]", saldoData.getEwalletBalance4());
            textInfoParse = textInfoParse.replace("[saldoewallet5]", saldoData.getEwalletBalance5());
            textInfoParse = textInfoParse.replace("[komisi]", saldoData.getCommission());
            textInfoParse = textInfoParse.replace("[nama]", saldoData.getName());
            textInfoParse = textInfoParse.replace("[poin]", saldoData.getPoints());
            infoText.setText(textInfoParse);
            // setSelected(true) lets a marquee ellipsize, if the layout sets one, start scrolling.
            infoText.setSelected(true);

            infoText.setText(textInfoParse);
            infoText.setSelected(true);
            // This updates only the level. The menus are not re-shown or hidden here; applyData
            // does that only when a new record's level differs from the previous one.
            if(!saldoData.getLevel().isEmpty()) {
                memberLevel = saldoData.getLevel();
            }
        }
        // Redraws the balance, commission and points from saldoData on every resume once a member
        // id is known. This path uses the colorPrimary icon pair, not the white pair used by
        // applyData, so after a resume the eye icon is tinted colorPrimary until the next
        // applyData.
        if (saldoData.getMemberId() != null && !saldoData.getMemberId().isEmpty()) {
            balanceText.setText(saldoData.getBalance());
            if (saldoData.isMaskable()) {
                if (!saldoData.getBalance().equals("******")) {
                    balanceText.setCompoundDrawablesWithIntrinsicBounds(visibleIconAlt, null, null, null);
                    balanceText.setCompoundDrawablePadding(20);
                } else {
                    balanceText.setCompoundDrawablesWithIntrinsicBounds(hiddenIconAlt, null, null, null);
                    balanceText.setCompoundDrawablePadding(20);
                }
            } else {
                balanceText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            }
            commissionText.setText(saldoData.getCommission());
            pointsText.setText(saldoData.getPoints());
        }
    }

    @Override
    public void onStop() {
        super.onStop();
       resumed = false;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        appSetting = new setting(requireActivity());

        resumed = true;
        // The AuthViewModel is scoped to the activity, so its message and loading values are
        // shared with any other fragment of the same activity that asks for it.
        dataViewModel = new ViewModelProvider(requireActivity()).get(AuthViewModel.class);
        mainHandler = new Handler(Looper.getMainLooper());
        // ActionHandler gets the AccountDetail held at this moment. Assigning a new object to
        // saldoData later does not change what was passed here.
        tracker = new ActionHandler(
                this.requireActivity(),
                saldoData);
        menuItems =new ArrayList<>();
        // The same two resources are loaded three times. Each copy is mutate()d before tinting so
        // the white, colorPrimary and accent tints do not overwrite one another through shared
        // drawable state.
        Drawable drawable = androidx.core.content.res.ResourcesCompat.getDrawable(this.getResources(), R.drawable.ic_visibility_64, null);
        Drawable drawable2 = androidx.core.content.res.ResourcesCompat.getDrawable(this.getResources(), R.drawable.ic_visibility_off_64, null);
        Drawable drawable3 = androidx.core.content.res.ResourcesCompat.getDrawable(this.getResources(), R.drawable.ic_visibility_64, null);
        Drawable drawable4 = androidx.core.content.res.ResourcesCompat.getDrawable(this.getResources(), R.drawable.ic_visibility_off_64, null);
        Drawable drawable5 = androidx.core.content.res.ResourcesCompat.getDrawable(this.getResources(), R.drawable.ic_visibility_64, null);
        Drawable drawable6 = androidx.core.content.res.ResourcesCompat.getDrawable(this.getResources(), R.drawable.ic_visibility_off_64, null);

        // Tint both icons with the same color
        if (drawable != null && drawable2 != null) {
            androidx.core.graphics.drawable.DrawableCompat.setTint(drawable.mutate(), getResources().getColor(R.color.white));
            androidx.core.graphics.drawable.DrawableCompat.setTint(drawable2.mutate(), getResources().getColor(R.color.white));
            visibleIcon = new TintedIconDrawable(drawable);
            hiddenIcon = new TintedIconDrawable(drawable2);
            visibleIcon.setBounds(0, 0, getResources().getDimensionPixelSize(R.dimen.icon_size), getResources().getDimensionPixelSize(R.dimen.icon_size)); // adjust size
            hiddenIcon.setBounds(0, 0, getResources().getDimensionPixelSize(R.dimen.icon_size), getResources().getDimensionPixelSize(R.dimen.icon_size)); // adjust size
        }
        if (drawable3 != null && drawable4 != null) {
            androidx.core.graphics.drawable.DrawableCompat.setTint(drawable3.mutate(), getResources().getColor(R.color.colorPrimary));
            androidx.core.graphics.drawable.DrawableCompat.setTint(drawable4.mutate(), getResources().getColor(R.color.colorPrimary));
            visibleIconAlt = new TintedIconDrawable(drawable3);
            hiddenIconAlt = new TintedIconDrawable(drawable4);
            visibleIconAlt.setBounds(0, 0, getResources().getDimensionPixelSize(R.dimen.icon_size), getResources().getDimensionPixelSize(R.dimen.icon_size)); // adjust size
            hiddenIconAlt.setBounds(0, 0, getResources().getDimensionPixelSize(R.dimen.icon_size), getResources().getDimensionPixelSize(R.dimen.icon_size)); // adjust size
        }
        if (drawable5 != null && drawable6 != null) {
            androidx.core.graphics.drawable.DrawableCompat.setTint(drawable5.mutate(), getResources().getColor(R.color.accent));
            androidx.core.graphics.drawable.DrawableCompat.setTint(drawable6.mutate(), getResources().getColor(R.color.accent));
            visibleIconThird = new TintedIconDrawable(drawable5);
            hiddenIconThird= new TintedIconDrawable(drawable6);
            visibleIconThird.setBounds(0, 0, getResources().getDimensionPixelSize(R.dimen.icon_size), getResources().getDimensionPixelSize(R.dimen.icon_size)); // adjust size
            hiddenIconThird.setBounds(0, 0, getResources().getDimensionPixelSize(R.dimen.icon_size), getResources().getDimensionPixelSize(R.dimen.icon_size)); // adjust size
        }
        // The same owner and class give back the same instance as userViewModel from onCreate.
        SessionViewModel session = new ViewModelProvider(requireActivity()).get(SessionViewModel.class);
        // applyData writes to these fields, so they must be set first. The observer below delivers
        // only once the view lifecycle has started, after this method returns, which is also why
        // menuItems can be filled after the observer is registered.
        balanceText =binding.balanceText;
        infoLayout =binding.infoLayout;



        commissionText = binding.commissionText;
        pointsText =binding.pointsText;
        // Each AccountDetail goes to applyData together with session, which applyData captures in
        // the balance click listener.
        userViewModel.getAccountDetail().observe(
                this.getViewLifecycleOwner(),
                item -> applyData(session, item)
        );
        binding.commissionExchangeButton.setOnClickListener(this::openCommissionExchange);
        binding.ticketDepositButton.setOnClickListener(this::openTicketDeposit);
        binding.pointExchangeButton.setOnClickListener(this::openPointExchange);

        // Each menu icon is loaded from its mipmap at a fixed 144 x 144 px. The request is tied to
        // the activity's lifecycle because with() receives requireActivity().
        com.bumptech.glide.Glide.with(this.requireActivity())
                .load(R.mipmap.ic_menu_154824)
                .override(144, 144)
                .into(binding.icon154824);

        LinearLayout linearLayout = binding.menu154824;
        linearLayout.setOnClickListener(this::trackCode154824);

        // The SectionRow holds the menu's code, an empty hidden-levels string and its layout, and
        // applyData reads the hidden levels and the view back from it. The same code string goes
        // to tracker in the matching trackCode method.
        menuItems.add(new SectionRow("154824", "", linearLayout));

        com.bumptech.glide.Glide.with(this.requireActivity())
                .load(R.mipmap.ic_menu_154825)
                .override(144, 144)
                .into(binding.icon154825);

        LinearLayout linearLayout2 = binding.menu154825;
        linearLayout2.setOnClickListener(this::trackCode154825);
        menuItems.add(new SectionRow("154825", "", linearLayout2));

        com.bumptech.glide.Glide.with(this.requireActivity())
                .load(R.mipmap.ic_menu_154823)
                .override(144, 144)
                .into(binding.icon154823);

        LinearLayout linearLayout3 = binding.menu154823;
        linearLayout3.setOnClickListener(this::trackCode154823);
        menuItems.add(new SectionRow("154823", "", linearLayout3));

        com.bumptech.glide.Glide.with(this.requireActivity())
                .load(R.mipmap.ic_menu_154827)
                .override(144, 144)
                .into(binding.icon154827);

        LinearLayout linearLayout4 = binding.menu154827;
        linearLayout4.setOnClickListener(this::trackCode154827);
        menuItems.add(new SectionRow("154827", "", linearLayout4));

        com.bumptech.glide.Glide.with(this.requireActivity())
                .load(R.mipmap.ic_menu_154826)
                .override(144, 144)
                .into(binding.icon154826);

        LinearLayout linearLayout5 = binding.menu154826;
        linearLayout5.setOnClickListener(this::trackCode154826);
        menuItems.add(new SectionRow("154826", "", linearLayout5));

        com.bumptech.glide.Glide.with(this.requireActivity())
                .load(R.mipmap.ic_menu_154828)
                .override(144, 144)
                .into(binding.icon154828);

        LinearLayout linearLayout6 = binding.menu154828;
        linearLayout6.setOnClickListener(this::trackCode154828);
        menuItems.add(new SectionRow("154828", "", linearLayout6));

        com.bumptech.glide.Glide.with(this.requireActivity())
                .load(R.mipmap.ic_menu_154829)
                .override(144, 144)
                .into(binding.icon154829);

        LinearLayout linearLayout7 = binding.menu154829;
        linearLayout7.setOnClickListener(this::trackCode154829);
        menuItems.add(new SectionRow("154829", "", linearLayout7));

        com.bumptech.glide.Glide.with(this.requireActivity())
                .load(R.mipmap.ic_menu_154830)
                .override(144, 144)
                .into(binding.icon154830);

        LinearLayout linearLayout8 = binding.menu154830;
        linearLayout8.setOnClickListener(this::trackCode154830);
        menuItems.add(new SectionRow("154830", "", linearLayout8));

        com.bumptech.glide.Glide.with(this.requireActivity())
                .load(R.mipmap.ic_menu_154834)
                .override(144, 144)
                .into(binding.icon154834);

        LinearLayout linearLayout9 = binding.menu154834;
        linearLayout9.setOnClickListener(this::trackCode154834);
        menuItems.add(new SectionRow("154834", "", linearLayout9));

        com.bumptech.glide.Glide.with(this.requireActivity())
                .load(R.mipmap.ic_menu_154833)
                .override(144, 144)
                .into(binding.icon154833);

        LinearLayout linearLayout10 = binding.menu154833;
        linearLayout10.setOnClickListener(this::trackCode154833);
        menuItems.add(new SectionRow("154833", "", linearLayout10));



        com.bumptech.glide.Glide.with(this.requireActivity())
                .load(R.mipmap.ic_menu_155503)
                .override(144, 144)
                .into(binding.icon155503);

        LinearLayout linearLayout11 = binding.menu155503;
        linearLayout11.setOnClickListener(this::trackCode155503);

        menuItems.add(new SectionRow("155503", "", linearLayout11));

        com.bumptech.glide.Glide.with(this.requireActivity())
                .load(R.mipmap.ic_menu_155504)
                .override(144, 144)
                .into(binding.icon155504);

        LinearLayout linearLayout12 = binding.menu155504;
        linearLayout12.setOnClickListener(this::trackCode155504);

        menuItems.add(new SectionRow("155504", "", linearLayout12));

        com.bumptech.glide.Glide.with(this.requireActivity())
                .load(R.mipmap.ic_menu_155502)
                .override(144, 144)
                .into(binding.icon155502);

        LinearLayout linearLayout13 = binding.menu155502;
        linearLayout13.setOnClickListener(this::trackCode155502);

        menuItems.add(new SectionRow("155502", "", linearLayout13));

        com.bumptech.glide.Glide.with(this.requireActivity())
                .load(R.mipmap.ic_menu_155505)
                .override(144, 144)
                .into(binding.icon155505);

        LinearLayout linearLayout14 = binding.menu155505;
        linearLayout14.setOnClickListener(this::trackCode155505);

        menuItems.add(new SectionRow("155505", "", linearLayout14));

        com.bumptech.glide.Glide.with(this.requireActivity())
                .load(R.mipmap.ic_menu_155506)
                .override(144, 144)
                .into(binding.icon155506);

        LinearLayout linearLayout15 = binding.menu155506;
        linearLayout15.setOnClickListener(this::trackCode155506);

        menuItems.add(new SectionRow("155506", "", linearLayout15));

        com.bumptech.glide.Glide.with(this.requireActivity())
                .load(R.mipmap.ic_menu_155507)
                .override(144, 144)
                .into(binding.icon155507);

        LinearLayout linearLayout16 = binding.menu155507;
        linearLayout16.setOnClickListener(this::trackCode155507);

        menuItems.add(new SectionRow("155507", "", linearLayout16));

        com.bumptech.glide.Glide.with(this.requireActivity())
                .load(R.mipmap.ic_menu_155508)
                .override(144, 144)
                .into(binding.icon155508);

        LinearLayout linearLayout17 = binding.menu155508;
        linearLayout17.setOnClickListener(this::trackCode155508);

        menuItems.add(new SectionRow("155508", "", linearLayout17));

        com.bumptech.glide.Glide.with(this.requireActivity())
                .load(R.mipmap.ic_menu_160014)
                .override(144, 144)
                .into(binding.icon160014);

        LinearLayout linearLayout18 = binding.menu160014;
        linearLayout18.setOnClickListener(this::trackCode160014);

        menuItems.add(new SectionRow("160014", "", linearLayout18));

        com.bumptech.glide.Glide.with(this.requireActivity())
                .load(R.mipmap.ic_menu_167514)
                .override(144, 144)
                .into(binding.icon167514);

        LinearLayout linearLayout19 = binding.menu167514;
        linearLayout19.setOnClickListener(this::trackCode167514);

        menuItems.add(new SectionRow("167514", "", linearLayout19));

        com.bumptech.glide.Glide.with(this.requireActivity())
                .load(R.mipmap.ic_menu_169131)
                .override(144, 144)
                .into(binding.icon169131);

        LinearLayout linearLayout20 = binding.menu169131;
        linearLayout20.setOnClickListener(this::trackCode169131);

        menuItems.add(new SectionRow("169131", "", linearLayout20));

        // This observer is registered after tracker exists, since openPendingMenu calls it.
        dataViewModel.getMessage().observe(
                this.getViewLifecycleOwner(),
                pending -> openPendingMenu((String) pending)
        );
        // Every change of the loading value goes to onLoadingChanged, which starts or cancels the
        // delayed refresh.
        dataViewModel.getLoading().observe(
                this.getViewLifecycleOwner(),
                loading -> onLoadingChanged((Boolean) loading)
        );
    }


    /**
     * Null and empty codes are ignored. The message is cleared before openMenuAction runs. If
     * setMessage replaces the value that getMessage delivers, a view that observes later does not
     * receive the same code and open that menu again.
     */
    private void openPendingMenu(String pendingCode) {
        if (pendingCode == null || pendingCode.isEmpty()) return;
        dataViewModel.setMessage("");
        tracker.openMenuAction(pendingCode);
    }
    setting appSetting;
    /**
     * A record with a null or empty member id is ignored entirely, and the previous display stays
     * as it was. previousLevel is read before saldoData is replaced. Going from level A to B runs
     * the visibility loop, while a record with the same level skips it and keeps the visibility
     * set in onCreateView.
     */
    private void applyData(SessionViewModel session, AccountDetail data) {

        if (data.getMemberId() != null && !data.getMemberId().isEmpty()) {
            String previousLevel = saldoData.getLevel();
            saldoData= data;
            memberLevel = saldoData.getLevel();
            if(!previousLevel.equals(data.getLevel())&&!menuItems.isEmpty()){

                for(int i=0;i<menuItems.size();i++){
                    SectionRow obj = (SectionRow)menuItems.get(i);
                    if (AppUtils.contains(obj.getHiddenLevels(), "|" + memberLevel + "|")) {
                        obj.getView().setVisibility(View.GONE);
                    } else {
                        obj.getView().setVisibility(View.VISIBLE);
                    }
                }

            }
            // This uses the white icon pair. If that pair failed to load, passing null simply
            // shows no icon.
            balanceText.setText(saldoData.getBalance());
            if (saldoData.isMaskable()) {
                if (!saldoData.getBalance().equals("******")) {
                    balanceText.setCompoundDrawablesWithIntrinsicBounds(visibleIcon, null, null, null);
                    balanceText.setCompoundDrawablePadding(20);
                } else {
                    balanceText.setCompoundDrawablesWithIntrinsicBounds(hiddenIcon, null, null, null);
                    balanceText.setCompoundDrawablePadding(20);
                }
            } else {
                balanceText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            }
            // The lambda captures this call's data, not the saldoData field. Each new record
            // replaces the listener, so a click always acts on the record from the latest
            // applyData.
            balanceText.setOnClickListener(v -> updateSaldoView(data,session,v));
            commissionText.setText(saldoData.getCommission());
            pointsText.setText(saldoData.getPoints());
            // infoText is first assigned here, so onResume's template path can write to it only
            // after this line has run once.
            infoText = binding.infoText;
            // The token replacement matches onResume, except that [poin] is replaced before [nama]
            // here.
            if(saldoData.getMemberId() != null && !saldoData.getTemplate().isEmpty()) {
                String textInfoParse = saldoData.getTemplate();
                textInfoParse = textInfoParse.replace("[idmember]", saldoData.getMemberId());
                textInfoParse = textInfoParse.replace("[saldo]", saldoData.getBalance());
                textInfoParse = textInfoParse.replace("[saldoewallet]", saldoData.getEwalletBalance());
                textInfoParse = textInfoParse.replace("[saldoewallet2]", saldoData.getEwalletBalance2());
                textInfoParse = textInfoParse.replace("[saldoewallet3]", saldoData.getEwalletBalance3());
                textInfoParse = textInfoParse.replace("[saldoewallet4]", saldoData.getEwalletBalance4());
                textInfoParse = textInfoParse.replace("[saldoewallet5]", saldoData.getEwalletBalance5());
                textInfoParse = textInfoParse.replace("[komisi]", saldoData.getCommission());
                textInfoParse = textInfoParse.replace("[poin]", saldoData.getPoints());
                textInfoParse = textInfoParse.replace("[nama]", saldoData.getName());
                infoText.setText(textInfoParse);
                infoText.setSelected(true);
                if(!saldoData.getLevel().isEmpty()) {
                    memberLevel = saldoData.getLevel();
                }
            }

        }
    }
    private void onLoadingChanged(Boolean isLoading) {

        // A true value cancels any pending refresh and clears delayHandler so the next false can
        // schedule again. A false value posts requestRefresh on the main looper after 3000 ms.
        if (isLoading) {
            resumed = true;
            // cancel pending post if active
            if (delayHandler != null) {
                delayHandler.removeCallbacksAndMessages(null);
                delayHandler = null;
            }
        } else {
            resumed = false;

            // create delayed post (3s) only if not already waiting
            if (delayHandler == null) {
                // Timeline: a false value at t=0 posts the refresh, and at t=3000 ms
                // requestRefresh calls setLoading(true). After the post runs, delayHandler stays
                // non-null, so another false before a true schedules nothing.
                delayHandler = new Handler(Looper.getMainLooper());
                delayHandler.postDelayed(() -> {

                    requestRefresh();

                }, 3000);
            }
        }
    }
    /**
     * Sets loading to true on dataViewModel, the same view model whose getLoading this fragment
     * observes through onLoadingChanged.
     */
    private void requestRefresh(){
        dataViewModel.setLoading(true);
    }
    /**
     * Each trackCode method ignores the view and passes its fixed code string to tracker. Each
     * code matches the SectionRow code and the ic_menu_ mipmap suffix used for the same menu.
     */
    private void trackCode154824(View view) {
        tracker.openMenuAction("154824");

    }

    private void trackCode154825(View view) {
        tracker.openMenuAction("154825");
    }

    private void trackCode154823(View view) {
        tracker.openMenuAction("154823");
    }

    private void trackCode154827(View view) {
        tracker.openMenuAction("154827");
    }

    private void trackCode154826(View view) {
        tracker.openMenuAction("154826");
    }

    private void trackCode154828(View view) {
        tracker.openMenuAction("154828");
    }

    private void trackCode154829(View view) {
        tracker.openMenuAction("154829");
    }

    private void trackCode154830(View view) {
        tracker.openMenuAction("154830");
    }

    private void trackCode154834(View view) {
        tracker.openMenuAction("154834");
    }

    private void trackCode154833(View view) {
        tracker.openMenuAction("154833");
    }

    private void trackCode155503(View view) {
        tracker.openMenuAction("155503");

    }

    private void trackCode155504(View view) {
        tracker.openMenuAction("155504");

    }

    private void trackCode155502(View view) {
        tracker.openMenuAction("155502");
    }

    private void trackCode155505(View view) {
        tracker.openMenuAction("155505");

    }

    private void trackCode155506(View view) {
        tracker.openMenuAction("155506");

    }

    private void trackCode155507(View view) {
        tracker.openMenuAction("155507");

    }

    private void trackCode155508(View view) {
        tracker.openMenuAction("155508");

    }

    private void trackCode160014(View view) {
        tracker.openMenuAction("160014");

    }

    private void trackCode167514(View view) {
        tracker.openMenuAction("167514");

    }

    private void trackCode169131(View view) {
        tracker.openMenuAction("169131");

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // This callback is only received when the hosting activity handles configuration changes
        // itself. Otherwise the view is rebuilt and onCreateView applies the same padding rules
        // with the new width.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // do the layout changes

            int windowSize = AppUtils.getScreenWidth(requireActivity());
            if(setting.bottomNavigation.equals("yes")) {
                binding.contentLayout.setPadding(windowSize / 4, 0, windowSize / 4, getResources().getDimensionPixelSize(R.dimen.bottom_padding));
            }else{
                binding.contentLayout.setPadding(windowSize / 4, 0, windowSize / 4, (int) (density * 30));
            }
        } else {
            if(setting.bottomNavigation.equals("yes")) {
                binding.contentLayout.setPadding(0, 0, 0, getResources().getDimensionPixelSize(R.dimen.bottom_padding));
            }else{
                binding.contentLayout.setPadding(0, 0, 0, (int) (density * 30));
            }
        }

    }
    boolean isHighMemoryDevice() {
        ActivityManager am = (ActivityManager) requireActivity().getSystemService(Context.ACTIVITY_SERVICE);
        // getMemoryClass returns the per-app heap limit in megabytes. A non-low-RAM device with
        // 256 returns true, while 96 or any low-RAM device returns false.
        return !am.isLowRamDevice() && am.getMemoryClass() >= 128;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // home falls back to 0 when there are no arguments. idmem and level come from the keys
        // written by newInstance.
        homeMode = getArguments() != null ? getArguments().getInt("home") : 0;
        memberId = getArguments().getString("idmem");
        memberLevel = getArguments().getString("level");
        screenWidth = AppUtils.getScreenWidth(requireActivity());
        // With a 1080 px width, a high-memory device gets cardWidth 540 and screenWidth stays
        // 1080. Otherwise screenWidth becomes 540 and cardWidth 270.
        if(isHighMemoryDevice()){
            cardWidth = screenWidth / 2;
        }else{
            // the screen width itself is halved on devices with less memory
            cardWidth = (screenWidth /= 2) / 2;
        }

        // Fetched here so the instance exists before onViewCreated observes its AccountDetail.
        userViewModel = new ViewModelProvider(requireActivity()).get(SessionViewModel.class);

    }

}

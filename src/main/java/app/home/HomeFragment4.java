/*
 * Builds a home screen of 28 image tiles and a text line filled from account data, then keeps both
 * in step with two activity-scoped view models. onCreate reads the arguments set by newInstance.
 * onCreateView inflates the binding, pads the content for orientation and bottom navigation, and
 * sets each tile's starting visibility. onViewCreated loads each tile's image with Glide, ties
 * each tap to ActionHandler.openMenuAction with a fixed code, records each tile in items, and
 * attaches three observers. Account updates redraw the text and re-check tile visibility; status
 * messages open a menu action; a loading value of false starts a 3000 ms timer that sets loading
 * back to true.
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

import databinding.FragmentHome4Binding;

import java.util.ArrayList;
import java.util.HashMap;

public class HomeFragment4 extends Fragment implements View.OnClickListener {

    /**
     * Holds views only from onCreateView until onDestroyView sets it to null, so any code that
     * touches binding must run inside that window.
     */
    private FragmentHome4Binding binding;
    /**
     * Set in onCreateView and read again by onConfigurationChanged to rebuild the 30-unit bottom
     * padding.
     */
    float density;
    int index =0;
    HashMap map = new HashMap();
    setting settings;

    /**
     * Set to true in onViewCreated, onResume and when loading becomes true, and set to false in
     * onPause, onStop, onDestroy and when loading becomes false.
     */
    boolean refreshing = false;
    boolean ready = false;
    /**
     * Starts as a fresh AccountDetail and is replaced by each accepted update in applyUserInfo;
     * onResume rebuilds the text from whichever object is held here.
     */
    AccountDetail userInfo = new AccountDetail();
    private TextView infoText;
    String tempText1 = "", tempText2 = "", tempText3 = "", tempText4 = "";
    String tempText5 = "", tempText6 = "";
    /**
     * Scoped to the activity through ViewModelProvider(requireActivity()), so every fragment of
     * the same activity shares this instance and its account data.
     */
    private SessionViewModel userInfoViewModel;
    private Handler handler;
    /**
     * Created only in onLoadingChanged when loading turns false and reset to null when loading
     * turns true, so a non-null value means a refresh timer is armed.
     */
    private Handler refreshHandler;
    private int home;
    /**
     * Starts from the "level" argument and is overwritten by the level in each accepted account
     * update; tile visibility is tested against it wrapped in pipes.
     */
    private String level;
    /**
     * Also activity-scoped; this fragment both observes its message and loading values and writes
     * to them in handleResponse and requestRefresh.
     */
    private AuthViewModel statusViewModel;
    int screenWidth, cardWidth;
    String idMember ="";
    /**
     * Filled in onViewCreated with one row per tile, in the order the tiles are wired, each
     * holding its menu code and its view so applyUserInfo can loop over the tiles.
     */
    private ArrayList<SectionRow> items;

    /**
     * The keys "home", "idmem" and "level" must match the ones read back in onCreate.
     */
    public static HomeFragment4 newInstance(int currentTab, String idMember, String level) {
        HomeFragment4 fragment = new HomeFragment4();
        Bundle args = new Bundle();
        args.putInt("home", currentTab);
        args.putString("idmem", idMember);
        args.putString("level", level);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is null for a fragment that was not given a Bundle, so creating this
        // fragment without newInstance fails here with a NullPointerException.
        home = getArguments().getInt("home");
        idMember = getArguments().getString("idmem");
        level = getArguments().getString("level");

        // The width comes from the activity when the fragment is created. With 1080 px and enough
        // memory, cardWidth is 540. Otherwise screenWidth is halved to 540 and cardWidth becomes
        // 270.
        screenWidth = AppUtils.getScreenWidth(requireActivity());
        if (hasEnoughMemory()) {
            cardWidth =  screenWidth/2;
        }else{
            screenWidth=screenWidth/2;
            cardWidth = screenWidth/2;
        }

        // Created here, before any view exists, so the observer set up in onViewCreated can use
        // it.
        userInfoViewModel = new ViewModelProvider(requireActivity()).get(SessionViewModel.class);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = FragmentHome4Binding.inflate(inflater, container, false);
        // The density keeps its fraction, so on a 2.75 display the 30-unit bottom
        // padding is 82 px.
        density = Resources.getSystem().getDisplayMetrics().density;

        // Orientation is read from the fragment's current resources, so a view rebuilt after
        // rotation gets the padding for the new orientation.
        int orientation = getResources().getConfiguration().orientation;
        // In landscape the content is inset by a quarter of the screen width on each side
        if(orientation == Configuration.ORIENTATION_LANDSCAPE){
            int widthScreen = AppUtils.getScreenWidth(requireActivity());
            // setting.bottomNavigation is a static string. Only the exact value "yes" reserves the
            // bottom_nav_height dimension; any other non-null value gives the fixed 30-unit gap. A
            // 2400 px landscape width puts 600 px on each side.
            if(setting.bottomNavigation.equals("yes")) {
                binding.contentLayout.setPadding(widthScreen/4, 0, widthScreen/4, getResources().getDimensionPixelSize(R.dimen.bottom_nav_height));
            }else{
                binding.contentLayout.setPadding(widthScreen / 4, 0, widthScreen / 4, (int) (density * 30));
            }
        }else{
            if(setting.bottomNavigation.equals("yes")) {
                binding.contentLayout.setPadding(0, 0, 0, getResources().getDimensionPixelSize(R.dimen.bottom_nav_height));
            }else{
                binding.contentLayout.setPadding(0, 0, 0, (int) (density * 30));
            }
        }

        // A tile is GONE when AppUtils.contains finds the level, wrapped in pipes, in its first
        // argument. A null level becomes "|null|" through string concatenation rather than
        // throwing. applyUserInfo repeats this test for each row through getHiddenLevels after the
        // level changes, so both places decide the same tiles.
        if(AppUtils.contains("", "|"+level+"|")){
            binding.btnTopup.setVisibility(View.GONE);
        }else {
            binding.btnTopup.setVisibility(View.VISIBLE);
        }        if(AppUtils.contains("", "|"+level+"|")){
            binding.btnBanner0.setVisibility(View.GONE);
        }else {
            binding.btnBanner0.setVisibility(View.VISIBLE);
        }        if(AppUtils.contains("", "|"+level+"|")){
            binding.btnBanner1.setVisibility(View.GONE);
        }else {
            binding.btnBanner1.setVisibility(View.VISIBLE);
        }        if(AppUtils.contains("", "|"+level+"|")){
            binding.btnBanner2.setVisibility(View.GONE);
        }else {
            binding.btnBanner2.setVisibility(View.VISIBLE);
        }        if(AppUtils.contains("", "|"+level+"|")){
            binding.btnBanner3.setVisibility(View.GONE);
        }else {
            binding.btnBanner3.setVisibility(View.VISIBLE);
        }        if(AppUtils.contains("", "|"+level+"|")){
            binding.btnBanner4.setVisibility(View.GONE);
        }else {
            binding.btnBanner4.setVisibility(View.VISIBLE);
        }        if(AppUtils.contains("", "|"+level+"|")){
            binding.btnBanner5.setVisibility(View.GONE);
        }else {
            binding.btnBanner5.setVisibility(View.VISIBLE);
        }        if(AppUtils.contains("", "|"+level+"|")){
            binding.btnBanner6.setVisibility(View.GONE);
        }else {
            binding.btnBanner6.setVisibility(View.VISIBLE);
        }        if(AppUtils.contains("", "|"+level+"|")){
            binding.btnBanner7.setVisibility(View.GONE);
        }else {
            binding.btnBanner7.setVisibility(View.VISIBLE);
        }        if(AppUtils.contains("", "|"+level+"|")){
            binding.btnBanner8.setVisibility(View.GONE);
        }else {
            binding.btnBanner8.setVisibility(View.VISIBLE);
        }        if(AppUtils.contains("", "|"+level+"|")){
            binding.btnBanner9.setVisibility(View.GONE);
        }else {
            binding.btnBanner9.setVisibility(View.VISIBLE);
        }        if(AppUtils.contains("", "|"+level+"|")){
            binding.btnBanner10.setVisibility(View.GONE);
        }else {
            binding.btnBanner10.setVisibility(View.VISIBLE);
        }        if(AppUtils.contains("", "|"+level+"|")){
            binding.btnHadiah1.setVisibility(View.GONE);
        }else {
            binding.btnHadiah1.setVisibility(View.VISIBLE);
        }        if(AppUtils.contains("", "|"+level+"|")){
            binding.btnHadiah2.setVisibility(View.GONE);
        }else {
            binding.btnHadiah2.setVisibility(View.VISIBLE);
        }        if(AppUtils.contains("", "|"+level+"|")){
            binding.btnHadiah3.setVisibility(View.GONE);
        }else {
            binding.btnHadiah3.setVisibility(View.VISIBLE);
        }        if(AppUtils.contains("", "|"+level+"|")){
            binding.btnPromo4.setVisibility(View.GONE);
        }else {
            binding.btnPromo4.setVisibility(View.VISIBLE);
        }        if(AppUtils.contains("", "|"+level+"|")){
            binding.btnPromo5.setVisibility(View.GONE);
        }else {
            binding.btnPromo5.setVisibility(View.VISIBLE);
        }        if(AppUtils.contains("", "|"+level+"|")){
            binding.btnPromo6.setVisibility(View.GONE);
        }else {
            binding.btnPromo6.setVisibility(View.VISIBLE);
        }        if(AppUtils.contains("", "|"+level+"|")){
            binding.btnPromo7.setVisibility(View.GONE);
        }else {
            binding.btnPromo7.setVisibility(View.VISIBLE);
        }        if(AppUtils.contains("", "|"+level+"|")){
            binding.btnPromo8.setVisibility(View.GONE);
        }else {
            binding.btnPromo8.setVisibility(View.VISIBLE);
        }        if(AppUtils.contains("", "|"+level+"|")){
            binding.btnPromo2.setVisibility(View.GONE);
        }else {
            binding.btnPromo2.setVisibility(View.VISIBLE);
        }        if(AppUtils.contains("", "|"+level+"|")){
            binding.btnPromo9.setVisibility(View.GONE);
        }else {
            binding.btnPromo9.setVisibility(View.VISIBLE);
        }        if(AppUtils.contains("", "|"+level+"|")){
            binding.btnPromo10.setVisibility(View.GONE);
        }else {
            binding.btnPromo10.setVisibility(View.VISIBLE);
        }        if(AppUtils.contains("", "|"+level+"|")){
            binding.btnPromo11.setVisibility(View.GONE);
        }else {
            binding.btnPromo11.setVisibility(View.VISIBLE);
        }        if(AppUtils.contains("", "|"+level+"|")){
            binding.btnPromo12.setVisibility(View.GONE);
        }else {
            binding.btnPromo12.setVisibility(View.VISIBLE);
        }        if(AppUtils.contains("", "|"+level+"|")){
            binding.btnPromo13.setVisibility(View.GONE);
        }else {
            binding.btnPromo13.setVisibility(View.VISIBLE);
        }        if(AppUtils.contains("", "|"+level+"|")){
            binding.btnPromo14.setVisibility(View.GONE);
        }else {
            binding.btnPromo14.setVisibility(View.VISIBLE);
        }        if(AppUtils.contains("", "|"+level+"|")){
            binding.btnPromo15.setVisibility(View.GONE);
        }else {
            binding.btnPromo15.setVisibility(View.VISIBLE);
        }        return binding.getRoot(); // Return the binding root
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // onDestroy comes after onDestroyView, so binding is already null here and only flags and
        // handlers are touched.
        refreshing = false;
        // refreshing is cleared and every pending callback on handler and refreshHandler is dropped.
        handler.removeCallbacksAndMessages(null);
        // refreshHandler needs its own null check because onLoadingChanged resets it to null each
        // time loading turns true.
        if (refreshHandler != null) refreshHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the binding releases the view tree. The observers in onViewCreated are bound to
        // getViewLifecycleOwner, so they stop with the view rather than writing into a released
        // binding.
        binding = null;
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        // Android calls this method only when the host activity handles the configuration change
        // itself. Otherwise the fragment's view is rebuilt and onCreateView applies the padding
        // instead.
        super.onConfigurationChanged(newConfig);

        // These padding rules repeat the
        // ones in onCreateView; change both together or a rotation will lay the content out
        // differently from the first render.
        int orientation = newConfig.orientation;
        if(orientation == Configuration.ORIENTATION_LANDSCAPE){
            // The width is read again here because it changes with rotation; a portrait width of
            // 1080 becomes something like 2400 in landscape.
            int widthScreen = AppUtils.getScreenWidth(requireActivity());
            if(setting.bottomNavigation.equals("yes")) {
                binding.contentLayout.setPadding(widthScreen/4, 0, widthScreen/4, getResources().getDimensionPixelSize(R.dimen.bottom_nav_height));
            }else{
                binding.contentLayout.setPadding(widthScreen / 4, 0, widthScreen / 4, (int) (density * 30));
            }
        }else{
            if(setting.bottomNavigation.equals("yes")) {
                binding.contentLayout.setPadding(0, 0, 0, getResources().getDimensionPixelSize(R.dimen.bottom_nav_height));
            }else{
                binding.contentLayout.setPadding(0, 0, 0, (int) (density * 30));
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        refreshing = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshing = true;
        // Each tag closes with "]", so "[saldoewallet]" never matches inside "[saldoewallet2]" and
        // the order of these replacements does not matter. String.replace throws
        // NullPointerException when a replacement is null, so every getter used here must return a
        // non-null string.
        if(!userInfo.getTemplate().isEmpty()) {
            // A template "ID [idmember] saldo [saldo]", with member id "A1" and balance "5000",
            // becomes "ID A1 saldo 5000". Tags with no match are left as they are.
            String msg = userInfo.getTemplate().replace("[idmember]", userInfo.getMemberId());
            msg = msg.replace("[saldo]", userInfo.getBalance());
            msg = msg.replace("[saldoewallet]", userInfo.getEwalletBalance());
            msg = msg.replace("[saldoewallet2]", userInfo.getEwalletBalance2());
            msg = msg.replace("[saldoewallet3]", userInfo.getEwalletBalance3());
            msg = msg.replace("[saldoewallet4]", userInfo.getEwalletBalance4());
            msg = msg.replace("[saldoewallet5]", userInfo.getEwalletBalance5());
            msg = msg.replace("[komisi]", userInfo.getCommission());
            msg = msg.replace("[nama]", userInfo.getName());
            msg = msg.replace("[poin]", userInfo.getPoints());
            // infoText is assigned only in applyUserInfo. This branch is safe only when userInfo
            // came from there, because the starting AccountDetail never passed through it.
            infoText.setText(msg);
            infoText.setSelected(true);
            infoText.setText(msg);
            infoText.setSelected(true);
            if(!userInfo.getLevel().isEmpty()) {
                level = userInfo.getLevel();
            }
        }

        if(userInfo.getMemberId() != null) {
            if(!userInfo.getMemberId().isEmpty()) {
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        refreshing = false;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // settings is rebuilt from the activity each time the view is created.
        settings = new setting(requireActivity());
        refreshing = true;
        statusViewModel = new ViewModelProvider(requireActivity()).get(AuthViewModel.class);

        // handler is only created here, so the removeCallbacksAndMessages call in onDestroy relies on
        // this method having run first.
        handler = new Handler(Looper.getMainLooper());
        // The ActionHandler receives the AccountDetail object held at this moment. When
        // applyUserInfo later reassigns the userInfo field, the object already passed here is not
        // replaced.
        ActionHandler actionLihat = new ActionHandler(requireActivity(), userInfo);
        items = new ArrayList<>();

        // Each colour gets its own getDrawable calls, so each resulting pair can be tinted
        // separately.
        Drawable icon1 = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_ellipse_gold,null);
        Drawable icon11 = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_ellipse_gold_dark, null);
        Drawable icon2 = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_ellipse_gold,null);
        Drawable icon22 = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_ellipse_gold_dark, null);
        Drawable icon3 = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_ellipse_gold,null);
        Drawable icon33 = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_ellipse_gold_dark, null);

        if (icon1 != null  && icon11 != null) {
            // mutate() gives the drawable its own state before tinting. Without it the tint could
            // spread to other drawables loaded from the same resource.
            DrawableCompat.setTint(icon1.mutate(), getResources().getColor(R.color.green_default));
            DrawableCompat.setTint(icon11.mutate(), getResources().getColor(R.color.green_default));

            // If either drawable of a pair is null, the whole pair is skipped and both of its
            // fields stay null.
            iconGreen = new TintedIconDrawable(icon1);
            iconGreenAlt = new TintedIconDrawable(icon11);

            // Bounds are set directly because these drawables are drawn at a fixed icon_size_12
            // square.
            iconGreen.setBounds(0, 0, getResources().getDimensionPixelSize(R.dimen.icon_size_12), getResources().getDimensionPixelSize(R.dimen.icon_size_12));
            iconGreenAlt.setBounds(0, 0, getResources().getDimensionPixelSize(R.dimen.icon_size_12), getResources().getDimensionPixelSize(R.dimen.icon_size_12));

        }
        if (icon2 != null && icon22 != null) {
            // This pair is tinted with purple_default and stored in the iconBlue fields.
            DrawableCompat.setTint(icon2.mutate(), getResources().getColor(R.color.purple_default));
            DrawableCompat.setTint(icon22.mutate(), getResources().getColor(R.color.purple_default));

            iconBlue = new TintedIconDrawable(icon2);
            iconBlueAlt = new TintedIconDrawable(icon22);

            iconBlue.setBounds(0, 0, getResources().getDimensionPixelSize(R.dimen.icon_size_12), getResources().getDimensionPixelSize(R.dimen.icon_size_12));
            iconBlueAlt.setBounds(0, 0, getResources().getDimensionPixelSize(R.dimen.icon_size_12), getResources().getDimensionPixelSize(R.dimen.icon_size_12));
        }
        if (icon3 != null && icon33 != null) {
            DrawableCompat.setTint(icon3.mutate(), getResources().getColor(R.color.red_default));
            DrawableCompat.setTint(icon33.mutate(), getResources().getColor(R.color.red_default));

            iconRed = new TintedIconDrawable(icon3);
            iconRedAlt = new TintedIconDrawable(icon33);

            iconRed.setBounds(0, 0, getResources().getDimensionPixelSize(R.dimen.icon_size_12), getResources().getDimensionPixelSize(R.dimen.icon_size_12));
            iconRedAlt.setBounds(0, 0, getResources().getDimensionPixelSize(R.dimen.icon_size_12), getResources().getDimensionPixelSize(R.dimen.icon_size_12));
        }

        // override(144, 144) makes Glide decode the image at 144 by 144 px instead of the full
        // resource size; every tile below uses the same size.
        Glide.with(requireActivity()).load(R.drawable.logo).override(144, 144).into(binding.imgTopup);

        LinearLayout btn_topup = binding.btnTopup;
        // Each tile follows the same pattern: load its image, tap to open its fixed menu code,
        // then add a SectionRow with that code and the tile's view. Adding a tile means repeating
        // all three steps with matching codes.
        btn_topup.setOnClickListener(v -> {
            openMenu525102(actionLihat, v);
        });

        // The code in the row matches the code its click handler opens, so items can be used to
        // find a tile by menu code.
        items.add(new SectionRow("525102", "", btn_topup));

        Glide.with(requireActivity()).load(R.drawable.transfer).override(144,144).into(binding.imgBanner0);

        LinearLayout btn_banner0 = binding.btnBanner0;
        btn_banner0.setOnClickListener(v -> {
            openMenu366595(actionLihat, v);
        });


        items.add(new SectionRow("366595", "", btn_banner0));
        Glide.with(requireActivity()).load(R.drawable.banner1).override(144,144).into(binding.imgBanner1);

        LinearLayout btn_banner1 = binding.btnBanner1;
        btn_banner1.setOnClickListener(v -> {
            openMenu366596(actionLihat, v);
        });


        items.add(new SectionRow("366596", "", btn_banner1));
        Glide.with(requireActivity()).load(R.drawable.banner2).override(144,144).into(binding.imgBanner2);

        LinearLayout btn_banner2 = binding.btnBanner2;
        btn_banner2.setOnClickListener(v -> {
            openMenu366597(actionLihat, v);
        });


        items.add(new SectionRow("366597", "", btn_banner2));

        Glide.with(requireActivity()).load(R.drawable.banner3).override(144,144).into(binding.imgBanner3);

        LinearLayout btn_banner3 = binding.btnBanner3;
        btn_banner3.setOnClickListener(v -> {
            openMenu366598(actionLihat, v);
        });


        items.add(new SectionRow("366598", "", btn_banner3));

        Glide.with(requireActivity()).load(R.drawable.banner4).override(144,144).into(binding.imgBanner4);

        LinearLayout btn_banner4 = binding.btnBanner4;
        btn_banner4.setOnClickListener(v -> {
            openMenu366599(actionLihat, v);
        });


        items.add(new SectionRow("366599", "", btn_banner4));

        Glide.with(requireActivity()).load(R.drawable.banner5).override(144,144).into(binding.imgBanner5);

        LinearLayout btn_banner5 = binding.btnBanner5;
        btn_banner5.setOnClickListener(v -> {
            openMenu366600(actionLihat, v);
        });


        items.add(new SectionRow("366600", "", btn_banner5));

        Glide.with(requireActivity()).load(R.drawable.banner6).override(144,144).into(binding.imgBanner6);

        LinearLayout btn_banner6 = binding.btnBanner6;
        btn_banner6.setOnClickListener(v -> {
            openMenu366601(actionLihat, v);
        });


        items.add(new SectionRow("366601", "", btn_banner6));

        Glide.with(requireActivity()).load(R.drawable.banner7).override(144,144).into(binding.imgBanner7);

        LinearLayout btn_banner7 = binding.btnBanner7;
        btn_banner7.setOnClickListener(v -> {
            openMenu366602(actionLihat, v);
        });


        items.add(new SectionRow("366602", "", btn_banner7));

        Glide.with(requireActivity()).load(R.drawable.banner8).override(144,144).into(binding.imgBanner8);

        LinearLayout btn_banner8 = binding.btnBanner8;
        btn_banner8.setOnClickListener(v -> {
            openMenu366603(actionLihat, v);
        });


        items.add(new SectionRow("366603", "", btn_banner8));

        Glide.with(requireActivity()).load(R.drawable.banner9).override(144,144).into(binding.imgBanner9);

        LinearLayout btn_banner9 = binding.btnBanner9;
        btn_banner9.setOnClickListener(v -> {
            openMenu366604(actionLihat, v);
        });


        items.add(new SectionRow("366604", "", btn_banner9));

        Glide.with(requireActivity()).load(R.drawable.banner10).override(144,144).into(binding.imgBanner10);

        LinearLayout btn_banner10 = binding.btnBanner10;
        btn_banner10.setOnClickListener(v -> {
            openMenu366605(actionLihat, v);
        });


        items.add(new SectionRow("366605", "", btn_banner10));

        Glide.with(requireActivity()).load(R.drawable.hadiah1).override(144,144).into(binding.imgHadiah1);

        LinearLayout btn_hadiah1 = binding.btnHadiah1;
        btn_hadiah1.setOnClickListener(v -> {
            openMenu366606(actionLihat, v);
        });


        items.add(new SectionRow("366606", "", btn_hadiah1));

        Glide.with(requireActivity()).load(R.drawable.hadiah2).override(144,144).into(binding.imgHadiah2);

        LinearLayout btn_hadiah2 = binding.btnHadiah2;
        btn_hadiah2.setOnClickListener(v -> {
            openMenu366607(actionLihat, v);
        });


        items.add(new SectionRow("366607", "", btn_hadiah2));

        Glide.with(requireActivity()).load(R.drawable.hadiah3).override(144,144).into(binding.imgHadiah3);

        LinearLayout btn_hadiah3 = binding.btnHadiah3;
        btn_hadiah3.setOnClickListener(v -> {
            openMenu366608(actionLihat, v);
        });


        items.add(new SectionRow("366608", "", btn_hadiah3));

        Glide.with(requireActivity()).load(R.drawable.promo1).override(144,144).into(binding.imgPromo4);

        LinearLayout btn_promo4 = binding.btnPromo4;
        btn_promo4.setOnClickListener(v -> {
            openMenu366609(actionLihat, v);
        });


        items.add(new SectionRow("366609", "", btn_promo4));

        Glide.with(requireActivity()).load(R.drawable.promo2).override(144,144).into(binding.imgPromo5);

        LinearLayout btn_promo5 = binding.btnPromo5;
        btn_promo5.setOnClickListener(v -> {
            openMenu366610(actionLihat, v);
        });


        items.add(new SectionRow("366610", "", btn_promo5));

        Glide.with(requireActivity()).load(R.drawable.promo3).override(144,144).into(binding.imgPromo6);

        LinearLayout btn_promo6 = binding.btnPromo6;
        btn_promo6.setOnClickListener(v -> {
            openMenu366611(actionLihat, v);
        });


        items.add(new SectionRow("366611", "", btn_promo6));

        Glide.with(requireActivity()).load(R.drawable.promo4).override(144,144).into(binding.imgPromo7);

        LinearLayout btn_promo7 = binding.btnPromo7;
        btn_promo7.setOnClickListener(v -> {
            openMenu366612(actionLihat, v);
        });


        items.add(new SectionRow("366612", "", btn_promo7));

        Glide.with(requireActivity()).load(R.drawable.promo5).override(144,144).into(binding.imgPromo8);

        LinearLayout btn_promo8 = binding.btnPromo8;
        btn_promo8.setOnClickListener(v -> {
            openMenu366613(actionLihat, v);
        });


        items.add(new SectionRow("366613", "", btn_promo8));

        Glide.with(requireActivity()).load(R.drawable.promo6).override(144,144).into(binding.imgPromo2);

        LinearLayout btn_promo2 = binding.btnPromo2;
        btn_promo2.setOnClickListener(v -> {
            openMenu366614(actionLihat, v);
        });


        items.add(new SectionRow("366614", "", btn_promo2));

        Glide.with(requireActivity()).load(R.drawable.promo7).override(144,144).into(binding.imgPromo9);

        LinearLayout btn_promo9 = binding.btnPromo9;
        btn_promo9.setOnClickListener(v -> {
            openMenu366615(actionLihat, v);
        });


        items.add(new SectionRow("366615", "", btn_promo9));

        Glide.with(requireActivity()).load(R.drawable.promo8).override(144,144).into(binding.imgPromo10);

        LinearLayout btn_promo10 = binding.btnPromo10;
        btn_promo10.setOnClickListener(v -> {
            openMenu366616(actionLihat, v);
        });


        items.add(new SectionRow("366616", "", btn_promo10));

        Glide.with(requireActivity()).load(R.drawable.promo9).override(144,144).into(binding.imgPromo11);

        LinearLayout btn_promo11 = binding.btnPromo11;
        btn_promo11.setOnClickListener(v -> {
            openMenu366617(actionLihat, v);
        });


        items.add(new SectionRow("366617", "", btn_promo11));

        Glide.with(requireActivity()).load(R.drawable.promo10).override(144,144).into(binding.imgPromo12);

        LinearLayout btn_promo12 = binding.btnPromo12;
        btn_promo12.setOnClickListener(v -> {
            openMenu366618(actionLihat, v);
        });


        items.add(new SectionRow("366618", "", btn_promo12));

        Glide.with(requireActivity()).load(R.drawable.promo11).override(144,144).into(binding.imgPromo13);

        LinearLayout btn_promo13 = binding.btnPromo13;
        btn_promo13.setOnClickListener(v -> {
            openMenu366619(actionLihat, v);
        });


        items.add(new SectionRow("366619", "", btn_promo13));

        Glide.with(requireActivity()).load(R.drawable.promo12).override(144,144).into(binding.imgPromo14);

        LinearLayout btn_promo14 = binding.btnPromo14;
        btn_promo14.setOnClickListener(v -> {
            openMenu366620(actionLihat, v);
        });


        items.add(new SectionRow("366620", "", btn_promo14));

        Glide.with(requireActivity()).load(R.drawable.promo13).override(144,144).into(binding.imgPromo15);

        LinearLayout btn_promo15 = binding.btnPromo15;
        btn_promo15.setOnClickListener(v -> {
            openMenu366621(actionLihat, v);
        });


        items.add(new SectionRow("366621", "", btn_promo15));


        // These observers are attached to the view lifecycle, so each new view attaches them
        // again. Each one then gets the current value right away, which is why handleResponse
        // clears a message before acting on it.
        userInfoViewModel.getAccountDetail().observe(getViewLifecycleOwner(), detail ->{
            applyUserInfo(detail);
        });

        statusViewModel.getMessage().observe(getViewLifecycleOwner(), msg -> {
            // The raw casts to String and Boolean mean a value of another type would throw
            // ClassCastException here at delivery time.
            handleResponse(actionLihat, (String) msg);
        });

        statusViewModel.getLoading().observe(getViewLifecycleOwner(), loading -> {
            onLoadingChanged((Boolean) loading);
        });



    }

    /**
     * Each of these helpers forwards one fixed menu code to ActionHandler.openMenuAction. The code
     * matches the SectionRow added for the same tile in onViewCreated.
     */
    private static void openMenu525102(ActionHandler actionLihat, View v){
        actionLihat.openMenuAction("525102");
    }
    private static void openMenu366595(ActionHandler actionLihat, View v){
        actionLihat.openMenuAction("366595");
    }
    private static void openMenu366596(ActionHandler actionLihat, View v){
        actionLihat.openMenuAction("366596");
    }
    private static void openMenu366597(ActionHandler actionLihat, View v){
        actionLihat.openMenuAction("366597");
    }
    private static void openMenu366598(ActionHandler actionLihat, View v){
        actionLihat.openMenuAction("366598");
    }
    private static void openMenu366599(ActionHandler actionLihat, View v){
        actionLihat.openMenuAction("366599");
    }
    private static void openMenu366600(ActionHandler actionLihat, View v){
        actionLihat.openMenuAction("366600");
    }
    private static void openMenu366601(ActionHandler actionLihat, View v){
        actionLihat.openMenuAction("366601");
    }
    private static void openMenu366602(ActionHandler actionLihat, View v){
        actionLihat.openMenuAction("366602");
    }
    private static void openMenu366603(ActionHandler actionLihat, View v){
        actionLihat.openMenuAction("366603");
    }
    private static void openMenu366604(ActionHandler actionLihat, View v){
        actionLihat.openMenuAction("366604");
    }
    private static void openMenu366605(ActionHandler actionLihat, View v){
        actionLihat.openMenuAction("366605");
    }
    private static void openMenu366606(ActionHandler actionLihat, View v){
        actionLihat.openMenuAction("366606");
    }
    private static void openMenu366607(ActionHandler actionLihat, View v){
        actionLihat.openMenuAction("366607");
    }
    private static void openMenu366608(ActionHandler actionLihat, View v){
        actionLihat.openMenuAction("366608");
    }
    private static void openMenu366609(ActionHandler actionLihat, View v){
        actionLihat.openMenuAction("366609");
    }
    private static void openMenu366610(ActionHandler actionLihat, View v){
        actionLihat.openMenuAction("366610");
    }
    private static void openMenu366611(ActionHandler actionLihat, View v){
        actionLihat.openMenuAction("366611");
    }
    private static void openMenu366612(ActionHandler actionLihat, View v){
        actionLihat.openMenuAction("366612");
    }
    private static void openMenu366613(ActionHandler actionLihat, View v){
        actionLihat.openMenuAction("366613");
    }
    private static void openMenu366614(ActionHandler actionLihat, View v){
        actionLihat.openMenuAction("366614");
    }
    private static void openMenu366615(ActionHandler actionLihat, View v){
        actionLihat.openMenuAction("366615");
    }
    private static void openMenu366616(ActionHandler actionLihat, View v){
        actionLihat.openMenuAction("366616");
    }
    private static void openMenu366617(ActionHandler actionLihat, View v){
        actionLihat.openMenuAction("366617");
    }
    private static void openMenu366618(ActionHandler actionLihat, View v){
        actionLihat.openMenuAction("366618");
    }
    private static void openMenu366619(ActionHandler actionLihat, View v){
        actionLihat.openMenuAction("366619");
    }
    private static void openMenu366620(ActionHandler actionLihat, View v){
        actionLihat.openMenuAction("366620");
    }
    private static void openMenu366621(ActionHandler actionLihat, View v){
        actionLihat.openMenuAction("366621");
    }

    /**
     * Updates with a null or empty member id are ignored entirely, so the previous userInfo, level
     * and text stay in place.
     */
    private void applyUserInfo(AccountDetail userInfo) {
        if(userInfo.getMemberId() == null || userInfo.getMemberId().isEmpty()) {
            return;
        }
        // The old level is compared before the field is replaced. getLevel() on the held object
        // must not return null, or equals throws here.
        boolean levelChanged = !this.userInfo.getLevel().equals(userInfo.getLevel());
        this.userInfo = userInfo;
        level = userInfo.getLevel();
        // Visibility is reapplied only when the level changes. A change from "1" to "2" loops over
        // all rows, while a second update that keeps "2" leaves the tiles alone.
        if(levelChanged && !items.isEmpty()){
            for (int i = 0; i < items.size(); i++) {
                SectionRow item = items.get(i);
                if(AppUtils.contains(item.getHiddenLevels(), "|"+level+"|")){
                    item.getView().setVisibility(View.GONE);
                }else{
                    item.getView().setVisibility(View.VISIBLE);
                }
            }
        }
        // infoText is assigned on every accepted update, before the template check, so onResume can use
        // it whenever userInfo came from here.
        infoText = binding.txtInfo;
        // An empty template leaves the text as it was, but userInfo and level are still updated.
        if(userInfo.getMemberId() == null || userInfo.getTemplate().isEmpty()) {
            return;
        }

        // This repeats the substitution in onResume with [poin] and [nama] swapped. The order
        // affects the output only if a substituted value itself contains one of the tags.
        String msg = userInfo.getTemplate().replace("[idmember]", userInfo.getMemberId());
        msg = msg.replace("[saldo]", userInfo.getBalance());
        msg = msg.replace("[saldoewallet]", userInfo.getEwalletBalance());
        msg = msg.replace("[saldoewallet2]", userInfo.getEwalletBalance2());
        msg = msg.replace("[saldoewallet3]", userInfo.getEwalletBalance3());
        msg = msg.replace("[saldoewallet4]", userInfo.getEwalletBalance4());
        msg = msg.replace("[saldoewallet5]", userInfo.getEwalletBalance5());
        msg = msg.replace("[komisi]", userInfo.getCommission());
        msg = msg.replace("[poin]", userInfo.getPoints());
        msg = msg.replace("[nama]", userInfo.getName());
        infoText.setText(msg);
        infoText.setSelected(true);
        if(!userInfo.getLevel().isEmpty()) {
            level = userInfo.getLevel();
        }

    }

    private void handleResponse(ActionHandler actionLihat, @Nullable String msg) {
        // Null and empty messages are ignored, and the empty case is what the next line writes
        // back.
        if (msg != null && !msg.equals("")) {
            // The message is cleared before the action opens so that a new view observing the view
            // model does not receive the same message again and open the menu twice.
            statusViewModel.setMessage("");
            actionLihat.openMenuAction(msg);
        }
    }

    /**
     * Loading true cancels any pending timer; loading false arms a single 3000 ms timer that calls
     * requestRefresh. requestRefresh sets loading back to true, which comes back through this method and
     * clears refreshHandler, so the next false arms a fresh timer. The null check keeps repeated
     * false values from stacking several delayed calls.
     */
    private void onLoadingChanged(@NonNull Boolean loading) {
        if (loading) {
            refreshing = true;
            if (refreshHandler != null) {
                refreshHandler.removeCallbacksAndMessages(null);
                refreshHandler = null;
            }
        } else {
            // Example: loading false at 0 s arms the timer. Another false at 1 s is ignored
            // because refreshHandler is set. At 3 s requestRefresh sets loading to true, which
            // clears the handler.
            refreshing = false;
            if (refreshHandler == null) {
                refreshHandler = new Handler(Looper.getMainLooper());
                // The method reference keeps this fragment reachable until the post runs;
                // onDestroy removes the pending call.
                refreshHandler.postDelayed(this::requestRefresh, 3000);
            }
        }
    }

    /**
     * Runs 3000 ms after loading last turned false. Setting loading to true feeds onLoadingChanged,
     * which removes and drops refreshHandler so the cycle can restart.
     */
    private void requestRefresh() {
        statusViewModel.setLoading(true);

    }

    /**
     * Filled in pairs in onViewCreated. A pair stays null when either of its drawables could not
     * be loaded.
     */
    TintedIconDrawable iconGreen, iconGreenAlt, iconRed, iconRedAlt, iconBlue, iconBlueAlt;
    /**
     * Uses requireActivity(), so it must only be called while the fragment is attached, as
     * onCreate does.
     */
    boolean hasEnoughMemory() {
        ActivityManager activityManager =
                (ActivityManager) requireActivity().getSystemService(Context.ACTIVITY_SERVICE);

        // getMemoryClass() reports the per-app heap limit in megabytes. A normal device reporting
        // 192 returns true; one reporting 96, or any device flagged as low-RAM, returns false.
        return !activityManager.isLowRamDevice() && activityManager.getMemoryClass() >= 128;
    }

    @Override
    public void onClick(View v) {

    }
}

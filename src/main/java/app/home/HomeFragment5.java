/*
 * Shows a home screen of fixed menu rows, each with a Glide-loaded icon and a click handler that
 * opens one menu key through an ActionHandler. Account snapshots from SessionViewModel arrive in
 * bindPageData, which fills a placeholder template into the message text and, when the member
 * level changes, shows or hides the rows kept in rowItems. AuthViewModel supplies a message key
 * that opens a menu and a loading flag; a false value schedules a refresh request three seconds
 * later unless a true value arrives first. The observers are registered at the end of
 * onViewCreated, after every row exists. Content padding is set by orientation and
 * bottom-navigation setting, both at creation and on rotation.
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
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import app.databinding.HomeBinding;

import com.bumptech.glide.Glide;
import com.quasarix.otoreport.R;
import com.quasarix.otoreport.library.AccountDetail;
import com.quasarix.otoreport.library.AppUtils;
import com.quasarix.otoreport.library.SectionRow;
import com.quasarix.otoreport.library.TintedIconDrawable;
import com.quasarix.otoreport.library.setting;

import java.util.ArrayList;
import java.util.HashMap;

public class HomeFragment5 extends Fragment implements  View.OnClickListener  {
    /**
     * Holds only SectionRow entries and is rebuilt in onViewCreated; bindPageData casts each
     * element, so adding anything else would throw ClassCastException there.
     */
    private ArrayList rowItems;
    int pendingCount = 0;
    private int homeType;
    HashMap cache = new HashMap<>();

    /**
     * Starts from the "level" argument in onCreate and is then overwritten with the account's
     * level by bindPageData, and by onResume when pageData has a non-empty level.
     */
    private String level;
    /**
     * Shared flag written by the lifecycle callbacks (true in onViewCreated and onResume, false in
     * onPause, onStop and onDestroy) and by onActiveChanged; whichever writes last wins.
     */
    boolean isActive = false;
    boolean loaded=false;
    /**
     * Non-null from the moment onActiveChanged(false) schedules a refresh until a true value
     * arrives; while it is non-null, further false values schedule nothing.
     */
    private Handler delayHandler;
    private Handler mainHandler;
    /**
     * Starts as an empty AccountDetail and is replaced only by bindPageData when the incoming data
     * has a non-empty member id; onResume re-renders the message from it.
     */
    AccountDetail pageData = new AccountDetail();
    /**
     * Valid only between onCreateView and onDestroyView, which sets it to null; any code that
     * reaches views through it has to run inside that window.
     */
    private HomeBinding binding;
    private TextView messageView;
    private AuthViewModel viewModel;
    private SessionViewModel sessionViewModel;
    TintedIconDrawable tintedIcon1,tintedIcon2,tintedIcon3,tintedIcon4,tintedIcon5,tintedIcon6;
    String textFirst="",textSecond="",textThird="",textFourth="",textFifth="",textSixth="";
    String memberId="";
    /**
     * Applies one account snapshot: skips data without a member id, replaces pageData and level,
     * re-evaluates row visibility only when the level differs from the previous snapshot, then
     * renders the template into messageView.
     */
    private void bindPageData(AccountDetail data) {
        if (data.getMemberId() == null || data.getMemberId().isEmpty())return;
        // Computed before pageData is replaced, because afterwards both sides would be the same
        // object and the result would always be false. getLevel() on the stored object must be
        // non-null, or equals throws.
        boolean levelChanged = !pageData.getLevel().equals(data.getLevel());
        pageData=data;
        level=data.getLevel();
            if(levelChanged){
                // With an unchanged level the loop is skipped, so rows keep whatever visibility
                // they had, including the initial one set in onCreateView.
                if(!rowItems.isEmpty()) {
                    // Hide rows whose level list contains the current level
                    for (int i = 0; i < rowItems.size(); i++) {
                        SectionRow r = (SectionRow) rowItems.get(i);
                        // The level is wrapped in pipes before the lookup, so level 3 is searched
                        // for as "|3|".
                        if(AppUtils.contains(r.getHiddenLevels(),"|"+level+"|")){
                            r.getView().setVisibility(View.GONE);
                        }else r.getView().setVisibility(View.VISIBLE);
                    }
                }
            }
        // messageView is assigned only here. onResume writes to it too, so onResume relies on this method
        // having already run with a member id.
        messageView=binding.messageText;
        if (data.getMemberId() != null ) {
            if(!data.getTemplate().isEmpty()) {
                // Each String.replace swaps every literal occurrence of one placeholder. For
                // template "[idmember]: [saldo]" with member id "M01" and balance "100" the text
                // becomes "M01: 100". String.replace throws NullPointerException on a null
                // replacement, so every getter used here must return non-null.
                String textinfo = data.getTemplate().replace("[idmember]", data.getMemberId()).replace("[saldo]", data.getBalance()).replace("[saldoewallet]", data.getEwalletBalance()).replace("[saldoewallet2]", data.getEwalletBalance2()).replace("[saldoewallet3]", data.getEwalletBalance3()).replace("[saldoewallet4]", data.getEwalletBalance4()).replace("[saldoewallet5]", data.getEwalletBalance5()).replace("[komisi]", data.getCommission()).replace("[poin]", data.getPoints()).replace("[nama]", data.getName());
                messageView.setText(textinfo);
                // A TextView with marquee ellipsizing scrolls only while it is selected or
                // focused, so selecting it lets a long message scroll.
                messageView.setSelected(true);
                if (!data.getLevel().isEmpty()) {
                    level = data.getLevel();
                }
            }
        }
    }
    /**
     * The keys "home", "idmem" and "level" must match the ones onCreate reads back into homeType,
     * memberId and level.
     */
    public static HomeFragment5 newInstance(int home,String memberId,String level)
    {
        HomeFragment5 fm = new HomeFragment5();

        Bundle args = new Bundle();
        args.putInt("home",home);
        args.putString("idmem",memberId);
        args.putString("level",level);
        // Values go into arguments rather than constructor parameters because the framework
        // recreates fragments through the no-argument constructor and restores this bundle, so
        // onCreate can read them again.
        fm.setArguments(args);
        return fm;
    }
    /**
     * One fixed menu key per row. Each key equals the numeric suffix of the item and icon ids it
     * is wired to in onViewCreated.
     */
    private static void triggerMenu155514(ActionHandler m,View v) {m.openMenuAction("155514");}
    private static void triggerMenu155515(ActionHandler m,View v) {m.openMenuAction("155515");}
    private static void triggerMenu155516(ActionHandler m,View v) {m.openMenuAction("155516");}
    private static void triggerMenu155517(ActionHandler m,View v) {m.openMenuAction("155517");}
    private static void triggerMenu155518(ActionHandler m,View v) {m.openMenuAction("155518");}
    private static void triggerMenu155519(ActionHandler m,View v) {m.openMenuAction("155519");}
    private static void triggerMenu155520(ActionHandler m,View v) {m.openMenuAction("155520");}
    private static void triggerMenu155521(ActionHandler m,View v) {m.openMenuAction("155521");}
    private static void triggerMenu155522(ActionHandler m,View v) {m.openMenuAction("155522");}
    private static void triggerMenu155523(ActionHandler m,View v) {m.openMenuAction("155523");}
    private static void triggerMenu155524(ActionHandler m,View v) {m.openMenuAction("155524");}
    private static void triggerMenu155526(ActionHandler m,View v) {m.openMenuAction("155526");}
    private static void triggerMenu155527(ActionHandler m,View v) {m.openMenuAction("155527");}
    private static void triggerMenu155529(ActionHandler m,View v) {m.openMenuAction("155529");}
    private static void triggerMenu155530(ActionHandler m,View v) {m.openMenuAction("155530");}
    private static void triggerMenu155531(ActionHandler m,View v) {m.openMenuAction("155531");}
    private static void triggerMenu155533(ActionHandler m,View v) {m.openMenuAction("155533");}
    private static void triggerMenu155534(ActionHandler m,View v) {m.openMenuAction("155534");}
    private static void triggerMenu155535(ActionHandler m,View v) {m.openMenuAction("155535");}
    private static void triggerMenu155536(ActionHandler m,View v) {m.openMenuAction("155536");}
    private static void triggerMenu167543(ActionHandler m,View v) {m.openMenuAction("167543");}
    private static void triggerMenu167847(ActionHandler m,View v) {m.openMenuAction("167847");}
    /**
     * Opens the menu for a key delivered by the AuthViewModel message observer; null and empty
     * keys are ignored.
     */
    private void runPendingAction(ActionHandler menu,String key){
        if (key != null&&!key.equals("")) {
            // The message is cleared before the menu opens, so if that cleared value reaches the
            // observer, its empty key is skipped by the guard above and the same key does not open
            // its menu a second time.
            viewModel.setMessage("");
            menu.openMenuAction(key);
        }
    }
    /**
     * Sets the loading flag to true; if the view model publishes that through getLoading, the
     * observer registered in onViewCreated passes it to onActiveChanged(true), which cancels any
     * pending delayed call.
     */
    private void requestRefresh(){
        viewModel.setLoading(true);
    }
    /**
     * Trace: false schedules requestRefresh after 3000 ms; true within that time cancels it; if
     * the delay elapses, requestRefresh runs. The Boolean is unboxed by the if, so a null value
     * would throw NullPointerException.
     */
    private void onActiveChanged(Boolean active){
        if(active){
            isActive = true;
            if (delayHandler != null) {
                // Passing null removes every pending callback on this handler, which cancels the
                // delayed requestRefresh.
                delayHandler.removeCallbacksAndMessages(null);
                // Reset to null so the next false value can schedule a fresh delayed refresh.
                delayHandler = null;
            }
        } else {
            isActive = false;
            // Report back after three seconds unless activity resumes first
            if (delayHandler == null) {
                // Bound to the main looper so requestRefresh runs on the UI thread.
                delayHandler = new Handler(Looper.getMainLooper());
                delayHandler.postDelayed(() -> {
                    requestRefresh();
                }, 3000);
            }
        }
    }
    /**
     * Set in onCreate: cardWidth is half of screenWidth, and on devices that fail isHighEndDevice
     * screenWidth itself is halved first.
     */
    int screenWidth,cardWidth;
    float density;
    /**
     * Created in onViewCreated. The padding code reads the static setting.bottomNavigation, not
     * this instance, so it does not depend on this field.
     */
    setting settings;
    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = HomeBinding.inflate(inflater, container, false);
        View root = binding.getRoot();
        // Density keeps its fraction. At 2.75, density * 30 gives 82 px of
        // bottom padding. The value comes from the system resources, not this fragment's.
        density = Resources.getSystem().getDisplayMetrics().density;

        // Landscape puts a quarter of the screen width as padding on each side, so content fills
        // the middle half: with a width of 2000 px, 500 px go left and right, leaving 1000 px.
        // Bottom padding is the bottom-navigation height when bottomNavigation equals "yes",
        // otherwise density * 30.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            int sw = AppUtils.getScreenWidth(  requireActivity() );
                if (setting.bottomNavigation .equals("yes")) {
                    binding.contentLayout.setPadding(sw / 4, 0, sw / 4, getResources().getDimensionPixelSize(R.dimen.bnv_height));
                } else {
                    binding.contentLayout.setPadding(sw / 4, 0, sw / 4, (int) (density * 30));
                }
        }else{
            if (setting.bottomNavigation .equals("yes")) {
                binding.contentLayout.setPadding(0, 0, 0, getResources().getDimensionPixelSize(R.dimen.bnv_height));
            } else {
                binding.contentLayout.setPadding(0, 0, 0, (int) (density * 30));
            }
        }
        // Initial visibility for each row, using the same pipe-wrapped level test as bindPageData
        // with the level from the arguments. bindPageData changes these later only when the
        // account's level differs from the previous one.
        if(AppUtils.contains( "", "|" + level + "|"))binding.item155515.setVisibility(View.GONE); else binding.item155515.setVisibility(View.VISIBLE);
        if(AppUtils.contains("", "|" + level + "|")) binding.item155516.setVisibility(View.GONE); else binding.item155516.setVisibility(View.VISIBLE);
        if(AppUtils.contains("", "|" + level + "|")) binding.item155514.setVisibility(View.GONE); else binding.item155514.setVisibility(View.VISIBLE);
        if(AppUtils.contains("", "|" + level + "|")) binding.item155517.setVisibility(View.GONE); else binding.item155517.setVisibility(View.VISIBLE);
        if(AppUtils.contains("", "|" + level + "|")) binding.item155518.setVisibility(View.GONE); else binding.item155518.setVisibility(View.VISIBLE);
        if(AppUtils.contains("", "|" + level + "|")) binding.item155519.setVisibility(View.GONE); else binding.item155519.setVisibility(View.VISIBLE);
        if(AppUtils.contains("", "|" + level + "|")) binding.item155520.setVisibility(View.GONE); else binding.item155520.setVisibility(View.VISIBLE);
        if(AppUtils.contains("", "|" + level + "|")) binding.item155521.setVisibility(View.GONE); else binding.item155521.setVisibility(View.VISIBLE);
        if(AppUtils.contains("", "|" + level + "|")) binding.item155522.setVisibility(View.GONE); else binding.item155522.setVisibility(View.VISIBLE);
        if(AppUtils.contains("", "|" + level + "|")) binding.item155523.setVisibility(View.GONE); else binding.item155523.setVisibility(View.VISIBLE);
        if(AppUtils.contains("", "|" + level + "|")) binding.item155524.setVisibility(View.GONE); else binding.item155524.setVisibility(View.VISIBLE);
        if(AppUtils.contains("", "|" + level + "|")) binding.item155526.setVisibility(View.GONE); else binding.item155526.setVisibility(View.VISIBLE);
        if(AppUtils.contains("", "|" + level + "|")) binding.item155527.setVisibility(View.GONE); else binding.item155527.setVisibility(View.VISIBLE);
        if(AppUtils.contains("", "|" + level + "|")) binding.item167543.setVisibility(View.GONE); else binding.item167543.setVisibility(View.VISIBLE);
        if(AppUtils.contains("", "|" + level + "|")) binding.item167847.setVisibility(View.GONE); else binding.item167847.setVisibility(View.VISIBLE);
        if(AppUtils.contains("", "|" + level + "|")) binding.item155529.setVisibility(View.GONE); else binding.item155529.setVisibility(View.VISIBLE);
        if(AppUtils.contains("", "|" + level + "|")) binding.item155530.setVisibility(View.GONE); else binding.item155530.setVisibility(View.VISIBLE);
        if(AppUtils.contains("", "|" + level + "|")) binding.item155531.setVisibility(View.GONE); else binding.item155531.setVisibility(View.VISIBLE);
        if(AppUtils.contains("", "|" + level + "|")) binding.item155533.setVisibility(View.GONE); else binding.item155533.setVisibility(View.VISIBLE);
        if(AppUtils.contains("","|"+level+"|")){binding.item155534.setVisibility(View.GONE);}else binding.item155534.setVisibility(View.VISIBLE);
        if(AppUtils.contains("","|"+level+"|")){binding.item155535.setVisibility(View.GONE);}else binding.item155535.setVisibility(View.VISIBLE);
        if(AppUtils.contains("","|"+level+"|")){binding.item155536.setVisibility(View.GONE);}else binding.item155536.setVisibility(View.VISIBLE);
        return root;
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        isActive = false;
        // Drops every callback still queued on mainHandler (created in onViewCreated) and the delayed requestRefresh.
        mainHandler.removeCallbacksAndMessages(null);
        // delayHandler is null unless a refresh has been scheduled and not yet cancelled, hence
        // the check.
        if (delayHandler != null) delayHandler.removeCallbacksAndMessages(null);
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The fragment can outlive its view, so the binding is dropped to release the view tree;
        // the next onCreateView inflates a new one.
        binding = null;
    }
    @Override
    public void onPause() {
        super.onPause();
        // isActive follows foreground state: false here and in onStop, true again in onResume.
        isActive = false;
    }
    @Override
    public void onResume() {
        super.onResume();
        // Re-renders the message from the last snapshot stored by bindPageData; when the template
        // is empty the text keeps whatever it last showed.
        isActive = true;
        if(!pageData.getTemplate().isEmpty()) {
            String textinfo = pageData.getTemplate().replace("[idmember]", pageData.getMemberId()).replace("[saldo]", pageData.getBalance()).replace("[saldoewallet]", pageData.getEwalletBalance()).replace("[saldoewallet2]", pageData.getEwalletBalance2()).replace("[saldoewallet3]", pageData.getEwalletBalance3()).replace("[saldoewallet4]", pageData.getEwalletBalance4()).replace("[saldoewallet5]", pageData.getEwalletBalance5()).replace("[komisi]", pageData.getCommission()).replace("[nama]", pageData.getName()).replace("[poin]", pageData.getPoints());
            messageView.setText(textinfo);
            messageView.setSelected(true);
            messageView.setText(textinfo);
            messageView.setSelected(true);
            if (!pageData.getLevel().isEmpty()) {
                level = pageData.getLevel();
            }
        }
        if(pageData.getMemberId()!=null) {
            pageData.getMemberId().isEmpty();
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
        // Scoped to the activity, so every fragment of that activity asking for AuthViewModel gets
        // the same instance and sees the same message and loading values.
        viewModel = new ViewModelProvider(requireActivity()).get(AuthViewModel.class);
        // Created here and cleared of callbacks in onDestroy.
        mainHandler = new Handler(Looper.getMainLooper());
        // menu receives the pageData object current at this moment; bindPageData later assigns a
        // new object to the field, which does not change the reference passed here.
        ActionHandler menu = new ActionHandler(requireActivity(),pageData);
        // rowItems is rebuilt on every onViewCreated call. All rows are added before the observers at the end
        // of this method are registered, so bindPageData sees the full list.
        rowItems= new ArrayList();
        // The same two drawables are loaded three times so each pair can take its own colour;
        // mutate() gives each copy its own state, so tinting one does not recolour the others
        // loaded from the same resource.
        Drawable icon1 = ResourcesCompat.getDrawable(this.getResources(), R.drawable.ic_addplus_blue, null);
        Drawable icon2 = ResourcesCompat.getDrawable(this.getResources(), R.drawable.ic_m_minus_blue, null);
        Drawable icon3 = ResourcesCompat.getDrawable(this.getResources(), R.drawable.ic_addplus_blue, null);
        Drawable icon4 = ResourcesCompat.getDrawable(this.getResources(), R.drawable.ic_m_minus_blue, null);
        Drawable icon5 = ResourcesCompat.getDrawable(this.getResources(), R.drawable.ic_addplus_blue, null);
        Drawable icon6 = ResourcesCompat.getDrawable(this.getResources(), R.drawable.ic_m_minus_blue, null);
        // A pair is tinted, wrapped and sized to an lp16 square only when both drawables loaded;
        // otherwise its two tintedIcon fields stay null.
        if (icon1 != null && icon2 != null) {
            int color_blue = this.getResources().getColor(R.color.color_blue);
            DrawableCompat.setTint(icon1.mutate(), color_blue);
            DrawableCompat.setTint(icon2.mutate(), color_blue);
            tintedIcon1 = new TintedIconDrawable(icon1);
            tintedIcon2 = new TintedIconDrawable(icon2);
            tintedIcon1.setBounds(0, 0, this.getResources().getDimensionPixelSize(R.dimen.lp16), this.getResources().getDimensionPixelSize(R.dimen.lp16));
            tintedIcon2.setBounds(0, 0, this.getResources().getDimensionPixelSize(R.dimen.lp16), this.getResources().getDimensionPixelSize(R.dimen.lp16));
        }
        if (icon3 != null && icon4 != null) {
            int color_dkblue = this.getResources().getColor(R.color.color_dkblue);
            DrawableCompat.setTint(icon3.mutate(), color_dkblue);
            DrawableCompat.setTint(icon4.mutate(), color_dkblue);
            tintedIcon3 = new TintedIconDrawable(icon3);
            tintedIcon4 = new TintedIconDrawable(icon4);
            tintedIcon3.setBounds(0, 0, this.getResources().getDimensionPixelSize(R.dimen.lp16), this.getResources().getDimensionPixelSize(R.dimen.lp16));
            tintedIcon4.setBounds(0, 0, this.getResources().getDimensionPixelSize(R.dimen.lp16), this.getResources().getDimensionPixelSize(R.dimen.lp16));
        }
        if (icon5 != null && icon6 != null) {
            int color_dkred = this.getResources().getColor(R.color.color_dkred);
            DrawableCompat.setTint(icon5.mutate(), color_dkred);
            DrawableCompat.setTint(icon6.mutate(), color_dkred);
            tintedIcon5 = new TintedIconDrawable(icon5);
            tintedIcon6 = new TintedIconDrawable(icon6);
            tintedIcon5.setBounds(0, 0, this.getResources().getDimensionPixelSize(R.dimen.lp16), this.getResources().getDimensionPixelSize(R.dimen.lp16));
            tintedIcon6.setBounds(0, 0, this.getResources().getDimensionPixelSize(R.dimen.lp16), this.getResources().getDimensionPixelSize(R.dimen.lp16));
        }
        // override(144,144) makes Glide decode the icon at 144 x 144 px whatever the ImageView's
        // size.
        Glide.with(requireActivity())
                .load(R.mipmap.ic_card_print)
                .override(144,144)
                .into(binding.icon155515);
        // Each row follows this pattern: load its icon, attach a click handler calling the
        // matching triggerMenu method with menu, then register the row in rowItems under the same
        // key so bindPageData can toggle its visibility.
        binding.item155515.setOnClickListener(v -> {
            triggerMenu155515(menu, v);
        } );
        rowItems.add(new SectionRow("155515","",binding.item155515));
        Glide.with(requireActivity())
                .load(R.mipmap.ic_oto_membership_card)
                .override(144,144)
                .into(binding.icon155516);
        binding.item155516.setOnClickListener(v -> {
            triggerMenu155516(menu, v);
        } );
        rowItems.add(new SectionRow("155516","",binding.item155516));
        Glide.with(requireActivity())
                .load(R.mipmap.calendar_ic)
                .override(144,144)
                .into(binding.icon155514);
        binding.item155514.setOnClickListener(v -> {
            triggerMenu155514(menu, v);
        } );
        rowItems.add(new SectionRow("155514","",binding.item155514));
        Glide.with(requireActivity())
                .load(R.mipmap.ic_bar_chart)
                .override(144,144)
                .into(binding.icon155517);
        binding.item155517.setOnClickListener(v -> {
            triggerMenu155517(menu, v);
        } );
        rowItems.add(new SectionRow("155517","",binding.item155517));
        Glide.with(requireActivity())
                .load(R.mipmap.ic_stats_circle)
                .override(144,144)
                .into(binding.icon155518);
        binding.item155518.setOnClickListener(v -> {
            triggerMenu155518(menu, v);
        } );
        rowItems.add(new SectionRow("155518","",binding.item155518));
        Glide.with(requireActivity())
                .load(R.mipmap.ic_gold)
                .override(144,144)
                .into(binding.icon155519);
        binding.item155519.setOnClickListener(v -> {
            triggerMenu155519(menu, v);
        } );
        rowItems.add(new SectionRow("155519","",binding.item155519));
        Glide.with(requireActivity())
                .load(R.mipmap.ic_info)
                .override(144,144)
                .into(binding.icon155520);
        binding.item155520.setOnClickListener(v -> {
            triggerMenu155520(menu, v);
        } );
        rowItems.add(new SectionRow("155520","",binding.item155520));
        Glide.with(requireActivity())
                .load(R.mipmap.ic_sms_code)
                .override(144,144)
                .into(binding.icon155521);
        binding.item155521.setOnClickListener(v -> {
            triggerMenu155521(menu, v);
        } );
        rowItems.add(new SectionRow("155521","",binding.item155521));
        Glide.with(requireActivity())
                .load(R.mipmap.ic_oto_widgets)
                .override(144,144)
                .into(binding.icon155522);
        binding.item155522.setOnClickListener(v -> {
            triggerMenu155522(menu, v);
        } );
        rowItems.add(new SectionRow("155522","",binding.item155522));
        Glide.with(requireActivity())
                .load(R.mipmap.ic_money_transfer)
                .override(144, 144)
                .into(binding.icon155523);
        binding.item155523.setOnClickListener(v -> {
            triggerMenu155523(menu, v);
        });
        rowItems.add(new SectionRow("155523", "", binding.item155523));
        Glide.with(requireActivity())
                .load(R.mipmap.ic_transfer_alt)
                .override(144, 144)
                .into(binding.icon155524);
        binding.item155524.setOnClickListener(v -> {
            triggerMenu155524(menu, v);
        });
        rowItems.add(new SectionRow("155524", "", binding.item155524));
        Glide.with(requireActivity())
                .load(R.mipmap.ic_ofx_button)
                .override(144, 144)
                .into(binding.icon155526);
        binding.item155526.setOnClickListener(v -> {
            triggerMenu155526(menu, v);
        });
        rowItems.add(new SectionRow("155526", "", binding.item155526));
        Glide.with(requireActivity())
                .load(R.mipmap.bank_icon)
                .override(144, 144)
                .into(binding.icon155527);
        binding.item155527.setOnClickListener(v -> {
            triggerMenu155527(menu, v);
        });
        rowItems.add(new SectionRow("155527", "", binding.item155527));
        Glide.with(requireActivity())
                .load(R.mipmap.ic_greece)
                .override(144,144)
                .into(binding.icon167543);
        binding.item167543.setOnClickListener(v -> {
            triggerMenu167543(menu, v);
        } );
        rowItems.add(new SectionRow("167543","",binding.item167543));
        Glide.with(requireActivity())
                .load(R.mipmap.ic_pphp_button)
                .override(144,144)
                .into(binding.icon167847);
        binding.item167847.setOnClickListener(v -> {
            triggerMenu167847(menu, v);
        } );
        rowItems.add(new SectionRow("167847","",binding.item167847));
        Glide.with(requireActivity())
                .load(R.mipmap.ic_exchange_alt)
                .override(144,144)
                .into(binding.icon155529);
        binding.item155529.setOnClickListener(v -> {
            triggerMenu155529(menu, v);
        } );
        rowItems.add(new SectionRow("155529","",binding.item155529));
        Glide.with(requireActivity())
                .load(R.mipmap.ic_user_money)
                .override(144,144)
                .into(binding.icon155530);
        binding.item155530.setOnClickListener(v -> {
            triggerMenu155530(menu, v);
        } );
        rowItems.add(new SectionRow("155530","",binding.item155530));
        Glide.with(requireActivity())
                .load(R.mipmap.ic_ewallet_money)
                .override(144, 144)
                .into(binding.icon155531);
        binding.item155531.setOnClickListener(v -> {
            triggerMenu155531(menu, v);
        });
        rowItems.add(new SectionRow("155531", "", binding.item155531));
        Glide.with(requireActivity())
                .load(R.mipmap.ewallet_pending)
                .override(144, 144)
                .into(binding.icon155533);
        binding.item155533.setOnClickListener(v -> {
            triggerMenu155533(menu, v);
        });
        rowItems.add(new SectionRow("155533", "", binding.item155533));
        Glide.with(requireActivity())
                .load(R.mipmap.ic_user_money_gift)
                .override(144,144)
                .into(binding.icon155534);
        binding.item155534.setOnClickListener(v -> {
            triggerMenu155534(menu, v);
        } );
        rowItems.add(new SectionRow("155534","",binding.item155534));
        Glide.with(requireActivity())
                .load(R.mipmap.ic_wallet_money)
                .override(144, 144)
                .into(binding.icon155535);
        binding.item155535.setOnClickListener(v -> {
            triggerMenu155535(menu, v);
        });
        rowItems.add(new SectionRow("155535", "", binding.item155535));
        Glide.with(requireActivity())
                .load(R.mipmap.ic_calculator_button)
                .override(144,144)
                .into(binding.icon155536);
        binding.item155536.setOnClickListener(v -> {
            triggerMenu155536(menu, v);
        } );
        rowItems.add(new SectionRow("155536","",binding.item155536));
        // Tied to getViewLifecycleOwner, these observers are removed when the view is destroyed
        // and registered again with the new rows on the next onViewCreated; a LiveData observer
        // also receives the latest stored value when it starts observing.
        sessionViewModel.getAccountDetail().observe(getViewLifecycleOwner(), data -> {
            bindPageData(data);
        });
        // Each delivered key goes to runPendingAction together with the menu built above.
        viewModel.getMessage().observe(
                getViewLifecycleOwner(),
                key -> runPendingAction(menu,(String) key)
        );
        // Loading values drive the delayed refresh in onActiveChanged.
        viewModel.getLoading().observe(
                getViewLifecycleOwner(),
                active -> onActiveChanged((Boolean) active)
        );
    }
    @Override
    public void onClick(View v) {
    }
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Repeats the padding rules from onCreateView so a rotation gets the same layout. Keep both copies
        // in step.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // Width is read again because after rotation it differs from the width used in
            // onCreateView.
            int sw = AppUtils.getScreenWidth(  requireActivity() );
            if (setting.bottomNavigation.equals("yes")) {
                binding.contentLayout.setPadding(sw / 4, 0, sw / 4, getResources().getDimensionPixelSize(R.dimen.bnv_height));
            } else {
                binding.contentLayout.setPadding(sw / 4, 0, sw / 4, (int) (density * 30));
            }
        }else{
            if (setting.bottomNavigation.equals("yes")) {
                binding.contentLayout.setPadding(0, 0, 0, getResources().getDimensionPixelSize(R.dimen.bnv_height));
            } else {
                binding.contentLayout.setPadding(0, 0, 0, (int) (density * 30));
            }
        }
    }
    /**
     * Counts a device as high-end when it is not flagged as low-RAM and its per-app memory class
     * is at least 128 MB. A memory class of 96 returns false; 256 on a device not flagged low-RAM
     * returns true.
     */
    boolean isHighEndDevice() {
        ActivityManager mng = (ActivityManager) requireActivity().getSystemService(Context.ACTIVITY_SERVICE);
        boolean lowRam = mng.isLowRamDevice();
        if (lowRam || mng.getMemoryClass() < 128) {
            return false;
        }
        return true;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // getArguments() returns null for a fragment not built with newInstance or otherwise given
        // arguments, and this line would then throw.
        homeType = getArguments().getInt("home");
        memberId =getArguments().getString("idmem");
        level =getArguments().getString("level");
        // With a width of 1080 px, a high-end device keeps screenWidth 1080 and gets cardWidth
        // 540; otherwise screenWidth becomes 540 and cardWidth 270. Integer division drops
        // remainders, so 1081 gives the same results.
        screenWidth = AppUtils.getScreenWidth(  requireActivity() );

        if (isHighEndDevice()) {
            cardWidth = screenWidth / 2;
        } else {
            screenWidth = screenWidth / 2;
            cardWidth = screenWidth / 2;
        }
        // sessionViewModel is assigned only here, and onViewCreated observes it, so this must run before onViewCreated.
        sessionViewModel = new ViewModelProvider(  requireActivity() ).get(SessionViewModel.class);
    }
}

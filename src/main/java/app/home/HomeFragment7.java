/*
 * Shows a member's home screen of menu rows, each opening a menu action by its code, plus a
 * scrolling info line built from the member's account details. onCreate reads the arguments
 * written by newInstance and measures the screen. onCreateView inflates the layout, pads it for
 * orientation and bottom navigation, and sets each row's visibility from the level. onViewCreated
 * tints icons, loads row images, wires clicks, registers every row in menuItems and then observes
 * three LiveData streams: account updates go to updateBalance, message codes to navigateTo, and
 * loading changes to onLoadingChanged, which may schedule a refresh three seconds later.
 * sessionViewModel must be set in onCreate before onViewCreated reads it, and binding is only
 * valid between onCreateView and onDestroyView.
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

import com.bumptech.glide.Glide;
import com.quasarix.otoreport.R;
import com.quasarix.otoreport.library.AccountDetail;
import com.quasarix.otoreport.library.AppUtils;
import com.quasarix.otoreport.library.SectionRow;
import com.quasarix.otoreport.library.TintedIconDrawable;
import com.quasarix.otoreport.library.setting;

import databinding.FragmentHome7Binding;

import java.util.ArrayList;
import java.util.HashMap;

public class HomeFragment7 extends Fragment implements View.OnClickListener {

  /**
   * Set in onCreateView and cleared in onDestroyView. Any code that touches it, including
   * updateBalance and onConfigurationChanged, must run only while the view exists.
   */
  private FragmentHome7Binding binding;
  private int homeType;
  /**
   * Half of screenWidth as computed in onCreate: 540 on a 1080 px screen when hasEnoughMemory
   * passes, 270 when it fails.
   */
  int itemWidth;
  /**
   * System display density, used only for the 30-unit fallback bottom padding in onCreateView and
   * onConfigurationChanged.
   */
  float density;
  /**
   * Starts as the level argument from newInstance. updateBalance and onResume overwrite it with
   * the account's level once one arrives, and the row visibility checks look for it wrapped in
   * pipes.
   */
  private String level;
  setting settings;
  /**
   * screenWidth is set in onCreate. On a device that fails hasEnoughMemory it is stored halved, so
   * it no longer equals the display width.
   */
  int count = 0, screenWidth;
  HashMap cache = new HashMap<>();
  boolean resumed = false, flag = false;
  /**
   * Latest account accepted by updateBalance. It starts as a fresh AccountDetail, and that first
   * instance is the one ActionHandler is constructed with in onViewCreated.
   */
  AccountDetail data = new AccountDetail();
  TintedIconDrawable iconPrimary;
  TintedIconDrawable iconPrimaryAlt;
  TintedIconDrawable iconAccent;
  TintedIconDrawable iconAccentAlt;
  TintedIconDrawable iconWarn;
  TintedIconDrawable iconWarnAlt;

  /**
   * One SectionRow per menu row, filled in onViewCreated in layout order and walked by
   * updateBalance to re-apply visibility when the level changes.
   */
  private ArrayList<SectionRow> menuItems;
  /**
   * mainHandler is created in onViewCreated and emptied in onDestroy. delayHandler is non-null
   * from a false loading value until the next true one, and that non-null state is what stops a
   * second refresh from being scheduled.
   */
  private Handler mainHandler, delayHandler;
  /**
   * Points at binding.infoText only after updateBalance has accepted a model; onResume writes the
   * rebuilt info line through it.
   */
  private TextView balanceText;
  /**
   * Both view models come from the activity's ViewModelProvider, so the fragment shares them with
   * the activity. sessionViewModel is fetched in onCreate, and viewModel in onViewCreated.
   */
  private AuthViewModel viewModel;
  private SessionViewModel sessionViewModel;
  String tokenLabel = "", nameLabel = "", codeLabel = "", statusLabel = "", typeLabel = "",kindLabel = "", memberId = "";


  /**
   * Stores the three values under the keys onCreate reads back: "home", "idmem" and "level". The
   * framework keeps the arguments bundle, so the values are still there when the system recreates
   * the fragment.
   */
  public static HomeFragment7 newInstance(int home, String memberId, String level) {

    HomeFragment7 fragment = new HomeFragment7();
    Bundle args = new Bundle();
    args.putInt("home", home);
    args.putString("idmem", memberId);
    args.putString("level", level);
    fragment.setArguments(args);
    return fragment;

  }


  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // attachToParent is false because the fragment manager adds the returned root to the container
    // itself.
    binding = FragmentHome7Binding.inflate(inflater, container, false);

    // The system density keeps its fraction, so at 2.75 the 30-unit bottom padding
    // is 82 px.
    density = Resources.getSystem().getDisplayMetrics().density;

    // In landscape the content is inset by a quarter of the screen width on each side, so on a
    // 2400 px wide screen each side margin is 600 px and the rows take the middle 1200 px. The
    // bottom inset is the bottom_padding dimension when bottom navigation is "yes", and 30 density
    // units otherwise.
    if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
      // This local shadows the screenWidth field, so the margins use the freshly measured width
      // even on a device where onCreate halved the field.
      int screenWidth = AppUtils.getScreenWidth(requireActivity());
      if (setting.bottomNavigation.equals("yes")) {
        binding.contentLayout.setPadding((screenWidth / 4), 0, (screenWidth / 4), getResources().getDimensionPixelSize(R.dimen.bottom_padding));
      } else {
        binding.contentLayout.setPadding((screenWidth / 4), 0, (screenWidth / 4), (int) (density * 30));
      }
    } else {
      if (setting.bottomNavigation.equals("yes")) {
        binding.contentLayout.setPadding(0, 0, 0, getResources().getDimensionPixelSize(R.dimen.bottom_padding));
      } else {
        binding.contentLayout.setPadding(0, 0, 0, (int) (density * 30));
      }
    }


    // Each of the 36 blocks below hides one row when the level, wrapped in pipes, is found in that
    // row's role list, and shows the row otherwise. A level "3" is looked up as "|3|", and a null
    // level is concatenated as "|null|". updateBalance repeats this check for each SectionRow when
    // the level later changes.
    String roles = "";
    if (AppUtils.contains(roles, ("|" + level + "|"))) {
      binding.tr115552.setVisibility(View.GONE);
    } else {
      binding.tr115552.setVisibility(View.VISIBLE);
    }

    String roles2 = "";
    if (AppUtils.contains(roles2, ("|" + level + "|"))) {
      binding.tr115553.setVisibility(View.GONE);
    } else {
      binding.tr115553.setVisibility(View.VISIBLE);
    }

    String roles3 = "";
    if (AppUtils.contains(roles3, ("|" + level + "|"))) {
      binding.tr115554.setVisibility(View.GONE);
    } else {
      binding.tr115554.setVisibility(View.VISIBLE);
    }

    String roles4 = "";
    if (AppUtils.contains(roles4, ("|" + level + "|"))) {
      binding.tr115555.setVisibility(View.GONE);
    } else {
      binding.tr115555.setVisibility(View.VISIBLE);
    }

    String roles5 = "";
    if (AppUtils.contains(roles5, ("|" + level + "|"))) {
      binding.tr115556.setVisibility(View.GONE);
    } else {
      binding.tr115556.setVisibility(View.VISIBLE);
    }

    String roles6 = "";
    if (AppUtils.contains(roles6, ("|" + level + "|"))) {
      binding.tr115557.setVisibility(View.GONE);
    } else {
      binding.tr115557.setVisibility(View.VISIBLE);
    }

    String roles7 = "";
    if (AppUtils.contains(roles7, ("|" + level + "|"))) {
      binding.tr167547.setVisibility(View.GONE);
    } else {
      binding.tr167547.setVisibility(View.VISIBLE);
    }

    String roles8 = "";
    if (AppUtils.contains(roles8, ("|" + level + "|"))) {
      binding.tr115558.setVisibility(View.GONE);
    } else {
      binding.tr115558.setVisibility(View.VISIBLE);
    }

    String roles9 = "";
    if (AppUtils.contains(roles9, ("|" + level + "|"))) {
      binding.tr115559.setVisibility(View.GONE);
    } else {
      binding.tr115559.setVisibility(View.VISIBLE);
    }

    String roles10 = "";
    if (AppUtils.contains(roles10, ("|" + level + "|"))) {
      binding.tr115560.setVisibility(View.GONE);
    } else {
      binding.tr115560.setVisibility(View.VISIBLE);
    }

    String roles11 = "";
    if (AppUtils.contains(roles11, ("|" + level + "|"))) {
      binding.tr115561.setVisibility(View.GONE);
    } else {
      binding.tr115561.setVisibility(View.VISIBLE);
    }

    String roles12 = "";
    if (AppUtils.contains(roles12, ("|" + level + "|"))) {
      binding.tr115562.setVisibility(View.GONE);
    } else {
      binding.tr115562.setVisibility(View.VISIBLE);
    }

    String roles13 = "";
    if (AppUtils.contains(roles13, ("|" + level + "|"))) {
      binding.tr115563.setVisibility(View.GONE);
    } else {
      binding.tr115563.setVisibility(View.VISIBLE);
    }

    String roles14 = "";
    if (AppUtils.contains(roles14, ("|" + level + "|"))) {
      binding.tr115564.setVisibility(View.GONE);
    } else {
      binding.tr115564.setVisibility(View.VISIBLE);
    }

    String roles15 = "";
    if (AppUtils.contains(roles15, ("|" + level + "|"))) {
      binding.tr115565.setVisibility(View.GONE);
    } else {
      binding.tr115565.setVisibility(View.VISIBLE);
    }

    String roles16 = "";
    if (AppUtils.contains(roles16, ("|" + level + "|"))) {
      binding.tr115566.setVisibility(View.GONE);
    } else {
      binding.tr115566.setVisibility(View.VISIBLE);
    }

    String roles17 = "";
    if (AppUtils.contains(roles17, ("|" + level + "|"))) {
      binding.tr115567.setVisibility(View.GONE);
    } else {
      binding.tr115567.setVisibility(View.VISIBLE);
    }

    String roles18 = "";
    if (AppUtils.contains(roles18, ("|" + level + "|"))) {
      binding.tr115568.setVisibility(View.GONE);
    } else {
      binding.tr115568.setVisibility(View.VISIBLE);
    }

    String roles19 = "";
    if (AppUtils.contains(roles19, ("|" + level + "|"))) {
      binding.tr115569.setVisibility(View.GONE);
    } else {
      binding.tr115569.setVisibility(View.VISIBLE);
    }

    String roles20 = "";
    if (AppUtils.contains(roles20, ("|" + level + "|"))) {
      binding.tr115570.setVisibility(View.GONE);
    } else {
      binding.tr115570.setVisibility(View.VISIBLE);
    }

    String roles21 = "";
    if (AppUtils.contains(roles21, ("|" + level + "|"))) {
      binding.tr115571.setVisibility(View.GONE);
    } else {
      binding.tr115571.setVisibility(View.VISIBLE);
    }

    String roles22 = "";
    if (AppUtils.contains(roles22, ("|" + level + "|"))) {
      binding.tr115572.setVisibility(View.GONE);
    } else {
      binding.tr115572.setVisibility(View.VISIBLE);
    }

    String roles23 = "";
    if (AppUtils.contains(roles23, ("|" + level + "|"))) {
      binding.tr167548.setVisibility(View.GONE);
    } else {
      binding.tr167548.setVisibility(View.VISIBLE);
    }

    String roles24 = "";
    if (AppUtils.contains(roles24, ("|" + level + "|"))) {
      binding.tr115574.setVisibility(View.GONE);
    } else {
      binding.tr115574.setVisibility(View.VISIBLE);
    }

    String roles25 = "";
    if (AppUtils.contains(roles25, ("|" + level + "|"))) {
      binding.tr262078.setVisibility(View.GONE);
    } else {
      binding.tr262078.setVisibility(View.VISIBLE);
    }

    String roles26 = "";
    if (AppUtils.contains(roles26, ("|" + level + "|"))) {
      binding.tr115575.setVisibility(View.GONE);
    } else {
      binding.tr115575.setVisibility(View.VISIBLE);
    }

    String roles27 = "";
    if (AppUtils.contains(roles27, ("|" + level + "|"))) {
      binding.tr115576.setVisibility(View.GONE);
    } else {
      binding.tr115576.setVisibility(View.VISIBLE);
    }

    String roles28 = "";
    if (AppUtils.contains(roles28, ("|" + level + "|"))) {
      binding.tr218781.setVisibility(View.GONE);
    } else {
      binding.tr218781.setVisibility(View.VISIBLE);
    }

    String roles29 = "";
    if (AppUtils.contains(roles29, ("|" + level + "|"))) {
      binding.tr115578.setVisibility(View.GONE);
    } else {
      binding.tr115578.setVisibility(View.VISIBLE);
    }

    String roles30 = "";
    if (AppUtils.contains(roles30, ("|" + level + "|"))) {
      binding.tr115579.setVisibility(View.GONE);
    } else {
      binding.tr115579.setVisibility(View.VISIBLE);
    }

    String roles31 = "";
    if (AppUtils.contains(roles31, ("|" + level + "|"))) {
      binding.tr115580.setVisibility(View.GONE);
    } else {
      binding.tr115580.setVisibility(View.VISIBLE);
    }

    String roles32 = "";
    if (AppUtils.contains(roles32, ("|" + level + "|"))) {
      binding.tr115581.setVisibility(View.GONE);
    } else {
      binding.tr115581.setVisibility(View.VISIBLE);
    }

    String roles33 = "";
    if (AppUtils.contains(roles33, ("|" + level + "|"))) {
      binding.tr115582.setVisibility(View.GONE);
    } else {
      binding.tr115582.setVisibility(View.VISIBLE);
    }

    String roles34 = "";
    if (AppUtils.contains(roles34, ("|" + level + "|"))) {
      binding.tr115583.setVisibility(View.GONE);
    } else {
      binding.tr115583.setVisibility(View.VISIBLE);
    }

    String roles35 = "";
    if (AppUtils.contains(roles35, ("|" + level + "|"))) {
      binding.tr115584.setVisibility(View.GONE);
    } else {
      binding.tr115584.setVisibility(View.VISIBLE);
    }

    String roles36 = "";
    if (AppUtils.contains(roles36, ("|" + level + "|"))) {
      binding.tr115585.setVisibility(View.GONE);
    } else {
      binding.tr115585.setVisibility(View.VISIBLE);
    }


    // The root is returned with every row's visibility already set from the argument level, before
    // any account detail has arrived.
    return binding.getRoot();
  }

  @Override
  public void onDestroy() {
    // The handlers are emptied so that no posted refresh runs after the fragment is destroyed.
    // delayHandler is null whenever no refresh is pending, which is why it is checked first.
    super.onDestroy();
    resumed = false;
    // Passing null clears every callback and message posted to the main-thread handler and the delayed clear.
    mainHandler.removeCallbacksAndMessages(null);
    if (delayHandler != null) delayHandler.removeCallbacksAndMessages(null);

  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Dropping the binding lets the old view tree go, because the fragment instance can outlive
    // its view, for example while it sits on the back stack.
    binding = null;

  }

  /**
   * Returns true only when the device is not flagged as low-RAM and its per-app heap class is at
   * least 128 MB. A 256 MB heap passes and a 96 MB heap fails. onCreate uses the result to choose
   * itemWidth.
   */
  boolean hasEnoughMemory() {
    ActivityManager manager = (ActivityManager) requireActivity().getSystemService(Context.ACTIVITY_SERVICE);

    return !manager.isLowRamDevice() && manager.getMemoryClass() >= 128;
  }

  @Override
  public void onPause() {
    super.onPause();
    resumed = false;

  }

  @Override
  public void onResume() {
    super.onResume();
    // Rebuilds the info line from the stored data on every resume, using the same placeholders as
    // updateBalance. It writes through balanceText, which only updateBalance assigns.
    resumed = true;
    // Rebind the current model to refresh the running text.
    if (!data.getTemplate().isEmpty()) {
      // Each placeholder includes its closing bracket, so replacing "[saldoewallet]" leaves
      // "[saldoewallet2]" untouched. A template "[saldoewallet] / [saldoewallet2]" therefore
      // receives getEwalletBalance() and then getEwalletBalance2(). String.replace throws
      // NullPointerException if any getter returns null.
      String s = data.getTemplate()
                .replace("[idmember]", data.getMemberId())
                .replace("[saldo]", data.getBalance())
                .replace("[saldoewallet]", data.getEwalletBalance())
                .replace("[saldoewallet2]", data.getEwalletBalance2())
                .replace("[saldoewallet3]", data.getEwalletBalance3())
                .replace("[saldoewallet4]", data.getEwalletBalance4())
                .replace("[saldoewallet5]", data.getEwalletBalance5())
                .replace("[komisi]", data.getCommission())
                .replace("[nama]", data.getName())
                .replace("[poin]", data.getPoints());
        balanceText.setText(s);
        // Selecting the TextView is what lets it scroll when it is set to marquee ellipsizing;
        // setText alone does not start the scroll.
        balanceText.setSelected(true);
        this.balanceText.setText(s);
        this.balanceText.setSelected(true);
        // Only a non-empty account level replaces the current one. Row visibility is not
        // re-evaluated here; only updateBalance does that.
        if (!data.getLevel().isEmpty()) {
            this.level = data.getLevel();
        }
    }
    if (data.getMemberId() != null && !data.getMemberId().isEmpty()) {}

  }

  @Override
  public void onStop() {
    super.onStop();
    resumed = false;

  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    // settings is built from the activity here, but the padding code reads the static
    // setting.bottomNavigation instead.
    settings = new setting(requireActivity());
    resumed = true;
    // Scoped to the activity, so message and loading values set elsewhere in the activity reach
    // this fragment's observers.
    viewModel = new ViewModelProvider(requireActivity())
              .get(AuthViewModel.class);
    mainHandler = new Handler(Looper.getMainLooper());
    // One ActionHandler serves every row click and navigateTo. It is built with the data object
    // current at this point.
    ActionHandler actionHandler = new ActionHandler(requireActivity(), data);
    menuItems = new ArrayList<>();

    // Pre-create 6 TintedIconDrawable instances (3 colours x 2 variants)
    Drawable raw1 = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_visibility_64, null);
    Drawable raw2 = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_visibility_off_64, null);
    Drawable raw3 = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_visibility_64, null);
    Drawable raw4 = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_visibility_off_64, null);
    Drawable raw5 = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_visibility_64, null);
    Drawable raw6 = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_visibility_off_64, null);

    // Each pair is built only when both of its drawables resolved; otherwise both fields of that
    // pair stay null. mutate() gives each drawable its own state so its tint does not spread to
    // other drawables loaded from the same resource. Here each icon is loaded three times and
    // given three different tints.
    if (raw1 != null && raw2 != null) {
      DrawableCompat.setTint(raw1.mutate(), getResources().getColor(R.color.white));
      DrawableCompat.setTint(raw2.mutate(), getResources().getColor(R.color.white));
      this.iconPrimary = new TintedIconDrawable(raw1);
      this.iconPrimaryAlt = new TintedIconDrawable(raw2);
      // Bounds are a square of icon_size pixels, for example 72 px if the dimension resolves to
      // 24dp at density 3. A drawable without bounds has empty 0,0,0,0 bounds and draws nothing
      // when drawn directly.
      int dim = getResources().getDimensionPixelSize(R.dimen.icon_size);
      this.iconPrimary.setBounds(0, 0, dim, dim);
      this.iconPrimaryAlt.setBounds(0, 0, dim, dim);
    }

    if (raw3 != null && raw4 != null) {
      DrawableCompat.setTint(raw3.mutate(), getResources().getColor(R.color.colorPrimary));
      DrawableCompat.setTint(raw4.mutate(), getResources().getColor(R.color.colorPrimary));
      this.iconAccent = new TintedIconDrawable(raw3);
      this.iconAccentAlt = new TintedIconDrawable(raw4);
      int dim = getResources().getDimensionPixelSize(R.dimen.icon_size);
      this.iconAccent.setBounds(0, 0, dim, dim);
      this.iconAccentAlt.setBounds(0, 0, dim, dim);
    }

    if (raw5 != null && raw6 != null) {
      DrawableCompat.setTint(raw5.mutate(), getResources().getColor(R.color.accent));
      DrawableCompat.setTint(raw6.mutate(), getResources().getColor(R.color.accent));
      this.iconWarn = new TintedIconDrawable(raw5);
      this.iconWarnAlt = new TintedIconDrawable(raw6);
      int dim = getResources().getDimensionPixelSize(R.dimen.icon_size);
      this.iconWarn.setBounds(0, 0, dim, dim);
      this.iconWarnAlt.setBounds(0, 0, dim, dim);
    }


    // Glide decodes each row's mipmap at 144 by 144 pixels and loads it into the row's icon view.
    // The request is tied to the activity's lifecycle, not the view's.
    Glide
              .with(requireActivity())
              .load(R.mipmap.ic_menu_155552)
              .override(144, 144)
              .into(binding.icon155552);

    // Each click listener captures actionHandler and forwards to a static clickMenu method that
    // opens the row's code. The SectionRow added next stores the same code with the row view, so
    // the two codes must stay in step.
    binding.tr115552.setOnClickListener(view1 -> clickMenu155552(actionHandler, view1));
    // Every row gets an empty second argument here. When the level changes, updateBalance reads
    // each row's getHiddenLevels() and getView().
    menuItems.add(new SectionRow("155552", "", binding.tr115552));

    Glide
              .with(requireActivity())
              .load(R.mipmap.ic_menu_155553)
              .override(144, 144)
              .into(binding.icon155553);

    binding.tr115553.setOnClickListener(view1 -> clickMenu155553(actionHandler, view1));
    menuItems.add(new SectionRow("155553", "", binding.tr115553));

    Glide
              .with(requireActivity())
              .load(R.mipmap.ic_menu_155554)
              .override(144, 144)
              .into(binding.icon155554);

    binding.tr115554.setOnClickListener(view1 -> clickMenu155554(actionHandler, view1));
    menuItems.add(new SectionRow("155554", "", binding.tr115554));

    Glide
              .with(requireActivity())
              .load(R.mipmap.ic_menu_155555)
              .override(144, 144)
              .into(binding.icon155555);

    binding.tr115555.setOnClickListener(view1 -> clickMenu155555(actionHandler, view1));
    menuItems.add(new SectionRow("155555", "", binding.tr115555));

    Glide
              .with(requireActivity())
              .load(R.mipmap.ic_menu_155556)
              .override(144, 144)
              .into(binding.icon155556);

    binding.tr115556.setOnClickListener(view1 -> clickMenu155556(actionHandler, view1));
    menuItems.add(new SectionRow("155556", "", binding.tr115556));

    Glide
              .with(requireActivity())
              .load(R.mipmap.ic_menu_155557)
              .override(144, 144)
              .into(binding.icon155557);

    binding.tr115557.setOnClickListener(view1 -> clickMenu155557(actionHandler, view1));
    menuItems.add(new SectionRow("155557", "", binding.tr115557));

    Glide
              .with(requireActivity())
              .load(R.mipmap.ic_menu_167547)
              .override(144, 144)
              .into(binding.icon167547);

    this.binding.tr167547.setOnClickListener((view1 -> clickMenu167547(actionHandler, view1)));
    this.menuItems.add(new SectionRow("167547", "", binding.tr167547));

    Glide
              .with(requireActivity())
              .load(R.mipmap.ic_menu_155558)
              .override(144, 144)
              .into(binding.icon155558);

    binding.tr115558.setOnClickListener(view1 -> clickMenu155558(actionHandler, view1));
    menuItems.add(new SectionRow("155558", "", binding.tr115558));

    Glide
              .with(requireActivity())
              .load(R.mipmap.ic_menu_155559)
              .override(144, 144)
              .into(binding.icon155559);

    binding.tr115559.setOnClickListener(view1 -> clickMenu155559(actionHandler, view1));
    menuItems.add(new SectionRow("155559", "", binding.tr115559));

    Glide
              .with(requireActivity())
              .load(R.mipmap.ic_menu_155560)
              .override(144, 144)
              .into(binding.icon155560);

    binding.tr115560.setOnClickListener(view1 -> clickMenu155560(actionHandler, view1));
    menuItems.add(new SectionRow("155560", "", binding.tr115560));

    Glide
              .with(requireActivity())
              .load(R.mipmap.ic_menu_155561)
              .override(144, 144)
              .into(binding.icon155561);

    binding.tr115561.setOnClickListener(view1 -> clickMenu155561(actionHandler, view1));
    menuItems.add(new SectionRow("155561", "", binding.tr115561));

    Glide
              .with(requireActivity())
              .load(R.mipmap.ic_menu_155562)
              .override(144, 144)
              .into(binding.icon155562);

    binding.tr115562.setOnClickListener(view1 -> clickMenu155562(actionHandler, view1));
    menuItems.add(new SectionRow("155562", "", binding.tr115562));

    Glide
              .with(requireActivity())
              .load(R.mipmap.ic_menu_155563)
              .override(144, 144)
              .into(binding.icon155563);

    binding.tr115563.setOnClickListener(view1 -> clickMenu155563(actionHandler, view1));
    menuItems.add(new SectionRow("155563", "", binding.tr115563));

    Glide
              .with(requireActivity())
              .load(R.mipmap.ic_menu_155564)
              .override(144, 144)
              .into(binding.icon155564);

    this.binding.tr115564.setOnClickListener((view1 -> clickMenu155564(actionHandler, view1)));
    this.menuItems.add(new SectionRow("155564", "", binding.tr115564));

    Glide
              .with(requireActivity())
              .load(R.mipmap.ic_menu_155565)
              .override(144, 144)
              .into(binding.icon155565);

    this.binding.tr115565.setOnClickListener((view1 -> clickMenu155565(actionHandler, view1)));
    this.menuItems.add(new SectionRow("155565", "", binding.tr115565));

    Glide
              .with(requireActivity())
              .load(R.mipmap.ic_menu_155566)
              .override(144, 144)
              .into(binding.icon155566);

    this.binding.tr115566.setOnClickListener((view1 -> clickMenu155566(actionHandler, view1)));
    this.menuItems.add(new SectionRow("155566", "", binding.tr115566));

    Glide
              .with(requireActivity())
              .load(R.mipmap.ic_menu_155567)
              .override(144, 144)
              .into(binding.icon155567);

    this.binding.tr115567.setOnClickListener((view1 -> clickMenu155567(actionHandler, view1)));
    this.menuItems.add(new SectionRow("155567", "", binding.tr115567));

    Glide
              .with(requireActivity())
              .load(R.mipmap.ic_menu_155568)
              .override(144, 144)
              .into(binding.icon155568);

    this.binding.tr115568.setOnClickListener((view1 -> clickMenu155568(actionHandler, view1)));
    this.menuItems.add(new SectionRow("155568", "", binding.tr115568));

    Glide
              .with(requireActivity())
              .load(R.mipmap.ic_menu_155569)
              .override(144, 144)
              .into(binding.icon155569);

    this.binding.tr115569.setOnClickListener((view1 -> clickMenu155569(actionHandler, view1)));
    this.menuItems.add(new SectionRow("155569", "", binding.tr115569));

    Glide
              .with(requireActivity())
              .load(R.mipmap.ic_menu_155570)
              .override(144, 144)
              .into(binding.icon155570);

    this.binding.tr115570.setOnClickListener((view1 -> clickMenu155570(actionHandler, view1)));
    this.menuItems.add(new SectionRow("155570", "", binding.tr115570));

    Glide
              .with(requireActivity())
              .load(R.mipmap.ic_menu_155571)
              .override(144, 144)
              .into(binding.icon155571);

    this.binding.tr115571.setOnClickListener((view1 -> clickMenu155571(actionHandler, view1)));
    this.menuItems.add(new SectionRow("155571", "", binding.tr115571));

    Glide
              .with(requireActivity())
              .load(R.mipmap.ic_menu_155572)
              .override(144, 144)
              .into(binding.icon155572);

    this.binding.tr115572.setOnClickListener((view1 -> clickMenu155572(actionHandler, view1)));
    this.menuItems.add(new SectionRow("155572", "", binding.tr115572));

    Glide
              .with(requireActivity())
              .load(R.mipmap.ic_menu_167548)
              .override(144, 144)
              .into(binding.icon167548);

    this.binding.tr167548.setOnClickListener((view1 -> clickMenu167548(actionHandler, view1)));
    this.menuItems.add(new SectionRow("167548", "", binding.tr167548));

    Glide
              .with(requireActivity())
              .load(R.mipmap.ic_menu_155574)
              .override(144, 144)
              .into(binding.icon155574);

    this.binding.tr115574.setOnClickListener((view1 -> clickMenu155574(actionHandler, view1)));
    this.menuItems.add(new SectionRow("155574", "", binding.tr115574));

    Glide
              .with(requireActivity())
              .load(R.mipmap.ic_menu_262078)
              .override(144, 144)
              .into(binding.icon262078);

    this.binding.tr262078.setOnClickListener((view1 -> clickMenu262078(actionHandler, view1)));
    this.menuItems.add(new SectionRow("262078", "", binding.tr262078));

    Glide
              .with(requireActivity())
              .load(R.mipmap.ic_menu_155575)
              .override(144, 144)
              .into(binding.icon155575);

    this.binding.tr115575.setOnClickListener((view1 -> clickMenu155575(actionHandler, view1)));
    this.menuItems.add(new SectionRow("155575", "", binding.tr115575));

    Glide
              .with(requireActivity())
              .load(R.mipmap.ic_menu_155576)
              .override(144, 144)
              .into(binding.icon155576);

    this.binding.tr115576.setOnClickListener((view1 -> clickMenu155576(actionHandler, view1)));
    this.menuItems.add(new SectionRow("155576", "", binding.tr115576));

    Glide
              .with(requireActivity())
              .load(R.mipmap.ic_menu_218781)
              .override(144, 144)
              .into(binding.icon218781);

    this.binding.tr218781.setOnClickListener((view1 -> clickMenu218781(actionHandler, view1)));
    this.menuItems.add(new SectionRow("218781", "", binding.tr218781));

    Glide
              .with(requireActivity())
              .load(R.mipmap.ic_menu_155578)
              .override(144, 144)
              .into(binding.icon155578);

    this.binding.tr115578.setOnClickListener((view1 -> clickMenu155578(actionHandler, view1)));
    this.menuItems.add(new SectionRow("155578", "", binding.tr115578));

    Glide
              .with(requireActivity())
              .load(R.mipmap.ic_menu_155579)
              .override(144, 144)
              .into(binding.icon155579);

    this.binding.tr115579.setOnClickListener((view1 -> clickMenu155579(actionHandler, view1)));
    this.menuItems.add(new SectionRow("155579", "", binding.tr115579));

    Glide
              .with(requireActivity())
              .load(R.mipmap.ic_menu_155580)
              .override(144, 144)
              .into(binding.icon155580);

    this.binding.tr115580.setOnClickListener((view1 -> clickMenu155580(actionHandler, view1)));
    this.menuItems.add(new SectionRow("155580", "", binding.tr115580));

    Glide
              .with(requireActivity())
              .load(R.mipmap.ic_menu_155581)
              .override(144, 144)
              .into(binding.icon155581);

    this.binding.tr115581.setOnClickListener((view1 -> clickMenu155581(actionHandler, view1)));
    this.menuItems.add(new SectionRow("155581", "", binding.tr115581));

    Glide
              .with(requireActivity())
              .load(R.mipmap.ic_menu_155582)
              .override(144, 144)
              .into(binding.icon155582);

    this.binding.tr115582.setOnClickListener((view1 -> clickMenu155582(actionHandler, view1)));
    this.menuItems.add(new SectionRow("155582", "", binding.tr115582));

    Glide
              .with(requireActivity())
              .load(R.mipmap.ic_menu_155583)
              .override(144, 144)
              .into(binding.icon155583);

    this.binding.tr115583.setOnClickListener((view1 -> clickMenu155583(actionHandler, view1)));
    this.menuItems.add(new SectionRow("155583", "", binding.tr115583));

    Glide
              .with(requireActivity())
              .load(R.mipmap.ic_menu_155584)
              .override(144, 144)
              .into(binding.icon155584);

    this.binding.tr115584.setOnClickListener((view1 -> clickMenu155584(actionHandler, view1)));
    this.menuItems.add(new SectionRow("155584", "", binding.tr115584));

    Glide
              .with(requireActivity())
              .load(R.mipmap.ic_menu_155585)
              .override(144, 144)
              .into(binding.icon155585);

    this.binding.tr115585.setOnClickListener((view1 -> clickMenu155585(actionHandler, view1)));
    // After this row, menuItems holds 36 entries, the same rows whose visibility onCreateView set.
    this.menuItems.add(new SectionRow("155585", "", binding.tr115585));

    // The observers are bound to the view lifecycle, so they stop when the view is destroyed and
    // are registered again for the next view. LiveData hands its latest value to a newly active
    // observer, so a recreated view gets the current account at once. sessionViewModel must
    // already be set, which onCreate does.
    this.sessionViewModel.getAccountDetail().observe(getViewLifecycleOwner(), account -> {
      updateBalance(account);
    });

    // Each message value is handed to navigateTo as a menu code; null or empty values are dropped
    // there.
    this.viewModel.getMessage().observe(getViewLifecycleOwner(), code -> {
      navigateTo(actionHandler, (String) code);
    });

    // A null loading value would throw NullPointerException when onLoadingChanged unboxes it in
    // its if test.
    this.viewModel.getLoading().observe(getViewLifecycleOwner(), loading -> {
      onLoadingChanged((Boolean) loading);
    });


  }

  /**
   * All 36 click methods ignore the clicked view and open their fixed code through the shared
   * ActionHandler. Because they are static, they hold no reference to the fragment.
   */
  private static void clickMenu155552(ActionHandler actionHandler, View view) {
    actionHandler.openMenuAction("155552");
  }

  private static void clickMenu155553(ActionHandler actionHandler, View view) {
    actionHandler.openMenuAction("155553");
  }

  private static void clickMenu155554(ActionHandler actionHandler, View view) {
    actionHandler.openMenuAction("155554");
  }

  private static void clickMenu155555(ActionHandler actionHandler, View view) {
    actionHandler.openMenuAction("155555");
  }

  private static void clickMenu155556(ActionHandler actionHandler, View view) {
    actionHandler.openMenuAction("155556");
  }

  private static void clickMenu155557(ActionHandler actionHandler, View view) {
    actionHandler.openMenuAction("155557");
  }

  private static void clickMenu155558(ActionHandler actionHandler, View view) {
    actionHandler.openMenuAction("155558");
  }

  private static void clickMenu155559(ActionHandler actionHandler, View view) {
    actionHandler.openMenuAction("155559");
  }

  private static void clickMenu155560(ActionHandler actionHandler, View view) {
    actionHandler.openMenuAction("155560");
  }

  private static void clickMenu155561(ActionHandler actionHandler, View view) {
    actionHandler.openMenuAction("155561");
  }

  private static void clickMenu155562(ActionHandler actionHandler, View view) {
    actionHandler.openMenuAction("155562");
  }

  private static void clickMenu155563(ActionHandler actionHandler, View view) {
    actionHandler.openMenuAction("155563");
  }

  private static void clickMenu155564(ActionHandler actionHandler, View view) {
    actionHandler.openMenuAction("155564");
  }

  private static void clickMenu155565(ActionHandler actionHandler, View view) {
    actionHandler.openMenuAction("155565");
  }

  private static void clickMenu155566(ActionHandler actionHandler, View view) {
    actionHandler.openMenuAction("155566");
  }

  private static void clickMenu155567(ActionHandler actionHandler, View view) {
    actionHandler.openMenuAction("155567");
  }

  private static void clickMenu155568(ActionHandler actionHandler, View view) {
    actionHandler.openMenuAction("155568");
  }

  private static void clickMenu155569(ActionHandler actionHandler, View view) {
    actionHandler.openMenuAction("155569");
  }

  private static void clickMenu155570(ActionHandler actionHandler, View view) {
    actionHandler.openMenuAction("155570");
  }

  private static void clickMenu155571(ActionHandler actionHandler, View view) {
    actionHandler.openMenuAction("155571");
  }

  private static void clickMenu155572(ActionHandler actionHandler, View view) {
    actionHandler.openMenuAction("155572");
  }

  private static void clickMenu155574(ActionHandler actionHandler, View view) {
    actionHandler.openMenuAction("155574");
  }

  private static void clickMenu155575(ActionHandler actionHandler, View view) {
    actionHandler.openMenuAction("155575");
  }

  private static void clickMenu155576(ActionHandler actionHandler, View view) {
    actionHandler.openMenuAction("155576");
  }

  private static void clickMenu155578(ActionHandler actionHandler, View view) {
    actionHandler.openMenuAction("155578");
  }

  private static void clickMenu155579(ActionHandler actionHandler, View view) {
    actionHandler.openMenuAction("155579");
  }

  private static void clickMenu155580(ActionHandler actionHandler, View view) {
    actionHandler.openMenuAction("155580");
  }

  private static void clickMenu155581(ActionHandler actionHandler, View view) {
    actionHandler.openMenuAction("155581");
  }

  private static void clickMenu155582(ActionHandler actionHandler, View view) {
    actionHandler.openMenuAction("155582");
  }

  private static void clickMenu155583(ActionHandler actionHandler, View view) {
    actionHandler.openMenuAction("155583");
  }

  private static void clickMenu155584(ActionHandler actionHandler, View view) {
    actionHandler.openMenuAction("155584");
  }

  private static void clickMenu155585(ActionHandler actionHandler, View view) {
    actionHandler.openMenuAction("155585");
  }

  /**
   * These four codes are declared after the 1555xx group, but onViewCreated wires them in layout
   * order among the others.
   */
  private static void clickMenu167547(ActionHandler actionHandler, View view) {
    actionHandler.openMenuAction("167547");
  }

  private static void clickMenu167548(ActionHandler actionHandler, View view) {
    actionHandler.openMenuAction("167548");
  }

  private static void clickMenu218781(ActionHandler actionHandler, View view) {
    actionHandler.openMenuAction("218781");
  }

  private static void clickMenu262078(ActionHandler actionHandler, View view) {
    actionHandler.openMenuAction("262078");
  }

  /**
   * Takes an account detail from sessionViewModel, keeps it as data, and refreshes both row
   * visibility and the info line.
   */
  private void updateBalance(AccountDetail model) {
    // Ignore models without a member id
    if (model.getMemberId() == null || model.getMemberId().isEmpty()) {
      return;
    }

    // Compare against the previous model before replacing it
    boolean levelChanged = !model.getLevel().equals(data.getLevel());
    // From here on, data and level reflect the new model. A level change from "2" to "3" re-tests
    // each row with "|3|", while an unchanged level leaves the visibility set by onCreateView or
    // by an earlier update. model.getLevel() must not be null, because equals is called on it.
    data = model;
    level = model.getLevel();
    if (levelChanged) {
        if (!menuItems.isEmpty()) {
            for (int i = 0; i < menuItems.size(); i++) {
                SectionRow row = menuItems.get(i);
                if (AppUtils.contains(row.getHiddenLevels(), ("|" + level + "|"))) {
                    row.getView().setVisibility(View.GONE);
                } else {
                    row.getView().setVisibility(View.VISIBLE);
                }
            }
        }
    }

    // balanceText is bound here on every accepted update, and onResume later writes through this
    // reference.
    balanceText = binding.infoText;

    // An empty template leaves the info line as it was. The guard at the top of the method already
    // ensures the member id is non-empty.
    if (model.getMemberId() != null && !model.getTemplate().isEmpty()) {
        String s = model.getTemplate()
                .replace("[idmember]", model.getMemberId())
                .replace("[saldo]", model.getBalance())
                .replace("[saldoewallet]", model.getEwalletBalance())
                .replace("[saldoewallet2]", model.getEwalletBalance2())
                .replace("[saldoewallet3]", model.getEwalletBalance3())
                .replace("[saldoewallet4]", model.getEwalletBalance4())
                .replace("[saldoewallet5]", model.getEwalletBalance5())
                .replace("[komisi]", model.getCommission())
                .replace("[poin]", model.getPoints())
                .replace("[nama]", model.getName());
        balanceText.setText(s);
        balanceText.setSelected(true);

        if (!model.getLevel().isEmpty()) {
            level = model.getLevel();
        }
    }
  }

  /**
   * Null and empty codes are ignored. The stored message is reset before the action opens, so the
   * view model no longer holds a code that has already been acted on.
   */
  private void navigateTo(ActionHandler actionHandler, String menuCode) {

    if (menuCode != null && !menuCode.equals("")) {
      viewModel.setMessage("");
      actionHandler.openMenuAction(menuCode);
    }
  }

  /**
   * Sets the shared loading flag to true. This is the only effect of the delayed task posted in
   * onLoadingChanged.
   */
  private void requestRefresh() {
    viewModel.setLoading(true);
  }

  /**
   * False schedules one requestRefresh after 3000 ms, and true cancels it. For example, false at 0
   * s and true at 2 s, and nothing runs. Stay false past 3 s and requestRefresh runs once.
   */
  private void onLoadingChanged(Boolean loading) {
    if (loading) {
      resumed = true;
      // awak balik ke layar
      if (delayHandler != null) {
        // The pending task is cancelled and the field nulled together; the null is what lets the
        // next false value start a fresh three-second wait.
        delayHandler.removeCallbacksAndMessages(null);
        delayHandler = null;
      }
    } else {
      // user meninggalkan layar
      resumed = false;
      // start delayed clear hanya kalau belum ada
      if (delayHandler == null) {
        // The handler is not reset after its task runs, so once requestRefresh has fired, further
        // false values schedule nothing until a true value clears delayHandler. A second false at
        // 1 s also schedules nothing, and the refresh still runs at 3 s, not 4 s.
        delayHandler = new Handler(Looper.getMainLooper());
        delayHandler.postDelayed(() -> {
          requestRefresh();
        }, 3000);
      }
    }
  }

  @Override
  public void onClick(View view) {

  }

  /**
   * Runs only when the activity handles configuration changes itself; otherwise the activity is
   * recreated and onCreateView applies the padding. Here the orientation comes from newConfig and
   * the width is measured afresh each time. In portrait the side insets return to 0, removing the
   * quarter-width landscape margins.
   */
  @Override
  public void onConfigurationChanged(Configuration newConfig) {
    super.onConfigurationChanged(newConfig);

    if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
      int screenWidth = AppUtils.getScreenWidth(requireActivity());
      if (setting.bottomNavigation.equals("yes")) {
        binding.contentLayout.setPadding((screenWidth / 4), 0, (screenWidth / 4), getResources().getDimensionPixelSize(R.dimen.bottom_padding));
      } else {
        binding.contentLayout.setPadding((screenWidth / 4), 0, (screenWidth / 4), (int) (density * 30));
      }
    } else {
      // Portrait orientation
      if (setting.bottomNavigation.equals("yes")) {
        binding.contentLayout.setPadding(0, 0, 0, getResources().getDimensionPixelSize(R.dimen.bottom_padding));
      } else {
        binding.contentLayout.setPadding(0, 0, 0, (int) (density * 30));
      }
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // These reads need the arguments bundle that newInstance sets; without it getArguments()
    // returns null and this line throws.
    homeType = getArguments().getInt("home");
    memberId = getArguments().getString("idmem");
    level = getArguments().getString("level");
    // The width is measured once here. With enough memory, a 1080 px screen gives itemWidth 540
    // and screenWidth stays 1080.
    screenWidth = AppUtils.getScreenWidth(requireActivity());
    if (hasEnoughMemory()) {
      itemWidth = screenWidth / 2;
    } else {
      // Otherwise the field itself is halved first, so 1080 becomes 540 and itemWidth becomes 270.
      screenWidth /= 2;
      itemWidth = screenWidth / 2;
    }

    // Fetched here so that it exists before onViewCreated observes its account detail.
    sessionViewModel = new ViewModelProvider(requireActivity()).get(SessionViewModel.class);

  }
}

package com.quasarix.otoreport;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.NotificationManager;
import android.app.SearchManager;
import android.app.TimePickerDialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.telephony.CellInfo;
import android.telephony.CellInfoGsm;
import android.telephony.TelephonyManager;
import android.telephony.gsm.GsmCellLocation;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.quasarix.otoreport.library.AccountDetail;
import com.quasarix.otoreport.library.AppUtils;
import com.quasarix.otoreport.library.CryptoUtil;
import com.quasarix.otoreport.library.GlobalVariables;
import com.quasarix.otoreport.library.NetworkClient;
import com.quasarix.otoreport.library.SectionRow;
import com.quasarix.otoreport.library.TaskRunner;
import com.quasarix.otoreport.library.setting;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.zendesk.util.StringUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import app.home.ActionHandler;
import app.home.ScheduleAdapter;
import app.home.ScheduleCallback;
import app.home.SessionViewModel;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Activity for the schedule list. It acts as its own ScheduleCallback, reached through
 * currentListener in applyUserInfo. It is also the OnItemSelectedListener for both spinners of the
 * order dialog, which onItemSelected tells apart by view id.
 */
public class JadwalTrxActivity extends AppCompatActivity
        implements ScheduleCallback, AdapterView.OnItemSelectedListener {

    /**
     * Latest response posted by SaveScheduleTask or UpdateScheduleTask. Because it is static, it
     * is shared by every instance of this activity and outlives any one of them.
     */
    static JSONObject lastResponse = null;

    /**
     * Value of "0110" from the latest list response with data, and 0 after a response without
     * data. onItemClick sends it as the page offset of the next request, and onSchedulesLoaded
     * compares it with "1001" to decide whether a "showmore" row is needed.
     */
    int totalCount = 0;
    /**
     * Offset whose "showmore" row onItemClick has already removed. It is reset to 0 whenever a
     * fresh first page replaces the list.
     */
    int currentPage = 0;
    /**
     * Set to "main" only when the launching intent's "back" extra equals "main". The back callback
     * then starts MainActivity instead of letting the default back handling run.
     */
    String fromScreen = "";
    /**
     * Filter fields of the latest list request, assigned inside JadwalRequestTask.call from items
     * 1 to 3 of its list. applyUserInfo forwards them to onSchedulesLoaded, and the search close
     * button reads categoryCode to tell whether a filtered list is on screen. They hold null until
     * the first request task runs.
     */
    String categoryCode;
    String subCategoryCode;
    String productName;
    /**
     * Receiver of loaded list data. onCreate sets it to this activity, and applyUserInfo calls
     * onSchedulesLoaded through it.
     */
    public ScheduleCallback currentListener = null;
    /**
     * Rows behind the ListView, each a HashMap<String, String> with the keys filled in
     * onSchedulesLoaded. A fresh first page replaces the list object together with listAdapter,
     * later pages append to it, and onItemClick removes the "showmore" row by index.
     */
    ArrayList scheduleItems;
    GlobalVariables globalVariables;
    ListView listView;
    /**
     * Loading dialog of the request in flight. startRequest, startSaveSchedule and
     * startUpdateSchedule each build a new one into this field, so a response handler dismisses
     * whichever dialog the most recent request created; onDestroy dismisses it too.
     */
    AlertDialog loadingDialog;
    ScheduleAdapter listAdapter;
    /**
     * The create/edit dialog. showOrderDialog dismisses the previous one before building a new
     * one, so at most one is held here. reloadAfterDismiss and afterDeleteDismiss close it after a
     * server reply.
     */
    private AlertDialog orderDialog;
    /**
     * Replaced by the SessionViewModel observer each time account detail arrives. The three
     * request tasks read member id, secret and key from whatever object this field holds when
     * their call() runs.
     */
    AccountDetail session = new AccountDetail();
    /**
     * Keeps the observer from handling the launching intent more than once, since the observer
     * runs again on every later account-detail change.
     */
    boolean searchHandled = false;
    /**
     * Menu ids from the session, separated by "|". hideMenuRows hides each row whose id appears in
     * it. It stays empty until the observer fills it, and while empty every row is visible.
     */
    private String hiddenMenus = "";
    /**
     * Order fields sent by SaveScheduleTask. They come from the launching intent in onCreate or,
     * for each dialog, from showOrderDialog's arguments, which overwrite them.
     */
    private String selectedProductCode = "";
    private String destinationNumber = "";
    private String endUserNumber = "";
    private String quantity = "";
    private String descriptionText = "";
    private String endUserTitle = "";
    private String quantityTitle = "";
    setting settings;
    private SessionViewModel viewModel;

    /**
     * Adapter of the 28 padded day labels for the day-of-month spinner. Position p maps to
     * selectedDate p + 1.
     */
    ArrayAdapter dayAdapter;

    /**
     * Built in onCreate. dateFormat and timeFormat render the start date and the default start
     * time, and dateTimeFormat parses a stored schedule's "tanggal" value in showOrderDialog.
     */
    SimpleDateFormat dateFormat;
    SimpleDateFormat timeFormat;
    SimpleDateFormat dateTimeFormat;
    /**
     * Read once in onCreate from the default SharedPreferences key "pesanalertaktif", true when
     * unset. When false, the alert receiver shows nothing. A change to the preference takes effect
     * only for a new instance of the activity.
     */
    boolean alertEnabled;
    /**
     * Created and registered in onResume. onPause and onStop each unregister it and set the field
     * to null, so whichever of them runs second finds null and skips a second unregister.
     */
    private BroadcastReceiver alertReceiver;
    /**
     * Seven weekday labels for the day-of-week spinner. Position p maps to selectedDay p + 1.
     */
    ArrayAdapter dayOfWeekAdapter;
    /**
     * Labels of the three repeat chips, whose order is fixed by index. Chip 0 sets weekFrequency
     * "1" with the daily block, chip 1 sets "2" with the weekly block, and chip 2 sets "3" with
     * the monthly block.
     */
    private final ArrayList repeatLabels = new ArrayList<>();
    /**
     * "1" when the dialog's jd_radio_once button is checked and "2" when the other one is, as set
     * by onRepeatTypeChanged. An edited schedule brings its own value from the row's "jenis". It
     * is sent unencrypted as "3010".
     */
    private String repeatType = "1";
    /**
     * Start date text in dateFormat's "d MMM yyyy" pattern, written by showOrderDialog and
     * onDatePicked. saveSchedule requires it for repeat type "1".
     */
    private String startDate = "";
    /**
     * Chip choice "1", "2" or "3"; the default "2" matches chip index 1. It is sent as "3101" and
     * is required for repeat type "2".
     */
    private String weekFrequency = "2";
    /**
     * Start time text. It is "HH:mm" from timeFormat, or hour and minute without padding after a
     * picker, so hour 9 and minute 5 give "9:5".
     */
    private String startTime = "";
    /**
     * Weekday "1" to "7", from the day-of-week spinner or the row's "hari".
     */
    private String selectedDay = "";
    /**
     * Day of month "1" to "28", from the day-of-month spinner or the row's "tgl".
     */
    private String selectedDate = "";
    /**
     * "B" for a new schedule and "E" for an edit, chosen in showOrderDialog and sent as "j101".
     */
    private String saveMode = "";
    /**
     * Id of the schedule being edited, deleted, activated or deactivated; empty for a new one.
     * confirmDeleteSchedule reads it after the delete confirmation.
     */
    private String scheduleId = "";
    /**
     * Set to the construction time and changed only by onDatePicked, which moves its date.
     * showOrderDialog's default start and the date picker's initial date both read it, so they do
     * not follow the wall clock while the activity lives.
     */
    Calendar calendar;
    /**
     * Rebuilt by each showOrderDialog call so that a picked date lands in that dialog's start-date
     * field.
     */
    DatePickerDialog.OnDateSetListener dateSetListener;
    /**
     * Chip adapter of the current order dialog. Index 100, beyond the three labels, is set when
     * the repeat type is "1".
     */
    private RepeatChipAdapter dateAdapter;
    /**
     * Behaviour of the jd_sheet view. The sheet starts hidden, opens from the toolbar item or the
     * toggle button, and hides on a content touch or a back press.
     */
    private BottomSheetBehavior bottomSheet;
    /**
     * Mirrors whether the sheet is expanded. The sheet callback keeps it current, and the back
     * callback and onTouchHideKeyboard read it.
     */
    boolean sheetExpanded;
    Toolbar toolbar;
    /**
     * Built in onCreate with the session object the field holds at that moment, before any
     * observer delivery. Later reassignments of the field by the observer do not change the object
     * passed to it.
     */
    ActionHandler menuRequest;
    /**
     * The side-menu rows, hidden by hideMenuRows when the session lists them.
     */
    private final List<SectionRow> rows = new ArrayList<>();
    Window window;

    /**
     * Runs before onCreate. The Calendar taken here fixes the "now" that order dialogs use for
     * their defaults.
     */
    public JadwalTrxActivity() {
        calendar = Calendar.getInstance();
        sheetExpanded = false;
    }

    /**
     * Packs the arguments in the order JadwalRequestTask reads them: index 0 is the page offset
     * and indexes 1 to 3 are the filters. "0" with three empty strings requests the first
     * unfiltered page.
     */
    public void loadSchedules(String page, String category, String subCategory, String product) {
        ArrayList request = new ArrayList<>();
        request.add(page);
        request.add(category);
        request.add(subCategory);
        request.add(product);
        startRequest(request);
    }

    /**
     * Runs from applyUserInfo after the loading dialog is dismissed. A response counts as data
     * only when "0101" holds JSON array text and "1001" is above 0; otherwise the list becomes
     * empty and shows the no-data message. Paging example: with "1001" at 45 and "0110" at 20, the
     * fresh list gets its rows plus a "showmore" row. A later reply with "0110" at 40 appends rows
     * and another "showmore". At 45 none is added, since 45 < 45 fails.
     */
    @Override
    public void onSchedulesLoaded(JSONObject response, String category, String subCategory, String product) {
        String message = "";
        int totalRows = 0;
        try {
            AppUtils utils = new AppUtils();
            // "0101" is checked as text first, so a value that is not an array takes the no-data
            // branch instead of reaching getJSONArray.
            if (utils.isJsonArray(response.getString("0101")) &&
                    response.getInt("1001") > 0) {

                message = response.getString("0111");
                // totalRows stays 0 when this branch is skipped or throws before reaching it, so
                // no "showmore" row can follow in that case.
                totalRows = response.getInt("1001");
                totalCount = response.getInt("0110");

                TextView messageView = this.findViewById(R.id.jd_message);

                messageView.setText(message);

                // A first page (20 rows or fewer) starts a fresh list; later pages are appended
                if (totalCount <= 20) {
                    currentPage = 0;
                    scheduleItems = new ArrayList<>();
                    listAdapter = new ScheduleAdapter(JadwalTrxActivity.this, scheduleItems);
                }

                // Each row must carry every key read below. An absent key throws JSONException,
                // the loop stops there, and the rows already added stay in the list.
                JSONArray jsonArray = response.getJSONArray("0101");
                if (jsonArray.length() > 0) {
                    for (int j = 0; j < jsonArray.length(); ++j) {

                        JSONObject row = jsonArray.getJSONObject(j);

                        HashMap<String, String> map = new HashMap<>();

                        map.put("iddata", row.getString("id"));
                        map.put("kodereseller", row.getString("kode_reseller"));
                        // Both "keterangan" and "pesancp" take "infotujuan". The copy item of the
                        // row menu puts "pesancp" on the clipboard.
                        map.put("keterangan", row.getString("infotujuan"));
                        map.put("pesancp", row.getString("infotujuan"));
                        map.put("jenisjadwal", row.getString("jenistxt"));
                        map.put("waktujadwal", row.getString("infowaktu"));
                        // "jenis", "frekuensi", "tanggal", "tgl" and "hari" are handed back to
                        // showOrderDialog by the edit menu item as repeat type, chip value, start
                        // date-time, day of month and weekday.
                        map.put("jenis", row.getString("jenis"));
                        map.put("frekuensi", row.getString("frekuensi"));
                        map.put("tanggal", row.getString("tanggal"));
                        map.put("tgl", row.getString("tgl"));
                        map.put("hari", row.getString("hari"));
                        // "status" picks the row's popup menu in onItemClick: "9" and "1" each
                        // have their own menu, and any other value gets the default one.
                        map.put("status", row.getString("status"));
                        map.put("kodeproduk", row.getString("kodeproduk"));
                        map.put("tujuan", row.getString("tujuan"));
                        map.put("qty", row.getString("qty"));
                        map.put("enduser", row.getString("enduser"));
                        map.put("namaproduk", row.getString("namaproduk"));
                        map.put("namaprovider", row.getString("namaprovider"));
                        map.put("descnotujuan", row.getString("descnotujuan"));
                        map.put("textnoenduser", row.getString("textnoenduser"));
                        map.put("textqty", row.getString("textqty"));
                        scheduleItems.add(map);
                    }
                }
            }else{
                // No data: the list object and adapter are both replaced, and since totalCount 0
                // passes the <= 20 test below, the new adapter is always attached.
                totalCount = 0;
                scheduleItems = new ArrayList<>();
                listAdapter = new ScheduleAdapter(JadwalTrxActivity.this, scheduleItems);
                TextView messageView = this.findViewById(R.id.jd_message);

                messageView.setText(this.getString(R.string.jd_no_data));
            }
        } catch (JSONException e) {
            // A JSON error is only logged. The code below still refreshes the adapter, so any rows
            // added before the error are shown.
            Log.e("exxx","Gagal error", e);
        }

        if (totalCount > 0){
            // A "showmore" row is appended only while totalCount, taken from "0110", is below
            // totalRows, taken from "1001".
            if (totalCount < totalRows) {
                HashMap<String, String> map = new HashMap<>();

                // onItemClick recognises this row by the text "showmore" in its textselected view,
                // not by its position.
                map.put("iddata", "showmore");
                // Every data key is present with an empty value, so code that reads rows by key
                // finds the same fields here as in a data row.
                map.put("kodereseller", "");
                map.put("keterangan", "");
                map.put("keterangan2", "");
                map.put("pesancp", "");
                map.put("jenisjadwal", this.getString(R.string.jd_show_more));
                map.put("waktujadwal", "");
                map.put("jenis", "");
                map.put("frekuensi", "");
                map.put("tanggal", "");
                map.put("tgl", "");
                map.put("hari", "");
                map.put("status", "");
                map.put("kodeproduk", "");
                map.put("tujuan", "");
                map.put("qty", "");
                map.put("enduser", "");
                map.put("namaproduk", "");
                map.put("namaprovider", "");
                map.put("descnotujuan","");
                map.put("textnoenduser", "");
                map.put("textqty", "");

                scheduleItems.add(map);
            }
        }
        // Needed for pages that append to an adapter already attached to the list. A fresh adapter
        // is attached below instead.
        listAdapter.notifyDataSetChanged();

        // Both listeners are set again on every load. The click lambda captures this response's
        // category, subCategory and product, so a "showmore" tap asks for the next page with the
        // same filters.
        listView.setOnItemLongClickListener(
                (parent, view, position, id) -> onItemLongPress(parent, view, position, id)
        );

        listView.setOnItemClickListener(
                (parent, view, position, id) -> {
                    onItemClick(category, subCategory, product, parent, view, position, id);
                });
        // Only a fresh list calls setAdapter. An appended page keeps the attached adapter, since
        // setting an adapter again would put the list back at its top.
        if (totalCount <= 20) {
            listView.setAdapter(listAdapter);
        }


    }

    /**
     * Sets up the toolbar, the session observer that triggers the first load, the side-menu rows,
     * the bottom sheet, the spinner adapters, the order dialog when the launching intent carries a
     * product, back handling and window insets.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Enabled only on API 35 and above. The call comes before super.onCreate and
        // setContentView, so the window is configured before the layout is attached.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            EdgeToEdge.enable(this);
        }
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_jadwal_trx);

        window = this.getWindow();

        toolbar = findViewById(R.id.jd_toolbar);
        this.setSupportActionBar(toolbar);

        // The application object must be a GlobalVariables for this cast to succeed. It records
        // this activity as current here and again in onResume.
        globalVariables = (GlobalVariables) this.getApplicationContext();
        globalVariables.setCurrentActivity(this);

        settings = new setting(this);
        toolbar.setNavigationIcon(R.mipmap.ic_toolbar_back);
        // The toolbar's back arrow always goes to MainActivity with the reload flag set. The back
        // callback does so only when fromScreen is "main".
        toolbar.setNavigationOnClickListener(view -> this.onNavigationClick(view));

        listView = this.findViewById(R.id.jd_list);

        Intent intent = this.getIntent();

        // Only the value "main" changes behaviour; any other "back" value leaves fromScreen empty.
        if (intent.getStringExtra("back") != null) {
            if (Objects.equals(intent.getStringExtra("back"), "main")) {
                fromScreen = "main";
            }
        }

        if (Intent.ACTION_SEARCH.equals(intent.getAction())) {
            searchHandled = false;
        }

        viewModel = new ViewModelProvider(this).get(SessionViewModel.class);
        // The observer runs once per delivered value. Every run replaces session and reapplies
        // hidden menus, but the launching intent is acted on only in the first run whose member id
        // is non-empty. A session with an empty member id does nothing here.
        viewModel.getAccountDetail().observe(this, sessionDetail -> {
            session = sessionDetail;
            if (!session.getMemberId().isEmpty()) {
                // The menu-hiding loop below reads the session's hidden-menu list.
                hiddenMenus = session.getHiddenMenus();
                hideMenuRows();
                // Handle the launching intent only once per activity instance
                if (!searchHandled) {
                    searchHandled = true;
                    // A search intent with a null query loads nothing. Any other intent loads the
                    // first unfiltered page.
                    if (Intent.ACTION_SEARCH.equals(intent.getAction())) {
                        String query = intent.getStringExtra(SearchManager.QUERY);
                        if (query != null) {
                            searchByQuery(query);
                        }
                    } else {
                        loadSchedules("0", "", "", "");
                    }
                }
            }
        });

        //side menu

        menuRequest = new ActionHandler(JadwalTrxActivity.this, session, "1");


        // Each side-menu row below follows the same three steps. Glide loads its icon scaled to
        // 144 by 144 pixels, its LinearLayout gets a click handler that calls the matching onMenu
        // method, and a SectionRow pairs the id string with that layout for hideMenuRows.
        ImageView im1 = this.findViewById(R.id.icon154824);
        Glide.with(this)
                .load(R.mipmap.ic_menu_154824)
                .override(144, 144)
                .into(im1);
        LinearLayout ln1 = this.findViewById(R.id.menu154824);
        ln1.setOnClickListener(view -> onMenu154824(view));
        // hideMenuRows compares the session's hidden list against the id string given to
        // SectionRow here. That string matches the one the row's onMenu handler passes to
        // menuRequest.
        rows.add(new SectionRow("154824", "", ln1));

        ImageView im3 = this.findViewById(R.id.icon154825);
        Glide.with(this)
                .load(R.mipmap.ic_menu_154825)
                .override(144, 144)
                .into(im3);
        LinearLayout ln3 = this.findViewById(R.id.menu154825);
        ln3.setOnClickListener(view -> onMenu154825(view));
        rows.add(new SectionRow("154825", "", ln3));

        ImageView im26 = this.findViewById(R.id.icon154823);
        Glide.with(this)
                .load(R.mipmap.ic_menu_154823)
                .override(144, 144)
                .into(im26);
        LinearLayout ln26 = this.findViewById(R.id.menu154823);
        ln26.setOnClickListener(view -> onMenu154823(view));
        rows.add(new SectionRow("154823", "", ln26));

        ImageView im27 = this.findViewById(R.id.icon154827);
        Glide.with(this)
                .load(R.mipmap.ic_menu_154827)
                .override(144, 144)
                .into(im27);
        LinearLayout ln27 = this.findViewById(R.id.menu154827);
        ln27.setOnClickListener(view -> onMenu154827(view));
        rows.add(new SectionRow("154827", "", ln27));

        ImageView im29 = this.findViewById(R.id.icon154826);
        Glide.with(this)
                .load(R.mipmap.ic_menu_154826)
                .override(144, 144)
                .into(im29);
        LinearLayout ln29 = this.findViewById(R.id.menu154826);
        ln29.setOnClickListener(view -> onMenu154826(view));
        rows.add(new SectionRow("154826", "", ln29));

        ImageView im24 = this.findViewById(R.id.icon154828);
        Glide.with(this)
                .load(R.mipmap.ic_menu_154828)
                .override(144, 144)
                .into(im24);
        LinearLayout ln24 = this.findViewById(R.id.menu154828);
        ln24.setOnClickListener(view -> onMenu154828(view));
        rows.add(new SectionRow("154828", "", ln24));

        ImageView im23 = this.findViewById(R.id.icon154829);
        Glide.with(this)
                .load(R.mipmap.ic_menu_154829)
                .override(144, 144)
                .into(im23);
        LinearLayout ln23 = this.findViewById(R.id.menu154829);
        ln23.setOnClickListener(view -> onMenu154829(view));
        rows.add(new SectionRow("154829", "", ln23));

        ImageView im22 = this.findViewById(R.id.icon154830);
        Glide.with(this)
                .load(R.mipmap.ic_menu_154830)
                .override(144, 144)
                .into(im22);
        LinearLayout ln22 = this.findViewById(R.id.menu154830);
        ln22.setOnClickListener(view -> onMenu154830(view));
        rows.add(new SectionRow("154830", "", ln22));

        ImageView im21 = this.findViewById(R.id.icon154834);
        Glide.with(this)
                .load(R.mipmap.ic_menu_154834)
                .override(144, 144)
                .into(im21);
        LinearLayout ln21 = this.findViewById(R.id.menu154834);
        ln21.setOnClickListener(view -> onMenu154834(view));
        rows.add(new SectionRow("154834", "", ln21));

        ImageView im20 = this.findViewById(R.id.icon154833);
        Glide.with(this)
                .load(R.mipmap.ic_menu_154833)
                .override(144, 144)
                .into(im20);
        LinearLayout ln20 = this.findViewById(R.id.menu154833);
        ln20.setOnClickListener(view -> onMenu154833(view));
        rows.add(new SectionRow("154833", "", ln20));

        ImageView im7 = this.findViewById(R.id.icon155503);
        Glide.with(this)
                .load(R.mipmap.ic_menu_155503)
                .override(144, 144)
                .into(im7);
        LinearLayout ln7 = this.findViewById(R.id.menu155503);
        ln7.setOnClickListener(view -> onMenu155503(view));
        rows.add(new SectionRow("155503", "", ln7));

        ImageView im6 = this.findViewById(R.id.icon155504);
        Glide.with(this)
                .load(R.mipmap.ic_menu_155504)
                .override(144, 144)
                .into(im6);
        LinearLayout ln6 = this.findViewById(R.id.menu155504);
        ln6.setOnClickListener(view -> onMenu155504(view));
        rows.add(new SectionRow("155504", "", ln6));

        ImageView im9 = this.findViewById(R.id.icon155502);
        Glide.with(this)
                .load(R.mipmap.ic_menu_155502)
                .override(144, 144)
                .into(im9);
        LinearLayout ln9 = this.findViewById(R.id.menu155502);
        ln9.setOnClickListener(view -> onMenu155502(view));
        rows.add(new SectionRow("155502", "", ln9));

        ImageView im5 = this.findViewById(R.id.icon155505);
        Glide.with(this)
                .load(R.mipmap.ic_menu_155505)
                .override(144, 144)
                .into(im5);
        LinearLayout ln5 = this.findViewById(R.id.menu155505);
        ln5.setOnClickListener(view -> onMenu155505(view));
        rows.add(new SectionRow("155505", "", ln5));

        ImageView im10 = this.findViewById(R.id.icon155506);
        Glide.with(this)
                .load(R.mipmap.ic_menu_155506)
                .override(144, 144)
                .into(im10);
        LinearLayout ln10 = this.findViewById(R.id.menu155506);
        ln10.setOnClickListener(view -> onMenu155506(view));
        rows.add(new SectionRow("155506", "", ln10));

        ImageView im8 = this.findViewById(R.id.icon155507);
        Glide.with(this)
                .load(R.mipmap.ic_menu_155507)
                .override(144, 144)
                .into(im8);
        LinearLayout ln8 = this.findViewById(R.id.menu155507);
        ln8.setOnClickListener(view -> onMenu155507(view));
        rows.add(new SectionRow("155507", "", ln8));

        ImageView im11 = this.findViewById(R.id.icon155508);
        Glide.with(this)
                .load(R.mipmap.ic_menu_155508)
                .override(144, 144)
                .into(im11);
        LinearLayout ln11 = this.findViewById(R.id.menu155508);
        ln11.setOnClickListener(view -> onMenu155508(view));
        rows.add(new SectionRow("155508", "", ln11));

        ImageView im13 = this.findViewById(R.id.icon160014);
        Glide.with(this)
                .load(R.mipmap.ic_menu_160014)
                .override(144, 144)
                .into(im13);
        LinearLayout ln13 = this.findViewById(R.id.menu160014);
        ln13.setOnClickListener(view -> onMenu160014(view));
        rows.add(new SectionRow("160014", "", ln13));

        ImageView im3gd = this.findViewById(R.id.icon167514);
        Glide.with(this)
                .load(R.mipmap.ic_menu_167514)
                .override(144, 144)
                .into(im3gd);
        LinearLayout ln3gd = this.findViewById(R.id.menu167514);
        ln3gd.setOnClickListener(view -> onMenu167514(view));
        rows.add(new SectionRow("167514", "", ln3gd));

        ImageView imvoucher = this.findViewById(R.id.icon169131);
        Glide.with(this)
                .load(R.mipmap.ic_menu_169131)
                .override(144, 144)
                .into(imvoucher);
        LinearLayout lnvoucher = this.findViewById(R.id.menu169131);
        lnvoucher.setOnClickListener(view -> onMenu169131(view));
        rows.add(new SectionRow("169131", "", lnvoucher));

        // From here several rows load icons whose resource names do not follow the ic_menu_ plus
        // id pattern. For each row, the icon resource and the row id are set separately.
        ImageView im15 = this.findViewById(R.id.icon155515);
        Glide.with(this)
                .load(R.mipmap.ic_card_print)
                .override(144, 144)
                .into(im15);
        LinearLayout ln15 = this.findViewById(R.id.menu155515);
        ln15.setOnClickListener(view -> onMenu155515(view));
        rows.add(new SectionRow("155515", "", ln15));

        ImageView im14 = this.findViewById(R.id.icon155516);
        Glide.with(this)
                .load(R.mipmap.ic_oto_membership_card)
                .override(144, 144)
                .into(im14);
        LinearLayout ln14 = this.findViewById(R.id.menu155516);
        ln14.setOnClickListener(view -> onMenu155516(view));
        rows.add(new SectionRow("155516", "", ln14));

        ImageView im16 = this.findViewById(R.id.icon155514);
        Glide.with(this)
                .load(R.mipmap.calendar_ic)
                .override(144, 144)
                .into(im16);
        LinearLayout ln16 = this.findViewById(R.id.menu155514);
        ln16.setOnClickListener(view -> onMenu155514(view));
        rows.add(new SectionRow("155514", "", ln16));

        ImageView im17 = this.findViewById(R.id.icon155517);
        Glide.with(this)
                .load(R.mipmap.ic_bar_chart)
                .override(144, 144)
                .into(im17);
        LinearLayout ln17 = this.findViewById(R.id.menu155517);
        ln17.setOnClickListener(view -> onMenu155517(view));
        rows.add(new SectionRow("155517", "", ln17));

        ImageView im18 = this.findViewById(R.id.icon155518);
        Glide.with(this)
                .load(R.mipmap.ic_stats_circle)
                .override(144, 144)
                .into(im18);
        LinearLayout ln18 = this.findViewById(R.id.menu155518);
        ln18.setOnClickListener(view -> onMenu155518(view));
        rows.add(new SectionRow("155518", "", ln18));

        ImageView im19 = this.findViewById(R.id.icon155519);
        Glide.with(this)
                .load(R.mipmap.ic_gold)
                .override(144, 144)
                .into(im19);
        LinearLayout ln19 = this.findViewById(R.id.menu155519);
        ln19.setOnClickListener(view -> onMenu155519(view));
        rows.add(new SectionRow("155519", "", ln19));

        ImageView im4 = this.findViewById(R.id.icon155520);
        Glide.with(this)
                .load(R.mipmap.ic_info)
                .override(144, 144)
                .into(im4);
        LinearLayout ln4 = this.findViewById(R.id.menu155520);
        ln4.setOnClickListener(view -> onMenu155520(view));
        rows.add(new SectionRow("155520", "", ln4));

        ImageView im2 = this.findViewById(R.id.icon155521);
        Glide.with(this)
                .load(R.mipmap.ic_sms_code)
                .override(144, 144)
                .into(im2);
        LinearLayout ln2 = this.findViewById(R.id.menu155521);
        ln2.setOnClickListener(view -> onMenu155521(view));
        rows.add(new SectionRow("155521", "", ln2));

        ImageView im25 = this.findViewById(R.id.icon155522);
        Glide.with(this)
                .load(R.mipmap.ic_oto_widgets)
                .override(144, 144)
                .into(im25);
        LinearLayout ln25 = this.findViewById(R.id.menu155522);
        ln25.setOnClickListener(view -> onMenu155522(view));
        rows.add(new SectionRow("155522", "", ln25));

        ImageView imkgnr = this.findViewById(R.id.icon155523);
        Glide.with(this)
                .load(R.mipmap.ic_money_transfer)
                .override(144, 144)
                .into(imkgnr);
        LinearLayout lnkgnr = this.findViewById(R.id.menu155523);
        lnkgnr.setOnClickListener(view -> onMenu155523(view));
        rows.add(new SectionRow("155523", "", lnkgnr));

        ImageView imkonter = this.findViewById(R.id.icon155524);
        Glide.with(this)
                .load(R.mipmap.ic_transfer_alt)
                .override(144, 144)
                .into(imkonter);
        LinearLayout lnkonter = this.findViewById(R.id.menu155524);
        lnkonter.setOnClickListener(view -> onMenu155524(view));
        rows.add(new SectionRow("155524", "", lnkonter));

        ImageView im28 = this.findViewById(R.id.icon155526);
        Glide.with(this)
                .load(R.mipmap.ic_ofx_button)
                .override(144, 144)
                .into(im28);
        LinearLayout ln28 = this.findViewById(R.id.menu155526);
        ln28.setOnClickListener(view -> onMenu155526(view));
        rows.add(new SectionRow("155526", "", ln28));

        ImageView imppob = this.findViewById(R.id.icon155527);
        Glide.with(this)
                .load(R.mipmap.bank_icon)
                .override(144, 144)
                .into(imppob);
        LinearLayout lnppob = this.findViewById(R.id.menu155527);
        lnppob.setOnClickListener(view -> onMenu155527(view));
        rows.add(new SectionRow("155527", "", lnppob));

        ImageView im2gd = this.findViewById(R.id.icon167543);
        Glide.with(this)
                .load(R.mipmap.ic_greece)
                .override(144, 144)
                .into(im2gd);
        LinearLayout ln2gd = this.findViewById(R.id.menu167543);
        ln2gd.setOnClickListener(view -> onMenu167543(view));
        rows.add(new SectionRow("167543", "", ln2gd));

        ImageView im2pulsa = this.findViewById(R.id.icon167847);
        Glide.with(this)
                .load(R.mipmap.ic_pphp_button)
                .override(144, 144)
                .into(im2pulsa);
        LinearLayout ln2pulsa = this.findViewById(R.id.menu167847);
        ln2pulsa.setOnClickListener(view -> onMenu167847(view));
        rows.add(new SectionRow("167847", "", ln2pulsa));

        ImageView im31 = this.findViewById(R.id.icon155529);
        Glide.with(this)
                .load(R.mipmap.ic_exchange_alt)
                .override(144, 144)
                .into(im31);
        LinearLayout ln31 = this.findViewById(R.id.menu155529);
        ln31.setOnClickListener(view -> onMenu155529(view));
        rows.add(new SectionRow("155529", "", ln31));

        ImageView im32 = this.findViewById(R.id.icon155530);
        Glide.with(this)
                .load(R.mipmap.ic_user_money)
                .override(144, 144)
                .into(im32);
        LinearLayout ln32 = this.findViewById(R.id.menu155530);
        ln32.setOnClickListener(view -> onMenu155530(view));
        rows.add(new SectionRow("155530", "", ln32));

        ImageView im33 = this.findViewById(R.id.icon155531);
        Glide.with(this)
                .load(R.mipmap.ic_ewallet_money)
                .override(144, 144)
                .into(im33);
        LinearLayout ln33 = this.findViewById(R.id.menu155531);
        ln33.setOnClickListener(view -> onMenu155531(view));
        rows.add(new SectionRow("155531", "", ln33));

        ImageView im34 = this.findViewById(R.id.icon155533);
        Glide.with(this)
                .load(R.mipmap.ewallet_pending)
                .override(144, 144)
                .into(im34);
        LinearLayout ln34 = this.findViewById(R.id.menu155533);
        ln34.setOnClickListener(view -> onMenu155533(view));
        rows.add(new SectionRow("155533", "", ln34));

        ImageView im35 = this.findViewById(R.id.icon155534);
        Glide.with(this)
                .load(R.mipmap.ic_user_money_gift)
                .override(144, 144)
                .into(im35);
        LinearLayout ln35 = this.findViewById(R.id.menu155534);
        ln35.setOnClickListener(view -> onMenu155534(view));
        rows.add(new SectionRow("155534", "", ln35));

        ImageView im36 = this.findViewById(R.id.icon155535);
        Glide.with(this)
                .load(R.mipmap.ic_wallet_money)
                .override(144, 144)
                .into(im36);
        LinearLayout ln36 = this.findViewById(R.id.menu155535);
        ln36.setOnClickListener(view -> onMenu155535(view));
        rows.add(new SectionRow("155535", "", ln36));

        ImageView im37 = this.findViewById(R.id.icon155536);
        Glide.with(this)
                .load(R.mipmap.ic_calculator_button)
                .override(144, 144)
                .into(im37);
        LinearLayout ln37 = this.findViewById(R.id.menu155536);
        ln37.setOnClickListener(view -> onMenu155536(view));
        rows.add(new SectionRow("155536", "", ln37));

        // Row ids are not in numeric order. The order of these blocks sets the order of entries in
        // rows, which is the order hideMenuRows walks them.
        ImageView im0 = this.findViewById(R.id.icon155543);
        Glide.with(this)
                .load(R.mipmap.ic_menu_155543)
                .override(144, 144)
                .into(im0);
        LinearLayout ln0 = this.findViewById(R.id.menu155543);
        ln0.setOnClickListener(view -> onMenu155543(view));
        rows.add(new SectionRow("155543", "", ln0));

        ImageView im41 = this.findViewById(R.id.icon155544);
        Glide.with(this)
                .load(R.mipmap.ic_menu_155544)
                .override(144, 144)
                .into(im41);
        LinearLayout ln41 = this.findViewById(R.id.menu155544);
        ln41.setOnClickListener(view -> onMenu155544(view));
        rows.add(new SectionRow("155544", "", ln41));

        ImageView im42 = this.findViewById(R.id.icon155545);
        Glide.with(this)
                .load(R.mipmap.ic_menu_155545)
                .override(144, 144)
                .into(im42);
        LinearLayout ln42 = this.findViewById(R.id.menu155545);
        ln42.setOnClickListener(view -> onMenu155545(view));
        rows.add(new SectionRow("155545", "", ln42));

        ImageView im43 = this.findViewById(R.id.icon155546);
        Glide.with(this)
                .load(R.mipmap.ic_menu_155546)
                .override(144, 144)
                .into(im43);
        LinearLayout ln43 = this.findViewById(R.id.menu155546);
        ln43.setOnClickListener(view -> onMenu155546(view));
        rows.add(new SectionRow("155546", "", ln43));

        ImageView im44 = this.findViewById(R.id.icon155547);
        Glide.with(this)
                .load(R.mipmap.ic_menu_155547)
                .override(144, 144)
                .into(im44);
        LinearLayout ln44 = this.findViewById(R.id.menu155547);
        ln44.setOnClickListener(view -> onMenu155547(view));
        rows.add(new SectionRow("155547", "", ln44));

        ImageView im45 = this.findViewById(R.id.icon155548);
        Glide.with(this)
                .load(R.mipmap.ic_menu_155548)
                .override(144, 144)
                .into(im45);
        LinearLayout ln45 = this.findViewById(R.id.menu155548);
        ln45.setOnClickListener(view -> onMenu155548(view));
        rows.add(new SectionRow("155548", "", ln45));

        ImageView im46 = this.findViewById(R.id.icon155549);
        Glide.with(this)
                .load(R.mipmap.ic_menu_155549)
                .override(144, 144)
                .into(im46);
        LinearLayout ln46 = this.findViewById(R.id.menu155549);
        ln46.setOnClickListener(view -> onMenu155549(view));
        rows.add(new SectionRow("155549", "", ln46));

        ImageView im47 = this.findViewById(R.id.icon155550);
        Glide.with(this)
                .load(R.mipmap.ic_menu_155550)
                .override(144, 144)
                .into(im47);
        LinearLayout ln47 = this.findViewById(R.id.menu155550);
        ln47.setOnClickListener(view -> onMenu155550(view));
        rows.add(new SectionRow("155550", "", ln47));

        ImageView im1f = this.findViewById(R.id.icon160009);
        Glide.with(this)
                .load(R.mipmap.ic_menu_160009)
                .override(144, 144)
                .into(im1f);
        LinearLayout ln1f = this.findViewById(R.id.menu160009);
        ln1f.setOnClickListener(view -> onMenu160009(view));
        rows.add(new SectionRow("160009", "", ln1f));

        ImageView im49 = this.findViewById(R.id.icon155552);
        Glide.with(this)
                .load(R.mipmap.ic_menu_155552)
                .override(144, 144)
                .into(im49);
        LinearLayout ln49 = this.findViewById(R.id.menu155552);
        ln49.setOnClickListener(view -> onMenu155552(view));
        rows.add(new SectionRow("155552", "", ln49));

        ImageView im48 = this.findViewById(R.id.icon155553);
        Glide.with(this)
                .load(R.mipmap.ic_menu_155553)
                .override(144, 144)
                .into(im48);
        LinearLayout ln48 = this.findViewById(R.id.menu155553);
        ln48.setOnClickListener(view -> onMenu155553(view));
        rows.add(new SectionRow("155553", "", ln48));

        ImageView im51 = this.findViewById(R.id.icon155554);
        Glide.with(this)
                .load(R.mipmap.ic_menu_155554)
                .override(144, 144)
                .into(im51);
        LinearLayout ln51 = this.findViewById(R.id.menu155554);
        ln51.setOnClickListener(view -> onMenu155554(view));
        rows.add(new SectionRow("155554", "", ln51));

        ImageView im52 = this.findViewById(R.id.icon155555);
        Glide.with(this)
                .load(R.mipmap.ic_menu_155555)
                .override(144, 144)
                .into(im52);
        LinearLayout ln52 = this.findViewById(R.id.menu155555);
        ln52.setOnClickListener(view -> onMenu155555(view));
        rows.add(new SectionRow("155555", "", ln52));

        ImageView im53 = this.findViewById(R.id.icon155556);
        Glide.with(this)
                .load(R.mipmap.ic_menu_155556)
                .override(144, 144)
                .into(im53);
        LinearLayout ln53 = this.findViewById(R.id.menu155556);
        ln53.setOnClickListener(view -> onMenu155556(view));
        rows.add(new SectionRow("155556", "", ln53));

        ImageView im54 = this.findViewById(R.id.icon155557);
        Glide.with(this)
                .load(R.mipmap.ic_menu_155557)
                .override(144, 144)
                .into(im54);
        LinearLayout ln54 = this.findViewById(R.id.menu155557);
        ln54.setOnClickListener(view -> onMenu155557(view));
        rows.add(new SectionRow("155557", "", ln54));

        ImageView imztrs = this.findViewById(R.id.icon167547);
        Glide.with(this)
                .load(R.mipmap.ic_menu_167547)
                .override(144, 144)
                .into(imztrs);
        LinearLayout lnztrs = this.findViewById(R.id.menu167547);
        lnztrs.setOnClickListener(view -> onMenu167547(view));
        rows.add(new SectionRow("167547", "", lnztrs));

        ImageView im56 = this.findViewById(R.id.icon155558);
        Glide.with(this)
                .load(R.mipmap.ic_menu_155558)
                .override(144, 144)
                .into(im56);
        LinearLayout ln56 = this.findViewById(R.id.menu155558);
        ln56.setOnClickListener(view -> onMenu155558(view));
        rows.add(new SectionRow("155558", "", ln56));

        ImageView im55 = this.findViewById(R.id.icon155559);
        Glide.with(this)
                .load(R.mipmap.ic_menu_155559)
                .override(144, 144)
                .into(im55);
        LinearLayout ln55 = this.findViewById(R.id.menu155559);
        ln55.setOnClickListener(view -> onMenu155559(view));
        rows.add(new SectionRow("155559", "", ln55));

        ImageView im58 = this.findViewById(R.id.icon155560);
        Glide.with(this)
                .load(R.mipmap.ic_menu_155560)
                .override(144, 144)
                .into(im58);
        LinearLayout ln58 = this.findViewById(R.id.menu155560);
        ln58.setOnClickListener(view -> onMenu155560(view));
        rows.add(new SectionRow("155560", "", ln58));

        ImageView im57 = this.findViewById(R.id.icon155561);
        Glide.with(this)
                .load(R.mipmap.ic_menu_155561)
                .override(144, 144)
                .into(im57);
        LinearLayout ln57 = this.findViewById(R.id.menu155561);
        ln57.setOnClickListener(view -> onMenu155561(view));
        rows.add(new SectionRow("155561", "", ln57));

        ImageView im60 = this.findViewById(R.id.icon155562);
        Glide.with(this)
                .load(R.mipmap.ic_menu_155562)
                .override(144, 144)
                .into(im60);
        LinearLayout ln60 = this.findViewById(R.id.menu155562);
        ln60.setOnClickListener(view -> onMenu155562(view));
        rows.add(new SectionRow("155562", "", ln60));

        ImageView im59 = this.findViewById(R.id.icon155563);
        Glide.with(this)
                .load(R.mipmap.ic_menu_155563)
                .override(144, 144)
                .into(im59);
        LinearLayout ln59 = this.findViewById(R.id.menu155563);
        ln59.setOnClickListener(view -> onMenu155563(view));
        rows.add(new SectionRow("155563", "", ln59));

        ImageView im62 = this.findViewById(R.id.icon155564);
        Glide.with(this)
                .load(R.mipmap.ic_menu_155564)
                .override(144, 144)
                .into(im62);
        LinearLayout ln62 = this.findViewById(R.id.menu155564);
        ln62.setOnClickListener(view -> onMenu155564(view));
        rows.add(new SectionRow("155564", "", ln62));

        ImageView im61 = this.findViewById(R.id.icon155565);
        Glide.with(this)
                .load(R.mipmap.ic_menu_155565)
                .override(144, 144)
                .into(im61);
        LinearLayout ln61 = this.findViewById(R.id.menu155565);
        ln61.setOnClickListener(view -> onMenu155565(view));
        rows.add(new SectionRow("155565", "", ln61));

        ImageView im64 = this.findViewById(R.id.icon155566);
        Glide.with(this)
                .load(R.mipmap.ic_menu_155566)
                .override(144, 144)
                .into(im64);
        LinearLayout ln64 = this.findViewById(R.id.menu155566);
        ln64.setOnClickListener(view -> onMenu155566(view));
        rows.add(new SectionRow("155566", "", ln64));

        ImageView im63 = this.findViewById(R.id.icon155567);
        Glide.with(this)
                .load(R.mipmap.ic_menu_155567)
                .override(144, 144)
                .into(im63);
        LinearLayout ln63 = this.findViewById(R.id.menu155567);
        ln63.setOnClickListener(view -> onMenu155567(view));
        rows.add(new SectionRow("155567", "", ln63));

        ImageView im66 = this.findViewById(R.id.icon155568);
        Glide.with(this)
                .load(R.mipmap.ic_menu_155568)
                .override(144, 144)
                .into(im66);
        LinearLayout ln66 = this.findViewById(R.id.menu155568);
        ln66.setOnClickListener(view -> onMenu155568(view));
        rows.add(new SectionRow("155568", "", ln66));

        ImageView im65 = this.findViewById(R.id.icon155569);
        Glide.with(this)
                .load(R.mipmap.ic_menu_155569)
                .override(144, 144)
                .into(im65);
        LinearLayout ln65 = this.findViewById(R.id.menu155569);
        ln65.setOnClickListener(view -> onMenu155569(view));
        rows.add(new SectionRow("155569", "", ln65));

        ImageView im68 = this.findViewById(R.id.icon155570);
        Glide.with(this)
                .load(R.mipmap.ic_menu_155570)
                .override(144, 144)
                .into(im68);
        LinearLayout ln68 = this.findViewById(R.id.menu155570);
        ln68.setOnClickListener(view -> onMenu155570(view));
        rows.add(new SectionRow("155570", "", ln68));

        ImageView im67 = this.findViewById(R.id.icon155571);
        Glide.with(this)
                .load(R.mipmap.ic_menu_155571)
                .override(144, 144)
                .into(im67);
        LinearLayout ln67 = this.findViewById(R.id.menu155571);
        ln67.setOnClickListener(view -> onMenu155571(view));
        rows.add(new SectionRow("155571", "", ln67));

        ImageView im69 = this.findViewById(R.id.icon155572);
        Glide.with(this)
                .load(R.mipmap.ic_menu_155572)
                .override(144, 144)
                .into(im69);
        LinearLayout ln69 = this.findViewById(R.id.menu155572);
        ln69.setOnClickListener(view -> onMenu155572(view));
        rows.add(new SectionRow("155572", "", ln69));

        ImageView im2safi = this.findViewById(R.id.icon167548);
        Glide.with(this)
                .load(R.mipmap.ic_menu_167548)
                .override(144, 144)
                .into(im2safi);
        LinearLayout ln2safi = this.findViewById(R.id.menu167548);
        ln2safi.setOnClickListener(view -> onMenu167548(view));
        rows.add(new SectionRow("167548", "", ln2safi));

        ImageView im39 = this.findViewById(R.id.icon155574);
        Glide.with(this)
                .load(R.mipmap.ic_menu_155574)
                .override(144, 144)
                .into(im39);
        LinearLayout ln39 = this.findViewById(R.id.menu155574);
        ln39.setOnClickListener(view -> onMenu155574(view));
        rows.add(new SectionRow("155574", "", ln39));

        ImageView im1ford = this.findViewById(R.id.icon262078);
        Glide.with(this)
                .load(R.mipmap.ic_menu_262078)
                .override(144, 144)
                .into(im1ford);
        LinearLayout ln1ford = this.findViewById(R.id.menu262078);
        ln1ford.setOnClickListener(view -> onMenu262078(view));
        rows.add(new SectionRow("262078", "", ln1ford));

        ImageView im71 = this.findViewById(R.id.icon155575);
        Glide.with(this)
                .load(R.mipmap.ic_menu_155575)
                .override(144, 144)
                .into(im71);
        LinearLayout ln71 = this.findViewById(R.id.menu155575);
        ln71.setOnClickListener(view -> onMenu155575(view));
        rows.add(new SectionRow("155575", "", ln71));

        ImageView im70 = this.findViewById(R.id.icon155576);
        Glide.with(this)
                .load(R.mipmap.ic_menu_155576)
                .override(144, 144)
                .into(im70);
        LinearLayout ln70 = this.findViewById(R.id.menu155576);
        ln70.setOnClickListener(view -> onMenu155576(view));
        rows.add(new SectionRow("155576", "", ln70));

        ImageView imvaltrx = this.findViewById(R.id.icon218781);
        Glide.with(this)
                .load(R.mipmap.ic_menu_218781)
                .override(144, 144)
                .into(imvaltrx);
        LinearLayout lnvaltrx = this.findViewById(R.id.menu218781);
        lnvaltrx.setOnClickListener(view -> onMenu218781(view));
        rows.add(new SectionRow("218781", "", lnvaltrx));

        ImageView im72 = this.findViewById(R.id.icon155578);
        Glide.with(this)
                .load(R.mipmap.ic_menu_155578)
                .override(144, 144)
                .into(im72);
        LinearLayout ln72 = this.findViewById(R.id.menu155578);
        ln72.setOnClickListener(view -> onMenu155578(view));
        rows.add(new SectionRow("155578", "", ln72));

        ImageView im73 = this.findViewById(R.id.icon155579);
        Glide.with(this)
                .load(R.mipmap.ic_menu_155579)
                .override(144, 144)
                .into(im73);
        LinearLayout ln73 = this.findViewById(R.id.menu155579);
        ln73.setOnClickListener(view -> onMenu155579(view));
        rows.add(new SectionRow("155579", "", ln73));

        ImageView im74 = this.findViewById(R.id.icon155580);
        Glide.with(this)
                .load(R.mipmap.ic_menu_155580)
                .override(144, 144)
                .into(im74);
        LinearLayout ln74 = this.findViewById(R.id.menu155580);
        ln74.setOnClickListener(view -> onMenu155580(view));
        rows.add(new SectionRow("155580", "", ln74));

        ImageView im75 = this.findViewById(R.id.icon155581);
        Glide.with(this)
                .load(R.mipmap.ic_menu_155581)
                .override(144, 144)
                .into(im75);
        LinearLayout ln75 = this.findViewById(R.id.menu155581);
        ln75.setOnClickListener(view -> onMenu155581(view));
        rows.add(new SectionRow("155581", "", ln75));

        ImageView im76 = this.findViewById(R.id.icon155582);
        Glide.with(this)
                .load(R.mipmap.ic_menu_155582)
                .override(144, 144)
                .into(im76);
        LinearLayout ln76 = this.findViewById(R.id.menu155582);
        ln76.setOnClickListener(view -> onMenu155582(view));
        rows.add(new SectionRow("155582", "", ln76));

        ImageView im78 = this.findViewById(R.id.icon155583);
        Glide.with(this)
                .load(R.mipmap.ic_menu_155583)
                .override(144, 144)
                .into(im78);
        LinearLayout ln78 = this.findViewById(R.id.menu155583);
        ln78.setOnClickListener(view -> onMenu155583(view));
        rows.add(new SectionRow("155583", "", ln78));

        ImageView im77 = this.findViewById(R.id.icon155584);
        Glide.with(this)
                .load(R.mipmap.ic_menu_155584)
                .override(144, 144)
                .into(im77);
        LinearLayout ln77 = this.findViewById(R.id.menu155584);
        ln77.setOnClickListener(view -> onMenu155584(view));
        rows.add(new SectionRow("155584", "", ln77));

        ImageView im80 = this.findViewById(R.id.icon155585);
        Glide.with(this)
                .load(R.mipmap.ic_menu_155585)
                .override(144, 144)
                .into(im80);
        LinearLayout ln80 = this.findViewById(R.id.menu155585);
        ln80.setOnClickListener(view -> onMenu155585(view));
        rows.add(new SectionRow("155585", "", ln80));

        ImageView imvoucherfisik = this.findViewById(R.id.icon525102);
        Glide.with(this)
                .load(R.mipmap.ic_menu_525102)
                .override(144, 144)
                .into(imvoucherfisik);
        LinearLayout lnvoucherfisik = this.findViewById(R.id.menu525102);
        lnvoucherfisik.setOnClickListener(view -> onMenu525102(view));
        rows.add(new SectionRow("525102", "", lnvoucherfisik));

        ImageView imdata1 = this.findViewById(R.id.icon366595);
        Glide.with(this)
                .load(R.mipmap.ic_menu_366595)
                .override(144, 144)
                .into(imdata1);
        LinearLayout lndata1 = this.findViewById(R.id.menu366595);
        lndata1.setOnClickListener(view -> onMenu366595(view));
        rows.add(new SectionRow("366595", "", lndata1));

        ImageView imdata2 = this.findViewById(R.id.icon366596);
        Glide.with(this)
                .load(R.mipmap.ic_menu_366596)
                .override(144, 144)
                .into(imdata2);
        LinearLayout lndata2 = this.findViewById(R.id.menu366596);
        lndata2.setOnClickListener(view -> onMenu366596(view));
        rows.add(new SectionRow("366596", "", lndata2));

        ImageView imdata3 = this.findViewById(R.id.icon366597);
        Glide.with(this)
                .load(R.mipmap.ic_menu_366597)
                .override(144, 144)
                .into(imdata3);
        LinearLayout lndata3 = this.findViewById(R.id.menu366597);
        lndata3.setOnClickListener(view -> onMenu366597(view));
        rows.add(new SectionRow("366597", "", lndata3));

        ImageView imdata4 = this.findViewById(R.id.icon366598);
        Glide.with(this)
                .load(R.mipmap.ic_menu_366598)
                .override(144, 144)
                .into(imdata4);
        LinearLayout lndata4 = this.findViewById(R.id.menu366598);
        lndata4.setOnClickListener(view -> onMenu366598(view));
        rows.add(new SectionRow("366598", "", lndata4));

        ImageView imdata5 = this.findViewById(R.id.icon366599);
        Glide.with(this)
                .load(R.mipmap.ic_menu_366599)
                .override(144, 144)
                .into(imdata5);
        LinearLayout lndata5 = this.findViewById(R.id.menu366599);
        lndata5.setOnClickListener(view -> onMenu366599(view));
        rows.add(new SectionRow("366599", "", lndata5));

        ImageView imdata6 = this.findViewById(R.id.icon366600);
        Glide.with(this)
                .load(R.mipmap.ic_menu_366600)
                .override(144, 144)
                .into(imdata6);
        LinearLayout lndata6 = this.findViewById(R.id.menu366600);
        lndata6.setOnClickListener(view -> onMenu366600(view));
        rows.add(new SectionRow("366600", "", lndata6));

        ImageView imdata7 = this.findViewById(R.id.icon366601);
        Glide.with(this)
                .load(R.mipmap.ic_menu_366601)
                .override(144, 144)
                .into(imdata7);
        LinearLayout lndata7 = this.findViewById(R.id.menu366601);
        lndata7.setOnClickListener(view -> onMenu366601(view));
        rows.add(new SectionRow("366601", "", lndata7));

        ImageView imdata8 = this.findViewById(R.id.icon366602);
        Glide.with(this)
                .load(R.mipmap.ic_menu_366602)
                .override(144, 144)
                .into(imdata8);
        LinearLayout lndata8 = this.findViewById(R.id.menu366602);
        lndata8.setOnClickListener(view -> onMenu366602(view));
        rows.add(new SectionRow("366602", "", lndata8));

        ImageView imdata9 = this.findViewById(R.id.icon366603);
        Glide.with(this)
                .load(R.mipmap.ic_menu_366603)
                .override(144, 144)
                .into(imdata9);
        LinearLayout lndata9 = this.findViewById(R.id.menu366603);
        lndata9.setOnClickListener(view -> onMenu366603(view));
        rows.add(new SectionRow("366603", "", lndata9));

        ImageView imdata10 = this.findViewById(R.id.icon366604);
        Glide.with(this)
                .load(R.mipmap.ic_menu_366604)
                .override(144, 144)
                .into(imdata10);
        LinearLayout lndata10 = this.findViewById(R.id.menu366604);
        lndata10.setOnClickListener(view -> onMenu366604(view));
        rows.add(new SectionRow("366604", "", lndata10));

        ImageView imdata11 = this.findViewById(R.id.icon366605);
        Glide.with(this)
                .load(R.mipmap.ic_menu_366605)
                .override(144, 144)
                .into(imdata11);
        LinearLayout lndata11 = this.findViewById(R.id.menu366605);
        lndata11.setOnClickListener(view -> onMenu366605(view));
        rows.add(new SectionRow("366605", "", lndata11));

        ImageView imdata12 = this.findViewById(R.id.icon366606);
        Glide.with(this)
                .load(R.mipmap.ic_menu_366606)
                .override(144, 144)
                .into(imdata12);
        LinearLayout lndata12 = this.findViewById(R.id.menu366606);
        lndata12.setOnClickListener(view -> onMenu366606(view));
        rows.add(new SectionRow("366606", "", lndata12));

        // Runs here while hiddenMenus is still empty, so every row starts visible: the wrapped
        // text "||" contains no "|id|". The observer calls it again once the session arrives.
        hideMenuRows();

        alertEnabled = PreferenceManager.getDefaultSharedPreferences(this).getBoolean("pesanalertaktif", true);


        // The listener returns false, so touches on the content still reach their views after the
        // sheet is hidden and the keyboard is dismissed.
        findViewById(R.id.jd_content).setOnTouchListener((view, event) -> this.onTouchHideKeyboard(view, event));

        View sheet = findViewById(R.id.jd_sheet);
        bottomSheet = BottomSheetBehavior.from(sheet);
        // The sheet stays hidden until it is opened from the toolbar item or the toggle button.
        bottomSheet.setState(BottomSheetBehavior.STATE_HIDDEN);
        bottomSheet.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onSlide(View view, float v) {
            }

            @Override
            public void onStateChanged(View view, int i) {
                // While expanded the sheet cannot be dragged, so it closes only through setState
                // calls from the toggle button, a content touch or the back callback. Any other
                // state makes it draggable again.
                if (i == BottomSheetBehavior.STATE_EXPANDED) {
                    bottomSheet.setDraggable(false);
                    sheetExpanded = true;
                } else {
                    bottomSheet.setDraggable(true);
                    sheetExpanded = false;
                }
            }
        });
        findViewById(R.id.jd_sheet_toggle).setOnClickListener(v -> toggleSheet(v));

        // Starts with an empty list and adapter. The adapter is attached to listView only in
        // onSchedulesLoaded.
        scheduleItems = new ArrayList<>();
        listAdapter = new ScheduleAdapter(JadwalTrxActivity.this, scheduleItems);

        // Added once per instance. Each RepeatChipAdapter that showOrderDialog builds reads this
        // same list.
        repeatLabels.add(getApplicationContext().getString(R.string.jd_harian));
        repeatLabels.add(getApplicationContext().getString(R.string.jd_mingguan));
        repeatLabels.add(getApplicationContext().getString(R.string.jd_bulanan));

        List<String> spinner_items = new ArrayList<>();

        // Position p of these seven labels becomes selectedDay p + 1, so the first label stands
        // for "1" and the last for "7". showOrderDialog's default maps Calendar.MONDAY to "1" and
        // Calendar.SUNDAY to "7".
        spinner_items.add(getApplicationContext().getString(R.string.jd_senin));
        spinner_items.add(getApplicationContext().getString(R.string.jd_selasa));
        spinner_items.add(getApplicationContext().getString(R.string.jd_rabu));
        spinner_items.add(getApplicationContext().getString(R.string.jd_kamis));
        spinner_items.add(getApplicationContext().getString(R.string.jd_jumat));
        spinner_items.add(getApplicationContext().getString(R.string.jd_sabtu));
        spinner_items.add(getApplicationContext().getString(R.string.jd_minggu));
        dayOfWeekAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, spinner_items);
        dayOfWeekAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        // Only 28 entries, so every label is a day that every month has. showOrderDialog maps a
        // current day of 29 to 31 to "1". Position p becomes selectedDate p + 1.
        String[] daysString = {
                "   1 ",
                "   2 ",
                "   3 ",
                "   4 ",
                "   5 ",
                "   6 ",
                "   7 ",
                "   8 ",
                "   9 ",
                "  10  ",
                "  11  ",
                "  12  ",
                "  13  ",
                "  14  ",
                "  15  ",
                "  16  ",
                "  17  ",
                "  18  ",
                "  19  ",
                "  20  ",
                "  21  ",
                "  22  ",
                "  23  ",
                "  24  ",
                "  25  ",
                "  26  ",
                "  27  ",
                "  28  ",
        };

        //spinner
        dayAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, daysString);
        dayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // Locale.US keeps month abbreviations in English whatever the device language. This text
        // is what SaveScheduleTask encrypts and sends as "3110".
        dateFormat = new SimpleDateFormat("d MMM yyyy", Locale.US);
        // "HH:mm" pads both parts to two digits. The time pickers' split on ":" then gets parts
        // such as "09" and "05", which parseInt reads as 9 and 5.
        timeFormat = new SimpleDateFormat("HH:mm", Locale.US);
        // "HH" is the 24-hour field (00 to 23). The pattern must match the "tanggal" strings of
        // stored schedules or parsing fails.
        dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        currentPage = 0;
        // Set before any list response can arrive, since applyUserInfo calls through it and the
        // observer's first delivery comes after onCreate.
        currentListener = this;

        // Product code of a schedule to create, taken from the launching intent; "" when the extra
        // is absent.
        if (intent.hasExtra("id")) {
            selectedProductCode = intent.getStringExtra("id");
        } else {
            selectedProductCode = "";
        }

        // This local shadows the productName field. Values assigned here go only to
        // showOrderDialog and never to the field that applyUserInfo forwards.
        String productName = ""; //namaproduk
        String providerName = "";//namaprovider

        if (intent.hasExtra("namaproduk")) {
            productName = intent.getStringExtra("namaproduk");
        } else {
            productName = "";
        }

        if (intent.hasExtra("namaprovider")) {
            providerName = intent.getStringExtra("namaprovider");
        } else {
            providerName = "";
        }

        if (intent.hasExtra("tujuan")) {
            destinationNumber = intent.getStringExtra("tujuan");
        } else {
            destinationNumber = "";
        }

        if (intent.hasExtra("qty")) {
            quantity = intent.getStringExtra("qty");
        } else {
            quantity = "";
        }

        if (intent.hasExtra("enduser")) {
            endUserNumber = intent.getStringExtra("enduser");
        } else {
            endUserNumber = "";
        }

        if (intent.hasExtra("descnotujuan")) {
            descriptionText = intent.getStringExtra("descnotujuan");
        } else {
            descriptionText = "";
        }

        if (intent.hasExtra("titleqty")) {
            quantityTitle = intent.getStringExtra("titleqty");
        } else {
            quantityTitle = "";
        }

        if (intent.hasExtra("titlenoenduser")) {
            endUserTitle = intent.getStringExtra("titlenoenduser");
        } else {
            endUserTitle = "";
        }

        // With a non-empty "output" extra, its "0101" array is searched for the row whose "kode"
        // equals the "id" extra. The first match opens the order dialog with that row's "bnama"
        // and "nama", and no match opens nothing. Invalid JSON is only logged.
        if (intent.hasExtra("output") && !Objects.equals(intent.getStringExtra("output"), "")) {
            try {
                JSONObject obj = new JSONObject(intent.getStringExtra("output"));
                JSONArray arr = obj.getJSONArray("0101");

                if (arr.length() > 0) {
                    for (int j = 0; j < arr.length(); ++j) {
                        JSONObject row = arr.getJSONObject(j);
                        String productCode;

                        if (selectedProductCode.equals(row.getString("kode"))) {
                            productCode = row.getString("kode");
                            productName = row.getString("bnama");
                            providerName = row.getString("nama");

                            // An empty edit id and empty repeat fields make showOrderDialog start
                            // a new schedule with default values.
                            this.showOrderDialog(
                                    "",
                                    productCode,
                                    productName,
                                    providerName,
                                    destinationNumber,
                                    quantity,
                                    endUserNumber,
                                    descriptionText,
                                    quantityTitle,
                                    endUserTitle,
                                    "",
                                    "",
                                    "",
                                    "",
                                    ""
                            );
                            break;
                        }
                    }
                }
            } catch (JSONException e) {
                Log.e("exxx", "Gagal error", e);
            }
        } else {
            // Without "output", the dialog opens only when the "id" and "tujuan" extras are both
            // present and non-empty. The names then come from the intent extras.
            if (intent.hasExtra("id") && intent.hasExtra("tujuan") && !Objects.equals(intent.getStringExtra("id"), "") && !Objects.equals(intent.getStringExtra("tujuan"), "")) {
                this.showOrderDialog(
                        "",
                        selectedProductCode,
                        providerName,
                        productName,
                        destinationNumber,
                        quantity,
                        endUserNumber,
                        descriptionText,
                        quantityTitle,
                        endUserTitle,
                        "",
                        "",
                        "",
                        "",
                        ""
                );
            }
        }

        // Registered enabled, so it receives every back press while the activity is at least
        // started.
        OnBackPressedCallback onBackPressedCallback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                // The first back press closes an expanded sheet and stays on this screen.
                if (sheetExpanded){
                    sheetExpanded = false;
                    bottomSheet.setState(BottomSheetBehavior.STATE_HIDDEN);
                }else{
                    // MainActivity is started but this activity is not finished: MainActivity is
                    // singleTask, so the start itself clears this activity from the back stack.
                    if (fromScreen.equals("main")) {
                        globalVariables.setReloadMain(true);
                        Intent mainIntent = new Intent(getApplicationContext(), MainActivity.class);
                        startActivity(mainIntent);
                    } else {
                        // Disabling this callback before re-dispatching lets the dispatcher fall
                        // through to the default handling, which finishes the activity. The
                        // callback is enabled again so the next back press comes here.
                        setEnabled(false);
                        getOnBackPressedDispatcher().onBackPressed();
                        setEnabled(true);
                    }
                }
            }
        };

        getOnBackPressedDispatcher().addCallback(this, onBackPressedCallback);

        LinearLayout rootLayout = this.findViewById(R.id.jd_root);

        // Insets are handled only when the layout contains a jd_root view.
        if (rootLayout != null) {
            // The window then draws behind the system bars, and applyWindowInsets supplies the
            // padding that the bars would otherwise take.
            WindowCompat.setDecorFitsSystemWindows(window, false);
            LinearLayout sheetContainer = sheet.findViewById(R.id.jd_sheet_container);
            // This holds the display density with its fraction. Below it scales
            // the bottom padding, for example 50 × 2.75 = 137 px in landscape.
            final float density = Resources.getSystem().getDisplayMetrics().density;
            // The listener runs again on each insets change, including rotation. Each orientation
            // branch of applyWindowInsets therefore resets the paddings, margins, height, width
            // and gravity that the other branch sets.
            ViewCompat.setOnApplyWindowInsetsListener(rootLayout, (v, windowInsets) -> applyWindowInsets(sheet, sheetContainer, density, v, windowInsets));
        }
    }

    /**
     * Hides the side-menu rows listed in the session's hidden menus (held in hiddenMenus).
     */
    private void hideMenuRows() {
        // Hide the menu entries listed in the session
        for (int i = 0; i < rows.size(); i++) {
            SectionRow row = rows.get(i);

            // The pipes on both sides make each id a whole token. For a hidden list
            // "154824|155503" the text is "|154824|155503|" and row 155503 looks for "|155503|". A
            // row id that is only a prefix, such as 15550, would look for "|15550|", which does
            // not occur in that text.
            if (AppUtils.contains("|" + hiddenMenus + "|", "|" + row.getMenuId() + "|")) {
                row.getView().setVisibility(View.GONE);
            } else {
                // Rows no longer listed become visible again, so a later session update can
                // restore an entry.
                row.getView().setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Returns CONSUMED so that child views receive no further insets. The insets read here combine
     * the system bars and the display cutout.
     */
    private WindowInsetsCompat applyWindowInsets(View sheet, LinearLayout sheetContainer, float density, View v, WindowInsetsCompat windowInsets) {
        Insets insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars() | WindowInsetsCompat.Type.displayCutout());
        int screenWidth = AppUtils.getScreenWidth(this);
        int screenHeight = AppUtils.getScreenHeight(this);
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // Landscape: keep content clear of side insets and narrow the sheet
            int sidePadding = Math.max(insets.left, insets.right);
            // Equal padding on both sides keeps the content centred: a left cutout of 88 px and a
            // right inset of 0 give 88 px on each side.
            v.setPadding(sidePadding, 0, sidePadding, 0);
            toolbar.setPadding(sidePadding, 0, sidePadding, 0);
            // The sheet's scroll area gets 7/11 of the screen height with integer division, so
            // 1080 px gives 7560 / 11 = 687 px.
            sheet.findViewById(R.id.jd_sheet_scroll).getLayoutParams().height = screenHeight * 7 / 11;
            sheet.setPadding(0, 0, 0, 0);
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) sheet.getLayoutParams();
            layoutParams.leftMargin = sidePadding;
            layoutParams.rightMargin = sidePadding;
            sheet.setLayoutParams(layoutParams);
            // Example: a width of 2400 px gives 2400 × 5 / 9 = 1333, plus 20 = 1353 px. The
            // container is then centred horizontally.
            sheetContainer.getLayoutParams().width = screenWidth * 5 / 9 + 20;
            ((FrameLayout.LayoutParams) sheetContainer.getLayoutParams()).gravity = Gravity.CENTER_HORIZONTAL;
            sheetContainer.setPadding(0, 0, 0, (int) (density * 50));
        } else {
            // Portrait clears the side padding and margins that a landscape pass may have set.
            v.setPadding(0, 0, 0, 0);
            toolbar.setPadding(0, 0, 0, 0);
            // Portrait gives the scroll area half the screen height, for example 1200 px out of
            // 2400 px.
            sheet.findViewById(R.id.jd_sheet_scroll).getLayoutParams().height = screenHeight / 2;
            sheet.setPadding(0, 0, 0, 0);
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) sheet.getLayoutParams();
            layoutParams.leftMargin = 0;
            layoutParams.rightMargin = 0;
            sheet.setLayoutParams(layoutParams);
            // Portrait spans the full width and aligns to the start edge.
            sheetContainer.getLayoutParams().width = screenWidth;
            ((FrameLayout.LayoutParams) sheetContainer.getLayoutParams()).gravity = Gravity.START;
            // The bottom padding adds the navigation inset to 20 times the density.
            // Example: a 63 px inset and density 2.75 give 118 px.
            sheetContainer.setPadding(0, 0, 0, (int) (insets.bottom + density * 20));
        }
        return WindowInsetsCompat.CONSUMED;
    }


    /**
     * Sets up the toolbar SearchView. Submitted text goes to searchByQuery, and the close button
     * clears the text and reloads unfiltered data when a filter was in force.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        this.getMenuInflater().inflate(R.menu.menu_jadwal, menu);
        SearchManager searchManager = (SearchManager) this.getSystemService(Context.SEARCH_SERVICE);
        // The item may have no action view. In that case the search setup is skipped and the menu
        // still shows.
        SearchView searchView = (SearchView) menu.findItem(R.id.jd_action_search).getActionView();

        if (searchView != null) {
            // Integer.MAX_VALUE lifts the width limit, so the expanded search box can fill the
            // toolbar.
            searchView.setMaxWidth(Integer.MAX_VALUE);
            // search_src_text and search_close_btn are the appcompat SearchView's own child ids.
            EditText searchEditText = searchView.findViewById(R.id.search_src_text);
            searchEditText.setHintTextColor(ContextCompat.getColor(this, R.color.jd_search_text));
            searchEditText.setTextColor(ContextCompat.getColor(this, R.color.jd_search_text));
            // IME_FLAG_NO_EXTRACT_UI keeps the keyboard from switching to its full-screen text
            // editor in landscape.
            searchEditText.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);

            ImageView button = searchView.findViewById(R.id.search_close_btn);
            button.setOnClickListener(v -> {
                ((EditText) findViewById(R.id.search_src_text)).setText("");
                // categoryCode is non-empty after a search, because searchByQuery sends "tujuan="
                // plus the text as the category. Only then is the full list reloaded.
                if (!categoryCode.isEmpty()) {
                    this.loadSchedules("0", "", "", "");
                }

                searchView.setQuery("", false);
                searchView.onActionViewCollapsed();
            });

            searchView.setSearchableInfo(searchManager.getSearchableInfo(this.getComponentName()));
            searchView.setQueryHint(this.getString(R.string.jd_search_hint));

            // Returning true from submit marks the query as handled here. The text-change callback
            // returns false, so no filtering happens while the user types.
            searchView.setOnQueryTextListener(
                    new SearchView.OnQueryTextListener() {
                        @Override
                        public boolean onQueryTextSubmit(String s) {
                            if (s != null) {
                                searchByQuery(s);
                            }
                            return true;
                        }

                        @Override
                        public boolean onQueryTextChange(String s) {
                            return false;
                        }
                    });
            searchView.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);
        }

        return true;
    }

    @Override
    protected void onDestroy() {
        // A dialog still showing when the activity is destroyed would leak its window, so it is
        // dismissed first.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        super.onDestroy();
    }

    /**
     * Position p becomes the string p + 1 in selectedDay or selectedDate. The spinner also calls
     * this for the selection made in showOrderDialog, which stores the same value again.
     * getChildAt(0) is the spinner's displayed view, whose text is recoloured.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        Spinner spinner = (Spinner) parent;
        if (spinner.getId() == R.id.jd_day_of_week) {
            ((TextView) parent.getChildAt(0)).setTextColor(getResources().getColor(R.color.jd_spinner_selected));
            selectedDay = String.valueOf(position + 1);
        } else if (spinner.getId() == R.id.jd_day_of_month) {
            ((TextView) parent.getChildAt(0)).setTextColor(getResources().getColor(R.color.jd_spinner_selected));
            selectedDate = String.valueOf(position + 1);
        }

    }

    /**
     * jd_action_sheet opens the bottom sheet and jd_action_reload requests the first unfiltered
     * page. Other items go to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.jd_action_sheet) {
            bottomSheet.setState(BottomSheetBehavior.STATE_EXPANDED);
            return true;
        } else if (item.getItemId() == R.id.jd_action_reload) {
            this.loadSchedules("0", "", "", "");
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Unregistering here stops alerts from arriving while another screen is in front. onStop then
     * finds the field null.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (alertReceiver != null) {
            unregisterReceiver(alertReceiver);
            alertReceiver = null;
        }
    }

    /**
     * A new receiver is built and registered on every resume. The global current activity is set
     * again because another screen may have replaced it while this one was paused.
     */
    @Override
    protected void onResume() {
        super.onResume();

        globalVariables.setCurrentActivity(this);

        alertReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Only the package's own ".updsts" action, with "act" equal to "alert" and both
                // "judul" and "pesan" present, reaches the dialogs.
                if (intent.getAction() != null && intent.getAction().equals(getPackageName() + ".updsts")) {
                    String tipe = intent.getStringExtra("act");
                    if (!Objects.equals(tipe, "alert")) return;

                    if (intent.getStringExtra("judul") != null && intent.getStringExtra("pesan") != null) {

                        if (alertEnabled) {
                            NotificationManager nc = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                            // Cancels the notification with id 0 before the message is shown
                            // inside the app.
                            nc.cancel(0);

                            String strMessage = intent.getStringExtra("pesan");

                            // The receipt dialog needs a numeric "idtrx" other than "0" and a
                            // message containing "sukses", "berhasil" or "success" in any letter
                            // case. For example, "123" with "Transaksi SUKSES" qualifies, while
                            // "0" with the same text falls through to the next branches.
                            if (strMessage != null && intent.getStringExtra("idtrx") != null && StringUtils.isNumeric(intent.getStringExtra("idtrx")) && !Objects.equals(intent.getStringExtra("idtrx"), "0") && (strMessage.toLowerCase().contains("sukses") || strMessage.toLowerCase().contains("berhasil") || strMessage.toLowerCase().contains("success"))) {
                                final SpannableString s = new SpannableString(strMessage);
                                Linkify.addLinks(s, Linkify.WEB_URLS);

                                AlertDialog.Builder builder = new AlertDialog.Builder(JadwalTrxActivity.this);
                                // The negative button opens StrukTransaksi with "idtrx" passed as
                                // "kodedata".
                                builder.setTitle(intent.getStringExtra("judul")).setMessage(s).setPositiveButton("OK", (dialog, id) -> closeDialog(dialog, id)).setNegativeButton(getApplicationContext().getString(R.string.jd_lihat_struk), (dialog, id) -> openStruk(intent, dialog, id));
                                final AlertDialog alert = builder.create();

                                alert.show();

                                // Make the textview clickable. Must be called after show()
                                View messageView = alert.findViewById(android.R.id.message);
                                if (messageView instanceof TextView) {
                                    ((TextView) messageView).setTextIsSelectable(true);
                                    ((TextView) messageView).setMovementMethod(LinkMovementMethod.getInstance());
                                }
                            } else {
                                // A non-empty "gbc" extra selects the image dialog, and its value
                                // is the image source that Glide loads.
                                if (intent.getStringExtra("gbc") != null && !Objects.equals(intent.getStringExtra("gbc"), "") ) {
                                    // Absent extras become "". An absent "trgbc" becomes "2", so
                                    // links open through ACTION_VIEW rather than WebViewActivity.
                                    String strBiger = (intent.getStringExtra("gbc") != null)?intent.getStringExtra("gbc"):"";
                                    String lnkBiger = (intent.getStringExtra("lbc") != null)?intent.getStringExtra("lbc"):"";
                                    String textButton = (intent.getStringExtra("tb1") != null)?intent.getStringExtra("tb1"):"";
                                    String textButtonSecond = (intent.getStringExtra("tb2") != null)?intent.getStringExtra("tb2"):"";
                                    String targetBiger = (intent.getStringExtra("trgbc") != null)?intent.getStringExtra("trgbc"):"2";

                                    final Dialog customDialog = new Dialog(JadwalTrxActivity.this);
                                    // requestWindowFeature has to come before setContentView,
                                    // where the window's features are fixed.
                                    customDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                    customDialog.setContentView(R.layout.jadwal_alert_image);
                                    if (customDialog.getWindow() != null) {
                                        final SpannableString s = new SpannableString(strMessage);
                                        Linkify.addLinks(s, Linkify.WEB_URLS);
                                        // The transparent background lets the layout's own shape
                                        // show. Because the dialog is not cancelable, only the
                                        // second button closes it.
                                        customDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                        customDialog.setCancelable(false);
                                        Button btn = customDialog.findViewById(R.id.jd_alert_btn1);
                                        Button btn2 = customDialog.findViewById(R.id.jd_alert_btn2);
                                        ImageView image = customDialog.findViewById(R.id.jd_alert_image);
                                        TextView tv = customDialog.findViewById(R.id.jd_alert_title);
                                        TextView tvm = customDialog.findViewById(R.id.jd_alert_message);
                                        tv.setText(intent.getStringExtra("judul"));
                                        tvm.setText(s);
                                        tvm.setTextIsSelectable(true);
                                        tvm.setMovementMethod(LinkMovementMethod.getInstance());
                                        image.setScaleType(ImageView.ScaleType.FIT_XY);
                                        Glide.with(JadwalTrxActivity.this)
                                                .load(strBiger)
                                                .into(image);

                                        // The image is clickable only when "lbc" holds a link.
                                        if(lnkBiger != null && !lnkBiger.isEmpty()){
                                            image.setOnClickListener(v -> openTarget(targetBiger, lnkBiger, v));
                                        }

                                        // The first button appears only when it has both a label
                                        // from "tb1" and a link from "lbc"; otherwise it is
                                        // hidden.
                                        if(textButton != null && lnkBiger != null && !textButton.isEmpty() && !lnkBiger.isEmpty()){
                                            btn.setText(textButton);
                                            btn.setVisibility(View.VISIBLE);
                                            btn.setOnClickListener(v -> openTargetButton(targetBiger, lnkBiger, v));
                                        }else{
                                            btn.setVisibility(View.GONE);
                                        }

                                        // Without "tb2" the second button keeps the label from the
                                        // layout. Either way it closes the dialog.
                                        if(textButtonSecond != null && !textButtonSecond.isEmpty()){
                                            btn2.setText(textButtonSecond);
                                        }

                                        btn2.setOnClickListener(v -> closeDialogView(customDialog, v));

                                        customDialog.show();
                                    }

                                }else{
                                    // Plain alert without a receipt button, used when neither the
                                    // receipt test nor the image test passes.
                                    final SpannableString s = new SpannableString(strMessage);
                                    Linkify.addLinks(s, Linkify.WEB_URLS);

                                    AlertDialog.Builder builder = new AlertDialog.Builder(JadwalTrxActivity.this);
                                    builder.setTitle(intent.getStringExtra("judul")).setMessage(s).setPositiveButton("OK", (dialog, id) -> closeDialog2(dialog, id));
                                    final AlertDialog alert = builder.create();

                                    alert.show();

                                    // Make the textview clickable. Must be called after show()
                                    View messageView = alert.findViewById(android.R.id.message);
                                    if (messageView instanceof TextView) {
                                        ((TextView) messageView).setTextIsSelectable(true);
                                        ((TextView) messageView).setMovementMethod(LinkMovementMethod.getInstance());
                                    }
                                }

                            }
                        }
                    }

                }
            }

            // Starts the receipt screen for the alert's transaction, then cancels the alert.
            private void openStruk(Intent intentkey, DialogInterface dialog, int id) {
                Intent intent = new Intent(getApplicationContext(), StrukTransaksi.class);
                intent.putExtra("kodedata", intentkey.getStringExtra("idtrx"));
                startActivity(intent);
                dialog.cancel();
            }

            // "1" opens the link inside WebViewActivity under the "target" extra. Any other value
            // hands the parsed URI to an ACTION_VIEW intent.
            private void openTarget(String trgbc, String lnkBiger, View v) {
                Intent i = null;
                if(trgbc != null && trgbc.equals("1")){
                    i = new Intent(getApplicationContext(), WebViewActivity.class);
                    i.putExtra("target",lnkBiger);
                }else{
                    i = new Intent(Intent.ACTION_VIEW);
                    i.setData(Uri.parse(lnkBiger));
                }
                startActivity(i);
            }

            // Same routing as openTarget, used by the first button instead of the image.
            private void openTargetButton(String trgbc, String lnkBiger, View v) {
                Intent i = null;
                if(trgbc != null && trgbc.equals("1")){
                    i = new Intent(getApplicationContext(), WebViewActivity.class);
                    i.putExtra("target",lnkBiger);
                }else{
                    i = new Intent(Intent.ACTION_VIEW);
                    i.setData(Uri.parse(lnkBiger));
                }
                startActivity(i);
            }

            private void closeDialogView(Dialog dialog, View v) {
                dialog.cancel();
            }

            private void closeDialog(DialogInterface dialog, int id) {
                dialog.cancel();
            }

            private void closeDialog2(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        };

        try {
            // From Android 13, RECEIVER_NOT_EXPORTED keeps broadcasts from other apps away from
            // this receiver. Older releases take no such flag: ContextCompat guards the receiver
            // there with the app's own signature permission instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                registerReceiver(alertReceiver, new IntentFilter(this.getPackageName() + ".updsts"), Context.RECEIVER_NOT_EXPORTED);
            } else {
                ContextCompat.registerReceiver(this, alertReceiver, new IntentFilter(this.getPackageName() + ".updsts"), ContextCompat.RECEIVER_NOT_EXPORTED);
            }

        } catch (Exception ex) {
            // A registration failure is only logged, and this resume then shows no alerts.
            Log.e("exxx", "Gagal error", ex);
        }
    }

    /**
     * Unregisters only if onPause has not already done so.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if (alertReceiver != null) {
            unregisterReceiver(alertReceiver);
            alertReceiver = null;
        }
    }

    /**
     * Leaves the previous selectedDay or selectedDate in place.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

    /**
     * An empty query is ignored. Otherwise the text becomes the category filter, so "0812"
     * requests page "0" with category "tujuan=0812".
     */
    private void searchByQuery(String strCari) {
        if (!strCari.isEmpty()) {
            this.loadSchedules("0", "tujuan=" + strCari, "", "");
        }
    }

    /**
     * Builds a fresh loading dialog for this request, shows it, and hands the four-item list to
     * JadwalRequestTask. handleUserResponse receives the result.
     */
    private void startRequest(ArrayList value) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // Not cancelable, so the loading dialog stays until a response handler dismisses it.
        builder.setCancelable(false); // if you want user to wait for some process to finish,
        builder.setView(R.layout.jadwal_loading);
        loadingDialog = builder.create();

        // runOnUiThread runs at once when already on the UI thread. showLoading skips the dialog
        // when the activity is finishing or destroyed.
        this.runOnUiThread(() -> showLoading());

        TaskRunner loader = new TaskRunner();
        loader.executeAsync(new JadwalRequestTask(value), (result) -> handleUserResponse(result));
    }

    /**
     * Checks the response for three shapes. Balance fields with "saldo" lead to the list, three
     * encrypted fields lead to the store dialog, and code "04" with two encrypted fields leads to
     * the logout dialog. A response matching none of these shapes gets the generic error.
     */
    private void handleUserResponse(final JSONObject result) {
        CryptoUtil outputs = new CryptoUtil();

        try {
            if (result != null && !result.isNull("0001") && !result.isNull("saldo")) {
                // Builds the assignment text for the stored "user" record. Each value is wrapped
                // in single quotes with inner quotes doubled, so a'b is stored as 'a''b'. Every
                // listed key must be present, or getString throws and the catch below only logs
                // it.
                viewModel.update("user", "level='" + result.getString("level").replace("'", "''") + "', saldo='" + result
                        .getString("saldo").replace("'", "''") + "', saldoewallet='" + result
                        .getString("saldoewallet").replace("'", "''") + "', saldoewallet2='" + result
                        .getString("saldoewallet2").replace("'", "''") + "', saldoewallet3='" + result
                        .getString("saldoewallet3").replace("'", "''") + "', saldoewallet4='" + result
                        .getString("saldoewallet4").replace("'", "''") + "', saldoewallet5='" + result
                        .getString("saldoewallet5").replace("'", "''") + "', komisi='" + result
                        .getString("komisi").replace("'", "''") + "', poin='" + result
                        .getString("poin").replace("'", "''") + "', nama='" + result.getString("nama").replace("'", "''") + "', flashnews='" + result.getString("flashnews").replace("'", "''") + "'", "1");

                // The list update runs on the UI thread, where applyUserInfo dismisses the loading
                // dialog before the rows are built.
                runOnUiThread(() -> applyUserInfo(result));
            } else {
                // All three values are decrypted before any dialog shows. A decryption failure
                // lands in the catch below.
                if(result != null && !result.isNull("0101") && !result.isNull("0102") && !result.isNull("0103")) {
                    final String outMessage = new String(outputs.decrypt(result.getString("0101"), ""));
                    final String outHead = new String(outputs.decrypt(result.getString("0102"), ""));
                    final String outFoot = new String(outputs.decrypt(result.getString("0103"), ""));
                    runOnUiThread(() -> {
                        showPurchaseDialog(outMessage, outHead, outFoot);
                    });
                } else if(result != null && !result.isNull("0001") && !result.isNull("0101") && !result.isNull("0102")) {
                    String outCode = result.getString("0001");
                    // In this shape only code "04" shows a dialog; other codes show nothing.
                    if (outCode.equals("04")) {
                        final String outMessage = new String(outputs.decrypt(result.getString("0101"), ""));
                        final String outHead = new String(outputs.decrypt(result.getString("0102"), ""));
                        runOnUiThread(() -> {
                            showErrorDialog(outHead,outMessage);
                        });
                    }
                }else{
                    // Also reached when result is null.
                    runOnUiThread(() -> {
                        showUnknownError();
                    });

                }

            }
        } catch (Exception ex) {
            Log.e("exxx", "Gagal error", ex);
        }

    }

    /**
     * outHead fills the message and outMessage the title. Its only button opens MainActivity with
     * "logout" set.
     */
    private void showErrorDialog(String outHead, String outMessage) {
        // The loading dialog is dismissed only while the activity is alive. The same check recurs
        // in every dialog method below.
        if (!isFinishing() && !isDestroyed()) {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        }

        final SpannableString s = new SpannableString(outHead);
        Linkify.addLinks(s, Linkify.WEB_URLS);

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder
                .setTitle(outMessage)
                .setMessage(s)

                .setPositiveButton(R.string.jd_logout, (dialog, id) -> logoutAndGoMain(dialog, id));

        final AlertDialog alert = builder.create();
        alert.show();

        // Make the textview clickable. Must be called after show()
        View messageView = alert.findViewById(android.R.id.message);
        if (messageView instanceof TextView) {
            ((TextView) messageView).setTextIsSelectable(true);
            ((TextView) messageView).setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    /**
     * Shows the jd_failed text with a button that returns to MainActivity with the reload flag
     * set.
     */
    private void showUnknownError() {
        if (!isFinishing() && !isDestroyed()) {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        }

        final SpannableString s = new SpannableString(getApplicationContext().getString(R.string.jd_failed));
        Linkify.addLinks(s, Linkify.WEB_URLS);

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder
                .setTitle(R.string.jd_error_title)
                .setMessage(s)

                .setPositiveButton(R.string.jd_kembali, (dialog, id) -> goMainAfterSave(dialog, id));

        final AlertDialog alert = builder.create();
        alert.show();

        // Make the textview clickable. Must be called after show()
        View messageView = alert.findViewById(android.R.id.message);
        if (messageView instanceof TextView) {
            ((TextView) messageView).setTextIsSelectable(true);
            ((TextView) messageView).setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    /**
     * Sets the reload flag before starting MainActivity, as onNavigationClick does.
     */
    private void goMainAfterSave(DialogInterface dialog, int whichButton){
        dialog.cancel();
        globalVariables.setReloadMain(true);
        Intent mainIntent = new Intent(getApplicationContext(), MainActivity.class);
        startActivity(mainIntent);
    }

    /**
     * "logout" set to true is the only extra MainActivity receives here.
     */
    private void logoutAndGoMain(DialogInterface dialog, int whichButton){
        dialog.cancel();

        Intent mainIntent = new Intent(getApplicationContext(), MainActivity.class);
        mainIntent.putExtra("logout", true);
        startActivity(mainIntent);
    }

    /**
     * The first argument becomes the title and the second the message. The button, labelled with
     * the third, opens the store listing.
     */
    private void showPurchaseDialog(String outHead, String outMessage, String outFoot) {
        if (!isFinishing() && !isDestroyed()) {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        }

        final SpannableString s = new SpannableString(outMessage);
        Linkify.addLinks(s, Linkify.WEB_URLS);

        AlertDialog dialog = new AlertDialog.Builder(JadwalTrxActivity.this)
                .setTitle(outHead)
                .setMessage(s)

                .setPositiveButton(outFoot, (dialogInterface, i) -> openStore(dialogInterface, i)).create();

        dialog.show();

        // Make the textview clickable. Must be called after show()
        View messageView = dialog.findViewById(android.R.id.message);
        if (messageView instanceof TextView) {
            ((TextView) messageView).setTextIsSelectable(true);
            ((TextView) messageView).setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    /**
     * Dismisses the loading dialog, then hands the response and the filters of the latest request
     * to onSchedulesLoaded through currentListener.
     */
    private void applyUserInfo(JSONObject result) {
        if(!isFinishing() && !isDestroyed()) {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        }

        currentListener.onSchedulesLoaded(result, categoryCode, subCategoryCode, productName);
    }


    /**
     * Skips the dialog on a finishing or destroyed activity, whose window can no longer host one.
     */
    private void showLoading() {
        if(!isFinishing() && !isDestroyed()) {
            loadingDialog.show();
        }
    }

    /**
     * Tries the market: scheme first. When no app handles it, ActivityNotFoundException leads to
     * the web store page for the same package.
     */
    private void openStore(DialogInterface dialog, int whichButton){
        dialog.cancel();
        final String appPackageName = getPackageName(); // getPackageName() from Context or Activity object
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
        } catch(ActivityNotFoundException anfe) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
        }
    }

    /**
     * Opens the create/edit dialog. editScheduleId carries the schedule id (empty for a new schedule).
     * repeatTypeValue, repeatSubValue, startDateTimeValue, monthDateValue and weekDayValue preset
     * an existing schedule, and empty values select defaults.
     */
    private void showOrderDialog(
            String editScheduleId,
            String codeValue,
            String nameValue,
            String providerValue,
            String destinationValue,
            String quantityValue,
            String endUserNumberValue,
            String descriptionValue,
            String quantityTitleValue,
            String endUserTitleValue,
            String repeatTypeValue,
            String repeatSubValue,
            String startDateTimeValue,
            String monthDateValue,
            String weekDayValue) {
        // SaveScheduleTask reads these fields, not the dialog's views, when it builds the request.
        // Each call therefore replaces what the next save sends.
        selectedProductCode = codeValue;
        destinationNumber = destinationValue;
        quantity = quantityValue;
        endUserNumber = endUserNumberValue;
        descriptionText = descriptionValue;
        quantityTitle = quantityTitleValue;
        endUserTitle = endUserTitleValue;

        // An empty repeat type means a new schedule: mode "B", repeat type "1", no id. Otherwise
        // the dialog edits the schedule whose id arrives in editScheduleId, in mode "E".
        if (repeatTypeValue.isEmpty()){
            saveMode = "B";
            repeatType = "1";
            scheduleId = "";
        }else{
            saveMode = "E";
            repeatType = repeatTypeValue;
            scheduleId = editScheduleId;
        }

        // Keeps a single order dialog: one still open from an earlier call is closed first.
        if (orderDialog != null) {
            orderDialog.dismiss();
        }

        orderDialog = new AlertDialog.Builder(this).create();
        LayoutInflater inflater = this.getLayoutInflater();
        View orderView = inflater.inflate(R.layout.jadwal_order_dialog, null);
        TextView namaProdukTV = orderView.findViewById(R.id.jd_product_name);
        TextView kodeTujuanTV = orderView.findViewById(R.id.jd_product_code);
        TextView namaProviderTV = orderView.findViewById(R.id.jd_provider_name);
        TextView pesanRepeatTV = orderView.findViewById(R.id.jd_order_header);
        TextView keteranganTV = orderView.findViewById(R.id.jd_description);
        TextView tujuanTV = orderView.findViewById(R.id.jd_destination);
        TextView ketqtyTV = orderView.findViewById(R.id.jd_qty_title);
        TextView tbqtyTV = orderView.findViewById(R.id.jd_qty);
        TextView ketendTV = orderView.findViewById(R.id.jd_enduser_title);
        TextView endTV = orderView.findViewById(R.id.jd_enduser);

        LinearLayout qtyLn = orderView.findViewById(R.id.jd_qty_row);
        LinearLayout endLn = orderView.findViewById(R.id.jd_enduser_row);


        keteranganTV.setText(this.descriptionText);
        tujuanTV.setText(this.destinationNumber);

        // The quantity row shows only for a non-empty value other than "0". The end-user row below
        // shows only for a non-empty number.
        if(!this.quantity.isEmpty() && !this.quantity.equals("0")){
            qtyLn.setVisibility(View.VISIBLE);
            ketqtyTV.setText(this.quantityTitle);
            tbqtyTV.setText(this.quantity);
        }else{
            qtyLn.setVisibility(View.GONE);
        }

        if(!this.endUserNumber.isEmpty()){
            endLn.setVisibility(View.VISIBLE);
            ketendTV.setText(this.endUserTitle);
            endTV.setText(this.endUserNumber);
        }else{
            endLn.setVisibility(View.GONE);
        }


        namaProdukTV.setText(nameValue);
        kodeTujuanTV.setText(this.selectedProductCode);
        namaProviderTV.setText(providerValue);

        // The visibility of these five blocks is set in three places that must agree: here from
        // the arguments, in onRepeatTypeChanged, and in onDateTabSelected.
        LinearLayout kontrolLn3a = orderView.findViewById(R.id.jd_block_once);
        LinearLayout kontrolLn5b = orderView.findViewById(R.id.jd_block_repeat);
        LinearLayout kontrolLn5c = orderView.findViewById(R.id.jd_block_daily);
        LinearLayout kontrolLn6d = orderView.findViewById(R.id.jd_block_weekly);
        LinearLayout kontrolLn7e = orderView.findViewById(R.id.jd_block_monthly);

        RecyclerView recyclerView = orderView.findViewById(R.id.jd_repeat_chips);
        // The chip callback receives the three sub-blocks, so a chip tap can switch among them.
        dateAdapter = new RepeatChipAdapter(repeatLabels, (pos, item, view) -> onDateTabSelected(kontrolLn5c, kontrolLn6d, kontrolLn7e, pos, item, view));

        if (weekDayValue.isEmpty()){
            // Calendar counts SUNDAY as 1 through SATURDAY as 7. Subtracting 2 gives Monday 0 up
            // to Saturday 5, and Sunday -1, which becomes 6. Adding 1 then yields "1" for Monday
            // and "7" for Sunday, matching the spinner positions.
            int currentDay = calendar.get(Calendar.DAY_OF_WEEK) - 2;
            if (currentDay == -1){
                currentDay = 6;
            }
            selectedDay = String.valueOf(currentDay + 1);
        }else{
            selectedDay = weekDayValue;
        }

        Spinner dayOfWeekSpinner = orderView.findViewById(R.id.jd_day_of_week);
        Spinner dayOfMonthSpinner = orderView.findViewById(R.id.jd_day_of_month);


        dayOfWeekSpinner.setAdapter(dayOfWeekAdapter);
        // The weekday must be a number from 1 to 7 to give a valid position. A non-numeric value
        // makes parseInt throw.
        dayOfWeekSpinner.setSelection(Integer.parseInt(selectedDay)-1);
        dayOfWeekSpinner.setOnItemSelectedListener(this);

        if (monthDateValue.isEmpty()){
            // Days 29 to 31 exceed the 28 choices: on day 30 the value is 29, which is over 27, so
            // the default becomes "1".
            int currentDate = calendar.get(Calendar.DAY_OF_MONTH) - 1;
            if (currentDate > 27){
                currentDate = 0;
            }
            selectedDate = String.valueOf(currentDate + 1);
        }else{
            selectedDate = monthDateValue;
        }

        dayOfMonthSpinner.setAdapter(dayAdapter);
        // As with the weekday, a stored "tgl" must be numeric and from 1 to 28 to give a valid
        // position.
        dayOfMonthSpinner.setSelection(Integer.parseInt(selectedDate)-1);
        dayOfMonthSpinner.setOnItemSelectedListener(this);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getApplicationContext());
        // The horizontal layout shows the three chips in a row.
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(dateAdapter);

        RadioGroup radioGroup = orderView.findViewById(R.id.jd_repeat_group);
        RadioButton cbSelection1 = orderView.findViewById(R.id.jd_radio_once);
        RadioButton cbSelection2 = orderView.findViewById(R.id.jd_radio_repeat);

        // Repeat type "1" shows only the one-off block and marks no chip.
        if (repeatType.equals("1")){
            cbSelection1.setChecked(true);
            cbSelection2.setChecked(false);

            kontrolLn3a.setVisibility(View.VISIBLE);
            kontrolLn5b.setVisibility(View.GONE);

            dateAdapter.setSelectedIndex(100);
            dateAdapter.refresh();

            kontrolLn5c.setVisibility(View.GONE);
            kontrolLn6d.setVisibility(View.GONE);
            kontrolLn7e.setVisibility(View.GONE);

        }else{ // kalau valuenya == 2 atau kosong = weekly
            // Any repeat type other than "1" is treated as repeating.
            cbSelection2.setChecked(true);
            cbSelection1.setChecked(false);

            kontrolLn3a.setVisibility(View.GONE);
            kontrolLn5b.setVisibility(View.VISIBLE);

            // Without a stored chip value, the weekly chip and weekly block are the default,
            // matching weekFrequency "2".
            if (repeatSubValue.isEmpty()){

                this.weekFrequency = "2";
                dateAdapter.setSelectedIndex(1);

                kontrolLn5c.setVisibility(View.GONE);
                kontrolLn6d.setVisibility(View.VISIBLE);
                kontrolLn7e.setVisibility(View.GONE);
            }else{
                this.weekFrequency = repeatSubValue;
                // Values "1" to "3" select chips 0 to 2; for example, "3" selects chip 2 and the
                // monthly block. A non-numeric value makes parseInt throw.
                dateAdapter.setSelectedIndex(Integer.parseInt(repeatSubValue)-1);

                if(repeatSubValue.equals("1")){
                    kontrolLn5c.setVisibility(View.VISIBLE);
                    kontrolLn6d.setVisibility(View.GONE);
                    kontrolLn7e.setVisibility(View.GONE);
                }

                if(repeatSubValue.equals("2")){
                    kontrolLn5c.setVisibility(View.GONE);
                    kontrolLn6d.setVisibility(View.VISIBLE);
                    kontrolLn7e.setVisibility(View.GONE);
                }

                if(repeatSubValue.equals("3")){
                    kontrolLn5c.setVisibility(View.GONE);
                    kontrolLn6d.setVisibility(View.GONE);
                    kontrolLn7e.setVisibility(View.VISIBLE);
                }

            }

            dateAdapter.refresh();
        }

        // Registered after the initial checks above, so setting those checks does not run
        // onRepeatTypeChanged and the preset blocks stay as set.
        radioGroup.setOnCheckedChangeListener((RadioGroup group, int checkedId) -> onRepeatTypeChanged(kontrolLn3a, kontrolLn5b, kontrolLn5c, kontrolLn6d, kontrolLn7e, group, checkedId));

        EditText startDateEntry = orderView.findViewById(R.id.jd_start_date);
        EditText timeEntry1 = orderView.findViewById(R.id.jd_time_once);
        EditText timeEntry2 = orderView.findViewById(R.id.jd_time_daily);
        EditText timeEntry3 = orderView.findViewById(R.id.jd_time_weekly);
        EditText timeEntry4 = orderView.findViewById(R.id.jd_time_monthly);
        Date dateStart = null;

        // A new schedule starts five minutes after the calendar's time, so 23:57 gives 00:02 with
        // the next day's date. The calendar holds the construction time or the last picked date,
        // not the current clock.
        if (startDateTimeValue.isEmpty()){
            startDate = dateFormat.format(calendar.getTimeInMillis() + TimeUnit.MINUTES.toMillis(5));
            startTime = timeFormat.format(calendar.getTimeInMillis() + TimeUnit.MINUTES.toMillis(5));
        }else{
            try {
                dateStart = dateTimeFormat.parse(startDateTimeValue);
            } catch (ParseException e) {
                Log.e("exxx","error exception", e);
            }

            // When the stored value does not match the pattern, the parse error is only logged,
            // and startDate and startTime keep whatever they held before.
            if (dateStart != null) {
                this.startDate = dateFormat.format(dateStart);
                this.startTime = timeFormat.format(dateStart);
            }
        }

        // All four time fields show the same startTime. Whichever picker runs last sets the single
        // value that is saved.
        startDateEntry.setText(startDate);
        timeEntry1.setText(startTime);
        timeEntry2.setText(startTime);
        timeEntry3.setText(startTime);
        timeEntry4.setText(startTime);


        // Recreated for each dialog, so the picked date is written into this dialog's field.
        dateSetListener = (view, year, month, day) -> onDatePicked(startDateEntry, view, year, month, day);

        startDateEntry.setOnClickListener(v -> showDatePicker(v));
        timeEntry1.setOnClickListener(v -> showStartTimePicker(timeEntry1, v));
        timeEntry2.setOnClickListener(v -> showTimePicker2(timeEntry2, v));
        timeEntry3.setOnClickListener(v -> showTimePicker3(timeEntry3, v));
        timeEntry4.setOnClickListener(v -> showTimePicker4(timeEntry4, v));

        Button closeButton = orderView.findViewById(R.id.jd_btn_close);
        Button saveButton = orderView.findViewById(R.id.jd_btn_save);

        // The header text depends only on whether an edit id was given.
        if (editScheduleId.isEmpty()){
            pesanRepeatTV.setText(R.string.jd_new_schedule);
        }else{
            pesanRepeatTV.setText(R.string.jd_edit_schedule);
        }

        closeButton.setOnClickListener(v -> dismissOrderDialog(v));
        // Confirming this dialog runs saveSchedule with editScheduleId, which holds the schedule id and
        // is empty for a new schedule.
        saveButton.setOnClickListener(v -> confirmSave(editScheduleId, v));

        orderDialog.setView(orderView);
        orderDialog.show();
    }

    private void dismissOrderDialog(View v) {
        orderDialog.dismiss();
    }

    /**
     * Asks for confirmation. Yes runs saveSchedule with the id; no only cancels the confirmation.
     */
    private void confirmSave(String idTransaction, View v){
        new AlertDialog.Builder(JadwalTrxActivity.this)
                .setTitle(R.string.jd_konfirmasi) //title
                .setMessage(R.string.jd_confirm_message) //sub title
                .setPositiveButton(R.string.jd_ya, (dialogInterface, i) -> saveSchedule(idTransaction, dialogInterface, i)) //button
                .setNegativeButton(R.string.jd_tidak, (dialogInterface, i) -> cancelDialog(dialogInterface, i)) //button
                .show();
    }

    // Sends the schedule only when the fields needed by the chosen repeat type are filled
    private void saveSchedule(String idTransaction, DialogInterface dialog, int whichButton) {
        // A save needs a repeat type and either an edit id or a product code.
        if (!repeatType.isEmpty() && (!idTransaction.isEmpty() || !selectedProductCode.isEmpty())) {
            // && binds tighter than ||, so the test passes for type "1" with a date and time, or
            // for type "2" with a chip value and time. Type "2" does not need startDate. Every
            // failure shows the same jd_incomplete toast.
            if (repeatType.equals("1") && !startDate.isEmpty() && !startTime.isEmpty()
                    || repeatType.equals("2") && !weekFrequency.isEmpty() && !startTime.isEmpty()) {
                startSaveSchedule();
            } else {
                Toast.makeText(getApplicationContext(), getApplicationContext().getString(R.string.jd_incomplete), Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(getApplicationContext(), getApplicationContext().getString(R.string.jd_incomplete), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Sends action "D" for the scheduleId stored when the delete item was chosen.
     */
    private void confirmDeleteSchedule(DialogInterface dialog, int whichButton){
        this.startUpdateSchedule("D", scheduleId);
    }

    private void cancelDialog(DialogInterface dialog, int whichButton){
        dialog.cancel();
    }

    /**
     * Same steps as startRequest, but runs SaveScheduleTask and hands its result to
     * handleSaveResponse.
     */
    private void startSaveSchedule() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(false); // if you want user to wait for some process to finish,
        builder.setView(R.layout.jadwal_loading);
        loadingDialog = builder.create();

        this.runOnUiThread(() -> showLoadingDialog());

        TaskRunner loader = new TaskRunner();
        loader.executeAsync(new SaveScheduleTask(), (result) -> handleSaveResponse(result));
    }

    private void showLoadingDialog() {
        if(!isFinishing() && !isDestroyed()) {
            loadingDialog.show();
        }
    }

    /**
     * With "saldo" present, code "00" decrypts "0101" and "1001" into the success dialog, whose OK
     * closes the order dialog and reloads the list. Code "01" shows the decrypted "0101" or the
     * jd_failed text. Without "saldo" the same fallback shapes as in handleUserResponse apply,
     * except that a response matching none of them shows the "0101" message or jd_failed as
     * information.
     */
    private void handleSaveResponse(final JSONObject result) {
        try {
            final CryptoUtil outputs = new CryptoUtil();

            if (result != null && !result.isNull("0001") && !result.isNull("saldo")) {
                String outCode = result.getString("0001");

                // Same stored-field update as in handleUserResponse, with the same quoting rule.
                viewModel.update("user", "level='" + result.getString("level").replace("'", "''") + "', saldo='" + result
                        .getString("saldo").replace("'", "''") + "', saldoewallet='" + result
                        .getString("saldoewallet").replace("'", "''") + "', saldoewallet2='" + result
                        .getString("saldoewallet2").replace("'", "''") + "', saldoewallet3='" + result
                        .getString("saldoewallet3").replace("'", "''") + "', saldoewallet4='" + result
                        .getString("saldoewallet4").replace("'", "''") + "', saldoewallet5='" + result
                        .getString("saldoewallet5").replace("'", "''") + "', komisi='" + result
                        .getString("komisi").replace("'", "''") + "', poin='" + result
                        .getString("poin").replace("'", "''") + "', nama='" + result.getString("nama").replace("'", "''") + "', flashnews='" + result.getString("flashnews").replace("'", "''") + "'", "1");


                if (outCode.equals("00")) {

                    try {

                        final String outHead = result.getString("0101");
                        final String outTitle = new String(outputs.decrypt(outHead, ""));

                        final String outMessageMD = result.getString("1001");
                        final String outMessage = new String(outputs.decrypt(outMessageMD, ""));

                        runOnUiThread(() -> showSuccessDialog(outTitle, outMessage));
                    } catch (Exception ex) {

                        Log.e("exxx", "Gagal error", ex);
                    }
                } else if (outCode.equals("01")) {

                    try {
                        String strMessageFrom = (!result.isNull("0101"))?new String(outputs.decrypt(result.getString("0101"), "")):getApplicationContext().getString(R.string.jd_failed);

                        runOnUiThread(() -> showMessageDialog(strMessageFrom));
                    } catch (Exception ex) {
                        Log.e("exxx", "Gagal error", ex);
                    }
                }
            } else {

                if(result != null && !result.isNull("0101") && !result.isNull("0102") && !result.isNull("0103")) {
                    final String outMessage = new String(outputs.decrypt(result.getString("0101"), ""));
                    final String outHead = new String(outputs.decrypt(result.getString("0102"), ""));
                    final String outFoot = new String(outputs.decrypt(result.getString("0103"), ""));
                    runOnUiThread(() -> {
                        showAlertDialog(outHead,outMessage,outFoot);
                    });
                } else if(result != null && !result.isNull("0001") && !result.isNull("0101") && !result.isNull("0102")) {
                    String outCode = result.getString("0001");
                    if (outCode.equals("04")) {
                        final String outMessage = new String(outputs.decrypt(result.getString("0101"), ""));
                        final String outHead = new String(outputs.decrypt(result.getString("0102"), ""));
                        runOnUiThread(() -> {
                            showTitledError(outHead,outMessage);
                        });
                    }
                }else{

                    // result may be null here, in which case the jd_failed text is shown.
                    String strMessageFrom = (result != null && !result.isNull("0101"))?new String(outputs.decrypt(result.getString("0101"), "")):getApplicationContext().getString(R.string.jd_failed);
                    runOnUiThread(() -> showTextMessage(strMessageFrom));

                }
            }
        } catch (Exception ex) {
            Log.e("exxx", "Gagal error", ex);
        }
    }

    /**
     * Called for code "04" on schedule updates. The first argument is the message and the second
     * the title, and its button logs out through MainActivity.
     */
    private void showWarningDialog(String outHead, String outTitle) {
        if (!isFinishing() && !isDestroyed()) {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        }

        final SpannableString s = new SpannableString(outHead);
        Linkify.addLinks(s, Linkify.WEB_URLS);


        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder
                .setTitle(outTitle)
                .setMessage(s)

                .setPositiveButton(R.string.jd_logout, (dialog, id) ->  goMainFromDialog(dialog, id));

        final AlertDialog alert = builder.create();
        alert.show();

        // Make the textview clickable. Must be called after show()
        View messageView = alert.findViewById(android.R.id.message);
        if (messageView instanceof TextView) {
            ((TextView) messageView).setTextIsSelectable(true);
            ((TextView) messageView).setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    private void goMainFromDialog(DialogInterface dialog, int whichButton){
        dialog.cancel();

        Intent mainIntent = new Intent(getApplicationContext(), MainActivity.class);
        mainIntent.putExtra("logout", true);
        startActivity(mainIntent);
    }

    /**
     * The title comes from the second argument and the message from the first. The button,
     * labelled with the third, opens the store listing.
     */
    private void showAlertDialog(String outHead, String outTitle, String buttonTitle) {
        if (!isFinishing() && !isDestroyed()) {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        }

        final SpannableString s = new SpannableString(outHead);
        Linkify.addLinks(s, Linkify.WEB_URLS);

        AlertDialog dialog = new AlertDialog.Builder(JadwalTrxActivity.this)
                .setTitle(outTitle)
                .setMessage(s)
                .setPositiveButton(buttonTitle, (dialogInterface, i) -> openStoreAlt(dialogInterface, i)).create();

        dialog.show();

        // Make the textview clickable. Must be called after show()
        View messageView = dialog.findViewById(android.R.id.message);
        if (messageView instanceof TextView) {
            ((TextView) messageView).setTextIsSelectable(true);
            ((TextView) messageView).setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    private void openStoreAlt(DialogInterface dialog, int whichButton){
        dialog.cancel();
        final String appPackageName = getPackageName(); // getPackageName() from Context or Activity object
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
        } catch(ActivityNotFoundException anfe) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
        }
    }

    /**
     * The first argument becomes the message and the second the title. OK runs reloadAfterDismiss.
     */
    private void showSuccessDialog(String outTitle, String outMessage) {
        if(!isFinishing() && !isDestroyed()) {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        }

        final SpannableString s = new SpannableString(outTitle);
        Linkify.addLinks(s, Linkify.WEB_URLS);

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder
                .setTitle(outMessage)
                .setMessage(s)

                .setPositiveButton("OK", (dialog, id) -> reloadAfterDismiss(dialog, id));

        final AlertDialog alert = builder.create();
        alert.show();

        // Make the textview clickable. Must be called after show()
        View messageView = alert.findViewById(android.R.id.message);
        if (messageView instanceof TextView) {
            ((TextView) messageView).setTextIsSelectable(true);
            ((TextView) messageView).setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    /**
     * orderDialog is set at this point, since the success path starts from the order dialog's save
     * button.
     */
    private void reloadAfterDismiss(DialogInterface dialog, int whichButton){
        dialog.cancel();
        this.orderDialog.dismiss();

        this.loadSchedules("0", "", "", "");
    }

    /**
     * Logout dialog for code "04" on saves.
     */
    private void showTitledError(String outHead, String outTitle) {
        if (!isFinishing() && !isDestroyed()) {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        }

        final SpannableString s = new SpannableString(outHead);
        Linkify.addLinks(s, Linkify.WEB_URLS);

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder
                .setTitle(outTitle)
                .setMessage(s)

                .setPositiveButton(R.string.jd_logout, (dialog, id) -> logoutFromDialog(dialog, id));

        final AlertDialog alert = builder.create();
        alert.show();

        // Make the textview clickable. Must be called after show()
        View messageView = alert.findViewById(android.R.id.message);
        if (messageView instanceof TextView) {
            ((TextView) messageView).setTextIsSelectable(true);
            ((TextView) messageView).setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    private void logoutFromDialog(DialogInterface dialog, int whichButton){
        dialog.cancel();
        Intent mainIntent = new Intent(getApplicationContext(), MainActivity.class);
        mainIntent.putExtra("logout", true);
        startActivity(mainIntent);
    }

    /**
     * Shows the save reply for code "01".
     */
    private void showMessageDialog(String strMessageFrom) {
        if (!isFinishing() && !isDestroyed()) {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        }

        final SpannableString s = new SpannableString(strMessageFrom);
        Linkify.addLinks(s, Linkify.WEB_URLS);

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder
                .setTitle(R.string.jd_info)
                .setMessage(s)

                .setPositiveButton("OK", (dialog, id) -> dismissOk(dialog, id));

        final AlertDialog alert = builder.create();
        alert.show();

        // Make the textview clickable. Must be called after show()
        View messageView = alert.findViewById(android.R.id.message);
        if (messageView instanceof TextView) {
            ((TextView) messageView).setTextIsSelectable(true);
            ((TextView) messageView).setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    /**
     * Shows a save reply that matched no other shape.
     */
    private void showTextMessage(String strMessageFrom) {
        if (!isFinishing() && !isDestroyed()) {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        }

        final SpannableString s = new SpannableString(strMessageFrom);
        Linkify.addLinks(s, Linkify.WEB_URLS);

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder
                .setTitle(R.string.jd_info)
                .setMessage(s)

                .setPositiveButton("OK", (dialog, id) -> dismissAlert(dialog, id));

        final AlertDialog alert = builder.create();
        alert.show();

        // Make the textview clickable. Must be called after show()
        View messageView = alert.findViewById(android.R.id.message);
        if (messageView instanceof TextView) {
            ((TextView) messageView).setTextIsSelectable(true);
            ((TextView) messageView).setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    private static void dismissAlert(DialogInterface dialog, int whichButton){
        dialog.cancel();
    }

    private static void dismissOk(DialogInterface dialog, int whichButton){
        dialog.cancel();
    }

    /**
     * The action travels on to handleScheduleResponse, so that a successful "D" can also close the
     * order dialog.
     */
    private void startUpdateSchedule(String action, String idValue) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(false); // if you want user to wait for some process to finish,
        builder.setView(R.layout.jadwal_loading);
        loadingDialog = builder.create();

        this.runOnUiThread(() -> showLoadingSheet());

        TaskRunner loader = new TaskRunner();
        loader.executeAsync(new UpdateScheduleTask(action, idValue), (result) -> handleScheduleResponse(action, result));
    }

    private void showLoadingSheet() {
        if(!isFinishing() && !isDestroyed()) {
            loadingDialog.show();
        }
    }

    /**
     * Mirrors handleSaveResponse. On code "00" the confirmation dialog receives the action, so its
     * OK can react to "D".
     */
    private void handleScheduleResponse(final String tipe, final JSONObject result) {
        try {
            final CryptoUtil outputs = new CryptoUtil();

            if (result != null && !result.isNull("0001") && !result.isNull("saldo")) {
                String outCode = result.getString("0001");

                viewModel.update("user", "level='" + result.getString("level").replace("'", "''") + "', saldo='" + result
                        .getString("saldo").replace("'", "''") + "', saldoewallet='" + result
                        .getString("saldoewallet").replace("'", "''") + "', saldoewallet2='" + result
                        .getString("saldoewallet2").replace("'", "''") + "', saldoewallet3='" + result
                        .getString("saldoewallet3").replace("'", "''") + "', saldoewallet4='" + result
                        .getString("saldoewallet4").replace("'", "''") + "', saldoewallet5='" + result
                        .getString("saldoewallet5").replace("'", "''") + "', komisi='" + result
                        .getString("komisi").replace("'", "''") + "', poin='" + result
                        .getString("poin").replace("'", "''") + "', nama='" + result.getString("nama").replace("'", "''") + "', flashnews='" + result.getString("flashnews").replace("'", "''") + "'", "1");

                if (outCode.equals("00")) {

                    try {

                        final String outHead = result.getString("0101");
                        final String outTitle = new String(outputs.decrypt(outHead, ""));

                        final String outMessageMD = result.getString("1001");
                        final String outMessage = new String(outputs.decrypt(outMessageMD, ""));

                        runOnUiThread(() -> showConfirmDialog(outTitle,outMessage,tipe));
                    } catch (Exception ex) {

                        Log.e("exxx", "Gagal error", ex);
                    }
                } else if (outCode.equals("01")) {

                    try {
                        String strMessageFrom = (!result.isNull("0101"))?new String(outputs.decrypt(result.getString("0101"), "")):getApplicationContext().getString(R.string.jd_failed);

                        runOnUiThread(() -> showInfoDialog(strMessageFrom));
                    } catch (Exception ex) {
                        Log.e("exxx", "Gagal error", ex);
                    }
                }
            } else {

                if(result != null && !result.isNull("0101") && !result.isNull("0102") && !result.isNull("0103")) {
                    final String outMessage = new String(outputs.decrypt(result.getString("0101"), ""));
                    final String outHead = new String(outputs.decrypt(result.getString("0102"), ""));
                    final String outFoot = new String(outputs.decrypt(result.getString("0103"), ""));
                    runOnUiThread(() -> {
                        showLinkDialog(outHead,outMessage,outFoot);
                    });
                } else if(result != null && !result.isNull("0001") && !result.isNull("0101") && !result.isNull("0102")) {
                    String outCode = result.getString("0001");
                    if (outCode.equals("04")) {
                        final String outMessage = new String(outputs.decrypt(result.getString("0101"), ""));
                        final String outHead = new String(outputs.decrypt(result.getString("0102"), ""));
                        runOnUiThread(() -> {
                            showWarningDialog(outHead,outMessage);
                        });
                    }
                }else{
                    String strMessageFrom = (result != null && !result.isNull("0101"))?new String(outputs.decrypt(result.getString("0101"), "")):getApplicationContext().getString(R.string.jd_failed);
                    runOnUiThread(() -> showNoticeDialog(strMessageFrom));

                }
            }
        } catch (Exception ex) {
            Log.e("exxx", "Gagal error", ex);
        }
    }

    /**
     * Information dialog for an update reply that matched no other shape.
     */
    private void showNoticeDialog(String strMessageFrom) {
        if (!isFinishing() && !isDestroyed()) {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        }

        final SpannableString s = new SpannableString(strMessageFrom);
        Linkify.addLinks(s, Linkify.WEB_URLS);

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder
                .setTitle(R.string.jd_info)
                .setMessage(s)

                .setPositiveButton("OK", (dialog, id) -> dismissWarning(dialog, id));

        final AlertDialog alert = builder.create();
        alert.show();

        // Make the textview clickable. Must be called after show()
        View messageView = alert.findViewById(android.R.id.message);
        if (messageView instanceof TextView) {
            ((TextView) messageView).setTextIsSelectable(true);
            ((TextView) messageView).setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    private static void dismissWarning(DialogInterface dialog, int whichButton){
        dialog.cancel();
    }

    /**
     * Store dialog for update replies that carry three encrypted fields.
     */
    private void showLinkDialog(String outHead, String outTitle, String buttonTitle) {
        if (!isFinishing() && !isDestroyed()) {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        }

        final SpannableString s = new SpannableString(outHead);
        Linkify.addLinks(s, Linkify.WEB_URLS);

        AlertDialog dialog = new AlertDialog.Builder(JadwalTrxActivity.this)
                .setTitle(outTitle)
                .setMessage(s)
                .setPositiveButton(buttonTitle, (dialogInterface, i) -> openStoreThird(dialogInterface, i)).create();

        dialog.show();

        // Make the textview clickable. Must be called after show()
        View messageView = dialog.findViewById(android.R.id.message);
        if (messageView instanceof TextView) {
            ((TextView) messageView).setTextIsSelectable(true);
            ((TextView) messageView).setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    private void openStoreThird(DialogInterface dialog, int whichButton){
        dialog.cancel();
        final String appPackageName = getPackageName(); // getPackageName() from Context or Activity object
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
        } catch(ActivityNotFoundException anfe) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
        }
    }

    /**
     * Shows the update reply for code "01".
     */
    private void showInfoDialog(String strMessageFrom) {
        if (!isFinishing() && !isDestroyed()) {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        }

        final SpannableString s = new SpannableString(strMessageFrom);
        Linkify.addLinks(s, Linkify.WEB_URLS);

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder
                .setTitle(R.string.jd_info)
                .setMessage(s)

                .setPositiveButton("OK", (dialog, id) -> dismissSimple(dialog, id));

        final AlertDialog alert = builder.create();
        alert.show();

        // Make the textview clickable. Must be called after show()
        View messageView = alert.findViewById(android.R.id.message);
        if (messageView instanceof TextView) {
            ((TextView) messageView).setTextIsSelectable(true);
            ((TextView) messageView).setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    private static void dismissSimple(DialogInterface dialog, int whichButton){
        dialog.cancel();
    }

    /**
     * The first argument becomes the message and the second the title. OK reloads the first page
     * and, for "D", also closes the order dialog.
     */
    private void showConfirmDialog(String outHead, String outTitle, String tipe) {
        if (!isFinishing() && !isDestroyed()) {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        }

        final SpannableString s = new SpannableString(outHead);
        Linkify.addLinks(s, Linkify.WEB_URLS);

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder
                .setTitle(outTitle)
                .setMessage(s)

                .setPositiveButton("OK", (dialog, id) -> afterDeleteDismiss(tipe, dialog, id));

        final AlertDialog alert = builder.create();
        alert.show();

        // Make the textview clickable. Must be called after show()
        View messageView = alert.findViewById(android.R.id.message);
        if (messageView instanceof TextView) {
            ((TextView) messageView).setTextIsSelectable(true);
            ((TextView) messageView).setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    private void afterDeleteDismiss(String tipe, DialogInterface dialog, int whichButton){
        dialog.cancel();

        // Only a delete closes the order dialog; activation and deactivation leave it as it is.
        if(tipe.equals("D")) {
            if (this.orderDialog != null) {
                this.orderDialog.dismiss();
            }
        }

        this.loadSchedules("0", "", "", "");
    }

    /**
     * Builds and posts the save request. It reads the activity's order and schedule fields when
     * call() runs, encrypts each non-empty one with the session key, and returns the parsed reply.
     */
    class SaveScheduleTask implements Callable<JSONObject> {

        @Override
        public JSONObject call() {

            NetworkClient client = new NetworkClient();
            String sessionId = session.getMemberId();
            String secretId = session.getSecret();
            String keyId = session.getKey();
            String token = "";
            int cid = 0;
            String mcc = "";
            String mnc = "";
            String cids = "";
            int lac = 0;
            String lacs = "";

            // Push token saved under "regID", or "" when none is stored.
            token = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("regID", "");

            // Cell data is collected only with both location and phone-state permissions, on a GSM
            // phone with a known operator. Otherwise cid and lac stay 0, and mcc and mnc stay
            // empty.
            if (ContextCompat.checkSelfPermission(getApplicationContext(), android.Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                if (ContextCompat.checkSelfPermission(getApplicationContext(), android.Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                    final TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
                    if (tm.getPhoneType() == TelephonyManager.PHONE_TYPE_GSM) {
                        String networkOperator = tm.getNetworkOperator();
                        if (networkOperator != null && !networkOperator.isEmpty()) {

                            // From API 29 the loop walks every reported cell. Each GSM cell whose
                            // ids are not Integer.MAX_VALUE, the platform's unavailable marker,
                            // overwrites the previous values, so the last such cell wins.
                            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                                List<CellInfo> allcells = tm.getAllCellInfo();
                                for (int i = 0; i < allcells.size(); i++) {
                                    if (allcells.get(i) instanceof CellInfoGsm) {
                                        CellInfoGsm cellinfogsm = (CellInfoGsm) allcells.get(i);
                                        if (cellinfogsm.getCellIdentity().getCid() != Integer.MAX_VALUE && cellinfogsm.getCellIdentity().getLac() != Integer.MAX_VALUE) { // Avoid some weird cases
                                            cid = cellinfogsm.getCellIdentity().getCid(); // cid
                                            lac = cellinfogsm.getCellIdentity().getLac(); // lac/tac
                                            mnc = cellinfogsm.getCellIdentity().getMncString(); // mnc
                                            mcc = cellinfogsm.getCellIdentity().getMccString(); // mcc

                                            if(mnc == null){
                                                mnc = "";
                                            }
                                            if(mcc == null){
                                                mcc = "";
                                            }
                                        }
                                    }
                                }

                            } else {
                                // Before API 29 the serving cell's location is read instead.
                                // Masking with 0xffff keeps the low 16 bits, so -1 becomes 65535.
                                GsmCellLocation location = (GsmCellLocation) tm.getCellLocation();
                                if (location != null) {
                                    cid = location.getCid(); // cid
                                    lac = location.getLac() & 0xffff; // lac/tac

                                    // The operator string's first three characters give mcc and
                                    // the rest give mnc, so "12345" gives "123" and "45".
                                    if (networkOperator.length() >= 3) {
                                        mcc = networkOperator.substring(0, 3);
                                        mnc = networkOperator.substring(3);
                                    }
                                }
                            }
                        }
                    }
                }
            }

            // Decimal text; "0" when no cell was read.
            cids = Integer.toString(cid);
            lacs = Integer.toString(lac);

            HashMap<String, String> newParams = new HashMap<>();
            CryptoUtil crypto = new CryptoUtil();

            String idValue = "";
            String securityId = "";
            String tokenValue = "";
            String scheduleValue = "";
            String codeValue = "";
            String destinationValue = "";
            String endUserValue = "";
            String qtyValue = "";
            String descValue = "";
            String endUserTitleValue = "";
            String qtyTitleValue = "";
            String startDateValue = "";
            String frequencyValue = "";
            String startTimeValue = "";
            String dayValue = "";
            String dateValue = "";

            try {
                // The member id goes out twice: as "1001", encrypted without the session key, and
                // as "1011", encrypted with keyId.
                idValue = CryptoUtil.encode(crypto.encrypt(sessionId, ""));
                securityId = CryptoUtil.encode(crypto.encrypt(sessionId, keyId));
                tokenValue = CryptoUtil.encode(crypto.encrypt(token, ""));

                // An empty or null secret is sent as it is.
                if (secretId != null && !secretId.isEmpty()) {
                    secretId = CryptoUtil.encode(crypto.encrypt(secretId, keyId));
                }

                // Every optional field below follows one rule: it is encrypted with keyId when
                // non-empty and sent as "" otherwise.
                if (scheduleId != null && !scheduleId.isEmpty()) {
                    scheduleValue = CryptoUtil.encode(crypto.encrypt(scheduleId, keyId));
                } else {
                    scheduleValue = "";
                }

                if (selectedProductCode != null && !selectedProductCode.isEmpty()) {
                    codeValue = CryptoUtil.encode(crypto.encrypt(selectedProductCode, keyId));
                } else {
                    codeValue = "";
                }

                if (destinationNumber != null && !destinationNumber.isEmpty()) {
                    destinationValue = CryptoUtil.encode(crypto.encrypt(destinationNumber, keyId));
                } else {
                    destinationValue = "";
                }

                if (endUserNumber != null && !endUserNumber.isEmpty()) {
                    endUserValue = CryptoUtil.encode(crypto.encrypt(endUserNumber, keyId));
                } else {
                    endUserValue = "";
                }

                if (quantity != null && !quantity.isEmpty()) {
                    qtyValue = CryptoUtil.encode(crypto.encrypt(quantity, keyId));
                } else {
                    qtyValue = "";
                }

                if (descriptionText != null && !descriptionText.isEmpty()) {
                    descValue = CryptoUtil.encode(crypto.encrypt(descriptionText, keyId));
                } else {
                    descValue = "";
                }

                if (endUserTitle != null && !endUserTitle.isEmpty()) {
                    endUserTitleValue = CryptoUtil.encode(crypto.encrypt(endUserTitle, keyId));
                } else {
                    endUserTitleValue = "";
                }

                if (quantityTitle != null && !quantityTitle.isEmpty()) {
                    qtyTitleValue = CryptoUtil.encode(crypto.encrypt(quantityTitle, keyId));
                } else {
                    qtyTitleValue = "";
                }

                if (startDate != null && !startDate.isEmpty()) {
                    startDateValue = CryptoUtil.encode(crypto.encrypt(startDate, keyId));
                } else {
                    startDateValue = "";
                }

                if (weekFrequency != null && !weekFrequency.isEmpty()) {
                    frequencyValue = CryptoUtil.encode(crypto.encrypt(weekFrequency, keyId));
                } else {
                    frequencyValue = "";
                }

                if (startTime != null && !startTime.isEmpty()) {
                    startTimeValue = CryptoUtil.encode(crypto.encrypt(startTime, keyId));
                } else {
                    startTimeValue = "";
                }

                if (selectedDay != null && !selectedDay.isEmpty()) {
                    dayValue = CryptoUtil.encode(crypto.encrypt(selectedDay, keyId));
                } else {
                    dayValue = "";
                }

                if (selectedDate != null && !selectedDate.isEmpty()) {
                    dateValue = CryptoUtil.encode(crypto.encrypt(selectedDate, keyId));
                } else {
                    dateValue = "";
                }

                // Cell id and lac are always encrypted; mcc and mnc only when they are non-empty.
                cids = CryptoUtil.encode(crypto.encrypt(cids, ""));
                lacs = CryptoUtil.encode(crypto.encrypt(lacs, ""));
                if (!mcc.isEmpty()) {
                    mcc = CryptoUtil.encode(crypto.encrypt(mcc, ""));
                }

                if (!mnc.isEmpty()) {
                    mnc = CryptoUtil.encode(crypto.encrypt(mnc, ""));
                }

            } catch (Exception ex) {
                // An exception stops encryption at that field. Fields not yet reached keep their
                // initial values, and the request is still posted.
                Log.e("exxx", "Gagal error", ex);
            }

            // "D0001" is "1001j" for saves and "1001s" for updates.
            newParams.put("D0001", "1001j");
            newParams.put("1001", idValue);
            newParams.put("1011", securityId);
            newParams.put("1110", secretId);
            // saveMode and repeatType are the only schedule values sent unencrypted.
            newParams.put("j101", saveMode);
            newParams.put("1101", codeValue);
            newParams.put("0101", destinationValue);
            newParams.put("1010", endUserValue);
            newParams.put("0100", qtyValue);
            newParams.put("k001", scheduleValue);
            newParams.put("3010", repeatType);
            newParams.put("3110", startDateValue);
            newParams.put("3101", frequencyValue);
            newParams.put("3011", startTimeValue);
            newParams.put("3001", dayValue);
            newParams.put("3111", dateValue);
            newParams.put("4001", descValue);
            newParams.put("4010", endUserTitleValue);
            newParams.put("4110", qtyTitleValue);
            newParams.put("1111", tokenValue);
            newParams.put("2020", cids);
            newParams.put("2121", lacs);
            newParams.put("2222", mcc);
            newParams.put("1212", mnc);
            // Client key, name and code come from static fields of setting.
            newParams.put("K0101", setting.clientKey);
            newParams.put("N0101", setting.clientName);
            newParams.put("N0111", setting.clientCode);
            // Fixed values, the same in both posting tasks.
            newParams.put("V1001", "12");
            newParams.put("V1002", "12");
            newParams.put("V1003", "1");
            newParams.put("V1004", "6");

            // The reply is also kept in the static lastResponse before it is returned to
            // handleSaveResponse.
            lastResponse = client.post(setting.apiUrl, newParams);
            return lastResponse;
        }
    }

    /**
     * Loads one page of the list. The list passed in must hold four strings: page offset,
     * category, subcategory and product.
     */
    class JadwalRequestTask implements Callable<JSONObject> {
        private final ArrayList value;

        public JadwalRequestTask(ArrayList value) {
            this.value = value;
        }

        @Override
        public JSONObject call() {
            String sessionId = session.getMemberId();
            AppUtils utilsHelper = new AppUtils();
            String token = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("regID", "");

            int cid = 0;
            String mcc = "";
            String mnc = "";
            String cids = "";
            int lac = 0;
            String lacs = "";

            // These activity fields are written when the task runs. applyUserInfo reads them later
            // to pass the same filters to onSchedulesLoaded.
            categoryCode = (String) value.get(1);
            subCategoryCode = (String) value.get(2);
            productName = (String) value.get(3);

            // Cell collection follows the same steps as in SaveScheduleTask.
            if (ContextCompat.checkSelfPermission(getApplicationContext(), android.Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                if (ContextCompat.checkSelfPermission(getApplicationContext(), android.Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                    final TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
                    if (tm.getPhoneType() == TelephonyManager.PHONE_TYPE_GSM) {
                        String networkOperator = tm.getNetworkOperator();
                        if (networkOperator != null && !networkOperator.isEmpty()) {

                            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                                List<CellInfo> allcells = tm.getAllCellInfo();
                                for (int i = 0; i < allcells.size(); i++) {
                                    if (allcells.get(i) instanceof CellInfoGsm) {
                                        CellInfoGsm cellinfogsm = (CellInfoGsm) allcells.get(i);
                                        if (cellinfogsm.getCellIdentity().getCid() != Integer.MAX_VALUE && cellinfogsm.getCellIdentity().getLac() != Integer.MAX_VALUE) { // Avoid some weird cases
                                            cid = cellinfogsm.getCellIdentity().getCid(); // cid
                                            lac = cellinfogsm.getCellIdentity().getLac(); // lac/tac
                                            mnc = cellinfogsm.getCellIdentity().getMncString(); // mnc
                                            mcc = cellinfogsm.getCellIdentity().getMccString(); // mcc

                                            if (mnc == null) {
                                                mnc = "";
                                            }
                                            if (mcc == null) {
                                                mcc = "";
                                            }
                                        }
                                    }
                                }

                            } else {
                                GsmCellLocation location = (GsmCellLocation) tm.getCellLocation();
                                if (location != null) {
                                    cid = location.getCid(); // cid
                                    lac = location.getLac() & 0xffff; // lac/tac
                                    if (networkOperator.length() >= 3) {
                                        mcc = networkOperator.substring(0, 3);
                                        mnc = networkOperator.substring(3);
                                    }
                                }
                            }
                        }
                    }
                }
            }

            cids = Integer.toString(cid);
            lacs = Integer.toString(lac);

            // Passes the member id, the token, "jdwl", the page offset from index 0, the three
            // filters, and the cell values as collected, without encrypting them here.
            return utilsHelper.requestData(
                    sessionId,
                    token,
                    "jdwl",
                    ((String) (value.get(0))),
                    categoryCode,
                    subCategoryCode,
                    productName,
                    cids,
                    lacs,
                    mcc,
                    mnc
            );
        }
    }

    /**
     * Posts a delete, activate or deactivate request. The action and schedule id are fixed at
     * construction, not read from activity fields when call() runs.
     */
    class UpdateScheduleTask implements Callable<JSONObject> {
        private final String action;
        private final String scheduleIdValue;

        public UpdateScheduleTask(String action, String scheduleIdValue) {
            this.action = action;
            this.scheduleIdValue = scheduleIdValue;
        }

        @Override
        public JSONObject call() {

            NetworkClient client = new NetworkClient();
            String sessionId = session.getMemberId();
            String secretId = session.getSecret();
            String keyId = session.getKey();
            String token = "";
            int cid = 0;
            String mcc = "";
            String mnc = "";
            String cids = "";
            int lac = 0;
            String lacs = "";

            token = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("regID", "");

            if (ContextCompat.checkSelfPermission(getApplicationContext(), android.Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                if (ContextCompat.checkSelfPermission(getApplicationContext(), android.Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                    final TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
                    if (tm.getPhoneType() == TelephonyManager.PHONE_TYPE_GSM) {
                        String networkOperator = tm.getNetworkOperator();
                        if (networkOperator != null && !networkOperator.isEmpty()) {

                            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                                List<CellInfo> allcells = tm.getAllCellInfo();
                                for (int i = 0; i < allcells.size(); i++) {
                                    if (allcells.get(i) instanceof CellInfoGsm) {
                                        CellInfoGsm cellinfogsm = (CellInfoGsm) allcells.get(i);
                                        if (cellinfogsm.getCellIdentity().getCid() != Integer.MAX_VALUE && cellinfogsm.getCellIdentity().getLac() != Integer.MAX_VALUE) { // Avoid some weird cases
                                            cid = cellinfogsm.getCellIdentity().getCid(); // cid
                                            lac = cellinfogsm.getCellIdentity().getLac(); // lac/tac
                                            mnc = cellinfogsm.getCellIdentity().getMncString(); // mnc
                                            mcc = cellinfogsm.getCellIdentity().getMccString(); // mcc

                                            if (mnc == null) {
                                                mnc = "";
                                            }
                                            if (mcc == null) {
                                                mcc = "";
                                            }
                                        }
                                    }
                                }

                            } else {
                                GsmCellLocation location = (GsmCellLocation) tm.getCellLocation();
                                if (location != null) {
                                    cid = location.getCid(); // cid
                                    lac = location.getLac() & 0xffff; // lac/tac

                                    if (networkOperator.length() >= 3) {
                                        mcc = networkOperator.substring(0, 3);
                                        mnc = networkOperator.substring(3);
                                    }
                                }
                            }
                        }
                    }
                }
            }

            cids = Integer.toString(cid);
            lacs = Integer.toString(lac);

            HashMap<String, String> newParams = new HashMap<>();
            CryptoUtil crypto = new CryptoUtil();

            String idValue = "";
            String tipeValue = "";
            String securityId = "";
            String tokenValue = "";
            String encryptedScheduleId = "";

            try {
                idValue = CryptoUtil.encode(crypto.encrypt(sessionId, ""));
                securityId = CryptoUtil.encode(crypto.encrypt(sessionId, keyId));
                tokenValue = CryptoUtil.encode(crypto.encrypt(token, ""));

                if (secretId != null && !secretId.isEmpty()) {
                    secretId = CryptoUtil.encode(crypto.encrypt(secretId, keyId));
                }

                // The schedule id and the action are each encrypted with keyId when non-empty, and
                // sent as "" otherwise.
                if (scheduleIdValue != null && !scheduleIdValue.isEmpty()) {
                    encryptedScheduleId = CryptoUtil.encode(crypto.encrypt(scheduleIdValue, keyId));
                } else {
                    encryptedScheduleId = "";
                }

                if (action != null && !action.isEmpty()) {
                    tipeValue = CryptoUtil.encode(crypto.encrypt(action, keyId));
                } else {
                    tipeValue = "";
                }

                cids = CryptoUtil.encode(crypto.encrypt(cids, ""));
                lacs = CryptoUtil.encode(crypto.encrypt(lacs, ""));
                if (!mcc.isEmpty()) {
                    mcc = CryptoUtil.encode(crypto.encrypt(mcc, ""));
                }

                if (!mnc.isEmpty()) {
                    mnc = CryptoUtil.encode(crypto.encrypt(mnc, ""));
                }

            } catch (Exception ex) {
                Log.e("exxx", "Gagal error", ex);
            }

            // This request carries only the member, session, action, schedule id, token, cell and
            // client values, not the order fields.
            newParams.put("D0001", "1001s");
            newParams.put("1001", idValue);
            newParams.put("1011", securityId);
            newParams.put("1110", secretId);
            // The encrypted action goes under "0101".
            newParams.put("0101", tipeValue);
            newParams.put("k001", encryptedScheduleId);
            newParams.put("1111", tokenValue);
            newParams.put("2020", cids);
            newParams.put("2121", lacs);
            newParams.put("2222", mcc);
            newParams.put("1212", mnc);
            newParams.put("K0101", setting.clientKey);
            newParams.put("N0101", setting.clientName);
            newParams.put("N0111", setting.clientCode);
            newParams.put("V1001", "12");
            newParams.put("V1002", "12");
            newParams.put("V1003", "1");
            newParams.put("V1004", "6");

            lastResponse = client.post(setting.apiUrl, newParams);
            return lastResponse;
        }
    }

    /**
     * Seeds the picker from the field's text, which must hold hour and minute separated by ":";
     * "09:05" and "9:5" both parse to 9 and 5. The false argument shows a 12-hour clock, but the
     * callback still receives the hour from 0 to 23.
     */
    private void showStartTimePicker(EditText timeEntry1, View v) {
        String tempValue = timeEntry1.getText().toString();
        String[] pieces = tempValue.split(":");
        int jam = Integer.parseInt(pieces[0]);
        int menit = Integer.parseInt(pieces[1]);
        TimePickerDialog timePicker = new TimePickerDialog(this, (view, hour, minute) -> onStartTimePicked(timeEntry1, view, hour, minute), jam, menit, false);
        timePicker.show();
        // Hides any soft keyboard once the picker is open.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getWindow().getDecorView().getRootView().getWindowToken(), 0);
    }

    private void onStartTimePicked(EditText timeEntry1, TimePicker view, int hour, int minute) {
        // Hour and minute are joined without padding, so 14 and 7 give "14:7". This text is what
        // is saved and what the next picker parses again.
        startTime = hour + ":" + minute;
        timeEntry1.setText(startTime);
    }

    /**
     * Same steps as showStartTimePicker, for the daily block's field. The result also goes into
     * the shared startTime.
     */
    private void showTimePicker2(EditText timeEntry2, View v) {
        String tempValue = timeEntry2.getText().toString();
        String[] pieces = tempValue.split(":");
        int jam = Integer.parseInt(pieces[0]);
        int menit = Integer.parseInt(pieces[1]);
        TimePickerDialog timePicker = new TimePickerDialog(this, (view, hour, minute) -> onTimePicked2(timeEntry2, view, hour, minute), jam, menit, false);
        timePicker.show();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getWindow().getDecorView().getRootView().getWindowToken(), 0);
    }

    private void onTimePicked2(EditText timeEntry2, TimePicker view, int hour, int minute) {
        startTime = hour + ":" + minute;
        timeEntry2.setText(startTime);

    }

    /**
     * Same steps for the weekly block's field.
     */
    private void showTimePicker3(EditText timeEntry3, View v) {
        String tempValue = timeEntry3.getText().toString();
        String[] pieces = tempValue.split(":");
        int jam = Integer.parseInt(pieces[0]);
        int menit = Integer.parseInt(pieces[1]);
        TimePickerDialog timePicker = new TimePickerDialog(this, (view, hour, minute) -> onTimePicked3(timeEntry3, view, hour, minute), jam, menit, false);
        timePicker.show();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getWindow().getDecorView().getRootView().getWindowToken(), 0);

    }

    private void onTimePicked3(EditText timeEntry3, TimePicker view, int hour, int minute) {
        startTime = hour + ":" + minute;
        timeEntry3.setText(startTime);
    }

    /**
     * Same steps for the monthly block's field.
     */
    private void showTimePicker4(EditText timeEntry4, View v) {
        String tempValue = timeEntry4.getText().toString();
        String[] pieces = tempValue.split(":");
        int jam = Integer.parseInt(pieces[0]);
        int menit = Integer.parseInt(pieces[1]);
        TimePickerDialog timePicker = new TimePickerDialog(this, (view, hour, minute) -> onTimePicked4(timeEntry4, view, hour, minute), jam, menit, false);
        timePicker.show();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getWindow().getDecorView().getRootView().getWindowToken(), 0);
    }

    private void onTimePicked4(EditText timeEntry4, TimePicker view, int hour, int minute) {
        startTime = hour + ":" + minute;
        timeEntry4.setText(startTime);
    }

    /**
     * Opens on the calendar's date, which is the construction date or the last one picked. Days
     * before today cannot be chosen, because the minimum sits one second before the current time.
     */
    private void showDatePicker(View v) {
        DatePickerDialog dialog = new DatePickerDialog(this, dateSetListener, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        dialog.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);
        dialog.show();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getWindow().getDecorView().getRootView().getWindowToken(), 0);
    }

    /**
     * DatePicker's month is zero-based like Calendar.MONTH, so it is set unchanged. The shared
     * calendar keeps this date for later defaults, and a new format with dateFormat's pattern
     * renders it.
     */
    private void onDatePicked(EditText startDateEntry, DatePicker view, int year, int month, int dayOfMonth) {
        this.calendar.set(Calendar.YEAR, year);
        this.calendar.set(Calendar.MONTH, month);
        this.calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);

        SimpleDateFormat format = new SimpleDateFormat("d MMM yyyy", Locale.US);
        startDate = format.format(calendar.getTimeInMillis());
        startDateEntry.setText(startDate);
    }

    private void onRepeatTypeChanged(LinearLayout kontrolLn3a, LinearLayout kontrolLn5b, LinearLayout kontrolLn5c, LinearLayout kontrolLn6d, LinearLayout kontrolLn7e, RadioGroup group, int checkedId) {
        // The once button sets repeat type "1" and clears the chip marking with index 100. The
        // other button sets "2" and marks the weekly chip at index 1, showing the weekly block.
        if (checkedId == R.id.jd_radio_once) {
            repeatType = "1";
            kontrolLn3a.setVisibility(View.VISIBLE);
            kontrolLn5b.setVisibility(View.GONE);
            dateAdapter.setSelectedIndex(100);
            dateAdapter.refresh();

            kontrolLn5c.setVisibility(View.GONE);
            kontrolLn6d.setVisibility(View.GONE);
            kontrolLn7e.setVisibility(View.GONE);

        } else {
            repeatType = "2";
            kontrolLn3a.setVisibility(View.GONE);
            kontrolLn5b.setVisibility(View.VISIBLE);
            dateAdapter.setSelectedIndex(1);
            dateAdapter.refresh();

            kontrolLn5c.setVisibility(View.GONE);
            kontrolLn6d.setVisibility(View.VISIBLE);
            kontrolLn7e.setVisibility(View.GONE);

        }
    }

    /**
     * Maps chip position to weekFrequency and block: 0 gives "1" and the daily block, 1 gives "2"
     * and the weekly block, and 2 gives "3" and the monthly block. Any other position only moves
     * the marked chip.
     */
    private void onDateTabSelected(LinearLayout kontrolLn5c, LinearLayout kontrolLn6d, LinearLayout kontrolLn7e, int position, String item, View view) {
        dateAdapter.setSelectedIndex(position);
        dateAdapter.refresh();

        if (position == 0) {
            weekFrequency = "1";
            kontrolLn5c.setVisibility(View.VISIBLE);
            kontrolLn6d.setVisibility(View.GONE);
            kontrolLn7e.setVisibility(View.GONE);
        } else if (position == 1) {
            weekFrequency = "2";
            kontrolLn5c.setVisibility(View.GONE);
            kontrolLn6d.setVisibility(View.VISIBLE);
            kontrolLn7e.setVisibility(View.GONE);
        } else if (position == 2) {
            weekFrequency = "3";
            kontrolLn5c.setVisibility(View.GONE);
            kontrolLn6d.setVisibility(View.GONE);
            kontrolLn7e.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returns false, so the touch is not consumed. Hiding the sheet here closes it when the user
     * taps the content behind it.
     */
    private boolean onTouchHideKeyboard(View view, MotionEvent event) {
        if (sheetExpanded) {
            bottomSheet.setState(BottomSheetBehavior.STATE_HIDDEN);
            sheetExpanded = false;
        }
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getWindow().getDecorView().getRootView().getWindowToken(), 0);
        return false;
    }

    /**
     * Any state other than expanded, including hidden or collapsed, opens the sheet fully.
     */
    private void toggleSheet(View v) {
        if (bottomSheet.getState() == BottomSheetBehavior.STATE_EXPANDED) {
            bottomSheet.setState(BottomSheetBehavior.STATE_HIDDEN);
        } else {
            bottomSheet.setState(BottomSheetBehavior.STATE_EXPANDED);
        }
    }

    //custom content popup
    private boolean onItemMenuClick(final ArrayList mProductList, int position, MenuItem menuItem) {
        // position was captured when the popup opened. It indexes the tapped row as long as the
        // list has not changed since then.
        HashMap<String, String> map = (HashMap<String, String>) mProductList.get(position);

        if (menuItem.getItemId() == R.id.jd_menu_copy) {
            // The clipboard text is the row's "pesancp", which onSchedulesLoaded fills from
            // "infotujuan".
            String copytxt = map.get("pesancp");
            ClipboardManager clipboard = (ClipboardManager) this.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("dikopi", copytxt);
            clipboard.setPrimaryClip(clip);
            Toast.makeText(getApplicationContext(), copytxt + " " + getApplicationContext().getString(R.string.jd_copied), Toast.LENGTH_SHORT).show();
            return true;
        } else if (menuItem.getItemId() == R.id.jd_menu_edit) {
            String idTransaction = map.get("iddata");
            String produkCode = map.get("kodeproduk");
            String namaProvider = map.get("namaprovider");
            String namaProduk = map.get("namaproduk");
            String tujuanTx = map.get("tujuan");
            String qtyTx = map.get("qty");
            String endUserTx = map.get("enduser");
            String descTx = map.get("descnotujuan");
            String titleQtyTx = map.get("textqty");
            String titleEndTx = map.get("textnoenduser");
            // requireNonNull throws when "jenis" is absent; rows built by onSchedulesLoaded always
            // carry it. A non-empty value puts showOrderDialog in edit mode.
            String regularValue = Objects.requireNonNull(map.get("jenis"));
            // This local shadows the repeatType field. It carries "frekuensi" into
            // showOrderDialog's chip argument.
            String repeatType = map.get("frekuensi");
            String dateStart = map.get("tanggal");
            String tgl = map.get("tgl");
            String hari = map.get("hari");


            // iddata goes in as editScheduleId, which showOrderDialog keeps as the schedule id.
            showOrderDialog(idTransaction, produkCode, namaProvider, namaProduk, tujuanTx, qtyTx, endUserTx, descTx, titleQtyTx, titleEndTx, regularValue, repeatType, dateStart, tgl, hari);
            return true;
        } else if (menuItem.getItemId() == R.id.jd_menu_delete) {
            // Stored in the field because the confirmation callback reads scheduleId rather than
            // the row.
            scheduleId = map.get("iddata");

            new AlertDialog.Builder(JadwalTrxActivity.this)
                    .setTitle(R.string.jd_konfirmasi) //title
                    .setMessage(R.string.jd_confirm_message) //sub title
                    .setPositiveButton(R.string.jd_ya, (dialogInterface, i) -> confirmDeleteSchedule(dialogInterface, i)) //button
                    .setNegativeButton(R.string.jd_tidak, (dialogInterface, i) -> dismissDelete(dialogInterface, i)) //button
                    .show();
        } else if (menuItem.getItemId() == R.id.jd_menu_activate) {
            // Activation "A" and deactivation "N" run without a confirmation step.
            scheduleId = map.get("iddata");
            this.startUpdateSchedule("A", scheduleId);
            return true;
        } else if (menuItem.getItemId() == R.id.jd_menu_deactivate) {
            scheduleId = map.get("iddata");
            this.startUpdateSchedule("N", scheduleId);
            return true;
        }
        // Also returns true after showing the delete confirmation, and for unknown items.
        return true;
    }

    private static void dismissDelete(DialogInterface dialog, int whichButton){
        dialog.cancel();
    }

    /**
     * Reads textselected to tell a "showmore" row from a data row. A data row opens a popup
     * anchored on its status view.
     */
    private void onItemClick(String catType1, String catType2, String prodType, AdapterView<?> parent, View view, int position, long id) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getWindow().getDecorView().getRootView().getWindowToken(), 0);

        ArrayList mProductList = scheduleItems;
        final String itemValue = ((TextView) view.findViewById(R.id.textselected)).getText().toString();
        final HashMap<String, String> map = (HashMap<String, String>) mProductList.get(position);

        if (itemValue.equals("showmore")) {
            // The next page starts at totalCount, with this list's filters. currentPage records
            // the offset whose row was removed, so one offset never removes a second row.
            this.loadSchedules(Integer.toString(totalCount), catType1, catType2, prodType);

            if (currentPage != totalCount) {
                scheduleItems.remove(position);
            }
            currentPage = totalCount;

            listAdapter.notifyDataSetChanged();
        } else {

            TextView listobject = view.findViewById(R.id.tvStatus);
            PopupMenu menu = new PopupMenu(getApplicationContext(), listobject);

            // Status "9" and status "1" each get their own menu resource; every other status gets
            // menu_jadwal_row.
            if (Objects.equals(map.get("status"), "9")) {
                menu.getMenuInflater().inflate(R.menu.menu_jadwal_row_proses, menu.getMenu());
            }else{

                if (Objects.equals(map.get("status"), "1")) {
                    menu.getMenuInflater().inflate(R.menu.menu_jadwal_row_aktif, menu.getMenu());
                }else{
                    menu.getMenuInflater().inflate(R.menu.menu_jadwal_row, menu.getMenu());
                }
            }


            menu.show();
            // Set after show(). Item clicks arrive only later, so the listener is in place in
            // time.
            menu.setOnMenuItemClickListener(
                    (item) -> onItemMenuClick(mProductList, position, item));
        }
    }

    /**
     * Copies the text of the row's nocp view and consumes the long press, so no click follows it.
     */
    private boolean onItemLongPress(AdapterView<?> parent, View view, int position, long id) {
        String tujuan = ((TextView) view.findViewById(R.id.nocp)).getText().toString();
        ClipboardManager clipboard = (ClipboardManager) this.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("dikopi", tujuan);
        clipboard.setPrimaryClip(clip);

        Toast.makeText(getApplicationContext(), tujuan + " " + getApplicationContext().getString(R.string.jd_copied_long), Toast.LENGTH_SHORT).show();
        return true;
    }

    /**
     * Always returns to MainActivity with the reload flag set, whatever screen started this one.
     */
    private void onNavigationClick(View v) {
        globalVariables.setReloadMain(true);
        Intent mainIntent = new Intent(getApplicationContext(), MainActivity.class);
        startActivity(mainIntent);
    }

    /**
     * Every onMenu handler below passes its own id to menuRequest.openMenuAction. The id matches
     * the SectionRow registered for the same layout in onCreate, so the id that hides a row is the
     * one it opens.
     */
    private void onMenu154824(View v) {
        menuRequest.openMenuAction("154824");
    }

    private void onMenu154825(View v) {
        menuRequest.openMenuAction("154825");
    }

    private void onMenu154823(View v) {
        menuRequest.openMenuAction("154823");
    }

    private void onMenu154827(View v) {
        menuRequest.openMenuAction("154827");
    }

    private void onMenu154826(View v) {
        menuRequest.openMenuAction("154826");
    }

    private void onMenu154828(View v) {
        menuRequest.openMenuAction("154828");
    }

    private void onMenu154829(View v) {
        menuRequest.openMenuAction("154829");
    }

    private void onMenu154830(View v) {
        menuRequest.openMenuAction("154830");
    }

    private void onMenu154834(View v) {
        menuRequest.openMenuAction("154834");
    }

    private void onMenu154833(View v) {
        menuRequest.openMenuAction("154833");
    }

    private void onMenu155503(View v) {
        menuRequest.openMenuAction("155503");
    }

    private void onMenu155504(View v) {
        menuRequest.openMenuAction("155504");
    }

    private void onMenu155502(View v) {
        menuRequest.openMenuAction("155502");
    }

    private void onMenu155505(View v) {
        menuRequest.openMenuAction("155505");
    }

    private void onMenu155506(View v) {
        menuRequest.openMenuAction("155506");
    }

    private void onMenu155507(View v) {
        menuRequest.openMenuAction("155507");
    }

    private void onMenu155508(View v) {
        menuRequest.openMenuAction("155508");
    }

    private void onMenu160014(View v) {
        menuRequest.openMenuAction("160014");
    }

    private void onMenu167514(View v) {
        menuRequest.openMenuAction("167514");
    }

    private void onMenu169131(View v) {
        menuRequest.openMenuAction("169131");
    }

    private void onMenu155515(View v) {
        menuRequest.openMenuAction("155515");
    }

    private void onMenu155516(View v) {
        menuRequest.openMenuAction("155516");
    }

    private void onMenu155514(View v) {
        menuRequest.openMenuAction("155514");
    }

    private void onMenu155517(View v) {
        menuRequest.openMenuAction("155517");
    }

    private void onMenu155518(View v) {
        menuRequest.openMenuAction("155518");
    }

    private void onMenu155519(View v) {
        menuRequest.openMenuAction("155519");
    }

    private void onMenu155520(View v) {
        menuRequest.openMenuAction("155520");
    }

    private void onMenu155521(View v) {
        menuRequest.openMenuAction("155521");
    }

    private void onMenu155522(View v) {
        menuRequest.openMenuAction("155522");
    }

    private void onMenu155523(View v) {
        menuRequest.openMenuAction("155523");
    }

    private void onMenu155524(View v) {
        menuRequest.openMenuAction("155524");
    }

    private void onMenu155526(View v) {
        menuRequest.openMenuAction("155526");
    }

    private void onMenu155527(View v) {
        menuRequest.openMenuAction("155527");
    }

    private void onMenu167543(View v) {
        menuRequest.openMenuAction("167543");
    }

    private void onMenu167847(View v) {
        menuRequest.openMenuAction("167847");
    }

    private void onMenu155529(View v) {
        menuRequest.openMenuAction("155529");
    }

    /**
     * The handlers are bound to their rows only through the click lambdas in onCreate, so renaming
     * one means changing that lambda too.
     */
    private void onMenu155530(View v) {
        menuRequest.openMenuAction("155530");
    }

    private void onMenu155531(View v) {
        menuRequest.openMenuAction("155531");
    }

    private void onMenu155533(View v) {
        menuRequest.openMenuAction("155533");
    }

    private void onMenu155534(View v) {
        menuRequest.openMenuAction("155534");
    }

    private void onMenu155535(View v) {
        menuRequest.openMenuAction("155535");
    }

    private void onMenu155536(View v) {
        menuRequest.openMenuAction("155536");
    }

    private void onMenu155543(View v) {
        menuRequest.openMenuAction("155543");
    }

    private void onMenu155544(View v) {
        menuRequest.openMenuAction("155544");
    }

    private void onMenu155545(View v) {
        menuRequest.openMenuAction("155545");
    }

    private void onMenu155546(View v) {
        menuRequest.openMenuAction("155546");
    }

    private void onMenu155547(View v) {
        menuRequest.openMenuAction("155547");
    }

    private void onMenu155548(View v) {
        menuRequest.openMenuAction("155548");
    }

    private void onMenu155549(View v) {
        menuRequest.openMenuAction("155549");
    }

    private void onMenu155550(View v) {
        menuRequest.openMenuAction("155550");
    }

    private void onMenu160009(View v) {
        menuRequest.openMenuAction("160009");
    }

    private void onMenu155552(View v) {
        menuRequest.openMenuAction("155552");
    }

    private void onMenu155553(View v) {
        menuRequest.openMenuAction("155553");
    }

    private void onMenu155554(View v) {
        menuRequest.openMenuAction("155554");
    }

    private void onMenu155555(View v) {
        menuRequest.openMenuAction("155555");
    }

    private void onMenu155556(View v) {
        menuRequest.openMenuAction("155556");
    }

    private void onMenu155557(View v) {
        menuRequest.openMenuAction("155557");
    }

    private void onMenu167547(View v) {
        menuRequest.openMenuAction("167547");
    }

    private void onMenu155558(View v) {
        menuRequest.openMenuAction("155558");
    }

    private void onMenu155559(View v) {
        menuRequest.openMenuAction("155559");
    }

    private void onMenu155560(View v) {
        menuRequest.openMenuAction("155560");
    }

    private void onMenu155561(View v) {
        menuRequest.openMenuAction("155561");
    }

    private void onMenu155562(View v) {
        menuRequest.openMenuAction("155562");
    }

    private void onMenu155563(View v) {
        menuRequest.openMenuAction("155563");
    }

    private void onMenu155564(View v) {
        menuRequest.openMenuAction("155564");
    }

    private void onMenu155565(View v) {
        menuRequest.openMenuAction("155565");
    }

    private void onMenu155566(View v) {
        menuRequest.openMenuAction("155566");
    }

    private void onMenu155567(View v) {
        menuRequest.openMenuAction("155567");
    }

    private void onMenu155568(View v) {
        menuRequest.openMenuAction("155568");
    }

    private void onMenu155569(View v) {
        menuRequest.openMenuAction("155569");
    }

    private void onMenu155570(View v) {
        menuRequest.openMenuAction("155570");
    }

    private void onMenu155571(View v) {
        menuRequest.openMenuAction("155571");
    }

    private void onMenu155572(View v) {
        menuRequest.openMenuAction("155572");
    }

    private void onMenu167548(View v) {
        menuRequest.openMenuAction("167548");
    }

    private void onMenu155574(View v) {
        menuRequest.openMenuAction("155574");
    }

    /**
     * Handler ids are not in numeric order, and several six-digit ranges are mixed; what matters
     * is that each id matches its row's SectionRow.
     */
    private void onMenu262078(View v) {
        menuRequest.openMenuAction("262078");
    }

    private void onMenu155575(View v) {
        menuRequest.openMenuAction("155575");
    }

    private void onMenu155576(View v) {
        menuRequest.openMenuAction("155576");
    }

    private void onMenu218781(View v) {
        menuRequest.openMenuAction("218781");
    }

    private void onMenu155578(View v) {
        menuRequest.openMenuAction("155578");
    }

    private void onMenu155579(View v) {
        menuRequest.openMenuAction("155579");
    }

    private void onMenu155580(View v) {
        menuRequest.openMenuAction("155580");
    }

    private void onMenu155581(View v) {
        menuRequest.openMenuAction("155581");
    }

    private void onMenu155582(View v) {
        menuRequest.openMenuAction("155582");
    }

    private void onMenu155583(View v) {
        menuRequest.openMenuAction("155583");
    }

    private void onMenu155584(View v) {
        menuRequest.openMenuAction("155584");
    }

    private void onMenu155585(View v) {
        menuRequest.openMenuAction("155585");
    }

    private void onMenu525102(View v) {
        menuRequest.openMenuAction("525102");
    }

    private void onMenu366595(View v) {
        menuRequest.openMenuAction("366595");
    }

    private void onMenu366596(View v) {
        menuRequest.openMenuAction("366596");
    }

    private void onMenu366597(View v) {
        menuRequest.openMenuAction("366597");
    }

    private void onMenu366598(View v) {
        menuRequest.openMenuAction("366598");
    }

    private void onMenu366599(View v) {
        menuRequest.openMenuAction("366599");
    }

    private void onMenu366600(View v) {
        menuRequest.openMenuAction("366600");
    }

    private void onMenu366601(View v) {
        menuRequest.openMenuAction("366601");
    }

    private void onMenu366602(View v) {
        menuRequest.openMenuAction("366602");
    }

    private void onMenu366603(View v) {
        menuRequest.openMenuAction("366603");
    }

    private void onMenu366604(View v) {
        menuRequest.openMenuAction("366604");
    }

    private void onMenu366605(View v) {
        menuRequest.openMenuAction("366605");
    }

    /**
     * Adding an entry takes a layout with matching icon and menu view ids, a block in onCreate
     * that registers a SectionRow, and a handler like this one with the same id string.
     */
    private void onMenu366606(View v) {
        menuRequest.openMenuAction("366606");
    }
}

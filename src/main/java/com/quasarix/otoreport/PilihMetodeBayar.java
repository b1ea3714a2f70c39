/*
 * Lets the user pay for one product from the account balance or from one of up to five e-wallet
 * slots, and shows the product price, the chosen slot's admin fee and their sum. onCreate takes
 * the product, destination, quantity and an optional bulk price from the launching intent, finds
 * the product name and price in a JSON string passed with them, and starts with balance selected
 * through selectPaymentMethod, which repaints the cards and recomputes the total. Slot codes, fees
 * and payment routes come from a server reply handled by parseEwalletResponse, which stores them
 * in per-slot fields and in the SessionViewModel whose account LiveData drives updateSaldoView.
 * Confirming the payment either sends a purchase request whose JSON reply picks one of several
 * dialogs, or opens WebViewActivity when the slot carries a transaction method other than empty or
 * "0". onResume asks for the app-lock PIN when needed, refreshes wallet data and registers an
 * alert receiver that onPause or onStop unregisters.
 */
package com.quasarix.otoreport;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.telephony.CellInfo;
import android.telephony.CellInfoGsm;
import android.telephony.TelephonyManager;
import android.telephony.gsm.GsmCellLocation;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.widget.CompoundButtonCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.preference.PreferenceManager;

import app.home.ActionHandler;
import app.home.SessionViewModel;

import com.bumptech.glide.Glide;
import com.quasarix.otoreport.library.AccountDetail;
import com.quasarix.otoreport.library.AppUtils;
import com.quasarix.otoreport.library.CryptoUtil;
import com.quasarix.otoreport.library.DetailViewModel;
import com.quasarix.otoreport.library.EwalletInfo;
import com.quasarix.otoreport.library.GlobalVariables;
import com.quasarix.otoreport.library.NetworkClient;
import com.quasarix.otoreport.library.TaskRunner;
import com.quasarix.otoreport.library.TintedIconDrawable;
import com.quasarix.otoreport.library.setting;
import com.zendesk.util.StringUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Callable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PilihMetodeBayar extends AppCompatActivity implements AdapterView.OnItemSelectedListener {
    /**
     * Activity-scoped SessionViewModel created in onCreate; its account LiveData feeds
     * updateSaldoView, and it also holds the e-wallet slot data that parseEwalletResponse stores
     * and updateSaldoView reads back through getEwalletInfo.
     */
    private SessionViewModel viewModel;
    /**
     * The application object cast to GlobalVariables; it carries the current-activity reference
     * that showPinDialog builds its dialogs against and the unlocked flag that onResume checks
     * before asking for the PIN.
     */
    GlobalVariables appGlobals;
    setting appSetting;
    /**
     * Read from the "pesanalertaktif" preference with a default of true; when false, the alert
     * receiver accepts matching broadcasts but shows nothing and does not cancel the notification.
     */
    boolean alertEnabled;
    /**
     * Created anew in every onResume and set back to null after unregistering in onPause or
     * onStop, so the null check in the later of those two callbacks skips a second unregister.
     */
    private BroadcastReceiver updateReceiver;
    /**
     * Rebuilt by fetchEwallets, purchaseWithSaldo and submitPayment, so it only ever refers to the
     * loading dialog made by the latest of those calls; the reply dialogs dismiss it before
     * showing themselves.
     */
    AlertDialog progressDialog;
    /**
     * Views for the balance card, the five e-wallet cards (title, label and amount each), the
     * price, fee and total texts of the summary, and the two footer texts filled by
     * parseFormConfig.
     */
    private TextView saldoLabel, saldoTitle, saldoAmount, ewallet1Label, ewallet1Title, ewallet1Amount, ewallet2Label, ewallet2Title, ewallet2Amount, ewallet3Label, ewallet3Title, ewallet3Amount, ewallet4Label, ewallet4Title, ewallet4Amount, ewallet5Label, ewallet5Title, ewallet5Amount, productName, productPrice, feeText, totalText, footerView1, footerView2;
    /**
     * Product code from the "kodeproduk" extra; it selects the matching row of the product JSON in
     * onCreate and is sent with every purchase, balance and form-config request.
     */
    private String productCode = "";
    private String destination = "";
    private String endUserNumber = "";
    private String productType = "";
    private String quantity = "";
    private String endUserTitle = "";
    private String quantityTitle = "";
    /**
     * Copied from the selected slot by selectPaymentMethod; empty or "0" sends the purchase
     * through purchaseWithSaldo, any other value makes openCheckoutWebView open WebViewActivity
     * with projectTrx as its target.
     */
    private String methodTrx = "";
    private String projectTrx = "";
    /**
     * Replaced by each AccountDetail the ViewModel emits; the background tasks read the member id
     * and secret from whatever object this field holds when they run, and before the first
     * emission it is a freshly constructed AccountDetail.
     */
    AccountDetail userData = new AccountDetail();
    /**
     * Gate for updateSaldoView: account data is not drawn until a successful wallet reply sets
     * this, or until onResume sets it directly when the e-wallet feature is off.
     */
    boolean ewalletLoaded = false;
    /**
     * Set when the launching intent says "sudahgetconfig" is "1", and again whenever
     * parseFormConfig runs, whatever the reply contained.
     */
    boolean configLoaded = false;
    /**
     * Footer values start from intent extras and are overwritten by any matching keys in the
     * form-config reply; footerAction decides what tapping the footer image does ("2" browser, "3"
     * in-app WebView, "4" menu action) and linkUrl is the target in each case.
     */
    private String configFetched = "", footerText1 = "", footerText2 = "", footerImageUrl = "", footerAction = "", linkUrl = "";
    private ImageView footerImageView;
    /**
     * "0" means balance, "1" to "5" the e-wallet slots; parseEwalletResponse compares against it
     * so a slot that is already selected gets its fee and total refreshed as soon as new wallet
     * data arrives.
     */
    private String selectedMethod = "0";
    /**
     * Wallet code sent by PurchaseTask and SubmitPaymentTask and passed to the WebView;
     * selectPaymentMethod empties it when balance is chosen.
     */
    private String selectedKodeEwallet = "";
    /**
     * ewalletFeatureMode comes from "fiturewallet" and, when "1", turns on the wallet fetch and
     * card rendering; ewalletSaldoFlag defaults to "1" and is replaced by reply key "1101" to show
     * or hide the balance card; hideSaldoMode from "fiturhidesaldo" seeds the ViewModel's hide
     * flag.
     */
    private String ewalletFeatureMode = "", ewalletSaldoFlag = "1", hideSaldoMode = "0";
    /**
     * From "modehide"; when "1", onResume toggles balance visibility if the stored account's
     * balance text is the six-asterisk mask.
     */
    private String hideMode = "";
    /**
     * Opens a menu code taken from the footer link when the footer action is "4".
     */
    private ActionHandler menuLauncher;
    /**
     * Price as a plain digit string: '.', ',' and '-' are removed from the shown price, so
     * "12.500" becomes "12500", and an empty result becomes "0" so Long.parseLong in the wallet
     * branches receives a number.
     */
    private String basePrice = "";
    /**
     * Per-slot data for slots 1 to 5, filled from reply array indexes 0 to 4 by
     * parseEwalletResponse; the fee fields are also reassigned from the ViewModel in
     * updateSaldoView, and selectPaymentMethod copies the chosen slot's code, method and project
     * into the single selected fields.
     */
    private String adminFee1 = "", adminFee2 = "", adminFee3 = "", adminFee4 = "", adminFee5 = "";
    private String kodeEwallet1 = "", kodeEwallet2 = "", kodeEwallet3 = "", kodeEwallet4 = "", kodeEwallet5 = "";
    private String metodeTrx1 = "", metodeTrx2 = "", metodeTrx3 = "", metodeTrx4 = "", metodeTrx5 = "";
    private String projectTrx1 = "", projectTrx2 = "", projectTrx3 = "", projectTrx4 = "", projectTrx5 = "";
    /**
     * One card per payment option; each card and its radio button call the same handler, so
     * tapping either selects the same slot.
     */
    private LinearLayout saldoCard, ewallet1Card, ewallet2Card, ewallet3Card, ewallet4Card, ewallet5Card;

    /**
     * selectPaymentMethod sets all six checked states itself on every call, so exactly one of them
     * is checked after any of its branches runs.
     */
    AppCompatRadioButton saldoRadio, ewallet1Radio, ewallet2Radio, ewallet3Radio,
            ewallet4Radio, ewallet5Radio;

    /**
     * Price and fee rows of the summary; hidden when the bulk price is "x", and made visible once
     * a price is known from either the bulk extra or the product JSON.
     */
    private LinearLayout priceRow, feeRow;

    // Store icons
    private TintedIconDrawable showIcon, hideIcon;

    // Transaction ID for receipt
    private String transactionId;

    /**
     * Sets up the screen in a fixed order: reads preferences and intent extras, fills name and
     * price, tints the radios, selects balance, wires listeners, attaches the account observer,
     * finds the footer views, requests the form config and finally wires the confirm button.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Edge-to-edge drawing is turned on only from API level 35, and it runs before
        // super.onCreate and setContentView.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            EdgeToEdge.enable(this);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pilih_metode_bayar);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // The cast needs the application class to be GlobalVariables; registering this activity as
        // current lets showPinDialog build its dialogs here.
        appGlobals = (GlobalVariables) getApplicationContext();
        appGlobals.setCurrentActivity(this);
        appSetting = new setting(this);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        }
        // The toolbar arrow goes through the back dispatcher, the same path that refreshBalance
        // uses to leave the screen.
        toolbar.setNavigationOnClickListener(v -> getOnBackPressedDispatcher().onBackPressed());

        // Get alert preference
        SharedPreferences mAppSharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);

        // Feature flags are strings compared with "1" elsewhere; any other stored value, or the
        // default "0", counts as off.
        alertEnabled = mAppSharedPreferences.getBoolean("pesanalertaktif", true);
        ewalletFeatureMode = mAppSharedPreferences.getString("fiturewallet", "0");
        hideSaldoMode = mAppSharedPreferences.getString("fiturhidesaldo", "0");
        hideMode = mAppSharedPreferences.getString("modehide", "0");
        // The five extras read without a hasExtra check become null when absent; the extras
        // guarded below keep their "" field default in that case.
        Intent intent = getIntent();
        productCode = intent.getStringExtra("kodeproduk");
        destination = intent.getStringExtra("tujuan");
        endUserNumber = intent.getStringExtra("enduser");
        productType = intent.getStringExtra("jenis");
        quantity = intent.getStringExtra("qty");
        // A non-empty value switches the price logic below to the bulk branch, where the price
        // comes from this extra instead of the product JSON.
        String pricevalue="";
        if (intent.hasExtra("hargabulk")) {
            pricevalue = intent.getStringExtra("hargabulk");
        }
        if (intent.hasExtra("titlenoenduser")) {
            endUserTitle = intent.getStringExtra("titlenoenduser");
        }
        if (intent.hasExtra("titleqty")) {
            quantityTitle = intent.getStringExtra("titleqty");
        }
        if (intent.hasExtra("sudahgetconfig")) {
            configFetched = intent.getStringExtra("sudahgetconfig");
        }
        if (intent.hasExtra("text1")) {
            footerText1 = intent.getStringExtra("text1");
        }
        if (intent.hasExtra("text2")) {
            footerText2 = intent.getStringExtra("text2");
        }
        if (intent.hasExtra("gambarfooter")) {
            footerImageUrl = intent.getStringExtra("gambarfooter");
        }
        if (intent.hasExtra("jenisaction")) {
            footerAction = intent.getStringExtra("jenisaction");
        }
        if (intent.hasExtra("linkweb")) {
            linkUrl = intent.getStringExtra("linkweb");
        }

        // Only the exact string "1" counts; configFetched is otherwise left as passed and becomes
        // "1" once parseFormConfig runs.
        if (configFetched.equals("1")) {
            configLoaded = true;
        }

        // Load drawables with proper tints
        Drawable originalShow = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_eye_24, null);
        // Both eye icons are needed: if either resource fails to load, showIcon and hideIcon stay
        // null, the toggle listeners skip their icon swap, and the initial icon calls receive null
        // drawables.
        Drawable originalHide = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_eye_off_24, null);

        if (originalShow != null && originalHide != null) {
            // Tint the original drawables
            DrawableCompat.setTint(originalShow.mutate(),
                    getResources().getColor(R.color.normaltext));
            // mutate gives each drawable its own state before tinting, so the tint does not spread
            // to other users of the same drawable resource.
            DrawableCompat.setTint(originalHide.mutate(),
                    getResources().getColor(R.color.normaltext));

            // Wrap them with TintedIconDrawable
            showIcon = new TintedIconDrawable(originalShow);
            // The tinted drawables are wrapped after tinting, so the wrappers show the normal-text
            // colour.
            hideIcon = new TintedIconDrawable(originalHide);

            // Set bounds on the wrapped drawables
            showIcon.setBounds(0, 0,
                    getResources().getDimensionPixelSize(R.dimen.icon_size),
                    getResources().getDimensionPixelSize(R.dimen.icon_size));
            // Both icons are bounded to a square of the icon_size dimension in pixels.
            hideIcon.setBounds(0, 0,
                    getResources().getDimensionPixelSize(R.dimen.icon_size),
                    getResources().getDimensionPixelSize(R.dimen.icon_size));
        }
        // Initialize views
        saldoCard = (LinearLayout) findViewById(R.id.saldo_card);
        // Card layouts for the five e-wallet slots; updateSaldoView shows or hides them per slot.
        ewallet1Card = (LinearLayout) findViewById(R.id.ewallet1_card);
        ewallet2Card = (LinearLayout) findViewById(R.id.ewallet2_card);
        ewallet3Card = (LinearLayout) findViewById(R.id.ewallet3_card);
        ewallet4Card = (LinearLayout) findViewById(R.id.ewallet4_card);
        ewallet5Card = (LinearLayout) findViewById(R.id.ewallet5_card);

        // Title, label and amount views are looked up per option because selectPaymentMethod
        // recolours all three for every option.
        saldoTitle = (TextView) findViewById(R.id.saldo_title);
        saldoLabel = (TextView) findViewById(R.id.saldo_label);
        saldoAmount = (TextView) findViewById(R.id.saldo_amount);


        ewallet1Title = (TextView) findViewById(R.id.ewallet1_title);
        ewallet1Label = (TextView) findViewById(R.id.ewallet1_label);
        ewallet1Amount = (TextView) findViewById(R.id.ewallet1_amount);


        ewallet2Title = (TextView) findViewById(R.id.ewallet2_title);
        ewallet2Label = (TextView) findViewById(R.id.ewallet2_label);
        ewallet2Amount = (TextView) findViewById(R.id.ewallet2_amount);


        ewallet3Title = (TextView) findViewById(R.id.ewallet3_title);
        ewallet3Label = (TextView) findViewById(R.id.ewallet3_label);
        ewallet3Amount = (TextView) findViewById(R.id.ewallet3_amount);


        ewallet4Title = (TextView) findViewById(R.id.ewallet4_title);
        ewallet4Label = (TextView) findViewById(R.id.ewallet4_label);
        ewallet4Amount = (TextView) findViewById(R.id.ewallet4_amount);


        ewallet5Title = (TextView) findViewById(R.id.ewallet5_title);
        ewallet5Label = (TextView) findViewById(R.id.ewallet5_label);
        ewallet5Amount = (TextView) findViewById(R.id.ewallet5_amount);

        // Radio buttons for balance and the five slots; their tint is set further below.
        saldoRadio = (AppCompatRadioButton) findViewById(R.id.saldo_radio);
        ewallet1Radio = (AppCompatRadioButton) findViewById(R.id.ewallet1_radio);
        ewallet2Radio = (AppCompatRadioButton) findViewById(R.id.ewallet2_radio);
        ewallet3Radio = (AppCompatRadioButton) findViewById(R.id.ewallet3_radio);
        ewallet4Radio = (AppCompatRadioButton) findViewById(R.id.ewallet4_radio);
        ewallet5Radio = (AppCompatRadioButton) findViewById(R.id.ewallet5_radio);

        saldoCard = (LinearLayout) findViewById(R.id.saldo_card);

        // The name is set only when the product JSON has a row whose code matches.
        productName = (TextView) findViewById(R.id.product_name);

        productPrice = (TextView) findViewById(R.id.product_price);


        feeText = (TextView) findViewById(R.id.fee_text);

        totalText = (TextView) findViewById(R.id.total_text);
        // Rows hidden by the "x" bulk price or shown once a price is known.
        priceRow = (LinearLayout) findViewById(R.id.price_row);
        feeRow = (LinearLayout) findViewById(R.id.fee_row);
        // Bulk purchase when a price extra was passed; otherwise the price is looked up in the
        // product JSON.
        if (pricevalue != null && !pricevalue.isEmpty()) {
            // Bulk purchase: only the product name is taken from the JSON
            if (intent.hasExtra("output") && !Objects.requireNonNull(intent.getStringExtra("output")).isEmpty()) {
                // A malformed JSON string or a row missing "kode" or "nama" ends the lookup in the
                // catch, leaving the name unset.
                try {
                    JSONObject responseJson = new JSONObject(intent.getStringExtra("output"));
                    // The product rows sit in the array under key "0101"; a missing key throws and
                    // is caught below.
                    JSONArray prodData = responseJson.getJSONArray("0101");
                    if (prodData.length() > 0) {
                        for (int i = 0; i < prodData.length(); i++) {
                            JSONObject row = prodData.getJSONObject(i);

                            // The first row whose "kode" equals productCode wins and the loop
                            // stops there.
                            if (productCode.equals(row.getString("kode"))) {
                                productName.setText(row.getString("nama"));

                                break;
                            }
                        }
                    }
                } catch (JSONException e) {
                    // Log error
                    Log.e("exxx", "Gagal error", e);
                }
            }

            // A bulk price of "x" hides the price and fee rows and leaves basePrice empty; the
            // wallet branches of selectPaymentMethod then treat it as "0".
            if ((pricevalue.equals("x")) ) {
                // hidden price -> hide price and fee rows
                priceRow.setVisibility(View.GONE);
                feeRow.setVisibility(View.GONE);
            } else {
                // bulk special
                basePrice = pricevalue;
                // The price text keeps the formatting of the extra, while basePrice gets the
                // stripped digits.
                productPrice.setText(pricevalue);
                // normalize and set fee/price rows visible
                basePrice = basePrice.replace(".", "");
                basePrice = basePrice.replace(",", "");
                basePrice = basePrice.replace("-", "");
                // An input made only of separators, such as "-", ends up empty and is replaced
                // with "0".
                if (basePrice.isEmpty()) basePrice = "0";

                // With a usable bulk price both summary rows are shown.
                priceRow.setVisibility(View.VISIBLE);
                feeRow.setVisibility(View.VISIBLE);
            }
        } else {
            // Normal purchase: pull product & price from API JSON if present
            if (intent.hasExtra("output") && !Objects.requireNonNull(intent.getStringExtra("output")).isEmpty()) {
                // Same product lookup as the bulk branch, but the price comes from the matching
                // row's "harga_jual".
                try {
                    JSONObject responseJson = new JSONObject(intent.getStringExtra("output"));
                    // A reply without the "0101" array throws and is caught, leaving name, price
                    // and basePrice unset.
                    JSONArray prodData = responseJson.getJSONArray("0101");
                    if (prodData.length() > 0) {
                        for (int i = 0; i < prodData.length(); i++) {
                            JSONObject row = prodData.getJSONObject(i);

                            // When no row matches, the rows keep their layout visibility and
                            // basePrice stays empty.
                            if (productCode.equals(row.getString("kode"))) {
                                productName.setText(row.getString("nama"));
                                // The raw price string is kept for display and normalized into
                                // basePrice below.
                                basePrice = row.getString("harga_jual");
                                productPrice.setText(row.getString("harga_jual"));
                                // normalize
                                basePrice = basePrice.replace(".", "");
                                basePrice = basePrice.replace(",", "");
                                basePrice = basePrice.replace("-", "");
                                // Guards against a price made only of separators.
                                if (basePrice.isEmpty()) basePrice = "0";

                                // Rows become visible only after a product match.
                                priceRow.setVisibility(View.VISIBLE);
                                feeRow.setVisibility(View.VISIBLE);
                                break;
                            }
                        }
                    }
                } catch (JSONException e) {
                    // Log error
                    Log.e("exxx", "Gagal error", e);
                }
            }
        }
        // Tint radio buttons: normal text color when unchecked, dark text color when checked
        int[][] states = new int[][]{
                new int[]{-android.R.attr.state_checked}, // unchecked
                new int[]{android.R.attr.state_checked}   // checked
        };
        // Colours in the same order as the states: normal text for unchecked, dark text for
        // checked.
        int[] colors = new int[]{
                ContextCompat.getColor(getApplicationContext(), R.color.normaltext),
                ContextCompat.getColor(getApplicationContext(), R.color.darktext)
        };
        // Each radio gets the same list; a negative state id in a ColorStateList spec matches when
        // that state is absent.
        ColorStateList colorStateList = new ColorStateList(states, colors);
        // CompoundButtonCompat applies the button tint on all API levels supported by the compat
        // library.
        CompoundButtonCompat.setButtonTintList(saldoRadio, colorStateList);
        CompoundButtonCompat.setButtonTintList(ewallet1Radio, colorStateList);
        CompoundButtonCompat.setButtonTintList(ewallet2Radio, colorStateList);
        CompoundButtonCompat.setButtonTintList(ewallet3Radio, colorStateList);
        CompoundButtonCompat.setButtonTintList(ewallet4Radio, colorStateList);
        CompoundButtonCompat.setButtonTintList(ewallet5Radio, colorStateList);

        // Set default selection
        selectPaymentMethod("0");

        // Card and radio of each option share one target index, so both taps go through
        // selectPaymentMethod.
        saldoCard.setOnClickListener(this::onSaldoCardClick);
        saldoRadio.setOnClickListener(this::onSaldoRadioClick);
        ewallet1Card.setOnClickListener(this::onEwallet1CardClick);
        ewallet1Radio.setOnClickListener(this::onEwallet1RadioClick);
        ewallet2Card.setOnClickListener(this::onEwallet2CardClick);
        ewallet2Radio.setOnClickListener(this::onEwallet2RadioClick);
        ewallet3Card.setOnClickListener(this::onEwallet3CardClick);
        ewallet3Radio.setOnClickListener(this::onEwallet3RadioClick);
        ewallet4Card.setOnClickListener(this::onEwallet4CardClick);
        ewallet4Radio.setOnClickListener(this::onEwallet4RadioClick);
        ewallet5Card.setOnClickListener(this::onEwallet5CardClick);
        ewallet5Radio.setOnClickListener(this::onEwallet5RadioClick);

        // ViewModelProvider(this) scopes the ViewModel to this activity.
        viewModel = new ViewModelProvider(this).get(SessionViewModel.class);
        // The hide flag is set before the observer is attached on the next line.
        viewModel.setHideBalance(hideSaldoMode.equals("1"));
        // The observer is tied to this activity's lifecycle, so LiveData delivers accounts only
        // while the activity is at least started.
        viewModel.getAccountDetail().observe(this, this::updateSaldoView);
        // The handler receives the AccountDetail held by userData at this moment; later
        // reassignments of the field do not change what was passed here.
        menuLauncher = new ActionHandler(this, userData);
        // Footer views are found before loadFormConfig is called, because parseFormConfig fills
        // them.
        footerView1 = (TextView) findViewById(R.id.footer_text1);
        footerView2 = (TextView) findViewById(R.id.footer_text2);
        footerImageView = (ImageView) findViewById(R.id.footer_image);

        // Requests the footer configuration; the reply goes to parseFormConfig.
        loadFormConfig();
        // The confirm button opens a yes/no dialog first and does not start the payment directly.
        Button confirmButton = (Button) findViewById(R.id.btn_confirm_payment);
        confirmButton.setOnClickListener(this::showPaymentConfirm);
    }

    /**
     * Each of these twelve handlers forwards one fixed index to selectPaymentMethod: "0" for
     * balance, "1" to "5" for the matching e-wallet slot.
     */
    private void onSaldoCardClick(View view) {
        selectPaymentMethod("0");
    }

    private void onSaldoRadioClick(View view) {
        selectPaymentMethod("0");
    }

    /**
     * Slot 1 handlers; the slot's code, method and fee are read at selection time, so a tap before
     * wallet data arrives selects empty values.
     */
    private void onEwallet1CardClick(View view) {
        selectPaymentMethod("1");
    }

    private void onEwallet1RadioClick(View view) {
        selectPaymentMethod("1");
    }

    private void onEwallet2CardClick(View view) {
        selectPaymentMethod("2");
    }

    private void onEwallet2RadioClick(View view) {
        selectPaymentMethod("2");
    }

    private void onEwallet3CardClick(View view) {
        selectPaymentMethod("3");
    }

    private void onEwallet3RadioClick(View view) {
        selectPaymentMethod("3");
    }

    private void onEwallet4CardClick(View view) {
        selectPaymentMethod("4");
    }

    private void onEwallet4RadioClick(View view) {
        selectPaymentMethod("4");
    }

    private void onEwallet5CardClick(View view) {
        selectPaymentMethod("5");
    }

    private void onEwallet5RadioClick(View view) {
        selectPaymentMethod("5");
    }

    // Helper method to handle Html.fromHtml for different API levels
    @SuppressWarnings("deprecation")
    public static Spanned fromHtmlCompat(String html) {
        // From API 24 the flags overload is used with FROM_HTML_MODE_LEGACY, which keeps the same
        // parsing as the single-argument form used on older versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
        } else {
            return Html.fromHtml(html);
        }
    }


    /**
     * Values "0" to "5" each repaint all six options and recompute fee and total; any other value
     * only updates selectedMethod and leaves the screen unchanged.
     */
    private void selectPaymentMethod(String method) {
        // Stored first so parseEwalletResponse can refresh this slot's totals when wallet data
        // arrives later.
        selectedMethod = method;

        // Balance: wallet code, method and project are cleared, so openCheckoutWebView takes the
        // purchaseWithSaldo path and no wallet code is sent.
        if (method.equals("0")) {
            selectedKodeEwallet = "";
            methodTrx="";
            projectTrx="";
            // The selected option's title, label and amount turn dark text and all others normal
            // text; every branch below follows the same pattern.
            saldoTitle.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.darktext));
            ewallet1Title.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.normaltext));
            ewallet2Title.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.normaltext));
            ewallet3Title.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.normaltext));
            ewallet4Title.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.normaltext));
            ewallet5Title.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.normaltext));
            saldoLabel.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.darktext));
            ewallet1Label.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.normaltext));
            ewallet2Label.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.normaltext));
            ewallet3Label.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.normaltext));
            ewallet4Label.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.normaltext));
            ewallet5Label.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.normaltext));
            saldoAmount.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.darktext));
            ewallet1Amount.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.normaltext));
            ewallet2Amount.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.normaltext));
            ewallet3Amount.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.normaltext));
            ewallet4Amount.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.normaltext));
            ewallet5Amount.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.normaltext));
            // Background drawables mark the selected card; the other five get the unselected
            // drawable.
            saldoCard.setBackgroundResource(R.drawable.payment_method_selected);
            ewallet1Card.setBackgroundResource(R.drawable.payment_method_unselected);
            ewallet2Card.setBackgroundResource(R.drawable.payment_method_unselected);
            ewallet3Card.setBackgroundResource(R.drawable.payment_method_unselected);
            ewallet4Card.setBackgroundResource(R.drawable.payment_method_unselected);
            ewallet5Card.setBackgroundResource(R.drawable.payment_method_unselected);
            // Checked states are set explicitly for all six radios.
            saldoRadio.setChecked(true);
            ewallet1Radio.setChecked(false);
            ewallet2Radio.setChecked(false);
            ewallet3Radio.setChecked(false);
            ewallet4Radio.setChecked(false);
            ewallet5Radio.setChecked(false);
            // Balance payments show a zero fee.
            feeText.setText("0");
            // The total is the formatted basePrice without any fee; unlike the wallet branches, an
            // empty basePrice is passed on as it is.
            totalText.setText(AppUtils.formatNumber(basePrice));
        } else if (method.equals("1")) {
            // Slot 1: copies the slot's code, method and project into the selected fields used
            // when confirming.
            selectedKodeEwallet = kodeEwallet1;
            methodTrx=metodeTrx1;
            projectTrx=projectTrx1;
            saldoTitle.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.normaltext));
            ewallet1Title.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.darktext));
            ewallet2Title.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.normaltext));
            ewallet3Title.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.normaltext));
            ewallet4Title.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.normaltext));
            ewallet5Title.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.normaltext));
            saldoLabel.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.normaltext));
            ewallet1Label.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.darktext));
            ewallet2Label.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.normaltext));
            ewallet3Label.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.normaltext));
            ewallet4Label.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.normaltext));
            ewallet5Label.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.normaltext));
            saldoAmount.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.normaltext));
            ewallet1Amount.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.darktext));
            ewallet2Amount.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.normaltext));
            ewallet3Amount.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.normaltext));
            ewallet4Amount.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.normaltext));
            ewallet5Amount.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.normaltext));
            saldoCard.setBackgroundResource(R.drawable.payment_method_unselected);
            ewallet1Card.setBackgroundResource(R.drawable.payment_method_selected);
            ewallet2Card.setBackgroundResource(R.drawable.payment_method_unselected);
            ewallet3Card.setBackgroundResource(R.drawable.payment_method_unselected);
            ewallet4Card.setBackgroundResource(R.drawable.payment_method_unselected);
            ewallet5Card.setBackgroundResource(R.drawable.payment_method_unselected);
            saldoRadio.setChecked(false);
            ewallet1Radio.setChecked(true);
            ewallet2Radio.setChecked(false);
            ewallet3Radio.setChecked(false);
            ewallet4Radio.setChecked(false);
            ewallet5Radio.setChecked(false);
            // The fee text is shown as received, while the sum uses a stripped copy.
            feeText.setText(adminFee1);
            // Same stripping as basePrice: "1.500,-" becomes "1500".
            String adm = adminFee1.replace(".", "");
            adm = adm.replace(",", "");
            adm = adm.replace("-", "");
            // Long.parseLong needs both strings to be digits only after stripping; an empty
            // basePrice is set to "0" here.
            if (basePrice.isEmpty()) basePrice = "0";
            // Example: basePrice "25000" and fee "1500" give 26500, which AppUtils.formatNumber
            // formats for display.
            totalText.setText(AppUtils.formatNumber(String.valueOf(Long.parseLong(basePrice) + Long.parseLong(adm))) );
        } else if (method.equals("2")) {
            // Slot 2 mirrors slot 1 with its own code, method, project and fee.
            selectedKodeEwallet = kodeEwallet2;
            methodTrx=metodeTrx2;
            projectTrx=projectTrx2;
            saldoTitle.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.normaltext));
            ewallet1Title.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.normaltext));
            ewallet2Title.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.darktext));
            ewallet3Title.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.normaltext));
            ewallet4Title.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.normaltext));
            ewallet5Title.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.normaltext));
            saldoLabel.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.normaltext));
            ewallet1Label.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.normaltext));
            ewallet2Label.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.darktext));
            ewallet3Label.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.normaltext));
            ewallet4Label.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.normaltext));
            ewallet5Label.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.normaltext));
            saldoAmount.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.normaltext));
            ewallet1Amount.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.normaltext));
            ewallet2Amount.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.darktext));
            ewallet3Amount.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.normaltext));
            ewallet4Amount.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.normaltext));
            ewallet5Amount.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.normaltext));
            saldoCard.setBackgroundResource(R.drawable.payment_method_unselected);
            ewallet1Card.setBackgroundResource(R.drawable.payment_method_unselected);
            ewallet2Card.setBackgroundResource(R.drawable.payment_method_selected);
            ewallet3Card.setBackgroundResource(R.drawable.payment_method_unselected);
            ewallet4Card.setBackgroundResource(R.drawable.payment_method_unselected);
            ewallet5Card.setBackgroundResource(R.drawable.payment_method_unselected);
            saldoRadio.setChecked(false);
            ewallet1Radio.setChecked(false);
            ewallet2Radio.setChecked(true);
            ewallet3Radio.setChecked(false);
            ewallet4Radio.setChecked(false);
            ewallet5Radio.setChecked(false);
            feeText.setText(adminFee2);
            // The chained replace strips the same three characters as the three separate steps in
            // slot 1.
            String adm = adminFee2.replace(".", "").replace(",", "").replace("-", "");
            if (basePrice.isEmpty()) basePrice = "0";
            totalText.setText(AppUtils.formatNumber(String.valueOf(Long.parseLong(basePrice) + Long.parseLong(adm))));
        } else if (method.equals("3")) {
            // Slot 3 mirrors slot 1 with its own code, method, project and fee.
            selectedKodeEwallet = kodeEwallet3;
            methodTrx=metodeTrx3;
            projectTrx=projectTrx3;
            saldoTitle.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.normaltext));
            ewallet1Title.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.normaltext));
            ewallet2Title.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.normaltext));
            ewallet3Title.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.darktext));
            ewallet4Title.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.normaltext));
            ewallet5Title.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.normaltext));
            saldoLabel.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.normaltext));
            ewallet1Label.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.normaltext));
            ewallet2Label.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.normaltext));
            ewallet3Label.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.darktext));
            ewallet4Label.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.normaltext));
            ewallet5Label.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.normaltext));
            saldoAmount.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.normaltext));
            ewallet1Amount.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.normaltext));
            ewallet2Amount.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.normaltext));
            ewallet3Amount.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.darktext));
            ewallet4Amount.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.normaltext));
            ewallet5Amount.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.normaltext));
            saldoCard.setBackgroundResource(R.drawable.payment_method_unselected);
            ewallet1Card.setBackgroundResource(R.drawable.payment_method_unselected);
            ewallet2Card.setBackgroundResource(R.drawable.payment_method_unselected);
            ewallet3Card.setBackgroundResource(R.drawable.payment_method_selected);
            ewallet4Card.setBackgroundResource(R.drawable.payment_method_unselected);
            ewallet5Card.setBackgroundResource(R.drawable.payment_method_unselected);
            saldoRadio.setChecked(false);
            ewallet1Radio.setChecked(false);
            ewallet2Radio.setChecked(false);
            ewallet3Radio.setChecked(true);
            ewallet4Radio.setChecked(false);
            ewallet5Radio.setChecked(false);
            feeText.setText(adminFee3);
            String adm = adminFee3.replace(".", "").replace(",", "").replace("-", "");
            if (basePrice.isEmpty()) basePrice = "0";
            totalText.setText(AppUtils.formatNumber(String.valueOf(Long.parseLong(basePrice) + Long.parseLong(adm))));
        } else if (method.equals("4")) {
            // Slot 4 mirrors slot 1 with its own code, method, project and fee.
            selectedKodeEwallet = kodeEwallet4;
            methodTrx=metodeTrx4;
            projectTrx=projectTrx4;
            saldoTitle.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.normaltext));
            ewallet1Title.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.normaltext));
            ewallet2Title.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.normaltext));
            ewallet3Title.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.normaltext));
            ewallet4Title.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.darktext));
            ewallet5Title.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.normaltext));
            saldoLabel.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.normaltext));
            ewallet1Label.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.normaltext));
            ewallet2Label.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.normaltext));
            ewallet3Label.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.normaltext));
            ewallet4Label.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.darktext));
            ewallet5Label.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.normaltext));
            saldoAmount.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.normaltext));
            ewallet1Amount.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.normaltext));
            ewallet2Amount.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.normaltext));
            ewallet3Amount.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.normaltext));
            ewallet4Amount.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.darktext));
            ewallet5Amount.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.normaltext));
            saldoCard.setBackgroundResource(R.drawable.payment_method_unselected);
            ewallet1Card.setBackgroundResource(R.drawable.payment_method_unselected);
            ewallet2Card.setBackgroundResource(R.drawable.payment_method_unselected);
            ewallet3Card.setBackgroundResource(R.drawable.payment_method_unselected);
            ewallet4Card.setBackgroundResource(R.drawable.payment_method_selected);
            ewallet5Card.setBackgroundResource(R.drawable.payment_method_unselected);
            saldoRadio.setChecked(false);
            ewallet1Radio.setChecked(false);
            ewallet2Radio.setChecked(false);
            ewallet3Radio.setChecked(false);
            ewallet4Radio.setChecked(true);
            ewallet5Radio.setChecked(false);
            feeText.setText(adminFee4);
            String adm = adminFee4.replace(".", "").replace(",", "").replace("-", "");
            if (basePrice.isEmpty()) basePrice = "0";
            totalText.setText(AppUtils.formatNumber(String.valueOf(Long.parseLong(basePrice) + Long.parseLong(adm))));
        } else if (method.equals("5")) {
            // Slot 5 mirrors slot 1 with its own code, method, project and fee.
            selectedKodeEwallet = kodeEwallet5;
            methodTrx=metodeTrx5;
            projectTrx=projectTrx5;
            saldoTitle.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.normaltext));
            ewallet1Title.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.normaltext));
            ewallet2Title.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.normaltext));
            ewallet3Title.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.normaltext));
            ewallet4Title.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.normaltext));
            ewallet5Title.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.darktext));
            saldoLabel.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.normaltext));
            ewallet1Label.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.normaltext));
            ewallet2Label.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.normaltext));
            ewallet3Label.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.normaltext));
            ewallet4Label.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.normaltext));
            ewallet5Label.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.darktext));
            saldoAmount.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.normaltext));
            ewallet1Amount.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.normaltext));
            ewallet2Amount.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.normaltext));
            ewallet3Amount.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.normaltext));
            ewallet4Amount.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.normaltext));
            ewallet5Amount.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.darktext));
            saldoCard.setBackgroundResource(R.drawable.payment_method_unselected);
            ewallet1Card.setBackgroundResource(R.drawable.payment_method_unselected);
            ewallet2Card.setBackgroundResource(R.drawable.payment_method_unselected);
            ewallet3Card.setBackgroundResource(R.drawable.payment_method_unselected);
            ewallet4Card.setBackgroundResource(R.drawable.payment_method_unselected);
            ewallet5Card.setBackgroundResource(R.drawable.payment_method_selected);
            saldoRadio.setChecked(false);
            ewallet1Radio.setChecked(false);
            ewallet2Radio.setChecked(false);
            ewallet3Radio.setChecked(false);
            ewallet4Radio.setChecked(false);
            ewallet5Radio.setChecked(true);
            feeText.setText(adminFee5);
            String adm = adminFee5.replace(".", "").replace(",", "").replace("-", "");
            if (basePrice.isEmpty()) basePrice = "0";
            totalText.setText(AppUtils.formatNumber(String.valueOf(Long.parseLong(basePrice) + Long.parseLong(adm))));
        }
    }



    /**
     * Observer for the ViewModel's account LiveData; each emission redraws the balance, and, when
     * the e-wallet feature is "1", the wallet cards from the slot data kept in the ViewModel.
     */
    private void updateSaldoView(AccountDetail account) {
        // The field is updated before the gate below, so tasks read the newest account even when
        // nothing is drawn; drawing needs ewalletLoaded set and a non-empty member id.
        userData = account;
        // Display account info if loaded
        if (ewalletLoaded  && !account.getMemberId().isEmpty()) {


            // Update saldo
            saldoAmount.setText(account.getBalance());

            // For maskable accounts the eye icon reflects the text: the show icon when the balance
            // is not "******", the hide icon when it is, with 20 px padding.
            if (account.isMaskable()) {
                // The mask is the exact six-asterisk string; any other text counts as visible.
                if (!account.getBalance().equals("******")) {

                    saldoAmount.setCompoundDrawablesWithIntrinsicBounds(null, null, showIcon, null);
                    saldoAmount.setCompoundDrawablePadding(20);
                } else {
                    saldoAmount.setCompoundDrawablesWithIntrinsicBounds(null, null, hideIcon, null);
                    saldoAmount.setCompoundDrawablePadding(20);
                }
                // Tapping toggles visibility in the ViewModel, then re-reads getBalance from the
                // account object captured here and picks the icon from the returned text; each
                // emission replaces the listener with one holding the new account.
                saldoAmount.setOnClickListener(v -> {
                    // Toggle visibility
                    viewModel.toggleBalanceVisibility();
                    // Update the text based on new visibility state
                    saldoAmount.setText(account.getBalance());

                    // Update icon
                    if (showIcon != null && hideIcon != null) {
                        if (!account.getBalance().equals("******")) {

                            saldoAmount.setCompoundDrawablesWithIntrinsicBounds(null, null, showIcon, null);
                            saldoAmount.setCompoundDrawablePadding(20);
                        } else {
                            saldoAmount.setCompoundDrawablesWithIntrinsicBounds(null, null, hideIcon, null);
                            saldoAmount.setCompoundDrawablePadding(20);
                        }
                    }
                });
            } else {
                // Non-maskable accounts get no compound drawables on the balance amount.
                saldoAmount.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            }

            // Slot names, codes and fees as stored by parseEwalletResponse.
            EwalletInfo storedValues = viewModel.getEwalletInfo();

            // Wallet cards are only touched when the feature preference is "1"; otherwise their
            // visibility stays as the layout defines it.
            if (ewalletFeatureMode.equals("1")) {

                // ewalletSaldoFlag is "1" until a wallet reply's "1101" value replaces it, so the
                // balance card stays visible until then.
                if (ewalletSaldoFlag.equals("1")) {
                    saldoCard.setVisibility(View.VISIBLE);
                } else {
                    saldoCard.setVisibility(View.GONE);
                }

                // A slot is shown only when its stored code is non-empty; an empty code hides the
                // card.
                if (!storedValues.getCode1().isEmpty()) {
                    ewallet1Title.setText(storedValues.getName1());
                    ewallet1Amount.setText(account.getEwalletBalance());
                    // The slot fee is refreshed from the ViewModel here, but the total is not
                    // recomputed until the next selection or wallet reply.
                    adminFee1 = storedValues.getAdmin1();
                    if (account.isMaskable()) {
                        if (!account.getEwalletBalance().equals("******")) {

                            ewallet1Amount.setCompoundDrawablesWithIntrinsicBounds(null, null, showIcon, null);
                            ewallet1Amount.setCompoundDrawablePadding(20);
                        } else {
                            ewallet1Amount.setCompoundDrawablesWithIntrinsicBounds(null, null, hideIcon, null);
                            ewallet1Amount.setCompoundDrawablePadding(20);
                        }
                        // Same toggle as the balance amount; every amount uses the ViewModel's
                        // single visibility toggle.
                        ewallet1Amount.setOnClickListener(v -> {
                            // Toggle visibility
                            viewModel.toggleBalanceVisibility();
                            // Update the text based on new visibility state
                            ewallet1Amount.setText(account.getEwalletBalance());

                            // Update icon
                            if (showIcon != null && hideIcon != null) {
                                if (!account.getEwalletBalance().equals("******")) {
                                    ewallet1Amount.setCompoundDrawablesWithIntrinsicBounds(null, null, showIcon, null);
                                    ewallet1Amount.setCompoundDrawablePadding(20);
                                } else {
                                    ewallet1Amount.setCompoundDrawablesWithIntrinsicBounds(null, null, hideIcon, null);
                                    ewallet1Amount.setCompoundDrawablePadding(20);
                                }
                            }
                        });
                    } else {
                        // Non-maskable accounts show the wallet amount without an icon.
                        ewallet1Amount.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                    }
                    // The card becomes visible after its title, amount and icon are set.
                    ewallet1Card.setVisibility(View.VISIBLE);
                } else {
                    ewallet1Card.setVisibility(View.GONE);
                }

                // Slot 2 repeats the slot 1 logic with getEwalletBalance2 and the second stored
                // entry.
                if (!storedValues.getCode2().isEmpty()) {
                    ewallet2Title.setText(storedValues.getName2());
                    ewallet2Amount.setText(account.getEwalletBalance2());
                    adminFee2 = storedValues.getAdmin2();
                    if (account.isMaskable()) {
                        if (!account.getEwalletBalance2().equals("******")) {

                            ewallet2Amount.setCompoundDrawablesWithIntrinsicBounds(null, null, showIcon, null);
                            ewallet2Amount.setCompoundDrawablePadding(20);
                        } else {
                            ewallet2Amount.setCompoundDrawablesWithIntrinsicBounds(null, null, hideIcon, null);
                            ewallet2Amount.setCompoundDrawablePadding(20);
                        }
                        ewallet2Amount.setOnClickListener(v -> {
                            // Toggle visibility
                            viewModel.toggleBalanceVisibility();
                            // Update the text based on new visibility state
                            ewallet2Amount.setText(account.getEwalletBalance2());

                            // Update icon
                            if (showIcon != null && hideIcon != null) {
                                if (!account.getEwalletBalance2().equals("******")) {
                                    ewallet2Amount.setCompoundDrawablesWithIntrinsicBounds(null, null, showIcon, null);
                                    ewallet2Amount.setCompoundDrawablePadding(20);
                                } else {
                                    ewallet2Amount.setCompoundDrawablesWithIntrinsicBounds(null, null, hideIcon, null);
                                    ewallet2Amount.setCompoundDrawablePadding(20);
                                }
                            }
                        });
                    } else {
                        ewallet2Amount.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                    }
                    ewallet2Card.setVisibility(View.VISIBLE);
                } else {
                    ewallet2Card.setVisibility(View.GONE);
                }

                // Slot 3 repeats the slot 1 logic with getEwalletBalance3 and the third stored
                // entry.
                if (!storedValues.getCode3().isEmpty()) {
                    ewallet3Title.setText(storedValues.getName3());
                    ewallet3Amount.setText(account.getEwalletBalance3());
                    adminFee3 = storedValues.getAdmin3();
                    if (account.isMaskable()) {
                        if (!account.getEwalletBalance3().equals("******")) {

                            ewallet3Amount.setCompoundDrawablesWithIntrinsicBounds(null, null, showIcon, null);
                            ewallet3Amount.setCompoundDrawablePadding(20);
                        } else {
                            ewallet3Amount.setCompoundDrawablesWithIntrinsicBounds(null, null, hideIcon, null);
                            ewallet3Amount.setCompoundDrawablePadding(20);
                        }
                        ewallet3Amount.setOnClickListener(v -> {
                            // Toggle visibility
                            viewModel.toggleBalanceVisibility();
                            // Update the text based on new visibility state
                            ewallet3Amount.setText(account.getEwalletBalance3());

                            // Update icon
                            if (showIcon != null && hideIcon != null) {
                                if (!account.getEwalletBalance3().equals("******")) {
                                    ewallet3Amount.setCompoundDrawablesWithIntrinsicBounds(null, null, showIcon, null);
                                    ewallet3Amount.setCompoundDrawablePadding(20);
                                } else {
                                    ewallet3Amount.setCompoundDrawablesWithIntrinsicBounds(null, null, hideIcon, null);
                                    ewallet3Amount.setCompoundDrawablePadding(20);
                                }
                            }
                        });
                    } else {
                        ewallet3Amount.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                    }
                    ewallet3Card.setVisibility(View.VISIBLE);
                } else {
                    ewallet3Card.setVisibility(View.GONE);
                }

                // Slot 4 repeats the slot 1 logic with getEwalletBalance4 and the fourth stored
                // entry.
                if (!storedValues.getCode4().isEmpty()) {
                    ewallet4Title.setText(storedValues.getName4());
                    ewallet4Amount.setText(account.getEwalletBalance4());
                    adminFee4 = storedValues.getAdmin4();
                    if (account.isMaskable()) {
                        if (!account.getEwalletBalance4().equals("******")) {

                            ewallet4Amount.setCompoundDrawablesWithIntrinsicBounds(null, null, showIcon, null);
                            ewallet4Amount.setCompoundDrawablePadding(20);
                        } else {
                            ewallet4Amount.setCompoundDrawablesWithIntrinsicBounds(null, null, hideIcon, null);
                            ewallet4Amount.setCompoundDrawablePadding(20);
                        }
                        ewallet4Amount.setOnClickListener(v -> {
                            // Toggle visibility
                            viewModel.toggleBalanceVisibility();
                            // Update the text based on new visibility state
                            ewallet4Amount.setText(account.getEwalletBalance4());

                            // Update icon
                            if (showIcon != null && hideIcon != null) {
                                if (!account.getEwalletBalance4().equals("******")) {
                                    ewallet4Amount.setCompoundDrawablesWithIntrinsicBounds(null, null, showIcon, null);
                                    ewallet4Amount.setCompoundDrawablePadding(20);
                                } else {
                                    ewallet4Amount.setCompoundDrawablesWithIntrinsicBounds(null, null, hideIcon, null);
                                    ewallet4Amount.setCompoundDrawablePadding(20);
                                }
                            }
                        });
                    } else {
                        ewallet4Amount.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                    }
                    ewallet4Card.setVisibility(View.VISIBLE);
                } else {
                    ewallet4Card.setVisibility(View.GONE);
                }

                // Slot 5 repeats the slot 1 logic with getEwalletBalance5 and the fifth stored
                // entry.
                if (!storedValues.getCode5().isEmpty()) {
                    ewallet5Title.setText(storedValues.getName5());
                    ewallet5Amount.setText(account.getEwalletBalance5());
                    adminFee5 = storedValues.getAdmin5();
                    if (account.isMaskable()) {
                        if (!account.getEwalletBalance5().equals("******")) {

                            ewallet5Amount.setCompoundDrawablesWithIntrinsicBounds(null, null, showIcon, null);
                            ewallet5Amount.setCompoundDrawablePadding(20);
                        } else {
                            ewallet5Amount.setCompoundDrawablesWithIntrinsicBounds(null, null, hideIcon, null);
                            ewallet5Amount.setCompoundDrawablePadding(20);
                        }
                        ewallet5Amount.setOnClickListener(v -> {
                            // Toggle visibility
                            viewModel.toggleBalanceVisibility();
                            // Update the text based on new visibility state
                            ewallet5Amount.setText(account.getEwalletBalance5());

                            // Update icon
                            if (showIcon != null && hideIcon != null) {
                                if (!account.getEwalletBalance5().equals("******")) {
                                    ewallet5Amount.setCompoundDrawablesWithIntrinsicBounds(null, null, showIcon, null);
                                    ewallet5Amount.setCompoundDrawablePadding(20);
                                } else {
                                    ewallet5Amount.setCompoundDrawablesWithIntrinsicBounds(null, null, hideIcon, null);
                                    ewallet5Amount.setCompoundDrawablePadding(20);
                                }
                            }
                        });
                    } else {
                        ewallet5Amount.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                    }
                    ewallet5Card.setVisibility(View.VISIBLE);
                } else {
                    ewallet5Card.setVisibility(View.GONE);
                }
            }
        }
    }


    /**
     * Requests wallet slots and balances; the same showProgress value goes to
     * parseEwalletResponse, so only a dialog this call showed gets dismissed there.
     */
    private void fetchEwallets(boolean showProgress) {
        // Create progress dialog (non-cancelable)
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // Built non-cancelable; showProgressCancelable turns that back on before showing.
        builder.setCancelable(false);
        builder.setView(R.layout.layout_loading_dialog);
        // A dialog is created on every call, but it is shown only when showProgress is true.
        progressDialog = builder.create();

        // Only show progress if requested
        if (showProgress) {
            // runOnUiThread runs the action at once when already on the main thread and posts it
            // otherwise.
            runOnUiThread(this::showProgressCancelable);
        }

        // TaskRunner receives the task and a callback; the callback casts the task result to
        // JSONObject before parsing.
        new TaskRunner().executeAsync(
                new BalanceRequestTask(),
                result -> parseEwalletResponse(showProgress, (JSONObject) result)
        );
    }

    /**
     * The footer config request shows no loading dialog; its reply goes straight to
     * parseFormConfig.
     */
    private void loadFormConfig() {
        new TaskRunner().executeAsync(
                new FormConfigTask(),
                result -> parseFormConfig((JSONObject) result)
        );
    }

    /**
     * Used for balance payments and for slots whose method is empty or "0"; the reply goes to
     * processLegacyResponse.
     */
    private void purchaseWithSaldo() {
        // Create progress dialog (non-cancelable)
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(false);
        builder.setView(R.layout.layout_loading_dialog);
        progressDialog = builder.create();

        // Show loading
        runOnUiThread(this::showLoadingDialogNow);

        // PurchaseTask reads the selected wallet code when it runs.
        new TaskRunner().executeAsync(
                new PurchaseTask(),
                result -> processLegacyResponse((JSONObject) result)
        );
    }

    /**
     * Reached from both retry dialogs; the request goes through SubmitPaymentTask and the reply to
     * processPaymentResponse.
     */
    private void submitPayment() {
        // Create progress dialog (non-cancelable)
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(false);
        builder.setView(R.layout.layout_loading_dialog);
        progressDialog = builder.create();

        // Show loading
        runOnUiThread(this::showLoadingDialog);

        // Same pattern as purchaseWithSaldo, with a different task and reply handler.
        new TaskRunner().executeAsync(
                new SubmitPaymentTask(),
                result -> processPaymentResponse((JSONObject) result)
        );
    }

    /**
     * ============================================
     * BALANCE CHECK TASK
     * ============================================
     */
    private class BalanceRequestTask implements Callable {
        /**
         * Filled at the start of each call from the current userData.
         */
        String userId, userSecret;

        /**
         * Builds the wallet-balance request: credentials, the device registration id, optional
         * cell data and the product code, each passed through CryptoUtil before posting.
         */
        @Override
        public JSONObject call() {
            // Get user credentials on background thread
            userId = userData.getMemberId();
            userSecret = userData.getSecret();

            // Build request
            NetworkClient httpClient = new NetworkClient();
            // regID defaults to "" when the preference is missing.
            SharedPreferences mAppSharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
            String regid = mAppSharedPreferences.getString("regID", "");

            // Get network information
            String mcc_only = "";
            String mnc_only = "";
            int cid = 0;
            int lac = 0;

            // Cell data is gathered only when both location and phone-state permissions are
            // granted; otherwise cid and lac stay 0 and the operator codes stay empty.
            if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                TelephonyManager tel = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
                // Only GSM phones report cell data here.
                if (tel.getPhoneType() == TelephonyManager.PHONE_TYPE_GSM) {
                    String networkOperator = tel.getNetworkOperator();

                    // An empty operator string skips cell data altogether.
                    if (networkOperator != null && !networkOperator.isEmpty()) {
                        // Check Android version for API compatibility
                        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                            // From API 29, all cell infos are scanned and each valid GSM entry
                            // overwrites the previous one, so the last valid entry in the list
                            // wins.
                            List<CellInfo> cellInfos = tel.getAllCellInfo();

                            // Non-GSM cell types in the list are skipped.
                            for (int i = 0; i < cellInfos.size(); i++) {
                                if (cellInfos.get(i) instanceof CellInfoGsm) {
                                    CellInfoGsm cellInfoGsm = (CellInfoGsm) cellInfos.get(i);

                                    // The platform reports an unknown cid or lac as
                                    // Integer.MAX_VALUE, so entries with either unknown are
                                    // skipped.
                                    if (cellInfoGsm.getCellIdentity().getCid() != Integer.MAX_VALUE &&
                                            cellInfoGsm.getCellIdentity().getLac() != Integer.MAX_VALUE) {
                                        cid = cellInfoGsm.getCellIdentity().getCid();
                                        lac = cellInfoGsm.getCellIdentity().getLac();
                                        // The MCC and MNC strings come from the same cell identity
                                        // as cid and lac.
                                        mnc_only = cellInfoGsm.getCellIdentity().getMncString();
                                        mcc_only = cellInfoGsm.getCellIdentity().getMccString();

                                        // Handle null values
                                        if (mnc_only == null) mnc_only = "";
                                        // The string getters can return null, which is mapped to
                                        // "" so the emptiness checks below work.
                                        if (mcc_only == null) mcc_only = "";
                                    }
                                }
                            }
                        } else {
                            // For older Android versions
                            GsmCellLocation location = (GsmCellLocation) tel.getCellLocation();

                            // Before API 29 the legacy cell location is read; a null location
                            // leaves all four values at their defaults.
                            if (location != null) {
                                cid = location.getCid();
                                // Masking keeps the low 16 bits: -1 becomes 65535 and 70000
                                // becomes 4464.
                                lac = location.getLac() & 0xffff;

                                // The operator string holds MCC then MNC: "12345" splits into
                                // "123" and "45"; strings shorter than three characters leave both
                                // empty.
                                if (networkOperator.length() >= 3) {
                                    mcc_only = networkOperator.substring(0, 3);
                                    mnc_only = networkOperator.substring(3);
                                }
                            }
                        }
                    }
                }
            }

            // cid and lac become decimal strings such as "0" when unknown, so they are never empty
            // and are always passed through CryptoUtil below.
            String cid_only = Integer.toString(cid);
            String lac_only = Integer.toString(lac);

            HashMap<String, String> dataMap = new HashMap<>();
            // One CryptoUtil instance serves every field.
            CryptoUtil aesProcessor = new CryptoUtil();

            // Encrypt data
            String encryptedUserId = "";
            String encryptedPassword = "";
            String encryptedRegId = "";
            String encryptedProductCode = "";

            // An exception stops the block where it happens: fields not yet processed keep what
            // they held before, and the catch only prints the stack trace.
            try {
                encryptedUserId = CryptoUtil.encode(aesProcessor.encrypt(userId, ""));
                // Unlike the other fields, this one is built from the member id with the secret as
                // the second argument.
                encryptedPassword = CryptoUtil.encode(aesProcessor.encrypt(userId, userSecret));
                encryptedRegId = CryptoUtil.encode(aesProcessor.encrypt(regid, ""));
                // Each optional value is passed through CryptoUtil only when non-empty; an empty
                // MCC or MNC is sent as "".
                if (cid_only != null && !cid_only.isEmpty())
                    cid_only = CryptoUtil.encode(aesProcessor.encrypt(cid_only, ""));
                if (lac_only != null && !lac_only.isEmpty())
                    lac_only = CryptoUtil.encode(aesProcessor.encrypt(lac_only, ""));
                if (mcc_only != null && !mcc_only.isEmpty())
                    mcc_only = CryptoUtil.encode(aesProcessor.encrypt(mcc_only, ""));
                if (mnc_only != null && !mnc_only.isEmpty())
                    mnc_only = CryptoUtil.encode(aesProcessor.encrypt(mnc_only, ""));
                // With no product code, the product field is sent as "".
                if (productCode != null && !productCode.isEmpty())
                    encryptedProductCode = CryptoUtil.encode(aesProcessor.encrypt(productCode, ""));
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The request uses fixed keys and constant values; the V1001 to V1004 values match
            // those FormConfigTask sends.
            dataMap.put("G0001", "E1001");
            dataMap.put("1001", encryptedUserId);
            dataMap.put("1011", encryptedPassword);
            dataMap.put("1100", encryptedProductCode);
            dataMap.put("1111", encryptedRegId);
            dataMap.put("2020", cid_only);
            dataMap.put("2121", lac_only);
            dataMap.put("2222", mcc_only);
            dataMap.put("1212", mnc_only);
            // Client key, name and code come from static fields of the setting class.
            dataMap.put("K0101", setting.clientKey);
            dataMap.put("N0101", setting.clientName);
            dataMap.put("N0111", setting.clientCode);
            // Constant values sent unchanged with every request built in this class.
            dataMap.put("V1001", "12");
            dataMap.put("V1002", "12");
            dataMap.put("V1003", "1");
            dataMap.put("V1004", "6");

            // Whatever NetworkClient.post returns goes to parseEwalletResponse, which treats a
            // null result as a failed fetch and changes nothing.
            return httpClient.post(setting.apiUrl, dataMap);
        }
    }

    /**
     * ============================================
     * PURCHASE TASK (Legacy)
     * ============================================
     */
    class PurchaseTask implements Callable {
        /**
         * Gathers the same optional cell data as BalanceRequestTask and hands everything to
         * AppUtils.requestTransaction with the constant "0"; SubmitPaymentTask is identical apart
         * from sending "1".
         */
        @Override
        public JSONObject call() {
            // Get user data on background thread
            String userId = userData.getMemberId();

            // regID defaults to "" when missing.
            SharedPreferences mAppSharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
            String regid = mAppSharedPreferences.getString("regID", "");

            // Create app helper
            AppUtils appUtils = new AppUtils();

            // Get network information
            String mcc_only = "";
            String mnc_only = "";
            int cid = 0;
            int lac = 0;

            // Same permission, phone-type and API-level branching as BalanceRequestTask, producing
            // the same defaults when data is missing.
            if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                TelephonyManager tel = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
                if (tel.getPhoneType() == TelephonyManager.PHONE_TYPE_GSM) {
                    String networkOperator = tel.getNetworkOperator();

                    if (networkOperator != null && !networkOperator.isEmpty()) {
                        // Check Android version for API compatibility
                        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                            List<CellInfo> cellInfos = tel.getAllCellInfo();

                            for (int i = 0; i < cellInfos.size(); i++) {
                                if (cellInfos.get(i) instanceof CellInfoGsm) {
                                    CellInfoGsm cellInfoGsm = (CellInfoGsm) cellInfos.get(i);

                                    if (cellInfoGsm.getCellIdentity().getCid() != Integer.MAX_VALUE &&
                                            cellInfoGsm.getCellIdentity().getLac() != Integer.MAX_VALUE) {
                                        cid = cellInfoGsm.getCellIdentity().getCid();
                                        lac = cellInfoGsm.getCellIdentity().getLac();
                                        mnc_only = cellInfoGsm.getCellIdentity().getMncString();
                                        mcc_only = cellInfoGsm.getCellIdentity().getMccString();

                                        // Handle null values
                                        if (mnc_only == null) mnc_only = "";
                                        if (mcc_only == null) mcc_only = "";
                                    }
                                }
                            }
                        } else {
                            // For older Android versions
                            GsmCellLocation location = (GsmCellLocation) tel.getCellLocation();

                            if (location != null) {
                                cid = location.getCid();
                                lac = location.getLac() & 0xffff;

                                if (networkOperator.length() >= 3) {
                                    mcc_only = networkOperator.substring(0, 3);
                                    mnc_only = networkOperator.substring(3);
                                }
                            }
                        }
                    }
                }
            }

            // The cell values are passed as plain decimal strings; this task does not run them
            // through CryptoUtil itself.
            String cid_only = Integer.toString(cid);
            String lac_only = Integer.toString(lac);

            // Arguments in order: member id, registration id, selected wallet code, product code,
            // destination, quantity, the constant "0", end-user number, then cid, lac, MCC and
            // MNC; the wallet code is read at call time.
            return appUtils.requestTransaction(userId, regid, selectedKodeEwallet,
                    productCode,
                    destination, quantity, "0", endUserNumber,
                    cid_only, lac_only, mcc_only, mnc_only);
        }
    }

    /**
     * ============================================
     * SUBMIT PAYMENT TASK
     * ============================================
     */
    class SubmitPaymentTask implements Callable {
        /**
         * Same request as PurchaseTask, differing only in the constant argument.
         */
        @Override
        public JSONObject call() {
            // Get user data on background thread
            String userId = userData.getMemberId();

            SharedPreferences mAppSharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
            String regid = mAppSharedPreferences.getString("regID", "");

            // Create app helper
            AppUtils appUtils = new AppUtils();

            // Get network information
            String mcc_only = "";
            String mnc_only = "";
            int cid = 0;
            int lac = 0;


            // Same permission-gated cell lookup as the two tasks above.
            if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                TelephonyManager tel = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
                if (tel.getPhoneType() == TelephonyManager.PHONE_TYPE_GSM) {
                    String networkOperator = tel.getNetworkOperator();

                    if (networkOperator != null && !networkOperator.isEmpty()) {
                        // Check Android version for API compatibility
                        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                            List<CellInfo> cellInfos = tel.getAllCellInfo();

                            for (int i = 0; i < cellInfos.size(); i++) {
                                if (cellInfos.get(i) instanceof CellInfoGsm) {
                                    CellInfoGsm cellInfoGsm = (CellInfoGsm) cellInfos.get(i);

                                    if (cellInfoGsm.getCellIdentity().getCid() != Integer.MAX_VALUE &&
                                            cellInfoGsm.getCellIdentity().getLac() != Integer.MAX_VALUE) {
                                        cid = cellInfoGsm.getCellIdentity().getCid();
                                        lac = cellInfoGsm.getCellIdentity().getLac();
                                        mnc_only = cellInfoGsm.getCellIdentity().getMncString();
                                        mcc_only = cellInfoGsm.getCellIdentity().getMccString();

                                        // Handle null values
                                        if (mnc_only == null) mnc_only = "";
                                        if (mcc_only == null) mcc_only = "";
                                    }
                                }
                            }
                        } else {
                            // For older Android versions
                            GsmCellLocation location = (GsmCellLocation) tel.getCellLocation();

                            if (location != null) {
                                cid = location.getCid();
                                lac = location.getLac() & 0xffff;

                                if (networkOperator.length() >= 3) {
                                    mcc_only = networkOperator.substring(0, 3);
                                    mnc_only = networkOperator.substring(3);
                                }
                            }
                        }
                    }
                }
            }

            String cid_only = Integer.toString(cid);
            String lac_only = Integer.toString(lac);

            // The constant "1" is the only argument that differs from PurchaseTask.
            return appUtils.requestTransaction(userId, regid, selectedKodeEwallet,
                    productCode,
                    destination, quantity, "1", endUserNumber,
                    cid_only, lac_only, mcc_only, mnc_only);
        }
    }

    /**
     * ============================================
     * FORM CONFIG TASK
     * ============================================
     */
    private class FormConfigTask implements Callable {
        /**
         * Builds an unauthenticated request for the footer config of this product type and product
         * code.
         */
        @Override
        public JSONObject call() {
            NetworkClient httpClient = new NetworkClient();

            // Build request parameters
            HashMap<String, String> dataMap = new HashMap<>();
            // Fixed action values sent unchanged; only the product type and code vary between
            // calls.
            dataMap.put("C0001", "1up01d");
            dataMap.put("act", "fm");
            // productType comes from the "jenis" extra and productCode from "kodeproduk".
            dataMap.put("cttn", productType);
            dataMap.put("prd", productCode);
            dataMap.put("hlmn", "7");
            dataMap.put("K0101", setting.clientKey);
            dataMap.put("N0101", setting.clientName);
            dataMap.put("N0111", setting.clientCode);
            dataMap.put("V1001", "12");
            dataMap.put("V1002", "12");
            dataMap.put("V1003", "1");
            dataMap.put("V1004", "6");

            // The reply, or null, goes to parseFormConfig.
            return httpClient.post(setting.apiUrl, dataMap);
        }
    }

    /**
     * ============================================
     * UI HELPER METHODS
     * ============================================
     */

    // Progress dialog helpers
    private void showLoadingDialog() {
        // Used by submitPayment; the guard skips showing once the activity is finishing or
        // destroyed.
        if (!isFinishing() && !isDestroyed()) {
            progressDialog.show();
        }
    }

    /**
     * Same as showLoadingDialog; used by purchaseWithSaldo.
     */
    private void showLoadingDialogNow() {
        if (!isFinishing() && !isDestroyed()) {
            progressDialog.show();
        }
    }

    /**
     * Used by the refresh menu action; the dialog becomes cancelable by back press, and the reply
     * is still processed after a cancel.
     */
    private void showProgressCancelable() {
        if (!isFinishing() && !isDestroyed()) {
            progressDialog.setCancelable(true);
            progressDialog.show();
        }
    }

    /**
     * Checks that the activity is alive and the dialog is showing before dismissing.
     */
    private void dismissProgress() {
        if (!isFinishing() && !isDestroyed() && progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    // Parse ewallet balance response
    private void parseEwalletResponse(boolean showProgress, JSONObject responseData) {
        // Only a dialog shown by fetchEwallets(true) is dismissed here.
        if (showProgress) {
            runOnUiThread(this::dismissProgress);
        }

        try {
            // Success needs a non-null reply, non-null "0001", "0101", "0111" and "0011", and
            // "0001" equal to "00"; any other reply changes nothing and leaves the earlier slot
            // data in place.
            if (responseData != null && !responseData.isNull("0001") && !responseData.isNull("0101") &&
                    !responseData.isNull("0111") && !responseData.isNull("0011") &&
                    responseData.getString("0001").equals("00")) {

                // Set before the slots are parsed, so the next account emission draws even if
                // parsing fails further down.
                ewalletLoaded = true;

                // Get ewallet list
                JSONArray walletList = responseData.getJSONArray("0101");

                // Slots map to array indexes 0 to 4; an empty array skips all five, leaving slots
                // untouched.
                if (walletList.length() > 0) {
                    // isNull is true for indexes past the end, so a three-entry array clears slots
                    // 4 and 5 in the ViewModel.
                    if (!walletList.isNull(0)) {
                        JSONObject wallet1 = walletList.getJSONObject(0);

                        // All ten fields are required; a missing one throws, the catch at the end
                        // ends the parse, and later slots and settings are not processed.
                        viewModel.setEwallet1(wallet1.getString("kode_ewallet"), wallet1.getString("nama"),
                                wallet1.getString("saldo"), wallet1.getString("admin"),
                                wallet1.getString("jenisgambar"), wallet1.getString("icon"),
                                wallet1.getString("jenisaction"), wallet1.getString("link"), wallet1.getString("metodetrx"), wallet1.getString("projecttrx"));
                        // Local copies read by selectPaymentMethod when this slot is chosen.
                        adminFee1 = wallet1.getString("admin");
                        kodeEwallet1 = wallet1.getString("kode_ewallet");
                        metodeTrx1 = wallet1.getString("metodetrx");
                        projectTrx1 = wallet1.getString("projecttrx");
                        // When slot 1 is already selected, fee and total are refreshed at once:
                        // basePrice "25000" and admin "1.500" show 26500.
                        if (selectedMethod.equals("1")) {
                            feeText.setText(adminFee1);
                            String adminfee = adminFee1.replace(".", "");
                            adminfee = adminfee.replace(",", "");
                            adminfee = adminfee.replace("-", "");
                            // Same empty-price guard as selectPaymentMethod before Long.parseLong.
                            if (basePrice.isEmpty()) basePrice = "0";
                            totalText.setText(AppUtils.formatNumber(String.valueOf(Long.parseLong(basePrice) + Long.parseLong(adminfee))) );
                        }
                    } else {

                        // Clearing affects only the ViewModel slot; the local code, fee, method
                        // and project fields for slot 1 keep their earlier values.
                        viewModel.clearEwallet1();
                    }

                    // Slot 2 from index 1, handled like slot 1.
                    if (!walletList.isNull(1)) {
                        JSONObject wallet2 = walletList.getJSONObject(1);

                        viewModel.setEwallet2(wallet2.getString("kode_ewallet"), wallet2.getString("nama"),
                                wallet2.getString("saldo"), wallet2.getString("admin"),
                                wallet2.getString("jenisgambar"), wallet2.getString("icon"),
                                wallet2.getString("jenisaction"), wallet2.getString("link"), wallet2.getString("metodetrx"), wallet2.getString("projecttrx"));
                        adminFee2 = wallet2.getString("admin");
                        kodeEwallet2 = wallet2.getString("kode_ewallet");
                        metodeTrx2 = wallet2.getString("metodetrx");
                        projectTrx2 = wallet2.getString("projecttrx");
                        if (selectedMethod.equals("2")) {
                            feeText.setText(adminFee2);
                            String adminfee = adminFee2.replace(".", "");
                            adminfee = adminfee.replace(",", "");
                            adminfee = adminfee.replace("-", "");
                            if (basePrice.isEmpty()) basePrice = "0";
                            totalText.setText(AppUtils.formatNumber(String.valueOf(Long.parseLong(basePrice) + Long.parseLong(adminfee))) );
                        }
                    } else {

                        viewModel.clearEwallet2();
                    }

                    // Slot 3 from index 2, handled like slot 1.
                    if (!walletList.isNull(2)) {
                        JSONObject wallet3 = walletList.getJSONObject(2);

                        viewModel.setEwallet3(wallet3.getString("kode_ewallet"), wallet3.getString("nama"),
                                wallet3.getString("saldo"), wallet3.getString("admin"),
                                wallet3.getString("jenisgambar"), wallet3.getString("icon"),
                                wallet3.getString("jenisaction"), wallet3.getString("link"), wallet3.getString("metodetrx"), wallet3.getString("projecttrx"));
                        adminFee3 = wallet3.getString("admin");
                        kodeEwallet3 = wallet3.getString("kode_ewallet");
                        metodeTrx3 = wallet3.getString("metodetrx");
                        projectTrx3 = wallet3.getString("projecttrx");
                        if (selectedMethod.equals("3")) {
                            feeText.setText(adminFee3);
                            String adminfee = adminFee3.replace(".", "");
                            adminfee = adminfee.replace(",", "");
                            adminfee = adminfee.replace("-", "");
                            if (basePrice.isEmpty()) basePrice = "0";
                            totalText.setText(AppUtils.formatNumber(String.valueOf(Long.parseLong(basePrice) + Long.parseLong(adminfee))) );
                        }
                    } else {

                        viewModel.clearEwallet3();
                    }

                    // Slot 4 from index 3, handled like slot 1.
                    if (!walletList.isNull(3)) {
                        JSONObject wallet4 = walletList.getJSONObject(3);

                        viewModel.setEwallet4(wallet4.getString("kode_ewallet"), wallet4.getString("nama"),
                                wallet4.getString("saldo"), wallet4.getString("admin"),
                                wallet4.getString("jenisgambar"), wallet4.getString("icon"),
                                wallet4.getString("jenisaction"), wallet4.getString("link"), wallet4.getString("metodetrx"), wallet4.getString("projecttrx"));
                        adminFee4 = wallet4.getString("admin");
                        kodeEwallet4 = wallet4.getString("kode_ewallet");
                        metodeTrx4 = wallet4.getString("metodetrx");
                        projectTrx4 = wallet4.getString("projecttrx");
                        if (selectedMethod.equals("4")) {
                            feeText.setText(adminFee4);
                            String adminfee = adminFee4.replace(".", "");
                            adminfee = adminfee.replace(",", "");
                            adminfee = adminfee.replace("-", "");
                            if (basePrice.isEmpty()) basePrice = "0";
                            totalText.setText(AppUtils.formatNumber(String.valueOf(Long.parseLong(basePrice) + Long.parseLong(adminfee))) );
                        }
                    } else {

                        viewModel.clearEwallet4();
                    }

                    // Slot 5 from index 4, handled like slot 1.
                    if (!walletList.isNull(4)) {
                        JSONObject wallet5 = walletList.getJSONObject(4);

                        viewModel.setEwallet5(wallet5.getString("kode_ewallet"), wallet5.getString("nama"),
                                wallet5.getString("saldo"), wallet5.getString("admin"),
                                wallet5.getString("jenisgambar"), wallet5.getString("icon"),
                                wallet5.getString("jenisaction"), wallet5.getString("link"), wallet5.getString("metodetrx"), wallet5.getString("projecttrx"));
                        adminFee5 = wallet5.getString("admin");
                        kodeEwallet5 = wallet5.getString("kode_ewallet");
                        metodeTrx5 = wallet5.getString("metodetrx");
                        projectTrx5 = wallet5.getString("projecttrx");
                        if (selectedMethod.equals("5")) {
                            feeText.setText(adminFee5);
                            String adminfee = adminFee5.replace(".", "");
                            adminfee = adminfee.replace(",", "");
                            adminfee = adminfee.replace("-", "");
                            if (basePrice.isEmpty()) basePrice = "0";
                            totalText.setText(AppUtils.formatNumber(String.valueOf(Long.parseLong(basePrice) + Long.parseLong(adminfee))) );
                        }
                    } else {

                        viewModel.clearEwallet5();
                    }
                }

                // Decides in updateSaldoView whether the balance card is shown; a missing "1101"
                // throws and skips the two calls below.
                ewalletSaldoFlag = responseData.getString("1101");

                // Four reply values are handed to the ViewModel before refreshEwallets is called
                // on it.
                viewModel.setEwalletSettings(responseData.getString("0110"), responseData.getString("0111"), responseData.getString("0011"), responseData.getString("1011"));
                viewModel.refreshEwallets();
            }
        } catch (Exception e) {
            Log.e("exxx", "Gagal error", e);
        }
    }

    // Parse form config response
    private void parseFormConfig(JSONObject responseData) {
        // configLoaded is set even when the reply is null; each footer key is read only when
        // present and non-null, so missing keys keep the values taken from the intent.
        try {
            configLoaded = true;

            // Load footer data
            if (responseData != null && !responseData.isNull("fmtxt1")) {
                footerText1 = responseData.getString("fmtxt1");
            }

            if (responseData != null && !responseData.isNull("fmtxt2")) {
                footerText2 = responseData.getString("fmtxt2");
            }

            if (responseData != null && !responseData.isNull("fmgbr")) {
                footerImageUrl = responseData.getString("fmgbr");
            }

            if (responseData != null && !responseData.isNull("fmjns")) {
                footerAction = responseData.getString("fmjns");
            }

            if (responseData != null && !responseData.isNull("fmtarget")) {
                linkUrl = responseData.getString("fmtarget");
            }


            // Marks the config as fetched for this activity, whatever the reply held.
            configFetched = "1";

            // Setup footer if exists
            if (footerView1 != null) {
                // Display footer text if not empty
                if (!footerText1.isEmpty()) {
                    // Footer texts are rendered as HTML through fromHtmlCompat; an empty text
                    // hides its view.
                    footerView1.setText(fromHtmlCompat(footerText1));
                    footerView1.setVisibility(View.VISIBLE);
                } else {
                    footerView1.setVisibility(View.GONE);
                }
                // The second footer text follows the same show-or-hide rule.
                if (!footerText2.isEmpty()) {
                    footerView2.setText(fromHtmlCompat(footerText2));
                    footerView2.setVisibility(View.VISIBLE);
                } else {
                    footerView2.setVisibility(View.GONE);
                }

                // Load image if present using Glide
                if (!footerImageUrl.isEmpty()) {
                    // Glide.with(this) ties the image load to this activity's lifecycle.
                    Glide.with(this)
                            .load(footerImageUrl)
                            .into(footerImageView);
                    // The image view is shown as soon as a URL is set, before the image finishes
                    // loading.
                    footerImageView.setVisibility(View.VISIBLE);

                    // Handle image click based on action type
                    if (footerAction != null && footerAction.equals("2")) {
                        // Action "2" opens linkUrl in an external browser, "3" in WebViewActivity
                        // and "4" as a menu code; other values attach no listener here.
                        footerImageView.setOnClickListener(this::openLinkInBrowser);
                    } else if (footerAction != null && footerAction.equals("3")) {
                        footerImageView.setOnClickListener(this::openWebViewLink);
                    } else if (footerAction != null && footerAction.equals("4")) {
                        footerImageView.setOnClickListener(this::openFooterMenu);
                    }
                } else {
                    // Without an image URL the footer image is hidden.
                    footerImageView.setVisibility(View.GONE);
                }

            }

        } catch (Exception e) {
            // A JSON error ends footer setup at the failing key; values read before it are kept.
            Log.e("exxx", "Gagal error", e);
        }
    }

    // Parse payment response
    private void processPaymentResponse(JSONObject responseData) {
        // Handles the reply to SubmitPaymentTask; the reply shape picks one of four paths and each
        // path shows its dialog through runOnUiThread.
        CryptoUtil aesProcessor = new CryptoUtil();

        try {
            // Check if response is valid and has required fields
            if (responseData != null && !responseData.isNull("0001") && !responseData.isNull("saldo")) {
                // The first shape needs both "0001" and "saldo"; its account fields are pushed to
                // the ViewModel before the status switch.
                String statusCode = responseData.getString("0001");
                // Stays "" unless the "00" branch decrypts key "1110"; anything other than "ok"
                // counts as a failed transaction.
                String statusMessage = "";

                // Update viewModel with account data
                viewModel.updateAccount(responseData.getString("level"), responseData.getString("saldo"),
                        responseData.getString("saldoewallet"), responseData.getString("saldoewallet2"),
                        responseData.getString("saldoewallet3"), responseData.getString("saldoewallet4"),
                        responseData.getString("saldoewallet5"), responseData.getString("komisi"),
                        responseData.getString("poin"), responseData.getString("nama"), responseData.getString("flashnews"));

                // Four status codes are handled; any other code ends handling after the account
                // update.
                switch (statusCode) {
                    case "00": // Success transaction
                        // A "transaksi" event is logged for every "00" reply, before it is known
                        // whether the transaction succeeded.
                        DetailViewModel.logEvent(PilihMetodeBayar.this, "transaksi", null);

                        // Both stay "" if decryption fails below.
                        String transactionData = "";
                        String transactionInfo = "";

                        // A decryption failure is logged, statusMessage stays "" and the reply
                        // falls to the failure branch.
                        try {
                            // Get and decrypt transaction data
                            String encryptedData = responseData.getString("0101");
                            transactionData = new String(aesProcessor.decrypt(encryptedData, ""));

                            String encryptedInfo = responseData.getString("0111");
                            transactionInfo = new String(aesProcessor.decrypt(encryptedInfo, ""));

                            statusMessage = responseData.getString("1110");
                            statusMessage = new String(aesProcessor.decrypt(statusMessage, ""));
                        } catch (Exception e) {
                            Log.e("exxx", "Gagal error", e);
                        }

                        // Only the exact decrypted text "ok" opens the transaction screen.
                        if (statusMessage.equals("ok")) {
                            // The detail object under "0110" is required; a missing key throws to
                            // the outer catch, so no screen opens.
                            JSONObject transactionDetail = responseData.getJSONObject("0110");

                            String finalTransactionInfo = transactionInfo;
                            String finalTransactionData = transactionData;
                            runOnUiThread(() -> openTransactionProcess(finalTransactionInfo, finalTransactionData, transactionDetail));
                        } else {
                            // Failure: message from "0101", title from "1001"; the dialog's button
                            // returns to MainActivity.
                            try {
                                String encryptedMessage = responseData.getString("0101");
                                String errorMessage = new String(aesProcessor.decrypt(encryptedMessage, ""));

                                String encryptedTitle = responseData.getString("1001");
                                String errorTitle = new String(aesProcessor.decrypt(encryptedTitle, ""));

                                runOnUiThread(() -> showTransactionFailure(errorMessage, errorTitle));
                            } catch (Exception e) {
                                Log.e("exxx", "Gagal error", e);
                            }
                        }
                        break;

                    // Status "01": decrypted "0101" or a default string; the dialog's OK leaves
                    // this screen through the back dispatcher.
                    case "01":
                        try {
                            // Refresh account balance
                            String errorMessage = !responseData.isNull("0101") ?
                                    new String(aesProcessor.decrypt(responseData.getString("0101"), "")) :
                                    getApplicationContext().getString(R.string.tanpa_jawaban_web);

                            runOnUiThread(() -> showRefreshDialog(errorMessage));
                        } catch (Exception e) {
                            Log.e("exxx", "Gagal error", e);
                        }
                        break;

                    // Status "02": the dialog's yes button sends the payment again through
                    // submitPayment.
                    case "02":
                        try {
                            // Confirm retry
                            String retryMessage = responseData.getString("0101");
                            String confirmRetry = new String(aesProcessor.decrypt(retryMessage, ""));

                            runOnUiThread(() -> showConfirmRetryDialog(confirmRetry));
                        } catch (Exception e) {
                            Log.e("exxx", "Gagal error", e);
                        }
                        break;

                    // Status "03": shows a receipt message; the decrypted id under "0111" is
                    // stored for openReceipt.
                    case "03":
                        try {
                            // Transaction completed with receipt
                            String encryptedInfo = responseData.getString("0101");
                            String receiptMessage = new String(aesProcessor.decrypt(encryptedInfo, ""));

                            // Store transaction ID for receipt
                            String encryptedTxnId = transactionId = responseData.getString("0111");
                            // transactionId holds the decrypted id once this line succeeds.
                            transactionId = new String(aesProcessor.decrypt(encryptedTxnId, ""));

                            // The receipt dialog's OK opens StrukTransaksi with this id.
                            runOnUiThread(() -> showReceiptDialog(receiptMessage));
                        } catch (Exception e) {
                            Log.e("exxx", "Gagal error", e);
                        }
                        break;
                }
            } else if (responseData != null &&
                    !responseData.isNull("0101") && !responseData.isNull("0102") &&
                    !responseData.isNull("0103")) {
                // Special response format
                String encryptedMessage = responseData.getString("0102");
                // Second shape, reached when "0001" or "saldo" is missing but "0101", "0102" and
                // "0103" are all present: title, message and button text lead to showMarketDialog.
                String encryptedTitle = responseData.getString("0101");
                String encryptedButton = responseData.getString("0103");

                // Each value is decrypted with the same empty second argument used throughout this
                // class.
                String message = new String(aesProcessor.decrypt(encryptedMessage, ""));
                String title = new String(aesProcessor.decrypt(encryptedTitle, ""));
                String buttonText = new String(aesProcessor.decrypt(encryptedButton, ""));

                // Pass data to UI thread for display
                runOnUiThread(() -> showMarketDialog(message, title, buttonText));
            } else if (responseData != null && !responseData.isNull("0001") &&
                    !responseData.isNull("0101") && !responseData.isNull("0102")) {

                // Third shape: "0001", "0101" and "0102" present while the earlier checks failed;
                // only status "04" acts, and any other code shows nothing.
                String statusCode = responseData.getString("0001");

                // "04" opens a non-cancelable dialog whose only button logs out.
                if (statusCode.equals("04")) {
                    // Handle messages without redeem button
                    String messageContent = responseData.getString("0102");
                    String decryptedContent = new String(aesProcessor.decrypt(messageContent, ""));

                    String messageTitle = responseData.getString("0101");
                    String decryptedTitle = new String(aesProcessor.decrypt(messageTitle, ""));

                    // Pass data to UI thread for display
                    runOnUiThread(() -> showLogoutPrompt(decryptedTitle, decryptedContent));
                }
            } else {
                // No valid response
                String errorMessage;

                // Any other reply: a decrypted "0101" when present, otherwise the default
                // no-answer string, shown with a button that leaves the screen.
                if (responseData != null && !responseData.isNull("0101")) {
                    String encryptedMessage = responseData.getString("0101");
                    errorMessage = new String(aesProcessor.decrypt(encryptedMessage, ""));
                } else {
                    errorMessage = getApplicationContext().getString(R.string.tanpa_jawaban_web);
                }

                // Pass error message to UI thread for display
                runOnUiThread(() -> showDefaultErrorDialog(errorMessage));
            }
        } catch (Exception e) {
            // Any exception ends handling with a log entry under tag "exxx"; no dialog opens.
            Log.e("exxx", "Gagal error", e);
        }
    }

    // Parse legacy balance check response
    private void processLegacyResponse(JSONObject responseData) {
        // Handles the reply to PurchaseTask with the same shapes and status codes as
        // processPaymentResponse, but each path opens its own dialog variant.
        CryptoUtil aesProcessor = new CryptoUtil();

        try {
            // Check if response is valid and has required fields
            if (responseData != null && !responseData.isNull("0001") && !responseData.isNull("saldo")) {
                // Same first-shape check and account update as processPaymentResponse.
                String statusCode = responseData.getString("0001");
                String statusMessage = "";

                // Update viewModel with account data
                viewModel.updateAccount(responseData.getString("level"), responseData.getString("saldo"),
                        responseData.getString("saldoewallet"), responseData.getString("saldoewallet2"),
                        responseData.getString("saldoewallet3"), responseData.getString("saldoewallet4"),
                        responseData.getString("saldoewallet5"), responseData.getString("komisi"),
                        responseData.getString("poin"), responseData.getString("nama"), responseData.getString("flashnews"));

                // Status codes "00" to "03" are handled; any other code ends after the account
                // update.
                switch (statusCode) {
                    case "00": // Success transaction
                        DetailViewModel.logEvent(PilihMetodeBayar.this, "transaksi", null);

                        String transactionData = "";
                        String transactionInfo = "";

                        try {
                            // Get and decrypt transaction data
                            String encryptedData = responseData.getString("0101");
                            transactionData = new String(aesProcessor.decrypt(encryptedData, ""));

                            String encryptedInfo = responseData.getString("0111");
                            transactionInfo = new String(aesProcessor.decrypt(encryptedInfo, ""));

                            statusMessage = responseData.getString("1110");
                            statusMessage = new String(aesProcessor.decrypt(statusMessage, ""));
                        } catch (Exception e) {
                            Log.e("exxx", "Gagal error", e);
                        }

                        // "ok" opens the transaction screen through openTransactionProcessLegacy;
                        // anything else shows showRestartDialog.
                        if (statusMessage.equals("ok")) {
                            JSONObject transactionDetail = responseData.getJSONObject("0110");

                            String finalTransactionInfo = transactionInfo;
                            String finalTransactionData = transactionData;
                            runOnUiThread(() -> openTransactionProcessLegacy(finalTransactionInfo, finalTransactionData, transactionDetail));
                        } else {
                            // Failure message from "0101" and title from "1001", as in
                            // processPaymentResponse.
                            try {
                                String encryptedMessage = responseData.getString("0101");
                                String errorMessage = new String(aesProcessor.decrypt(encryptedMessage, ""));

                                String encryptedTitle = responseData.getString("1001");
                                String errorTitle = new String(aesProcessor.decrypt(encryptedTitle, ""));

                                runOnUiThread(() -> showRestartDialog(errorMessage, errorTitle));
                            } catch (Exception e) {
                                Log.e("exxx", "Gagal error", e);
                            }
                        }
                        break;

                    // Status "01" uses showErrorDialog, whose OK only closes the dialog and keeps
                    // the user on this screen.
                    case "01":
                        try {
                            // Refresh account balance
                            String errorMessage = !responseData.isNull("0101") ?
                                    new String(aesProcessor.decrypt(responseData.getString("0101"), "")) :
                                    getApplicationContext().getString(R.string.tanpa_jawaban_web);

                            runOnUiThread(() -> showErrorDialog(errorMessage));
                        } catch (Exception e) {
                            Log.e("exxx", "Gagal error", e);
                        }
                        break;

                    // Status "02" uses showRetryDialog; its yes button calls submitPayment, so the
                    // retry goes through SubmitPaymentTask.
                    case "02":
                        try {
                            // Confirm retry
                            String retryMessage = responseData.getString("0101");
                            String confirmRetry = new String(aesProcessor.decrypt(retryMessage, ""));

                            runOnUiThread(() -> showRetryDialog(confirmRetry));
                        } catch (Exception e) {
                            Log.e("exxx", "Gagal error", e);
                        }
                        break;

                    // Status "03" here shows an info dialog titled from "1001" instead of a
                    // receipt, and transactionId is not set.
                    case "03":
                        try {
                            // Transaction completed ok
                            String encryptedInfo = responseData.getString("0101");
                            String infoMessage = new String(aesProcessor.decrypt(encryptedInfo, ""));

                            String encryptedTitle = responseData.getString("1001");
                            String infoTitle = new String(aesProcessor.decrypt(encryptedTitle, ""));

                            runOnUiThread(() -> showInfoDialog(infoMessage, infoTitle));
                        } catch (Exception e) {
                            Log.e("exxx", "Gagal error", e);
                        }
                        break;
                }
            } else if (responseData != null &&
                    !responseData.isNull("0101") && !responseData.isNull("0102") &&
                    !responseData.isNull("0103")) {
                // Special response format
                String encryptedMessage = responseData.getString("0102");
                // Second shape leads to showUpdateDialog, whose button opens the Play Store page.
                String encryptedTitle = responseData.getString("0101");
                String encryptedButton = responseData.getString("0103");

                String message = new String(aesProcessor.decrypt(encryptedMessage, ""));
                String title = new String(aesProcessor.decrypt(encryptedTitle, ""));
                String buttonText = new String(aesProcessor.decrypt(encryptedButton, ""));

                // Pass data to UI thread for display
                runOnUiThread(() -> showUpdateDialog(message, title, buttonText));
            } else if (responseData != null && !responseData.isNull("0001") &&
                    !responseData.isNull("0101") && !responseData.isNull("0102")) {

                // Status "04" uses showLogoutDialog; other codes in this shape show nothing.
                String statusCode = responseData.getString("0001");

                if (statusCode.equals("04")) {
                    // Handle messages without redeem button
                    String messageContent = responseData.getString("0102");
                    String decryptedContent = new String(aesProcessor.decrypt(messageContent, ""));

                    String messageTitle = responseData.getString("0101");
                    String decryptedTitle = new String(aesProcessor.decrypt(messageTitle, ""));

                    // Pass data to UI thread for display
                    runOnUiThread(() -> showLogoutDialog(decryptedTitle, decryptedContent));
                }
            } else {
                // No valid response
                String errorMessage;

                // Fallback message as in processPaymentResponse, shown by showNoticeDialog whose
                // OK only closes it.
                if (responseData != null && !responseData.isNull("0101")) {
                    String encryptedMessage = responseData.getString("0101");
                    errorMessage = new String(aesProcessor.decrypt(encryptedMessage, ""));
                } else {
                    errorMessage = getApplicationContext().getString(R.string.tanpa_jawaban_web);
                }

                // Pass error message to UI thread for display
                runOnUiThread(() -> showNoticeDialog(errorMessage));
            }
        } catch (Exception e) {
            // Any exception ends handling with a log entry only.
            Log.e("exxx", "Gagal error", e);
        }
    }

    /**
     * Confirm button handler: yes continues to openCheckoutWebView, no cancels the dialog.
     */
    private void showPaymentConfirm(View view) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.metode_pembayaran);
        builder.setMessage(R.string.pertanyaan_bayar);
        builder.setPositiveButton(R.string.ya, (dialog, which) -> openCheckoutWebView(dialog, which));
        builder.setNegativeButton(R.string.tidak, (dialog, which) -> cancelPaymentConfirm(dialog, which));
        builder.show();
    }

    /**
     * Routes the payment by the selected slot's method, read when the user answers yes.
     */
    private void openCheckoutWebView(DialogInterface dialog, int which) {
        // An empty method or "0" pays in-app; a wallet slot with method "0" still sends its own
        // wallet code through PurchaseTask.
        if (methodTrx.isEmpty() || methodTrx.equals("0")) {
            // Normal payment via saldo
            purchaseWithSaldo();
        } else {
            // Open WebView for external payment
            Intent webViewIntent = new Intent(getApplicationContext(), WebViewActivity.class);
            // The WebView gets projectTrx as its target plus the wallet code, product,
            // destination, quantity and end-user number, and a fixed "modekhusus" value of "5".
            webViewIntent.putExtra("target", projectTrx);
            webViewIntent.putExtra("modekhusus", "5");
            webViewIntent.putExtra("kodeewallet", selectedKodeEwallet);
            webViewIntent.putExtra("kodeproduk", productCode);
            webViewIntent.putExtra("tujuan", destination);
            webViewIntent.putExtra("qty", quantity);
            webViewIntent.putExtra("enduser", endUserNumber);
            startActivity(webViewIntent);
        }
    }
    /**
     * Closes the dialog and goes back through the back dispatcher, leaving this screen.
     */
    private void refreshBalance(DialogInterface dialog, int which) {
        dialog.cancel();
        getOnBackPressedDispatcher().onBackPressed();
    }

    /**
     * Marks the app unlocked, so the lock check in onResume is skipped, then opens MainActivity.
     */
    private void returnToMain(DialogInterface dialog, int which) {
        // Set global variable to prevent re-locking
        appGlobals.setUnlocked(true);

        // Start MainActivity
        startActivity(new Intent(getApplicationContext(), MainActivity.class));
        dialog.cancel();
    }

    /**
     * Used by the wrong-password dialog: clears the unlocked flag, restarts the task at
     * MainActivity with a "keluar" extra and finishes this activity.
     */
    private void restartAppOnLock(DialogInterface dialog, int which) {
        dialog.dismiss();

        // Set global variable to allow restart
        appGlobals.setUnlocked(false);

        // Restart the application
        Intent restartIntent = Intent.makeRestartActivityTask(new Intent(getApplicationContext(), MainActivity.class).getComponent());
        // makeRestartActivityTask already clears the task; these flags are added to the intent as
        // well.
        restartIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        restartIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        // MainActivity receives "keluar" set to true.
        restartIntent.putExtra("keluar", true);
        startActivity(restartIntent);
        finish();
    }

    /**
     * Same restart as restartAppOnLock; used by the cancel button of the PIN dialog.
     */
    private void restartAppOnPin(DialogInterface dialog, int which) {
        dialog.dismiss();

        // Set global variable to allow restart
        appGlobals.setUnlocked(false);

        // Restart the application
        Intent restartIntent = Intent.makeRestartActivityTask(new Intent(getApplicationContext(), MainActivity.class).getComponent());
        restartIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        restartIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        restartIntent.putExtra("keluar", true);
        startActivity(restartIntent);
        finish();
    }

    /**
     * Retry button of the wrong-password dialog; opens a fresh PIN dialog.
     */
    private void showPinDialogAgain(DialogInterface dialog, int which) {
        showPinDialog();
    }
    /**
     * Yes button of showRetryDialog, which processLegacyResponse opens; it calls submitPayment.
     */
    private void retryConnection(DialogInterface dialog, int which) {
        submitPayment();
    }

    /**
     * Yes button of showConfirmRetryDialog, which processPaymentResponse opens.
     */
    private void retryAfterError(DialogInterface dialog, int which) {
        submitPayment();
    }

    /**
     * Footer action "2": opens linkUrl with ACTION_VIEW.
     */
    private void openLinkInBrowser(View view) {
        Intent browserIntent = new Intent(Intent.ACTION_VIEW);
        browserIntent.setData(Uri.parse(linkUrl));
        startActivity(browserIntent);
    }

    /**
     * Footer action "3": opens linkUrl in WebViewActivity.
     */
    private void openWebViewLink(View view) {
        Intent webViewIntent = new Intent(getApplicationContext(), WebViewActivity.class);
        webViewIntent.putExtra("target", linkUrl);
        startActivity(webViewIntent);
    }

    /**
     * Footer action "4": linkUrl goes to ActionHandler as a menu code.
     */
    private void openFooterMenu(View view) {
        // The footer's link is a menu code
        menuLauncher.openMenuAction(linkUrl);
    }

    /**
     * Dismisses the loading dialog when the activity is alive, then shows a dialog whose single
     * button opens this app's Play Store page.
     */
    private void showUpdateDialog(String message, String title, String buttonText) {
        if (!isFinishing() && !isDestroyed()) {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }

        SpannableString formattedMessage = new SpannableString(message);
        // Linkify turns web URLs in the message into clickable spans.
        android.text.util.Linkify.addLinks(formattedMessage, Linkify.WEB_URLS);
        android.app.AlertDialog dialog = new AlertDialog.Builder(this)
                .setTitle(title)
                .setMessage(formattedMessage)
                .setPositiveButton(buttonText, (dialog1, which) -> openPlayStore(dialog1, which))
                .create();

        dialog.show();

        // The message view exists only after show, so it is looked up afterwards;
        // LinkMovementMethod makes the spans respond to taps.
        TextView messageView = dialog.findViewById(android.R.id.message);

        if (messageView != null) {
            messageView.setTextIsSelectable(true);
            messageView.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    /**
     * Same dialog as showUpdateDialog; used by processPaymentResponse with openPlayStoreFromDialog
     * as its button.
     */
    private void showMarketDialog(String message, String title, String buttonText) {
        if (!isFinishing() && !isDestroyed()) {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }

        SpannableString formattedMessage = new SpannableString(message);
        android.text.util.Linkify.addLinks(formattedMessage, Linkify.WEB_URLS);
        android.app.AlertDialog dialog = new AlertDialog.Builder(this)
                .setTitle(title)
                .setMessage(formattedMessage)
                .setPositiveButton(buttonText, (dialog1, which) -> openPlayStoreFromDialog(dialog1, which))
                .create();

        dialog.show();

        TextView messageView = dialog.findViewById(android.R.id.message);

        if (messageView != null) {
            messageView.setTextIsSelectable(true);
            messageView.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    /**
     * This and the five closers below only cancel the dialog; they are kept separate per dialog.
     */
    private static void cancelPaymentConfirm(DialogInterface dialog, int which) {
        dialog.cancel();
    }

    private static void closeErrorDialog(DialogInterface dialog, int which) {
        dialog.cancel();
    }

    private static void cancelRetryDialog(DialogInterface dialog, int which) {
        dialog.cancel();
    }

    private static void closeInfoDialog(DialogInterface dialog, int which) {
        dialog.cancel();
    }

    private static void closeNoticeDialog(DialogInterface dialog, int which) {
        dialog.cancel();
    }

    private static void cancelConfirmDialog(DialogInterface dialog, int which) {
        dialog.cancel();
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {

    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    /**
     * Tries the market scheme first; when no app handles it, ActivityNotFoundException falls back
     * to the https store page in a browser.
     */
    private void openPlayStore(DialogInterface dialog, int which) {
        // Close dialog
        dialog.cancel();

        // Get package name
        String packageName = this.getPackageName();

        try {
            // Try to open in Play Store app
            Intent marketIntent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + packageName));
            // startActivity throws ActivityNotFoundException when nothing can handle the intent,
            // which is what triggers the fallback.
            startActivity(marketIntent);
        } catch (ActivityNotFoundException e) {
            // If Play Store not found, open in browser
            Intent browserIntent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + packageName));
            startActivity(browserIntent);
        }
    }

    /**
     * Same as openPlayStore; used by showMarketDialog.
     */
    private void openPlayStoreFromDialog(DialogInterface dialog, int which) {
        // Close dialog
        dialog.cancel();

        // Get package name
        String packageName = this.getPackageName();

        try {
            // Try to open in Play Store app
            Intent marketIntent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + packageName));
            startActivity(marketIntent);
        } catch (ActivityNotFoundException e) {
            // If Play Store not found, open in browser
            Intent browserIntent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + packageName));
            startActivity(browserIntent);
        }
    }

    /**
     * Opens MainActivity with a "logout" extra set to true; this activity is not finished here.
     */
    private void logoutToMain(DialogInterface dialog, int which) {
        dialog.cancel();
        Intent logoutIntent = new Intent(getApplicationContext(), MainActivity.class);
        logoutIntent.putExtra("logout", true);
        startActivity(logoutIntent);
    }

    /**
     * Same as logoutToMain; used by showLogoutPrompt.
     */
    private void logoutAfterConfirm(DialogInterface dialog, int which) {
        dialog.cancel();
        Intent logoutIntent = new Intent(getApplicationContext(), MainActivity.class);
        logoutIntent.putExtra("logout", true);
        startActivity(logoutIntent);
    }

    /**
     * Fallback dialog of processPaymentResponse; its refresh button leaves the screen through
     * refreshBalance.
     */
    private void showDefaultErrorDialog(String errorMessage) {
        if (!isFinishing() && !isDestroyed()) {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }

        SpannableString formattedMessage = new SpannableString(errorMessage);
        android.text.util.Linkify.addLinks(formattedMessage, Linkify.WEB_URLS);

        // Create AlertDialog
        android.app.AlertDialog dialog = new AlertDialog.Builder(this)
                .setTitle(R.string.peringatan)
                .setMessage(formattedMessage)
                .setPositiveButton(R.string.refresh_saldo,
                        (dialog1, which) -> refreshBalance(dialog1, which))
                .create();

        dialog.show();

        // Make text selectable
        TextView messageView = dialog.findViewById(android.R.id.message);

        if (messageView != null) {
            messageView.setTextIsSelectable(true);
            messageView.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    /**
     * Status "01" dialog of the purchase path; OK only closes.
     */
    private void showErrorDialog(String errorMessage) {
        if (!isFinishing() && !isDestroyed()) {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }

        SpannableString formattedMessage = new SpannableString(errorMessage);
        android.text.util.Linkify.addLinks(formattedMessage, Linkify.WEB_URLS);

        // Create AlertDialog
        android.app.AlertDialog dialog = new AlertDialog.Builder(this)
                .setTitle(R.string.peringatan)
                .setMessage(formattedMessage)
                .setPositiveButton("OK",
                        (dialog1, which) -> closeErrorDialog(dialog1, which))
                .create();

        dialog.show();

        // Make text selectable
        TextView messageView = dialog.findViewById(android.R.id.message);

        if (messageView != null) {
            messageView.setTextIsSelectable(true);
            messageView.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    /**
     * Status "01" dialog of the payment path; OK leaves the screen through refreshBalance.
     */
    private void showRefreshDialog(String errorMessage) {
        if (!isFinishing() && !isDestroyed()) {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }


        SpannableString formattedMessage = new SpannableString(errorMessage);
        android.text.util.Linkify.addLinks(formattedMessage, Linkify.WEB_URLS);

        // Create AlertDialog
        android.app.AlertDialog dialog = new AlertDialog.Builder(this)
                .setTitle(R.string.peringatan)
                .setMessage(formattedMessage)
                .setPositiveButton("OK",
                        (dialog1, which) -> refreshBalance(dialog1, which))
                .create();

        dialog.show();

        // Make text selectable
        TextView messageView = dialog.findViewById(android.R.id.message);

        if (messageView != null) {
            messageView.setTextIsSelectable(true);
            messageView.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    /**
     * Status "02" dialog of the purchase path; yes resubmits through submitPayment, no closes.
     */
    private void showRetryDialog(String errorMessage) {
        if (!isFinishing() && !isDestroyed()) {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }


        SpannableString formattedMessage = new SpannableString(errorMessage);
        android.text.util.Linkify.addLinks(formattedMessage, Linkify.WEB_URLS);

        // Create AlertDialog
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        dialogBuilder.setTitle(R.string.transaksi_belum_sukses);
        dialogBuilder.setMessage(formattedMessage);
        dialogBuilder.setPositiveButton(R.string.ya, (dialog, which) -> retryConnection(dialog, which));
        dialogBuilder.setNegativeButton(R.string.tidak,
                (dialog, which) -> cancelRetryDialog(dialog, which));

        android.app.AlertDialog dialog = dialogBuilder.create();
        dialog.show();

        // Make text selectable
        TextView messageView = dialog.findViewById(android.R.id.message);

        if (messageView != null) {
            messageView.setTextIsSelectable(true);
            messageView.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    /**
     * Status "02" dialog of the payment path; yes resubmits, no closes.
     */
    private void showConfirmRetryDialog(String errorMessage) {
        if (!isFinishing() && !isDestroyed()) {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }

        SpannableString formattedMessage = new SpannableString(errorMessage);
        android.text.util.Linkify.addLinks(formattedMessage, Linkify.WEB_URLS);

        // Create AlertDialog
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        dialogBuilder.setTitle(R.string.transaksi_belum_sukses);
        dialogBuilder.setMessage(formattedMessage);
        dialogBuilder.setPositiveButton(R.string.ya, (dialog, which) -> retryAfterError(dialog, which));
        dialogBuilder.setNegativeButton(R.string.tidak,
                (dialog, which) -> cancelConfirmDialog(dialog, which));

        android.app.AlertDialog dialog = dialogBuilder.create();
        dialog.show();

        // Make text selectable
        TextView messageView = dialog.findViewById(android.R.id.message);

        if (messageView != null) {
            messageView.setTextIsSelectable(true);
            messageView.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    /**
     * Status "03" dialog of the purchase path, titled from the reply; OK closes.
     */
    private void showInfoDialog(String infoMessage, String infoTitle) {
        if (!isFinishing() && !isDestroyed()) {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }


        SpannableString formattedMessage = new SpannableString(infoMessage);
        android.text.util.Linkify.addLinks(formattedMessage, Linkify.WEB_URLS);

        // Create AlertDialog
        android.app.AlertDialog dialog = new AlertDialog.Builder(this)
                .setTitle(infoTitle)
                .setMessage(formattedMessage)
                .setPositiveButton("OK",
                        (dialog1, which) -> closeInfoDialog(dialog1, which))
                .create();

        dialog.show();

        // Make text selectable
        TextView messageView = dialog.findViewById(android.R.id.message);

        if (messageView != null) {
            messageView.setTextIsSelectable(true);
            messageView.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    /**
     * Fallback dialog of the purchase path; OK only closes.
     */
    private void showNoticeDialog(String noticeMessage) {
        if (!isFinishing() && !isDestroyed()) {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }



        SpannableString formattedMessage = new SpannableString(noticeMessage);
        android.text.util.Linkify.addLinks(formattedMessage, Linkify.WEB_URLS);

        // Create AlertDialog
        android.app.AlertDialog dialog = new AlertDialog.Builder(this)
                .setTitle(R.string.peringatan)
                .setMessage(formattedMessage)
                .setPositiveButton("OK", (dialog1, which) -> closeNoticeDialog(dialog1, which))
                .create();

        dialog.show();

        // Make text selectable
        TextView messageView = dialog.findViewById(android.R.id.message);

        if (messageView != null) {
            messageView.setTextIsSelectable(true);
            messageView.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    /**
     * Non-cancelable, so back presses and outside taps do not close it; the only button logs out.
     */
    private void showLogoutDialog(String title, String message) {
        if (!isFinishing() && !isDestroyed()) {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }


        SpannableString formattedMessage = new SpannableString(message);
        android.text.util.Linkify.addLinks(formattedMessage, Linkify.WEB_URLS);

        // Create AlertDialog
        android.app.AlertDialog dialog = new AlertDialog.Builder(this)
                .setCancelable(false)
                .setTitle(title)
                .setMessage(formattedMessage)
                .setPositiveButton(R.string.logout, (dialog1, which) -> logoutToMain(dialog1, which))
                .create();

        dialog.show();

        // Make text selectable
        TextView messageView = dialog.findViewById(android.R.id.message);

        if (messageView != null) {
            messageView.setTextIsSelectable(true);
            messageView.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    /**
     * Same non-cancelable logout dialog for the payment path.
     */
    private void showLogoutPrompt(String title, String message) {
        if (!isFinishing() && !isDestroyed()) {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }


        SpannableString formattedMessage = new SpannableString(message);
        android.text.util.Linkify.addLinks(formattedMessage, Linkify.WEB_URLS);

        // Create AlertDialog
        android.app.AlertDialog dialog = new AlertDialog.Builder(this)
                .setCancelable(false)
                .setTitle(title)
                .setMessage(formattedMessage)
                .setPositiveButton(R.string.logout,
                        (dialog1, which) -> logoutAfterConfirm(dialog1, which))
                .create();

        dialog.show();

        // Make text selectable
        TextView messageView = dialog.findViewById(android.R.id.message);

        if (messageView != null) {
            messageView.setTextIsSelectable(true);
            messageView.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    /**
     * Non-cancelable failure dialog; OK marks the app unlocked and opens MainActivity.
     */
    private void showTransactionFailure(String errorMessage, String errorTitle) {
        if (!isFinishing() && !isDestroyed()) {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }


        SpannableString formattedMessage = new SpannableString(errorMessage);
        android.text.util.Linkify.addLinks(formattedMessage, Linkify.WEB_URLS);

        // Create AlertDialog
        android.app.AlertDialog dialog = new AlertDialog.Builder(this)
                .setCancelable(false)
                .setTitle(errorTitle)
                .setMessage(formattedMessage)
                .setPositiveButton("OK", (dialog1, which) -> returnToMain(dialog1, which))
                .create();

        dialog.show();

        // Make text selectable
        TextView messageView = dialog.findViewById(android.R.id.message);

        if (messageView != null) {
            messageView.setTextIsSelectable(true);
            messageView.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    /**
     * Receipt dialog; OK opens the receipt screen with the stored transactionId.
     */
    private void showReceiptDialog(String infoMessage) {
        if (!isFinishing() && !isDestroyed()) {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }


        SpannableString formattedMessage = new SpannableString(infoMessage);
        android.text.util.Linkify.addLinks(formattedMessage, Linkify.WEB_URLS);

        // Create AlertDialog
        android.app.AlertDialog dialog = new AlertDialog.Builder(this)
                .setTitle(getApplicationContext().getString(R.string.struk))
                .setMessage(formattedMessage)
                .setPositiveButton("OK",
                        (dialog1, which) -> openReceipt(dialog1, which))
                .create();

        dialog.show();

        // Make text selectable
        TextView messageView = dialog.findViewById(android.R.id.message);

        if (messageView != null) {
            messageView.setTextIsSelectable(true);
            messageView.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    /**
     * Uses the transactionId stored by the "03" branch of processPaymentResponse, with a "back"
     * extra of "main".
     */
    private void openReceipt(DialogInterface dialog, int which) {
        dialog.cancel();

        Intent receiptIntent = new Intent(getApplicationContext(), StrukTransaksi.class);
        receiptIntent.putExtra("back", "main");
        receiptIntent.putExtra("kodedata", transactionId);
        startActivity(receiptIntent);
    }

    /**
     * Failure dialog of the purchase path, with the same OK action as showTransactionFailure.
     */
    private void showRestartDialog(String errorMessage, String errorTitle) {
        if (!isFinishing() && !isDestroyed()) {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }

        SpannableString formattedMessage = new SpannableString(errorMessage);
        android.text.util.Linkify.addLinks(formattedMessage, Linkify.WEB_URLS);

        // Create AlertDialog
        android.app.AlertDialog dialog = new AlertDialog.Builder(this)
                .setCancelable(false)
                .setTitle(errorTitle)
                .setMessage(formattedMessage)
                .setPositiveButton("OK", (dialog1, which) -> returnToMain(dialog1, which))
                .create();

        dialog.show();

        // Make text selectable
        TextView messageView = dialog.findViewById(android.R.id.message);

        if (messageView != null) {
            messageView.setTextIsSelectable(true);
            messageView.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    /**
     * Dismisses the loading dialog, then opens TransaksiProsesActivity; the code decrypted from
     * "0111" goes in as "kodetransaksi" and the text from "0101" as "keterangan".
     */
    private void openTransactionProcess(String transactionInfo, String transactionData, JSONObject transactionDetail) {
        if (!isFinishing() && !isDestroyed()) {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }


        try {
            Intent processIntent = new Intent(getApplicationContext(), TransaksiProsesActivity.class);
            // Five more fields come from the "0110" detail object; a missing one is logged and
            // nothing opens.
            processIntent.putExtra("kodetransaksi", transactionInfo);
            processIntent.putExtra("keterangan", transactionData);
            processIntent.putExtra("tanggal", transactionDetail.getString("tanggal"));
            processIntent.putExtra("produk", transactionDetail.getString("produk"));
            processIntent.putExtra("tujuan", transactionDetail.getString("tujuan"));
            processIntent.putExtra("status", transactionDetail.getString("status"));
            processIntent.putExtra("harga", transactionDetail.getString("harga"));

            startActivity(processIntent);
        } catch (JSONException e) {
            Log.e("exxx", "Gagal error", e);
        }
    }

    /**
     * Same screen and extras as openTransactionProcess; used by the purchase path.
     */
    private void openTransactionProcessLegacy(String transactionInfo, String transactionData, JSONObject transactionDetail) {
        if (!isFinishing() && !isDestroyed()) {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }


        try {
            Intent processIntent = new Intent(getApplicationContext(), TransaksiProsesActivity.class);
            processIntent.putExtra("kodetransaksi", transactionInfo);
            processIntent.putExtra("keterangan", transactionData);
            processIntent.putExtra("tanggal", transactionDetail.getString("tanggal"));
            processIntent.putExtra("produk", transactionDetail.getString("produk"));
            processIntent.putExtra("tujuan", transactionDetail.getString("tujuan"));
            processIntent.putExtra("status", transactionDetail.getString("status"));
            processIntent.putExtra("harga", transactionDetail.getString("harga"));

            startActivity(processIntent);
        } catch (JSONException e) {
            Log.e("exxx", "Gagal error", e);
        }
    }

    /**
     * Builds the PIN dialog against the activity registered in GlobalVariables, which onCreate and
     * onResume set to this activity; OK checks the entry and cancel restarts the app.
     */
    public void showPinDialog() {
        // Create dialog layout
        View dialogLayout = LayoutInflater.from(appGlobals.getCurrentActivity()).inflate(R.layout.password_dialog_layout, null);

        // Uses the current activity as dialog context so the dialog attaches to a live window.
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(appGlobals.getCurrentActivity());
        dialogBuilder.setView(dialogLayout);

        // The password field is looked up in the inflated layout before the buttons capture it.
        EditText passwordInput = dialogLayout.findViewById(R.id.edt_pwdlock);

        dialogBuilder
                .setCancelable(false)
                .setPositiveButton(getApplicationContext().getString(R.string.ok),
                        (dialog, which) -> verifyPassword(passwordInput, dialog, which))
                .setNegativeButton(getApplicationContext().getString(R.string.cancel),
                        (dialog, which) -> restartAppOnPin(dialog, which));

        // Show dialog and prevent closing by touching outside
        AlertDialog dialog = dialogBuilder.create();
        // Not cancelable and ignores outside taps, so only the two buttons close it.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * Compares the entry with the "setpassword" preference; a match needs no further step because
     * the button click has already closed the PIN dialog.
     */
    private void verifyPassword(EditText passwordInput, DialogInterface dialog, int which) {
        // Get entered password
        String enteredPassword = passwordInput.getText().toString();

        // Get stored password
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        // A missing preference gives null, which counts as a mismatch below.
        String storedPassword = sharedPreferences.getString("setpassword", null);

        // Check if passwords match
        if (storedPassword == null || storedPassword.isEmpty() || !enteredPassword.equals(storedPassword)) {
            // Password doesn't match, show error
            String errorMessage = getApplicationContext().getString(R.string.password_keliru);

            // Wrong or missing password: a non-cancelable error dialog whose positive button,
            // labelled cancel, restarts the app and whose negative button retries.
            AlertDialog.Builder builder = new AlertDialog.Builder(appGlobals.getCurrentActivity());
            builder.setTitle("Error");
            builder.setMessage(errorMessage);
            builder.setCancelable(false);
            builder.setPositiveButton(getApplicationContext().getString(R.string.cancel), (dialog2, which2) -> restartAppOnLock(dialog2, which2));
            builder.setNegativeButton(getApplicationContext().getString(R.string.coba_ulangi), (dialog2, which2) -> showPinDialogAgain(dialog2, which2));

            Dialog errorDialog = builder.create();
            errorDialog.setCanceledOnTouchOutside(false);
            errorDialog.show();
        }
    }

    /**
     * Adds the product menu, which holds the refresh action handled below.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_produk, menu);
        return true;
    }

    /**
     * Dismissing the loading dialog before destruction keeps its window from outliving the
     * activity.
     */
    @Override
    protected void onDestroy() {
        // Dismiss any active dialogs
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }

        // super.onDestroy runs after the dialog is dismissed.
        super.onDestroy();
    }

    /**
     * Refresh reloads wallets with a visible loading dialog and resets the selection to balance
     * without waiting for the reply.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_refresh) {
            // Refresh balance by forcing fresh config fetch
            fetchEwallets(true);  // true = show progress dialog
            // The balance total is shown at once; a later wallet reply only refreshes a slot that
            // is selected.
            selectPaymentMethod("0");  // Reset to Saldo
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Unregisters the alert receiver so it gets no broadcasts while the activity is paused.
     */
    @Override
    protected void onPause() {
        super.onPause();

        // Unregister receiver
        if (updateReceiver != null) {
            // Nulling the field stops onStop from unregistering it a second time.
            unregisterReceiver(updateReceiver);
            updateReceiver = null;
        }
    }

    /**
     * ============================================
     * RESUME METHOD
     * ============================================
     */
    @Override
    protected void onResume() {
        // Handles the app lock, reloads wallet data, applies the hide mode and registers a new
        // alert receiver on every resume.
        super.onResume();

        // Check if app needs to be locked
        if (!appGlobals.isUnlocked()) {
            // The flag is set to true before the PIN dialog opens, so another resume in this state
            // does not open a second dialog unless something clears the flag again.
            appGlobals.setUnlocked(true);

            // Get preferences
            SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
            // The PIN is asked only when app lock is on and a non-empty password is stored.
            boolean encryptionEnabled = sharedPreferences.getBoolean("gunakanapplock", false);
            String storedPassword = sharedPreferences.getString("setpassword", null);

            // Show PIN dialog if app lock is enabled
            if (encryptionEnabled) {
                // With app lock on but no stored password, no dialog appears and the app stays
                // unlocked.
                if (storedPassword != null && !storedPassword.isEmpty())
                    showPinDialog();
            }
        }

        // Update global context
        appGlobals.setCurrentActivity(this);

        // With the e-wallet feature on, every resume fetches wallets without a loading dialog.
        if(ewalletFeatureMode.equals("1") ){
            // Refresh data from server
            fetchEwallets(false);  // false = don't show progress
        }
        else{
            // With the feature off, nothing is fetched; the flag is set so updateSaldoView draws
            // the balance.
            ewalletLoaded=true;
            // The account came before this flag: draw it again now
            viewModel.refreshEwallets();
        }

        // Mode "1" reveals a masked balance on resume by toggling once; a visible balance is left
        // as it is.
        if (hideMode.equals("1") && userData.getBalance().equals("******")) {
            viewModel.toggleBalanceVisibility();
        }
        // A new receiver object on each resume; it handles only this app's ".updsts" action with
        // "act" equal to "alert" and both "judul" and "pesan" present.
        updateReceiver = new BroadcastReceiver() {
            // Shows alert broadcasts as dialogs while this screen is resumed.
            @Override
            public void onReceive(Context context, Intent intent) {
                // Only process valid broadcasts
                if (intent.getAction() != null && intent.getAction().equals(getPackageName() + ".updsts") &&
                        Objects.equals(intent.getStringExtra("act"), "alert") &&
                        intent.getStringExtra("judul") != null && intent.getStringExtra("pesan") != null) {



                    // Check if alerts are enabled
                    if (alertEnabled) {
                        // Remove notification
                        NotificationManager notificationManager =
                                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                        // Cancels the notification with id 0 before showing the dialog.
                        notificationManager.cancel(0);

                        // Message text, already checked non-null by the outer condition.
                        String messageData = intent.getStringExtra("pesan");

                        // Handle success transaction message
                        if (messageData != null && intent.getStringExtra("idtrx") != null &&
                                StringUtils.isNumeric(intent.getStringExtra("idtrx")) &&
                                !Objects.equals(intent.getStringExtra("idtrx"), "0") &&
                                (messageData.toLowerCase().contains("sukses") ||
                                        messageData.toLowerCase().contains("berhasil") ||
                                        messageData.toLowerCase().contains("success"))) {

                            // Success alert: "idtrx" numeric and not "0" and the lowercased
                            // message contains "sukses", "berhasil" or "success"; for example
                            // "Transaksi SUKSES" with id "123" gets the receipt button.
                            SpannableString formattedMessage = new SpannableString(messageData);
                            android.text.util.Linkify.addLinks(formattedMessage, Linkify.WEB_URLS);
                            // OK closes; the receipt button opens StrukTransaksi with the
                            // broadcast's "idtrx".
                            android.app.AlertDialog dialog = new AlertDialog.Builder(PilihMetodeBayar.this)
                                    .setTitle(intent.getStringExtra("judul"))
                                    .setMessage(formattedMessage)
                                    .setPositiveButton("OK", (dialog2, which) -> closeAlert(dialog2, which))
                                    .setNegativeButton(getApplicationContext().getString(R.string.lihat_struk), (dialog2, which) -> openReceiptFromNotif(intent, dialog2, which))
                                    .create();
                            dialog.show();
                            TextView messageView = dialog.findViewById(android.R.id.message);

                            if (messageView != null) {
                                messageView.setTextIsSelectable(true);
                                messageView.setMovementMethod(LinkMovementMethod.getInstance());
                            }
                        } else {
                            // Handle other message types
                            if (intent.getStringExtra("gbc") != null &&
                                    !Objects.equals(intent.getStringExtra("gbc"), "")) {

                                // Image alerts need a non-empty "gbc" image URL; missing optional
                                // extras become "", and the link action defaults to "2".
                                String imageUrl = intent.getStringExtra("gbc") != null ?
                                        intent.getStringExtra("gbc") : "";
                                String linkUrl = intent.getStringExtra("lbc") != null ?
                                        intent.getStringExtra("lbc") : "";
                                String button1 = intent.getStringExtra("tb1") != null ?
                                        intent.getStringExtra("tb1") : "";
                                String button2 = intent.getStringExtra("tb2") != null ?
                                        intent.getStringExtra("tb2") : "";
                                // Only "1" opens links in WebViewActivity; the default "2" and any
                                // other value use an external ACTION_VIEW.
                                String linkAction = intent.getStringExtra("trgbc") != null ?
                                        intent.getStringExtra("trgbc") : "2";

                                // Create dialog with image
                                Dialog imageDialog = new Dialog(PilihMetodeBayar.this);
                                // The title bar is removed before setContentView, as the window
                                // feature requires.
                                imageDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                imageDialog.setContentView(R.layout.slider_dialogcustom);

                                if (imageDialog.getWindow() != null) {
                                    SpannableString formattedMessage = new SpannableString(messageData);
                                    android.text.util.Linkify.addLinks(formattedMessage, Linkify.WEB_URLS);
                                    // A transparent window background lets the custom layout's own
                                    // shape show.
                                    imageDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                    // Not cancelable, so only the cancel button or an opened link
                                    // leaves it.
                                    imageDialog.setCancelable(false);

                                    Button btnOk = imageDialog.findViewById(R.id.btn_ok);
                                    Button btnCancel = imageDialog.findViewById(R.id.btn_cancel);
                                    ImageView image = imageDialog.findViewById(R.id.img_pesan);
                                    TextView title = imageDialog.findViewById(R.id.txt_judul);
                                    TextView message = imageDialog.findViewById(R.id.txt_pesan);

                                    // Title and linkified message go into the custom layout's
                                    // views.
                                    title.setText(intent.getStringExtra("judul"));
                                    message.setText(formattedMessage);
                                    message.setTextIsSelectable(true);
                                    message.setMovementMethod(LinkMovementMethod.getInstance());

                                    // FIT_XY stretches the image to fill the view bounds.
                                    image.setScaleType(ImageView.ScaleType.FIT_XY);
                                    Glide.with(PilihMetodeBayar.this)
                                            .load(imageUrl)
                                            .into(image);

                                    // The image opens the link only when one was sent.
                                    if (linkUrl != null && !linkUrl.isEmpty()) {
                                        image.setOnClickListener(imageView -> openNotifWebLink(linkAction, linkUrl, imageView));
                                    }

                                    // The OK button appears only when both its label and a link
                                    // are present.
                                    if (button1 != null && linkUrl != null &&
                                            !button1.isEmpty() && !linkUrl.isEmpty()) {
                                        btnOk.setText(button1);
                                        btnOk.setVisibility(View.VISIBLE);
                                        btnOk.setOnClickListener(image_butt -> openNotifButtonLink(linkAction, linkUrl, image_butt));
                                    } else {
                                        btnOk.setVisibility(View.GONE);
                                    }

                                    // Without a "tb2" label the cancel button keeps its layout
                                    // text.
                                    if (button2 != null && !button2.isEmpty()) {
                                        btnCancel.setText(button2);
                                    }

                                    // The cancel button closes the image dialog.
                                    btnCancel.setOnClickListener(view -> cancelDialog(imageDialog, view));

                                    imageDialog.show();
                                }
                            } else {
                                // Create basic alert dialog
                                SpannableString formattedMessage = new SpannableString(messageData);
                                android.text.util.Linkify.addLinks(formattedMessage, Linkify.WEB_URLS);
                                // Plain alert for messages that are neither success receipts nor
                                // image alerts; OK only closes.
                                android.app.AlertDialog dialog = new AlertDialog.Builder(PilihMetodeBayar.this)
                                        .setTitle(intent.getStringExtra("judul"))
                                        .setMessage(formattedMessage)
                                        .setPositiveButton("OK", (dialog2, which) -> closeAlertSimple(dialog2, which))
                                        .create();
                                dialog.show();
                                TextView messageView = dialog.findViewById(android.R.id.message);

                                if (messageView != null) {
                                    messageView.setTextIsSelectable(true);
                                    messageView.setMovementMethod(LinkMovementMethod.getInstance());
                                }
                            }
                        }
                    }
                }
            }

            // Button link: action "1" opens WebViewActivity with the link as target, anything else
            // an ACTION_VIEW intent.
            private void openNotifButtonLink(String linkAction, String linkURL, View view) {
                Intent linkIntent;
                if (linkAction != null && linkAction.equals("1")) {
                    linkIntent = new Intent(getApplicationContext(), WebViewActivity.class);
                    linkIntent.putExtra("target", linkURL);
                } else {
                    linkIntent = new Intent(Intent.ACTION_VIEW);
                    linkIntent.setData(Uri.parse(linkURL));
                }
                startActivity(linkIntent);
            }

            // Image link with the same routing as the button link.
            private void openNotifWebLink(String linkAction, String linkURL, View view) {
                Intent linkIntent;
                if (linkAction != null && linkAction.equals("1")) {
                    linkIntent = new Intent(getApplicationContext(), WebViewActivity.class);
                    linkIntent.putExtra("target", linkURL);
                } else {
                    linkIntent = new Intent(Intent.ACTION_VIEW);
                    linkIntent.setData(Uri.parse(linkURL));
                }
                startActivity(linkIntent);
            }

            // These three closers only cancel their dialog.
            private void closeAlertSimple(DialogInterface dialog, int which) {
                dialog.cancel();
            }

            private void closeAlert(DialogInterface dialog, int which) {
                dialog.cancel();
            }

            private void cancelDialog(Dialog dialog, View view) {
                dialog.cancel();
            }

            // Opens the receipt for the broadcast's "idtrx" without the "back" extra that
            // openReceipt adds.
            private void openReceiptFromNotif(Intent intent, DialogInterface dialog, int which) {
                Intent receiptIntent = new Intent(getApplicationContext(), StrukTransaksi.class);
                receiptIntent.putExtra("kodedata", intent.getStringExtra("idtrx"));
                startActivity(receiptIntent);
                dialog.cancel();
            }
    };

        // RECEIVER_NOT_EXPORTED keeps broadcasts from other apps out; the platform call needs API
        // 33, older versions go through ContextCompat.
        try {
            // Register receiver based on Android version
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // The filter matches the action name built from this app's package.
                registerReceiver(updateReceiver, new IntentFilter(getPackageName() + ".updsts"),
                        Context.RECEIVER_NOT_EXPORTED);
            } else {
                ContextCompat.registerReceiver(this, updateReceiver, new IntentFilter(getPackageName() + ".updsts"),
                        ContextCompat.RECEIVER_NOT_EXPORTED);
            }
        } catch (Exception e) {
            // A registration failure is logged and the field still refers to the new receiver.
            Log.e("exxx", "Gagal error", e);
        }
    }
    /**
     * onPause runs before onStop, so the field is normally already null here and the unregister is
     * skipped.
     */
    @Override
    protected void onStop() {
        super.onStop();

        // Unregister receiver
        if (updateReceiver != null) {
            unregisterReceiver(updateReceiver);
            updateReceiver = null;
        }
    }
}

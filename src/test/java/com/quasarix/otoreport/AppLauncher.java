package com.quasarix.otoreport;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.preference.PreferenceManager;

import com.quasarix.otoreport.library.setting;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.function.BooleanSupplier;

import standin.ServerStandIn;

/**
 * The host's part of the app's start (README): Robolectric stands in for the phone. It starts the
 * server stand-in, launches MainActivity, signs in with the data file's demo member, prints the
 * texts shown on its screen and saves a PNG of it as target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {
    static final String DEMO_MEMBER = "DEMO01";
    static final String DEMO_PIN = "1234";

    @Test
    public void launch() throws Exception {
        ServerStandIn server = startStandIn();
        try {
            MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            signIn(activity, DEMO_MEMBER, DEMO_PIN);
            ListView menu = activity.findViewById(R.id.side_menu);
            waitFor(() -> activity.getSupportFragmentManager().findFragmentById(R.id.home_container) != null
                    && menu.getAdapter() != null);
            shadowOf(Looper.getMainLooper()).idle();
            View root = activity.getWindow().getDecorView();
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 1920);
            printTexts(root);
            Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File png = new File("target/screen.png");
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screenshot: " + png.getAbsolutePath());
        } finally {
            server.stop();
        }
    }

    /** Starts the server stand-in on a free loopback port and points the app at it. */
    public static ServerStandIn startStandIn() throws Exception {
        ServerStandIn server = ServerStandIn.start(0);
        Context context = RuntimeEnvironment.getApplication();
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("apiUrl", server.url()).commit();
        setting.load(context);
        return server;
    }

    /** Types member id and PIN into MainActivity's sign-in and taps its button. */
    public static void signIn(MainActivity activity, String member, String pin) {
        ((EditText) activity.findViewById(R.id.sign_in_member)).setText(member);
        ((EditText) activity.findViewById(R.id.sign_in_pin)).setText(pin);
        activity.findViewById(R.id.sign_in_button).performClick();
    }

    /** Runs the main looper until the condition holds (background replies arrive meanwhile). */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        if (!condition.getAsBoolean()) {
            throw new AssertionError("timed out waiting");
        }
    }

    private static void printTexts(View view) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}

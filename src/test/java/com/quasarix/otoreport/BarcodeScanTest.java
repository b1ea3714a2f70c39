/*
 * Runs the barcode scan flow with a picture file for the camera to see. The system property
 * ImageAnalysis.IMAGE_PROPERTY names that file, and @After clears it so it does not carry over
 * into later tests. picture() draws a ZXing QR code, or a blank frame, into a 240 by 240 PNG.
 * scan() taps the scan button on PilihProdukActivity, builds LiveBarcodeScanningActivity from the
 * captured Intent and, if the scanner finished, delivers its result back to the product screen.
 */
package com.quasarix.otoreport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import androidx.camera.core.ImageAnalysis;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.quasarix.otoreport.library.AccountDetail;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import app.home.ActionHandler;

@RunWith(RobolectricTestRunner.class)
public class BarcodeScanTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @After
    public void noCamera() {
        System.clearProperty(ImageAnalysis.IMAGE_PROPERTY);
    }

    /** A picture file for the camera stand-in: the QR code of the text, or plain white for null. */
    private File picture(String text) throws Exception {
        BufferedImage image = new BufferedImage(240, 240, BufferedImage.TYPE_INT_RGB);
        // With null text there is no matrix, so every pixel below becomes white.
        BitMatrix code = text == null ? null : new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240);
        for (int x = 0; x < 240; x++) {
            for (int y = 0; y < 240; y++) {
                // A set module becomes black (0x000000) and every other pixel white (0xFFFFFF).
                image.setRGB(x, y, code != null && code.get(x, y) ? 0x000000 : 0xFFFFFF);
            }
        }
        // TemporaryFolder deletes the file after the test.
        File file = folder.newFile();
        ImageIO.write(image, "png", file);
        return file;
    }

    /** Taps the scan button with the camera seeing the file; returns whether the scanner finished. */
    private boolean scan(PilihProdukActivity products, File picture) {
        System.setProperty(ImageAnalysis.IMAGE_PROPERTY, picture.getPath());
        products.findViewById(R.id.scan_tujuan).performClick();
        // The scanner is started for a result; the same Intent builds the scanner and routes its
        // result back to the product screen.
        Intent scanIntent = shadowOf(products).getNextStartedActivityForResult().intent;
        LiveBarcodeScanningActivity scanner =
                Robolectric.buildActivity(LiveBarcodeScanningActivity.class, scanIntent).setup().get();
        // Idling lets the frame be analysed; a found code makes the scanner finish with a result.
        shadowOf(Looper.getMainLooper()).idle();
        // Only a finished scanner has a result to deliver; an unfinished one leaves the
        // destination untouched.
        if (scanner.isFinishing()) {
            shadowOf(products).receiveResult(scanIntent, shadowOf(scanner).getResultCode(),
                    shadowOf(scanner).getResultIntent());
        }
        return scanner.isFinishing();
    }

    @Test
    public void aQrCodeOfANumberFillsTheDestinationAndAFrameWithoutOneLeavesIt() throws Exception {
        CekSaldoActivity host = Robolectric.buildActivity(CekSaldoActivity.class).setup().get();
        // Menu code 154824 is opened through ActionHandler on a host activity, and the product
        // screen is built from the Intent the host started.
        new ActionHandler(host, new AccountDetail()).openMenuAction("154824");
        PilihProdukActivity products = Robolectric.buildActivity(PilihProdukActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        EditText destination = products.findViewById(R.id.input_tujuan);

        // The return value is ignored here; the filled destination field shows that the scan
        // worked.
        scan(products, picture("0123456789"));
        assertEquals("0123456789", destination.getText().toString());

        // The blank frame holds no code, so the scanner stays open and the number from the first
        // scan remains.
        assertFalse(scan(products, picture(null)));
        assertEquals("0123456789", destination.getText().toString());
    }
}

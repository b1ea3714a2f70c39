package com.quasarix.otoreport;

import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageProxy;
import androidx.core.content.ContextCompat;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.nio.ByteBuffer;

import app.home.ScanImageAnalyzer;

/**
 * Scans a barcode with the camera: every frame goes through ScanImageAnalyzer to analyzeImage;
 * the first barcode found is returned as the result's "barcode" extra and the screen finishes.
 */
public class LiveBarcodeScanningActivity extends AppCompatActivity {
    public static final String EXTRA_BARCODE = "barcode";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView hint = new TextView(this);
        hint.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        int padding = (int) (24 * getResources().getDisplayMetrics().density);
        hint.setPadding(padding, padding, padding, padding);
        hint.setText(R.string.scan_hint);
        setContentView(hint);
        new ImageAnalysis.Builder().build().setAnalyzer(ContextCompat.getMainExecutor(this), new ScanImageAnalyzer(this));
    }

    /** Decodes a barcode from the frame's luminance plane and always closes the frame. */
    public static void analyzeImage(LiveBarcodeScanningActivity activity, ImageProxy image) {
        try {
            ImageProxy.PlaneProxy plane = image.getPlanes()[0];
            ByteBuffer buffer = plane.getBuffer();
            byte[] data = new byte[buffer.remaining()];
            buffer.get(data);
            PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, plane.getRowStride(),
                    image.getHeight(), 0, 0, image.getWidth(), image.getHeight(), false);
            Result result = new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(source)));
            activity.setResult(RESULT_OK, new Intent().putExtra(EXTRA_BARCODE, result.getText()));
            activity.finish();
        } catch (NotFoundException e) {
            // No barcode in this frame: wait for the next one.
        } finally {
            image.close();
        }
    }
}

/*
 * Forwards each camera frame that CameraX image analysis delivers to the static analyzeImage
 * method, along with the scanning activity this analyzer was constructed with.
 */
package app.home;

import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageProxy;

import com.quasarix.otoreport.LiveBarcodeScanningActivity;

public final class ScanImageAnalyzer implements ImageAnalysis.Analyzer {

    public final LiveBarcodeScanningActivity activity;

    public ScanImageAnalyzer(LiveBarcodeScanningActivity liveBarcodeScanningActivity) {
        this.activity = liveBarcodeScanningActivity;
    }

    @Override
    public final void analyze(ImageProxy image) {
        LiveBarcodeScanningActivity.analyzeImage(this.activity, image);
    }
}

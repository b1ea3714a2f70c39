/*
 * Stand-in for androidx.camera.core.ImageProxy (CameraX is not served here): one camera frame,
 * with only the members the app calls. The frames come from ImageAnalysis, this folder's stand-in
 * for the camera.
 */
package androidx.camera.core;

import java.nio.ByteBuffer;

public interface ImageProxy extends AutoCloseable {
    int getWidth();

    int getHeight();

    /** The planes of the YUV frame; plane 0 holds the luminance (Y) bytes. */
    PlaneProxy[] getPlanes();

    @Override
    void close();

    interface PlaneProxy {
        int getRowStride();

        ByteBuffer getBuffer();
    }
}

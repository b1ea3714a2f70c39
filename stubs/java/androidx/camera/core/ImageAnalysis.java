/*
 * Stand-in for androidx.camera.core.ImageAnalysis (CameraX is not served here, and the host has
 * no camera). It keeps only what the app calls: Builder, Analyzer and setAnalyzer. Instead of
 * a camera it reads the image file that a run names in the system property "camera.image" (PNG,
 * JPEG, ... as javax.imageio reads it) and hands it to the analyzer once, on the given executor,
 * as a frame whose plane 0 holds the picture's luminance (Y) bytes, the way a camera's YUV frame
 * does. With no file named, no frame comes.
 */
package androidx.camera.core;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.concurrent.Executor;

import javax.imageio.ImageIO;

public final class ImageAnalysis {
    /** The system property naming the image file the stand-in camera sees. */
    public static final String IMAGE_PROPERTY = "camera.image";

    private ImageAnalysis() {
    }

    /** Builds the use case, as CameraX does with new ImageAnalysis.Builder().build(). */
    public static final class Builder {
        public ImageAnalysis build() {
            return new ImageAnalysis();
        }
    }

    public interface Analyzer {
        void analyze(ImageProxy image);
    }

    public void setAnalyzer(Executor executor, Analyzer analyzer) {
        String path = System.getProperty(IMAGE_PROPERTY);
        if (path == null || path.isEmpty()) {
            return;
        }
        BufferedImage picture;
        try {
            picture = ImageIO.read(new File(path));
        } catch (IOException e) {
            throw new IllegalStateException("camera stand-in cannot read " + path, e);
        }
        if (picture == null) {
            throw new IllegalStateException("camera stand-in: not an image: " + path);
        }
        ImageProxy frame = new FileFrame(picture);
        executor.execute(() -> analyzer.analyze(frame));
    }

    /** One frame made from the picture: a single luminance plane, one byte per pixel. */
    private static final class FileFrame implements ImageProxy {
        private final int width;
        private final int height;
        private ByteBuffer luminance;

        FileFrame(BufferedImage picture) {
            width = picture.getWidth();
            height = picture.getHeight();
            byte[] y = new byte[width * height];
            for (int row = 0; row < height; row++) {
                for (int col = 0; col < width; col++) {
                    int rgb = picture.getRGB(col, row);
                    int r = (rgb >> 16) & 0xff, g = (rgb >> 8) & 0xff, b = rgb & 0xff;
                    y[row * width + col] = (byte) ((299 * r + 587 * g + 114 * b) / 1000);
                }
            }
            luminance = ByteBuffer.wrap(y);
        }

        @Override
        public int getWidth() {
            return width;
        }

        @Override
        public int getHeight() {
            return height;
        }

        @Override
        public PlaneProxy[] getPlanes() {
            if (luminance == null) {
                throw new IllegalStateException("frame is closed");
            }
            ByteBuffer buffer = luminance;
            return new PlaneProxy[] {new PlaneProxy() {
                @Override
                public int getRowStride() {
                    return width;
                }

                @Override
                public ByteBuffer getBuffer() {
                    return buffer;
                }
            }};
        }

        @Override
        public void close() {
            luminance = null;
        }
    }
}

package com.cyvotra.common.image;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.channels.FileChannel;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import javax.imageio.ImageIO;
import javax.imageio.ImageReader;
import javax.imageio.stream.ImageInputStream;

/**
 * Image checks for uploads. The checks read only the image header, and put the stream back where
 * it was when it supports mark/reset or is a file stream, so the caller can go on reading the
 * same stream (e.g. to store it).
 */
public final class ImageUtils {

    /** 允许的图片扩展名 */
    private static final List<String> IMAGE_EXTS = Arrays.asList("jpg", "jpeg", "png", "gif", "bmp", "webp", "tif", "tiff");

    private ImageUtils() {
    }

    /**
     * True when the content is in an image format Java can read.
     */
    public static boolean isImage(InputStream in) throws IOException {
        return readHeader(in) != null;
    }

    /**
     * "width*height" in pixels, e.g. "800*600"; "" when the content is not a readable image.
     */
    public static String getImageDimensions(InputStream in) {
        try {
            int[] size = readHeader(in);
            return size == null ? "" : size[0] + "*" + size[1];
        } catch (IOException e) {
            return "";
        }
    }

    /**
     * True for the usual image extensions, in any case.
     */
    public static boolean isValidImageExt(String ext) {
        return ext != null && IMAGE_EXTS.contains(ext.toLowerCase(Locale.ENGLISH));
    }

    /**
     * Width and height from the image header, or null when no reader knows the format.
     */
    private static int[] readHeader(InputStream in) throws IOException {
        if (in == null) {
            return null;
        }
        FileChannel channel = null;
        long position = 0;
        if (in.markSupported()) {
            in.mark(Integer.MAX_VALUE);
        } else if (in instanceof FileInputStream) {
            channel = ((FileInputStream) in).getChannel();
            position = channel.position();
        }
        // The ImageInputStream is closed when done; closing it does not close the caller's
        // stream, because it only wraps it.
        try (ImageInputStream iis = ImageIO.createImageInputStream(in)) {
            if (iis == null) {
                return null;
            }
            Iterator<ImageReader> readers = ImageIO.getImageReaders(iis);
            if (!readers.hasNext()) {
                return null;
            }
            ImageReader reader = readers.next();
            try {
                reader.setInput(iis, true, true);
                return new int[] {reader.getWidth(0), reader.getHeight(0)};
            } finally {
                reader.dispose();
            }
        } finally {
            if (in.markSupported()) {
                in.reset();
            } else if (channel != null) {
                channel.position(position);
            }
        }
    }
}

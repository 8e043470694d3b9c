/*
 * Producer threads pass frames through a blocking queue to this thread, which writes a GIF89a file
 * as they come: the header and palette when the first frame arrives, then one image per frame. Two
 * private sentinel bitmaps, compared by identity, carry stop and cancel through the same queue, so
 * they take effect only after every frame queued before them. startGif must be called first,
 * because addBitmap ignores frames before it and after stop or cancel. The size of the first frame
 * fixes the size of the whole file.
 */
package com.bokecc.vod.view;

import android.graphics.Bitmap;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * Turns the frames handed to addBitmap into an animated GIF file. Frames are written as they come
 * (216-colour web palette, LZW); stopGif finishes the file and calls onGifFinish, cancelGif drops it.
 * onGifFinish comes on this thread, onGifError on the main thread.
 */
public class GifMakerThread extends Thread {

    public interface GifMakerListener {
        void onGifError(Exception e);

        void onGifFinish();
    }

    /**
     * One-pixel bitmaps that are never used as frames; only their identity matters.
     */
    private static final Bitmap STOP = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
    private static final Bitmap CANCEL = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);

    private final GifMakerListener listener;
    private final String path;
    private final int delayMs;
    private final int repeat;
    private final LinkedBlockingQueue<Bitmap> frames = new LinkedBlockingQueue<>();
    /**
     * Volatile because addBitmap, stopGif and cancelGif run on threads other than the one running
     * run().
     */
    private volatile boolean running;
    /**
     * Set from the first frame in run(); writeHeader and every later writeFrame use it.
     */
    private int width;
    private int height;

    public GifMakerThread(GifMakerListener listener, String path, int delayMs, int repeat) {
        this.listener = listener;
        this.path = path;
        this.delayMs = delayMs;
        this.repeat = repeat;
    }

    public void startGif() {
        running = true;
        start();
    }

    /**
     * Frames wider than 320 px are scaled down with the aspect ratio kept, so 640x360 becomes
     * 320x180; the height is at least 1, so a very wide, thin frame still scales.
     */
    public void addBitmap(Bitmap bitmap) {
        if (running && bitmap != null) {
            frames.offer(bitmap.getWidth() > 320
                    ? Bitmap.createScaledBitmap(bitmap, 320, Math.max(1, bitmap.getHeight() * 320 / bitmap.getWidth()), true)
                    : bitmap);
        }
    }

    /**
     * The sentinel is queued behind any pending frames, so those frames are written before the
     * trailer.
     */
    public void stopGif() {
        running = false;
        frames.offer(STOP);
    }

    public void cancelGif() {
        running = false;
        frames.offer(CANCEL);
    }

    @Override
    public void run() {
        OutputStream out = null;
        boolean first = true;
        try {
            java.io.File parent = new java.io.File(path).getParentFile();
            if (parent != null && !parent.exists()) {
                parent.mkdirs();
            }
            out = new BufferedOutputStream(new FileOutputStream(path));
            while (true) {
                // take() blocks until a frame or sentinel arrives; the loop ends only through a
                // sentinel or an exception.
                Bitmap frame = frames.take();
                if (frame == CANCEL) {
                    out.close();
                    out = null;
                    // Cancel deletes the partly written file and calls neither listener method.
                    new java.io.File(path).delete();
                    return;
                }
                if (frame == STOP) {
                    // A stop with no frame written becomes an IOException, reported through
                    // onGifError like any other failure.
                    if (first) {
                        throw new IOException("no frame");
                    }
                    // 0x3b is the GIF trailer byte that ends the file.
                    out.write(0x3b);
                    out.close();
                    out = null;
                    listener.onGifFinish();
                    return;
                }
                if (first) {
                    width = frame.getWidth();
                    height = frame.getHeight();
                    writeHeader(out);
                    first = false;
                }
                writeFrame(out, frame);
            }
        } catch (final Exception e) {
            // The listener shows the error at once (a toast), so it is told on the main thread.
            new android.os.Handler(android.os.Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    listener.onGifError(e);
                }
            });
        } finally {
            // Runs only when the stream was not already closed and set to null in a sentinel
            // branch.
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    private void writeHeader(OutputStream out) throws IOException {
        out.write("GIF89a".getBytes("US-ASCII"));
        writeShort(out, width);
        writeShort(out, height);
        out.write(0xF7); // global colour table of 256 entries
        out.write(0);
        out.write(0);
        // The first 216 entries form a 6x6x6 cube with levels in steps of 51: entry i holds red
        // i/36, green (i/6)%6 and blue i%6, so entry 183 is (255, 0, 153). The other 40 entries
        // are black.
        for (int i = 0; i < 256; i++) {
            if (i < 216) {
                out.write((i / 36) * 51);
                out.write(((i / 6) % 6) * 51);
                out.write((i % 6) * 51);
            } else {
                out.write(0);
                out.write(0);
                out.write(0);
            }
        }
        // NETSCAPE2.0 loop block
        out.write(new byte[]{0x21, (byte) 0xFF, 0x0B});
        out.write("NETSCAPE2.0".getBytes("US-ASCII"));
        out.write(new byte[]{0x03, 0x01});
        // The loop count for viewers; in GIF, 0 means loop forever.
        writeShort(out, repeat);
        out.write(0);
    }

    private void writeFrame(OutputStream out, Bitmap frame) throws IOException {
        out.write(new byte[]{0x21, (byte) 0xF9, 0x04, 0x00});
        // GIF delays are in hundredths of a second, so 100 ms is written as 10, and anything under
        // 10 ms becomes 0.
        writeShort(out, delayMs / 10);
        out.write(0);
        out.write(0);
        out.write(0x2C);
        writeShort(out, 0);
        writeShort(out, 0);
        writeShort(out, width);
        writeShort(out, height);
        out.write(0);
        int[] pixels = new int[width * height];
        // A later frame of another size is scaled to the size of the first frame.
        Bitmap scaled = frame.getWidth() == width && frame.getHeight() == height
                ? frame : Bitmap.createScaledBitmap(frame, width, height, true);
        scaled.getPixels(pixels, 0, width, 0, 0, width, height);
        byte[] indexed = new byte[pixels.length];
        for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i];
            // Each channel is rounded to the nearest of six levels. For (255, 0, 128): r = 280/51
            // = 5, g = 0, b = 153/51 = 3, giving index 5*36+0*6+3 = 183, which matches the palette
            // built in writeHeader.
            int r = (((p >> 16) & 0xff) + 25) / 51;
            int g = (((p >> 8) & 0xff) + 25) / 51;
            int b = ((p & 0xff) + 25) / 51;
            indexed[i] = (byte) (r * 36 + g * 6 + b);
        }
        // LZW minimum code size 8, matching 8-bit palette indices; the 0 written after writeLzw
        // ends the image's data sub-blocks.
        out.write(8);
        writeLzw(out, indexed);
        out.write(0);
    }

    /** GIF LZW with 8-bit symbols; the table is reset when it fills. */
    private void writeLzw(OutputStream out, byte[] data) throws IOException {
        // Codes 256 and 257 are the clear and end codes for 8-bit data, so new strings are
        // numbered from 258.
        final int clear = 256;
        final int end = 257;
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        int[] bitState = new int[2]; // buffer, count
        int codeSize = 9;
        int next = 258;
        java.util.HashMap<Integer, Integer> table = new java.util.HashMap<>();
        bitState = put(bytes, bitState, clear, codeSize);
        int prefix = data.length > 0 ? data[0] & 0xff : -1;
        for (int i = 1; i < data.length; i++) {
            int c = data[i] & 0xff;
            // A table key is the prefix code shifted left 8 bits plus the next byte; codes stay
            // below 4096, so keys fit in an int.
            int key = (prefix << 8) | c;
            Integer code = table.get(key);
            if (code != null) {
                prefix = code;
                continue;
            }
            // The extended string is not in the table, so its prefix code is written and the
            // extended string gets the next free code.
            bitState = put(bytes, bitState, prefix, codeSize);
            if (next < 4096) {
                table.put(key, next++);
                // Codes widen once next passes the current range: after code 512 is assigned, next
                // is 513 and codes become 10 bits, up to a limit of 12 bits.
                if (next > (1 << codeSize) && codeSize < 12) {
                    codeSize++;
                }
            } else {
                // When all 4096 codes are used, a clear code is sent at the current width, the
                // table, next code and width restart, and the pending string is not added.
                bitState = put(bytes, bitState, clear, codeSize);
                table.clear();
                next = 258;
                codeSize = 9;
            }
            prefix = c;
        }
        // prefix is -1 only for empty data, where only the clear and end codes are written.
        if (prefix >= 0) {
            bitState = put(bytes, bitState, prefix, codeSize);
        }
        bitState = put(bytes, bitState, end, codeSize);
        // Bits left over after the end code are flushed as one final byte padded with zeros.
        if (bitState[1] > 0) {
            bytes.write(bitState[0] & 0xff);
        }
        byte[] all = bytes.toByteArray();
        // Sub-blocks hold at most 255 bytes, each preceded by its length, so 600 bytes become
        // blocks of 255, 255 and 90.
        for (int i = 0; i < all.length; i += 255) {
            int n = Math.min(255, all.length - i);
            out.write(n);
            out.write(all, i, n);
        }
    }

    /**
     * Adds a code to the bit buffer in state[0], least significant bit first, after the state[1]
     * bits already pending. It writes out each full byte and returns the same array updated.
     * Pending bits stay below 8 and codes are at most 12 bits, so the buffer never needs more than
     * 19 bits.
     */
    private static int[] put(ByteArrayOutputStream bytes, int[] state, int code, int size) {
        int buffer = state[0] | (code << state[1]);
        int count = state[1] + size;
        while (count >= 8) {
            bytes.write(buffer & 0xff);
            buffer >>>= 8;
            count -= 8;
        }
        state[0] = buffer;
        state[1] = count;
        return state;
    }

    /**
     * Writes little-endian 16 bits, as GIF stores its numbers; values above 65535 lose their high
     * bits.
     */
    private static void writeShort(OutputStream out, int value) throws IOException {
        out.write(value & 0xff);
        out.write((value >> 8) & 0xff);
    }
}

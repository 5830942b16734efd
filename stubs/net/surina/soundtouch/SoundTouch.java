// Stand-in for the SoundTouch audio library's Java class (net.surina.soundtouch; its native library
// is not served): processFile resamples a 16-bit PCM WAV file by the rate, so that it plays that
// many times faster and higher; when it cannot, it returns -1 and getErrorString says why.
package net.surina.soundtouch;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

public class SoundTouch {

    private static String errorString = "";
    private float rate = 1f;

    public static String getErrorString() {
        return errorString;
    }

    public void setRate(float rate) {
        this.rate = rate;
    }

    /** There is nothing native to release. */
    public void close() {
    }

    /** Writes the input at the rate to the output: 0 when done, -1 on failure. */
    public int processFile(String inputFile, String outputFile) {
        try {
            byte[] in = Files.readAllBytes(Paths.get(inputFile));
            ByteBuffer wav = ByteBuffer.wrap(in).order(ByteOrder.LITTLE_ENDIAN);
            if (in.length < 12 || !chunk(in, 0, "RIFF") || !chunk(in, 8, "WAVE")) {
                throw new IOException("not a WAV file: " + inputFile);
            }
            int format = 0, channels = 0, sampleRate = 0, bits = 0, dataStart = -1, dataSize = 0;
            for (int pos = 12; pos + 8 <= in.length; ) {
                int size = wav.getInt(pos + 4);
                if (chunk(in, pos, "fmt ")) {
                    format = wav.getShort(pos + 8);
                    channels = wav.getShort(pos + 10);
                    sampleRate = wav.getInt(pos + 12);
                    bits = wav.getShort(pos + 22);
                } else if (chunk(in, pos, "data")) {
                    dataStart = pos + 8;
                    dataSize = Math.min(size, in.length - dataStart);
                    break;
                }
                pos += 8 + size + (size & 1);
            }
            if (format != 1 || bits != 16 || channels < 1 || dataStart < 0) {
                throw new IOException("not a 16-bit PCM WAV file: " + inputFile);
            }
            if (!(rate > 0)) {
                throw new IOException("rate must be above 0: " + rate);
            }
            int frames = dataSize / (2 * channels);
            int outFrames = Math.round(frames / rate);
            ByteBuffer out = ByteBuffer.allocate(44 + outFrames * 2 * channels).order(ByteOrder.LITTLE_ENDIAN);
            out.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + outFrames * 2 * channels)
                    .put("WAVEfmt ".getBytes(StandardCharsets.US_ASCII)).putInt(16)
                    .putShort((short) 1).putShort((short) channels).putInt(sampleRate)
                    .putInt(sampleRate * 2 * channels).putShort((short) (2 * channels)).putShort((short) 16)
                    .put("data".getBytes(StandardCharsets.US_ASCII)).putInt(outFrames * 2 * channels);
            // Each output frame is interpolated linearly between the two nearest input frames,
            // without the anti-alias filter that SoundTouch's own rate transposer applies; for
            // example, rate 2 with 10 input frames gives round(10 / 2) = 5 output frames, taken
            // from input frames 0, 2, 4, 6 and 8.
            for (int frame = 0; frame < outFrames; frame++) {
                double source = frame * (double) rate;
                int first = Math.min((int) source, frames - 1);
                int second = Math.min(first + 1, frames - 1);
                for (int channel = 0; channel < channels; channel++) {
                    short a = wav.getShort(dataStart + (first * channels + channel) * 2);
                    short b = wav.getShort(dataStart + (second * channels + channel) * 2);
                    out.putShort((short) Math.round(a + (b - a) * (source - (int) source)));
                }
            }
            Files.write(Paths.get(outputFile), out.array());
            return 0;
        } catch (IOException | RuntimeException e) {
            errorString = e.toString();
            return -1;
        }
    }

    private static boolean chunk(byte[] data, int pos, String id) {
        return new String(data, pos, 4, StandardCharsets.US_ASCII).equals(id);
    }
}

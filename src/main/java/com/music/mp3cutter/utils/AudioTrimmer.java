/*
 * Probes a source in a fixed order: the RIFF chunk parser, then the MPEG frame walker, then
 * MediaExtractor. readDurationMs, outputExtension and trim repeat that order, so for one file they
 * take the same route, while readLevels tries only the WAV parse before decoding. WAV cuts copy
 * whole sample frames behind a new 44-byte header, MP3 cuts copy whole frames, and other formats
 * copy encoded samples into a muxer without decoding. No state is kept between calls; each call
 * opens and releases its own files and extractors.
 */
package com.music.mp3cutter.utils;

import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.os.Build;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.ShortBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

/**
 * Reads the levels of an audio file and cuts a time range out of it. WAV (RIFF PCM) is read and
 * written directly, MP3 (MPEG Layer III) by its frames, which are copied as they are; other
 * formats go through MediaExtractor: AAC goes into a new M4A, Vorbis into WebM and Opus into Ogg
 * through MediaMuxer.
 */
public class AudioTrimmer {
    /**
     * Length of audio that one level covers, in milliseconds.
     */
    public static final int LEVEL_MS = 20;

    /**
     * Header facts of a PCM WAV file.
     */
    static class WavInfo {
        int channels;
        int sampleRate;
        int bitsPerSample;
        /**
         * Bytes per sample frame across all channels, as the header gives it; offsets and sizes in
         * the data chunk are counted in these units.
         */
        int blockAlign;
        /**
         * File offset of the first data byte, just past the data chunk's 8-byte header.
         */
        long dataOffset;
        long dataSize;

        /**
         * Whole sample frames times 1000 over the rate, truncated: 176400 bytes with blockAlign 4
         * at 44100 Hz is 44100 frames, so 1000 ms.
         */
        long durationMs() {
            return dataSize / blockAlign * 1000L / sampleRate;
        }
    }

    /**
     * The audio frames of an MP3 file: offset and length of each, in file order.
     */
    static class Mp3Info {
        /**
         * Set from each frame seen until one is kept; a later frame with another rate ends the
         * walk, so every kept frame shares this rate.
         */
        int sampleRate;
        int samplesPerFrame;
        ArrayList<long[]> frames = new ArrayList<>();

        /**
         * Start of the frame at index, taking every frame to hold samplesPerFrame samples: index
         * 100 at 1152 samples and 44100 Hz is 115200000 / 44100 = 2612 ms. The long cast keeps the
         * product from overflowing int.
         */
        long frameMs(int index) {
            return (long) index * samplesPerFrame * 1000L / sampleRate;
        }
    }

    /**
     * Kilobits per second by the 4-bit bitrate index for MPEG-1 Layer III; indexes 0 and 15 are
     * refused before lookup, so 15 entries suffice.
     */
    private static final int[] MP3_BITRATES_V1 = {0, 32, 40, 48, 56, 64, 80, 96, 112, 128, 160, 192, 224, 256, 320};
    private static final int[] MP3_BITRATES_V2 = {0, 8, 16, 24, 32, 40, 48, 56, 64, 80, 96, 112, 128, 144, 160};
    /**
     * MPEG-1 rates by the 2-bit rate index; readMp3 halves them for MPEG-2 and quarters them for
     * MPEG-2.5.
     */
    private static final int[] MP3_SAMPLE_RATES = {44100, 48000, 32000};

    /**
     * Peak level (0 to 1) of every LEVEL_MS of audio. A file with no audio that can be decoded
     * gives a flat line; a file that cannot be read gives null.
     */
    public static float[] readLevels(String path) {
        File file = new File(path);
        if (!file.canRead()) {
            return null;
        }
        float[] levels = null;
        try {
            WavInfo wav = readWav(file);
            // Only WAV is read as raw samples; MP3 and everything else is decoded. An exception
            // from either leaves levels null.
            levels = wav != null ? readWavLevels(file, wav) : decodeLevels(path);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Failures and empty decodes both end here, so a readable file never gives an empty array.
        if (levels == null || levels.length == 0) {
            levels = new float[]{0.1f};
        }
        return levels;
    }

    /**
     * Length in milliseconds from the WAV header or the audio track's format; 0 when unknown.
     */
    public static long readDurationMs(String path) {
        try {
            WavInfo wav = readWav(new File(path));
            if (wav != null) {
                return wav.durationMs();
            }
            Mp3Info mp3 = readMp3(new File(path));
            if (mp3 != null) {
                // The end time of the last kept frame; a skipped Xing, Info or VBRI frame adds
                // nothing.
                return mp3.frameMs(mp3.frames.size());
            }
            MediaExtractor extractor = new MediaExtractor();
            try {
                extractor.setDataSource(path);
                int track = selectAudioTrack(extractor);
                if (track >= 0) {
                    MediaFormat format = extractor.getTrackFormat(track);
                    if (format.containsKey(MediaFormat.KEY_DURATION)) {
                        // KEY_DURATION is in microseconds; division truncates to whole
                        // milliseconds.
                        return format.getLong(MediaFormat.KEY_DURATION) / 1000;
                    }
                }
            } finally {
                // Released in finally, so the early return above still frees it.
                extractor.release();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * The extension that trim writes for this file (".wav", ".mp3", ".m4a", ".webm" or ".ogg"), or
     * null when this format cannot be cut.
     */
    public static String outputExtension(String path) {
        try {
            if (readWav(new File(path)) != null) {
                return ".wav";
            }
            // Same probe order as trim, so the extension names what trim would write.
            if (readMp3(new File(path)) != null) {
                return ".mp3";
            }
            MediaExtractor extractor = new MediaExtractor();
            try {
                extractor.setDataSource(path);
                int track = selectAudioTrack(extractor);
                if (track >= 0) {
                    // Null for any MIME type other than the four that extensionFor maps.
                    return extensionFor(extractor.getTrackFormat(track).getString(MediaFormat.KEY_MIME));
                }
            } finally {
                extractor.release();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Writes the audio between startMs and endMs of srcPath into dst, in the format that
     * outputExtension names. Returns false when the source cannot be read or cut.
     */
    public static boolean trim(String srcPath, File dst, long startMs, long endMs) {
        try {
            File src = new File(srcPath);
            WavInfo wav = readWav(src);
            if (wav != null) {
                trimWav(src, wav, dst, startMs, endMs);
                return true;
            }
            Mp3Info mp3 = readMp3(src);
            if (mp3 != null) {
                trimMp3(src, mp3, dst, startMs, endMs);
                return true;
            }
            // False here only when there is no audio track or its MIME type has no mapping; other
            // failures throw.
            return trimCompressed(srcPath, dst, startMs, endMs);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Returns null when the file is not a RIFF WAVE with integer PCM samples.
     */
    static WavInfo readWav(File file) throws IOException {
        try (RandomAccessFile raf = new RandomAccessFile(file, "r")) {
            byte[] chunk = new byte[12];
            // Fewer than 12 bytes cannot hold the RIFF and WAVE tags.
            if (raf.length() < 12) {
                return null;
            }
            raf.readFully(chunk);
            if (!"RIFF".equals(ascii(chunk, 0)) || !"WAVE".equals(ascii(chunk, 8))) {
                return null;
            }
            WavInfo info = null;
            // Each chunk is an 8-byte header (4-char id, little-endian size) then its body; the
            // loop stops when no full header remains.
            while (raf.getFilePointer() + 8 <= raf.length()) {
                raf.readFully(chunk, 0, 8);
                String id = ascii(chunk, 0);
                // Masked to unsigned so sizes of 2 GB and more do not turn negative.
                long size = le(chunk, 4, 4) & 0xffffffffL;
                // Bodies are padded to even length, so a size of 17 skips 18 bytes.
                long next = raf.getFilePointer() + size + (size & 1);
                // Only the first 16 bytes of fmt are read; any extension is passed over by the
                // seek to next.
                if (id.equals("fmt ") && size >= 16) {
                    byte[] fmt = new byte[16];
                    raf.readFully(fmt);
                    int format = le(fmt, 0, 2);
                    // 1 is integer PCM and 0xFFFE the extensible format; the extensible subformat
                    // is not read.
                    if (format != 1 && format != 0xFFFE) {
                        return null;
                    }
                    info = new WavInfo();
                    info.channels = le(fmt, 2, 2);
                    info.sampleRate = le(fmt, 4, 4);
                    info.blockAlign = le(fmt, 12, 2);
                    info.bitsPerSample = le(fmt, 14, 2);
                } else if (id.equals("data")) {
                    // A data chunk ahead of fmt, or zero channels, block size or rate, gives null;
                    // those fields are divisors later.
                    if (info == null || info.channels == 0 || info.blockAlign == 0 || info.sampleRate <= 0) {
                        return null;
                    }
                    info.dataOffset = raf.getFilePointer();
                    // Clamped to the bytes present, so a truncated file or an oversized size field
                    // still parses.
                    info.dataSize = Math.min(size, raf.length() - info.dataOffset);
                    return info;
                }
                raf.seek(next);
            }
        }
        return null;
    }

    /**
     * Walks the MPEG Layer III frames after any ID3v2 tag, up to the first bytes that are not a
     * frame (such as an ID3v1 tag). A leading Xing, Info or VBRI header frame, which holds no
     * audio, is left out. Returns null when the file does not start with such a frame.
     */
    static Mp3Info readMp3(File file) throws IOException {
        try (RandomAccessFile raf = new RandomAccessFile(file, "r")) {
            byte[] head = new byte[10];
            long pos = 0;
            if (raf.length() >= 10) {
                raf.readFully(head);
                if ("ID3".equals(new String(head, 0, 3, StandardCharsets.US_ASCII))) {
                    // The tag size is four 7-bit bytes, plus 10 for the header and 10 more when
                    // footer flag 0x10 is set: size bytes 00 00 02 01 give 257 + 10 = 267.
                    pos = 10 + ((head[6] & 0x7f) << 21 | (head[7] & 0x7f) << 14 | (head[8] & 0x7f) << 7 | (head[9] & 0x7f))
                            + ((head[5] & 0x10) != 0 ? 10 : 0);
                }
            }
            Mp3Info info = new Mp3Info();
            // Only the first 48 bytes of a frame are read: 4 for the header, all of them for the
            // tag search.
            byte[] frame = new byte[48];
            boolean first = true;
            while (pos + 4 <= raf.length()) {
                raf.seek(pos);
                int n = (int) Math.min(frame.length, raf.length() - pos);
                raf.readFully(frame, 0, n);
                int h = (frame[0] & 0xff) << 24 | (frame[1] & 0xff) << 16 | (frame[2] & 0xff) << 8 | (frame[3] & 0xff);
                int version = (h >>> 19) & 3;
                int bitrateIndex = (h >>> 12) & 15;
                int rateIndex = (h >>> 10) & 3;
                // Stops at any word without the 11-bit sync, with reserved version 1, not Layer
                // III (layer bits 01), or with an unusable bitrate or rate index.
                if ((h >>> 21) != 0x7ff || version == 1 || ((h >>> 17) & 3) != 1 || bitrateIndex == 0
                        || bitrateIndex == 15 || rateIndex == 3) {
                    break;
                }
                // Rate index 0 with version 2 (MPEG-2) gives 44100 >> 1 = 22050 Hz.
                int sampleRate = MP3_SAMPLE_RATES[rateIndex] >> (version == 3 ? 0 : version == 2 ? 1 : 2);
                int samples = version == 3 ? 1152 : 576;
                int bitrate = (version == 3 ? MP3_BITRATES_V1 : MP3_BITRATES_V2)[bitrateIndex] * 1000;
                // Samples / 8 times bitrate over rate, plus the padding bit: MPEG-1 at 128 kbps
                // and 44100 Hz gives 144 × 128000 / 44100 = 417, or 418 padded.
                int size = samples / 8 * bitrate / sampleRate + ((h >>> 9) & 1);
                if (info.frames.isEmpty()) {
                    info.sampleRate = sampleRate;
                    info.samplesPerFrame = samples;
                } else if (sampleRate != info.sampleRate) {
                    break;
                }
                String text = new String(frame, 0, n, StandardCharsets.ISO_8859_1);
                if (!first || !(text.contains("Xing") || text.contains("Info") || text.contains("VBRI"))) {
                    // The last frame's length is clamped to the bytes left in the file.
                    info.frames.add(new long[]{pos, Math.min(size, raf.length() - pos)});
                }
                first = false;
                pos += size;
            }
            return info.frames.isEmpty() ? null : info;
        }
    }

    /**
     * Copies the frames that start between startMs and endMs.
     */
    private static void trimMp3(File src, Mp3Info mp3, File dst, long startMs, long endMs) throws IOException {
        try (RandomAccessFile in = new RandomAccessFile(src, "r");
             FileOutputStream out = new FileOutputStream(dst)) {
            // Holds the longest frame the tables allow: 144 × 320000 / 32000 + 1 = 1441 bytes.
            byte[] buf = new byte[2048];
            // Start times ascend, so the loop ends at the first frame at or after endMs; at 1152
            // samples and 44100 Hz, 1000 to 2000 ms copies frames 39 to 76.
            for (int i = 0; i < mp3.frames.size() && mp3.frameMs(i) < endMs; i++) {
                if (mp3.frameMs(i) >= startMs) {
                    long[] frame = mp3.frames.get(i);
                    in.seek(frame[0]);
                    in.readFully(buf, 0, (int) frame[1]);
                    out.write(buf, 0, (int) frame[1]);
                }
            }
        }
    }

    private static float[] readWavLevels(File file, WavInfo wav) throws IOException {
        // 44100 Hz gives 882 frames per level; the max keeps very low rates above zero.
        int framesPerLevel = Math.max(1, wav.sampleRate * LEVEL_MS / 1000);
        int bytesPerSample = Math.max(1, wav.blockAlign / wav.channels);
        byte[] buf = new byte[framesPerLevel * wav.blockAlign];
        // Rounded up, so a short last chunk still gets a level.
        float[] levels = new float[(int) ((wav.dataSize + buf.length - 1) / buf.length)];
        try (RandomAccessFile raf = new RandomAccessFile(file, "r")) {
            raf.seek(wav.dataOffset);
            for (int i = 0; i < levels.length; i++) {
                int n = (int) Math.min(buf.length, wav.dataSize - (long) i * buf.length);
                raf.readFully(buf, 0, n);
                int peak = 0;
                // Every channel's samples are scanned alike, so one peak covers all channels.
                for (int o = 0; o + bytesPerSample <= n; o += bytesPerSample) {
                    // 8-bit samples are unsigned; wider ones are read by their two top bytes.
                    int v = bytesPerSample == 1 ? ((buf[o] & 0xff) - 128) << 8
                            : (buf[o + bytesPerSample - 1] << 8) | (buf[o + bytesPerSample - 2] & 0xff);
                    peak = Math.max(peak, Math.abs(v));
                }
                levels[i] = Math.min(1f, peak / 32768f);
            }
        }
        return levels;
    }

    /**
     * Decodes the first audio track to 16-bit PCM with MediaCodec. Returns null when nothing was
     * decoded.
     */
    private static float[] decodeLevels(String path) throws IOException {
        MediaExtractor extractor = new MediaExtractor();
        MediaCodec codec = null;
        ArrayList<Float> levels = new ArrayList<>();
        try {
            extractor.setDataSource(path);
            int track = selectAudioTrack(extractor);
            if (track < 0) {
                return null;
            }
            MediaFormat format = extractor.getTrackFormat(track);
            // The decoder is chosen by the track's MIME type; a type with no decoder throws, which
            // readLevels turns into the flat line.
            codec = MediaCodec.createDecoderByType(format.getString(MediaFormat.KEY_MIME));
            codec.configure(format, null, null, 0);
            codec.start();
            // Interleaved samples per level from the input format, replaced when the decoder
            // reports its output format.
            int samplesPerLevel = samplesPerLevel(format);
            MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
            boolean inputDone = false;
            int peak = 0;
            int count = 0;
            // Counts empty polls after input ended; each waits up to 10 ms, so 200 is about 2 s.
            int idle = 0;
            // Stops at the end-of-stream buffer, or when the decoder gives nothing for a while
            // after the last input.
            while (idle < 200) {
                if (!inputDone) {
                    int in = codec.dequeueInputBuffer(10000);
                    if (in >= 0) {
                        int size = extractor.readSampleData(codec.getInputBuffer(in), 0);
                        // A negative size means the track has ended; an empty buffer flagged end
                        // of stream is queued instead.
                        if (size < 0) {
                            codec.queueInputBuffer(in, 0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                            inputDone = true;
                        } else {
                            codec.queueInputBuffer(in, 0, size, extractor.getSampleTime(), 0);
                            extractor.advance();
                        }
                    }
                }
                int out = codec.dequeueOutputBuffer(info, 10000);
                if (out == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                    samplesPerLevel = samplesPerLevel(codec.getOutputFormat());
                } else if (out >= 0) {
                    idle = 0;
                    // Read as native-order 16-bit samples; all channels, interleaved, feed the
                    // same level.
                    ShortBuffer samples = codec.getOutputBuffer(out).order(ByteOrder.nativeOrder()).asShortBuffer();
                    while (samples.hasRemaining()) {
                        peak = Math.max(peak, Math.abs((int) samples.get()));
                        // 44100 Hz stereo gives 1764 samples per level. A last group shorter than
                        // that is not added.
                        if (++count >= samplesPerLevel) {
                            levels.add(Math.min(1f, peak / 32768f));
                            peak = 0;
                            count = 0;
                        }
                    }
                    // Hands the buffer back to the codec once read so it can be filled again.
                    codec.releaseOutputBuffer(out, false);
                    if ((info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                        break;
                    }
                } else if (inputDone) {
                    // Other negative results, such as try again later, count as idle only once
                    // input has ended.
                    idle++;
                }
            }
        } finally {
            if (codec != null) {
                codec.release();
            }
            extractor.release();
        }
        if (levels.isEmpty()) {
            return null;
        }
        float[] result = new float[levels.size()];
        for (int i = 0; i < result.length; i++) {
            result[i] = levels.get(i);
        }
        return result;
    }

    /**
     * Copies encoded samples of the first audio track without decoding: MP3 as raw bytes, other
     * mapped types through a MediaMuxer.
     */
    private static boolean trimCompressed(String srcPath, File dst, long startMs, long endMs) throws IOException {
        MediaExtractor extractor = new MediaExtractor();
        MediaMuxer muxer = null;
        FileOutputStream rawOut = null;
        try {
            extractor.setDataSource(srcPath);
            int track = selectAudioTrack(extractor);
            if (track < 0) {
                return false;
            }
            MediaFormat format = extractor.getTrackFormat(track);
            String ext = extensionFor(format.getString(MediaFormat.KEY_MIME));
            if (ext == null) {
                return false;
            }
            int muxTrack = 0;
            if (ext.equals(".mp3")) {
                // MP3 frames stand alone, so the cut is the frames written one after another.
                rawOut = new FileOutputStream(dst);
            } else {
                int outputFormat = ext.equals(".m4a") ? MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4
                        : ext.equals(".webm") ? MediaMuxer.OutputFormat.MUXER_OUTPUT_WEBM
                        : MediaMuxer.OutputFormat.MUXER_OUTPUT_OGG;
                muxer = new MediaMuxer(dst.getPath(), outputFormat);
                muxTrack = muxer.addTrack(format);
                muxer.start();
            }
            long startUs = startMs * 1000;
            long endUs = endMs * 1000;
            // Seeks to the sync sample at or before startUs; samples between it and startUs are
            // read and skipped below.
            extractor.seekTo(startUs, MediaExtractor.SEEK_TO_PREVIOUS_SYNC);
            int maxSize = format.containsKey(MediaFormat.KEY_MAX_INPUT_SIZE)
                    ? format.getInteger(MediaFormat.KEY_MAX_INPUT_SIZE) : 0;
            // At least 256 KiB, more when the track declares a larger max input size, so one
            // sample fits.
            ByteBuffer buffer = ByteBuffer.allocate(Math.max(maxSize, 256 * 1024));
            MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
            int size;
            while ((size = extractor.readSampleData(buffer, 0)) >= 0) {
                long time = extractor.getSampleTime();
                if (time >= endUs) {
                    break;
                }
                if (time >= startUs) {
                    if (rawOut != null) {
                        // The heap buffer from allocate has a backing array, and readSampleData
                        // wrote the sample at offset 0.
                        rawOut.write(buffer.array(), 0, size);
                    } else {
                        int flags = (extractor.getSampleFlags() & MediaExtractor.SAMPLE_FLAG_SYNC) != 0
                                ? MediaCodec.BUFFER_FLAG_KEY_FRAME : 0;
                        // Times shift so the cut starts near zero: a sample at 5,020,000 µs with
                        // start 5,000,000 gets 20,000.
                        info.set(0, size, time - startUs, flags);
                        muxer.writeSampleData(muxTrack, buffer, info);
                    }
                }
                extractor.advance();
            }
            if (muxer != null) {
                muxer.stop();
            }
            return true;
        } finally {
            extractor.release();
            if (muxer != null) {
                muxer.release();
            }
            if (rawOut != null) {
                rawOut.close();
            }
        }
    }

    private static void trimWav(File src, WavInfo wav, File dst, long startMs, long endMs) throws IOException {
        long frames = wav.dataSize / wav.blockAlign;
        // Start clamped into 0..frames: 1500 ms at 44100 Hz is frame 66150.
        long startFrame = Math.min(frames, Math.max(0, startMs) * wav.sampleRate / 1000);
        // End clamped into startFrame..frames, so size is never negative and an end past the file
        // stops at its last frame.
        long endFrame = Math.min(frames, Math.max(startFrame, endMs * wav.sampleRate / 1000));
        long size = (endFrame - startFrame) * wav.blockAlign;
        ByteBuffer header = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN);
        // Always format 1 with a 16-byte fmt chunk, even for an extensible source; the RIFF size
        // counts the 36 header bytes after it plus data and pad, and byte rate is rate ×
        // blockAlign.
        header.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt((int) (36 + size + (size & 1)))
                .put("WAVEfmt ".getBytes(StandardCharsets.US_ASCII)).putInt(16)
                .putShort((short) 1).putShort((short) wav.channels)
                .putInt(wav.sampleRate).putInt(wav.sampleRate * wav.blockAlign)
                .putShort((short) wav.blockAlign).putShort((short) wav.bitsPerSample)
                .put("data".getBytes(StandardCharsets.US_ASCII)).putInt((int) size);
        try (RandomAccessFile in = new RandomAccessFile(src, "r");
             FileOutputStream out = new FileOutputStream(dst)) {
            out.write(header.array());
            in.seek(wav.dataOffset + startFrame * wav.blockAlign);
            byte[] buf = new byte[64 * 1024];
            for (long left = size; left > 0; ) {
                int n = (int) Math.min(buf.length, left);
                in.readFully(buf, 0, n);
                out.write(buf, 0, n);
                left -= n;
            }
            // RIFF chunks have even lengths.
            if ((size & 1) != 0) {
                out.write(0);
            }
        }
    }

    /**
     * Selects the first track whose MIME type starts with audio/, so readSampleData reads from it;
     * -1 when there is none.
     */
    private static int selectAudioTrack(MediaExtractor extractor) {
        for (int i = 0; i < extractor.getTrackCount(); i++) {
            String mime = extractor.getTrackFormat(i).getString(MediaFormat.KEY_MIME);
            if (mime != null && mime.startsWith("audio/")) {
                extractor.selectTrack(i);
                return i;
            }
        }
        return -1;
    }

    /**
     * Opus maps only on API 29 and later, where MediaMuxer has Ogg output.
     */
    private static String extensionFor(String mime) {
        if (MediaFormat.MIMETYPE_AUDIO_MPEG.equals(mime)) {
            return ".mp3";
        } else if (MediaFormat.MIMETYPE_AUDIO_AAC.equals(mime)) {
            return ".m4a";
        } else if (MediaFormat.MIMETYPE_AUDIO_VORBIS.equals(mime)) {
            return ".webm";
        } else if (MediaFormat.MIMETYPE_AUDIO_OPUS.equals(mime) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return ".ogg";
        }
        return null;
    }

    /**
     * Counts interleaved samples, not frames: 48000 Hz stereo gives 1920 per level.
     */
    private static int samplesPerLevel(MediaFormat format) {
        return Math.max(1, format.getInteger(MediaFormat.KEY_SAMPLE_RATE)
                * format.getInteger(MediaFormat.KEY_CHANNEL_COUNT) * LEVEL_MS / 1000);
    }

    private static String ascii(byte[] b, int offset) {
        return new String(b, offset, 4, StandardCharsets.US_ASCII);
    }

    /**
     * Little-endian unsigned value of 2 or 4 bytes (4 bytes may come out negative).
     */
    private static int le(byte[] b, int offset, int bytes) {
        // Builds from the highest byte down: 44 AC 00 00 gives 0xAC44 = 44100.
        int v = 0;
        for (int i = bytes - 1; i >= 0; i--) {
            v = (v << 8) | (b[offset + i] & 0xff);
        }
        return v;
    }
}

/*
 * Records microphone audio to a new AMR file for each take and reports its length. startRecording
 * sets up a MediaRecorder, creates a file with a random UUID name in the recorder folder, starts
 * recording and launches an AmplitudeSampler thread given this object. stopRecording ends the take
 * and returns whole seconds, or -100 for an empty one; cancelRecording stops and deletes the file.
 * The recorder, file and recording flag are shared by these calls, so start must come before stop
 * or cancel, and both of those do nothing without a recorder.
 */
package com.zaldarix.model;

import android.media.MediaRecorder;
import android.os.Handler;

import java.io.File;
import java.io.IOException;
import java.util.Date;
import java.util.UUID;

public class VoiceRecorder {

    static final String VOICE_FOLDER = "voice";
    static final String AMR_EXTENSION = ".amr";

    MediaRecorder recorder;
    /**
     * Read by isRecording. It is set just before start and cleared by stop, by cancel or by a
     * failed setup.
     */
    boolean recording = false;
    private String filePath = null;
    private String fileName = null;

    /**
     * Wall-clock milliseconds at which the take counts as started.
     */
    private long startTime;
    private File file;
    Handler handler;  

    public VoiceRecorder(Handler handler) {
        this.handler = handler;
    }

    /**
     * start recording to the file
     */
    public String startRecording() {
        // Cleared first so a failed setup returns null instead of the previous file's path.
        file = null;
        try {
            // Releases any recorder left from an earlier start before creating a new one.
            if (recorder != null) {
                recorder.release();
                recorder = null;
            }

            // A fresh recorder for every take, because a released MediaRecorder cannot be used
            // again.
            recorder = new MediaRecorder();
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            // MediaRecorder needs source, then output format, then encoder and output file before
            // prepare; another order throws IllegalStateException.
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            // Mono at 8000 Hz, the sampling rate that AMR narrowband encodes.
            recorder.setAudioChannels(1);
            recorder.setAudioSamplingRate(8000);
            recorder.setAudioEncodingBitRate(64);

            // Each take gets a new UUID name, so earlier recordings are never overwritten.
            fileName = createFileName();
            filePath = createFilePath();
            file = new File(filePath);
            // With a fresh name the file never exists yet, so this runs every time and creates the
            // recorder folder on first use.
            if (!file.exists()) {
                file.getParentFile().mkdirs();
            }
            file.createNewFile();
            recorder.setOutputFile(file.getAbsolutePath());

            recorder.prepare();
            recording = true;
            recorder.start();
        } catch (IOException e) {
            // Only an IOException from createNewFile or prepare lands here. The flag is cleared,
            // the recorder released and null returned, so the caller knows no take has started.
            recording = false;
            recorder.release();
            recorder = null;
            return null;
        }

        new Thread(new AmplitudeSampler(this)).start();

        // Taken after start and the sampler launch; stopRecording measures duration from here.
        startTime = new Date().getTime();

        // Reaching this line means setup succeeded, so file is set and its absolute path is
        // returned.
        return (file != null ? file.getAbsolutePath() : null);

    }

    /**
     * If stop throws, the catches swallow the exception before release and deletion run, so only
     * the recording flag changes and the file stays.
     */
    public void cancelRecording() {
        // release and delete the recording
        if (recorder != null) {
            try {
                recorder.stop();
                recorder.release();
                recorder = null;

                // Deletion runs only after stop and release return normally.
                if (file != null && file.exists() && !file.isDirectory()) {
                    file.delete();
                }
            } catch (IllegalStateException e) {

            } catch (RuntimeException e) {

            }

            // Cleared even when stop throws, which ends the sampler loop.
            recording = false;
        }

    }

    /**
     * stop the recording
     * 
     * @return seconds of the voice recorded, -100 if the recorded file is empty
     */
    public int stopRecording() {
        // Without a recorder nothing is running, so 0 is returned and no file is touched.
        if (recorder != null) {
            // Cleared before stop, so the flag is false on every exit, the -100 returns included.
            recording = false;
            try {
                recorder.stop();
            } catch (RuntimeException e) {
                // stop fails when no audio was captured; treated as an empty recording.
                recorder.release();
                recorder = null;
                if (file != null && file.exists() && file.isFile()) {
                    file.delete();
                }
                return -100;
            }
            // Released on the normal path too; a stopped MediaRecorder cannot be started again.
            recorder.release();
            recorder = null;

            // An empty file counts as no recording: it is deleted and -100 returned.
            if (file != null && file.exists() && file.isFile() && file.length() == 0) {
                file.delete();
                return -100;
            }
            // Whole seconds, truncated: 2999 ms gives 2.
            return (int) (new Date().getTime() - startTime) / 1000;
        }
        return 0;
    }

    /**
     * Releases a recorder still held when this object is collected, in case stop or cancel was
     * never called.
     */
    @Override
    protected void finalize() throws Throwable {
        super.finalize();
        if (recorder != null) {
            recorder.release();
        }
    }

    /**
     * Returns a new random name on each call, in the form of a UUID followed by .amr;
     * startRecording stores it in fileName.
     */
    public String createFileName() {
        StringBuilder sb = new StringBuilder();
        sb.append(UUID.randomUUID().toString());
        sb.append(AMR_EXTENSION);
        return sb.toString();
    }

    public boolean isRecording() {
        return recording;
    }

    /**
     * Depends on fileName, so createFileName must run first.
     */
    public String createFilePath() {
        StringBuilder sb = new StringBuilder();
        sb.append(StoragePaths.RECORDER_DIR);
        sb.append(fileName);
        return sb.toString();
    }
}

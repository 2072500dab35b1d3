/*
 * Polls the recorder's peak amplitude every 100 ms while its recording flag stays set, and posts
 * each scaled level to its handler as a Message.
 */
package com.zaldarix.model;

import android.os.Message;
import android.os.SystemClock;

class AmplitudeSampler implements Runnable {

    final VoiceRecorder recorder;

    AmplitudeSampler(VoiceRecorder recorder) {
        this.recorder = recorder;
    }

    @Override
    public void run() {
        try {
            while (recorder.recording) {
                Message msg = new Message();
                // Scales an amplitude of 0 to 32767 down to 0 to 13, multiplying first so small
                // levels survive integer division: 10000 * 13 / 32767 = 3.
                msg.what = recorder.recorder.getMaxAmplitude() * 13 / 32767;
                recorder.handler.sendMessage(msg);
                SystemClock.sleep(100);
            }
        } catch (Exception e) {

        }
    }
}

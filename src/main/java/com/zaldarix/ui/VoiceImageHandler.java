/*
 * Handler that uses each message's what field as an index into the activity's recording animation
 * frames and shows that frame in the voice dialog.
 */
package com.zaldarix.ui;

import android.os.Handler;
import android.os.Message;

class VoiceImageHandler extends Handler {

    final ZaldaRixActivity activity;

    VoiceImageHandler(final ZaldaRixActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(final Message msg) {
        super.handleMessage(msg);
        // An index outside the frame array, or a null dialog, throws inside this try, and the
        // exception is only printed.
        try {
            activity.voiceDialog
                    .setVoiceImageSource(activity.recordAnimFrames[msg.what]);
        } catch (final Exception e) {
            e.printStackTrace();
        }
    }
}

/*
 * Reuses the whole upload and posting path of ImageUploadTask; only the status of a successful
 * post differs.
 */
package com.zaldarix.internet;

import android.content.Context;

import java.io.File;

/**
 * Uploads a voice recording like ImageUploadTask, but posts the reply as status 2100.
 */
public class VoiceUploadTask extends ImageUploadTask {

    public VoiceUploadTask(Context context, File file, String tag) {
        super(context, file, tag);
        // Set after super returns and before execute can run, so onPostExecute always reads 2100
        // on success.
        status = 2100;
    }
}

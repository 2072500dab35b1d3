/*
 * Runs a multipart upload in the background. The file, keyed by its own name, goes to
 * HttpUtils.uploadFile together with the SDK account's appid and email fields. The reply is parsed
 * as JSON so the tag can be added, and onPostExecute posts a StatusResult on the default EventBus.
 */
package com.zaldarix.internet;

import android.content.Context;

import com.cyvelix.api.BackgroundTask;
import com.cyvelix.manager.SdkConfig;
import com.cyvelix.utils.ChatUserHelper;
import com.cyvelix.utils.HttpUtils;
import com.zaldarix.model.StatusResult;

import de.greenrobot.event.EventBus;

import org.json.JSONObject;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * Uploads a chat picture to the URL given to execute. The reply, with the message tag added as
 * upload_tag, is posted as status 1600; a failed upload posts the tag as status 500.
 */
public class ImageUploadTask extends BackgroundTask<String, Integer, String> {

    private Context context;
    private File file;
    private String tag;
    /**
     * Protected so VoiceUploadTask can replace the success status; the failure status stays 500.
     */
    protected int status = 1600;

    public ImageUploadTask(Context context, File file, String tag) {
        this.context = context;
        this.file = file;
        this.tag = tag;
    }

    @Override
    protected String doInBackground(String... params) {
        Map<String, File> files = new HashMap<>();
        files.put(file.getName(), file);
        SdkConfig sdkConfig = ChatUserHelper.getSdkConfig(context);
        Map<String, String> fields = new HashMap<>();
        fields.put("appid", sdkConfig.getAppId());
        fields.put("email", sdkConfig.getEmail());
        try {
            JSONObject json = new JSONObject(HttpUtils.uploadFile(params[0], files, fields));
            // Adding the tag to the reply lets a subscriber match this upload to the message that
            // started it.
            json.put("upload_tag", tag);
            return json.toString();
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    protected void onPostExecute(String result) {
        EventBus.getDefault().post(result == null ? new StatusResult(500, tag) : new StatusResult(status, result));
    }
}

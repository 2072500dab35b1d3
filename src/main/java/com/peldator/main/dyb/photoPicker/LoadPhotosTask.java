/*
 * Loads the picker's photo folders without blocking the UI thread. A progress dialog is stored on
 * the activity before the load. The background step writes activity.folderMap. The result is then
 * handed to the activity's onPhotosLoaded on the UI thread.
 */
package com.peldator.main.dyb.photoPicker;

import android.app.ProgressDialog;
import android.os.AsyncTask;

class LoadPhotosTask extends AsyncTask<Object, Void, Object> {
    final PhotoPickerActivity activity;

    LoadPhotosTask(PhotoPickerActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onPreExecute() {
        activity.progressDialog = ProgressDialog.show(activity, null, "loading...");
    }

    @Override
    protected Object doInBackground(Object... aobj) {
        // Writes straight into the activity; onPostExecute runs after this returns, so
        // onPhotosLoaded can read folderMap. The return value is unused.
        activity.folderMap = PhotoFolderLoader.loadFolders(activity.getApplicationContext());
        return null;
    }

    @Override
    protected void onPostExecute(Object obj) {
         activity.onPhotosLoaded();
    }
}

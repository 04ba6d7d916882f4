/*
 * Scans the device's images off the main thread with MultipleImageUtil, groups them by folder, and
 * hands the folder list to a callback on the main thread. The Context is held only weakly, so a
 * collected context gives a null result instead of a scan.
 */
package com.fennovel.hddteacher.tools;

import android.content.Context;
import android.os.AsyncTask;

import com.fennovel.hddteacher.pages.entity.multiple.Folder;
import com.fennovel.hddteacher.pages.entity.multiple.Image;
import com.fennovel.hddteacher.tools.utils.MultipleImageUtil;

import java.lang.ref.WeakReference;
import java.util.List;

public class ImageScanTask extends AsyncTask<Void, Void, List<Folder>> {
    public WeakReference<Context> contextRef;
    public OnScanCallback callback;

    public ImageScanTask(Context context, OnScanCallback callback) {
        this.contextRef = new WeakReference<>(context);
        this.callback = callback;
    }

    @Override
    public List<Folder> doInBackground(Void... voids) {
        // Locking on the class lets only one scan run at a time across all instances.
        synchronized (ImageScanTask.class) {
            Context context = contextRef.get();
            if (context != null) {
                List<Image> allImages = MultipleImageUtil.queryAllImages(context);
                return MultipleImageUtil.groupImagesByFolder(context, allImages);
            }
            return null;
        }
    }

    @Override
    public void onPostExecute(List<Folder> folders) {
        super.onPostExecute(folders);
        if (callback != null) {
            // The callback is called with a null result too, so it must handle null.
            callback.onScanned(folders);
        }
    }

    public interface OnScanCallback {
        void onScanned(List<Folder> result);
    }
}

/*
 * Gets a new profile picture for InformationActivity from the camera or the app's image picker,
 * sends it to a system crop activity for a 200 by 200 square, and reports the cropped image's URI
 * to a listener. The constructor creates both target URIs up front. takePhoto and pickFromAlbum
 * start the flow, and the activity must forward onActivityResult to handleActivityResult, which
 * passes camera and picker results to startCrop and the crop result to the listener.
 */
package com.fennovel.hddteacher.tools;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.annotation.Nullable;

import com.fennovel.hddteacher.TeacherApplication;
import com.fennovel.hddteacher.pages.entity.multiple.Image;
import com.fennovel.hddteacher.pages.main.mine.info.InformationActivity;
import com.fennovel.hddteacher.pages.multiple.MultiSelectImageActivity;
import com.fennovel.hddteacher.tools.utils.FileUtil;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

@SuppressWarnings("FieldCanBeLocal")
public class ProfilePictureHelper {
    /**
     * Results arrive through the activity's one onActivityResult, so these codes must differ from
     * any other request code it uses.
     */
    private final int REQUEST_MULTI_IMAGE = 4001;
    private final int REQUEST_CAMERA = 4002;
    private final int REQUEST_CROP = 4003;

    public InformationActivity activity;
    public Context context;

    public Uri cameraUri;
    public Uri cropUri;

    public onPhotoCropListener cropListener;

    public ProfilePictureHelper(InformationActivity activity, Context context) {
        this.activity = activity;
        this.context = context;

        // Both URIs are made once per helper, so repeated photos and crops reuse the same targets.
        cameraUri = createImageUri(false);
        cropUri = createImageUri(true);
    }

    public final Uri createImageUri(boolean cropped) {
        // The two names share the timestamp, to the second, and differ only by the _CROP suffix.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA).format(new Date());
        String fileName = cropped ? "IMG_" + timeStamp + "_CROP.jpg" : "IMG_" + timeStamp + ".jpg";

        // From Android Q an entry is inserted under Pictures in MediaStore's external images and
        // its content URI returned; insert can return null.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ContentValues values = new ContentValues();
            values.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName);
            values.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
            values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);

            return TeacherApplication.getInstance().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        } else {
            File outFile = new File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES) + File.separator + fileName);

            // Before Q the crop target is a plain file URI, while the camera target goes through
            // FileUtil.getCompatibleUri.
            return cropped ? Uri.fromFile(outFile) : FileUtil.getCompatibleUri(context, outFile);
        }
    }

    public void takePhoto() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The camera writes the photo to cameraUri, which handleActivityResult then passes to
        // startCrop.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
        activity.startActivityForResult(intent, REQUEST_CAMERA);
    }

    public void pickFromAlbum() {
        Intent intent = new Intent(context, MultiSelectImageActivity.class);
        // Asks the picker for one image; the check on the result relies on this count.
        intent.putExtra(Constant.maxCount, 1);

        activity.startActivityForResult(intent, REQUEST_MULTI_IMAGE);
    }

    public final void startCrop(Uri srcUri) {
        // A null source, such as a failed insert on Q, ends without cropping.
        if (srcUri == null) { return; }

        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(srcUri, "image/*");

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }

        // Crop extras ask for a 1:1 aspect and a 200 by 200 output, scaled and saved as JPEG to
        // cropUri.
        intent.putExtra("crop", true);
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 200);
        intent.putExtra("outputY", 200);
        intent.putExtra("scale", true);

        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra(MediaStore.EXTRA_OUTPUT, cropUri);
        // cropUri goes as an extra, which the flags above do not reach, so each crop app (seen
        // through the manifest's queries) is granted writing to it.
        for (ResolveInfo info : context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)) {
            context.grantUriPermission(info.activityInfo.packageName, cropUri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }

        activity.startActivityForResult(intent, REQUEST_CROP);
    }

    public void handleActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Cancelled or failed results of any request end here.
        if (resultCode != Activity.RESULT_OK) { return; }

        switch (requestCode) {
            case REQUEST_MULTI_IMAGE:
                if (data != null) {
                    List<Image> images = data.getParcelableArrayListExtra(Constant.multiImages);

                    // Continues only when exactly one image came back, which matches the maxCount
                    // of 1 requested in pickFromAlbum.
                    if (images != null && images.size() == 1) {
                        startCrop(images.get(0).getUri());
                    }
                }
                break;

            case REQUEST_CAMERA:
                // The camera result is not checked for data; the photo is read from cameraUri.
                startCrop(cameraUri);
                break;

            case REQUEST_CROP:
                // The listener gets cropUri itself, not data from the result intent.
                if (cropListener != null && cropUri != null) {
                    cropListener.onPhotoCropped(cropUri);
                }
                break;
        }
    }

    public void setPhotoCropListener(onPhotoCropListener listener) {
        this.cropListener = listener;
    }

    public interface onPhotoCropListener {
        void onPhotoCropped(Uri uri);
    }
}

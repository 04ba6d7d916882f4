/*
 * Turns picked images into multipart form-data parts by reading the whole content of each image
 * from its uri into memory before building its part.
 */
package com.fennovel.hddteacher.tools.utils;

import android.content.Context;

import com.fennovel.hddteacher.pages.entity.multiple.Image;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okio.Okio;

/**
 * Images as parts of a multipart request.
 */
public class FileUploadUtil {

    /**
     * One file part "files" per image, named as the image, its bytes read through the content resolver; an
     * image that can no longer be read is left out.
     */
    public static MultipartBody.Part[] buildMultipartParts(Context context, List<Image> images) {
        List<MultipartBody.Part> parts = new ArrayList<>();
        for (Image image : images) {
            // try-with-resources closes the stream on every path. Any IOException or
            // RuntimeException drops only this image, so the array can be shorter than the list.
            try (InputStream in = context.getContentResolver().openInputStream(image.getUri())) {
                byte[] bytes = Okio.buffer(Okio.source(in)).readByteArray();
                parts.add(MultipartBody.Part.createFormData("files", image.getName(),
                        RequestBody.create(MediaType.parse("image/*"), bytes)));
            } catch (IOException | RuntimeException e) {
                // deleted or unreadable since it was chosen
            }
        }
        // An empty list, or one where no image can be read, gives a zero-length array, never null.
        return parts.toArray(new MultipartBody.Part[0]);
    }
}

/*
 * Builds intents for picking an image from the gallery or capturing one with the camera. The
 * stateless singleton is created lazily under the class lock.
 */
package com.jason.mylibrary.utils;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;

/**
 * 打开相册、相机的 Intent
 */
public class IntentFactory {

    private static IntentFactory mIntentFactory;

    private IntentFactory() {
    }

    public synchronized static IntentFactory getInstance() {
        if (mIntentFactory == null) {
            mIntentFactory = new IntentFactory();
        }
        return mIntentFactory;
    }

    public Intent getImageFromAlbum() {
        return new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
    }

    public Intent getImageFromCamera(File file) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The camera app writes the full-size photo to this file URI instead of returning only a
        // thumbnail.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
        return intent;
    }
}

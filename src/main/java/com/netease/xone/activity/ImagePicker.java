package com.netease.xone.activity;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;

/**
 * Starts the system gallery or camera for a fragment; the result comes back to the fragment's
 * onActivityResult with the given request code.
 */
public class ImagePicker {

    public static void pickImage(Fragment fragment, int requestCode) {
        // Any app that serves images can answer, and the picked image comes back as the result's
        // data Uri.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        fragment.startActivityForResult(intent, requestCode);
    }

    /**
     * The camera writes the photo to output; its result carries no data.
     */
    public static void takePicture(Fragment fragment, Uri output, int requestCode) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The caller supplies output and reads the photo from it in onActivityResult.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
        fragment.startActivityForResult(intent, requestCode);
    }
}

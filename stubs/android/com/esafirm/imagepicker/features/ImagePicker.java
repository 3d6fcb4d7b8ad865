/*
 * Stand-in for the esafirm image picker library (not served): opens the system's image chooser
 * (or the camera) and gives back the files the user picked, with only the calls the app makes.
 */
package com.esafirm.imagepicker.features;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.provider.MediaStore;

import com.esafirm.imagepicker.model.Image;

import java.util.ArrayList;
import java.util.List;

public class ImagePicker {
    public static final int RC_IMAGE_PICKER = 553;

    private final Activity activity;
    private int limit = Integer.MAX_VALUE;

    private ImagePicker(Activity activity) {
        this.activity = activity;
    }

    public static ImagePicker create(Activity activity) {
        return new ImagePicker(activity);
    }

    public static CameraOnly cameraOnly() {
        return new CameraOnly();
    }

    public ImagePicker theme(int theme) {
        return this;
    }

    public ImagePicker language(String language) {
        return this;
    }

    public ImagePicker limit(int limit) {
        this.limit = limit;
        return this;
    }

    public void start() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
                .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, limit > 1);
        activity.startActivityForResult(intent, RC_IMAGE_PICKER);
    }

    public static boolean shouldHandle(int requestCode, int resultCode, Intent data) {
        return requestCode == RC_IMAGE_PICKER && resultCode == Activity.RESULT_OK && data != null;
    }

    /** The picked files: one in the result's data, or several in its clip data. */
    public static List<Image> getImages(Intent data) {
        List<Image> images = new ArrayList<>();
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) images.add(new Image(clip.getItemAt(i).getUri().getPath()));
        } else if (data.getData() != null) {
            images.add(new Image(data.getData().getPath()));
        }
        return images;
    }

    /** Takes one photo with the camera app, into a file whose path comes back as the result. */
    public static class CameraOnly {
        public void start(Activity activity) {
            activity.startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), RC_IMAGE_PICKER);
        }
    }
}

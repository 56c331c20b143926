// Stand-in for com.ypx.imagepicker.builder.CropPickerBuilder. This host has no gallery screen: a pick takes the
// newest images of the requested types from the device's MediaStore, up to the maximum count, as the chosen and
// cropped images (the crop is the image itself); when there are none the pick ends as cancelled.
package com.ypx.imagepicker.builder;

import android.app.Activity;
import android.database.Cursor;
import android.provider.MediaStore;

import com.ypx.imagepicker.bean.ImageItem;
import com.ypx.imagepicker.bean.MimeType;
import com.ypx.imagepicker.bean.PickerError;
import com.ypx.imagepicker.data.OnImagePickCompleteListener2;

import java.util.ArrayList;
import java.util.Set;

public class CropPickerBuilder {
    private int maxCount = 1;
    private Set<MimeType> mimeTypes;

    public CropPickerBuilder setMaxCount(int maxCount) {
        this.maxCount = maxCount;
        return this;
    }

    /** No camera on this host. */
    public CropPickerBuilder showCamera(boolean showCamera) {
        return this;
    }

    /** Grid look of the gallery screen, which this stand-in does not have. */
    public CropPickerBuilder setColumnCount(int count) {
        return this;
    }

    public CropPickerBuilder mimeTypes(Set<MimeType> mimeTypes) {
        this.mimeTypes = mimeTypes;
        return this;
    }

    /** Crop-screen look, which this stand-in does not have. */
    public CropPickerBuilder assignGapState(boolean gap) {
        return this;
    }

    /** Crop-screen look, which this stand-in does not have. */
    public CropPickerBuilder setFirstImageItemSize(int widthRatio, int heightRatio) {
        return this;
    }

    public void pick(Activity activity, OnImagePickCompleteListener2 listener) {
        StringBuilder where = new StringBuilder();
        ArrayList<String> args = new ArrayList<>();
        if (mimeTypes != null) {
            for (MimeType type : mimeTypes) {
                where.append(where.length() == 0 ? "" : " OR ").append(MediaStore.Images.Media.MIME_TYPE).append("=?");
                args.add(type.getMimeTypeName());
            }
        }
        ArrayList<ImageItem> items = new ArrayList<>();
        try (Cursor cursor = activity.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, where.length() == 0 ? null : where.toString(),
                args.toArray(new String[0]), MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            while (cursor != null && items.size() < maxCount && cursor.moveToNext()) {
                ImageItem item = new ImageItem();
                item.setPath(cursor.getString(0));
                item.setCropUrl(item.getPath());
                items.add(item);
            }
        }
        if (items.isEmpty()) listener.onPickFailed(PickerError.CANCEL);
        else listener.onImagePickComplete(items);
    }
}

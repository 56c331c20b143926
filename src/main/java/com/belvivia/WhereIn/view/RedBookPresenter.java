package com.belvivia.WhereIn.view;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.ypx.imagepicker.bean.ImageItem;
import com.ypx.imagepicker.presenter.IPickerPresenter;

/**
 * The app's part of the image picker: loads an image (its crop if it has one) with Glide.
 */
public class RedBookPresenter implements IPickerPresenter {

    @Override
    public void displayImage(View view, ImageItem item) {
        String path = item.getCropUrl() != null && !item.getCropUrl().isEmpty() ? item.getCropUrl() : item.getPath();
        Glide.with(view).load(path).into((ImageView) view);
    }
}

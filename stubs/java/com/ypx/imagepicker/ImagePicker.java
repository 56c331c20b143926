// Stand-in for com.ypx.imagepicker.ImagePicker: the pick (see CropPickerBuilder) and a full-screen preview pager
// of the given images, loaded through the presenter; closing the preview (tap) hands the images back.
package com.ypx.imagepicker;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ypx.imagepicker.bean.ImageItem;
import com.ypx.imagepicker.builder.CropPickerBuilder;
import com.ypx.imagepicker.data.OnImagePickCompleteListener;
import com.ypx.imagepicker.presenter.IPickerPresenter;

import java.util.ArrayList;

public class ImagePicker {

    /**
     * The presenter is ignored and no gallery screen opens; in the library, withCrop hands the
     * presenter to the builder, which uses it to load thumbnails and show its picker screens.
     */
    public static CropPickerBuilder withCrop(IPickerPresenter presenter) {
        return new CropPickerBuilder();
    }

    public static void preview(Activity activity, IPickerPresenter presenter, ArrayList<String> images, int position,
                               OnImagePickCompleteListener listener) {
        ArrayList<ImageItem> items = new ArrayList<>();
        for (String path : images) {
            ImageItem item = new ImageItem();
            item.setPath(path);
            items.add(item);
        }
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        ViewPager pager = new ViewPager(activity);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return items.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int i) {
                ImageView view = new ImageView(activity);
                presenter.displayImage(view, items.get(i));
                view.setOnClickListener(v -> dialog.dismiss());
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int i, Object object) {
                container.removeView((View) object);
            }
        });
        pager.setCurrentItem(position);
        dialog.setContentView(pager);
        dialog.setOnDismissListener(d -> listener.onImagePickComplete(items));
        dialog.show();
    }
}

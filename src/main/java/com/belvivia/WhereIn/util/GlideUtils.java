/*
 * Image loader handed to the picture selector library, turning each of its load requests into a
 * Glide call into the given view. The preview variants load bitmaps so showPreview can use the
 * image's proportions to choose between the zoomable long-image view and the ordinary ImageView.
 * The callback variant also drives the selector's loading indicator. createGlideUtils hands out
 * one shared instance.
 */
package com.belvivia.WhereIn.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.listener.OnImageCompleteCallback;
import com.luck.picture.lib.tools.MediaUtils;
import com.luck.picture.lib.widget.longimage.ImageSource;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;

/**
 * PictureSelector image engine backed by Glide.
 */
public class GlideUtils implements ImageEngine {
    private static GlideUtils instance;

    /**
     * synchronized so concurrent first calls still create just one instance.
     */
    public static synchronized GlideUtils createGlideUtils() {
        if (instance == null) {
            instance = new GlideUtils();
        }
        return instance;
    }

    @Override
    public void loadImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    @Override
    public void loadImage(Context context, String url, final ImageView imageView,
                          final SubsamplingScaleImageView longImageView, final OnImageCompleteCallback callback) {
        // asBitmap gives a decoded Bitmap, whose width and height showPreview needs.
        Glide.with(context).asBitmap().load(url).into(new ImageViewTarget<Bitmap>(imageView) {
            @Override
            public void onLoadStarted(Drawable placeholder) {
                super.onLoadStarted(placeholder);
                // The callback is optional, so every use of it is null-checked.
                if (callback != null) {
                    callback.onShowLoading();
                }
            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                super.onLoadFailed(errorDrawable);
                if (callback != null) {
                    callback.onHideLoading();
                }
            }

            @Override
            protected void setResource(Bitmap resource) {
                if (callback != null) {
                    callback.onHideLoading();
                }
                // Only a real bitmap is passed on, since the target can be handed null when it is
                // cleared.
                if (resource != null) {
                    showPreview(resource, imageView, longImageView);
                }
            }
        });
    }

    @Override
    public void loadImage(Context context, String url, final ImageView imageView, final SubsamplingScaleImageView longImageView) {
        Glide.with(context).asBitmap().load(url).into(new ImageViewTarget<Bitmap>(imageView) {
            @Override
            protected void setResource(Bitmap resource) {
                if (resource != null) {
                    showPreview(resource, imageView, longImageView);
                }
            }
        });
    }

    @Override
    public void loadFolderImage(Context context, String url, ImageView imageView) {
        // Folder covers are decoded at 180 x 180 and center-cropped, smaller than the grid's 200 x
        // 200, which keeps thumbnails small in memory.
        Glide.with(context).asBitmap().load(url).override(180, 180).centerCrop().into(imageView);
    }

    @Override
    public void loadAsGifImage(Context context, String url, ImageView imageView) {
        Glide.with(context).asGif().load(url).into(imageView);
    }

    @Override
    public void loadGridImage(Context context, String url, ImageView imageView) {
        // Without asBitmap, Glide may return an animated drawable, so GIFs can play in the grid.
        Glide.with(context).load(url).override(200, 200).centerCrop().into(imageView);
    }

    /** Long images go to the zoomable long-image view, others to the plain ImageView. */
    private static void showPreview(Bitmap resource, ImageView imageView, SubsamplingScaleImageView longImageView) {
        boolean longImg = MediaUtils.isLongImg(resource.getWidth(), resource.getHeight());
        // Exactly one of the two views is visible after this, so a previous long image does not
        // stay behind a short one.
        longImageView.setVisibility(longImg ? View.VISIBLE : View.GONE);
        imageView.setVisibility(longImg ? View.GONE : View.VISIBLE);
        if (longImg) {
            longImageView.setQuickScaleEnabled(true);
            longImageView.setZoomEnabled(true);
            // Center-crop minimum scale makes the long image fill the view at its least zoom
            // instead of shrinking to a thin strip.
            longImageView.setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_CENTER_CROP);
            longImageView.setImage(ImageSource.bitmap(resource));
        } else {
            imageView.setImageBitmap(resource);
        }
    }
}

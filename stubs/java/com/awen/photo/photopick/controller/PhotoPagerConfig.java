// Stand-in for com.awen.photo.photopick.controller.PhotoPagerConfig: build() opens a full-screen pager of the big
// images (loaded with Glide) at the given position; a tap closes it and, when saving is on, a long press saves the
// shown image into the save folder.
package com.awen.photo.photopick.controller;

import android.app.Activity;
import android.app.Dialog;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class PhotoPagerConfig {

    public static class Builder {
        private final Activity activity;
        private List<String> urls = new ArrayList<>();
        private int position;
        private boolean save;
        private String savePath;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setBigImageUrls(List<String> urls) {
            this.urls = urls;
            return this;
        }

        public Builder setPosition(int position) {
            this.position = position;
            return this;
        }

        public Builder setSavaImage(boolean save) {
            this.save = save;
            return this;
        }

        public Builder setSaveImageLocalPath(String path) {
            savePath = path;
            return this;
        }

        public PhotoPagerConfig build() {
            // Unlike the library, whose build() starts its own pager activity, this stub shows the
            // pager in a full-screen Dialog over the calling activity, so no activity start is
            // recorded and the returned PhotoPagerConfig holds nothing.
            Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
            ViewPager pager = new ViewPager(activity);
            pager.setAdapter(new PagerAdapter() {
                @Override
                public int getCount() {
                    return urls.size();
                }

                @Override
                public boolean isViewFromObject(View view, Object object) {
                    return view == object;
                }

                @Override
                public Object instantiateItem(ViewGroup container, int i) {
                    ImageView view = new ImageView(activity);
                    Glide.with(activity).load(urls.get(i)).into(view);
                    view.setOnClickListener(v -> dialog.dismiss());
                    if (save && savePath != null) {
                        view.setOnLongClickListener(v -> {
                            new Thread(() -> save(urls.get(i))).start();
                            return true;
                        });
                    }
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
            dialog.show();
            return new PhotoPagerConfig();
        }

        private void save(String url) {
            String name = Uri.parse(url).getLastPathSegment();
            File out = new File(savePath, name == null ? System.currentTimeMillis() + ".jpg" : name);
            out.getParentFile().mkdirs();
            String result;
            try (InputStream in = new FileInputStream(Glide.with(activity).asFile().load(url).submit().get());
                 OutputStream os = new FileOutputStream(out)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) os.write(buffer, 0, n);
                result = out.getPath();
            } catch (Exception e) {
                result = String.valueOf(e.getMessage());
            }
            String message = result;
            activity.runOnUiThread(() -> Toast.makeText(activity, message, Toast.LENGTH_SHORT).show());
        }
    }
}

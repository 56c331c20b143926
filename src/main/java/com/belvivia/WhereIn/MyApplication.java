package com.belvivia.WhereIn;

import android.app.Application;
import android.content.Context;

import com.belvivia.WhereIn.http.OkHttpClient;
import com.bumptech.glide.Glide;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.model.GlideUrl;
import com.facebook.drawee.backends.pipeline.Fresco;

import java.io.InputStream;

/**
 * The application: keeps its context for code that runs before a fragment is attached and starts
 * Fresco's image pipeline, which the feeds pause and resume while scrolling. Glide's network loads
 * go through the app's okhttp client, so that the "wherein.server" setting reaches them too.
 */
public class MyApplication extends Application {
    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        Fresco.initialize(this);
        Glide.get(this).getRegistry().replace(GlideUrl.class, InputStream.class, new OkHttpUrlLoader.Factory(OkHttpClient.client));
    }

    public static Context getContext() {
        return context;
    }
}

/*
 * Downloads an image from its URL on a two-thread pool, decodes it and sets it on the view through
 * the main-thread handler.
 */
package com.garbevik.ads;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Loads an ad image from its URL off the main thread and shows it in the image view. */
public class AdImageLoader {
    private static AdImageLoader instance;
    private final ExecutorService executor = Executors.newFixedThreadPool(2);
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static synchronized AdImageLoader get(Context context) {
        // Creates the single shared loader on first use; synchronized so two threads cannot each
        // create one.
        if (instance == null) instance = new AdImageLoader();
        return instance;
    }

    public void display(ImageView view, String url) {
        // A null or empty URL is ignored.
        if (TextUtils.isEmpty(url)) return;
        executor.execute(() -> {
            // try-with-resources closes the stream. Any failure, such as a bad URL or a network
            // error, is swallowed and leaves the view as it was.
            try (InputStream in = new URL(url).openStream()) {
                Bitmap bitmap = BitmapFactory.decodeStream(in);
                // decodeStream returns null for undecodable data, and then nothing is set.
                // setImageBitmap must run on the main thread, so the call is posted there.
                if (bitmap != null) mainHandler.post(() -> view.setImageBitmap(bitmap));
            } catch (Exception ignored) {
            }
        });
    }
}

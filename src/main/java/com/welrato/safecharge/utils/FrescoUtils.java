package com.welrato.safecharge.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;

import com.welrato.safecharge.misc.Callback;
import com.facebook.common.executors.UiThreadImmediateExecutorService;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.BaseDataSubscriber;
import com.facebook.datasource.DataSource;
import com.facebook.datasource.DataSubscriber;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.core.ImagePipeline;
import com.facebook.imagepipeline.image.CloseableBitmap;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import rx.Emitter;
import rx.Observable;

/** Utility methods for the Fresco image loading library
 */
public class FrescoUtils {

    /** Fetch an image and convert it to a BitmapDrawable
     *
     * @param context The context in which this code is running
     * @param uri The requested image URI (remote or local)
     * @param optionalWidth The requested image width, or 0 to fetch the original size
     * @param optionalHeight The requested image height, or 0 to fetch the original size
     * @param callback Asynchronous callback - invoked in the UI thread
     */
    public static DataSource fetchDrawable(Context context, Uri uri, int optionalWidth, int optionalHeight, Callback<BitmapDrawable> callback) {
        // Passing false requests decoded images, so the subscriber receives a bitmap rather than
        // an empty prefetch result.
        return submitRequest(context, uri, optionalWidth, optionalHeight, new BaseDataSubscriber<CloseableReference<CloseableBitmap>>() {

            @Override
            public void onNewResultImpl(DataSource<CloseableReference<CloseableBitmap>> dataSource) {
                // Intermediate results, such as progressive scans, are ignored; only the final
                // image is handled.
                if (dataSource.isFinished()) {
                    CloseableReference<CloseableBitmap> imageReference = dataSource.getResult();
                    if (imageReference != null) {
                        CloseableReference<CloseableBitmap> imageReferenceCopy = imageReference.clone();
                        try {
                            Bitmap bitmap = imageReferenceCopy.get().getUnderlyingBitmap();
                            BitmapDrawable bmpDrawable = null;
                            if (bitmap != null && !bitmap.isRecycled()) {
                                // getConfig can return null, so ARGB_8888 is used to keep copy()
                                // working.
                                Bitmap.Config config = bitmap.getConfig() != null ? bitmap.getConfig() : Bitmap.Config.ARGB_8888;
                                // The bitmap is copied because the pipeline's bitmap may be reused
                                // once the references below are closed.
                                bmpDrawable = new BitmapDrawable(context.getResources(), bitmap.copy(config, false));
                            }
                            if (callback != null) {
                                // The drawable is null when the bitmap is missing or recycled, and
                                // callers must accept that.
                                callback.onSuccess(bmpDrawable);
                            }
                        } finally {
                            // Both references and the data source are closed only after the
                            // callback returns, so the bitmap stays valid while it is copied and
                            // handed over.
                            imageReference.close();
                            imageReferenceCopy.close();
                            dataSource.close();
                        }
                    }
                }
            }

            @Override
            public void onFailureImpl(DataSource dataSource) {
                Throwable t = dataSource.getFailureCause();
                if (callback != null) {
                    callback.onFailure(t);
                }
                dataSource.close();
            }

        }, false);
    }

    /** Fetch an image and convert it to a BitmapDrawable
     *
     * @param context The context in which this code is running
     * @param uri The requested image URI (remote or local)
     * @param optionalWidth The requested image width, or 0 to fetch the original size
     * @param optionalHeight The requested image height, or 0 to fetch the original size
     */
    public static Observable<BitmapDrawable> observeDrawable(Context context, Uri uri, int optionalWidth, int optionalHeight) {
        // Emits at most one drawable, possibly null, followed by completion, or an error.
        return Observable.create(emitter -> {
            final DataSource ds = FrescoUtils.fetchDrawable(context, uri, optionalWidth, optionalHeight, new Callback<BitmapDrawable>() {

                @Override
                public void onFailure(Throwable t) {
                    emitter.onError(t);
                }

                @Override
                public void onSuccess(BitmapDrawable drawable) {
                    emitter.onNext(drawable);
                    emitter.onCompleted();
                }

            });
            // Unsubscribing closes the data source, which cancels a fetch still in progress.
            emitter.setCancellation(ds::close);
        }, Emitter.BackpressureMode.BUFFER);
    }

    private static DataSource submitRequest(Context context, Uri uri, int optionalWidth, int optionalHeight, DataSubscriber dataSubscriber, boolean isPrefetch) {
        ImagePipeline pipeline = Fresco.getImagePipeline();
        ImageRequestBuilder reqBuilder = ImageRequestBuilder.newBuilderWithSource(uri);
        // Resizing applies only when both sizes are positive. For example, (200, 0) loads the
        // original size.
        if (optionalWidth > 0 && optionalHeight > 0) {
            reqBuilder.setResizeOptions(new ResizeOptions(optionalWidth, optionalHeight));
        }
        ImageRequest req = reqBuilder.build();
        DataSource result;
        if ( isPrefetch ) {
            result = pipeline.prefetchToBitmapCache(req, context);
        } else {
            result = pipeline.fetchDecodedImage(req, context);
        }
        // Subscriber callbacks run on the UI thread, immediately if already on it. This is why the
        // Callback is invoked on the UI thread.
        result.subscribe(dataSubscriber, UiThreadImmediateExecutorService.getInstance());
        return result;
    }

}

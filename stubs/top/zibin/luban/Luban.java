/*
 * Stand-in for top.zibin.luban.Luban (Luban image compressor, not served): scales images down (the
 * long side to at most MAX_SIDE pixels) and writes them as JPEG into the cache, leaving files at or
 * under ignoreBy kilobytes as they are.
 */
package top.zibin.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class Luban {
    static final int MAX_SIDE = 1280;

    private Luban() {
    }

    public static Builder with(Context context) {
        return new Builder(context);
    }

    /** One image to compress: its path (for the filter) and its bytes. */
    interface Source {
        String getPath();

        InputStream open() throws IOException;
    }

    public static class Builder {
        private final Context context;
        private final List<Source> sources = new ArrayList<>();
        private int ignoreSizeKb = 100;
        private CompressionPredicate predicate;

        Builder(Context context) {
            this.context = context;
        }

        public Builder load(final File file) {
            sources.add(new Source() {
                @Override
                public String getPath() {
                    return file.getAbsolutePath();
                }

                @Override
                public InputStream open() throws IOException {
                    return new java.io.FileInputStream(file);
                }
            });
            return this;
        }

        public Builder load(final Uri uri) {
            sources.add(new Source() {
                @Override
                public String getPath() {
                    return uri.getPath();
                }

                @Override
                public InputStream open() throws IOException {
                    InputStream in = context.getContentResolver().openInputStream(uri);
                    if (in == null) {
                        throw new IOException("cannot open " + uri);
                    }
                    return in;
                }
            });
            return this;
        }

        public Builder ignoreBy(int sizeKb) {
            this.ignoreSizeKb = sizeKb;
            return this;
        }

        public Builder filter(CompressionPredicate predicate) {
            this.predicate = predicate;
            return this;
        }

        /** Compresses the images that pass the filter, in order. */
        public List<File> get() throws IOException {
            List<File> results = new ArrayList<>();
            for (Source source : sources) {
                // Images the filter rejects are dropped from the result here, so the returned list
                // can be shorter than the loaded one. The library instead returns the uncompressed
                // original file for each of them.
                if (predicate != null && !predicate.apply(source.getPath())) {
                    continue;
                }
                results.add(compress(source));
            }
            return results;
        }

        private File compress(Source source) throws IOException {
            File original = source.getPath() == null ? null : new File(source.getPath());
            if (original != null && original.isFile() && original.length() <= ignoreSizeKb * 1024L) {
                return original;
            }
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            try (InputStream in = source.open()) {
                BitmapFactory.decodeStream(in, null, bounds);
            }
            int sample = 1;
            while (Math.max(bounds.outWidth, bounds.outHeight) / (sample * 2) >= MAX_SIDE) {
                sample *= 2;
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = sample;
            Bitmap bitmap;
            try (InputStream in = source.open()) {
                bitmap = BitmapFactory.decodeStream(in, null, options);
            }
            if (bitmap == null) {
                throw new IOException("not an image: " + source.getPath());
            }
            File dir = new File(context.getCacheDir(), "luban_disk_cache");
            if (!dir.exists() && !dir.mkdirs()) {
                throw new IOException("cannot create " + dir);
            }
            File out = new File(dir, System.currentTimeMillis() + "_" + (int) (Math.random() * 1000) + ".jpg");
            try (FileOutputStream stream = new FileOutputStream(out)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 60, stream);
            }
            bitmap.recycle();
            return out;
        }
    }
}

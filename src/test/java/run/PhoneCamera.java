/*
 * Robolectric shadow for android.hardware.Camera, with a static install step that prepares the
 * rest of the phone's camera setup. install registers one CameraInfo per facing, an activity that
 * answers the image-capture intent, and a gallery provider that wraps Robolectric's media store.
 * takePicture calls the shutter callback at once, then encodes a fixed frame as a JPEG and posts
 * it to the jpeg callback on the main looper. install writes Robolectric's shared static and
 * package-manager state, so camera and gallery lookups made afterwards in the same test see it.
 */
package run;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.text.TextUtils;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowContentResolver;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.UncheckedIOException;

import javax.imageio.ImageIO;

/**
 * The phone's camera: a back and a front camera, the phone's camera app that answers image captures, pictures that are
 * a JPEG of what the lens sees (a grey frame, 640 x 480), where Robolectric's camera gives an empty picture, and the
 * gallery they are kept in.
 */
@Implements(Camera.class)
public class PhoneCamera extends ShadowCamera {
    /**
     * The Camera this shadow belongs to, handed back to the jpeg callback with the picture bytes.
     */
    @RealObject
    private Camera camera;

    /** The phone has its cameras and its camera app. */
    public static void install(Application phone) {
        // Facing 0 is CAMERA_FACING_BACK and 1 is CAMERA_FACING_FRONT, and each is registered
        // under a camera id equal to its facing, so id 0 is the back camera and id 1 the front.
        for (int facing = 0; facing < 2; facing++) {
            Camera.CameraInfo info = new Camera.CameraInfo();
            info.facing = facing;
            ShadowCamera.addCameraInfo(facing, info);
        }
        ResolveInfo app = new ResolveInfo();
        app.activityInfo = new ActivityInfo();
        app.activityInfo.packageName = "com.android.camera";
        app.activityInfo.name = "com.android.camera.Camera";
        // With this entry, resolving ACTION_IMAGE_CAPTURE finds an activity, so code that checks
        // for a camera app before launching the intent goes on.
        shadowOf(phone.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), app);
        // the gallery: Robolectric's media store, reading an empty selection as none, as a phone's does
        ContentProvider store = ShadowContentResolver.getProvider(MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        // Each call is forwarded to the store fetched above; only the selection argument is
        // changed on the way.
        ContentProvider gallery = new ContentProvider() {
            public boolean onCreate() {
                return true;
            }

            public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
                // TextUtils.isEmpty covers both null and an empty string, so both reach the store
                // as null and the query has no WHERE clause.
                return store.query(uri, projection, TextUtils.isEmpty(selection) ? null : selection, args, order);
            }

            public String getType(Uri uri) {
                return store.getType(uri);
            }

            public Uri insert(Uri uri, ContentValues values) {
                return store.insert(uri, values);
            }

            public int delete(Uri uri, String selection, String[] args) {
                return store.delete(uri, TextUtils.isEmpty(selection) ? null : selection, args);
            }

            public int update(Uri uri, ContentValues values, String selection, String[] args) {
                return store.update(uri, values, TextUtils.isEmpty(selection) ? null : selection, args);
            }

            public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
                return store.openFile(uri, mode);
            }
        };
        ProviderInfo authority = new ProviderInfo();
        authority.authority = MediaStore.AUTHORITY;
        // attachInfo gives the provider its context and authority and calls its onCreate before
        // the resolver can route any call to it.
        gallery.attachInfo(phone, authority);
        // From here on, resolver calls for the media authority reach gallery. The store was
        // fetched before this line, so gallery delegates to Robolectric's original provider and
        // not back to itself.
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, gallery);
    }

    @Implementation
    @Override
    protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback jpeg) {
        // The shutter fires synchronously, inside takePicture and before any picture data exists.
        if (shutter != null) {
            shutter.onShutter();
        }
        if (jpeg != null) {
            // A 640 x 480 frame in which the loops below give every pixel the same RGB value.
            // TYPE_INT_RGB has no alpha channel.
            BufferedImage frame = new BufferedImage(640, 480, BufferedImage.TYPE_INT_RGB);
            for (int y = 0; y < 480; y++) {
                for (int x = 0; x < 640; x++) {
                    frame.setRGB(x, y, 0x808080);
                }
            }
            // Nothing is written to this stream after ImageIO.write, so the toByteArray call in
            // the posted task returns the whole JPEG. That task runs only when the test lets the
            // main looper run its queued work.
            ByteArrayOutputStream picture = new ByteArrayOutputStream();
            try {
                ImageIO.write(frame, "jpg", picture);
            } catch (IOException e) {
                // takePicture declares no checked exceptions, so an encoding failure is rethrown
                // unchecked.
                throw new UncheckedIOException(e);
            }
            // a camera answers once the picture is taken, after takePicture returned
            new Handler(Looper.getMainLooper()).post(() -> jpeg.onPictureTaken(picture.toByteArray(), camera));
        }
    }
}

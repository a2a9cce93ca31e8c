/*
 * Drives the shop logo change from the Mine tab through a test media store, the album picker and
 * the crop request. It then checks what the test server and its object storage hold. MediaProvider
 * is registered under the media store authority and given one generated picture before each test,
 * so the album lists exactly that picture. The crop screen is not run. Instead, the test writes
 * the crop's output file itself and hands the result back, after which the app uploads the file
 * and saves the logo on the shop.
 */
package com.velderex.newlife.merchant;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.view.View;
import android.widget.GridView;

import com.google.gson.JsonObject;
import com.huantansheng.easyphotos.ui.EasyPhotosActivity;
import com.velderex.newlife.merchant.ui.MainActivity;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileNotFoundException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import app.account.UserFragment;

/** The shop logo, from the album through the crop screen to the object storage and the server. */
public class ShopLogoTest extends ServerTest {

    /** The device's media store, holding what the test puts in it. */
    public static class MediaProvider extends ContentProvider {
        /**
         * In-memory rows, one per insert. A row's _ID is its list position plus one, which
         * openFile inverts.
         */
        private final List<ContentValues> rows = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Every row is returned in insertion order, whatever the selection or sort order. Each
            // column is read by its projected name and is null when the row lacks it.
            MatrixCursor cursor = new MatrixCursor(projection);
            for (ContentValues row : rows) {
                Object[] values = new Object[projection.length];
                for (int i = 0; i < projection.length; i++) {
                    values[i] = row.get(projection[i]);
                }
                cursor.addRow(values);
            }
            return cursor;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            ContentValues row = new ContentValues(values);
            // IDs start at 1: the first insert gets _ID 1 and a Uri ending in /1.
            row.put(MediaStore.Images.Media._ID, rows.size() + 1);
            rows.add(row);
            return ContentUris.withAppendedId(uri, rows.size());
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            // The Uri's id minus one indexes the rows. The file at that row's DATA path is opened
            // in the requested mode.
            String path = rows.get((int) ContentUris.parseId(uri) - 1).getAsString(MediaStore.Images.Media.DATA);
            return ParcelFileDescriptor.open(new File(path), ParcelFileDescriptor.parseMode(mode));
        }

        @Override
        public String getType(Uri uri) {
            // Every Uri is reported as PNG.
            return "image/png";
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            // Delete and update change nothing and report zero rows.
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    private MainActivity main;

    @Before
    public void putAPictureInTheMediaStore() throws Exception {
        // One 400 × 300 picture, so the album lists exactly one item.
        openMediaStore();
        putInMediaStore("shop.png", 400, 300);
    }

    /** The test's media store, with the camera and pictures permissions granted. */
    static void openMediaStore() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO);
        // Registered under MediaStore.AUTHORITY, so the app's media queries and file opens reach
        // MediaProvider.
        Robolectric.setupContentProvider(MediaProvider.class, MediaStore.AUTHORITY);
    }

    /** Writes a picture into the app's pictures folder and lists it in the media store; its Uri. */
    static Uri putInMediaStore(String name, int width, int height) throws java.io.IOException {
        Application app = RuntimeEnvironment.getApplication();
        File file = new File(app.getExternalFilesDir(Environment.DIRECTORY_PICTURES), name);
        writePicture(file, width, height);
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, name);
        values.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
        // DATE_MODIFIED is in seconds: lastModified gives milliseconds, divided here by 1000.
        values.put(MediaStore.Images.Media.DATE_MODIFIED, file.lastModified() / 1000);
        values.put(MediaStore.Images.Media.WIDTH, width);
        values.put(MediaStore.Images.Media.HEIGHT, height);
        values.put(MediaStore.Images.Media.SIZE, file.length());
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
        // Returns the Uri ending in the row's new id.
        return app.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }

    private JsonObject shop(String id) {
        for (var shop : server.data.getAsJsonArray("merchants").get(0).getAsJsonObject().getAsJsonArray("shops")) {
            if (shop.getAsJsonObject().get("shopId").getAsString().equals(id)) {
                return shop.getAsJsonObject();
            }
        }
        // Fails with the unknown id as its message.
        throw new AssertionError(id);
    }

    /** Logo → album → the picture → the crop screen's crop, handed back to Mine; the crop's file. */
    private File pickAndCropTheLogo() throws Exception {
        main = launchLoggedIn("shopowner01");
        main.findViewById(R.id.rb_user).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The logo tile opens a chooser dialog, and its open_file entry leads to the album.
        fragment(main, UserFragment.class).requireView().findViewById(R.id.logo_iv).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.open_file).performClick();

        Intent albumIntent = shadowOf(main).getNextStartedActivity();
        Activity album = Robolectric.buildActivity(EasyPhotosActivity.class, albumIntent).setup().get();
        GridView grid = findGrid(album.getWindow().getDecorView());
        // Waits until the album lists the one picture.
        waitUntil(() -> grid.getAdapter().getCount() == 1);
        // Tapping the single item picks it and finishes the album. The album's result is then
        // handed back to the main screen.
        grid.performItemClick(null, 0, 0);
        assertTrue(album.isFinishing());
        shadowOf(main).receiveResult(albumIntent, Activity.RESULT_OK, shadowOf(album).getResultIntent());

        // UCrop's crop screen itself can't run here: its crop arithmetic needs the real
        // android.graphics.Matrix, which this host (Robolectric's legacy graphics) only imitates.
        // The crop is asked for as the app asks, and its result handed back as UCrop hands it.
        Intent cropIntent = shadowOf(main).getNextStartedActivity();
        assertEquals(UCropActivity.class.getName(), cropIntent.getComponent().getClassName());
        // The crop request asks for a 1:1 ratio and a width capped at 800.
        assertEquals(1f, cropIntent.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_X, 0), 0);
        assertEquals(1f, cropIntent.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_Y, 0), 0);
        assertEquals(800, cropIntent.getIntExtra(UCrop.EXTRA_MAX_SIZE_X, 0));
        Uri output = cropIntent.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        File cropped = new File(output.getPath());
        // The test writes a 200 × 200 picture at the output path the app asked for, then returns
        // that Uri as the crop's result.
        writePicture(cropped, 200, 200);
        shadowOf(main).receiveResult(cropIntent, Activity.RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, output));
        return cropped;
    }

    static void writePicture(File file, int width, int height) throws java.io.IOException {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < width; x++) {
            for (int y = 0; y < height; y++) {
                // Fills every pixel orange.
                image.setRGB(x, y, Color.ORANGE.getRGB());
            }
        }
        // Parent folders are created first, so the write works in a folder that does not exist
        // yet.
        file.getParentFile().mkdirs();
        ImageIO.write(image, "png", file);
    }

    static GridView findGrid(View view) {
        // Depth-first, returning the first GridView found, or null if there is none.
        if (view instanceof GridView) {
            return (GridView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                GridView grid = findGrid(((android.view.ViewGroup) view).getChildAt(i));
                if (grid != null) {
                    return grid;
                }
            }
        }
        return null;
    }

    @Test
    public void pickedAndCroppedLogoIsUploadedAndKeptByTheShop() throws Exception {
        File cropped = pickAndCropTheLogo();
        // The success toast marks the end of the upload and save.
        waitUntil(() -> main.getString(R.string.operation_success).equals(ShadowToast.getTextOfLatestToast()));

        String logo = shop("101").get("logo").getAsString();
        // The logo URL lies under the merchant's folder on the storage host and names a PNG.
        assertTrue(logo, logo.startsWith("http://oss.dev.api-host.example/merchant/M1001/") && logo.endsWith(".png"));
        assertArrayEquals(Files.readAllBytes(cropped.toPath()),
                server.objects.get(logo.substring("http://oss.dev.api-host.example".length())));
        // The other shop keeps its empty logo.
        assertEquals("", shop("102").get("logo").getAsString());
    }

    @Test
    public void logoWhoseUploadIsRefusedIsNotSaved() throws Exception {
        // With a token lifetime of zero seconds set in the server data, the upload is refused.
        server.data.getAsJsonObject("oss").addProperty("tokenSeconds", 0);
        pickAndCropTheLogo();
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        // The loading dialog closes once the refused upload ends.
        waitUntil(() -> !loading.isShowing());

        assertEquals("", shop("101").get("logo").getAsString());
        assertTrue(server.objects.keySet().stream().noneMatch(path -> path.startsWith("/merchant/")));
        // No toast at all is shown for the refusal.
        assertNull(ShadowToast.getTextOfLatestToast());
    }
}

/*
 * Saves photos through ImageViewUtil, opens AlbumActivity, and checks the grid and the
 * ShowAlbumActivity pager a tapped item opens. Folder listing and Glide decoding run off the main
 * thread, so each check first polls, sleeping and idling the main looper until the expected count
 * or drawable appears. shownColour renders whatever drawable a view holds into an 8×8 bitmap and
 * samples its centre, so assertRed checks the photo itself was shown. The second test deletes a
 * file behind the grid and checks the adapter changes only when the refresh reaches the main
 * thread.
 */
package com.jalrarel.app.remotecamera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Environment;
import android.os.Looper;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bm.library.PhotoView;
import com.jalrarel.app.applist.ImageViewUtil;
import com.landato.etimerx.btnotification.R;
import com.melrador.activity.ShowAlbumActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;

/** J43: the album grid shows the saved photos; a tapped one opens the pager on it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AlbumActivityTest {

    /** The colour in the middle of what the view shows, once Glide has drawn the photo into it. */
    private static int shownColour(ImageView view) throws InterruptedException {
        // Polls for at most 100 × 20 ms, about two seconds, idling the main looper each time so
        // Glide's results get delivered.
        for (int i = 0; i < 100 && view.getDrawable() == null; i++) { // Glide decodes on its own threads
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The drawable is scaled to 8×8 whatever its size, and the pixel at (4,4) is its centre.
        Bitmap shown = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        view.getDrawable().setBounds(0, 0, 8, 8);
        view.getDrawable().draw(new Canvas(shown));
        return shown.getPixel(4, 4);
    }

    private static void assertRed(int colour) {
        // Loose bounds absorb JPEG and scaling error; on failure the message is the colour in hex.
        assertTrue(Integer.toHexString(colour), Color.red(colour) > 200 && Color.green(colour) < 50 && Color.blue(colour) < 50);
    }

    @Test
    public void gridOfSavedPhotosOpensPagerOnTappedOne() throws Exception {
        Bitmap photo = Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.RED);
        // Two red photos are saved, so the grid and the pager each must hold two items.
        for (int i = 0; i < 2; i++) {
            ImageViewUtil.saveBitmap(RuntimeEnvironment.getApplication(), photo);
            Thread.sleep(5);
        }
        AlbumActivity album = Robolectric.buildActivity(AlbumActivity.class).setup().get();
        RecyclerView grid = album.findViewById(R.id.albumRecyclerView);
        // Polls for at most 50 × 20 ms until both files are listed.
        for (int i = 0; i < 50 && grid.getAdapter().getItemCount() < 2; i++) { // the folder is listed on a worker thread
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // A further 100 ms of main-thread time lets the grid bind its items before they are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(2, grid.getAdapter().getItemCount());
        assertRed(shownColour(grid.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.item_grid_image)));

        // The second item is tapped, so the pager must open on index 1 with the full list.
        grid.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent intent = shadowOf(album).getNextStartedActivity();
        assertEquals(ShowAlbumActivity.class.getName(), intent.getComponent().getClassName());
        ArrayList<String> urls = intent.getStringArrayListExtra("imgUrl");
        assertEquals(2, urls.size());
        // The saved file lands in DCIM/TEKWatch on external storage with a digits-only name.
        assertTrue(urls.get(1).matches(".*/DCIM/TEKWatch/\\d+\\.jpg"));

        ShowAlbumActivity pager = Robolectric.buildActivity(ShowAlbumActivity.class, intent).setup().get();
        ViewPager viewPager = pager.findViewById(R.id.album_view_pager);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, viewPager.getAdapter().getCount());
        assertEquals(1, viewPager.getCurrentItem());
        assertTrue(viewPager.getChildAt(0) instanceof PhotoView);
        assertRed(shownColour((PhotoView) viewPager.getChildAt(0)));
    }

    @Test
    public void gridShownAgainListsTheFolderWithoutChangingItBehindTheGrid() throws Exception {
        Bitmap photo = Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888);
        // The photo is left unpainted, because this test checks only counts.
        for (int i = 0; i < 2; i++) {
            ImageViewUtil.saveBitmap(RuntimeEnvironment.getApplication(), photo);
            Thread.sleep(5);
        }
        ActivityController<AlbumActivity> album = Robolectric.buildActivity(AlbumActivity.class).setup();
        RecyclerView grid = album.get().findViewById(R.id.albumRecyclerView);
        for (int i = 0; i < 50 && grid.getAdapter().getItemCount() < 2; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Both items must be laid out as children before the deletion.
        assertEquals(2, grid.getChildCount());
        // A photo is deleted in another app; back on the grid, the folder is listed again (twice, in quick succession).
        new File(Environment.getExternalStorageDirectory(), "DCIM/TEKWatch").listFiles()[0].delete();
        // Two pause/resume cycles in a row start two listings of the folder.
        album.pause().resume().pause().resume();
        // The sleep lets the worker threads finish without idling the main looper.
        Thread.sleep(300);
        // Until the refresh reaches the main thread, the adapter holds what the grid shows.
        assertEquals(2, grid.getAdapter().getItemCount());
        // Polls until the refresh posted to the main thread drops the adapter to one item.
        for (int i = 0; i < 50 && grid.getAdapter().getItemCount() != 1; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(1, grid.getAdapter().getItemCount());
        // The grid's children must follow the adapter, so one item stays on screen.
        assertEquals(1, grid.getChildCount());
    }
}

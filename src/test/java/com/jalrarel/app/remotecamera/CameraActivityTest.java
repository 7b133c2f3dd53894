/*
 * Tests CameraActivity as opened and driven by the watch through RemoteCameraController.
 * JpegCamera replaces Robolectric's camera so flash modes exist, captures give a real JPEG, and
 * opens and releases are counted. Its static flags can refuse an open or a capture, and setUp
 * clears them. setUp declares a back camera 0 and a front camera 1, creates MainService, and gives
 * the controller a listener bound to this test's application. Photos are counted as .jpg files in
 * DCIM/TEKWatch after the main looper has had time to run the save. Bluetooth frames written by
 * the app show whether the watch was told the camera closed.
 */
package com.jalrarel.app.remotecamera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.kct.bluetooth.KCTBluetoothManager;
import com.landato.etimerx.btnotification.R;
import com.mediatek.camera.service.RemoteCameraController;
import com.melrador.bluetoothgyl.BluetoothMtkChat;
import com.melrador.service.MainService;
import com.melrador.util.SharedPreUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.time.Duration;
import java.util.HashSet;
import java.util.Set;

/** J42: the watch opens the remote camera; shutter, switch, flash and exit from button and watch. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = CameraActivityTest.JpegCamera.class)
public class CameraActivityTest {

    /**
     * The phone's camera: Robolectric's shadow camera, with a flash that has auto and a shutter that gives a JPEG.
     * While held, another app holds it and it can't be opened; with refuse, it refuses the next capture.
     */
    @Implements(Camera.class)
    public static class JpegCamera extends ShadowCamera {
        /** The cameras open now: counted by instance, since a collected camera's finalizer releases it again. */
        static final Set<Camera> open = new HashSet<>();
        /**
         * Both flags are static, so they persist across tests until setUp resets them. held makes
         * open throw; refuse makes the next takePicture throw once.
         */
        static boolean held, refuse;
        @RealObject
        private Camera real;

        @Implementation
        protected static Camera open(int cameraId) {
            // While held is set the open throws, as when another app holds the camera.
            if (held) {
                throw new RuntimeException("Fail to connect to camera service");
            }
            Camera camera = ShadowCamera.open(cameraId);
            open.add(camera);
            return camera;
        }

        @Implementation
        protected void release() {
            super.release();
            // real is the Camera this shadow backs, so the same instance that open() added is
            // removed.
            open.remove(real);
        }

        @Implementation
        protected Camera.Parameters getParameters() {
            Camera.Parameters parameters = super.getParameters();
            // Flash modes are added only when the parameters hold none, so the activity sees auto,
            // on and off.
            if (parameters.get("flash-mode-values") == null) {
                parameters.set("flash-mode-values", "auto,on,off");
            }
            return parameters;
        }

        @Implementation
        protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback jpeg) {
            // refuse is cleared before throwing, so only one capture fails.
            if (refuse) {
                refuse = false;
                throw new RuntimeException("takePicture failed");
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // The JPEG callback runs at once on the calling thread with an 8×6 image at quality
            // 90; the shutter and raw callbacks are not called.
            Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
            jpeg.onPictureTaken(out.toByteArray(), null);
        }
    }

    private final Application app = RuntimeEnvironment.getApplication();
    private final File folder = new File(Environment.getExternalStorageDirectory(), "DCIM/TEKWatch");

    @Before
    public void setUp() {
        // Clears the open-camera record and both flags left by an earlier test.
        JpegCamera.open.clear();
        JpegCamera.held = JpegCamera.refuse = false;
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_ANY, true);
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        ShadowCamera.addCameraInfo(0, back);
        ShadowCamera.addCameraInfo(1, front);
        // MainService sets RemoteCameraService on the controller, through which the watch drives the camera.
        Robolectric.buildService(MainService.class).create();
        assertTrue(RemoteCameraController.getListener() instanceof RemoteCameraService);
        // MainService keeps the application of the first test that loaded it: give this test's one.
        RemoteCameraController.setListener(new RemoteCameraService(app));
    }

    private CameraActivity openFromWatch() {
        // The watch's launch command must start CameraActivity in a new task; the intent started
        // is built into a running activity.
        RemoteCameraController.getInstance().onReceive(new byte[]{RemoteCameraController.CMD_LAUNCH});
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(CameraActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        return Robolectric.buildActivity(CameraActivity.class, intent).setup().get();
    }

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Waits for the save that the capture thread hands to the main thread. */
    private int photosAfterSave(int expected) throws InterruptedException {
        // Polls for at most 50 × 20 ms until the count reaches expected, then runs the main looper
        // 1100 ms more before the final count.
        for (int i = 0; i < 50 && photoCount() < expected; i++) {
            Thread.sleep(20);
            idle(0);
        }
        idle(1100);
        return photoCount();
    }

    private int photoCount() {
        String[] names = folder.list((dir, name) -> name.endsWith(".jpg"));
        // list returns null when the folder does not exist yet, which counts as zero photos.
        return names == null ? 0 : names.length;
    }

    /** Whether the app told the watch that the camera closed, since the last check. */
    private static boolean closeSentToWatch() {
        boolean sent = false;
        for (byte[] frame : KCTBluetoothManager.getInstance().getWrittenFrames()) {
            // A frame counts when byte 8 is the control catalog and byte 10 the close-camera key.
            sent |= frame[8] == BluetoothMtkChat.CATALOG_CONTROL && frame[10] == BluetoothMtkChat.KEY_CLOSE_CAMERA;
        }
        // Frames are cleared so the next call sees only frames written after this one.
        KCTBluetoothManager.getInstance().clearWrittenFrames();
        return sent;
    }

    private static int flashIcon(ImageView flash) {
        // Gives the drawable resource the flash icon was last set from.
        return shadowOf(flash.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void watchOpensCameraThenShutterSwitchFlashAndExit() throws Exception {
        CameraActivity activity = openFromWatch();
        // Running the main looper 1100 ms lets the activity open the camera; id 0 is the back
        // camera declared in setUp.
        idle(1100);
        assertEquals(0, ShadowCamera.getLastOpenedCameraId());

        ImageView flash = activity.findViewById(R.id.iv_flash);
        // The flash cycles auto → off → on → auto, one step per click, and the main looper
        // advances 600 ms between clicks.
        assertEquals(R.drawable.camera_flash_auto, flashIcon(flash));
        flash.performClick();
        assertEquals(R.drawable.camera_flash_off, flashIcon(flash));
        idle(600);
        flash.performClick();
        assertEquals(R.drawable.camera_flash_on, flashIcon(flash));
        idle(600);
        flash.performClick();
        assertEquals(R.drawable.camera_flash_auto, flashIcon(flash));

        idle(600);
        activity.findViewById(R.id.iv_take_photo).performClick();
        // One photo comes from the on-screen shutter, then a second from the watch's capture
        // command.
        assertEquals(1, photosAfterSave(1));
        Thread.sleep(5);
        RemoteCameraController.getInstance().onReceive(new byte[]{RemoteCameraController.CMD_CAPTURE});
        idle(0);
        assertEquals(2, photosAfterSave(2));

        activity.findViewById(R.id.iv_camera_switch).performClick();
        // Switching goes to the front camera, id 1, which hides the flash button; switching back
        // shows it again.
        assertEquals(1, ShadowCamera.getLastOpenedCameraId());
        assertEquals(View.GONE, flash.getVisibility());
        idle(600);
        activity.findViewById(R.id.iv_camera_switch).performClick();
        assertEquals(0, ShadowCamera.getLastOpenedCameraId());
        assertEquals(View.VISIBLE, flash.getVisibility());

        // Earlier frames are discarded so only the exit's frame is checked.
        closeSentToWatch();
        RemoteCameraController.getInstance().onReceive(new byte[]{RemoteCameraController.CMD_EXIT});
        idle(0);
        // The watch's exit command must finish the activity and send the close back to the watch.
        assertTrue(activity.isFinishing());
        assertTrue(closeSentToWatch());

        idle(600);
        CameraActivity second = openFromWatch();
        // The back button must do the same for a second camera screen.
        second.findViewById(R.id.iv_back).performClick();
        assertTrue(second.isFinishing());
        assertTrue(closeSentToWatch());

        // The Device tab's camera toggle turned off: the watch no longer opens the camera.
        SharedPreUtil.setParam(app, "USER", "TB_CAMERA_NOTIFY", false);
        // With the camera setting turned off, the launch command starts no activity.
        RemoteCameraController.getInstance().onReceive(new byte[]{RemoteCameraController.CMD_LAUNCH});
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    /** A camera held by another app at start, a dialog over the screen, a refused capture: the shutter works after each. */
    @Test
    public void shutterWorksAfterCameraHeldElsewhereDialogAndRefusedCapture() throws Exception {
        // With the camera held, the first open fails, and the shutter is pressed with no camera.
        JpegCamera.held = true;
        RemoteCameraController.getInstance().onReceive(new byte[]{RemoteCameraController.CMD_LAUNCH});
        ActivityController<CameraActivity> screen = Robolectric.buildActivity(CameraActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        idle(1100);
        View shutter = screen.get().findViewById(R.id.iv_take_photo);
        shutter.performClick();
        // The count after the failed attempt is the baseline for the single photo expected later.
        int photos = photoCount();

        JpegCamera.held = false;
        // After the hold is released, a pause and resume give the activity another chance to open
        // the camera.
        screen.pause().resume();
        idle(1100);
        JpegCamera.refuse = true;
        shutter.performClick();
        // A refused capture shows the photo_none toast and saves nothing.
        assertEquals(app.getString(R.string.photo_none), ShadowToast.getTextOfLatestToast());
        idle(600);
        shutter.performClick();
        assertEquals(photos + 1, photosAfterSave(photos + 1));
        // Exactly one camera may be open at the end: the reopened one, with none left over from
        // earlier attempts.
        assertEquals(1, JpegCamera.open.size());
    }

    /** Back pressed right after the shutter: the photo is still saved, and no camera stays open. */
    @Test
    public void leavingRightAfterShutterSavesThePhotoAndClosesTheCamera() throws Exception {
        RemoteCameraController.getInstance().onReceive(new byte[]{RemoteCameraController.CMD_LAUNCH});
        ActivityController<CameraActivity> screen = Robolectric.buildActivity(CameraActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        idle(1100);
        int photos = photoCount();
        screen.get().findViewById(R.id.iv_take_photo).performClick();
        // The activity is destroyed right after the shutter, before the main looper runs the save.
        screen.pause().stop().destroy();
        assertEquals(photos + 1, photosAfterSave(photos + 1));
        // No camera may stay open once the activity is destroyed.
        assertEquals(0, JpegCamera.open.size());
    }
}

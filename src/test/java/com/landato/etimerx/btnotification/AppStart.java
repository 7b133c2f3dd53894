package com.landato.etimerx.btnotification;

import android.app.Activity;
import android.app.Dialog;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.hardware.Camera;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;



import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (see README): plays Android's part as the app's host. It starts the
 * manifest's LAUNCHER activity (or the activity named by -Dactivity, with -Dextras=k=v,k=v),
 * lets the app's own start sequence run (with -Dagree=true the user taps Agree on the first-run
 * consent), and writes what the screen shows under target/screen/:
 * a PNG and the visible texts of the view tree. Not part of the test suite.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {

    /** The services created so far, by class name: Android creates each once. */
    private static final Map<String, ServiceController<? extends Service>> services = new HashMap<>();
    private static int startId;

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The phone has a back camera, for the remote camera screen.
        shadowOf(context.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_ANY, true);
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, back);
        Intent intent;
        String name = System.getProperty("activity", "");
        if (name.isEmpty()) {
            intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        } else {
            intent = new Intent().setClassName(context, name.startsWith(".") ? "com.melrador.activity" + name : name);
            for (String pair : System.getProperty("extras", "").split(",")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    intent.putExtra(pair.substring(0, eq), pair.substring(eq + 1));
                }
            }
        }
        Activity activity = launch(intent);
        // The app's start sequence: follow each screen it starts on its own, as Android would.
        for (int hop = 0; hop < 5; hop++) {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            Dialog consent = ShadowDialog.getLatestDialog();
            if (Boolean.getBoolean("agree") && consent != null && consent.isShowing()
                    && consent.findViewById(R.id.tv_agree) != null) {
                consent.findViewById(R.id.tv_agree).performClick(); // the user taps Agree
                shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            }
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next == null || next.getComponent() == null) {
                break;
            }
            activity = launch(next);
        }
        runStartedServices();
        // Android's main loop keeps running while the app's worker threads answer.
        for (long end = System.currentTimeMillis() + 3000; System.currentTimeMillis() < end; ) {
            shadowOf(android.os.Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        File dir = new File("target/screen");
        dir.mkdirs();
        Dialog dialog = ShadowDialog.getLatestDialog();
        View root = dialog != null && dialog.isShowing()
                ? dialog.getWindow().getDecorView() : activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(new File(dir, "screen.png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        try (PrintWriter texts = new PrintWriter(new File(dir, "screen.txt"), "UTF-8")) {
            texts.println("activity: " + activity.getClass().getName());
            texts.println("dialog: " + (root != activity.getWindow().getDecorView()));
            collect(root, texts);
        }
        System.out.println("Screen of " + activity.getClass().getName() + " written to " + dir.getAbsolutePath());
    }

    private static Activity launch(Intent intent) throws ClassNotFoundException {
        runStartedServices();
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /**
     * Creates each service that the app asked for once and hands every start request to the
     * running one's onStartCommand, as Android would.
     */
    private static void runStartedServices() throws ClassNotFoundException {
        Intent service;
        while ((service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            if (service.getComponent() != null) {
                String name = service.getComponent().getClassName();
                ServiceController<? extends Service> running = services.get(name);
                if (running == null) {
                    running = Robolectric.buildService(Class.forName(name).asSubclass(Service.class), service).create();
                    services.put(name, running);
                }
                running.withIntent(service).startCommand(0, ++startId);
            }
        }
    }

    private static void collect(View view, PrintWriter texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }
}

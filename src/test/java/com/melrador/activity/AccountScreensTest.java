/*
 * Drives the login, registration, password-reset, profile, feedback and update-check screens end
 * to end against an in-process AppServer on loopback. Before each test a new server is started and
 * its address is placed in a system property that NoHttpCallServer reads; after the test the
 * server is stopped and the property cleared. Screen work and server replies arrive on the main
 * looper, so the helpers idle it and poll with waitFor until a toast, a finish or a dialog
 * appears. Most tests register an account through the real screen before exercising the feature.
 */
package com.melrador.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.landato.etimerx.btnotification.R;
import com.melrador.api.NoHttpCallServer;
import com.melrador.data.DataRequestHelpClass;
import com.melrador.util.SharedPreUtil;
import com.melrador.util.SharedPreferencesUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import appserver.AppServer;

/** J25-J30: the account screens and the update check against the loopback app server. */
@RunWith(RobolectricTestRunner.class)
public class AccountScreensTest {

    private AppServer server;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the server pick a free port, which is read back with getPort. The version
        // string and apk bytes are what the update check advertises and downloads in j30.
        server = new AppServer(0, "9.9.9", "apk 9.9.9".getBytes(StandardCharsets.UTF_8));
        // The property must be set before any screen makes a request; stopServer clears it so
        // later tests do not reach a stopped server.
        System.setProperty(NoHttpCallServer.SERVER_PROPERTY, "http://127.0.0.1:" + server.getPort());
    }

    @After
    public void stopServer() {
        server.stop();
        System.clearProperty(NoHttpCallServer.SERVER_PROPERTY);
    }

    /**
     * Polls for up to 10 seconds, idling the main looper first on each round so posted replies and
     * UI updates run before the condition is checked.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) return;
            // The deadline is checked only after the condition, so a condition that becomes true
            // on the last round still passes; otherwise the test fails with "timed out".
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        // Idling after the click runs work the click posted, such as toasts or dialogs, before the
        // caller asserts on it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * Registers through the real RegisteredActivity, using the screen's own validation.
     */
    private void register(String name, String email, String password, String again) throws Exception {
        Activity a = Robolectric.buildActivity(RegisteredActivity.class).setup().get();
        type(a, R.id.et_registered_username, name);
        type(a, R.id.et_registered_email, email);
        type(a, R.id.et_registered_password, password);
        type(a, R.id.et_registered_password_check, again);
        click(a, R.id.tv_registered_registered);
        // Waiting for the finish only when the two passwords match: a mismatch is refused locally
        // with a toast and the screen stays open, so waiting there would time out.
        if (password.equals(again)) waitFor(a::isFinishing);
    }

    private Activity login(String name, String password) throws Exception {
        Activity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(a, R.id.et_login_userName, name);
        type(a, R.id.et_login_password, password);
        // The toast is reset first, so the wait below sees only the toast from this attempt; both
        // a refused and an accepted login show one.
        ShadowToast.reset();
        click(a, R.id.btn_login);
        waitFor(() -> toast() != null);
        return a;
    }

    @Test
    public void j25_loginStoresUserAndToken_wrongPasswordRefused() throws Exception {
        register("ann", "ann@example.com", "secret1", "secret1");

        Activity refused = login("ann", "wrong12");
        assertEquals("wrong username or password", toast());
        assertFalse(refused.isFinishing());
        // After a refusal no token is stored, and the getter returns an empty string rather than
        // null.
        assertEquals("", SharedPreUtil.getUserToken(refused));

        // Logging in with the email instead of the username is also accepted.
        Activity a = login("ann@example.com", "secret1");
        assertTrue(a.isFinishing());
        assertFalse(SharedPreUtil.getUserToken(a).isEmpty());
        // The stored user is read back as a fastjson object under the key "userinfo".
        JSONObject user = (JSONObject) SharedPreferencesUtils.getObject(a, "userinfo");
        assertEquals("ann", user.getString("username"));

        // The register link still works on the screen that is already finishing, and it starts
        // RegisteredActivity.
        click(a, R.id.tv_user_registered);
        assertEquals(RegisteredActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void j26_registerChecksPasswordsThenRegisters() throws Exception {
        register("bob", "bob@example.com", "secret1", "secret2");
        // The mismatch message comes from the password_input_twice string resource; no request is
        // sent for it.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.password_input_twice), toast());

        register("bob", "bob@example.com", "secret1", "secret1");
        assertTrue(login("bob", "secret1").isFinishing());
    }

    @Test
    public void j27_resetCodeAndNewPassword() throws Exception {
        register("cat", "cat@example.com", "secret1", "secret1");
        ActivityController<UserChangePasswordActivity> screen = Robolectric.buildActivity(UserChangePasswordActivity.class).setup();
        Activity a = screen.get();
        type(a, R.id.et_changed_userName, "cat@example.com");
        click(a, R.id.bt_changed_get_verify_code);
        // The server records the code it mailed, so the test can read it instead of receiving
        // mail.
        waitFor(() -> server.mailedCode("cat@example.com") != null);
        // The get-code button stops being clickable while its countdown runs.
        waitFor(() -> !a.findViewById(R.id.bt_changed_get_verify_code).isClickable());

        type(a, R.id.et_changed_verify_code, server.mailedCode("cat@example.com"));
        // This screen reuses the id et_registered_password for its first new-password field.
        type(a, R.id.et_registered_password, "newpass1");
        type(a, R.id.et_changed_new_password, "newpass1");
        click(a, R.id.tv_changed_registered);
        waitFor(a::isFinishing);
        // the countdown stops with the screen
        screen.pause().stop().destroy();
        TextView getCode = a.findViewById(R.id.bt_changed_get_verify_code);
        String shown = getCode.getText().toString();
        // Three seconds of looper time with unchanged button text shows that no countdown tick ran
        // after destroy.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(shown, getCode.getText().toString());

        // The old password is refused and the new one accepted, so the reset reached the server.
        assertFalse(login("cat", "secret1").isFinishing());
        assertTrue(login("cat", "newpass1").isFinishing());
    }

    @Test
    public void j28_personalInformationSavedWithToken() throws Exception {
        register("dan", "dan@example.com", "secret1", "secret1");
        login("dan", "secret1");
        Activity a = Robolectric.buildActivity(PersonalInformationActivity.class).setup().get();
        // The nickname field is filled from the user that login stored.
        assertEquals("dan", ((EditText) a.findViewById(R.id.tv_personal_nick_name)).getText().toString());

        click(a, R.id.rl_person_height);
        ListView list = ShadowDialog.getLatestDialog().findViewById(R.id.lv_type_items);
        // Row 150 of the height list is the 180 cm entry; clicking it updates the label on the
        // screen.
        list.performItemClick(null, 150, 150);
        assertEquals("180cm", ((TextView) a.findViewById(R.id.tv_personal_height)).getText().toString());

        click(a, R.id.tv_personal_preservation);
        waitFor(a::isFinishing);
        JSONObject saved = (JSONObject) SharedPreferencesUtils.getObject(a, "userinfo");
        assertEquals(180, (int) saved.getInteger("height"));

        // An invalid token makes the server refuse the save, and the screen reports "not signed
        // in" without finishing.
        SharedPreUtil.setUserToken(a, "not-a-token");
        Activity b = Robolectric.buildActivity(PersonalInformationActivity.class).setup().get();
        ShadowToast.reset();
        click(b, R.id.tv_personal_preservation);
        waitFor(() -> toast() != null);
        assertEquals("not signed in", toast());
        assertFalse(b.isFinishing());
    }

    @Test
    public void j28_personalInformationWithoutStoredUserOrBirthday() throws Exception {
        Activity a = Robolectric.buildActivity(PersonalInformationActivity.class).setup().get();
        click(a, R.id.rl_person_height);
        ListView heights = ShadowDialog.getLatestDialog().findViewById(R.id.lv_type_items);
        // With no stored user, the height picker pre-checks 170.
        assertEquals("170", heights.getItemAtPosition(heights.getCheckedItemPosition()));
        ShadowDialog.getLatestDialog().dismiss();
        ShadowToast.reset();
        click(a, R.id.tv_personal_preservation);
        waitFor(() -> toast() != null);
        assertEquals("not signed in", toast());

        JSONObject user = new JSONObject();
        user.put("id", 1);
        user.put("nickname", "fay");
        user.put("height", 160);
        user.put("weight", 50);
        // A missing birthday and an empty birthday both give the default age of 18; the user is
        // rewritten before each fresh screen is created, because the screen reads it on creation.
        for (String birthday : new String[]{null, ""}) {
            user.put("birthday", birthday);
            SharedPreferencesUtils.putObject(a, "userinfo", user);
            Activity b = Robolectric.buildActivity(PersonalInformationActivity.class).setup().get();
            assertEquals("18", ((TextView) b.findViewById(R.id.tv_personal_age)).getText().toString());
        }
    }

    @Test
    public void j29_feedbackNeedsContent() throws Exception {
        Activity a = Robolectric.buildActivity(FeekBackActivity.class).setup().get();
        // Submitting with no content shows the feekback_content_description prompt instead of
        // sending anything.
        click(a, R.id.text_submit);
        assertEquals(a.getString(R.string.feekback_content_description), toast());

        type(a, R.id.edit_content, "The watch loses time");
        type(a, R.id.edit_email, "eve@example.com");
        click(a, R.id.text_submit);
        waitFor(a::isFinishing);
        // The server keeps each feedback as a map; the first entry holds the content and the
        // contact email.
        assertEquals("The watch loses time", server.getFeedback().get(0).get("content"));
        assertEquals("eve@example.com", server.getFeedback().get(0).get("contact"));
    }

    @Test
    public void j30_updateDialogDownloadsApk() throws Exception {
        Activity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // CheckVersion is called directly with any activity, here a login screen, as the host of
        // the dialog.
        DataRequestHelpClass.CheckVersion(a);
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Version 9.9.9 is available", ((TextView) dialog.findViewById(R.id.txt_msg)).getText().toString());

        // The positive button starts the download of the apk the server was created with.
        dialog.findViewById(R.id.btn_pos).performClick();
        Intent[] install = new Intent[1];
        // The install intent is started from the application, and the array lets the lambda hand
        // the captured intent out of the poll.
        waitFor(() -> (install[0] = shadowOf(a.getApplication()).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_VIEW, install[0].getAction());
        assertTrue(install[0].getData().getPath().endsWith("tekwatch.apk"));
        // The saved file holds exactly the bytes served, and the intent's data path points at it.
        assertEquals("apk 9.9.9", new String(Files.readAllBytes(Paths.get(install[0].getData().getPath())), StandardCharsets.UTF_8));
    }
}

/*
 * Drives the older settings, profile and information screens against a server, with fields shared
 * across each test: the users preferences holding the logged-in doctor id, the expected download
 * file in external storage, and a nanoTime string t that keeps names and phone numbers unique.
 * newDoctor registers and stores a doctor before a screen opens, shows checks the page a WebView
 * last loaded, and update walks the settings screen through the version check to the offered
 * download. The avatar test pauses ImageLoader so the requested uri stays attached to the view,
 * and it resumes the loader in finally.
 */
package com.talvovia.activity.about_me;

import static com.talvovia.patient.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;
import com.talvovia.activity.login_register.SwitchActivity;
import com.talvovia.activity.login_register.UsersLoginActivity;
import com.talvovia.activity.util.SharePreferenceUtil;
import com.talvovia.patient.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

/** The older UI's "me" screens: the home information pages, my profile and avatar, and the settings. */
@RunWith(RobolectricTestRunner.class)
public class OldMeScreensTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final SharePreferenceUtil prefs = new SharePreferenceUtil(app, "users");
    /**
     * The update test expects the downloaded package under this name, and checks that the file is
     * absent after a refused check.
     */
    private final File apk = new File(Environment.getExternalStorageDirectory(), "bb.apk");
    /**
     * JUnit creates a new instance for each test method, so each test gets its own t.
     */
    private final String t = "" + System.nanoTime();

    private static void shows(final Activity a, String page) throws Exception {
        // The wait compares the page's address with the WebView's last loaded url, as recorded by
        // Robolectric's shadow.
        final String url = "http://app.example/pages/" + page + ".html";
        waitUntil(url, () -> url.equals(shadowOf((WebView) a.findViewById(R.id.advertising_content)).getLastLoadedUrl()));
    }

    /** Stores (as the older login does) a new doctor named as given. */
    private void newDoctor(String name) throws Exception {
        // The phone number is 135 plus the last eight characters of t, so t ending in 12345678
        // gives 13512345678; substring throws if t has fewer than eight characters.
        int id = register("135" + t.substring(t.length() - 8), "pw1234").getInt("doctorId");
        // The name is set on the server profile, so the profile screen has it to show.
        call("Doctor/Doctor.asmx/DoctorProfileComplete", "doctorId", "" + id, "doctorName", name);
        prefs.getEditor().putInt("userid", id).commit();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The url the avatar shows (loading is paused, so the view keeps it). */
    private static String shown(Activity a) {
        // Universal Image Loader keys a view's pending load as the uri plus a size suffix after
        // the last underscore, so cutting at that underscore leaves the uri; with no pending load
        // the result is empty, and a key without an underscore would make substring throw.
        String key = ImageLoader.getInstance().getLoadingUriForView(new ImageViewAware((ImageView) a.findViewById(R.id.profile_imageview)));
        return key == null ? "" : key.substring(0, key.lastIndexOf('_'));
    }

    private static PerfectInfo opened(final String name) throws Exception {
        final PerfectInfo p = open(PerfectInfo.class);
        // The screen counts as ready once it shows the expected name and has an avatar uri
        // pending.
        waitUntil(name, () -> name.equals(text(p, R.id.et_profile_name)) && !shown(p).isEmpty());
        return p;
    }

    private PackageInfo own() {
        // Returns the PackageInfo that Robolectric's package manager holds for the app itself, so
        // setting versionName or signatures on it changes what the app sees.
        return shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
    }

    /** Opens the settings, asks for an update and takes the one the server offers. */
    private SettingActivity update() throws Exception {
        SettingActivity s = open(SettingActivity.class);
        // The version label reads 1.0 before any change to the package info.
        assertEquals("当前版本1.0", text(s, R.id.pageName_version_number));
        click(s, R.id.banben);
        // While the check runs, the latest dialog is a progress dialog; any other dialog is the
        // offer of a newer version.
        waitUntil("the offer", () -> !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
        // Pressing the positive button accepts the offered update.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        return s;
    }

    @Test
    public void theHomeInformationPagesByName() throws Exception {
        // Extras 0, 1 and 2 select home1, home2 and home3: the page number is name plus one.
        for (int name = 0; name < 3; name++) {
            shows(open(ShouYeInfo.class, new Intent(app, ShouYeInfo.class).putExtra("name", name)), "home" + (name + 1));
        }
    }

    @Test
    public void settingsOpenThePrivacyAboutAndIntroductionPages() throws Exception {
        SettingActivity setting = open(SettingActivity.class);
        // The three arrays are parallel: row i opens screen i, which loads page i.
        int[] rows = {R.id.yinsi, R.id.guanyuwomen, R.id.jieshoye};
        Class<?>[] screens = {DoctorZheci.class, AboutMeActivity.class, AboutDoctorInfo.class};
        String[] pages = {"privacy", "about", "intro"};
        for (int i = 0; i < rows.length; i++) {
            click(setting, rows[i]);
            Intent next = nextStarted();
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
            shows(open(screens[i].asSubclass(Activity.class), next), pages[i]);
        }
    }

    @Test
    public void myProfileAndAvatarAreSavedAndShowOnTheNextOpen() throws Exception {
        newDoctor("医" + t);
        // Pausing keeps avatar uris pending on their views so that shown can read them; resume
        // sits in finally so a failing assertion does not leave later tests paused.
        ImageLoader.getInstance().pause();
        try {
            PerfectInfo p = opened("医" + t);
            String old = shown(p);
            // A new profile shows the boy button checked.
            assertTrue(((RadioButton) p.findViewById(R.id.boy)).isChecked());
            type(p, R.id.et_profile_name, "新" + t);
            type(p, R.id.edtext8, "协和" + t);
            click(p, R.id.girl);
            click(p, R.id.profile_imageview);
            // Clicking the avatar asks for any image through GET_CONTENT for a result, which is
            // then answered with the file uri of a 40 by 40 PNG.
            ShadowActivity.IntentForResult pick = shadowOf(p).getNextStartedActivityForResult();
            assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
            assertEquals("image/*", pick.intent.getType());
            File png = File.createTempFile("avatar", ".png");
            try (FileOutputStream out = new FileOutputStream(png)) {
                Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            shadowOf(p).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
            click(p, R.id.profile_success);
            // The success toast is awaited as the end of the upload, and the screen then finishes.
            waitUntil("the avatar uploaded", () -> "资料修改成功".equals(lastToast()));
            assertTrue(p.isFinishing());
            PerfectInfo again = opened("新" + t);
            assertEquals("协和" + t, text(again, R.id.edtext8));
            assertTrue(((RadioButton) again.findViewById(R.id.girl)).isChecked());
            String url = shown(again);
            // The reopened screen must show an avatar under the server's file path that differs
            // from the earlier one, along with the saved name, the typed text and the girl choice.
            assertTrue(url, !url.equals(old) && url.startsWith("http://app.example/files/img"));
        } finally {
            ImageLoader.getInstance().resume();
        }
    }

    @Test
    public void theServersRefusalOfAProfileIsShown() throws Exception {
        // An id with no matching doctor, so the server refuses the save.
        prefs.getEditor().putInt("userid", 999999).commit();
        PerfectInfo p = open(PerfectInfo.class);
        click(p, R.id.profile_success);
        // Waits for the failure toast and for every shown dialog to be closed, so no progress
        // dialog outlives the refusal; the screen stays open.
        waitUntil("the refusal", () -> "修改失败".equals(lastToast())
                && ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing));
        assertFalse(p.isFinishing());
    }

    @Test
    public void theSameVersionIsNotUpdated() throws Exception {
        // With the installed version set to the server's 2.1.0, the check finds nothing newer, and
        // the latest dialog stays the progress dialog because no offer appears.
        own().versionName = "2.1.0";
        click(open(SettingActivity.class), R.id.banben);
        waitUntil("the answer", () -> "没有新版本".equals(lastToast()));
        assertTrue(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog);
    }

    @Test
    public void aNewerVersionIsDownloadedAndHandedToTheInstallerWhenSignedLikeTheApp() throws Exception {
        // External storage is marked mounted so that the download can be written there.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Before any signatures are set, the downloaded package fails the check, the screen
        // finishes and the file is not kept.
        final SettingActivity refused = update();
        waitUntil("the check of the package", () -> "安装包校验失败".equals(lastToast()) && refused.isFinishing());
        assertFalse(apk.exists());
        // The same signature is given to the app and to the archive info registered for the
        // download path, so the second update passes the check.
        Signature[] key = {new Signature("30820102")};
        own().signatures = key;
        PackageInfo archive = new PackageInfo();
        archive.packageName = app.getPackageName();
        archive.signatures = key;
        shadowOf(app.getPackageManager()).setPackageArchiveInfo(apk.getAbsolutePath(), archive);
        SettingActivity s = update();
        // The installer intent must view the downloaded file with the package archive type, and
        // the file's bytes must equal what the server serves for the update.
        Intent install = nextStarted();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals(Uri.fromFile(apk), install.getData());
        assertEquals("application/vnd.android.package-archive", install.getType());
        try (InputStream in = new URL("http://app.example/files/doctor-2.1.0.apk").openStream()) {
            assertArrayEquals(in.readAllBytes(), Files.readAllBytes(apk.toPath()));
        }
        assertTrue(s.isFinishing());
    }

    @Test
    public void logOutForgetsTheDoctorAndTheStartShowsTheGuideAgain() throws Exception {
        // An unknown id makes the logout fail, and the stored id is kept.
        prefs.getEditor().putInt("userid", 999999).commit();
        click(open(SettingActivity.class), R.id.Logout);
        waitUntil("the refusal", () -> "医生不存在".equals(lastToast()));
        assertEquals(999999, prefs.getInt("userid"));
        prefs.getEditor().putInt("userid", 2).commit();
        click(open(SettingActivity.class), R.id.Logout);
        Intent login = nextStarted();
        assertEquals(UsersLoginActivity.class.getName(), login.getComponent().getClassName());
        // The flags must be exactly CLEAR_TOP, with no other flag set.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, login.getFlags());
        assertEquals("退出成功", lastToast());
        // After a successful logout the stored id reads 0.
        assertEquals(0, prefs.getInt("userid"));
        SwitchActivity start = open(SwitchActivity.class);
        // After logout the start screen shows its guide, with more than one child, and starts no
        // other screen.
        assertTrue(((ViewGroup) start.findViewById(R.id.switchLayoutID)).getChildCount() > 1);
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}

/*
 * Exercises the Mine screens against the server, mostly with a freshly registered doctor whose
 * relations are set up by direct server calls before logging in. It covers the followed-doctor and
 * followed-patient lists with paging, name search and navigation, the answered-question list, the
 * saved-activity list, profile editing with date pickers and a gallery avatar, and the settings
 * pages. Shared helpers wait until a list has the expected rows and has finished layout, read a
 * text view by id, and click a row and return the intent it started.
 */
package com.talvovia.patient.activity.mine;

import static com.talvovia.patient.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.jason.mylibrary.utils.SPUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;
import com.talvovia.patient.R;
import com.talvovia.patient.activity.askpatient.ChatActivity;
import com.talvovia.patient.activity.blog.PopDoctorDetailActivity;
import com.talvovia.patient.activity.home.CampaignActivity;
import com.talvovia.patient.activity.login.MainActivity;
import com.talvovia.patient.beans.askdoctor.Question;
import com.talvovia.patient.beans.blog.Doctor;
import com.talvovia.patient.beans.blog.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.BaseCursor;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class MineScreensTest {
    /**
     * The current year is used to build a date one year ahead for the future-date refusals and to
     * compute the expected age on the home card.
     */
    private static final int YEAR = Calendar.getInstance().get(Calendar.YEAR);

    /** {id, phone} of a new doctor, password pw1234 */
    private static String[] newDoctor(String name) throws Exception {
        // A 17 prefix with nine clock digits keeps these doctors apart from the other tests'
        // numbers; a clock ending in 000001234 gives 17000001234.
        String phone = String.format("17%09d", System.nanoTime() % 1000000000L);
        String id = "" + register(phone, "pw1234").getInt("doctorId");
        // Completes the profile with the given name so the doctor appears under that name in
        // lists.
        call("Doctor/Doctor.asmx/DoctorProfileComplete", "doctorId", id, "doctorName", name);
        return new String[]{id, phone};
    }

    private static void shows(final ListView list, final int rows) throws Exception {
        // Besides the adapter count, the list must have laid out at least one child and have no
        // layout pending, so getChildAt is usable right after.
        waitUntil(rows + " rows", () -> list.getAdapter().getCount() == rows && list.getChildCount() > 0 && !list.isLayoutRequested());
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static Intent clickRow(ListView list, int row) throws Exception {
        // The row index serves as both the position and the item id given to the click listener;
        // the child index equals the position only while the list sits at its top.
        list.performItemClick(list.getChildAt(row), row, row);
        return nextStarted();
    }

    @Test
    public void followedDoctorsArePagedFilteredByNameAndOpenTheDoctor() throws Exception {
        // A per-run suffix keeps this run's names unique, so the name search finds only doctors
        // created now.
        String t = "" + System.nanoTime();
        String[] me = newDoctor("我" + t);
        for (int i = 1; i <= 11; i++) {
            // The first three followed ids are the existing doctors 1 to 3, and the other eight
            // are created here, for eleven follows in all.
            String other = i <= 3 ? "" + i : newDoctor("关注" + i + "号" + t)[0];
            call("Doctor/Doctor.asmx/DoctorRateDoctor", "doctorId", me[0], "beRateDoctorId", other);
        }
        login(me[1], "pw1234");
        FocusDoctorActivity screen = open(FocusDoctorActivity.class);
        // The first page holds ten rows, and the load-more call brings in the eleventh.
        shows(screen.lvDoctor, 10);
        assertEquals("王明", text(screen.lvDoctor.getChildAt(0), R.id.tvName));
        screen.onLoadMore(screen.refreshLayout);
        shows(screen.lvDoctor, 11);
        // Typing into the search field filters the list without a button press. The search text
        // leaves out the suffix, so names are matched by substring, and among the numbers 4 to 11
        // only the ninth matches.
        screen.etSearch.setText("关注9号");
        shows(screen.lvDoctor, 1);
        assertEquals("关注9号" + t, text(screen.lvDoctor.getChildAt(0), R.id.tvName));
        Intent page = clickRow(screen.lvDoctor, 0);
        assertEquals(PopDoctorDetailActivity.class.getName(), page.getComponent().getClassName());
        // The detail screen receives the doctor as a parcelable extra under doctor.
        assertEquals("关注9号" + t, ((Doctor) page.getParcelableExtra("doctor")).getDoctorName());
    }

    @Test
    public void followedPatientsFilterAndOpenTheirQuestionsThenTheConversation() throws Exception {
        String[] me = newDoctor("我" + System.nanoTime());
        // Patients 1 and 2 are followed directly through the server before logging in.
        call("Doctor/Doctor.asmx/RateUser", "doctorId", me[0], "userId", "1");
        call("Doctor/Doctor.asmx/RateUser", "doctorId", me[0], "userId", "2");
        login(me[1], "pw1234");
        FocusUserActivity screen = open(FocusUserActivity.class);
        shows(screen.lvPatient, 2);
        assertEquals("朵朵", text(screen.lvPatient.getChildAt(1), R.id.tvName));
        // A follow made moments ago is shown as zero days.
        assertEquals("0天前关注", text(screen.lvPatient.getChildAt(1), R.id.tvDays));
        screen.etSearch.setText("小明");
        shows(screen.lvPatient, 1);
        Intent next = clickRow(screen.lvPatient, 0);
        assertEquals("1", ((User) next.getParcelableExtra("user")).getUserId());
        final ListView list = open(QuestionListByUserActivity.class, next).lvMyQuestion;
        // The wait asks for at least two rows, not exactly two, so earlier questions by the same
        // patient do not fail it.
        waitUntil("the patient's questions", () -> list.getAdapter().getCount() >= 2 && list.getChildCount() >= 2);
        for (int i = 0; i < 2; i++) {
            Question q = (Question) list.getAdapter().getItem(i);
            assertEquals("小明", q.getNickname());
            // A question whose Issolve is 1 shows one status icon and any other value shows the
            // other; the shadow drawable's resource id tells which icon was set.
            int icon = "1".equals(q.getIssolve()) ? R.mipmap.question_answer : R.mipmap.question_unanswer;
            assertEquals(icon, shadowOf(((ImageView) list.getChildAt(i).findViewById(R.id.ivStatus)).getDrawable()).getCreatedFromResId());
        }
        Intent chat = clickRow(list, 1);
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        // The conversation is keyed by the question's id, passed as an int extra; -1 marks a
        // missing extra.
        assertEquals(((Question) list.getAdapter().getItem(1)).getAsk_doctor_id(), chat.getIntExtra("askDoctorId", -1));
        assertEquals("小明", chat.getStringExtra("patient_nickname"));
    }

    @Test
    public void myAnswersListTheQuestionsIAnsweredAndOpenTheConversation() throws Exception {
        // Asks two new questions as user 3, each with the clock on a second line, and has sender 2
        // reply to each.
        int[] asked = new int[2];
        for (int i = 0; i < 2; i++) {
            asked[i] = call("AskDoctor/AskDoctor.asmx/Askdoctor", "userId", "3", "content", "呕吐问题\n" + System.nanoTime())
                    .getInt("askDoctorId");
            call("AskDoctor/AskDoctor.asmx/doctorhf", "sender_id", "2", "type", "1", "ask_doctor_id", "" + asked[i], "content", "多喝水");
        }
        login("13800000002", "abc123");
        final ListView list = open(AnsweredQuestionActivity.class).lvMyQuestion;
        waitUntil("my answers", () -> list.getAdapter().getCount() >= 3 && list.getChildCount() >= 3);
        // The newest answered question is listed first, so row 0 holds the second question and row
        // 1 the first.
        assertEquals(asked[1], ((Question) list.getAdapter().getItem(0)).getAsk_doctor_id());
        assertEquals("乐乐", text(list.getChildAt(0), R.id.tvName));
        // The question row shows only the text before the line break, so after trimming only the
        // shared title is left, without the clock value.
        assertEquals("呕吐问题", text(list.getChildAt(0), R.id.tvQuestion).trim());
        Intent chat = clickRow(list, 1);
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(asked[0], chat.getIntExtra("askDoctorId", -1));
    }

    @Test
    public void myCollectionFiltersByThemeAndOpensTheActivity() throws Exception {
        String[] me = newDoctor("我" + System.nanoTime());
        // Saves activities 1 and 3 for the new doctor; after filtering, the one remaining row must
        // be activity 1, passed on as the string extra blogId.
        call("Doctor/Doctor.asmx/DoctorMarkActivity", "doctorId", me[0], "activityId", "1");
        call("Doctor/Doctor.asmx/DoctorMarkActivity", "doctorId", me[0], "activityId", "3");
        login(me[1], "pw1234");
        MyCollectionActivity screen = open(MyCollectionActivity.class);
        shows(screen.lvCollection, 2);
        assertEquals("新生儿护理讲座", text(screen.lvCollection.getChildAt(0), R.id.tvTheme));
        screen.etSearch.setText("咨询");
        shows(screen.lvCollection, 1);
        assertEquals("小苹果在线咨询时间", text(screen.lvCollection.getChildAt(0), R.id.tvTheme));
        Intent next = clickRow(screen.lvCollection, 0);
        assertEquals(CampaignActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1", next.getStringExtra("blogId"));
    }

    /**
     * Opens the field's date dialog, sets the date and presses the positive button, then idles the
     * main looper so the listener's result is applied before the caller checks it. Months are
     * zero-based as in DatePickerDialog, so 2 means March.
     */
    private static void pickDate(TextView field, int year, int month, int day) {
        field.performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(year, month, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void myProfileIsEditedAndShowsOnTheNextOpenAndOnTheHomeCard() throws Exception {
        String t = "" + System.nanoTime();
        String[] me = newDoctor("医" + t);
        login(me[1], "pw1234");
        MyInfoActivity info = open(MyInfoActivity.class);
        assertEquals("医" + t, info.etDoctorName.getText().toString());
        type(info, R.id.etDoctorName, "");
        click(info, R.id.tvSubmit);
        assertEquals("请输入医生姓名", lastToast());
        type(info, R.id.etDoctorName, "新" + t);
        type(info, R.id.etHospital, "协和" + t);
        click(info, R.id.rbwoman);
        pickDate(info.tvBirthday, 1985, 2, 7);
        pickDate(info.tvGraduateDate, 2008, 6, 1);
        // A date in next year is refused with a toast, and the field keeps its earlier value, as
        // the assertion on 1985-03-07 below shows.
        pickDate(info.tvBirthday, YEAR + 1, 0, 1);
        assertEquals("出生日期不能超过当前日期", lastToast());
        pickDate(info.tvGraduateDate, YEAR + 1, 0, 1);
        assertEquals("毕业日期不能超过当前日期", lastToast());
        // The picker fills the field zero-padded, while the reopened screen below shows the saved
        // date unpadded, so 1985-03-07 here becomes 1985-3-7 there.
        assertEquals("1985-03-07", info.tvBirthday.getText().toString());
        click(info, R.id.tvSubmit);
        waitUntil("the profile saved", info::isFinishing);
        Intent main = login(me[1], "pw1234");
        MyInfoActivity again = open(MyInfoActivity.class);
        assertEquals("新" + t, again.etDoctorName.getText().toString());
        assertEquals("协和" + t, again.etHospital.getText().toString());
        assertEquals("1985-3-7", again.tvBirthday.getText().toString());
        // Picker month 6 is July, hence 2008-7-1.
        assertEquals("2008-7-1", again.tvGraduateDate.getText().toString());
        assertTrue(again.rbwoman.isChecked());
        View card = open(MainActivity.class, main).getSupportFragmentManager().getFragments().get(0).getView();
        assertEquals("新" + t + " 医生", text(card, R.id.tvName));
        assertEquals("女", text(card, R.id.tvGender));
        // The expected age is simply the current year minus 1985, whatever the month and day.
        assertEquals((YEAR - 1985) + " 岁", text(card, R.id.tvAge));
    }

    /** The url the view shows (loading is paused, so the view keeps it). */
    private static String shown(ImageView view) {
        String key = ImageLoader.getInstance().getLoadingUriForView(new ImageViewAware(view));
        // The loader's key for a view is the url followed by an underscore and a size, so cutting
        // at the last underscore leaves the url; a view with no pending load gives an empty
        // string.
        return key == null ? "" : key.substring(0, key.lastIndexOf('_'));
    }

    @Test
    public void aGalleryPictureBecomesMyAvatar() throws Exception {
        login(newDoctor("像" + System.nanoTime())[1], "pw1234");
        // Pausing the loader keeps every request pending, so the loading url of each view stays
        // readable; the finally block resumes it for the tests that follow.
        ImageLoader.getInstance().pause();
        try {
            final MyInfoActivity info = open(MyInfoActivity.class);
            final String old = shown(info.ivAvatar);
            click(info, R.id.ivAvatar);
            // The avatar click is expected to start a pick intent for a result rather than a plain
            // activity.
            ShadowActivity.IntentForResult pick = shadowOf(info).getNextStartedActivityForResult();
            assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
            // Writes a real 300 by 300 PNG so the screen has an actual file to read and upload.
            final File png = File.createTempFile("avatar", ".png");
            try (FileOutputStream out = new FileOutputStream(png)) {
                Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            Uri uri = Uri.parse("content://gallery/images/7");
            // Whatever column the screen asks for, the fake cursor returns the PNG's path, so the
            // picked content uri resolves to that file.
            shadowOf(info.getContentResolver()).setCursor(uri, new BaseCursor() {
                public boolean moveToFirst() { return true; }
                public int getColumnIndex(String column) { return 0; }
                public String getString(int column) { return png.getPath(); }
                public void close() { }
            });
            // Delivers the gallery result as if the user had chosen the image at that uri.
            shadowOf(info).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(uri));
            waitUntil("the new picture", () -> !shown(info.ivAvatar).equals(old));
            String url = shown(info.ivAvatar);
            // The new avatar url is expected to point at the server's uploaded image files.
            assertTrue(url, url.startsWith("http://app.example/files/img"));
            click(info, R.id.tvSubmit);
            waitUntil("the profile saved", info::isFinishing);
            assertEquals(url, SPUtil.get(info, "SHARE_DOCTOR_IMAGE_URL", ""));
            // The stored preference and a freshly opened profile must both carry the uploaded url.
            assertEquals(url, shown(open(MyInfoActivity.class).ivAvatar));
        } finally {
            ImageLoader.getInstance().resume();
        }
    }

    @Test
    public void settingsShowTheVersionAndOpenThePagesTheServerNames() throws Exception {
        SettingActivity setting = open(SettingActivity.class);
        // The version label's text is checked exactly.
        assertEquals("当前版本v1.0", setting.tvVersionName.getText().toString());
        View[] rows = {setting.llPolicy, setting.llAboutUs, setting.llIntroduceUs};
        String[] titles = {"隐私政策", "关于我们", "介绍页"};
        String[] pages = {"privacy", "about", "intro"};
        // Each row must open the web screen with its own title and page; the page loads
        // asynchronously, so the shadow web view's last url is polled.
        for (int i = 0; i < rows.length; i++) {
            rows[i].performClick();
            final WebViewActivity web = open(WebViewActivity.class, nextStarted());
            assertEquals(titles[i], web.tvHead.getText().toString());
            final String page = "http://app.example/pages/" + pages[i] + ".html";
            waitUntil(page, () -> page.equals(shadowOf(web.wvCommon).getLastLoadedUrl()));
        }
    }
}

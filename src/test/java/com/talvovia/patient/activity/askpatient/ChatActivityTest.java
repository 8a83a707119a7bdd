/*
 * Tests ChatActivity, the conversation of one question, against the server through the real login
 * flow. chat(phone, password) logs in and opens question 801 with a patient nickname. The
 * no-argument chat() reopens it with the stored login, so a test can check that a change is still
 * there after a fresh load. Row helpers read messages from the adapter, and negative indexes count
 * from the end. play, hint and picked hook into the media player's source lookup, the latest
 * dialog and the media store, so that voice playback, warnings and gallery picks can be checked
 * without a device.
 */
package com.talvovia.patient.activity.askpatient;

import static com.talvovia.patient.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.talvovia.patient.R;
import com.talvovia.patient.activity.mine.FocusUserActivity;
import com.talvovia.patient.beans.askdoctor.AudioUrl;
import com.talvovia.patient.beans.askdoctor.Message;
import com.welronor.library.voice.manager.AudioManager;
import com.welronor.library.voice.util.FileUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class ChatActivityTest {
    /** Question 801's conversation (seed: the questionnaire, the patient's text, picture and voice, a doctor's text). */
    private static ChatActivity chat(String phone, String password) throws Exception {
        // The returned intent is not needed; logging in matters because it stores the doctor's
        // data that the chat screen then reads.
        login(phone, password);
        return chat();
    }

    private static ChatActivity chat() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class);
        // askDoctorId selects the question to load, and the nickname is what the header shows.
        final ChatActivity chat = open(ChatActivity.class, intent.putExtra("patient_nickname", "安安").putExtra("askDoctorId", 801));
        // The test treats the adapter being set as the sign that the conversation has loaded.
        waitUntil("the conversation", () -> chat.lv_chat.getAdapter() != null);
        return chat;
    }

    private static int count(ChatActivity chat) {
        return chat.lv_chat.getAdapter().getCount();
    }

    private static Message at(ChatActivity chat, int i) {
        // A negative index counts from the end: with 6 messages, -1 gives position 5, the last
        // one.
        return (Message) chat.lv_chat.getAdapter().getItem(i < 0 ? count(chat) + i : i);
    }

    private static View row(ChatActivity chat, int i, int id) {
        // With a null convertView the adapter builds a new row for the position, whether or not it
        // is on screen.
        return chat.lv_chat.getAdapter().getView(i, null, chat.lv_chat).findViewById(id);
    }

    private static void waitForRow(final ChatActivity chat, final int count) throws Exception {
        // count is the row total taken before sending, so this waits until the list holds strictly
        // more rows.
        waitUntil("the new row", () -> count(chat) > count);
    }

    /** Clicks a voice row and gives back the bytes of the file the player was handed. */
    private static byte[] play(ChatActivity chat, int i) throws Exception {
        final DataSource[] played = new DataSource[1];
        // Robolectric asks this provider for media info once the player is given a data source.
        // Recording that source shows which file was handed over, and the info reports a 1000 ms
        // length with no preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> {
            played[0] = ds;
            return new ShadowMediaPlayer.MediaInfo(1000, 0);
        });
        row(chat, i, R.id.ll_audio).performClick();
        String url = at(chat, i).getAudioUrl().get(0).getAudio();
        // The expected local copy is health_doctor/audio on external storage plus the URL's last
        // path segment; for example, a URL ending in /a.amr gives health_doctor/audio/a.amr.
        File file = new File(Environment.getExternalStorageDirectory(), "health_doctor/audio/" + url.substring(url.lastIndexOf('/') + 1));
        waitUntil("the voice to play", () -> played[0] != null);
        // Equal sources prove the player was given the downloaded file path and not the remote
        // URL.
        assertEquals(DataSource.toDataSource(file.getPath()), played[0]);
        return Files.readAllBytes(file.toPath());
    }

    private static String hint() throws Exception {
        waitUntil("the hint", () -> ShadowDialog.getLatestDialog().isShowing() && ShadowDialog.getLatestDialog().findViewById(R.id.tvTitle) != null);
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tvTitle)).getText().toString();
    }

    /** A gallery holding one picture file: the screen asks the media store for its path. */
    private static Intent picked() throws Exception {
        // A real 64×48 PNG is written so that the screen has an actual picture file to read and
        // send.
        final File file = File.createTempFile("pick", ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The provider answers every query under the media authority with one row holding the
        // file's path. A one-value row fits a cursor built with a single projected column, the
        // path the screen asks for.
        ShadowContentResolver.registerProviderInternal("media", new ContentProvider() {
            public boolean onCreate() { return true; }
            public Cursor query(Uri u, String[] p, String s, String[] a, String o) {
                MatrixCursor cursor = new MatrixCursor(p);
                cursor.addRow(new Object[]{file.getPath()});
                return cursor;
            }
            public String getType(Uri u) { return null; }
            public Uri insert(Uri u, ContentValues v) { return null; }
            public int delete(Uri u, String s, String[] a) { return 0; }
            public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
        });
        // The content URI uses the media authority, so the resolver routes the screen's lookup to
        // the provider above.
        return new Intent().setData(Uri.parse("content://media/external/images/media/1"));
    }

    @Test
    public void theConversationShowsTextPictureAndVoiceEachInItsRowAndTheVoicePlays() throws Exception {
        ChatActivity chat = chat(PHONE, PASSWORD);
        assertEquals("安安", chat.tvHead.getText().toString());
        assertEquals(View.VISIBLE, chat.iv_chat_type.getVisibility());
        assertTrue(at(chat, 0).getContent().startsWith("呕吐问题"));
        assertEquals("这是呕吐物的照片和录音", ((TextView) row(chat, 1, R.id.tv_text)).getText().toString());
        assertEquals(View.VISIBLE, row(chat, 2, R.id.iv_image).getVisibility());
        assertEquals(View.VISIBLE, row(chat, 3, R.id.ll_audio).getVisibility());
        assertEquals(3f, at(chat, 3).getDuringTime(), 0f);
        // Row 4, the doctor's text, must use view type 1 for its layout.
        assertEquals(1, chat.lv_chat.getAdapter().getItemViewType(4));
        assertEquals("少量多次喂水。", ((TextView) row(chat, 4, R.id.tv_text)).getText().toString());
        AudioUrl voice = at(chat, 3).getAudioUrl().get(0);
        String url = voice.getAudio();
        // The regex swaps only the last path segment; for example, a/b.amr becomes a/gone.amr, a
        // voice the server does not have.
        voice.setAudio(url.replaceFirst("[^/]+$", "gone.amr"));
        row(chat, 3, R.id.ll_audio).performClick(); // the server has no such voice: its answer is neither kept nor played
        voice.setAudio(url);
        // The whole downloaded file must equal the six bytes #!AMR plus a newline, the content
        // this seed voice is served with.
        assertEquals("#!AMR\n", new String(play(chat, 3)));
        // The failed download must not leave a file behind under the missing name.
        assertFalse(new File(Environment.getExternalStorageDirectory(), "health_doctor/audio/gone.amr").exists());
    }

    @Test
    public void aPictureOfTheConversationIsDownloadedAndShownFullSize() throws Exception {
        row(chat(PHONE, PASSWORD), 2, R.id.iv_image).performClick();
        Intent intent = nextStarted();
        assertEquals("http://app.example/files/q801.png", intent.getStringExtra("imageurl"));
        final LargePhotoActivity photo = open(LargePhotoActivity.class, intent);
        waitUntil("the picture", () -> photo.iv_photo.getDrawable() != null);
        // Besides showing the picture, the large-photo screen must save a copy under
        // HealthApp/picture with the URL's file name.
        final File copy = new File(Environment.getExternalStorageDirectory(), "HealthApp/picture/q801.png");
        waitUntil("the copy on the card", () -> copy.length() > 0);
    }

    @Test
    public void aTextReplyIsRefusedEmptyThenShowsAndIsThereOnTheNextOpen() throws Exception {
        ChatActivity chat = chat(PHONE, PASSWORD);
        int count = count(chat);
        chat.tv_send.performClick();
        // The empty check answers at once with a toast, before any server call.
        assertEquals("您编辑的内容为空", lastToast());
        // Idling the looper lets anything the refused attempt queued run before the real send.
        shadowOf(Looper.getMainLooper()).idle();
        // System.nanoTime makes the text unique, so a matching last row cannot come from an
        // earlier run.
        String text = "多喝水 " + System.nanoTime();
        chat.et_input.setText(text);
        chat.tv_send.performClick();
        waitForRow(chat, count);
        assertEquals(text, at(chat, -1).getContent());
        // The fresh chat() reloads from the server, showing the reply was stored and not only
        // added on screen.
        assertEquals(text, at(chat(), -1).getContent());
    }

    @Test
    public void aDoctorNotYetVerifiedGetsItsMessageForATextOrAPicture() throws Exception {
        // This second account has not passed doctor verification, so both kinds of sending must be
        // refused with a hint.
        ChatActivity chat = chat("13800000003", "pass789");
        int count = count(chat);
        chat.et_input.setText("unverified " + System.nanoTime());
        chat.tv_send.performClick();
        assertTrue(hint().contains("还未通过医生验证"));
        // Dismissing matters: hint waits for the latest dialog to be showing, so the next call
        // only passes on a new dialog.
        ShadowDialog.getLatestDialog().dismiss();
        // onActivityResult is called directly with request code 1 and the picked picture, skipping
        // the gallery step.
        chat.onActivityResult(1, Activity.RESULT_OK, picked());
        assertTrue(hint().contains("还未通过医生验证"));
        assertEquals(count, count(chat));
        // Neither the open screen nor a fresh load may hold a new row.
        assertEquals(count, count(chat()));
    }

    @Test
    public void aPictureFromTheGalleryIsSentAndServedBack() throws Exception {
        ChatActivity chat = chat(PHONE, PASSWORD);
        int count = count(chat);
        chat.iv_photo.performClick();
        Intent pick = shadowOf(chat).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // receiveResult delivers the gallery answer to the activity for the pick request it
        // started.
        shadowOf(chat).receiveResult(pick, Activity.RESULT_OK, picked());
        waitForRow(chat, count);
        String url = at(chat, -1).getImageUrl().get(0).getImage();
        // The small image's URL is the full one with small inserted before .png.
        assertEquals(url.replace(".png", "small.png"), at(chat, -1).getImageUrl().get(0).getImageSmall());
        assertEquals(View.VISIBLE, row(chat, count, R.id.iv_image).getVisibility());
        byte[] served = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute().body().bytes();
        // The served file begins with the JPEG start-of-image marker even though a PNG was picked:
        // bytes FF and D8 give (0xFF << 8) | 0xD8 = 0xFFD8.
        assertEquals(0xFFD8, (served[0] & 0xFF) << 8 | served[1] & 0xFF);
        assertEquals(url, at(chat(), -1).getImageUrl().get(0).getImage());
    }

    @Test
    public void aVoiceReplyIsRecordedSentAndPlayedBack() throws Exception {
        ChatActivity chat = chat(PHONE, PASSWORD);
        int count = count(chat);
        chat.iv_chat_type.performClick();
        assertEquals(View.VISIBLE, chat.btn_audio.getVisibility());
        // A long press starts recording, and AudioManager's current file path is where that
        // recording is written.
        chat.btn_audio.performLongClick();
        File file = new File(AudioManager.getInstance(FileUtil.getCacheDirectotyPath()).getCurrentFilePath());
        byte[] voice = ("#!AMR\n" + System.nanoTime()).getBytes();
        // The recording file is overwritten with known unique bytes, so the voice played back
        // later can be compared byte for byte.
        Files.write(file.toPath(), voice);
        final long start = System.currentTimeMillis();
        // Holding the button for more than 1.8 s makes a valid recording; the stored length of 1
        // second is checked at the end.
        waitUntil("1.8 s of speech", () -> System.currentTimeMillis() - start > 1800);
        // Lifting the finger ends the recording and sends it.
        chat.btn_audio.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
        waitForRow(chat, count);
        // After sending, the local recording file must have been deleted.
        assertFalse(file.exists());
        // The new voice is at index count, the first row past the old total, and its download must
        // equal the bytes written.
        assertArrayEquals(voice, play(chat, count));
        Message again = at(chat(), -1);
        assertEquals(at(chat, -1).getAudioUrl().get(0).getAudio(), again.getAudioUrl().get(0).getAudio());
        assertEquals(1f, again.getDuringTime(), 0f);
    }

    @Test
    public void followingThePatientShowsHimAmongTheFollowedAndUnfollowingRemovesHim() throws Exception {
        final ChatActivity chat = chat(PHONE, PASSWORD);
        // The test expects the patient to start out unfollowed, and the second click below
        // restores that state.
        assertFalse(chat.tvCare.isSelected());
        chat.tvCare.performClick();
        waitUntil("followed", () -> chat.tvCare.isSelected());
        assertTrue(chat().tvCare.isSelected());
        assertTrue(followed().contains("安安"));
        chat.tvCare.performClick();
        waitUntil("unfollowed", () -> !chat.tvCare.isSelected());
        assertFalse(chat().tvCare.isSelected());
        assertFalse(followed().contains("安安"));
    }

    private static String followed() throws Exception {
        // FocusUserActivity's lvPatient lists the followed patients.
        final ListView list = (ListView) open(FocusUserActivity.class).findViewById(R.id.lvPatient);
        waitUntil("the followed patients", () -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        String names = "";
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // The names are joined with commas, and callers check by substring.
            names += ((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.tvName)).getText() + ",";
        }
        return names;
    }

    @Test
    public void anUnknownQuestionLeavesTheScreenWithItsMessage() throws Exception {
        login(PHONE, PASSWORD);
        // Without extras there is no question id, so the screen must show the no-information toast
        // and set no adapter.
        final ChatActivity chat = open(ChatActivity.class);
        waitUntil("the message", () -> chat.getString(R.string.network_no_relevant_information).equals(lastToast()));
        assertNull(chat.lv_chat.getAdapter());
    }
}

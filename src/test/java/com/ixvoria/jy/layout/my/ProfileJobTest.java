/*
 * Covers the profile screens. UpdateNickActivity edits the nickname or the e-mail according to its
 * type extra; a save finishes with result code 1001 and hands back the new value, and the server's
 * user record is read to confirm it. The e-mail path also runs through UpdateInfoActivity, which
 * starts the editor and takes its result. The avatar test feeds a picked file to the profile
 * screen and checks the upload address and its bytes. The rest cover the update dialog and the
 * settings' clear-cache and log-out dialogs.
 */
package com.ixvoria.jy.layout.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;

import com.ixvoria.jy.R;
import com.ixvoria.jy.base.Constants;
import com.ixvoria.jy.layout.login.LoginActivity;

/** The profile: settings, about/update check, nickname, e-mail and avatar. */
public class ProfileJobTest extends MyJobs {

    /**
     * Builds the editor intent. Type "1" edits the nickname and "2" the e-mail, as the tests use
     * them, and file is left empty.
     */
    private static Intent editor(String type, String nickname, String email) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), UpdateNickActivity.class);
        i.putExtra("type", type);
        i.putExtra("nickname", nickname);
        i.putExtra("email", email);
        i.putExtra("file", "");
        return i;
    }

    @Test
    public void nicknameEditIsSavedAndHandedBack() {
        String token = signIn();
        UpdateNickActivity nick = launch(UpdateNickActivity.class, editor("1", "学员", ""));
        ((EditText) nick.findViewById(R.id.name)).setText("小明");
        nick.findViewById(R.id.toolbar_right_test).performClick();
        waitFor("the editor closes", nick::isFinishing);
        assertEquals("修改成功", toast());
        // Result code 1001 with the name extra is what the calling screen reads back.
        assertEquals(1001, shadowOf(nick).getResultCode());
        assertEquals("小明", shadowOf(nick).getResultIntent().getStringExtra("name"));
        // Reading the user record with the token proves the change reached the server, not just
        // the screen.
        assertTrue(get("http://student.api.school.example/blem/u_list", token).contains("\"stu_name\":\"小明\""));
    }

    @Test
    public void emailWithoutAtIsRefusedBeforeSending() {
        signIn();
        UpdateNickActivity nick = launch(UpdateNickActivity.class, editor("2", "学员", ""));
        ((EditText) nick.findViewById(R.id.name)).setText("mail.example");
        // No u_set request may be sent, so the counts before and after must match.
        long before = calls("/blem/u_set");
        nick.findViewById(R.id.toolbar_right_test).performClick();
        idle(300);
        assertEquals("邮箱格式不正确", toast());
        assertEquals(before, calls("/blem/u_set"));
    }

    @Test
    public void emailEditShowsOnTheProfileAndKeepsTheNickname() {
        String token = signIn();
        Intent i = new Intent(RuntimeEnvironment.getApplication(), UpdateInfoActivity.class);
        i.putExtra("name", "学员").putExtra("email", "").putExtra("file", "").putExtra("phone", PHONE);
        UpdateInfoActivity info = launch(UpdateInfoActivity.class, i);
        // The phone is masked on screen, keeping its first three and last four digits.
        assertEquals("138****0001", ((TextView) info.findViewById(R.id.phone)).getText().toString());
        info.findViewById(R.id.re_email).performClick();
        // The e-mail row starts the editor for a result, and that same intent is launched, so it
        // carries what the profile passed.
        Intent sent = shadowOf(info).getNextStartedActivityForResult().intent;
        UpdateNickActivity nick = launch(UpdateNickActivity.class, sent);
        ((EditText) nick.findViewById(R.id.name)).setText("xm@mail.example");
        nick.findViewById(R.id.toolbar_right_test).performClick();
        waitFor("the editor closes", nick::isFinishing);
        // Handing the editor's result back updates the profile's e-mail field, while nicknameValue
        // keeps the old name.
        shadowOf(info).receiveResult(sent, 1001, shadowOf(nick).getResultIntent());
        assertEquals("xm@mail.example", ((TextView) info.findViewById(R.id.email)).getText().toString());
        assertEquals("学员", info.nicknameValue);
        String me = get("http://student.api.school.example/blem/u_list", token);
        // The server record must show both the new e-mail and the unchanged nickname.
        assertTrue(me, me.contains("\"stu_name\":\"学员\"") && me.contains("\"stu_email\":\"xm@mail.example\""));
    }

    @Test
    public void pickedAvatarIsUploadedAndSaved() throws Exception {
        String token = signIn();
        Intent i = new Intent(RuntimeEnvironment.getApplication(), UpdateInfoActivity.class);
        i.putExtra("name", "学员").putExtra("email", "").putExtra("file", "").putExtra("phone", PHONE);
        UpdateInfoActivity info = launch(UpdateInfoActivity.class, i);
        info.findViewById(R.id.img_head).performClick();
        Intent picker = shadowOf(info).getNextStartedActivityForResult().intent;
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "head.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(new byte[] {(byte) 0xff, (byte) 0xd8, 1, 2, 3, (byte) 0xff, (byte) 0xd9});
        }
        LocalMedia m = new LocalMedia();
        m.setPath(photo.getPath());
        // The file is seven bytes, which the last assertion compares against the fetched upload.
        m.setSize(photo.length());
        shadowOf(info).receiveResult(picker, Activity.RESULT_OK,
                PictureSelector.putIntentResult(new java.util.ArrayList<>(Collections.singletonList(m))));
        waitForToast("修改成功");
        // avatarUrl holds the address the upload returned.
        assertTrue(info.avatarUrl, info.avatarUrl.startsWith("http://api.example/upload/"));
        assertTrue(get("http://student.api.school.example/blem/u_list", token).contains(info.avatarUrl));
        // The address is fetched without a token. ISO-8859-1 maps each byte to one char and back,
        // so the length is the uploaded file's byte count, seven.
        assertEquals(7, get(info.avatarUrl, null).getBytes(java.nio.charset.StandardCharsets.ISO_8859_1).length);
    }

    @Test
    public void aboutOffersTheNewerVersion() {
        // Setting the installed version name below the offered one makes the update check offer
        // the newer version.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName()).versionName = "1.0.9";
        AboutActivity about = launch(AboutActivity.class);
        about.findViewById(R.id.re).performClick();
        waitFor("the update dialog", () -> dialog() != null && dialog().isShowing());
        // The dialog shows the offered version with a V prefix, and the later button dismisses it.
        assertEquals("V1.0.10", ((TextView) dialog().findViewById(R.id.version)).getText().toString());
        clickInDialog(R.id.later);
        assertTrue(!dialog().isShowing());
    }

    @Test
    public void clearCacheAndLogOut() {
        signIn();
        SettingtsActivity settings = launch(SettingtsActivity.class);
        // The same textRight id confirms both the clear-cache and the log-out dialogs, and each
        // clickInDialog reads the latest dialog.
        settings.findViewById(R.id.clear_cache_re).performClick();
        clickInDialog(R.id.textRight);
        assertEquals("清除成功!", toast());
        settings.findViewById(R.id.exit_login).performClick();
        clickInDialog(R.id.textRight);
        assertEquals(LoginActivity.class.getName(),
                shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        assertTrue(settings.isFinishing());
        // After log-out the stored token is empty while yinsi reads 1.
        assertEquals("", sp().getString(Constants.token));
        assertEquals(1, sp().getInt("yinsi"));
    }
}

/*
 * Drives the address book end to end against the test server. A fresh sign-in starts with an empty
 * list, and an address is added by filling the editor and accepting the region picker before
 * committing. The list is then reopened to edit the first row, and finally to delete it. Every
 * step launches a new MyAddressActivity, so each check reads a fresh load, and later() between a
 * save and the next load keeps the app from answering with its cached reply.
 */
package com.ixvoria.jy.layout.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;

import com.ixvoria.jy.R;
import com.ixvoria.jy.base.Constants;

/** The address book: list, add with the region picker, edit, delete. */
public class AddressJobTest extends MyJobs {

    /**
     * Opens a new list screen, gives it half a second of app time to load and returns all its
     * visible text. It serves where a single fixed pause is enough instead of a waitFor.
     */
    private static String listed() {
        MyAddressActivity list = launch(MyAddressActivity.class);
        idle(500);
        return texts(list);
    }

    @Test
    public void addEditAndDeleteAnAddress() {
        // The token is kept so the server can be asked directly at the end.
        String token = signIn();
        MyAddressActivity list = launch(MyAddressActivity.class);
        waitFor("the empty panel", () -> texts(list).contains("还没有收货地址，快去添加吧!"));
        // The add button on the empty panel starts the editor, and follow picks up the started
        // activity so its fields can be filled.
        list.findViewById(R.id.submit).performClick();
        EditAddressActivity add = (EditAddressActivity) follow(list);
        ((EditText) add.findViewById(R.id.ed_name)).setText("张三");
        ((EditText) add.findViewById(R.id.ed_phone)).setText("13900000002");
        ((EditText) add.findViewById(R.id.ed_detail_address)).setText("人民路1号");
        // The commit check below needs a region as well as name, phone and street; the picker
        // dialog's default selection is accepted by clicking its confirm text.
        add.findViewById(R.id.tv_choose_loca).performClick();
        waitFor("the region picker", () -> dialog() != null && dialog().isShowing());
        clickText(dialog().getWindow().getDecorView(), "确定");
        assertTrue(add.findViewById(R.id.commit).isEnabled());
        add.findViewById(R.id.commit).performClick();
        // Seeing the editor finish shows the save reply came back. later() then lets more than a
        // second pass, so the reopened list is not served the cached empty reply.
        waitFor("the editor closes", add::isFinishing);
        later();

        MyAddressActivity again = launch(MyAddressActivity.class);
        waitFor("the new address", () -> texts(again).contains("张三"));
        assertTrue(texts(again), texts(again).contains("人民路1号"));
        // Row 0 is the only address, so its edit button opens the editor with that address loaded.
        row((RecyclerView) again.findViewById(R.id.recy_address), 0).findViewById(R.id.edit).performClick();
        EditAddressActivity edit = (EditAddressActivity) follow(again);
        ((EditText) edit.findViewById(R.id.ed_detail_address)).setText("人民路2号");
        edit.findViewById(R.id.commit).performClick();
        waitFor("the editor closes", edit::isFinishing);
        later();
        // listed() waits a fixed time rather than polling, so this holds only if the reload
        // finishes within 500 ms of app time.
        assertTrue(listed().contains("人民路2号"));

        MyAddressActivity third = launch(MyAddressActivity.class);
        waitFor("the list", () -> texts(third).contains("张三"));
        row((RecyclerView) third.findViewById(R.id.recy_address), 0).findViewById(R.id.edit).performClick();
        // Deleting is done from the editor's toolbar, so the row's edit button is the way in; the
        // confirm dialog's done button sends the delete.
        Activity del = follow(third);
        del.findViewById(R.id.toolbar_right_test).performClick();
        clickInDialog(R.id.btn_done);
        waitFor("the editor closes", del::isFinishing);
        // Reads the address list straight from the server with the kept token; an empty data array
        // proves the delete reached it.
        assertTrue(get("https://student.api.school.example/person/my_address", token).contains("\"data\":[]"));
    }

    @Test
    public void shortPhoneIsRefusedBeforeSending() {
        signIn();
        EditAddressActivity add = launch(EditAddressActivity.class);
        ((EditText) add.findViewById(R.id.ed_phone)).setText("1390000");
        // The add-address request count is taken before and after saving. An unchanged count
        // together with the toast shows the seven-digit phone was refused locally.
        long before = calls("/person/add_address");
        add.saveAddress();
        idle(300);
        assertEquals("手机号格式不正确", toast());
        assertEquals(before, calls("/person/add_address"));
    }

    @Test
    public void signedOutTokenOpensLogin() {
        // A token the server doesn't know must make the list's load route to the login screen.
        sp().putString(Constants.token, "stale");
        launch(MyAddressActivity.class);
        waitForLogin();
    }
}

/*
 * Fills and saves three information forms through their screens and checks what each writes to the
 * user's forms and auth maps. Basic info uses pickers and a zip-code check. Profession info and
 * work info write and read the same "workInfo" record. Personal info takes emergency contacts from
 * a phone book. Several tests start a screen a second time to check that saved values are read
 * back. PhoneBook is registered as the contacts provider: pickContact answers the screen's pick
 * request with a contact URI, and the screen's queries for that contact's name and number go to
 * PhoneBook.
 */
package com.valdedex.yshfq.ui.view.authentication;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;

import com.valdedex.yshfq.Lender;
import com.valdedex.yshfq.R;
import com.valdedex.yshfq.Ui;
import com.valdedex.yshfq.ui.view.authentication.activity.BasicInfoActivity;
import com.valdedex.yshfq.ui.view.authentication.activity.PersonBaseInfoActivity;
import com.valdedex.yshfq.ui.view.authentication.activity.ProfessionInfoActivity;
import com.valdedex.yshfq.ui.view.authentication.activity.WorkInfoActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.HashMap;
import java.util.Map;

import lender.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class InfoFormsTest {

    @Rule
    public Lender lender = new Lender();

    /**
     * Job: basic info from the address list and the pickers; a too short zip code is caught on
     * the screen; saved, it leads on to profession info, and comes back on the next visit (from
     * the records, where saving only closes the screen).
     */
    @Test
    public void basicInfoSavedAndReadBack() {
        Store.User user = lender.loggedIn("13800138000", "abc123");
        BasicInfoActivity screen = Ui.start(BasicInfoActivity.class);
        // Steps.loaded runs before the pickers are opened, so their lists are already present.
        Steps.loaded();
        Steps.openPicker(screen, R.id.tv_dwell_address);
        // Province index 2 and city index 1 give the address shown below.
        Steps.choose(2, 1);
        assertEquals("广东省深圳市", Ui.text(screen, R.id.tv_dwell_address));
        Ui.type(screen, R.id.edt_detail_address, "南山区科技园1号");
        Steps.openPicker(screen, R.id.tv_dwell_time);
        // Picker indices 3, 1 and 4 are saved as codes 4, 2 and 5, one above the index, while the
        // children picker's index 1 is saved as "1".
        Steps.choose(3);
        Steps.openPicker(screen, R.id.tv_marriage);
        Steps.choose(1);
        Steps.openPicker(screen, R.id.tv_education);
        Steps.choose(4);
        Steps.openPicker(screen, R.id.tv_children);
        Steps.choose(1);
        Ui.type(screen, R.id.edt_QQ, "12345678");
        Ui.type(screen, R.id.edt_email, "zhang@example.cn");
        // Five digits is one short of six: the save is refused on the screen, and no personalInfo
        // record is written.
        Ui.type(screen, R.id.postCodeEdt, "51800");
        Ui.tap(screen, R.id.btn_next);
        Ui.waitForToast("邮政编码不少于6位数");
        assertNull(user.forms.get("personalInfo"));

        Ui.type(screen, R.id.postCodeEdt, "518000");
        Ui.tap(screen, R.id.btn_next);
        Ui.waitForToast("基本信息已保存");
        // A first save opens profession info and closes this screen.
        Steps.opened(screen, ProfessionInfoActivity.class);
        assertTrue(screen.isFinishing());
        Map<String, String> saved = user.forms.get("personalInfo");
        assertEquals("广东省深圳市", saved.get("presentAddress"));
        assertEquals("4", saved.get("livingDuration"));
        assertEquals("2", saved.get("marriage"));
        assertEquals("5", saved.get("education"));
        assertEquals("1", saved.get("childrenNum"));
        assertEquals("518000", saved.get("zipCode"));
        assertEquals(1, (int) user.auth.get(Store.AUTH_BASIC_INFO));

        // "isFromAuth" set to true marks a visit from the records. The screen reads the saved
        // values back, and a save then only finishes it.
        Intent fromRecords = new Intent(RuntimeEnvironment.getApplication(), BasicInfoActivity.class).putExtra("isFromAuth", true);
        BasicInfoActivity again = Ui.start(BasicInfoActivity.class, fromRecords);
        Ui.waitFor("saved values", () -> Ui.text(again, R.id.edt_QQ).equals("12345678"));
        assertEquals("zhang@example.cn", Ui.text(again, R.id.edt_email));
        assertEquals("本科", Ui.text(again, R.id.tv_education));
        assertEquals("已婚", Ui.text(again, R.id.tv_marriage));
        assertEquals("1", Ui.text(again, R.id.tv_children));
        assertEquals("广东省深圳市", Ui.text(again, R.id.tv_dwell_address));
        assertEquals("南山区科技园1号", Ui.text(again, R.id.edt_detail_address));
        // Dwell-time code "4" is read back as its label, not as the code.
        assertEquals("两年", Ui.text(again, R.id.tv_dwell_time));
        assertEquals("518000", Ui.text(again, R.id.postCodeEdt));
        Ui.tap(again, R.id.btn_next);
        Ui.waitFor("saved again", again::isFinishing);
        // This second save must not start profession info again.
        assertNull(shadowOf(again).getNextStartedActivity());
    }

    /**
     * Job: profession info with its pickers, then the free-text work info on the same record: each
     * reads back what was saved and keeps its own fields.
     */
    @Test
    public void professionAndWorkInfoShareTheRecord() {
        Store.User user = lender.loggedIn("13800138000", "abc123");
        ProfessionInfoActivity profession = Ui.start(ProfessionInfoActivity.class);
        // Again the picker data is loaded first.
        Steps.loaded();
        Ui.type(profession, R.id.edt_duty, "工程师");
        Steps.openPicker(profession, R.id.tv_salary);
        // Salary index 2 is saved as income "3", and work-time index 3 as workDuration "4".
        Steps.choose(2);
        Ui.type(profession, R.id.edt_company_name, "深圳云帆科技有限公司");
        Steps.openPicker(profession, R.id.tv_company_address);
        Steps.choose(2, 1);
        Ui.type(profession, R.id.edt_detail_address, "南山区高新南一道8号");
        Ui.type(profession, R.id.edt_company_phone, "0755-26001234");
        Steps.openPicker(profession, R.id.tv_workTime);
        Steps.choose(3);
        Ui.tap(profession, R.id.btn_next);
        Ui.waitForToast("工作信息已保存");
        assertTrue(profession.isFinishing());
        Map<String, String> work = user.forms.get("workInfo");
        assertEquals("3", work.get("income"));
        assertEquals("4", work.get("workDuration"));
        assertEquals("广东省深圳市", work.get("companyAddr"));
        assertEquals(1, (int) user.auth.get(Store.AUTH_PROFESSION));

        WorkInfoActivity workInfo = Ui.start(WorkInfoActivity.class);
        // WorkInfoActivity reads job, company and detailed address from the same workInfo record.
        Ui.waitFor("saved work", () -> Ui.text(workInfo, R.id.jobEdt).equals("工程师"));
        assertEquals("深圳云帆科技有限公司", Ui.text(workInfo, R.id.companyEdt));
        assertEquals("南山区高新南一道8号", Ui.text(workInfo, R.id.companyDetaileAddrEdt));
        Ui.type(workInfo, R.id.industryEdt, "互联网");
        Ui.type(workInfo, R.id.incomeTv, "12000");
        Ui.tap(workInfo, R.id.btnSave);
        Ui.waitFor("saved", workInfo::isFinishing);
        // The map fetched earlier is read again, so these asserts need the save to update that
        // record. Industry is added, income changes from "3" to "12000", and workDuration stays
        // "4".
        assertEquals("互联网", work.get("industry"));
        assertEquals("12000", work.get("income"));
        assertEquals("4", work.get("workDuration"));

        ProfessionInfoActivity again = Ui.start(ProfessionInfoActivity.class);
        // Profession info, opened once more, still reads its own fields back after work info
        // changed the record.
        Ui.waitFor("saved profession", () -> Ui.text(again, R.id.edt_duty).equals("工程师"));
        assertEquals("1年以上", Ui.text(again, R.id.tv_workTime));
        assertEquals("广东省深圳市", Ui.text(again, R.id.tv_company_address));
    }

    /**
     * Job: personal info with two emergency contacts from the phone book and the bottom-sheet
     * choices; what basic info saved before (address, marriage) is filled in.
     */
    @Test
    public void personalInfoWithContactsFromThePhoneBook() {
        // Location and contacts permissions are granted before the screen starts, because it reads
        // both.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_CONTACTS);
        // PhoneBook is registered under the contacts authority, so the screen's contact queries
        // reach it.
        Robolectric.setupContentProvider(PhoneBook.class, ContactsContract.AUTHORITY);
        Store.User user = lender.loggedIn("13800138000", "abc123");
        Map<String, String> basic = new HashMap<>();
        basic.put("presentAddress", "广东省深圳市");
        basic.put("marriage", "2");
        // A basic-info record is seeded with address and marriage code "2", which the screen must
        // fill in and show as its label.
        user.forms.put("personalInfo", basic);

        PersonBaseInfoActivity screen = Ui.start(PersonBaseInfoActivity.class);
        Ui.waitFor("saved values", () -> Ui.text(screen, R.id.currentLocationEdt).equals("广东省深圳市"));
        assertEquals("已婚", Ui.text(screen, R.id.marriageTv));
        Ui.tap(screen, R.id.iv_address);
        Ui.type(screen, R.id.detailedAddrEdt, "南山区科技园1号");
        Ui.tap(screen, R.id.livingModeLayout);
        Ui.tapInDialog("自家");
        Ui.tap(screen, R.id.livingDurationLayout);
        Ui.tapInDialog("三年以内");
        Ui.tap(screen, R.id.registeredTypeLayout);
        Ui.tapInDialog("城市");
        Ui.tap(screen, R.id.isUseCreditCardLayout);
        Ui.tapInDialog("使用信用卡");
        Ui.type(screen, R.id.loanPurposeTv, "装修");
        Ui.type(screen, R.id.quotaTv, "20000");

        // Contact 3 is picked into both rows, then row one is replaced by contact 1. The numbers
        // are shown with "+86" and spaces removed, so "+86 136 0000 3333" becomes 13600003333.
        pickContact(screen, R.id.iv_address1, 3);
        assertEquals("13600003333", Ui.text(screen, R.id.contactMobileOneTv));
        pickContact(screen, R.id.iv_address2, 3);
        assertEquals("13600003333", Ui.text(screen, R.id.contactMobileTwoTv));
        pickContact(screen, R.id.iv_address1, 1);
        assertEquals("张三", Ui.text(screen, R.id.contactNameOneTv));
        assertEquals("13900001111", Ui.text(screen, R.id.contactMobileOneTv));
        Ui.tap(screen, R.id.relationshipOne);
        Ui.tapInDialog("父亲");
        pickContact(screen, R.id.iv_address2, 2);
        // "+8613700002222" from contact 2 is shown as 13700002222.
        assertEquals("13700002222", Ui.text(screen, R.id.contactMobileTwoTv));
        Ui.tap(screen, R.id.relationshipTwo);
        Ui.tapInDialog("同事");

        Ui.tap(screen, R.id.btnSave);
        Ui.waitForToast("个人信息已保存");
        assertTrue(screen.isFinishing());
        Map<String, String> saved = user.forms.get("personalInfo");
        // Row two's name comes from its last pick, contact 2.
        assertEquals("李四", saved.get("contactNameTwo"));
        // The two relationship choices are saved as codes "1" and "7", and living mode and
        // registered type as "3" and "2".
        assertEquals("1", saved.get("contactTypeOne"));
        assertEquals("7", saved.get("contactTypeTwo"));
        assertEquals("3", saved.get("livingMode"));
        assertEquals("2", saved.get("registeredType"));
        // The seeded marriage code "2" survives this save unchanged.
        assertEquals("2", saved.get("marriage"));
        assertEquals(1, (int) user.auth.get(Store.AUTH_PERSON_INFO));
        // This save sets only the person-info flag, not the basic-info one.
        assertFalse(user.auth.containsKey(Store.AUTH_BASIC_INFO));
    }

    /** Taps the row's phone-book icon and picks this contact in the phone book. */
    private static void pickContact(Activity screen, int icon, long contactId) {
        Ui.tap(screen, icon);
        // The tap must have started an ACTION_PICK for a result. That recorded start is removed
        // here.
        ShadowActivity.IntentForResult pick = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // The result carries the contacts content URI with the id appended, and PhoneBook answers
        // queries for it.
        Intent picked = new Intent().setData(Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, String.valueOf(contactId)));
        shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK, picked);
    }

    /** The phone's contacts: three people, each with one number as people store them. */
    public static class PhoneBook extends ContentProvider {
        /**
         * Each row holds an id, a display name and a number, with the numbers written with spaces,
         * with "+86", and with both.
         */
        private static final String[][] PEOPLE = {{"1", "张三", "139 0000 1111"}, {"2", "李四", "+8613700002222"},
                {"3", "王五", "+86 136 0000 3333"}};

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            // Phone-data URIs are recognised by prefix. Those queries carry the contact id in
            // selectionArgs[0]; contact queries carry it in the last path segment.
            boolean phones = uri.toString().startsWith(ContactsContract.CommonDataKinds.Phone.CONTENT_URI.toString());
            String id = phones ? selectionArgs[0] : uri.getLastPathSegment();
            // Phone queries get only the number column; contact queries get id and display name.
            MatrixCursor cursor = phones
                    ? new MatrixCursor(new String[]{ContactsContract.CommonDataKinds.Phone.DATA1})
                    : new MatrixCursor(new String[]{ContactsContract.Contacts._ID, ContactsContract.Contacts.DISPLAY_NAME});
            for (String[] person : PEOPLE) {
                if (person[0].equals(id)) {
                    // An id that matches no person gives an empty cursor, not null.
                    cursor.addRow(phones ? new Object[]{person[2]} : new Object[]{person[0], person[1]});
                }
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            // The screens only query, so type, insert, delete and update return null or zero.
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }
}

package com.brirenia.account.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import androidx.room.Room;

import com.brirenia.common.bean.FamilyBean;
import com.brirenia.common.bean.FamilyMemberBean;
import com.brirenia.common.net.request.AccountBean;
import com.brirenia.common.net.request.AccountTargetBean;
import com.google.gson.Gson;
import com.tencent.mmkv.MMKV;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import app.account.AccountDaoUtil;

/** The account database through Room: accounts, targets and the family group stored and read back. */
@RunWith(RobolectricTestRunner.class)
public class AccountDatabaseTest {
    private AccountDatabase db;

    @Before
    public void setUp() {
        db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AccountDatabase.class)
                .allowMainThreadQueries().build();
    }

    @After
    public void tearDown() {
        db.close();
    }

    private static AccountBean account(String uid, String email, int status) {
        AccountBean bean = new AccountBean();
        bean.uid = uid;
        bean.email = email;
        bean.password = "secret";
        bean.status = status;
        bean.birthday = "1990-04-01";
        bean.gender = 1;
        bean.weight = 70.5f;
        bean.height = 178f;
        return bean;
    }

    @Test
    public void accountIsStoredAndFoundByUidAndEmail() {
        db.getAccountDao().insert(account("u1", "ann@example.org", 1));
        db.getAccountDao().insert(account("u2", "ann@example.org", 256 | 1));

        AccountBean read = db.getAccountDao().findByUid("u1");
        assertNotNull(read);
        assertEquals("ann@example.org", read.email);
        assertEquals("1990-04-01", read.birthday);
        assertEquals(70.5f, read.weight, 0.001f);
        // status bit 256 marks an account that is not the active one for this e-mail
        assertEquals("u1", db.getAccountDao().findActiveByEmail("ann@example.org").uid);
        List<AccountBean> inactive = db.getAccountDao().findInactiveByEmail("ann@example.org");
        assertEquals(1, inactive.size());
        assertEquals("u2", inactive.get(0).uid);

        db.getAccountDao().updatePassword("ann@example.org", "new");
        assertEquals("new", db.getAccountDao().findByUid("u1").password);
        db.getAccountDao().updateStatus("u1", 3);
        assertEquals(3, db.getAccountDao().findByUid("u1").status);

        db.getAccountDao().deleteByEmailAndUid("ann@example.org", "u1");
        assertNull(db.getAccountDao().findByUid("u1"));
        assertNotNull(db.getAccountDao().findByUid("u2"));
    }

    @Test
    public void updatingTheAccountKeepsOnlyItsStoredRowOfTheEmail() throws InterruptedException {
        db.getAccountDao().insert(account("u1", "ann@example.org", 1));
        db.getAccountDao().insert(account("u2", "ann@example.org", 256));
        AccountDatabase appDatabase = AccountDaoUtil.database;
        AccountDaoUtil.database = db;
        try {
            AccountBean changed = account("u1", "ann@example.org", 1);
            changed.weight = 72f;
            AccountDaoUtil.updateAccount(changed);
            for (int i = 0; i < 300 && db.getAccountDao().findActiveByEmail("ann@example.org").weight != 72f; i++) {
                Thread.sleep(10);
            }
            assertEquals(72f, db.getAccountDao().findActiveByEmail("ann@example.org").weight, 0f);
            // the e-mail's other rows go (the first commit's deleteByEmailId), a sub-account among them (Known limits)
            assertEquals(0, db.getAccountDao().findInactiveByEmail("ann@example.org").size());
        } finally {
            AccountDaoUtil.database = appDatabase;
        }
    }

    @Test
    public void updatingTheAccountKeepsItsJsonUnderItsEmail() {
        MMKV.initialize(RuntimeEnvironment.getApplication());
        AccountBean changed = account("u1", "bo@example.org", 1);
        changed.weight = 72f;
        changed.birthday = "";
        AccountDaoUtil.updateAccount(changed);
        // AccountManager reads this back as the account when the database has none
        AccountBean cached = new Gson().fromJson(MMKV.defaultMMKV().getString("bo@example.org", ""), AccountBean.class);
        assertEquals(72f, cached.weight, 0f);
        assertEquals(178f, cached.height, 0f);
    }

    @Test
    public void targetsAreStoredPerUser() {
        AccountTargetBean target = new AccountTargetBean();
        target.uid = "u1";
        target.stepCount = 12000;
        target.exercise = 45;
        target.standing = 10;
        db.getFamilyDao().insert(target);

        AccountTargetBean read = db.getFamilyDao().findAccountTargetByUid("u1");
        assertNotNull(read);
        assertEquals(12000, read.stepCount);
        assertEquals(45, read.exercise);
        read.stepCount = 8000;
        db.getFamilyDao().update(read);
        assertEquals(8000, db.getFamilyDao().findByUid("u1").get(0).stepCount);
        db.getFamilyDao().deleteAccountTarget("u1");
        assertNull(db.getFamilyDao().findAccountTargetByUid("u1"));
    }

    @Test
    public void familyGroupIsFoundThroughAMember() {
        FamilyBean family = new FamilyBean();
        family.familyId = 42;
        family.uid = 1;
        family.invit_code = 123456;
        db.getAccountTargetDao().addFamilyGroup(family);
        FamilyMemberBean owner = new FamilyMemberBean();
        owner.familyId = 42;
        owner.uid = 1;
        owner.role = 1;
        FamilyMemberBean child = new FamilyMemberBean();
        child.familyId = 42;
        child.uid = 2;
        child.role = 2;
        db.getAccountTargetDao().addFamilyMembers(owner, child);

        FamilyBean found = db.getAccountTargetDao().getFamilyByUid("2");
        assertNotNull(found);
        assertEquals(123456, found.invit_code);
        assertEquals(2, db.getAccountTargetDao().getMembersByFamilyOfUid("1").size());

        db.getAccountTargetDao().updateExtendDataByUid("2", "{\"steps\":10}");
        assertEquals("{\"steps\":10}", db.getAccountTargetDao().getMemberByUid("2").extend_data);
        db.getAccountTargetDao().deleteFamilyMember("42", "2");
        assertEquals(1, db.getAccountTargetDao().getMembersByFamilyId("42").size());
    }
}

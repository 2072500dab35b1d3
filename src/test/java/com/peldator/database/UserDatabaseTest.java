/*
 * Robolectric tests of the per-user database layer, driven through the static Op classes and the
 * DBManager singleton. Before each test the current uid is set to "u1" and the manager is fetched;
 * after each test the manager is quit. The tests cover table creation, book naming and sync
 * status, how stages decide whether an investment record is current or done, template round trips,
 * the upgrade of a version 8 file, and what the ops return when no database can be opened.
 */
package com.peldator.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.peldator.account.AccountManager;
import com.peldator.database.entity.AccountBook;
import com.peldator.database.entity.InVestPrjRecord;
import com.peldator.database.entity.InVestPrjStage;
import com.peldator.database.entity.P2PRecordTemplate;
import com.peldator.database.op.AccountBookOp;
import com.peldator.database.op.DBManager;
import com.peldator.http.ApiConfig;
import com.peldator.database.op.InVestPrjStageOp;
import com.peldator.database.op.InVestRecordOp;
import com.peldator.database.op.RecordTemplateOp;
import com.peldator.database.utils.OldDBManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import de.greenrobot.dao.AbstractDao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class UserDatabaseTest {

    /**
     * Used only to reach the DAO session and its raw database in the table check.
     */
    private DBManager manager;

    @Before
    public void open() {
        // The uid is set before getInstance because the last test shows that with an empty uid and
        // no temp token getInstance yields null.
        AccountManager.setCurrentUid("u1");
        manager = DBManager.getInstance();
    }

    @After
    public void close() {
        // Quitting after each test makes the next @Before fetch the manager again instead of
        // reusing this one.
        DBManager.quit();
    }

    @Test
    public void everyDaoHasItsTable() {
        // Each DAO's table is looked up by name in sqlite_master, and the table name is the
        // assertion message, so a failure names the missing table.
        for (AbstractDao<?, ?> dao : manager.mDaoSession.getAllDaos()) {
            Cursor c = manager.mDaoSession.getDatabase().rawQuery(
                    "SELECT name FROM sqlite_master WHERE type = 'table' AND name = ?", new String[]{dao.getTablename()});
            assertTrue(dao.getTablename(), c.moveToFirst());
            c.close();
        }
        // Pins the number of DAOs at 13, so adding or removing an entity changes this count.
        assertEquals(13, manager.mDaoSession.getAllDaos().size());
    }

    @Test
    public void accountBookRoundTripAndSyncStatus() {
        // One P2P book is stored, then a second is created but not stored: it is named with suffix
        // 1 and gets position 1, so creation numbers past the stored books of that type.
        AccountBook book = AccountBookOp.creatAccountBook(AccountBookOp.BOOK_TYPE_P2P);
        AccountBookOp.addBook(book);
        AccountBook second = AccountBookOp.creatAccountBook(AccountBookOp.BOOK_TYPE_P2P);
        assertEquals("P2P账本1", second.getName());
        assertEquals(1, (int) second.getPosition());

        // A book marked "had_sync" and updated reads back as "update", so changing a synced book
        // marks it as changed again.
        book.setOpstatus("had_sync");
        AccountBookOp.updateBook(book);
        AccountBook read = AccountBookOp.queryAccountBookById(book.getUuid());
        assertEquals("P2P账本", read.getName());
        assertEquals("update", read.getOpstatus());
        assertEquals(13, (int) read.getLogoIndex());

        // A book saved with status "delete" stays in the table, since the status query finds it,
        // but the type query no longer lists it.
        read.setOpstatus("delete");
        AccountBookOp.saveBook(read);
        assertTrue(AccountBookOp.queryBookByType(AccountBookOp.BOOK_TYPE_P2P).isEmpty());
        assertEquals(1, AccountBookOp.queryAccountBooKByStatus("delete").size());
    }

    @Test
    public void investRecordIsCurrentWhileAStageWaits() {
        // Record r1 in book b1 with two stages: s1 is done and s2 waits.
        InVestRecordOp.addOneRecord(new InVestPrjRecord("r1", "b1", "P", null, 1000, 0, 0.12, "p", 2, "m", "XXHB", "", "",
                0, 0, 0, 20, "wait", "add", 0L, 0L, 2000L, 0L, null, null, 0, 2, 1, "prj", null, null));
        InVestPrjStage first = new InVestPrjStage("s1", "b1", "r1", 1, 0, 10, 1000L, "done", 0L, 0);
        InVestPrjStage last = new InVestPrjStage("s2", "b1", "r1", 2, 1000, 10, 2000L, "wait", 0L, 1000);
        InVestPrjStageOp.addInVestPrjStateList(Arrays.asList(first, last));

        assertEquals("r1", InVestRecordOp.loadCurRecordByBook("b1").get(0).getGuid());
        assertTrue(InVestRecordOp.loadDoneRecordByBookId("b1").isEmpty());
        assertEquals(2, InVestPrjStageOp.loadInVestPrjStageByGuId("r1").size());
        // Only the waiting stage counts: the array holds s2's 1000 and 10, and the done stage s1's
        // 10 is not added.
        double[] wait = InVestPrjStageOp.queryRecoedWaitArr("r1");
        assertEquals(1000, wait[0], 0.001);
        assertEquals(10, wait[1], 0.001);

        // Once its last stage is done, the record moves from the current list to the done list.
        last.setStatus("done");
        InVestPrjStageOp.updateInVestPrjStage(last);
        assertTrue(InVestRecordOp.loadCurRecordByBook("b1").isEmpty());
        assertEquals("r1", InVestRecordOp.loadDoneRecordByBookId("b1").get(0).getGuid());

        // A fresh book carrying only the uuid and the type is enough to delete the record and its
        // stages with it.
        AccountBook book = new AccountBook("b1");
        book.setType(AccountBookOp.BOOK_TYPE_P2P);
        AccountBookOp.delBookAndAllData(book);
        assertNull(InVestRecordOp.queryInVestPrjRecordById("r1"));
        assertTrue(InVestPrjStageOp.loadInVestPrjStageByUID("r1").isEmpty());
    }

    @Test
    public void templateSaveReadDelete() {
        // The name with a percent sign and Chinese text must read back unchanged, and the yield
        // within 0.0001.
        P2PRecordTemplate template = new P2PRecordTemplate("t1");
        template.setPname("P_8%_3个月");
        template.setYield(0.08);
        template.setLastupdatetime(5L);
        RecordTemplateOp.addOrUpdateTemplate(template);
        List<P2PRecordTemplate> templates = RecordTemplateOp.queryTemplates();
        assertEquals("P_8%_3个月", templates.get(0).getPname());
        assertEquals(0.08, templates.get(0).getYield(), 0.0001);

        RecordTemplateOp.deleteTemplate(template);
        assertTrue(RecordTemplateOp.queryTemplates().isEmpty());
    }

    @Test
    public void anOldVersion8FileGetsTheRewardColumns() {
        // Writes a version 8 file named client_database at the app's database path, with REWARDS
        // and REWARDS_TYPE but none of the newer columns, before OldDBManager opens it.
        File file = RuntimeEnvironment.getApplication().getDatabasePath("client_database");
        file.getParentFile().mkdirs();
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(file, null);
        old.execSQL("CREATE TABLE IN_VEST_PRJ_RECORD (GUID TEXT, REWARDS REAL, REWARDS_TYPE TEXT, OPSTATUS TEXT, STATUS TEXT)");
        old.execSQL("CREATE TABLE IN_VEST_PRJ_STAGE (GUID TEXT, STATUS TEXT)");
        old.execSQL("INSERT INTO IN_VEST_PRJ_RECORD VALUES ('r1', 50, 'c', 'had_sync', 'wait')");
        old.setVersion(8);
        old.close();

        // After the upgrade, REWARDCURRENT holds the old REWARDS value 50, REWARDS is 0,
        // CURRENTSOURCE is 1, and the row's "had_sync" becomes "update".
        SQLiteDatabase db = OldDBManager.getSQliteDatabase();
        Cursor c = db.rawQuery("SELECT REWARDCURRENT, REWARDS, CURRENTSOURCE, OPSTATUS FROM IN_VEST_PRJ_RECORD", null);
        assertTrue(c.moveToFirst());
        assertEquals(50, c.getDouble(0), 0.001);
        assertEquals(0, c.getDouble(1), 0.001);
        assertEquals(1, c.getInt(2));
        assertEquals("update", c.getString(3));
        c.close();
        db.close();
    }

    @Test
    public void opsAnswerEmptyWithoutADatabase() {
        AccountManager.setCurrentUid("");
        ApiConfig.tempToken = null; // a static of an earlier test's process
        // The manager is quit first, so getInstance has to build it again and returns null for the
        // empty uid.
        DBManager.quit();
        assertNull(DBManager.getInstance());
        // Without a database, reads answer an empty list or null and the add answers 0 instead of
        // throwing.
        assertTrue(AccountBookOp.loadAllBook().isEmpty());
        assertNull(AccountBookOp.queryAccountBookById("any"));
        assertEquals(0, InVestRecordOp.addOneRecord(new InVestPrjRecord("r")));
    }
}

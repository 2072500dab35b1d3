/*
 * Performs static database operations on account books through the greenDAO session of the
 * DBManager singleton, and totals asset figures across the record tables of every book type. Each
 * book has a type code and an opstatus for server sync: new books start as "add", edits turn
 * "had_sync" into "update", and updateSyncStatus sets uploaded books back to "had_sync" or removes
 * them. Most listing queries hide books marked "delete". Methods that reach the database first
 * call checkInit and return an empty or neutral value when DBManager has no instance.
 */
package com.peldator.database.op;

import android.database.Cursor;

import com.peldator.database.dao.AccountBookDao;
import com.peldator.database.dao.InVestPrjStageDao;
import com.peldator.database.entity.AccountBook;
import com.peldator.database.entity.BankInvestRecord;
import com.peldator.database.entity.CurrentInvestRecord;
import com.peldator.database.entity.CustomAssetsRecord;
import com.peldator.database.entity.InVestFundRecord;
import com.peldator.database.entity.InVestPrjRecord;
import com.peldator.http.pojo.finance.UploadAccountBookError;
import com.peldator.http.pojo.finance.UploadAccountBookResponse;
import com.peldator.util.FinanceConstants;
import com.peldator.util.InvestCalcUtils;
import com.peldator.util.StringUtil;

import de.greenrobot.dao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

public class AccountBookOp {
    /**
     * Type codes stored in the book's Type column; delBookAndAllData, getBookNameByType, checkType
     * and getDefaultLogo switch on them.
     */
    public static final String BOOK_TYPE_BAOBAO = "BB";// 宝宝账本
    public static final String BOOK_TYPE_P2P = "P2P";// P2P账本
    public static final String BOOK_TYPE_BANK = "BAK";// 银行账本
    public static final String BOOK_TYPE_CURRENT = "CUR"; // P2P活期账本
    public static final String BOOK_TYPE_MANAGER = "MANAGER";
    public static final String BOOK_TYPE_FUND = "FUN"; // 基金账本
    public static final String BOOK_TYPE_CUSTOMIZE = "GEL";//自定义资产
    public static final String BOOK_TYPE_COLLECT="COLLECT";
    public static final String BOOK_TYPE_NULL = "NULL_BOOK";

    /**
     * Removes only the book row by key, and an empty id is ignored; the book's records stay,
     * whereas delBookAndAllData clears them too.
     */
    public static void delBook(String id) {
        if (!checkInit()) {
            return;
        }
        if (StringUtil.isEmpty2(id)) {
            return;
        }
        DBManager.getInstance().mDaoSession.getAccountBookDao().deleteByKey(id);
    }

    public static void delBookAndAllData(AccountBook book) {
        if (!checkInit()) {
            return;
        }

        if (book == null) {
            return;
        }

        // The book row goes first, then the records of its type, chosen by the switch; types with
        // no case lose only the row.
        DBManager.getInstance().mDaoSession.getAccountBookDao().deleteByKey(book.getUuid());
        if (book.getType() != null) {
            switch (book.getType()) {
                case BOOK_TYPE_BAOBAO:// 宝宝账本
                // Both current-style types keep their records in one table, so a single call
                // clears either.
                case BOOK_TYPE_CURRENT: // P2P活期账本
                    CurrentInvestRecordOp.deleteRecordByBookId(book.getUuid());
                    break;
                case BOOK_TYPE_P2P:// P2P账本
                    InVestRecordOp.delRecordByBookId(book.getUuid());
                    // P2P books have project records and their repayment stages, so both are
                    // cleared by book id.
                    InVestPrjStageOp.delInVestPrjStageRecordByBookIds(book.getUuid());
                    break;
                case BOOK_TYPE_BANK:// 银行账本
                    BankInvestRecordOp.deleteRecordByBookId(book.getUuid());
                    break;
                case BOOK_TYPE_FUND: // 基金账本
                    InVestFundRecordOp.deleteRecordByBookId(book.getUuid());
                    break;
            }
        }

    }

    public static void delBook(List<String> ids) {
        if (!checkInit()) {
            return;
        }
        // Deletes every key in one transaction, with no empty-id filtering as in the single-id
        // overload.
        DBManager.getInstance().mDaoSession.getAccountBookDao().deleteByKeyInTx(ids);
    }

    public static void addBook(AccountBook book) {
        if (!checkInit()) {
            return;
        }
        // insertOrReplace, so a book with an existing uuid overwrites that row; saveBook makes the
        // same call.
        DBManager.getInstance().mDaoSession.getAccountBookDao().insertOrReplace(book);
    }

    public static void saveBook(AccountBook book) {
        addBook(book);
    }

    private static boolean checkInit() {
        // Checks only that the manager singleton exists, not that its session opened.
        return DBManager.getInstance() != null;
    }


    public static AccountBook queryAccountBookById(String uuid) {
        if (!checkInit()) {
            return null;
        }
        return DBManager.getInstance().mDaoSession.getAccountBookDao().load(uuid);

    }

    public static List<AccountBook> loadAllBook() {
        if (!checkInit()) {
            return new ArrayList<AccountBook>();
        }
        QueryBuilder<AccountBook> queryBuilder = DBManager.getInstance().mDaoSession.getAccountBookDao().queryBuilder();
        // Books marked "delete" are waiting to be synced and are hidden from this list.
        queryBuilder.where(AccountBookDao.Properties.Opstatus.notEq("delete"));
        return queryBuilder.list();
    }

    public static AccountBook queryFistBookByType(String type) {
        if (!checkInit()) {
            return null;
        }
        QueryBuilder<AccountBook> queryBuilder = DBManager.getInstance().mDaoSession.getAccountBookDao().queryBuilder();
        queryBuilder.where(AccountBookDao.Properties.Opstatus.notEq("delete"));
        // An empty type leaves the type filter off, so the first book of any type is returned.
        if (!StringUtil.isEmpty2(type)) {
            queryBuilder.where(AccountBookDao.Properties.Type.eq(type));
        }
        // Lowest position first with limit 1; returns null when nothing matches.
        queryBuilder.orderAsc(AccountBookDao.Properties.Position);
        queryBuilder.limit(1);

        List<AccountBook> books = queryBuilder.list();
        if (books.isEmpty()) {
            return null;
        } else {
            return books.get(0);
        }
    }


    public static void updateBook(AccountBook book) {
        if (!checkInit()) {
            return;
        }

        // Stamps the edit time and flags an already synced book as "update" so the next upload
        // sends it; books in "add" or "delete" keep their status.
        book.setLastUpdateTime(System.currentTimeMillis());
        if ("had_sync".equals(book.getOpstatus())) {
            book.setOpstatus("update");
        }
        DBManager.getInstance().mDaoSession.update(book);
    }

    /**
     * 查询某个类型的帐本
     *
     * @param type
     * @return
     */
    public static List<AccountBook> queryBookByType(String type) {
        if (!checkInit()) {
            return new ArrayList<AccountBook>();
        }

        QueryBuilder<AccountBook> queryBuilder = DBManager.getInstance().mDaoSession.getAccountBookDao().queryBuilder();
        // Books marked "delete" are excluded, so their names do not affect creatBookTypeName.
        queryBuilder.where(AccountBookDao.Properties.Type.eq(type));
        queryBuilder.where(AccountBookDao.Properties.Opstatus.notEq("delete"));
        return queryBuilder.list();
    }

    /**
     * Maps a type code to its default display name; unknown codes, including "MANAGER" and
     * "COLLECT", get the generic asset-book name, and an empty type gives "".
     */
    public static String getBookNameByType(String type) {
        if (StringUtil.isEmpty2(type)) {
            return "";
        }
        String name = "";
        switch (type) {
            case AccountBookOp.BOOK_TYPE_BAOBAO:
                name = "宝宝类账本";
                break;
            case AccountBookOp.BOOK_TYPE_BANK:
                name = "银行理财账本";
                break;
            case AccountBookOp.BOOK_TYPE_CURRENT:
                name = "P2P活期账本";
                break;
            case AccountBookOp.BOOK_TYPE_FUND:
                name = "基金账本";
                break;
            case AccountBookOp.BOOK_TYPE_P2P:
                name = "P2P账本";
                break;
            case AccountBookOp.BOOK_TYPE_CUSTOMIZE:
                name = "自定义资产账本";
                break;
            default:
                name = "资产账本";
                break;

        }
        return name;
    }

    /**
     * Builds a name not yet used by a live book of this type. With no such book the plain type
     * name is used. Otherwise the numeric suffix starts at the book count and climbs until it is
     * free: with books "P2P账本" and "P2P账本2", the count is 2 and "P2P账本2" is taken, so "P2P账本3" is
     * returned.
     */
    private static String creatBookTypeName(String type) {
        List<AccountBook> books = queryBookByType(type);
        String name = getBookNameByType(type);

        if (books.isEmpty()) {
            return name;
        } else {
            Set<String> nameSet = new HashSet<String>();
            for (AccountBook bk : books) {
                nameSet.add(bk.getName());
            }

            int index = books.size();
            while (nameSet.contains(name + index)) {
                index++;
            }
            return name + index;
        }

    }

    public static List<AccountBook> queryAccountBooKByStatus(String opstatus) {
        if (!checkInit()) {
            return new ArrayList<AccountBook>();
        }

        QueryBuilder<AccountBook> queryBuilder = DBManager.getInstance().mDaoSession.getAccountBookDao().queryBuilder();
        // Matches the status exactly, unlike the listing queries, so it can return books marked
        // "delete".
        queryBuilder.where(AccountBookDao.Properties.Opstatus.eq(opstatus));
        return queryBuilder.list();
    }


    /**
     * 删除在ids之外的所有数据
     *
     * @param ids
     */
    public static void delBookByNoIn(List<String> ids) {
        if (!checkInit()) {
            return;
        }

        QueryBuilder<AccountBook> queryBuilder = DBManager.getInstance().mDaoSession.getAccountBookDao().queryBuilder();
        // Every book whose uuid is not in ids is removed along with its records, except books
        // still in "add" status, which have not been synced yet.
        queryBuilder.where(AccountBookDao.Properties.Uuid.notIn(ids));
        queryBuilder.where(AccountBookDao.Properties.Opstatus.notEq("add"));

        List<AccountBook> books = queryBuilder.list();
        for (AccountBook book : books) {
            delBookAndAllData(book);
        }
    }

    /**
     * 更新服务器端返回的数据成功之后的结果
     *
     * @param data
     */
    public static void updateSyncStatus(UploadAccountBookResponse data) {
        // Applies the server result list by list: added and updated books become "had_sync", while
        // deleted books and books whose deletion failed with a uuid are removed locally.
        if (!checkInit()) {
            return;
        }
        AccountBookDao dao = DBManager.getInstance().mDaoSession.getAccountBookDao();

        if (data.data.added != null) {
            for (String uuid : data.data.added) {
                AccountBook book = dao.load(uuid);
                // saveBook replaces the whole row, so the loaded book is written back with only
                // its status changed.
                book.setOpstatus("had_sync");
                saveBook(book);
            }
        }

        if (data.data.updated != null) {
            for (String uuid : data.data.updated) {
                AccountBook book = dao.load(uuid);
                book.setOpstatus("had_sync");
                saveBook(book);
            }
        }

        if (data.data.deleted != null) {
            for (String uuid : data.data.deleted) {
                // Only the book row is removed here; its records are untouched.
                dao.deleteByKey(uuid);
            }
        }

        if (data.data.deleteErrors != null) {
            for (UploadAccountBookError err : data.data.deleteErrors) {
                if (!StringUtil.isEmpty2(err.uuid)) {
                    dao.deleteByKey(err.uuid);
                }
            }
        }
    }

    public static int queryBookCount() {
        if (!checkInit()) {
            return 0;
        }

        QueryBuilder<AccountBook> queryBuilder = DBManager.getInstance().mDaoSession.getAccountBookDao().queryBuilder();
        queryBuilder.where(AccountBookDao.Properties.Opstatus.notEq("delete"));
        // Counts books not marked "delete" and narrows the long to int; creatAccountBook uses the
        // count as the new book's position.
        long count = queryBuilder.buildCount().count();

        return (int) count;
    }

    /**
     * Sums figures from every record table into a map keyed by "key_*" strings, and returns null
     * when the manager is missing. The annual yield is a weighted average: each part adds rate
     * times amount to totalAnnualYield and its amount to hasYield, and the two are divided at the
     * end. For example, P2P principal 10000 at weighted rate 8 plus a bank principal 5000 with
     * yield 0.04 gives (80000 + 20000) / 15000, about 6.67.
     */
    public static Map<String, Double> queryAssetsCollect() {
        if (!checkInit()) {
            return null;
        }
        Map<String, Double> hashMap = new HashMap<>();
        double totalWaitAssets = 0.d;//待收总金额
        double totalWaitPrincipal = 0.d;//待收本金
        double yesterdayGains = 0.d;// 昨日收益
        double totalAccumulatedIncome = 0.d;//累计收益
        double totalAnnualYield = 0.d; //总年化收益率
        double totalP2PAsssets = 0.d;//p2p账本总资产
        double totalBaoBaoAsssets = 0.d;//宝宝类账本总资产
        double totalCurrentAsssets = 0.d;//活期账本总资产
        double totalBankAsssets = 0.d;//银行账本总资产
        double totalFundAsssets = 0.d;//基金账本总资产
        double totalCustomAsssets = 0.d;//自定义账本总资产

        double hasYield = 0.d;//带有收益率的总金额

        double[] p2pWaitValue = queryP2PWaitTotal();
        // Slot 0 is the waiting principal and slot 1 the waiting interest, so wait assets take
        // both and wait principal takes only the first.
        totalWaitPrincipal += p2pWaitValue[0];
        totalWaitAssets += p2pWaitValue[0] + p2pWaitValue[1];

        // Pending discount rewards count toward both wait totals; later, each current P2P record's
        // rewardDiscount is subtracted from the wait principal only.
        double discountRewardWait = InVestPrjStageOp.queryDiscountRewardByStatus(null, "wait");
        totalWaitAssets += discountRewardWait;
        totalWaitPrincipal += discountRewardWait;

        //累计收益
        totalAccumulatedIncome += InVestPrjStageOp.queryDoneTotal(InVestPrjStageDao.Properties.Interest.columnName);
        List<InVestPrjRecord> p2pRecordList = new ArrayList<>();
        List<InVestPrjRecord> curList = InVestRecordOp.loadAllBookCurRecord();
        List<InVestPrjRecord> doneList = InVestRecordOp.loadAllBookDoneRecord();
        p2pRecordList.addAll(curList);
        p2pRecordList.addAll(doneList);
        // P2P assets are the waiting stage principal and interest plus pending discount rewards;
        // the record loops below do not change this figure.
        totalP2PAsssets += p2pWaitValue[0] + p2pWaitValue[1] + discountRewardWait;//p2p总资产

        double totalInVestAmount = 0.d;

        // Current records add their principal to the yield base and their current reward to
        // income; done records add both discount and current rewards to income.
        for (InVestPrjRecord curRecord : curList) {
            totalInVestAmount += curRecord.getPrincipal();
            double waitDiscountReward = curRecord.getRewardDiscount();
            totalWaitPrincipal -= waitDiscountReward;
            totalAccumulatedIncome += curRecord.getRewardCurrent();
        }

        for (InVestPrjRecord doneRecord : doneList) {
            totalInVestAmount += doneRecord.getPrincipal();
            totalAccumulatedIncome += doneRecord.getRewardDiscount() + doneRecord.getRewardCurrent();
        }

        //P2P带有收益率的金额
        hasYield = totalInVestAmount;
        // The P2P records' weighted rate times total P2P principal, so P2P enters the overall
        // average weighted by that principal.
        totalAnnualYield += hasYield * InvestCalcUtils.weightedAverageRate(p2pRecordList);

        //昨日收益
        yesterdayGains += InVestPrjStageOp.yesterdayGainsByRecord();

        List<CurrentInvestRecord> baoBaoRecordList = CurrentInvestRecordOp.loadALLRecordByType("baobao");
        for (CurrentInvestRecord curRecord : baoBaoRecordList) {
            totalBaoBaoAsssets += (double) curRecord.getBalance();
            yesterdayGains += curRecord.getYincome();
            double annualYield = InvestCalcUtils.yieldPercent(curRecord);
            if (annualYield > 0) {
                // The weight is the balance minus yesterday's income; records without a positive
                // rate stay out of both the weighted sum and the base.
                totalAnnualYield += annualYield * (curRecord.getBalance() - curRecord.getYincome());
                hasYield += (curRecord.getBalance() - curRecord.getYincome());
            }
            totalWaitAssets += (double) curRecord.getBalance();
            totalWaitPrincipal += (double) curRecord.getBalance();
            totalAccumulatedIncome += curRecord.getAllincome();
        }


        // Same accumulation as the baobao loop, but into the current-book total.
        List<CurrentInvestRecord> currentRecordAssets = CurrentInvestRecordOp.loadALLRecordByType("p2pCurrent");
        for (CurrentInvestRecord curRecord : currentRecordAssets) {
            totalCurrentAsssets += (double) curRecord.getBalance();
            yesterdayGains += curRecord.getYincome();

            double annualYield = InvestCalcUtils.yieldPercent(curRecord);
            if (annualYield > 0) {
                totalAnnualYield += annualYield * (curRecord.getBalance() - curRecord.getYincome());
                hasYield += (curRecord.getBalance() - curRecord.getYincome());
            }
            totalWaitAssets += (double) curRecord.getBalance();
            totalWaitPrincipal += (double) curRecord.getBalance();
            totalAccumulatedIncome += curRecord.getAllincome();
        }

        //银行理财
        List<BankInvestRecord> bankRecordAssets = BankInvestRecordOp.loadAllBankRecord();

        for (BankInvestRecord bankRecord : bankRecordAssets) {
            // Runs on each record before its income, isDone, curPrincipal and yesterdayGains
            // fields are read below.
            BankInvestRecordOp.calculatorInterest(bankRecord);
            // Types 0 and 1 count income plus principal only while not done, with type 1 using
            // curPrincipal instead of the full principal; type 2 always counts its principal and
            // adds no yesterday gains.
            if (bankRecord.getType() == 0) {
                if (!bankRecord.isDone) {
                    totalWaitAssets += bankRecord.income + bankRecord.getPrincipal();
                    totalWaitPrincipal += bankRecord.getPrincipal();
                    totalBankAsssets +=bankRecord.income +bankRecord.getPrincipal();
                }
                yesterdayGains += bankRecord.yesterdayGains;
            } else if (bankRecord.getType() == 2) {
                totalWaitAssets += bankRecord.getPrincipal();
                totalBankAsssets +=bankRecord.getPrincipal();
                totalWaitPrincipal += bankRecord.getPrincipal();
            } else if (bankRecord.getType() == 1) {
                if (!bankRecord.isDone) {
                    totalWaitAssets += bankRecord.income + bankRecord.curPrincipal;
                    totalWaitPrincipal += bankRecord.curPrincipal;
                    totalBankAsssets +=bankRecord.income +bankRecord.curPrincipal;
                }
                yesterdayGains += bankRecord.yesterdayGains;
            }

            // The yield is scaled by 100, so 0.04 weighs as 4; every bank record, done or not,
            // joins the average with its full principal.
            totalAnnualYield += bankRecord.getYield() * bankRecord.getPrincipal()  * 100.d;
            hasYield += bankRecord.getPrincipal();
        }


        List<InVestFundRecord> fundRecordAssets = InVestFundRecordOp.loadAllRecord();
        for (InVestFundRecord fundRecord : fundRecordAssets) {
            // Fund worth counts in full toward the fund total, wait assets and wait principal, and
            // its profit goes to accumulated income.
            totalFundAsssets +=fundRecord.getWorth();
            totalWaitAssets += fundRecord.getWorth();
            yesterdayGains += fundRecord.getYesterdayProfit();
            totalWaitPrincipal += fundRecord.getWorth();
            totalAccumulatedIncome += fundRecord.getProfit();
        }

        List<CustomAssetsRecord> customRecordAssets = new ArrayList<>(CustomAssetsRecordOp.loadALLRecord());
        for (CustomAssetsRecord customRecord : customRecordAssets) {
            // Type 1 records get computed interest and join the yield average whether done or not,
            // but only undone ones add to the totals; type 0 records add their principal to the
            // totals and carry no yield.
            if (customRecord.getType() == 1) {
                CustomAssetsRecordOp.calculatorInterest(customRecord);
                yesterdayGains += customRecord.yesterdayGains;

                totalAnnualYield += customRecord.annualYield * customRecord.getPrincipal() * 100.d;
                hasYield += customRecord.getPrincipal();

                if (!customRecord.isDone) {
                    totalCustomAsssets+=customRecord.getPrincipal()+customRecord.getInterest();
                    totalWaitPrincipal += customRecord.waitPrincipal;
                    totalWaitAssets += customRecord.waitPrincipal + customRecord.waitInterest;
                }
            } else if (customRecord.getType() == 0) {
                // Sets isDone on the in-memory record only; nothing here saves it.
                customRecord.isDone = false;
                totalWaitPrincipal += customRecord.getPrincipal();
                totalWaitAssets += customRecord.getPrincipal();
                totalCustomAsssets+=customRecord.getPrincipal();
            }
        }


        // With no weighted amount the average becomes 0 rather than a division by zero.
        if (hasYield > 0) {
            totalAnnualYield /= hasYield;
        } else {
            totalAnnualYield = 0.0d;
        }

        hashMap.put("key_total_wait_assets", totalWaitAssets);
        hashMap.put("key_yesterday_gains", yesterdayGains);
        hashMap.put("key_wait_principal", totalWaitPrincipal);
        hashMap.put("key_total_annual_yield", totalAnnualYield);
        hashMap.put("key_p2p_total_assets", totalP2PAsssets);
        hashMap.put("key_baobao_total_assets", totalBaoBaoAsssets);
        hashMap.put("key_current_total_assets", totalCurrentAsssets);
        hashMap.put("key_bank_total_assets", totalBankAsssets);
        hashMap.put("key_fund_total_assets", totalFundAsssets);
        hashMap.put("key_custom_total_assets", totalCustomAsssets);
        hashMap.put("key_accumulated_income", totalAccumulatedIncome);

        return hashMap;
    }

    /**
     * 查询p2p账本的待回款金额
     *
     * @return
     */
    public static double[] queryP2PWaitTotal() {
        // Both slots start at 0 and come back unchanged when the manager is missing or the cursor
        // has no row.
        double[] values = new double[2];
        if (!checkInit()) {
            return values;
        }

        InVestPrjStageDao dao = DBManager.getInstance().mDaoSession.getInVestPrjStageDao();
        // Raw SQL sums principal and interest over every stage row with status "wait", across all
        // P2P books.
        String sql = "SELECT SUM(SHOULDPRINCIPAL) , SUM(INTEREST) FROM " + dao.getTablename()
                + " WHERE    ( STATUS = ?   ) ";

        String[] args = {"wait"};
        Cursor cursor = dao.getDatabase().rawQuery(sql, args);

        if (cursor.moveToFirst()) {
            values[0] = cursor.getDouble(0);
            values[1] = cursor.getDouble(1);
        }

        // Values are copied out before the cursor is closed.
        cursor.close();
        return values;
    }

    /**
     * 加载默认的P2P账本，没有则返回null
     *
     * @return
     */
    public static AccountBook loadP2PDefultBook() {
        if (!checkInit()) {
            return null;
        }

        QueryBuilder<AccountBook> queryBuilder = DBManager.getInstance().mDaoSession.getAccountBookDao().queryBuilder();
        // A default book is any P2P book with isDefault above 0, and the oldest by creation time
        // is returned; opstatus is not filtered here.
        queryBuilder.where(AccountBookDao.Properties.IsDefault.gt(0));
        queryBuilder.where(AccountBookDao.Properties.Type.eq(BOOK_TYPE_P2P));
        queryBuilder.orderAsc(AccountBookDao.Properties.CreateTime);

        List<AccountBook> books = queryBuilder.list();
        if (!books.isEmpty()) {
            return books.get(0);
        }
        return null;
    }

    /**
     * 根据类型创建帐本
     *
     * @param type
     * @return
     */
    public static AccountBook creatAccountBook(String type) {
        // Builds the book without saving it, with status "add", a random UUID, a free name for its
        // type, the type's logo, and a position equal to the current count of live books; save it
        // with addBook.
        AccountBook book = new AccountBook();
        book.setType(type);
        book.setCreateTime(System.currentTimeMillis());
        book.setLastUpdateTime(book.getCreateTime());
        book.setOpstatus("add");
        book.setUuid(UUID.randomUUID().toString());
        book.setName(creatBookTypeName(type));
        book.setLogoIndex(getDefaultLogo(type));
        book.setPosition(queryBookCount());
        return book;
    }


    /**
     * Same as creatAccountBook, but takes the caller's uuid instead of generating one.
     */
    public static AccountBook creatAccountBookById(String uuid, String type) {
        AccountBook book = new AccountBook();
        book.setType(type);
        book.setCreateTime(System.currentTimeMillis());
        book.setLastUpdateTime(book.getCreateTime());
        book.setOpstatus("add");
        book.setUuid(uuid);
        book.setName(creatBookTypeName(type));
        book.setLogoIndex(getDefaultLogo(type));
        book.setPosition(queryBookCount());
        return book;
    }

    /**
     * Accepts only the six listed types; "MANAGER", "COLLECT" and "NULL_BOOK" return false.
     */
    public static boolean checkType(String type) {
        if (StringUtil.isEmpty2(type)) {
            return false;
        } else {
            return type.equals(BOOK_TYPE_P2P)
                    || type.equals(BOOK_TYPE_BANK)
                    || type.equals(BOOK_TYPE_CURRENT)
                    || type.equals(BOOK_TYPE_BAOBAO)
                    || type.equals(BOOK_TYPE_FUND)
                    || type.equals(BOOK_TYPE_CUSTOMIZE);
        }
    }

    /**
     * Each known type maps to a fixed logo index, and any other type gets a random index from 0 to
     * JIZHANG_BG_DRAWABLES.length - 1. A null type throws, as any switch on a null String does.
     */
    public static int getDefaultLogo(String type) {
        int index = 0;
        switch (type) {
            case BOOK_TYPE_CURRENT:
                index = 7;
                break;
            case BOOK_TYPE_FUND:
                index = 11;
                break;
            case BOOK_TYPE_BANK:
                index = 12;
                break;
            case BOOK_TYPE_BAOBAO:
                index = 14;
                break;
            case BOOK_TYPE_P2P:
                index = 13;
                break;
            case BOOK_TYPE_CUSTOMIZE:
                index = 15;
                break;
            default:
                index = new Random().nextInt(FinanceConstants.JIZHANG_BG_DRAWABLES.length);
                break;
        }

        return index;
    }
}

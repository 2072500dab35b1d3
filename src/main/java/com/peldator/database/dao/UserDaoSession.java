/*
 * Gives one open database a set of entity DAOs that share a per-session cache of loaded entities.
 * The constructor takes the master's DaoConfig map and, for each entity, clones the config, sets
 * its identity scope to the requested type, builds a DAO on it, and registers that DAO under its
 * entity class so the session's generic calls can find it. The getters return those same DAO
 * instances for the life of the session, and clear empties every scope at once.
 */
package com.peldator.database.dao;

import android.database.sqlite.SQLiteDatabase;

import com.peldator.database.entity.AccountBook;
import com.peldator.database.entity.BankInvestRecord;
import com.peldator.database.entity.CurrentInvestRecord;
import com.peldator.database.entity.CustomAssetsRecord;
import com.peldator.database.entity.InVestFundRecord;
import com.peldator.database.entity.InVestPlatfrom;
import com.peldator.database.entity.InVestPrjRecord;
import com.peldator.database.entity.InVestPrjStage;
import com.peldator.database.entity.Message;
import com.peldator.database.entity.P2PRecordTemplate;
import com.peldator.database.entity.RecordTemplate;
import com.peldator.database.entity.UserInfo;
import com.peldator.database.op.InVestPlatfromLocalSort;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Map;

/**
 * Holds one DAO per entity, each with its own copy of the shared config.
 */
public class UserDaoSession extends AbstractDaoSession {

    /**
     * Per-session clones of the master's configs. Each holds this session's identity scope, which
     * the matching DAO reads and writes and clear empties.
     */
    private final DaoConfig inVestPrjStageDaoConfig;
    private final DaoConfig inVestPrjRecordDaoConfig;
    private final DaoConfig inVestPlatfromDaoConfig;
    private final DaoConfig recordTemplateDaoConfig;
    private final DaoConfig inVestPlatfromLocalSortDaoConfig;
    private final DaoConfig accountBookDaoConfig;
    private final DaoConfig bankInvestRecordDaoConfig;
    private final DaoConfig currentInvestRecordDaoConfig;
    private final DaoConfig customAssetsRecordDaoConfig;
    private final DaoConfig inVestFundRecordDaoConfig;
    private final DaoConfig messageDaoConfig;
    private final DaoConfig p2pRecordTemplateDaoConfig;
    private final DaoConfig userInfoDaoConfig;

    /**
     * Built once in the constructor on the config of the same name and never replaced, so each
     * getter always returns one fixed instance.
     */
    private final InVestPrjStageDao inVestPrjStageDao;
    private final InVestPrjRecordDao inVestPrjRecordDao;
    private final InVestPlatfromDao inVestPlatfromDao;
    private final RecordTemplateDao recordTemplateDao;
    private final InVestPlatfromLocalSortDao inVestPlatfromLocalSortDao;
    private final AccountBookDao accountBookDao;
    private final BankInvestRecordDao bankInvestRecordDao;
    private final CurrentInvestRecordDao currentInvestRecordDao;
    private final CustomAssetsRecordDao customAssetsRecordDao;
    private final InVestFundRecordDao inVestFundRecordDao;
    private final MessageDao messageDao;
    private final P2PRecordTemplateDao p2pRecordTemplateDao;
    private final UserInfoDao userInfoDao;

    /**
     * daoConfigMap must hold an entry for each of the thirteen DAO classes below. For a missing
     * key, get returns null and the clone call then throws NullPointerException.
     */
    public UserDaoSession(SQLiteDatabase db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning gives each session its own identity scope. Without it, sessions would share
        // cached entities through the master's config map.
        inVestPrjStageDaoConfig = daoConfigMap.get(InVestPrjStageDao.class).clone();
        // initIdentityScope runs on the clone, so the scope belongs to this session alone. Calling
        // it before cloning would set it on the object stored in the master's map.
        inVestPrjStageDaoConfig.initIdentityScope(type);

        inVestPrjRecordDaoConfig = daoConfigMap.get(InVestPrjRecordDao.class).clone();
        inVestPrjRecordDaoConfig.initIdentityScope(type);

        inVestPlatfromDaoConfig = daoConfigMap.get(InVestPlatfromDao.class).clone();
        inVestPlatfromDaoConfig.initIdentityScope(type);

        recordTemplateDaoConfig = daoConfigMap.get(RecordTemplateDao.class).clone();
        recordTemplateDaoConfig.initIdentityScope(type);

        inVestPlatfromLocalSortDaoConfig = daoConfigMap.get(InVestPlatfromLocalSortDao.class).clone();
        inVestPlatfromLocalSortDaoConfig.initIdentityScope(type);

        accountBookDaoConfig = daoConfigMap.get(AccountBookDao.class).clone();
        accountBookDaoConfig.initIdentityScope(type);

        bankInvestRecordDaoConfig = daoConfigMap.get(BankInvestRecordDao.class).clone();
        bankInvestRecordDaoConfig.initIdentityScope(type);

        currentInvestRecordDaoConfig = daoConfigMap.get(CurrentInvestRecordDao.class).clone();
        currentInvestRecordDaoConfig.initIdentityScope(type);

        customAssetsRecordDaoConfig = daoConfigMap.get(CustomAssetsRecordDao.class).clone();
        customAssetsRecordDaoConfig.initIdentityScope(type);

        inVestFundRecordDaoConfig = daoConfigMap.get(InVestFundRecordDao.class).clone();
        inVestFundRecordDaoConfig.initIdentityScope(type);

        messageDaoConfig = daoConfigMap.get(MessageDao.class).clone();
        messageDaoConfig.initIdentityScope(type);

        p2pRecordTemplateDaoConfig = daoConfigMap.get(P2PRecordTemplateDao.class).clone();
        p2pRecordTemplateDaoConfig.initIdentityScope(type);

        userInfoDaoConfig = daoConfigMap.get(UserInfoDao.class).clone();
        userInfoDaoConfig.initIdentityScope(type);

        // DAOs are built only after every config has its scope, because each DAO takes its config
        // as it stands. Passing this lets each DAO reach the session it belongs to.
        inVestPrjStageDao = new InVestPrjStageDao(inVestPrjStageDaoConfig, this);
        inVestPrjRecordDao = new InVestPrjRecordDao(inVestPrjRecordDaoConfig, this);
        inVestPlatfromDao = new InVestPlatfromDao(inVestPlatfromDaoConfig, this);
        recordTemplateDao = new RecordTemplateDao(recordTemplateDaoConfig, this);
        inVestPlatfromLocalSortDao = new InVestPlatfromLocalSortDao(inVestPlatfromLocalSortDaoConfig, this);
        accountBookDao = new AccountBookDao(accountBookDaoConfig, this);
        bankInvestRecordDao = new BankInvestRecordDao(bankInvestRecordDaoConfig, this);
        currentInvestRecordDao = new CurrentInvestRecordDao(currentInvestRecordDaoConfig, this);
        customAssetsRecordDao = new CustomAssetsRecordDao(customAssetsRecordDaoConfig, this);
        inVestFundRecordDao = new InVestFundRecordDao(inVestFundRecordDaoConfig, this);
        messageDao = new MessageDao(messageDaoConfig, this);
        p2pRecordTemplateDao = new P2PRecordTemplateDao(p2pRecordTemplateDaoConfig, this);
        userInfoDao = new UserInfoDao(userInfoDaoConfig, this);

        // Maps each entity class to its DAO, so AbstractDaoSession's generic methods that take an
        // entity or an entity class find the right DAO. InVestPlatfromLocalSort comes from the op
        // package, not entity, yet is registered the same way.
        registerDao(InVestPrjStage.class, inVestPrjStageDao);
        registerDao(InVestPrjRecord.class, inVestPrjRecordDao);
        registerDao(InVestPlatfrom.class, inVestPlatfromDao);
        registerDao(RecordTemplate.class, recordTemplateDao);
        registerDao(InVestPlatfromLocalSort.class, inVestPlatfromLocalSortDao);
        registerDao(AccountBook.class, accountBookDao);
        registerDao(BankInvestRecord.class, bankInvestRecordDao);
        registerDao(CurrentInvestRecord.class, currentInvestRecordDao);
        registerDao(CustomAssetsRecord.class, customAssetsRecordDao);
        registerDao(InVestFundRecord.class, inVestFundRecordDao);
        registerDao(Message.class, messageDao);
        registerDao(P2PRecordTemplate.class, p2pRecordTemplateDao);
        registerDao(UserInfo.class, userInfoDao);
    }
    
    /**
     * Empties the in-memory entity caches only. Database rows are untouched.
     */
    public void clear() {
        // After this, loads read the rows again and build new objects. Entities the caller already
        // holds are then no longer the ones the session returns for the same key.
        inVestPrjStageDaoConfig.getIdentityScope().clear();
        inVestPrjRecordDaoConfig.getIdentityScope().clear();
        inVestPlatfromDaoConfig.getIdentityScope().clear();
        recordTemplateDaoConfig.getIdentityScope().clear();
        inVestPlatfromLocalSortDaoConfig.getIdentityScope().clear();
        accountBookDaoConfig.getIdentityScope().clear();
        bankInvestRecordDaoConfig.getIdentityScope().clear();
        currentInvestRecordDaoConfig.getIdentityScope().clear();
        customAssetsRecordDaoConfig.getIdentityScope().clear();
        inVestFundRecordDaoConfig.getIdentityScope().clear();
        messageDaoConfig.getIdentityScope().clear();
        p2pRecordTemplateDaoConfig.getIdentityScope().clear();
        userInfoDaoConfig.getIdentityScope().clear();
    }

    /**
     * Returns the constructor's instance. Objects loaded through it sit in this session's
     * InVestPrjStage cache, so other code using the same session gets those same objects.
     */
    public InVestPrjStageDao getInVestPrjStageDao() {
        return inVestPrjStageDao;
    }

    /**
     * Same instance for the session's life. Entities it loads stay cached in this session's scope
     * until clear runs.
     */
    public InVestPrjRecordDao getInVestPrjRecordDao() {
        return inVestPrjRecordDao;
    }

    public InVestPlatfromDao getInVestPlatfromDao() {
        return inVestPlatfromDao;
    }

    public RecordTemplateDao getRecordTemplateDao() {
        return recordTemplateDao;
    }

    /**
     * Always returns null, because this session builds no DemandInvestPrjRecordDao. Callers must
     * check for null.
     */
    public DemandInvestPrjRecordDao getDemandInvestPrjRecordDao() {
        return null;
    }

    /**
     * Works on InVestPlatfromLocalSort objects, the one type here from the op package rather than
     * entity.
     */
    public InVestPlatfromLocalSortDao getInVestPlatfromLocalSortDao() {
        return inVestPlatfromLocalSortDao;
    }

    public AccountBookDao getAccountBookDao() {
        return accountBookDao;
    }

    public BankInvestRecordDao getBankInvestRecordDao() {
        return bankInvestRecordDao;
    }

    public CurrentInvestRecordDao getCurrentInvestRecordDao() {
        return currentInvestRecordDao;
    }

    public CustomAssetsRecordDao getCustomAssetsRecordDao() {
        return customAssetsRecordDao;
    }

    public InVestFundRecordDao getInVestFundRecordDao() {
        return inVestFundRecordDao;
    }

    public MessageDao getMessageDao() {
        return messageDao;
    }

    public P2PRecordTemplateDao getP2pRecordTemplateDao() {
        return p2pRecordTemplateDao;
    }

    /**
     * Keys for this DAO are strings, so load and delete by key take the text id.
     */
    public UserInfoDao getUserInfoDao() {
        return userInfoDao;
    }

}

package com.peldator.database.dao;

import android.database.sqlite.SQLiteDatabase;

import com.peldator.database.entity.InVestPlatfrom;
import com.peldator.database.entity.InVestPlatfromLocalSort;
import com.peldator.database.entity.InVestPrjRecord;
import com.peldator.database.entity.InVestPrjStage;
import com.peldator.database.entity.RecordTemplate;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Map;

/**
 * Holds one DAO per entity, each with its own copy of the shared config.
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig inVestPrjStageDaoConfig;
    private final DaoConfig inVestPrjRecordDaoConfig;
    private final DaoConfig inVestPlatfromDaoConfig;
    private final DaoConfig recordTemplateDaoConfig;
    private final DaoConfig inVestPlatfromLocalSortDaoConfig;

    private final InVestPrjStageDao inVestPrjStageDao;
    private final InVestPrjRecordDao inVestPrjRecordDao;
    private final InVestPlatfromDao inVestPlatfromDao;
    private final RecordTemplateDao recordTemplateDao;
    private final InVestPlatfromLocalSortDao inVestPlatfromLocalSortDao;

    public DaoSession(SQLiteDatabase db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning gives each session its own identity scope. Without it, sessions would share
        // cached entities through the master's config map.
        inVestPrjStageDaoConfig = daoConfigMap.get(InVestPrjStageDao.class).clone();
        inVestPrjStageDaoConfig.initIdentityScope(type);

        inVestPrjRecordDaoConfig = daoConfigMap.get(InVestPrjRecordDao.class).clone();
        inVestPrjRecordDaoConfig.initIdentityScope(type);

        inVestPlatfromDaoConfig = daoConfigMap.get(InVestPlatfromDao.class).clone();
        inVestPlatfromDaoConfig.initIdentityScope(type);

        recordTemplateDaoConfig = daoConfigMap.get(RecordTemplateDao.class).clone();
        recordTemplateDaoConfig.initIdentityScope(type);

        inVestPlatfromLocalSortDaoConfig = daoConfigMap.get(InVestPlatfromLocalSortDao.class).clone();
        inVestPlatfromLocalSortDaoConfig.initIdentityScope(type);

        inVestPrjStageDao = new InVestPrjStageDao(inVestPrjStageDaoConfig, this);
        inVestPrjRecordDao = new InVestPrjRecordDao(inVestPrjRecordDaoConfig, this);
        inVestPlatfromDao = new InVestPlatfromDao(inVestPlatfromDaoConfig, this);
        recordTemplateDao = new RecordTemplateDao(recordTemplateDaoConfig, this);
        inVestPlatfromLocalSortDao = new InVestPlatfromLocalSortDao(inVestPlatfromLocalSortDaoConfig, this);

        registerDao(InVestPrjStage.class, inVestPrjStageDao);
        registerDao(InVestPrjRecord.class, inVestPrjRecordDao);
        registerDao(InVestPlatfrom.class, inVestPlatfromDao);
        registerDao(RecordTemplate.class, recordTemplateDao);
        registerDao(InVestPlatfromLocalSort.class, inVestPlatfromLocalSortDao);
    }
    
    /**
     * Empties the in-memory entity caches only. Database rows are untouched.
     */
    public void clear() {
        inVestPrjStageDaoConfig.getIdentityScope().clear();
        inVestPrjRecordDaoConfig.getIdentityScope().clear();
        inVestPlatfromDaoConfig.getIdentityScope().clear();
        recordTemplateDaoConfig.getIdentityScope().clear();
        inVestPlatfromLocalSortDaoConfig.getIdentityScope().clear();
    }

    public InVestPrjStageDao getInVestPrjStageDao() {
        return inVestPrjStageDao;
    }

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

    public InVestPlatfromLocalSortDao getInVestPlatfromLocalSortDao() {
        return inVestPlatfromLocalSortDao;
    }

}

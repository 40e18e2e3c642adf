/*
 * Holds one DAO for each health record table and the failure-log table, all working over a single
 * database handle. The constructor takes the per-DAO configs that DaoMaster registered and clones
 * each one, so the identity cache belongs to this session alone. It then builds each DAO on its
 * own config and registers it under its entity class. Configs must be ready before the DAOs are
 * built, and the DAOs before they are registered. clear empties every cache without touching the
 * stored rows, and the getters return the same DAO instances for the life of the session.
 */
package com.vallelia.ble.data.manage.database;

import com.vallelia.ble.event.stat.one.faildata.FailLogInfo;
import com.vallelia.ble.event.stat.one.faildata.FailLogInfoDao;
import java.util.Map;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * {@inheritDoc}
 *
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * One config per DAO, with table metadata, statements and this session's identity scope. These
     * are kept so clear can reach every cache.
     */
    private final DaoConfig healthSportDaoConfig;
    private final DaoConfig healthSportItemDaoConfig;
    private final DaoConfig healthHeartRateDaoConfig;
    private final DaoConfig healthHeartRateItemDaoConfig;
    private final DaoConfig healthHeartRateSecondDaoConfig;
    private final DaoConfig healthBloodPressedDaoConfig;
    private final DaoConfig healthBloodPressedItemDaoConfig;
    private final DaoConfig healthPressureDaoConfig;
    private final DaoConfig healthPressureItemDaoConfig;
    private final DaoConfig healthSpO2DaoConfig;
    private final DaoConfig healthSpO2ItemDaoConfig;
    private final DaoConfig healthSleepDaoConfig;
    private final DaoConfig healthSleepItemDaoConfig;
    private final DaoConfig healthSwimmingDaoConfig;
    private final DaoConfig healthActivityDaoConfig;
    private final DaoConfig failLogInfoDaoConfig;

    /**
     * Built once in the constructor and never replaced. Each getter returns one of these.
     */
    private final HealthSportDao healthSportDao;
    private final HealthSportItemDao healthSportItemDao;
    private final HealthHeartRateDao healthHeartRateDao;
    private final HealthHeartRateItemDao healthHeartRateItemDao;
    private final HealthHeartRateSecondDao healthHeartRateSecondDao;
    private final HealthBloodPressedDao healthBloodPressedDao;
    private final HealthBloodPressedItemDao healthBloodPressedItemDao;
    private final HealthPressureDao healthPressureDao;
    private final HealthPressureItemDao healthPressureItemDao;
    private final HealthSpO2Dao healthSpO2Dao;
    private final HealthSpO2ItemDao healthSpO2ItemDao;
    private final HealthSleepDao healthSleepDao;
    private final HealthSleepItemDao healthSleepItemDao;
    private final HealthSwimmingDao healthSwimmingDao;
    private final HealthActivityDao healthActivityDao;
    private final FailLogInfoDao failLogInfoDao;

    /**
     * daoConfigMap comes from DaoMaster.newSession. It must hold an entry for every DAO class used
     * below, or the get call returns null and clone throws.
     */
    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        // Stores the database handle for the session-level methods, such as transactions, that the
        // base class provides.
        super(db);

        // The shared config is cloned so that two sessions from the same DaoMaster never share
        // cached entities, and the master's copy stays unchanged for later sessions.
        healthSportDaoConfig = daoConfigMap.get(HealthSportDao.class).clone();
        // Session scope gives a cache of entities keyed by primary key. None leaves the config
        // without a cache, so each load builds a new object.
        healthSportDaoConfig.initIdentityScope(type);

        healthSportItemDaoConfig = daoConfigMap.get(HealthSportItemDao.class).clone();
        healthSportItemDaoConfig.initIdentityScope(type);

        healthHeartRateDaoConfig = daoConfigMap.get(HealthHeartRateDao.class).clone();
        healthHeartRateDaoConfig.initIdentityScope(type);

        healthHeartRateItemDaoConfig = daoConfigMap.get(HealthHeartRateItemDao.class).clone();
        healthHeartRateItemDaoConfig.initIdentityScope(type);

        healthHeartRateSecondDaoConfig = daoConfigMap.get(HealthHeartRateSecondDao.class).clone();
        healthHeartRateSecondDaoConfig.initIdentityScope(type);

        healthBloodPressedDaoConfig = daoConfigMap.get(HealthBloodPressedDao.class).clone();
        healthBloodPressedDaoConfig.initIdentityScope(type);

        healthBloodPressedItemDaoConfig = daoConfigMap.get(HealthBloodPressedItemDao.class).clone();
        healthBloodPressedItemDaoConfig.initIdentityScope(type);

        healthPressureDaoConfig = daoConfigMap.get(HealthPressureDao.class).clone();
        healthPressureDaoConfig.initIdentityScope(type);

        healthPressureItemDaoConfig = daoConfigMap.get(HealthPressureItemDao.class).clone();
        healthPressureItemDaoConfig.initIdentityScope(type);

        healthSpO2DaoConfig = daoConfigMap.get(HealthSpO2Dao.class).clone();
        healthSpO2DaoConfig.initIdentityScope(type);

        healthSpO2ItemDaoConfig = daoConfigMap.get(HealthSpO2ItemDao.class).clone();
        healthSpO2ItemDaoConfig.initIdentityScope(type);

        healthSleepDaoConfig = daoConfigMap.get(HealthSleepDao.class).clone();
        healthSleepDaoConfig.initIdentityScope(type);

        healthSleepItemDaoConfig = daoConfigMap.get(HealthSleepItemDao.class).clone();
        healthSleepItemDaoConfig.initIdentityScope(type);

        healthSwimmingDaoConfig = daoConfigMap.get(HealthSwimmingDao.class).clone();
        healthSwimmingDaoConfig.initIdentityScope(type);

        healthActivityDaoConfig = daoConfigMap.get(HealthActivityDao.class).clone();
        healthActivityDaoConfig.initIdentityScope(type);

        // The failure-log DAO lives in another package but is set up exactly like the health DAOs,
        // and shares this session's database and scope type.
        failLogInfoDaoConfig = daoConfigMap.get(FailLogInfoDao.class).clone();
        failLogInfoDaoConfig.initIdentityScope(type);

        // The DAOs are built only after every config has its scope. A DAO created earlier would
        // hold a config with no cache ready.
        healthSportDao = new HealthSportDao(healthSportDaoConfig, this);
        healthSportItemDao = new HealthSportItemDao(healthSportItemDaoConfig, this);
        healthHeartRateDao = new HealthHeartRateDao(healthHeartRateDaoConfig, this);
        healthHeartRateItemDao = new HealthHeartRateItemDao(healthHeartRateItemDaoConfig, this);
        healthHeartRateSecondDao = new HealthHeartRateSecondDao(healthHeartRateSecondDaoConfig, this);
        healthBloodPressedDao = new HealthBloodPressedDao(healthBloodPressedDaoConfig, this);
        healthBloodPressedItemDao = new HealthBloodPressedItemDao(healthBloodPressedItemDaoConfig, this);
        healthPressureDao = new HealthPressureDao(healthPressureDaoConfig, this);
        healthPressureItemDao = new HealthPressureItemDao(healthPressureItemDaoConfig, this);
        healthSpO2Dao = new HealthSpO2Dao(healthSpO2DaoConfig, this);
        healthSpO2ItemDao = new HealthSpO2ItemDao(healthSpO2ItemDaoConfig, this);
        healthSleepDao = new HealthSleepDao(healthSleepDaoConfig, this);
        healthSleepItemDao = new HealthSleepItemDao(healthSleepItemDaoConfig, this);
        healthSwimmingDao = new HealthSwimmingDao(healthSwimmingDaoConfig, this);
        healthActivityDao = new HealthActivityDao(healthActivityDaoConfig, this);
        failLogInfoDao = new FailLogInfoDao(failLogInfoDaoConfig, this);

        // Maps each entity class to its DAO, so the session's generic insert, update, delete and
        // load calls can find the right DAO from an object's class alone. An entity type missing
        // here has no DAO for those calls to use.
        registerDao(HealthSport.class, healthSportDao);
        registerDao(HealthSportItem.class, healthSportItemDao);
        registerDao(HealthHeartRate.class, healthHeartRateDao);
        registerDao(HealthHeartRateItem.class, healthHeartRateItemDao);
        registerDao(HealthHeartRateSecond.class, healthHeartRateSecondDao);
        registerDao(HealthBloodPressed.class, healthBloodPressedDao);
        registerDao(HealthBloodPressedItem.class, healthBloodPressedItemDao);
        registerDao(HealthPressure.class, healthPressureDao);
        registerDao(HealthPressureItem.class, healthPressureItemDao);
        registerDao(HealthSpO2.class, healthSpO2Dao);
        registerDao(HealthSpO2Item.class, healthSpO2ItemDao);
        registerDao(HealthSleep.class, healthSleepDao);
        registerDao(HealthSleepItem.class, healthSleepItemDao);
        registerDao(HealthSwimming.class, healthSwimmingDao);
        registerDao(HealthActivity.class, healthActivityDao);
        // FailLogInfo is registered the same way as the health entities, so generic session calls
        // work on failure-log rows too.
        registerDao(FailLogInfo.class, failLogInfoDao);
    }

    /**
     * Empties every identity cache. Later loads then read rows fresh from the database, and
     * objects the caller already holds are no longer the cached copies. No stored data is deleted.
     */
    public void clear() {
        healthSportDaoConfig.clearIdentityScope();
        healthSportItemDaoConfig.clearIdentityScope();
        healthHeartRateDaoConfig.clearIdentityScope();
        healthHeartRateItemDaoConfig.clearIdentityScope();
        healthHeartRateSecondDaoConfig.clearIdentityScope();
        healthBloodPressedDaoConfig.clearIdentityScope();
        healthBloodPressedItemDaoConfig.clearIdentityScope();
        healthPressureDaoConfig.clearIdentityScope();
        healthPressureItemDaoConfig.clearIdentityScope();
        healthSpO2DaoConfig.clearIdentityScope();
        healthSpO2ItemDaoConfig.clearIdentityScope();
        healthSleepDaoConfig.clearIdentityScope();
        healthSleepItemDaoConfig.clearIdentityScope();
        healthSwimmingDaoConfig.clearIdentityScope();
        healthActivityDaoConfig.clearIdentityScope();
        failLogInfoDaoConfig.clearIdentityScope();
    }

    /**
     * The same instance is returned on every call, tied to this session's cache.
     */
    public HealthSportDao getHealthSportDao() {
        return healthSportDao;
    }

    public HealthSportItemDao getHealthSportItemDao() {
        return healthSportItemDao;
    }

    public HealthHeartRateDao getHealthHeartRateDao() {
        return healthHeartRateDao;
    }

    public HealthHeartRateItemDao getHealthHeartRateItemDao() {
        return healthHeartRateItemDao;
    }

    public HealthHeartRateSecondDao getHealthHeartRateSecondDao() {
        return healthHeartRateSecondDao;
    }

    public HealthBloodPressedDao getHealthBloodPressedDao() {
        return healthBloodPressedDao;
    }

    public HealthBloodPressedItemDao getHealthBloodPressedItemDao() {
        return healthBloodPressedItemDao;
    }

    public HealthPressureDao getHealthPressureDao() {
        return healthPressureDao;
    }

    public HealthPressureItemDao getHealthPressureItemDao() {
        return healthPressureItemDao;
    }

    public HealthSpO2Dao getHealthSpO2Dao() {
        return healthSpO2Dao;
    }

    public HealthSpO2ItemDao getHealthSpO2ItemDao() {
        return healthSpO2ItemDao;
    }

    public HealthSleepDao getHealthSleepDao() {
        return healthSleepDao;
    }

    public HealthSleepItemDao getHealthSleepItemDao() {
        return healthSleepItemDao;
    }

    public HealthSwimmingDao getHealthSwimmingDao() {
        return healthSwimmingDao;
    }

    public HealthActivityDao getHealthActivityDao() {
        return healthActivityDao;
    }

    /**
     * Shares this session's database and cache settings with the health DAOs, so all of them can
     * run in one transaction.
     */
    public FailLogInfoDao getFailLogInfoDao() {
        return failLogInfoDao;
    }
}

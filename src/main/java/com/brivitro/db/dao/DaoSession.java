/*
 * Holds one DAO per scan-cache table for a single session. The constructor copies each registered
 * DaoConfig from the master's map, gives the copy an identity scope of the requested type, and
 * builds the DAO on that copy, so each session keeps its own entity cache. clear empties both
 * caches.
 */
package com.brivitro.db.dao;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import com.brivitro.db.table.PdaScanCache;
import com.brivitro.db.table.RepairScanCache;

// THIS CODE IS WRITTEN BY HAND IN THE FORM greenDAO 3.3.0 GENERATES.

/**
 * {@inheritDoc}
 *
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig pdaScanCacheDaoConfig;
    private final DaoConfig repairScanCacheDaoConfig;

    private final PdaScanCacheDao pdaScanCacheDao;
    private final RepairScanCacheDao repairScanCacheDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning matters: calling initIdentityScope on the master's shared config would tie every
        // session to one cache.
        pdaScanCacheDaoConfig = daoConfigMap.get(PdaScanCacheDao.class).clone();
        pdaScanCacheDaoConfig.initIdentityScope(type);

        repairScanCacheDaoConfig = daoConfigMap.get(RepairScanCacheDao.class).clone();
        repairScanCacheDaoConfig.initIdentityScope(type);

        pdaScanCacheDao = new PdaScanCacheDao(pdaScanCacheDaoConfig, this);
        repairScanCacheDao = new RepairScanCacheDao(repairScanCacheDaoConfig, this);

        // Registering each DAO under its entity class lets the base session's generic calls find
        // the right DAO for an entity object.
        registerDao(PdaScanCache.class, pdaScanCacheDao);
        registerDao(RepairScanCache.class, repairScanCacheDao);
    }

    public void clear() {
        // Drops cached entity objects only. Database rows are untouched, and later loads build
        // fresh objects.
        pdaScanCacheDaoConfig.clearIdentityScope();
        repairScanCacheDaoConfig.clearIdentityScope();
    }

    public PdaScanCacheDao getPdaScanCacheDao() {
        return pdaScanCacheDao;
    }

    public RepairScanCacheDao getRepairScanCacheDao() {
        return repairScanCacheDao;
    }

}

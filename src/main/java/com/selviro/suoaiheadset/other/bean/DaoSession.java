/*
 * Holds one DAO each for DeviceInfo and EqInfo, built from configs cloned out of the shared map
 * and given an identity scope of the requested type. Each DAO is registered under its entity class
 * so the session's generic calls find it. clear empties both identity caches.
 */
package com.selviro.suoaiheadset.other.bean;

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

    private final DaoConfig deviceInfoDaoConfig;
    private final DaoConfig eqInfoDaoConfig;

    private final DeviceInfoDao deviceInfoDao;
    private final EqInfoDao eqInfoDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Each session works on its own copy of the configs, so sessions don't share identity
        // scopes.
        deviceInfoDaoConfig = daoConfigMap.get(DeviceInfoDao.class).clone();
        deviceInfoDaoConfig.initIdentityScope(type);

        eqInfoDaoConfig = daoConfigMap.get(EqInfoDao.class).clone();
        eqInfoDaoConfig.initIdentityScope(type);

        // Both DAOs are built on this session's own config copies and hold a reference to the
        // session.
        deviceInfoDao = new DeviceInfoDao(deviceInfoDaoConfig, this);
        eqInfoDao = new EqInfoDao(eqInfoDaoConfig, this);

        registerDao(DeviceInfo.class, deviceInfoDao);
        registerDao(EqInfo.class, eqInfoDao);
    }
    
    public void clear() {
        // After clearing, loads build fresh entity objects from the database instead of returning
        // cached ones.
        deviceInfoDaoConfig.clearIdentityScope();
        eqInfoDaoConfig.clearIdentityScope();
    }

    public DeviceInfoDao getDeviceInfoDao() {
        return deviceInfoDao;
    }

    public EqInfoDao getEqInfoDao() {
        return eqInfoDao;
    }

}

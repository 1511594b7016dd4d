/*
 * Built by DaoMaster.newSession from the master's per-DAO config map. Each session clones the
 * BudgetDao config and gives it its own identity scope, so entities cached by one session are not
 * shared with another.
 */
package com.zaldevia.jizhang.myapp.greendao;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

/**
 * Holds the DAO of this schema, in the form greenDAO's generator writes it.
 */
public class DaoSession extends AbstractDaoSession {

    private final BudgetDao budgetDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning keeps the master's shared config unchanged when this session sets its identity
        // scope.
        DaoConfig budgetDaoConfig = daoConfigMap.get(BudgetDao.class).clone();
        budgetDaoConfig.initIdentityScope(type);

        budgetDao = new BudgetDao(budgetDaoConfig, this);

        registerDao(Budget.class, budgetDao);
    }

    public BudgetDao getBudgetDao() {
        return budgetDao;
    }
}

/*
 * Builds the three DAOs for one session from the configs that DaoMaster registered. Each config is
 * copied and given its own identity scope of the requested type. Each copy is then wrapped in its
 * DAO and registered under its entity class, so sessions that share one DaoMaster keep separate
 * entity caches. clear empties those caches without touching the database.
 */
package ru.yandex.mobile.avia.persistence;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession
{
    private final DaoConfig favoriteDaoConfig;
    private final DaoConfig flightDaoConfig;
    private final DaoConfig searchOptionsDaoConfig;
    private final FavoriteDao favoriteDao;
    private final FlightDao flightDao;
    private final SearchOptionsDao searchOptionsDao;

    public DaoSession(final Database db, final IdentityScopeType type, final Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> map) {
        super(db);
        // Copying keeps this session's identity scope apart from the shared template config.
        // map.get finds each class because DaoMaster's constructor registers all three.
        this.favoriteDaoConfig = new DaoConfig(map.get(FavoriteDao.class));
        this.flightDaoConfig = new DaoConfig(map.get(FlightDao.class));
        this.searchOptionsDaoConfig = new DaoConfig(map.get(SearchOptionsDao.class));
        this.favoriteDaoConfig.initIdentityScope(type);
        this.flightDaoConfig.initIdentityScope(type);
        this.searchOptionsDaoConfig.initIdentityScope(type);
        this.favoriteDao = new FavoriteDao(this.favoriteDaoConfig, this);
        this.flightDao = new FlightDao(this.flightDaoConfig, this);
        this.searchOptionsDao = new SearchOptionsDao(this.searchOptionsDaoConfig, this);
        // Registering by entity class lets the base session's generic insert, load and delete
        // calls find the matching DAO.
        this.registerDao(Favorite.class, this.favoriteDao);
        this.registerDao(Flight.class, this.flightDao);
        this.registerDao(SearchOptions.class, this.searchOptionsDao);
    }

    public void clear() {
        this.favoriteDaoConfig.clearIdentityScope();
        this.flightDaoConfig.clearIdentityScope();
        this.searchOptionsDaoConfig.clearIdentityScope();
    }

    public FavoriteDao getFavoriteDao() {
        return this.favoriteDao;
    }

    public FlightDao getFlightDao() {
        return this.flightDao;
    }

    public SearchOptionsDao getSearchOptionsDao() {
        return this.searchOptionsDao;
    }
}

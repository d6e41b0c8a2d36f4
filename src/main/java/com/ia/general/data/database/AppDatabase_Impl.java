/*
 * Builds the open helper for AppDatabase and serves its DAOs. createOpenHelper gives
 * RoomOpenHelper a delegate that creates, drops and validates the three tables and runs registered
 * callbacks, then hands that callback to the builder's SQLite open helper factory. RoomOpenHelper
 * calls createAllTables for a new file and onValidateSchema after creating or migrating it; onOpen
 * then stores the open database and starts change tracking. createInvalidationTracker names the
 * same three tables, so observers of each hear of writes. The DAO getters share the instance lock
 * and cache one DAO each, and clearAllTables empties all tables and then compacts the file.
 */
package com.ia.general.data.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.ia.general.data.dao.BusinessServiceCategoryDao;
import com.ia.general.data.dao.BusinessServiceCategoryDao_Impl;
import com.ia.general.data.dao.EventModelDao;
import com.ia.general.data.dao.EventModelDao_Impl;
import com.ia.general.data.dao.NewsModelDao;
import com.ia.general.data.dao.NewsModelDao_Impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * The AppDatabase that Room.databaseBuilder finds by name. Schema version 1 holds three tables:
 * businessSystemCategory (BusinessSystemCategoryModel, keyed on serviceCode, its RattingInfo in
 * three rating columns), news (NewsModel) and event (EventModel), each of the last two keyed on a
 * generated id.
 */
public final class AppDatabase_Impl extends AppDatabase {
  /**
   * Volatile so that a DAO published under the lock in its getter is seen fully built by a thread
   * that reads the field without taking the lock; the two fields below follow the same rule.
   */
  private volatile BusinessServiceCategoryDao _businessServiceCategoryDao;

  private volatile NewsModelDao _newsModelDao;

  private volatile EventModelDao _eventModelDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The delegate's version 1 is compared with the file's stored SQLite user_version, and a file
    // at a lower version goes through the configured migrations (or the destructive path in
    // dropAllTables) before validation.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // The column lists, their order and the NOT NULL marks must match the DAO
        // implementations and onValidateSchema below.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `businessSystemCategory` (`aRTitle` TEXT, `eNTitle` TEXT, `serviceCode` TEXT NOT NULL, `activityType` TEXT, `priority` TEXT, `companyType` TEXT, `serviceType` TEXT, `categoryAR` TEXT, `categoryEN` TEXT, `categorySequence` TEXT, `svcDescrEN` TEXT, `svcDescrAR` TEXT, `rating_serviceCode` TEXT, `noOfVotes` TEXT, `average` TEXT, PRIMARY KEY(`serviceCode`))");
        // AUTOINCREMENT makes SQLite record the highest id it has handed out, so ids of deleted
        // rows are not reused. For example, after rows 1 to 5 are deleted, the next row still gets
        // 6.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `news` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `dummy` TEXT NOT NULL, `publishDate` TEXT NOT NULL, `title` TEXT NOT NULL, `pageContent` TEXT NOT NULL, `url` TEXT NOT NULL, `image` TEXT NOT NULL, `NoOrder` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `event` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title` TEXT, `location` TEXT, `eventDate` TEXT, `endDate` TEXT, `description` TEXT, `NoOrder` INTEGER NOT NULL)");
        // Room keeps the schema's identity hash here and compares it each time the file is
        // opened; a file written for another schema fails that check.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The fixed key 42 keeps a single row in room_master_table, so INSERT OR REPLACE
        // overwrites the stored hash rather than adding a second one. The value must equal the
        // hash passed to RoomOpenHelper after the delegate.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '4e1c7a02b9d35f6a8c0e2d17b5f39a64')");
      }

      // Used on the destructive path, when no migration covers a version step and the builder
      // allows falling back. RoomOpenHelper recreates the tables with createAllTables afterwards,
      // so every stored row is lost.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `businessSystemCategory`");
        _db.execSQL("DROP TABLE IF EXISTS `news`");
        _db.execSQL("DROP TABLE IF EXISTS `event`");
        // The guard skips notification when no callbacks were registered. Otherwise each callback
        // hears of the drop in registration order.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        // Runs once, when the file is first created; AppDatabase's callback adds no rows.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase is set before tracking starts and before the callbacks run, so both work
        // against the connection that was just opened.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Runs before any migration step. Triggers of this kind belong to FTS tables, and none of
        // the three tables here is FTS.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Each table as the file holds it must equal the table the entity describes: same
        // columns, type affinities, NOT NULL marks and primary key positions.
        final HashMap<String, TableInfo.Column> _columnsBusinessSystemCategory = new HashMap<String, TableInfo.Column>(15);
        // Column arguments are name, type affinity, NOT NULL flag, position in the primary key (0
        // when not a key column) and default value. Here false and 0 mean the column is nullable
        // and not part of the key. The serviceCode entry below has true and 1: NOT NULL and the
        // first and only key column.
        _columnsBusinessSystemCategory.put("aRTitle", new TableInfo.Column("aRTitle", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBusinessSystemCategory.put("eNTitle", new TableInfo.Column("eNTitle", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBusinessSystemCategory.put("serviceCode", new TableInfo.Column("serviceCode", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBusinessSystemCategory.put("activityType", new TableInfo.Column("activityType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBusinessSystemCategory.put("priority", new TableInfo.Column("priority", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBusinessSystemCategory.put("companyType", new TableInfo.Column("companyType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBusinessSystemCategory.put("serviceType", new TableInfo.Column("serviceType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBusinessSystemCategory.put("categoryAR", new TableInfo.Column("categoryAR", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBusinessSystemCategory.put("categoryEN", new TableInfo.Column("categoryEN", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBusinessSystemCategory.put("categorySequence", new TableInfo.Column("categorySequence", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBusinessSystemCategory.put("svcDescrEN", new TableInfo.Column("svcDescrEN", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBusinessSystemCategory.put("svcDescrAR", new TableInfo.Column("svcDescrAR", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBusinessSystemCategory.put("rating_serviceCode", new TableInfo.Column("rating_serviceCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBusinessSystemCategory.put("noOfVotes", new TableInfo.Column("noOfVotes", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBusinessSystemCategory.put("average", new TableInfo.Column("average", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBusinessSystemCategory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBusinessSystemCategory = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBusinessSystemCategory = new TableInfo("businessSystemCategory", _columnsBusinessSystemCategory, _foreignKeysBusinessSystemCategory, _indicesBusinessSystemCategory);
        final TableInfo _existingBusinessSystemCategory = TableInfo.read(_db, "businessSystemCategory");
        // On a mismatch the check stops at this table, so later tables are not compared. The
        // message gives the table, its entity class, and the expected and found descriptions,
        // which Room reports when it refuses to open the file.
        if (! _infoBusinessSystemCategory.equals(_existingBusinessSystemCategory)) {
          return new RoomOpenHelper.ValidationResult(false, "businessSystemCategory(com.ia.general.data.model.BusinessSystemCategoryModel).\n"
                  + " Expected:\n" + _infoBusinessSystemCategory + "\n"
                  + " Found:\n" + _existingBusinessSystemCategory);
        }
        final HashMap<String, TableInfo.Column> _columnsNews = new HashMap<String, TableInfo.Column>(8);
        // Unlike businessSystemCategory, whose key is text, both news and event are keyed on an
        // INTEGER id at key position 1.
        _columnsNews.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNews.put("dummy", new TableInfo.Column("dummy", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNews.put("publishDate", new TableInfo.Column("publishDate", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNews.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNews.put("pageContent", new TableInfo.Column("pageContent", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNews.put("url", new TableInfo.Column("url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNews.put("image", new TableInfo.Column("image", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNews.put("NoOrder", new TableInfo.Column("NoOrder", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysNews = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesNews = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoNews = new TableInfo("news", _columnsNews, _foreignKeysNews, _indicesNews);
        final TableInfo _existingNews = TableInfo.read(_db, "news");
        if (! _infoNews.equals(_existingNews)) {
          return new RoomOpenHelper.ValidationResult(false, "news(com.ia.general.data.model.NewsModel).\n"
                  + " Expected:\n" + _infoNews + "\n"
                  + " Found:\n" + _existingNews);
        }
        // The five text columns of event are nullable, while every text column of news is NOT
        // NULL. NoOrder is NOT NULL in both tables.
        final HashMap<String, TableInfo.Column> _columnsEvent = new HashMap<String, TableInfo.Column>(7);
        _columnsEvent.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvent.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvent.put("location", new TableInfo.Column("location", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvent.put("eventDate", new TableInfo.Column("eventDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvent.put("endDate", new TableInfo.Column("endDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvent.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvent.put("NoOrder", new TableInfo.Column("NoOrder", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysEvent = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesEvent = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoEvent = new TableInfo("event", _columnsEvent, _foreignKeysEvent, _indicesEvent);
        final TableInfo _existingEvent = TableInfo.read(_db, "event");
        if (! _infoEvent.equals(_existingEvent)) {
          return new RoomOpenHelper.ValidationResult(false, "event(com.ia.general.data.model.EventModel).\n"
                  + " Expected:\n" + _infoEvent + "\n"
                  + " Found:\n" + _existingEvent);
        }
        // Reached only when all three tables matched their entity descriptions.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "4e1c7a02b9d35f6a8c0e2d17b5f39a64");
    // The file name comes from the builder; a null name, as an in-memory builder passes, gives a
    // database that is never written to disk.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory chosen on the builder creates the helper; the file itself is opened on the first
    // read or write, not here.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // No shadow (FTS) tables and no views: each table is tracked under its own name.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only the tables named here can be observed. A table added to the schema but not listed would
    // change without notifying queries that watch it.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "businessSystemCategory","news","event");
  }

  /**
   * Deletes every row of the three tables in one transaction; the tables stay.
   */
  @Override
  public void clearAllTables() {
    // Throws on the main thread unless the builder allowed main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Going through RoomDatabase's transaction methods, rather than _db's, lets the invalidation
      // tracker notice the three deletes once the transaction ends.
      super.beginTransaction();
      // DELETE keeps the tables and leaves the AUTOINCREMENT counters of news and event untouched.
      // If the highest news id was 12, the next news row saved after clearing gets 13, not 1.
      _db.execSQL("DELETE FROM `businessSystemCategory`");
      _db.execSQL("DELETE FROM `news`");
      _db.execSQL("DELETE FROM `event`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Writes the log back into the file and gives the freed pages back, unless an outer
      // transaction is still open.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction, which is why the step depends on this check.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  /**
   * Each DAO is made once, on first use, and shared afterwards.
   */
  @Override
  public BusinessServiceCategoryDao businessServiceCategoryDao() {
    // Double-checked locking: the unlocked read serves the common case, and the second check
    // inside the lock makes two racing threads get the same instance. The lock is the database
    // object, which all three getters share, so the first call to any one of them can briefly wait
    // on another.
    if (_businessServiceCategoryDao != null) {
      return _businessServiceCategoryDao;
    } else {
      synchronized(this) {
        if(_businessServiceCategoryDao == null) {
          _businessServiceCategoryDao = new BusinessServiceCategoryDao_Impl(this);
        }
        return _businessServiceCategoryDao;
      }
    }
  }

  @Override
  public NewsModelDao newsModelDao() {
    if (_newsModelDao != null) {
      return _newsModelDao;
    } else {
      synchronized(this) {
        if(_newsModelDao == null) {
          _newsModelDao = new NewsModelDao_Impl(this);
        }
        return _newsModelDao;
      }
    }
  }

  @Override
  public EventModelDao eventModelDao() {
    if (_eventModelDao != null) {
      return _eventModelDao;
    } else {
      synchronized(this) {
        if(_eventModelDao == null) {
          _eventModelDao = new EventModelDao_Impl(this);
        }
        return _eventModelDao;
      }
    }
  }
}

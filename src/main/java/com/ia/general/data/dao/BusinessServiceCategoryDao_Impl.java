/*
 * Maps BusinessSystemCategoryModel objects to and from rows of the businessSystemCategory table
 * through Room, flattening the nested RattingInfo into three extra columns on write and rebuilding
 * it on read. Writes go through two adapters built once in the constructor: an insert-or-replace
 * adapter used by insertAll and an update-or-ignore adapter used by update. Each write runs inside
 * a transaction, so a batch commits or rolls back as a whole. The six query methods follow one
 * pattern: borrow a pooled statement, bind any argument, open a cursor, resolve column positions
 * by name, turn each row into a model, then close the cursor and release the statement in a
 * finally block. They differ only in their WHERE and GROUP BY clauses, which filter by category
 * sequence or by a LIKE pattern on either title, and all fifteen columns are read and written as
 * strings or NULL.
 */
package com.ia.general.data.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.ia.general.data.model.BusinessSystemCategoryModel;
import com.ia.general.data.model.RattingInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Instances hold no row data of their own; every call reads or writes the database directly, so
 * one instance can serve any number of calls on the RoomDatabase it was given.
 */
public final class BusinessServiceCategoryDao_Impl implements BusinessServiceCategoryDao {
  /**
   * Database that every statement and transaction here runs against; both adapters are bound to
   * this same instance, so their writes take part in the transactions opened below.
   */
  private final RoomDatabase __db;

  /**
   * Writes a full row per model with INSERT OR REPLACE, so a model that clashes with an existing
   * row on a uniqueness constraint deletes that row and is written in its place instead of
   * failing.
   */
  private final EntityInsertionAdapter<BusinessSystemCategoryModel> __insertionAdapterOfBusinessSystemCategoryModel;

  /**
   * Rewrites every column of the row whose serviceCode equals the model's own; under OR IGNORE, a
   * row whose new values would break a constraint is skipped rather than aborting the batch.
   */
  private final EntityDeletionOrUpdateAdapter<BusinessSystemCategoryModel> __updateAdapterOfBusinessSystemCategoryModel;

  /**
   * Only builds the two adapters; no SQL runs here, and each adapter compiles its statement the
   * first time it is used.
   */
  public BusinessServiceCategoryDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The insertion adapter ties its statement to __db and supplies the SQL text and a bind
    // routine; the base class calls bind once per entity before each execution.
    this.__insertionAdapterOfBusinessSystemCategoryModel = new EntityInsertionAdapter<BusinessSystemCategoryModel>(__db) {
      @Override
      public String createQuery() {
        // The fifteen placeholders map in order onto the column list: twelve model fields, then
        // the three rating columns. The bind method below relies on this order, so any change to
        // the column list must be mirrored there or values land in the wrong columns.
        return "INSERT OR REPLACE INTO `businessSystemCategory` (`aRTitle`,`eNTitle`,`serviceCode`,`activityType`,`priority`,`companyType`,`serviceType`,`categoryAR`,`categoryEN`,`categorySequence`,`svcDescrEN`,`svcDescrAR`,`rating_serviceCode`,`noOfVotes`,`average`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BusinessSystemCategoryModel value) {
        // Each null getter result becomes SQL NULL rather than a text value, so a model with a
        // null title stores NULL, and the read methods turn it back into null.
        if (value.getARTitle() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getARTitle());
        }
        if (value.getENTitle() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getENTitle());
        }
        // serviceCode is written here as ordinary data, and it is also the value the update
        // adapter uses to find this row later.
        if (value.getServiceCode() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getServiceCode());
        }
        if (value.getActivityType() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getActivityType());
        }
        // Priority is bound as text like every other field here, so the column holds whatever
        // string the model carries; any numeric meaning is left to the caller.
        if (value.getPriority() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getPriority());
        }
        if (value.getCompanyType() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getCompanyType());
        }
        if (value.getServiceType() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getServiceType());
        }
        if (value.getCategoryAR() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getCategoryAR());
        }
        if (value.getCategoryEN() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getCategoryEN());
        }
        // categorySequence is bound as text; the grouping and equality queries further down
        // compare these stored values.
        if (value.getCategorySequence() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getCategorySequence());
        }
        if (value.getSvcDescrEN() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getSvcDescrEN());
        }
        if (value.getSvcDescrAR() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getSvcDescrAR());
        }
        // The embedded rating is flattened into positions 13 to 15. When the model has no rating
        // at all, all three are written as NULL, which is exactly the condition the read methods
        // use to rebuild a null rating.
        final RattingInfo _tmpRattingInfo = value.getRattingInfo();
        if (_tmpRattingInfo != null) {
          // Position 13 takes the rating's own service code, a separate column
          // (rating_serviceCode) from the model's serviceCode in position 3, so the two may hold
          // different values.
          if (_tmpRattingInfo.getServiceCode() == null) {
            stmt.bindNull(13);
          } else {
            stmt.bindString(13, _tmpRattingInfo.getServiceCode());
          }
          // noOfVotes and average are stored as text just as the model holds them; no number
          // parsing happens on the way in or out.
          if (_tmpRattingInfo.getNoOfVotes() == null) {
            stmt.bindNull(14);
          } else {
            stmt.bindString(14, _tmpRattingInfo.getNoOfVotes());
          }
          if (_tmpRattingInfo.getAverage() == null) {
            stmt.bindNull(15);
          } else {
            stmt.bindString(15, _tmpRattingInfo.getAverage());
          }
        } else {
          // A missing rating and a rating whose three values are all null store the same row, so
          // both read back as a null RattingInfo.
          stmt.bindNull(13);
          stmt.bindNull(14);
          stmt.bindNull(15);
        }
      }
    };
    // The update adapter follows the same contract but adds a sixteenth parameter for the WHERE
    // key, bound after the fifteen SET values.
    this.__updateAdapterOfBusinessSystemCategoryModel = new EntityDeletionOrUpdateAdapter<BusinessSystemCategoryModel>(__db) {
      @Override
      public String createQuery() {
        // SET repeats all fifteen columns, including serviceCode itself, and the sixteenth
        // placeholder in WHERE picks the row. A model with no matching row updates nothing and
        // raises no error.
        return "UPDATE OR IGNORE `businessSystemCategory` SET `aRTitle` = ?,`eNTitle` = ?,`serviceCode` = ?,`activityType` = ?,`priority` = ?,`companyType` = ?,`serviceType` = ?,`categoryAR` = ?,`categoryEN` = ?,`categorySequence` = ?,`svcDescrEN` = ?,`svcDescrAR` = ?,`rating_serviceCode` = ?,`noOfVotes` = ?,`average` = ? WHERE `serviceCode` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BusinessSystemCategoryModel value) {
        // Positions 1 to 15 are bound exactly as in the insert adapter, so the two bind methods
        // must stay in step with each other and with their own column lists.
        if (value.getARTitle() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getARTitle());
        }
        if (value.getENTitle() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getENTitle());
        }
        if (value.getServiceCode() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getServiceCode());
        }
        if (value.getActivityType() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getActivityType());
        }
        if (value.getPriority() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getPriority());
        }
        if (value.getCompanyType() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getCompanyType());
        }
        if (value.getServiceType() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getServiceType());
        }
        if (value.getCategoryAR() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getCategoryAR());
        }
        if (value.getCategoryEN() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getCategoryEN());
        }
        if (value.getCategorySequence() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getCategorySequence());
        }
        if (value.getSvcDescrEN() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getSvcDescrEN());
        }
        if (value.getSvcDescrAR() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getSvcDescrAR());
        }
        // Same flattening as on insert: a null rating clears all three rating columns on the
        // stored row rather than leaving their old values in place.
        final RattingInfo _tmpRattingInfo = value.getRattingInfo();
        if (_tmpRattingInfo != null) {
          if (_tmpRattingInfo.getServiceCode() == null) {
            stmt.bindNull(13);
          } else {
            stmt.bindString(13, _tmpRattingInfo.getServiceCode());
          }
          if (_tmpRattingInfo.getNoOfVotes() == null) {
            stmt.bindNull(14);
          } else {
            stmt.bindString(14, _tmpRattingInfo.getNoOfVotes());
          }
          if (_tmpRattingInfo.getAverage() == null) {
            stmt.bindNull(15);
          } else {
            stmt.bindString(15, _tmpRattingInfo.getAverage());
          }
        } else {
          stmt.bindNull(13);
          stmt.bindNull(14);
          stmt.bindNull(15);
        }
        // Position 16 is the WHERE key and takes the same serviceCode as position 3, so the SET
        // never changes a row's serviceCode. A null serviceCode binds NULL, and since serviceCode
        // = NULL is never true in SQL, that model updates no row. Example: a model with
        // serviceCode "S1" rewrites only rows whose serviceCode is "S1".
        if (value.getServiceCode() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getServiceCode());
        }
      }
    };
  }

  @Override
  public void insertAll(List<BusinessSystemCategoryModel> model) {
    // Room's check that this blocking call is not made inside a suspending transaction from a
    // context that does not own it; it throws if it is.
    __db.assertNotSuspendingTransaction();
    // The whole list is inserted in one transaction: if any row throws, setTransactionSuccessful
    // is never reached and endTransaction rolls back every row already written in this call. An
    // empty list commits an empty transaction and changes nothing.
    __db.beginTransaction();
    try {
      // Each element runs the INSERT OR REPLACE once, reusing one compiled statement; elements are
      // written in list order, so when two models in the list clash on a unique column, the later
      // one is what remains.
      __insertionAdapterOfBusinessSystemCategoryModel.insert(model);
      __db.setTransactionSuccessful();
    } finally {
      // Runs on both the success and the failure path, so the transaction is always ended,
      // committing or rolling back depending on whether it was marked successful.
      __db.endTransaction();
    }
  }

  @Override
  public void update(List<BusinessSystemCategoryModel> model) {
    __db.assertNotSuspendingTransaction();
    // As with insertAll, the batch commits only if every UPDATE returns normally; one exception
    // rolls back the updates already applied in this call.
    __db.beginTransaction();
    try {
      // handleMultiple runs the UPDATE once per model and sums the affected rows, but that count
      // is discarded here, so callers cannot tell which models matched. Models with no matching
      // serviceCode are left out silently, not inserted.
      __updateAdapterOfBusinessSystemCategoryModel.handleMultiple(model);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns every row as a model, in whatever order SQLite scans the table since there is no ORDER
   * BY; an empty table gives an empty list rather than null.
   */
  @Override
  public List<BusinessSystemCategoryModel> getAll() {
    final String _sql = "SELECT * FROM businessSystemCategory";
    // Borrows a statement from Room's shared pool sized for zero arguments; it is handed back in
    // the finally block so the pool can reuse it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // false tells Room not to copy the cursor into memory first, and null means the query has no
    // cancellation signal; rows are read straight from the live cursor.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up once by name before the loop, so each row does only index
      // reads; getColumnIndexOrThrow throws if a column is absent, surfacing a schema mismatch
      // before any model is built.
      final int _cursorIndexOfARTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "aRTitle");
      final int _cursorIndexOfENTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "eNTitle");
      // Index of the entity's own serviceCode, the column update matches on.
      final int _cursorIndexOfServiceCode = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceCode");
      final int _cursorIndexOfActivityType = CursorUtil.getColumnIndexOrThrow(_cursor, "activityType");
      final int _cursorIndexOfPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "priority");
      final int _cursorIndexOfCompanyType = CursorUtil.getColumnIndexOrThrow(_cursor, "companyType");
      final int _cursorIndexOfServiceType = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceType");
      final int _cursorIndexOfCategoryAR = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryAR");
      final int _cursorIndexOfCategoryEN = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryEN");
      final int _cursorIndexOfCategorySequence = CursorUtil.getColumnIndexOrThrow(_cursor, "categorySequence");
      final int _cursorIndexOfSvcDescrEN = CursorUtil.getColumnIndexOrThrow(_cursor, "svcDescrEN");
      final int _cursorIndexOfSvcDescrAR = CursorUtil.getColumnIndexOrThrow(_cursor, "svcDescrAR");
      // rating_serviceCode holds the rating's copy of the service code; the _1 suffix keeps its
      // index apart from the model's own serviceCode index.
      final int _cursorIndexOfServiceCode_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "rating_serviceCode");
      final int _cursorIndexOfNoOfVotes = CursorUtil.getColumnIndexOrThrow(_cursor, "noOfVotes");
      final int _cursorIndexOfAverage = CursorUtil.getColumnIndexOrThrow(_cursor, "average");
      // Presizing with the row count avoids regrowth, since the loop adds exactly one model per
      // row.
      final List<BusinessSystemCategoryModel> _result = new ArrayList<BusinessSystemCategoryModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final BusinessSystemCategoryModel _item;
        final String _tmpARTitle;
        // isNull is checked before getString so a stored NULL becomes a Java null in the model;
        // every field below repeats this pattern.
        if (_cursor.isNull(_cursorIndexOfARTitle)) {
          _tmpARTitle = null;
        } else {
          _tmpARTitle = _cursor.getString(_cursorIndexOfARTitle);
        }
        final String _tmpENTitle;
        if (_cursor.isNull(_cursorIndexOfENTitle)) {
          _tmpENTitle = null;
        } else {
          _tmpENTitle = _cursor.getString(_cursorIndexOfENTitle);
        }
        final String _tmpServiceCode;
        if (_cursor.isNull(_cursorIndexOfServiceCode)) {
          _tmpServiceCode = null;
        } else {
          _tmpServiceCode = _cursor.getString(_cursorIndexOfServiceCode);
        }
        final String _tmpActivityType;
        if (_cursor.isNull(_cursorIndexOfActivityType)) {
          _tmpActivityType = null;
        } else {
          _tmpActivityType = _cursor.getString(_cursorIndexOfActivityType);
        }
        final String _tmpPriority;
        if (_cursor.isNull(_cursorIndexOfPriority)) {
          _tmpPriority = null;
        } else {
          _tmpPriority = _cursor.getString(_cursorIndexOfPriority);
        }
        final String _tmpCompanyType;
        if (_cursor.isNull(_cursorIndexOfCompanyType)) {
          _tmpCompanyType = null;
        } else {
          _tmpCompanyType = _cursor.getString(_cursorIndexOfCompanyType);
        }
        final String _tmpServiceType;
        if (_cursor.isNull(_cursorIndexOfServiceType)) {
          _tmpServiceType = null;
        } else {
          _tmpServiceType = _cursor.getString(_cursorIndexOfServiceType);
        }
        final String _tmpCategoryAR;
        if (_cursor.isNull(_cursorIndexOfCategoryAR)) {
          _tmpCategoryAR = null;
        } else {
          _tmpCategoryAR = _cursor.getString(_cursorIndexOfCategoryAR);
        }
        final String _tmpCategoryEN;
        if (_cursor.isNull(_cursorIndexOfCategoryEN)) {
          _tmpCategoryEN = null;
        } else {
          _tmpCategoryEN = _cursor.getString(_cursorIndexOfCategoryEN);
        }
        final String _tmpCategorySequence;
        if (_cursor.isNull(_cursorIndexOfCategorySequence)) {
          _tmpCategorySequence = null;
        } else {
          _tmpCategorySequence = _cursor.getString(_cursorIndexOfCategorySequence);
        }
        final String _tmpSvcDescrEN;
        if (_cursor.isNull(_cursorIndexOfSvcDescrEN)) {
          _tmpSvcDescrEN = null;
        } else {
          _tmpSvcDescrEN = _cursor.getString(_cursorIndexOfSvcDescrEN);
        }
        final String _tmpSvcDescrAR;
        if (_cursor.isNull(_cursorIndexOfSvcDescrAR)) {
          _tmpSvcDescrAR = null;
        } else {
          _tmpSvcDescrAR = _cursor.getString(_cursorIndexOfSvcDescrAR);
        }
        // Declared final and assigned in exactly one branch below, so each row gets either a
        // rebuilt rating or null, never an unassigned value.
        final RattingInfo _tmpRattingInfo;
        // The rating object is rebuilt only when at least one of its three columns is non-null.
        // Example: a row with rating_serviceCode "S1", noOfVotes NULL and average NULL gives
        // RattingInfo("S1", null, null); a row with all three NULL gives a null rating.
        if (((_cursor.isNull(_cursorIndexOfServiceCode_1)) && (_cursor.isNull(_cursorIndexOfNoOfVotes)) && (_cursor.isNull(_cursorIndexOfAverage)))) {
          _tmpRattingInfo = null;
        } else {
          final String _tmpServiceCode_1;
          if (_cursor.isNull(_cursorIndexOfServiceCode_1)) {
            _tmpServiceCode_1 = null;
          } else {
            _tmpServiceCode_1 = _cursor.getString(_cursorIndexOfServiceCode_1);
          }
          final String _tmpNoOfVotes;
          if (_cursor.isNull(_cursorIndexOfNoOfVotes)) {
            _tmpNoOfVotes = null;
          } else {
            _tmpNoOfVotes = _cursor.getString(_cursorIndexOfNoOfVotes);
          }
          final String _tmpAverage;
          if (_cursor.isNull(_cursorIndexOfAverage)) {
            _tmpAverage = null;
          } else {
            _tmpAverage = _cursor.getString(_cursorIndexOfAverage);
          }
          // Arguments follow the rating's column order: service code, vote count, average.
          _tmpRattingInfo = new RattingInfo(_tmpServiceCode_1,_tmpNoOfVotes,_tmpAverage);
        }
        // Constructor arguments follow the same field order as the bind methods, with the rating
        // last, possibly null.
        _item = new BusinessSystemCategoryModel(_tmpARTitle,_tmpENTitle,_tmpServiceCode,_tmpActivityType,_tmpPriority,_tmpCompanyType,_tmpServiceType,_tmpCategoryAR,_tmpCategoryEN,_tmpCategorySequence,_tmpSvcDescrEN,_tmpSvcDescrAR,_tmpRattingInfo);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor before releasing the statement frees the query's result first; both
      // steps run even if building a model throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns one model per distinct non-null categorySequence. With SELECT * and GROUP BY, SQLite
   * fills the other columns from one row of each group without saying which, so the titles and
   * rating in a returned model belong to some member of that sequence. Example: five rows with
   * sequences "1", "1", "1", "2", "2" yield two models.
   */
  @Override
  public List<BusinessSystemCategoryModel> getServiceByGroup() {
    // IS NOT NULL keeps rows without a sequence out of the groups; those are fetched separately by
    // getNullAbleServiceSequence.
    final String _sql = "SELECT * FROM businessSystemCategory WHERE categorySequence IS NOT NULL GROUP BY categorySequence";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfARTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "aRTitle");
      final int _cursorIndexOfENTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "eNTitle");
      final int _cursorIndexOfServiceCode = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceCode");
      final int _cursorIndexOfActivityType = CursorUtil.getColumnIndexOrThrow(_cursor, "activityType");
      final int _cursorIndexOfPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "priority");
      final int _cursorIndexOfCompanyType = CursorUtil.getColumnIndexOrThrow(_cursor, "companyType");
      final int _cursorIndexOfServiceType = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceType");
      final int _cursorIndexOfCategoryAR = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryAR");
      final int _cursorIndexOfCategoryEN = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryEN");
      final int _cursorIndexOfCategorySequence = CursorUtil.getColumnIndexOrThrow(_cursor, "categorySequence");
      final int _cursorIndexOfSvcDescrEN = CursorUtil.getColumnIndexOrThrow(_cursor, "svcDescrEN");
      final int _cursorIndexOfSvcDescrAR = CursorUtil.getColumnIndexOrThrow(_cursor, "svcDescrAR");
      final int _cursorIndexOfServiceCode_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "rating_serviceCode");
      final int _cursorIndexOfNoOfVotes = CursorUtil.getColumnIndexOrThrow(_cursor, "noOfVotes");
      final int _cursorIndexOfAverage = CursorUtil.getColumnIndexOrThrow(_cursor, "average");
      // The list size equals the number of groups, not the number of table rows.
      final List<BusinessSystemCategoryModel> _result = new ArrayList<BusinessSystemCategoryModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final BusinessSystemCategoryModel _item;
        final String _tmpARTitle;
        if (_cursor.isNull(_cursorIndexOfARTitle)) {
          _tmpARTitle = null;
        } else {
          _tmpARTitle = _cursor.getString(_cursorIndexOfARTitle);
        }
        final String _tmpENTitle;
        if (_cursor.isNull(_cursorIndexOfENTitle)) {
          _tmpENTitle = null;
        } else {
          _tmpENTitle = _cursor.getString(_cursorIndexOfENTitle);
        }
        final String _tmpServiceCode;
        if (_cursor.isNull(_cursorIndexOfServiceCode)) {
          _tmpServiceCode = null;
        } else {
          _tmpServiceCode = _cursor.getString(_cursorIndexOfServiceCode);
        }
        final String _tmpActivityType;
        if (_cursor.isNull(_cursorIndexOfActivityType)) {
          _tmpActivityType = null;
        } else {
          _tmpActivityType = _cursor.getString(_cursorIndexOfActivityType);
        }
        final String _tmpPriority;
        if (_cursor.isNull(_cursorIndexOfPriority)) {
          _tmpPriority = null;
        } else {
          _tmpPriority = _cursor.getString(_cursorIndexOfPriority);
        }
        final String _tmpCompanyType;
        if (_cursor.isNull(_cursorIndexOfCompanyType)) {
          _tmpCompanyType = null;
        } else {
          _tmpCompanyType = _cursor.getString(_cursorIndexOfCompanyType);
        }
        final String _tmpServiceType;
        if (_cursor.isNull(_cursorIndexOfServiceType)) {
          _tmpServiceType = null;
        } else {
          _tmpServiceType = _cursor.getString(_cursorIndexOfServiceType);
        }
        final String _tmpCategoryAR;
        if (_cursor.isNull(_cursorIndexOfCategoryAR)) {
          _tmpCategoryAR = null;
        } else {
          _tmpCategoryAR = _cursor.getString(_cursorIndexOfCategoryAR);
        }
        final String _tmpCategoryEN;
        if (_cursor.isNull(_cursorIndexOfCategoryEN)) {
          _tmpCategoryEN = null;
        } else {
          _tmpCategoryEN = _cursor.getString(_cursorIndexOfCategoryEN);
        }
        final String _tmpCategorySequence;
        // The isNull branch cannot be taken in this method, because the WHERE clause drops null
        // sequences before grouping.
        if (_cursor.isNull(_cursorIndexOfCategorySequence)) {
          _tmpCategorySequence = null;
        } else {
          _tmpCategorySequence = _cursor.getString(_cursorIndexOfCategorySequence);
        }
        final String _tmpSvcDescrEN;
        if (_cursor.isNull(_cursorIndexOfSvcDescrEN)) {
          _tmpSvcDescrEN = null;
        } else {
          _tmpSvcDescrEN = _cursor.getString(_cursorIndexOfSvcDescrEN);
        }
        final String _tmpSvcDescrAR;
        if (_cursor.isNull(_cursorIndexOfSvcDescrAR)) {
          _tmpSvcDescrAR = null;
        } else {
          _tmpSvcDescrAR = _cursor.getString(_cursorIndexOfSvcDescrAR);
        }
        final RattingInfo _tmpRattingInfo;
        // Rating rebuilt under the same all-NULL rule as getAll, applied to whichever row SQLite
        // chose to represent the group.
        if (((_cursor.isNull(_cursorIndexOfServiceCode_1)) && (_cursor.isNull(_cursorIndexOfNoOfVotes)) && (_cursor.isNull(_cursorIndexOfAverage)))) {
          _tmpRattingInfo = null;
        } else {
          final String _tmpServiceCode_1;
          if (_cursor.isNull(_cursorIndexOfServiceCode_1)) {
            _tmpServiceCode_1 = null;
          } else {
            _tmpServiceCode_1 = _cursor.getString(_cursorIndexOfServiceCode_1);
          }
          final String _tmpNoOfVotes;
          if (_cursor.isNull(_cursorIndexOfNoOfVotes)) {
            _tmpNoOfVotes = null;
          } else {
            _tmpNoOfVotes = _cursor.getString(_cursorIndexOfNoOfVotes);
          }
          final String _tmpAverage;
          if (_cursor.isNull(_cursorIndexOfAverage)) {
            _tmpAverage = null;
          } else {
            _tmpAverage = _cursor.getString(_cursorIndexOfAverage);
          }
          _tmpRattingInfo = new RattingInfo(_tmpServiceCode_1,_tmpNoOfVotes,_tmpAverage);
        }
        _item = new BusinessSystemCategoryModel(_tmpARTitle,_tmpENTitle,_tmpServiceCode,_tmpActivityType,_tmpPriority,_tmpCompanyType,_tmpServiceType,_tmpCategoryAR,_tmpCategoryEN,_tmpCategorySequence,_tmpSvcDescrEN,_tmpSvcDescrAR,_tmpRattingInfo);
        _result.add(_item);
      }
      // No rows, or only rows with null sequences, give an empty list.
      return _result;
    } finally {
      // Same cleanup order as getAll: cursor closed, then statement returned to the pool.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Matches aRTitle against a SQL LIKE pattern supplied by the caller, who must add any wildcards:
   * "%abc%" finds titles containing abc, while "abc" matches only a title equal to it apart from
   * ASCII case. A % or _ inside the argument acts as a wildcard, not a literal character.
   */
  @Override
  public List<BusinessSystemCategoryModel> getServiceByArName(String arName) {
    final String _sql = "SELECT * FROM businessSystemCategory WHERE aRTitle LIKE ?";
    // One argument slot for the LIKE pattern.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null pattern binds NULL; aRTitle LIKE NULL is never true, so the method then returns an
    // empty list rather than throwing.
    if (arName == null) {
      _statement.bindNull(_argIndex);
    } else {
      // The pattern is bound as a parameter, not joined into the SQL, so the SQL text stays fixed
      // for every call.
      _statement.bindString(_argIndex, arName);
    }
    __db.assertNotSuspendingTransaction();
    // Rows with a null aRTitle never satisfy LIKE, so they never appear in this result.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfARTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "aRTitle");
      final int _cursorIndexOfENTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "eNTitle");
      final int _cursorIndexOfServiceCode = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceCode");
      final int _cursorIndexOfActivityType = CursorUtil.getColumnIndexOrThrow(_cursor, "activityType");
      final int _cursorIndexOfPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "priority");
      final int _cursorIndexOfCompanyType = CursorUtil.getColumnIndexOrThrow(_cursor, "companyType");
      final int _cursorIndexOfServiceType = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceType");
      final int _cursorIndexOfCategoryAR = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryAR");
      final int _cursorIndexOfCategoryEN = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryEN");
      final int _cursorIndexOfCategorySequence = CursorUtil.getColumnIndexOrThrow(_cursor, "categorySequence");
      final int _cursorIndexOfSvcDescrEN = CursorUtil.getColumnIndexOrThrow(_cursor, "svcDescrEN");
      final int _cursorIndexOfSvcDescrAR = CursorUtil.getColumnIndexOrThrow(_cursor, "svcDescrAR");
      final int _cursorIndexOfServiceCode_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "rating_serviceCode");
      final int _cursorIndexOfNoOfVotes = CursorUtil.getColumnIndexOrThrow(_cursor, "noOfVotes");
      final int _cursorIndexOfAverage = CursorUtil.getColumnIndexOrThrow(_cursor, "average");
      final List<BusinessSystemCategoryModel> _result = new ArrayList<BusinessSystemCategoryModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final BusinessSystemCategoryModel _item;
        final String _tmpARTitle;
        if (_cursor.isNull(_cursorIndexOfARTitle)) {
          _tmpARTitle = null;
        } else {
          _tmpARTitle = _cursor.getString(_cursorIndexOfARTitle);
        }
        final String _tmpENTitle;
        if (_cursor.isNull(_cursorIndexOfENTitle)) {
          _tmpENTitle = null;
        } else {
          _tmpENTitle = _cursor.getString(_cursorIndexOfENTitle);
        }
        final String _tmpServiceCode;
        if (_cursor.isNull(_cursorIndexOfServiceCode)) {
          _tmpServiceCode = null;
        } else {
          _tmpServiceCode = _cursor.getString(_cursorIndexOfServiceCode);
        }
        final String _tmpActivityType;
        if (_cursor.isNull(_cursorIndexOfActivityType)) {
          _tmpActivityType = null;
        } else {
          _tmpActivityType = _cursor.getString(_cursorIndexOfActivityType);
        }
        final String _tmpPriority;
        if (_cursor.isNull(_cursorIndexOfPriority)) {
          _tmpPriority = null;
        } else {
          _tmpPriority = _cursor.getString(_cursorIndexOfPriority);
        }
        final String _tmpCompanyType;
        if (_cursor.isNull(_cursorIndexOfCompanyType)) {
          _tmpCompanyType = null;
        } else {
          _tmpCompanyType = _cursor.getString(_cursorIndexOfCompanyType);
        }
        final String _tmpServiceType;
        if (_cursor.isNull(_cursorIndexOfServiceType)) {
          _tmpServiceType = null;
        } else {
          _tmpServiceType = _cursor.getString(_cursorIndexOfServiceType);
        }
        final String _tmpCategoryAR;
        if (_cursor.isNull(_cursorIndexOfCategoryAR)) {
          _tmpCategoryAR = null;
        } else {
          _tmpCategoryAR = _cursor.getString(_cursorIndexOfCategoryAR);
        }
        final String _tmpCategoryEN;
        if (_cursor.isNull(_cursorIndexOfCategoryEN)) {
          _tmpCategoryEN = null;
        } else {
          _tmpCategoryEN = _cursor.getString(_cursorIndexOfCategoryEN);
        }
        // Rows found by title can carry any sequence, including NULL, so both branches can occur
        // here.
        final String _tmpCategorySequence;
        if (_cursor.isNull(_cursorIndexOfCategorySequence)) {
          _tmpCategorySequence = null;
        } else {
          _tmpCategorySequence = _cursor.getString(_cursorIndexOfCategorySequence);
        }
        final String _tmpSvcDescrEN;
        if (_cursor.isNull(_cursorIndexOfSvcDescrEN)) {
          _tmpSvcDescrEN = null;
        } else {
          _tmpSvcDescrEN = _cursor.getString(_cursorIndexOfSvcDescrEN);
        }
        final String _tmpSvcDescrAR;
        if (_cursor.isNull(_cursorIndexOfSvcDescrAR)) {
          _tmpSvcDescrAR = null;
        } else {
          _tmpSvcDescrAR = _cursor.getString(_cursorIndexOfSvcDescrAR);
        }
        final RattingInfo _tmpRattingInfo;
        // A matched row with no rating data gives a model whose rating is null; callers must check
        // before reading votes or average.
        if (((_cursor.isNull(_cursorIndexOfServiceCode_1)) && (_cursor.isNull(_cursorIndexOfNoOfVotes)) && (_cursor.isNull(_cursorIndexOfAverage)))) {
          _tmpRattingInfo = null;
        } else {
          final String _tmpServiceCode_1;
          if (_cursor.isNull(_cursorIndexOfServiceCode_1)) {
            _tmpServiceCode_1 = null;
          } else {
            _tmpServiceCode_1 = _cursor.getString(_cursorIndexOfServiceCode_1);
          }
          final String _tmpNoOfVotes;
          if (_cursor.isNull(_cursorIndexOfNoOfVotes)) {
            _tmpNoOfVotes = null;
          } else {
            _tmpNoOfVotes = _cursor.getString(_cursorIndexOfNoOfVotes);
          }
          final String _tmpAverage;
          if (_cursor.isNull(_cursorIndexOfAverage)) {
            _tmpAverage = null;
          } else {
            _tmpAverage = _cursor.getString(_cursorIndexOfAverage);
          }
          // Built only when some rating column is non-null, so an all-NULL rating never yields a
          // RattingInfo holding three nulls.
          _tmpRattingInfo = new RattingInfo(_tmpServiceCode_1,_tmpNoOfVotes,_tmpAverage);
        }
        _item = new BusinessSystemCategoryModel(_tmpARTitle,_tmpENTitle,_tmpServiceCode,_tmpActivityType,_tmpPriority,_tmpCompanyType,_tmpServiceType,_tmpCategoryAR,_tmpCategoryEN,_tmpCategorySequence,_tmpSvcDescrEN,_tmpSvcDescrAR,_tmpRattingInfo);
        _result.add(_item);
      }
      // Result order is unspecified since the query has no ORDER BY.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Same search as the Arabic one but on eNTitle. SQLite's default LIKE ignores case only for
   * ASCII letters, so "%Permit%" matches "permit" here; callers still supply any % or _ wildcards
   * themselves.
   */
  @Override
  public List<BusinessSystemCategoryModel> getServiceByEnName(String enName) {
    final String _sql = "SELECT * FROM businessSystemCategory WHERE eNTitle LIKE ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Null input binds NULL and yields an empty list, because LIKE NULL never matches.
    if (enName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, enName);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfARTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "aRTitle");
      final int _cursorIndexOfENTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "eNTitle");
      final int _cursorIndexOfServiceCode = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceCode");
      final int _cursorIndexOfActivityType = CursorUtil.getColumnIndexOrThrow(_cursor, "activityType");
      final int _cursorIndexOfPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "priority");
      final int _cursorIndexOfCompanyType = CursorUtil.getColumnIndexOrThrow(_cursor, "companyType");
      final int _cursorIndexOfServiceType = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceType");
      final int _cursorIndexOfCategoryAR = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryAR");
      final int _cursorIndexOfCategoryEN = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryEN");
      final int _cursorIndexOfCategorySequence = CursorUtil.getColumnIndexOrThrow(_cursor, "categorySequence");
      final int _cursorIndexOfSvcDescrEN = CursorUtil.getColumnIndexOrThrow(_cursor, "svcDescrEN");
      final int _cursorIndexOfSvcDescrAR = CursorUtil.getColumnIndexOrThrow(_cursor, "svcDescrAR");
      final int _cursorIndexOfServiceCode_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "rating_serviceCode");
      final int _cursorIndexOfNoOfVotes = CursorUtil.getColumnIndexOrThrow(_cursor, "noOfVotes");
      final int _cursorIndexOfAverage = CursorUtil.getColumnIndexOrThrow(_cursor, "average");
      // Presized from getCount; a pattern that matches nothing leaves the list empty and the loop
      // never runs.
      final List<BusinessSystemCategoryModel> _result = new ArrayList<BusinessSystemCategoryModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final BusinessSystemCategoryModel _item;
        final String _tmpARTitle;
        if (_cursor.isNull(_cursorIndexOfARTitle)) {
          _tmpARTitle = null;
        } else {
          _tmpARTitle = _cursor.getString(_cursorIndexOfARTitle);
        }
        final String _tmpENTitle;
        if (_cursor.isNull(_cursorIndexOfENTitle)) {
          _tmpENTitle = null;
        } else {
          _tmpENTitle = _cursor.getString(_cursorIndexOfENTitle);
        }
        final String _tmpServiceCode;
        if (_cursor.isNull(_cursorIndexOfServiceCode)) {
          _tmpServiceCode = null;
        } else {
          _tmpServiceCode = _cursor.getString(_cursorIndexOfServiceCode);
        }
        final String _tmpActivityType;
        if (_cursor.isNull(_cursorIndexOfActivityType)) {
          _tmpActivityType = null;
        } else {
          _tmpActivityType = _cursor.getString(_cursorIndexOfActivityType);
        }
        final String _tmpPriority;
        if (_cursor.isNull(_cursorIndexOfPriority)) {
          _tmpPriority = null;
        } else {
          _tmpPriority = _cursor.getString(_cursorIndexOfPriority);
        }
        final String _tmpCompanyType;
        if (_cursor.isNull(_cursorIndexOfCompanyType)) {
          _tmpCompanyType = null;
        } else {
          _tmpCompanyType = _cursor.getString(_cursorIndexOfCompanyType);
        }
        final String _tmpServiceType;
        if (_cursor.isNull(_cursorIndexOfServiceType)) {
          _tmpServiceType = null;
        } else {
          _tmpServiceType = _cursor.getString(_cursorIndexOfServiceType);
        }
        final String _tmpCategoryAR;
        if (_cursor.isNull(_cursorIndexOfCategoryAR)) {
          _tmpCategoryAR = null;
        } else {
          _tmpCategoryAR = _cursor.getString(_cursorIndexOfCategoryAR);
        }
        final String _tmpCategoryEN;
        if (_cursor.isNull(_cursorIndexOfCategoryEN)) {
          _tmpCategoryEN = null;
        } else {
          _tmpCategoryEN = _cursor.getString(_cursorIndexOfCategoryEN);
        }
        final String _tmpCategorySequence;
        if (_cursor.isNull(_cursorIndexOfCategorySequence)) {
          _tmpCategorySequence = null;
        } else {
          _tmpCategorySequence = _cursor.getString(_cursorIndexOfCategorySequence);
        }
        final String _tmpSvcDescrEN;
        if (_cursor.isNull(_cursorIndexOfSvcDescrEN)) {
          _tmpSvcDescrEN = null;
        } else {
          _tmpSvcDescrEN = _cursor.getString(_cursorIndexOfSvcDescrEN);
        }
        final String _tmpSvcDescrAR;
        if (_cursor.isNull(_cursorIndexOfSvcDescrAR)) {
          _tmpSvcDescrAR = null;
        } else {
          _tmpSvcDescrAR = _cursor.getString(_cursorIndexOfSvcDescrAR);
        }
        final RattingInfo _tmpRattingInfo;
        // Rating columns come from the same row whose title matched; the rating's service code may
        // differ from that row's serviceCode.
        if (((_cursor.isNull(_cursorIndexOfServiceCode_1)) && (_cursor.isNull(_cursorIndexOfNoOfVotes)) && (_cursor.isNull(_cursorIndexOfAverage)))) {
          _tmpRattingInfo = null;
        } else {
          final String _tmpServiceCode_1;
          if (_cursor.isNull(_cursorIndexOfServiceCode_1)) {
            _tmpServiceCode_1 = null;
          } else {
            _tmpServiceCode_1 = _cursor.getString(_cursorIndexOfServiceCode_1);
          }
          final String _tmpNoOfVotes;
          if (_cursor.isNull(_cursorIndexOfNoOfVotes)) {
            _tmpNoOfVotes = null;
          } else {
            _tmpNoOfVotes = _cursor.getString(_cursorIndexOfNoOfVotes);
          }
          final String _tmpAverage;
          if (_cursor.isNull(_cursorIndexOfAverage)) {
            _tmpAverage = null;
          } else {
            _tmpAverage = _cursor.getString(_cursorIndexOfAverage);
          }
          _tmpRattingInfo = new RattingInfo(_tmpServiceCode_1,_tmpNoOfVotes,_tmpAverage);
        }
        _item = new BusinessSystemCategoryModel(_tmpARTitle,_tmpENTitle,_tmpServiceCode,_tmpActivityType,_tmpPriority,_tmpCompanyType,_tmpServiceType,_tmpCategoryAR,_tmpCategoryEN,_tmpCategorySequence,_tmpSvcDescrEN,_tmpSvcDescrAR,_tmpRattingInfo);
        _result.add(_item);
      }
      // Result order is unspecified here too, as the query has no ORDER BY.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns every row whose categorySequence equals the argument, expanding one group from
   * getServiceByGroup into all its members. Example: with sequences "1", "1", "2" in the table,
   * passing "1" returns two models.
   */
  @Override
  public List<BusinessSystemCategoryModel> getByServiceSequence(String serviceSeq) {
    final String _sql = "SELECT * FROM businessSystemCategory WHERE categorySequence = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Passing null does not find rows without a sequence: = NULL is never true, so the list comes
    // back empty. Rows with a null sequence are reached only through getNullAbleServiceSequence.
    if (serviceSeq == null) {
      _statement.bindNull(_argIndex);
    } else {
      // Bound as text, the same way the insert adapter binds categorySequence.
      _statement.bindString(_argIndex, serviceSeq);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfARTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "aRTitle");
      final int _cursorIndexOfENTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "eNTitle");
      final int _cursorIndexOfServiceCode = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceCode");
      final int _cursorIndexOfActivityType = CursorUtil.getColumnIndexOrThrow(_cursor, "activityType");
      final int _cursorIndexOfPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "priority");
      final int _cursorIndexOfCompanyType = CursorUtil.getColumnIndexOrThrow(_cursor, "companyType");
      final int _cursorIndexOfServiceType = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceType");
      final int _cursorIndexOfCategoryAR = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryAR");
      final int _cursorIndexOfCategoryEN = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryEN");
      final int _cursorIndexOfCategorySequence = CursorUtil.getColumnIndexOrThrow(_cursor, "categorySequence");
      final int _cursorIndexOfSvcDescrEN = CursorUtil.getColumnIndexOrThrow(_cursor, "svcDescrEN");
      final int _cursorIndexOfSvcDescrAR = CursorUtil.getColumnIndexOrThrow(_cursor, "svcDescrAR");
      final int _cursorIndexOfServiceCode_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "rating_serviceCode");
      final int _cursorIndexOfNoOfVotes = CursorUtil.getColumnIndexOrThrow(_cursor, "noOfVotes");
      final int _cursorIndexOfAverage = CursorUtil.getColumnIndexOrThrow(_cursor, "average");
      final List<BusinessSystemCategoryModel> _result = new ArrayList<BusinessSystemCategoryModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final BusinessSystemCategoryModel _item;
        final String _tmpARTitle;
        if (_cursor.isNull(_cursorIndexOfARTitle)) {
          _tmpARTitle = null;
        } else {
          _tmpARTitle = _cursor.getString(_cursorIndexOfARTitle);
        }
        final String _tmpENTitle;
        if (_cursor.isNull(_cursorIndexOfENTitle)) {
          _tmpENTitle = null;
        } else {
          _tmpENTitle = _cursor.getString(_cursorIndexOfENTitle);
        }
        final String _tmpServiceCode;
        if (_cursor.isNull(_cursorIndexOfServiceCode)) {
          _tmpServiceCode = null;
        } else {
          _tmpServiceCode = _cursor.getString(_cursorIndexOfServiceCode);
        }
        final String _tmpActivityType;
        if (_cursor.isNull(_cursorIndexOfActivityType)) {
          _tmpActivityType = null;
        } else {
          _tmpActivityType = _cursor.getString(_cursorIndexOfActivityType);
        }
        final String _tmpPriority;
        if (_cursor.isNull(_cursorIndexOfPriority)) {
          _tmpPriority = null;
        } else {
          _tmpPriority = _cursor.getString(_cursorIndexOfPriority);
        }
        final String _tmpCompanyType;
        if (_cursor.isNull(_cursorIndexOfCompanyType)) {
          _tmpCompanyType = null;
        } else {
          _tmpCompanyType = _cursor.getString(_cursorIndexOfCompanyType);
        }
        final String _tmpServiceType;
        if (_cursor.isNull(_cursorIndexOfServiceType)) {
          _tmpServiceType = null;
        } else {
          _tmpServiceType = _cursor.getString(_cursorIndexOfServiceType);
        }
        final String _tmpCategoryAR;
        if (_cursor.isNull(_cursorIndexOfCategoryAR)) {
          _tmpCategoryAR = null;
        } else {
          _tmpCategoryAR = _cursor.getString(_cursorIndexOfCategoryAR);
        }
        final String _tmpCategoryEN;
        if (_cursor.isNull(_cursorIndexOfCategoryEN)) {
          _tmpCategoryEN = null;
        } else {
          _tmpCategoryEN = _cursor.getString(_cursorIndexOfCategoryEN);
        }
        // Every row here passed the equality test in the WHERE clause, so this field is never null
        // in this method.
        final String _tmpCategorySequence;
        if (_cursor.isNull(_cursorIndexOfCategorySequence)) {
          _tmpCategorySequence = null;
        } else {
          _tmpCategorySequence = _cursor.getString(_cursorIndexOfCategorySequence);
        }
        final String _tmpSvcDescrEN;
        if (_cursor.isNull(_cursorIndexOfSvcDescrEN)) {
          _tmpSvcDescrEN = null;
        } else {
          _tmpSvcDescrEN = _cursor.getString(_cursorIndexOfSvcDescrEN);
        }
        final String _tmpSvcDescrAR;
        if (_cursor.isNull(_cursorIndexOfSvcDescrAR)) {
          _tmpSvcDescrAR = null;
        } else {
          _tmpSvcDescrAR = _cursor.getString(_cursorIndexOfSvcDescrAR);
        }
        final RattingInfo _tmpRattingInfo;
        // A group member without rating data still appears in the list, with a null rating.
        if (((_cursor.isNull(_cursorIndexOfServiceCode_1)) && (_cursor.isNull(_cursorIndexOfNoOfVotes)) && (_cursor.isNull(_cursorIndexOfAverage)))) {
          _tmpRattingInfo = null;
        } else {
          final String _tmpServiceCode_1;
          if (_cursor.isNull(_cursorIndexOfServiceCode_1)) {
            _tmpServiceCode_1 = null;
          } else {
            _tmpServiceCode_1 = _cursor.getString(_cursorIndexOfServiceCode_1);
          }
          final String _tmpNoOfVotes;
          if (_cursor.isNull(_cursorIndexOfNoOfVotes)) {
            _tmpNoOfVotes = null;
          } else {
            _tmpNoOfVotes = _cursor.getString(_cursorIndexOfNoOfVotes);
          }
          final String _tmpAverage;
          if (_cursor.isNull(_cursorIndexOfAverage)) {
            _tmpAverage = null;
          } else {
            _tmpAverage = _cursor.getString(_cursorIndexOfAverage);
          }
          _tmpRattingInfo = new RattingInfo(_tmpServiceCode_1,_tmpNoOfVotes,_tmpAverage);
        }
        _item = new BusinessSystemCategoryModel(_tmpARTitle,_tmpENTitle,_tmpServiceCode,_tmpActivityType,_tmpPriority,_tmpCompanyType,_tmpServiceType,_tmpCategoryAR,_tmpCategoryEN,_tmpCategorySequence,_tmpSvcDescrEN,_tmpSvcDescrAR,_tmpRattingInfo);
        _result.add(_item);
      }
      // An argument that matches no sequence gives an empty list.
      return _result;
    } finally {
      // Cursor and pooled statement are freed on every exit path, including a failure while
      // building a model.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the rows that getServiceByGroup leaves out and getByServiceSequence cannot reach:
   * those whose categorySequence is NULL. These rows come back one per row, not grouped.
   */
  @Override
  public List<BusinessSystemCategoryModel> getNullAbleServiceSequence() {
    // SQL keywords are case-insensitive, so the mixed-case IS NULL and the trailing space make no
    // difference to which rows match.
    final String _sql = "SELECT * FROM businessSystemCategory WHERE categorySequence is NUll ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfARTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "aRTitle");
      final int _cursorIndexOfENTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "eNTitle");
      final int _cursorIndexOfServiceCode = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceCode");
      final int _cursorIndexOfActivityType = CursorUtil.getColumnIndexOrThrow(_cursor, "activityType");
      final int _cursorIndexOfPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "priority");
      final int _cursorIndexOfCompanyType = CursorUtil.getColumnIndexOrThrow(_cursor, "companyType");
      final int _cursorIndexOfServiceType = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceType");
      final int _cursorIndexOfCategoryAR = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryAR");
      final int _cursorIndexOfCategoryEN = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryEN");
      final int _cursorIndexOfCategorySequence = CursorUtil.getColumnIndexOrThrow(_cursor, "categorySequence");
      final int _cursorIndexOfSvcDescrEN = CursorUtil.getColumnIndexOrThrow(_cursor, "svcDescrEN");
      final int _cursorIndexOfSvcDescrAR = CursorUtil.getColumnIndexOrThrow(_cursor, "svcDescrAR");
      final int _cursorIndexOfServiceCode_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "rating_serviceCode");
      final int _cursorIndexOfNoOfVotes = CursorUtil.getColumnIndexOrThrow(_cursor, "noOfVotes");
      final int _cursorIndexOfAverage = CursorUtil.getColumnIndexOrThrow(_cursor, "average");
      // Presized from getCount; a table where every row has a sequence gives an empty list.
      final List<BusinessSystemCategoryModel> _result = new ArrayList<BusinessSystemCategoryModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final BusinessSystemCategoryModel _item;
        final String _tmpARTitle;
        if (_cursor.isNull(_cursorIndexOfARTitle)) {
          _tmpARTitle = null;
        } else {
          _tmpARTitle = _cursor.getString(_cursorIndexOfARTitle);
        }
        final String _tmpENTitle;
        if (_cursor.isNull(_cursorIndexOfENTitle)) {
          _tmpENTitle = null;
        } else {
          _tmpENTitle = _cursor.getString(_cursorIndexOfENTitle);
        }
        final String _tmpServiceCode;
        if (_cursor.isNull(_cursorIndexOfServiceCode)) {
          _tmpServiceCode = null;
        } else {
          _tmpServiceCode = _cursor.getString(_cursorIndexOfServiceCode);
        }
        final String _tmpActivityType;
        if (_cursor.isNull(_cursorIndexOfActivityType)) {
          _tmpActivityType = null;
        } else {
          _tmpActivityType = _cursor.getString(_cursorIndexOfActivityType);
        }
        final String _tmpPriority;
        if (_cursor.isNull(_cursorIndexOfPriority)) {
          _tmpPriority = null;
        } else {
          _tmpPriority = _cursor.getString(_cursorIndexOfPriority);
        }
        final String _tmpCompanyType;
        if (_cursor.isNull(_cursorIndexOfCompanyType)) {
          _tmpCompanyType = null;
        } else {
          _tmpCompanyType = _cursor.getString(_cursorIndexOfCompanyType);
        }
        final String _tmpServiceType;
        if (_cursor.isNull(_cursorIndexOfServiceType)) {
          _tmpServiceType = null;
        } else {
          _tmpServiceType = _cursor.getString(_cursorIndexOfServiceType);
        }
        final String _tmpCategoryAR;
        if (_cursor.isNull(_cursorIndexOfCategoryAR)) {
          _tmpCategoryAR = null;
        } else {
          _tmpCategoryAR = _cursor.getString(_cursorIndexOfCategoryAR);
        }
        final String _tmpCategoryEN;
        if (_cursor.isNull(_cursorIndexOfCategoryEN)) {
          _tmpCategoryEN = null;
        } else {
          _tmpCategoryEN = _cursor.getString(_cursorIndexOfCategoryEN);
        }
        // Always the null branch here, since the query selects only rows whose sequence is NULL.
        final String _tmpCategorySequence;
        if (_cursor.isNull(_cursorIndexOfCategorySequence)) {
          _tmpCategorySequence = null;
        } else {
          _tmpCategorySequence = _cursor.getString(_cursorIndexOfCategorySequence);
        }
        final String _tmpSvcDescrEN;
        if (_cursor.isNull(_cursorIndexOfSvcDescrEN)) {
          _tmpSvcDescrEN = null;
        } else {
          _tmpSvcDescrEN = _cursor.getString(_cursorIndexOfSvcDescrEN);
        }
        final String _tmpSvcDescrAR;
        if (_cursor.isNull(_cursorIndexOfSvcDescrAR)) {
          _tmpSvcDescrAR = null;
        } else {
          _tmpSvcDescrAR = _cursor.getString(_cursorIndexOfSvcDescrAR);
        }
        final RattingInfo _tmpRattingInfo;
        // For these ungrouped rows the rating check runs per row, as in getAll.
        if (((_cursor.isNull(_cursorIndexOfServiceCode_1)) && (_cursor.isNull(_cursorIndexOfNoOfVotes)) && (_cursor.isNull(_cursorIndexOfAverage)))) {
          _tmpRattingInfo = null;
        } else {
          final String _tmpServiceCode_1;
          if (_cursor.isNull(_cursorIndexOfServiceCode_1)) {
            _tmpServiceCode_1 = null;
          } else {
            _tmpServiceCode_1 = _cursor.getString(_cursorIndexOfServiceCode_1);
          }
          final String _tmpNoOfVotes;
          if (_cursor.isNull(_cursorIndexOfNoOfVotes)) {
            _tmpNoOfVotes = null;
          } else {
            _tmpNoOfVotes = _cursor.getString(_cursorIndexOfNoOfVotes);
          }
          final String _tmpAverage;
          if (_cursor.isNull(_cursorIndexOfAverage)) {
            _tmpAverage = null;
          } else {
            _tmpAverage = _cursor.getString(_cursorIndexOfAverage);
          }
          _tmpRattingInfo = new RattingInfo(_tmpServiceCode_1,_tmpNoOfVotes,_tmpAverage);
        }
        _item = new BusinessSystemCategoryModel(_tmpARTitle,_tmpENTitle,_tmpServiceCode,_tmpActivityType,_tmpPriority,_tmpCompanyType,_tmpServiceType,_tmpCategoryAR,_tmpCategoryEN,_tmpCategorySequence,_tmpSvcDescrEN,_tmpSvcDescrAR,_tmpRattingInfo);
        _result.add(_item);
      }
      // The two filters split the table: every row has either a null sequence, returned here, or a
      // non-null one, grouped by getServiceByGroup.
      return _result;
    } finally {
      // Runs even when a row fails to build, so the cursor is closed and the statement released on
      // every exit path.
      _cursor.close();
      _statement.release();
    }
  }
}

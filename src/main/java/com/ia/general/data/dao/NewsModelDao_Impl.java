package com.ia.general.data.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.ia.general.data.model.NewsModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads and writes rows of the news table. Each NewsModel is one row: an INTEGER id that SQLite
 * assigns, six text columns and the server's order (NoOrder).
 */
public final class NewsModelDao_Impl implements NewsModelDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<NewsModel> __insertionAdapterOfNewsModel;

  private final EntityDeletionOrUpdateAdapter<NewsModel> __updateAdapterOfNewsModel;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public NewsModelDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfNewsModel = new EntityInsertionAdapter<NewsModel>(__db) {
      @Override
      public String createQuery() {
        // The id is generated: nullif turns the model's default 0 into NULL, and SQLite then
        // gives the row the next id, so rows saved later have higher ids. A model that already
        // carries a stored id replaces that row. The 8 placeholders are filled by position in
        // bind().
        return "INSERT OR REPLACE INTO `news` (`id`,`dummy`,`publishDate`,`title`,`pageContent`,`url`,`image`,`NoOrder`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, NewsModel value) {
        stmt.bindLong(1, value.getId());
        // The text columns are NOT NULL. A null that reached a field (Gson writes a JSON null
        // into it) binds NULL and the insert fails.
        if (value.getDummy() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getDummy());
        }
        if (value.getPublishDate() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getPublishDate());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTitle());
        }
        if (value.getPageContent() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getPageContent());
        }
        if (value.getUrl() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getUrl());
        }
        if (value.getImage() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getImage());
        }
        stmt.bindLong(8, value.getNoOrder());
      }
    };
    this.__updateAdapterOfNewsModel = new EntityDeletionOrUpdateAdapter<NewsModel>(__db) {
      @Override
      public String createQuery() {
        // @Update's default conflict strategy is ABORT: a row whose new values break a constraint
        // throws, and the whole update() call is rolled back.
        return "UPDATE OR ABORT `news` SET `id` = ?,`dummy` = ?,`publishDate` = ?,`title` = ?,`pageContent` = ?,`url` = ?,`image` = ?,`NoOrder` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, NewsModel value) {
        // Bindings 1 to 8 mirror the insert's bind(); binding 9 is the WHERE key.
        stmt.bindLong(1, value.getId());
        if (value.getDummy() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getDummy());
        }
        if (value.getPublishDate() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getPublishDate());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTitle());
        }
        if (value.getPageContent() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getPageContent());
        }
        if (value.getUrl() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getUrl());
        }
        if (value.getImage() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getImage());
        }
        stmt.bindLong(8, value.getNoOrder());
        stmt.bindLong(9, value.getId());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "delete from news";
      }
    };
  }

  /**
   * Writes the whole list in one transaction, in list order.
   */
  @Override
  public void insertAll(List<NewsModel> entities) {
    __db.assertNotSuspendingTransaction();
    // All or nothing: if any row fails, endTransaction runs without setTransactionSuccessful and
    // every row from this call is rolled back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfNewsModel.insert(entities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Updates existing rows matched on id; it never inserts.
   */
  @Override
  public void update(List<NewsModel> entities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfNewsModel.handleMultiple(entities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Removes every news row. The event table is left as it is.
   */
  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      // The statement goes back to be reused by the next deleteAll, on every path.
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  /**
   * Returns every row in storage order, with no filtering or sorting.
   */
  @Override
  public List<NewsModel> getAll() {
    final String _sql = "select * from news";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfDummy = CursorUtil.getColumnIndexOrThrow(_cursor, "dummy");
      final int _cursorIndexOfPublishDate = CursorUtil.getColumnIndexOrThrow(_cursor, "publishDate");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfPageContent = CursorUtil.getColumnIndexOrThrow(_cursor, "pageContent");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
      final int _cursorIndexOfNoOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "NoOrder");
      final List<NewsModel> _result = new ArrayList<NewsModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final NewsModel _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        // The text columns are NOT NULL, so each read gives a string for the model's non-null
        // fields.
        final String _tmpDummy;
        _tmpDummy = _cursor.getString(_cursorIndexOfDummy);
        final String _tmpPublishDate;
        _tmpPublishDate = _cursor.getString(_cursorIndexOfPublishDate);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        final String _tmpPageContent;
        _tmpPageContent = _cursor.getString(_cursorIndexOfPageContent);
        final String _tmpUrl;
        _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        final String _tmpImage;
        _tmpImage = _cursor.getString(_cursorIndexOfImage);
        _item = new NewsModel(_tmpId,_tmpDummy,_tmpPublishDate,_tmpTitle,_tmpPageContent,_tmpUrl,_tmpImage);
        _item.setNoOrder(_cursor.getInt(_cursorIndexOfNoOrder));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns at most three rows, highest NoOrder first.
   */
  @Override
  public List<NewsModel> getLatestRecord() {
    final String _sql = "select * from news order by NoOrder desc limit 3";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfDummy = CursorUtil.getColumnIndexOrThrow(_cursor, "dummy");
      final int _cursorIndexOfPublishDate = CursorUtil.getColumnIndexOrThrow(_cursor, "publishDate");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfPageContent = CursorUtil.getColumnIndexOrThrow(_cursor, "pageContent");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
      final int _cursorIndexOfNoOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "NoOrder");
      final List<NewsModel> _result = new ArrayList<NewsModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final NewsModel _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpDummy;
        _tmpDummy = _cursor.getString(_cursorIndexOfDummy);
        final String _tmpPublishDate;
        _tmpPublishDate = _cursor.getString(_cursorIndexOfPublishDate);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        final String _tmpPageContent;
        _tmpPageContent = _cursor.getString(_cursorIndexOfPageContent);
        final String _tmpUrl;
        _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        final String _tmpImage;
        _tmpImage = _cursor.getString(_cursorIndexOfImage);
        _item = new NewsModel(_tmpId,_tmpDummy,_tmpPublishDate,_tmpTitle,_tmpPageContent,_tmpUrl,_tmpImage);
        _item.setNoOrder(_cursor.getInt(_cursorIndexOfNoOrder));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}

/*
 * Persists and reads `user` and `event` rows through a RoomDatabase. The constructor builds one
 * statement adapter per write. Each write method first asserts it is not inside a suspending
 * transaction, then runs the statement between beginTransaction and endTransaction; if the
 * statement throws, setTransactionSuccessful is skipped and the work is rolled back. The two read
 * methods acquire a RoomSQLiteQuery and run it through DBUtil.query. They map each cursor row into
 * entities, then close the cursor and release the query in a finally block.
 */
package app.data.event;

import room.EntityDeletionOrUpdateAdapter;
import room.EntityInsertionAdapter;
import room.RoomSQLiteQuery;
import room.SharedSQLiteStatement;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import roomutil.CursorUtil;
import roomutil.DBUtil;

import sqlite.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import entity.Event;
import entity.User;

public final class EventDaoImpl implements EventDao {
  /**
   * Shared by every adapter and method; all transactions and queries go through it.
   */
  public final RoomDatabase database;

  public final EntityInsertionAdapter<User> userInsertAdapter;

  public final EntityInsertionAdapter<Event> eventInsertAdapter;

  public final EntityDeletionOrUpdateAdapter<Event> eventDeleteAdapter;

  public final SharedSQLiteStatement userUpdateAdapter;

  public EventDaoImpl(RoomDatabase database) {
    this.database = database;
    // With OR REPLACE, inserting a user whose `_id` already exists replaces that row instead of
    // failing, so two inserts with the same id leave one row holding the later upload_time.
    this.userInsertAdapter = new EntityInsertionAdapter<User>(database) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `user` (`_id`,`upload_time`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, User value) {
        if (value.id == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.id);
        }
        statement.bindLong(2, value.uploadTime);
      }
    };
    this.eventInsertAdapter = new EntityInsertionAdapter<Event>(database) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an eventId of 0 into NULL, so an Event with eventId 0 writes NULL to
        // `event_id`, and for an integer primary key SQLite then picks the id; any other value,
        // such as 7, is stored as is. OR ABORT makes a conflicting insert fail and throw.
        return "INSERT OR ABORT INTO `event` (`event_id`,`event_name`,`user_id`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, Event value) {
        statement.bindLong(1, value.eventId);
        if (value.name == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.name);
        }
        if (value.userId == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.userId);
        }
      }
    };
    this.eventDeleteAdapter = new EntityDeletionOrUpdateAdapter<Event>(database) {
      @Override
      public String createQuery() {
        return "DELETE FROM `event` WHERE `event_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, Event value) {
        // Only event_id is bound, so rows are matched for deletion by id alone and the other
        // fields of the Event are ignored.
        statement.bindLong(1, value.eventId);
      }
    };
    this.userUpdateAdapter = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        // Parameter 1 is the new upload_time and parameter 2 the user `_id`; updateUploadTime
        // binds them in that order.
        final String _query = "UPDATE user SET upload_time = ? WHERE _id = ?";
        return _query;
      }
    };
  }

  // Deletes each of the given events within one transaction
  @Override
  public void insertEvents(Collection<Event> data) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // One statement is acquired and rebound for each element rather than built per event; an
      // empty collection executes nothing but still commits the empty transaction.
      final SupportSQLiteStatement _stmt = eventDeleteAdapter.acquire();
      try {
        final Iterator<Event> _iterator = data.iterator();
        while (_iterator.hasNext()) {
          eventDeleteAdapter.bind(_stmt, _iterator.next());
          _stmt.n();
        }
      } finally {
        // Kept in its own finally so the statement goes back to the adapter even when binding or
        // executing throws.
        eventDeleteAdapter.release(_stmt);
      }
      // Reached only when every element ran without throwing; endTransaction then commits,
      // otherwise it rolls back all deletions made so far.
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public long insertUser(User event) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // The row id is captured before success is marked, and the caller receives it after the
      // finally block ends the transaction.
      long _result = userInsertAdapter.insertAndReturnId(event);
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public long insertEvent(Event event) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      long _result = eventInsertAdapter.insertAndReturnId(event);
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public Map<String, List<Event>> getEventsWithParents() {
    // Self-join of `event` on equal event_id, capped at 50 rows; each row yields the child name as
    // the key plus the parent's columns.
    final String _sql = "SELECT child.event_name, parent.* FROM event as child JOIN event as parent ON child.event_id == parent.event_id LIMIT 50";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfEventName = CursorUtil.b(_cursor, "event_name");
      final int _cursorIndexOfEventName_1 = CursorUtil.b(_cursor, "event_name");
      final int _cursorIndexOfEventId = CursorUtil.b(_cursor, "event_id");
      final int _cursorIndexOfEventName_2 = CursorUtil.b(_cursor, "event_name");
      final int _cursorIndexOfUserId = CursorUtil.b(_cursor, "user_id");
      // Keys keep the order in which their first row arrives from the cursor.
      final Map<String, List<Event>> _result = new LinkedHashMap<String, List<Event>>();
      while (_cursor.moveToNext()) {
        final String _tmpKey;
        if (_cursor.isNull(_cursorIndexOfEventName)) {
          _tmpKey = null;
        } else {
          _tmpKey = _cursor.getString(_cursorIndexOfEventName);
        }
        // Rows sharing an event_name append to one list; a NULL name becomes the null key, which
        // the map accepts.
        List<Event> _listEvent = _result.get(_tmpKey);
        if (_listEvent == null) {
          _listEvent = new ArrayList<Event>();
          _result.put(_tmpKey, _listEvent);
        }
        // A row whose four read columns are all NULL still creates its key but adds no Event,
        // leaving an empty list under it.
        if (!(_cursor.isNull(_cursorIndexOfEventName_1) && _cursor.isNull(_cursorIndexOfEventId) && _cursor.isNull(_cursorIndexOfEventName_2) && _cursor.isNull(_cursorIndexOfUserId))) {
          final Event _item_1;
          final String _tmpEventName;
          if (_cursor.isNull(_cursorIndexOfEventName_1)) {
            _tmpEventName = null;
          } else {
            _tmpEventName = _cursor.getString(_cursorIndexOfEventName_1);
          }
          final long _tmpEventId;
          _tmpEventId = _cursor.getLong(_cursorIndexOfEventId);
          final String _tmpName_1;
          if (_cursor.isNull(_cursorIndexOfEventName_2)) {
            _tmpName_1 = null;
          } else {
            _tmpName_1 = _cursor.getString(_cursorIndexOfEventName_2);
          }
          final String _tmpUserId;
          if (_cursor.isNull(_cursorIndexOfUserId)) {
            _tmpUserId = null;
          } else {
            _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
          }
          _item_1 = new Event(_tmpEventId,_tmpEventName,_tmpUserId);
          _listEvent.add(_item_1);
        }
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void updateUploadTime(String userId, long timeSinceEpoch) {
    database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = userUpdateAdapter.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, timeSinceEpoch);
    _argIndex = 2;
    if (userId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, userId);
    }
    // Parameters are bound before the transaction opens; the statement is released after
    // endTransaction in the same finally, so it is returned whether the update succeeds or throws.
    database.beginTransaction();
    try {
      _stmt.n();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      userUpdateAdapter.release(_stmt);
    }
  }

  @Override
  public List<User> getAllUsers() {
    final String _sql = "SELECT * FROM user";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.b(_cursor, "_id");
      final int _cursorIndexOfUploadTime = CursorUtil.b(_cursor, "upload_time");
      // Sized to the cursor's row count so adding every row needs no regrowth.
      final List<User> _result = new ArrayList<User>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final User _item;
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final long _tmpUploadTime;
        _tmpUploadTime = _cursor.getLong(_cursorIndexOfUploadTime);
        _item = new User(_tmpId,_tmpUploadTime);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}

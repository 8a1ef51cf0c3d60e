/*
 * Stores plans and their detail rows in SQLite through Room and implements PlanDao on top of it.
 * The constructor builds reusable statements and binding adapters, which are kept in final fields.
 * Each write acquires one of them, binds its parameters by position and runs it inside a
 * transaction. Suspending writes go through CoroutinesRoom.execute, Flow reads run their query
 * again when a watched table changes, and getAll and getById are blocking reads. Every write and
 * read of the country column passes through the two private switch converters at the end, which
 * store a Country as text.
 */
package com.lorvator.rateswapper.data.source;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.EntityUpsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.lorvator.rateswapper.model.Country;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

/**
 * Each public method uses the shared db, either through a prebuilt adapter or statement or through
 * a pooled RoomSQLiteQuery that is released when the method is done with it.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class PlanDao_Impl implements PlanDao {
  // All statements, adapters and transactions in this class run against this one database.
  private final RoomDatabase db;

  // Uses INSERT OR REPLACE, so inserting a plan whose planId already exists replaces that row
  // instead of failing.
  private final EntityInsertionAdapter<LocalPlan> __insertionAdapterOfLocalPlan;

  // Like the plan adapter, a detail whose detailId already exists replaces the stored row.
  private final EntityInsertionAdapter<LocalPlanDetail> __insertionAdapterOfLocalPlanDetail;

  // A SharedSQLiteStatement holds one compiled statement that is reused across calls, so every
  // acquire() must be paired with release() once the call is done with it.
  private final SharedSQLiteStatement __preparedStmtOfUpdateSummary;

  private final SharedSQLiteStatement __preparedStmtOfUpdateCountry;

  private final SharedSQLiteStatement __preparedStmtOfDeleteDetailById;

  private final SharedSQLiteStatement __preparedStmtOfDeletePlanById;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Tries a plain INSERT first and, on a unique-key conflict, runs the UPDATE adapter for the same
  // entity, so the existing row is changed in place rather than replaced.
  private final EntityUpsertionAdapter<LocalPlan> __upsertionAdapterOfLocalPlan;

  private final EntityUpsertionAdapter<LocalPlanDetail> __upsertionAdapterOfLocalPlanDetail;

  // Only builds the adapters and statements; the SQL is compiled lazily by Room when a statement
  // is first used.
  public PlanDao_Impl(@NonNull final RoomDatabase __db) {
    this.db = __db;
    this.__insertionAdapterOfLocalPlan = new EntityInsertionAdapter<LocalPlan>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // The order of the placeholders fixes the bind indices below: 1 planId, 2 title, 3
        // summary, 4 country.
        return "INSERT OR REPLACE INTO `plans` (`planId`,`title`,`summary`,`country`) VALUES (?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final LocalPlan entity) {
        // bindString does not accept null, so every nullable field is checked and bound as NULL
        // instead.
        if (entity.getPlanId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getPlanId());
        }
        if (entity.getTitle() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getTitle());
        }
        if (entity.getSummary() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getSummary());
        }
        if (entity.getCountry() == null) {
          statement.bindNull(4);
        } else {
          // The country is stored as its text name, for example Country.EU becomes "EU", so reads
          // must map it back through __Country_stringToEnum.
          final String _tmp = __Country_enumToString(entity.getCountry());
          statement.bindString(4, _tmp);
        }
      }
    };
    this.__insertionAdapterOfLocalPlanDetail = new EntityInsertionAdapter<LocalPlanDetail>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Bind indices: 1 detailId, 2 title, 3 count, 4 per_price, 5 plan_owner_id.
        return "INSERT OR REPLACE INTO `plan_details` (`detailId`,`title`,`count`,`per_price`,`plan_owner_id`) VALUES (?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final LocalPlanDetail entity) {
        if (entity.getDetailId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getDetailId());
        }
        if (entity.getTitle() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getTitle());
        }
        // count and perPrice are bound with bindLong without a null check; the reads take them
        // back with getInt.
        statement.bindLong(3, entity.getCount());
        statement.bindLong(4, entity.getPerPrice());
        if (entity.getPlanOwnerId() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getPlanOwnerId());
        }
      }
    };
    // Parameter 1 is the new summary and parameter 2 the planId in the WHERE clause, matching the
    // bind order in updateSummary.
    this.__preparedStmtOfUpdateSummary = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE plans SET summary = ? WHERE planId = ?";
        return _query;
      }
    };
    // Parameter 1 takes the text form of the Country, produced by __Country_enumToString.
    this.__preparedStmtOfUpdateCountry = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE plans SET country = ? WHERE planId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteDetailById = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM plan_details WHERE detailId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeletePlanById = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM plans WHERE planId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM plans";
        return _query;
      }
    };
    // Unlike __insertionAdapterOfLocalPlan, this INSERT has no OR REPLACE, so a duplicate planId
    // raises the conflict that makes the upsertion adapter fall back to the UPDATE below.
    this.__upsertionAdapterOfLocalPlan = new EntityUpsertionAdapter<LocalPlan>(new EntityInsertionAdapter<LocalPlan>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT INTO `plans` (`planId`,`title`,`summary`,`country`) VALUES (?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final LocalPlan entity) {
        if (entity.getPlanId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getPlanId());
        }
        if (entity.getTitle() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getTitle());
        }
        if (entity.getSummary() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getSummary());
        }
        if (entity.getCountry() == null) {
          statement.bindNull(4);
        } else {
          final String _tmp = __Country_enumToString(entity.getCountry());
          statement.bindString(4, _tmp);
        }
      }
    }, new EntityDeletionOrUpdateAdapter<LocalPlan>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // planId is both set and matched, so the same value is bound at index 1 and at index 5 and
        // the key itself never changes.
        return "UPDATE `plans` SET `planId` = ?,`title` = ?,`summary` = ?,`country` = ? WHERE `planId` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final LocalPlan entity) {
        if (entity.getPlanId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getPlanId());
        }
        if (entity.getTitle() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getTitle());
        }
        if (entity.getSummary() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getSummary());
        }
        if (entity.getCountry() == null) {
          statement.bindNull(4);
        } else {
          final String _tmp = __Country_enumToString(entity.getCountry());
          statement.bindString(4, _tmp);
        }
        // Index 5 is the WHERE key; it must equal the planId bound at index 1 or the update would
        // target a different row.
        if (entity.getPlanId() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getPlanId());
        }
      }
    });
    // Works the same way as the plan upserter: a plain INSERT first, then an UPDATE keyed by
    // detailId when that INSERT conflicts.
    this.__upsertionAdapterOfLocalPlanDetail = new EntityUpsertionAdapter<LocalPlanDetail>(new EntityInsertionAdapter<LocalPlanDetail>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT INTO `plan_details` (`detailId`,`title`,`count`,`per_price`,`plan_owner_id`) VALUES (?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final LocalPlanDetail entity) {
        if (entity.getDetailId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getDetailId());
        }
        if (entity.getTitle() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getTitle());
        }
        statement.bindLong(3, entity.getCount());
        statement.bindLong(4, entity.getPerPrice());
        if (entity.getPlanOwnerId() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getPlanOwnerId());
        }
      }
    }, new EntityDeletionOrUpdateAdapter<LocalPlanDetail>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "UPDATE `plan_details` SET `detailId` = ?,`title` = ?,`count` = ?,`per_price` = ?,`plan_owner_id` = ? WHERE `detailId` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final LocalPlanDetail entity) {
        if (entity.getDetailId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getDetailId());
        }
        if (entity.getTitle() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getTitle());
        }
        statement.bindLong(3, entity.getCount());
        statement.bindLong(4, entity.getPerPrice());
        if (entity.getPlanOwnerId() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getPlanOwnerId());
        }
        // Index 6 is the WHERE key and holds the same detailId bound at index 1.
        if (entity.getDetailId() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getDetailId());
        }
      }
    });
  }

  @Override
  public Object insertPlan(final LocalPlan plan, final Continuation<? super Unit> $completion) {
    // With inTransaction set to true, CoroutinesRoom.execute runs the Callable on Room's
    // transaction executor and suspends the caller until it finishes; the Object return value is
    // the coroutine result for the Kotlin suspend function.
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // setTransactionSuccessful is reached only if the insert did not throw; endTransaction in
        // finally then commits, or rolls back when an exception skipped that call.
        db.beginTransaction();
        try {
          __insertionAdapterOfLocalPlan.insert(plan);
          db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object insertPlanDetails(final List<LocalPlanDetail> details,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        db.beginTransaction();
        try {
          // The whole list is written in one transaction, so a failure on any row rolls back every
          // row in the list; an empty list writes nothing and commits.
          __insertionAdapterOfLocalPlanDetail.insert(details);
          db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public int updateSummary(final String planId, final String summary) {
    // This blocking method refuses to run while a suspending transaction is open, which keeps it
    // from using the database on the wrong thread.
    db.assertNotSuspendingTransaction();
    // The shared statement keeps bindings from its previous use, so both parameters are rebound on
    // every call before it runs.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateSummary.acquire();
    int _argIndex = 1;
    if (summary == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, summary);
    }
    _argIndex = 2;
    if (planId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, planId);
    }
    // The statement is bound before the transaction opens, and it is released only after
    // endTransaction, in the same finally block.
    db.beginTransaction();
    try {
      // Returns the number of rows changed: 1 when a plan with this planId exists, 0 when none
      // does, because planId is the key the upsert UPDATE matches on.
      final int _result = _stmt.executeUpdateDelete();
      db.setTransactionSuccessful();
      return _result;
    } finally {
      db.endTransaction();
      __preparedStmtOfUpdateSummary.release(_stmt);
    }
  }

  @Override
  public int updateCountry(final String planId, final Country country) {
    db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateCountry.acquire();
    int _argIndex = 1;
    // A null country stores NULL in the column; getAllPlans and getById then read it back as null,
    // since the converter passes null through.
    if (country == null) {
      _stmt.bindNull(_argIndex);
    } else {
      final String _tmp = __Country_enumToString(country);
      _stmt.bindString(_argIndex, _tmp);
    }
    _argIndex = 2;
    if (planId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, planId);
    }
    // The update runs in its own transaction, so the returned count reflects a committed change or
    // an exception is thrown.
    db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      db.setTransactionSuccessful();
      return _result;
    } finally {
      db.endTransaction();
      __preparedStmtOfUpdateCountry.release(_stmt);
    }
  }

  @Override
  public void deleteDetailById(final String detailId) {
    db.assertNotSuspendingTransaction();
    // Works like updateSummary with a single bound parameter, the detailId.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteDetailById.acquire();
    int _argIndex = 1;
    if (detailId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, detailId);
    }
    db.beginTransaction();
    try {
      // The row count is discarded, so deleting an id that does not exist completes without error.
      _stmt.executeUpdateDelete();
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
      __preparedStmtOfDeleteDetailById.release(_stmt);
    }
  }

  // Returns the number of rows removed, which is 0 when no plan has this id. The foreign key's
  // cascade removes the plan_details rows the plan owns.
  @Override
  public int deletePlanById(final String taskId) {
    db.assertNotSuspendingTransaction();
    // The same shared statement is reused, and the taskId is matched against the planId column.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeletePlanById.acquire();
    int _argIndex = 1;
    if (taskId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, taskId);
    }
    db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      db.setTransactionSuccessful();
      return _result;
    } finally {
      db.endTransaction();
      __preparedStmtOfDeletePlanById.release(_stmt);
    }
  }

  // Empties the plans table; the foreign key's cascade removes every plan_details row with them.
  @Override
  public void deleteAll() {
    db.assertNotSuspendingTransaction();
    // The statement has no parameters, so nothing is bound before it runs.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public Object upsertPlan(final LocalPlan plan, final Continuation<? super Unit> $completion) {
    // Upserts one plan in its own transaction on Room's transaction executor.
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        db.beginTransaction();
        try {
          // If the planId is new the row is inserted; if it already exists the UPDATE overwrites
          // title, summary and country while the row itself stays in place.
          __upsertionAdapterOfLocalPlan.upsert(plan);
          db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object upsertAllPlan(final List<LocalPlan> plans,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        db.beginTransaction();
        try {
          // Upserts each plan of the list in turn inside one transaction, so a failure other than
          // a handled key conflict rolls back the whole batch.
          __upsertionAdapterOfLocalPlan.upsert(plans);
          db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object upsertDetail(final LocalPlanDetail planDetail,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        db.beginTransaction();
        try {
          // A detail whose detailId already exists is updated in place, which can also move it to
          // another plan through plan_owner_id.
          __upsertionAdapterOfLocalPlanDetail.upsert(planDetail);
          db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object upsertAllDetails(final List<LocalPlanDetail> planDetails,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        db.beginTransaction();
        try {
          // As with upsertAllPlan, the whole list of details commits or rolls back together.
          __upsertionAdapterOfLocalPlanDetail.upsert(planDetails);
          db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          db.endTransaction();
        }
      }
    }, $completion);
  }

  // Only plan_details rows whose plan_owner_id equals planId are returned; the plans row is not
  // read. A null planId binds NULL, and "= NULL" matches no row in SQL, so the flow emits an empty
  // list.
  @Override
  public Flow<List<LocalPlanDetail>> getPlanWithDetails(final String planId) {
    final String _sql = "SELECT * FROM plan_details WHERE plan_owner_id = ?";
    // Takes a query object from Room's pool with room for one argument; it is released in finalize
    // below, because the flow runs it again on every invalidation.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (planId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, planId);
    }
    // The flow runs the query again whenever plan_details changes. Writes that touch only plans
    // do not trigger a new emission.
    return CoroutinesRoom.createFlow(db, true, new String[] {"plan_details"}, new Callable<List<LocalPlanDetail>>() {
      @Override
      @NonNull
      public List<LocalPlanDetail> call() throws Exception {
        // The cursor is read inside a transaction, so the rows come from one consistent state of
        // the table.
        db.beginTransaction();
        try {
          // Runs the bound query directly on the database, without copying the cursor and without
          // a cancellation signal.
          final Cursor _cursor = DBUtil.query(db, _statement, false, null);
          try {
            // Column indexes are looked up by name once per run, so the column order of SELECT *
            // does not matter; a missing column throws IllegalArgumentException.
            final int _cursorIndexOfDetailId = CursorUtil.getColumnIndexOrThrow(_cursor, "detailId");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfCount = CursorUtil.getColumnIndexOrThrow(_cursor, "count");
            final int _cursorIndexOfPerPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "per_price");
            final int _cursorIndexOfPlanOwnerId = CursorUtil.getColumnIndexOrThrow(_cursor, "plan_owner_id");
            // The list is presized to the cursor's row count; no matching rows yields an empty
            // list, not null.
            final List<LocalPlanDetail> _result = new ArrayList<LocalPlanDetail>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final LocalPlanDetail _item;
              final String _tmpDetailId;
              if (_cursor.isNull(_cursorIndexOfDetailId)) {
                _tmpDetailId = null;
              } else {
                _tmpDetailId = _cursor.getString(_cursorIndexOfDetailId);
              }
              final String _tmpTitle;
              if (_cursor.isNull(_cursorIndexOfTitle)) {
                _tmpTitle = null;
              } else {
                _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
              }
              final int _tmpCount;
              _tmpCount = _cursor.getInt(_cursorIndexOfCount);
              final int _tmpPerPrice;
              _tmpPerPrice = _cursor.getInt(_cursorIndexOfPerPrice);
              final String _tmpPlanOwnerId;
              if (_cursor.isNull(_cursorIndexOfPlanOwnerId)) {
                _tmpPlanOwnerId = null;
              } else {
                _tmpPlanOwnerId = _cursor.getString(_cursorIndexOfPlanOwnerId);
              }
              // The constructor arguments follow the entity's field order: detailId, title, count,
              // perPrice, planOwnerId.
              _item = new LocalPlanDetail(_tmpDetailId,_tmpTitle,_tmpCount,_tmpPerPrice,_tmpPlanOwnerId);
              _result.add(_item);
            }
            // Nothing is written here; marking the transaction successful lets endTransaction
            // close it normally after the read.
            db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          db.endTransaction();
        }
      }

      // The query object must outlive every single run of the flow, so it goes back to the pool
      // only when this Callable is garbage collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Flow<List<LocalPlan>> getAllPlans() {
    final String _sql = "SELECT * FROM plans";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Watches the plans table only, so the list is emitted again after any insert, update or
    // delete on plans.
    return CoroutinesRoom.createFlow(db, true, new String[] {"plans"}, new Callable<List<LocalPlan>>() {
      @Override
      @NonNull
      public List<LocalPlan> call() throws Exception {
        db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(db, _statement, false, null);
          try {
            final int _cursorIndexOfPlanId = CursorUtil.getColumnIndexOrThrow(_cursor, "planId");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfSummary = CursorUtil.getColumnIndexOrThrow(_cursor, "summary");
            final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
            // Presized to the row count; an empty table yields an empty list.
            final List<LocalPlan> _result = new ArrayList<LocalPlan>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final LocalPlan _item;
              final String _tmpPlanId;
              if (_cursor.isNull(_cursorIndexOfPlanId)) {
                _tmpPlanId = null;
              } else {
                _tmpPlanId = _cursor.getString(_cursorIndexOfPlanId);
              }
              final String _tmpTitle;
              if (_cursor.isNull(_cursorIndexOfTitle)) {
                _tmpTitle = null;
              } else {
                _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
              }
              final String _tmpSummary;
              if (_cursor.isNull(_cursorIndexOfSummary)) {
                _tmpSummary = null;
              } else {
                _tmpSummary = _cursor.getString(_cursorIndexOfSummary);
              }
              final Country _tmpCountry;
              final String _tmp;
              // No isNull check is needed because getString yields null for a NULL column, and the
              // converter maps null to a null Country.
              _tmp = _cursor.getString(_cursorIndexOfCountry);
              // A stored string that matches no Country constant throws IllegalArgumentException,
              // which fails this whole emission rather than skipping the row.
              _tmpCountry = __Country_stringToEnum(_tmp);
              _item = new LocalPlan(_tmpPlanId,_tmpTitle,_tmpSummary,_tmpCountry);
              _result.add(_item);
            }
            db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          db.endTransaction();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Flow<LocalPlan> getPlansById(final String planId) {
    final String _sql = "SELECT * FROM plans WHERE planId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (planId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, planId);
    }
    // Watches the whole plans table, so a change to any plan makes this flow query and emit again,
    // even when the plan with this id did not change.
    return CoroutinesRoom.createFlow(db, true, new String[] {"plans"}, new Callable<LocalPlan>() {
      @Override
      @Nullable
      public LocalPlan call() throws Exception {
        db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(db, _statement, false, null);
          try {
            final int _cursorIndexOfPlanId = CursorUtil.getColumnIndexOrThrow(_cursor, "planId");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfSummary = CursorUtil.getColumnIndexOrThrow(_cursor, "summary");
            final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
            final LocalPlan _result;
            // Only the first row is read; planId is the key, so at most one row can match.
            if (_cursor.moveToFirst()) {
              final String _tmpPlanId;
              if (_cursor.isNull(_cursorIndexOfPlanId)) {
                _tmpPlanId = null;
              } else {
                _tmpPlanId = _cursor.getString(_cursorIndexOfPlanId);
              }
              final String _tmpTitle;
              if (_cursor.isNull(_cursorIndexOfTitle)) {
                _tmpTitle = null;
              } else {
                _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
              }
              final String _tmpSummary;
              if (_cursor.isNull(_cursorIndexOfSummary)) {
                _tmpSummary = null;
              } else {
                _tmpSummary = _cursor.getString(_cursorIndexOfSummary);
              }
              final Country _tmpCountry;
              final String _tmp;
              _tmp = _cursor.getString(_cursorIndexOfCountry);
              _tmpCountry = __Country_stringToEnum(_tmp);
              _result = new LocalPlan(_tmpPlanId,_tmpTitle,_tmpSummary,_tmpCountry);
            } else {
              // When no plan has this id the flow emits null, for example right after
              // deletePlanById removes it.
              _result = null;
            }
            db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          db.endTransaction();
        }
      }

      // Like the other flows, the pooled query is released only when the Callable is collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public List<LocalPlan> getAll() {
    final String _sql = "SELECT * FROM plans";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    db.assertNotSuspendingTransaction();
    // The query runs on the calling thread, so this must not be called from the main thread unless
    // the database allows main-thread queries.
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      final int _cursorIndexOfPlanId = CursorUtil.getColumnIndexOrThrow(_cursor, "planId");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfSummary = CursorUtil.getColumnIndexOrThrow(_cursor, "summary");
      final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
      // The result is presized to the row count, so an empty table yields an empty list.
      final List<LocalPlan> _result = new ArrayList<LocalPlan>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final LocalPlan _item;
        final String _tmpPlanId;
        if (_cursor.isNull(_cursorIndexOfPlanId)) {
          _tmpPlanId = null;
        } else {
          _tmpPlanId = _cursor.getString(_cursorIndexOfPlanId);
        }
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        final String _tmpSummary;
        if (_cursor.isNull(_cursorIndexOfSummary)) {
          _tmpSummary = null;
        } else {
          _tmpSummary = _cursor.getString(_cursorIndexOfSummary);
        }
        final Country _tmpCountry;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfCountry);
        _tmpCountry = __Country_stringToEnum(_tmp);
        _item = new LocalPlan(_tmpPlanId,_tmpTitle,_tmpSummary,_tmpCountry);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // The query object is used only once here, so it goes back to the pool in finally even when
      // reading the cursor throws.
      _statement.release();
    }
  }

  @Override
  public LocalPlan getById(final String taskId) {
    final String _sql = "SELECT * FROM plans WHERE planId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (taskId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, taskId);
    }
    db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      final int _cursorIndexOfPlanId = CursorUtil.getColumnIndexOrThrow(_cursor, "planId");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfSummary = CursorUtil.getColumnIndexOrThrow(_cursor, "summary");
      final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
      final LocalPlan _result;
      // Only the first row is read; planId is the key, so at most one row can match.
      if (_cursor.moveToFirst()) {
        final String _tmpPlanId;
        if (_cursor.isNull(_cursorIndexOfPlanId)) {
          _tmpPlanId = null;
        } else {
          _tmpPlanId = _cursor.getString(_cursorIndexOfPlanId);
        }
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        final String _tmpSummary;
        if (_cursor.isNull(_cursorIndexOfSummary)) {
          _tmpSummary = null;
        } else {
          _tmpSummary = _cursor.getString(_cursorIndexOfSummary);
        }
        final Country _tmpCountry;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfCountry);
        _tmpCountry = __Country_stringToEnum(_tmp);
        _result = new LocalPlan(_tmpPlanId,_tmpTitle,_tmpSummary,_tmpCountry);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Maps each of the 20 Country constants to text spelled exactly like the constant, for example
  // SouthKorea becomes "SouthKorea"; null passes through so nullable columns store NULL, and a
  // constant not listed here reaches default and throws IllegalArgumentException.
  private String __Country_enumToString(@Nullable final Country _value) {
    if (_value == null) {
      return null;
    }
    switch (_value) {
      case USA:
        return "USA";
      case Australia:
        return "Australia";
      case Myanmar:
        return "Myanmar";
      case Mexico:
        return "Mexico";
      case Malaysia:
        return "Malaysia";
      case Norway:
        return "Norway";
      case NewZealand:
        return "NewZealand";
      case Philippines:
        return "Philippines";
      case Singapore:
        return "Singapore";
      case Thai:
        return "Thai";
      case Vietnam:
        return "Vietnam";
      case China:
        return "China";
      case Egypt:
        return "Egypt";
      case EU:
        return "EU";
      case UK:
        return "UK";
      case HongKong:
        return "HongKong";
      case Indonesia:
        return "Indonesia";
      case India:
        return "India";
      case Japan:
        return "Japan";
      case SouthKorea:
        return "SouthKorea";
      default:
        throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
    }
  }

  // Reverses __Country_enumToString with a case-sensitive exact match: "HongKong" gives
  // Country.HongKong, while "hongkong" or "Hong Kong" falls to default and throws; null returns
  // null, so a NULL country column reads as a null Country.
  private Country __Country_stringToEnum(@Nullable final String _value) {
    if (_value == null) {
      return null;
    }
    switch (_value) {
      case "NewZealand":
        return Country.NewZealand;
      case "Mexico":
        return Country.Mexico;
      case "Norway":
        return Country.Norway;
      case "SouthKorea":
        return Country.SouthKorea;
      case "Australia":
        return Country.Australia;
      case "Myanmar":
        return Country.Myanmar;
      case "Philippines":
        return Country.Philippines;
      case "HongKong":
        return Country.HongKong;
      case "EU":
        return Country.EU;
      case "UK":
        return Country.UK;
      case "USA":
        return Country.USA;
      case "Thai":
        return Country.Thai;
      case "China":
        return Country.China;
      case "Egypt":
        return Country.Egypt;
      case "India":
        return Country.India;
      case "Japan":
        return Country.Japan;
      case "Malaysia":
        return Country.Malaysia;
      case "Singapore":
        return Country.Singapore;
      case "Indonesia":
        return Country.Indonesia;
      case "Vietnam":
        return Country.Vietnam;
      default:
        throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
    }
  }
}

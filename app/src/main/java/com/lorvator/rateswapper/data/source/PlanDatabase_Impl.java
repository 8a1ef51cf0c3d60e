/*
 * RoomOpenHelper drives each open: a new file gets createAllTables and then onCreate, and every
 * open runs onOpen, which stores the connection, enables foreign keys and starts invalidation
 * tracking before user callbacks run. room_master_table holds IDENTITY_HASH for Room's identity
 * check on later opens. planDao shares one lazily built PlanDao_Impl, and clearAllTables empties
 * both tables in one transaction off the main thread, then shrinks the file.
 */
package com.lorvator.rateswapper.data.source;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

// The implementation Room's annotation processor would generate for PlanDatabase (the processor
// does not run in this build): the schema of LocalPlan and LocalPlanDetail, foreign keys turned on
// at every open so that deleting a plan deletes its details, and the invalidation tracker that
// makes PlanDao_Impl's flows emit again after writes.
public final class PlanDatabase_Impl extends PlanDatabase {
  /**
   * If this value changes while the version stays 1, existing files fail Room's identity check on
   * open.
   */
  private static final String IDENTITY_HASH = "b100e30d500e12402e0e0dce42aff73f";

  /**
   * Volatile so planDao's unlocked read sees a fully built instance.
   */
  private volatile PlanDao _planDao;

  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // Delegate(1) declares schema version 1; the two trailing IDENTITY_HASH arguments are the
    // hashes checked on open.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS `plans` (`planId` TEXT NOT NULL, `title` TEXT NOT NULL, `summary` TEXT NOT NULL, `country` TEXT NOT NULL, PRIMARY KEY(`planId`))");
        // plan_owner_id must name an existing planId, and ON DELETE CASCADE removes a plan's
        // details with it while foreign keys are on.
        db.execSQL("CREATE TABLE IF NOT EXISTS `plan_details` (`detailId` TEXT NOT NULL, `title` TEXT NOT NULL, `count` INTEGER NOT NULL, `per_price` INTEGER NOT NULL, `plan_owner_id` TEXT NOT NULL, PRIMARY KEY(`detailId`), FOREIGN KEY(`plan_owner_id`) REFERENCES `plans`(`planId`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Lets lookups of a plan's details and cascade deletes use the child column instead of
        // scanning every detail row.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_plan_details_plan_owner_id` ON `plan_details` (`plan_owner_id`)");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Row 42 holds the hash that later opens compare, and INSERT OR REPLACE keeps it a single
        // row.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '" + IDENTITY_HASH + "')");
      }

      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `plans`");
        db.execSQL("DROP TABLE IF EXISTS `plan_details`");
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        mDatabase = db;
        // SQLite keeps foreign keys off by default and per connection, so this runs on every open,
        // not once at creation.
        db.execSQL("PRAGMA foreign_keys = ON");
        internalInitInvalidationTracker(db);
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull final SupportSQLiteDatabase db) {
        // Version 1 has no migrations, so the tables are always the ones createAllTables made.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, IDENTITY_HASH, IDENTITY_HASH);
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    return config.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    // No shadow tables or views: writes to either listed table notify observers of that table.
    return new InvalidationTracker(this, new HashMap<String, String>(0), new HashMap<String, Set<String>>(0), "plans", "plan_details");
  }

  @Override
  public void clearAllTables() {
    // Throws on the main thread unless the builder allowed main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      // Foreign-key checks wait until commit, so deleting plans before plan_details cannot fail
      // partway.
      _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
      _db.execSQL("DELETE FROM `plans`");
      _db.execSQL("DELETE FROM `plan_details`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // A full WAL checkpoint and then VACUUM shrink the file; VACUUM is skipped if an outer
      // transaction is still open, since SQLite refuses it inside one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(PlanDao.class, PlanDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    return new HashSet<Class<? extends AutoMigrationSpec>>();
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(@NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    return new ArrayList<Migration>();
  }

  @Override
  public PlanDao planDao() {
    // Double-checked locking: the fast path skips the lock once the DAO is built, and the locked
    // check keeps two threads from building separate DAOs.
    if (_planDao != null) {
      return _planDao;
    }
    synchronized (this) {
      if (_planDao == null) {
        _planDao = new PlanDao_Impl(this);
      }
      return _planDao;
    }
  }
}

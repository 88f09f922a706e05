/*
 * Room database implementation for a single vaultEntry table, handing out one lazily created
 * VaultEntryDaoImpl. createOpenHelper builds a RoomOpenHelper whose delegate creates the table and
 * the room_master_table row, drops the table on destructive migration, and checks the on-disk
 * columns against an expected layout. The delegate also passes create, open and
 * destructive-migration events to the registered callbacks. The invalidation tracker watches
 * vaultEntry so observers can learn of writes to it. clearAllTables deletes every row in a
 * transaction, then checkpoints the write-ahead log and vacuums the file.
 */
package com.caltatro.passwordvault.repository.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.vault.dao.VaultEntryDao;
import app.vault.dao.VaultEntryDaoImpl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Implementation of {@link VaultDatabase}.
 */
public final class VaultDatabase_Impl extends VaultDatabase {
    /**
     * Volatile so that a thread reading the field outside the lock sees a fully built DAO once it
     * is set.
     */
    private volatile VaultEntryDao _vaultEntryDao;

    @Override
    public VaultEntryDao getVaultEntryDao() {
        // Fast path: after the first call the field is set and no lock is taken.
        if (_vaultEntryDao != null) {
            return _vaultEntryDao;
        } else {
            synchronized(this) {
                // Checked again under the lock because another thread may have created the DAO
                // between the first check and entering this block; without it, two instances could
                // be built.
                if(_vaultEntryDao == null) {
                    _vaultEntryDao = new VaultEntryDaoImpl(this);
                }
                return _vaultEntryDao;
            }
        }
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // Both maps are empty: the schema has no shadow tables and no views, so vaultEntry is the
        // only table tracked.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // This name must match the table in the CREATE TABLE statement, or writes to it would not
        // reach observers.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "vaultEntry");
    }

    /**
     * A RoomOpenHelper wraps the schema delegate and two hash strings, and the factory in the
     * configuration turns it into the concrete helper.
     */
    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Schema version 1; the identity hash passed below has to match the one written to
        // room_master_table in createAllTables().
        final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(final SupportSQLiteDatabase _db) {
                // Runs on create. The columns here have to match the expected map in onValidateSchema(), or
                // validation fails when the database opens.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `vaultEntry` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `description` TEXT NOT NULL, `url` TEXT NOT NULL, `username` TEXT NOT NULL, `password` TEXT NOT NULL, `extras` TEXT NOT NULL, `updated` INTEGER NOT NULL, `deleted` INTEGER NOT NULL, `favorite` INTEGER NOT NULL, `category` INTEGER NOT NULL)");
                // room_master_table holds the schema identity hash, which RoomOpenHelper reads on
                // later opens to detect a schema change.
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // A fixed id with INSERT OR REPLACE keeps exactly one row, so running this again
                // replaces the hash instead of adding a second row.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '6c3e62a3297b766e80e4ff85deb4ba3c')");
            }

            @Override
            public void dropAllTables(final SupportSQLiteDatabase _db) {
                // The table is dropped before the callbacks run, so each onDestructiveMigration
                // sees a database without vaultEntry.
                _db.execSQL("DROP TABLE IF EXISTS `vaultEntry`");
                // mCallbacks may be null, so each callback loop checks it first; an empty list
                // runs the loop zero times.
                if (VaultDatabase_Impl.this.mCallbacks != null) {
                    int _size = VaultDatabase_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        VaultDatabase_Impl.this.mCallbacks.get(_i).onDestructiveMigration(_db);
                    }
                }
            }

            @Override
            protected void onCreate(final SupportSQLiteDatabase _db) {
                // Only notifies callbacks; the tables themselves are created in createAllTables.
                if (VaultDatabase_Impl.this.mCallbacks != null) {
                    int _size = VaultDatabase_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        VaultDatabase_Impl.this.mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            @Override
            public void onOpen(final SupportSQLiteDatabase _db) {
                // Stores the open database before internalInitInvalidationTracker(_db) runs, and both happen before callbacks
                // are told it is open.
                VaultDatabase_Impl.this.mDatabase = _db;
                // The tracker needs the open database to set up tracking of vaultEntry, so
                // callbacks' onOpen sees a database whose writes can already be observed.
                VaultDatabase_Impl.this.internalInitInvalidationTracker(_db);
                if (VaultDatabase_Impl.this.mCallbacks != null) {
                    int _size = VaultDatabase_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        VaultDatabase_Impl.this.mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            @Override
            public void onPostMigrate(final SupportSQLiteDatabase _db) {
            }

            @Override
            public void onPreMigrate(final SupportSQLiteDatabase _db) {
                // Drops any full-text-search sync triggers before the migration steps change
                // tables.
                DBUtil.dropFtsSyncTriggers(_db);
            }

            // A false result makes the open fail with the message built below.
            @Override
            protected RoomOpenHelper.ValidationResult onValidateSchema(final SupportSQLiteDatabase _db) {
                // Initial capacity 10 matches the ten columns put below.
                final HashMap<String, TableInfo.Column> _columnsVaultEntry = new HashMap<String, TableInfo.Column>(10);
                // Arguments: name, SQL type, not-null, primary-key position (1 for id, 0 for every
                // other column), and no default value.
                _columnsVaultEntry.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsVaultEntry.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, 1));
                _columnsVaultEntry.put("url", new TableInfo.Column("url", "TEXT", true, 0, null, 1));
                _columnsVaultEntry.put("username", new TableInfo.Column("username", "TEXT", true, 0, null, 1));
                _columnsVaultEntry.put("password", new TableInfo.Column("password", "TEXT", true, 0, null, 1));
                _columnsVaultEntry.put("extras", new TableInfo.Column("extras", "TEXT", true, 0, null, 1));
                _columnsVaultEntry.put("updated", new TableInfo.Column("updated", "INTEGER", true, 0, null, 1));
                _columnsVaultEntry.put("deleted", new TableInfo.Column("deleted", "INTEGER", true, 0, null, 1));
                _columnsVaultEntry.put("favorite", new TableInfo.Column("favorite", "INTEGER", true, 0, null, 1));
                _columnsVaultEntry.put("category", new TableInfo.Column("category", "INTEGER", true, 0, null, 1));
                // The expected table has no foreign keys and no indices, so both sets are empty.
                final HashSet<TableInfo.ForeignKey> _foreignKeysVaultEntry = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesVaultEntry = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoVaultEntry = new TableInfo("vaultEntry", _columnsVaultEntry, _foreignKeysVaultEntry, _indicesVaultEntry);
                // Reads the actual columns, foreign keys and indices of vaultEntry from the open
                // database.
                final TableInfo _existingVaultEntry = TableInfo.read(_db, "vaultEntry");
                // Any difference in a column's name, type, nullability or primary-key position
                // fails here; the message prints both layouts so the mismatch can be found.
                if (!_infoVaultEntry.equals(_existingVaultEntry)) {
                    return new RoomOpenHelper.ValidationResult(false, "vaultEntry(com.caltatro.passwordvault.repository.database.VaultEntry).\n"
                            + " Expected:\n" + _infoVaultEntry + "\n"
                            + " Found:\n" + _existingVaultEntry);
                }
                // Schema matches, so the open goes on with no error message.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "6c3e62a3297b766e80e4ff85deb4ba3c", "8e38df7db62376e202f8204bfd589c8a");
        // Builds the helper configuration from the open callback and the configuration's fields context
        // and name.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
        // The factory in the configuration decides which SupportSQLiteOpenHelper implementation is
        // built.
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    public void clearAllTables() {
        // Throws when called on the main thread, since the delete, checkpoint and VACUUM below
        // block on disk work.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // The delete is committed only if setTransactionSuccessful is reached; if an exception
            // is thrown first, endTransaction rolls it back.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `vaultEntry`");
            super.setTransactionSuccessful();
        } finally {
            // Runs whether or not the delete succeeded, closing the transaction before the cleanup
            // steps.
            super.endTransaction();
            // A full checkpoint copies the write-ahead log back into the main file; the returned
            // cursor is closed at once because its rows are not needed.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // VACUUM cannot run inside a transaction, so it is skipped while an outer transaction
            // on this connection is still open, for example when clearAllTables was called from
            // within one.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        // Maps the DAO to the type converter classes it needs, so Room can check them against the
        // converters supplied when the database is built.
        _typeConvertersMap.put(VaultEntryDao.class, VaultEntryDaoImpl.getRequiredConverters());
        return _typeConvertersMap;
    }
}

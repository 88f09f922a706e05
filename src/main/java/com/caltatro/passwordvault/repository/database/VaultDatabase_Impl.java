package com.caltatro.passwordvault.repository.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;

import app.vault.dao.VaultEntryDao;
import app.vault.dao.VaultEntryDaoImpl;

import f1.g_2;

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
     * Volatile for the double-checked lazy creation in getVaultEntryDao().
     */
    private volatile VaultEntryDao _vaultEntryDao;

    @Override
    public VaultEntryDao getVaultEntryDao() {
        if (_vaultEntryDao != null) {
            return _vaultEntryDao;
        } else {
            // Locks on this and checks again, so concurrent callers share one DAO.
            synchronized(this) {
                if(_vaultEntryDao == null) {
                    _vaultEntryDao = new VaultEntryDaoImpl(this);
                }
                return _vaultEntryDao;
            }
        }
    }

    @Override
    protected InvalidationTracker g() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // Tracks only vaultEntry, with no shadow tables and no views; new tables have to be added
        // here to be tracked.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "vaultEntry");
    }

    @Override
    protected h1.c_2 h(DatabaseConfiguration configuration) {
        // Schema version 1; the identity hash passed below has to match the one written to
        // room_master_table in a().
        final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void a(final h1.b_2 _db) {
                // Runs on create. The columns here have to match the expected map in g(), or
                // validation fails when the database opens.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `vaultEntry` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `description` TEXT NOT NULL, `url` TEXT NOT NULL, `username` TEXT NOT NULL, `password` TEXT NOT NULL, `extras` TEXT NOT NULL, `updated` INTEGER NOT NULL, `deleted` INTEGER NOT NULL, `favorite` INTEGER NOT NULL, `category` INTEGER NOT NULL)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Stores the identity hash, which is later checked against the schema. Row id 42
                // is the fixed key under which the hash is stored.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '6c3e62a3297b766e80e4ff85deb4ba3c')");
            }

            @Override
            public void b(final h1.b_2 _db) {
                // On destructive recreation, drops the table and then notifies each registered
                // callback in list order.
                _db.execSQL("DROP TABLE IF EXISTS `vaultEntry`");
                if (VaultDatabase_Impl.this.h != null) {
                    int _size = VaultDatabase_Impl.this.h.size();
                    for (int _i = 0; _i < _size; _i++) {
                        VaultDatabase_Impl.this.h.get(_i).b(_db);
                    }
                }
            }

            @Override
            protected void c(final h1.b_2 _db) {
                // Null-checked because the callback list may not be set.
                if (VaultDatabase_Impl.this.h != null) {
                    int _size = VaultDatabase_Impl.this.h.size();
                    for (int _i = 0; _i < _size; _i++) {
                        VaultDatabase_Impl.this.h.get(_i).a(_db);
                    }
                }
            }

            @Override
            public void d(final h1.b_2 _db) {
                // Stores the open database before u(_db) runs, and both happen before callbacks
                // are told it is open.
                VaultDatabase_Impl.this.a = _db;
                VaultDatabase_Impl.this.u(_db);
                if (VaultDatabase_Impl.this.h != null) {
                    int _size = VaultDatabase_Impl.this.h.size();
                    for (int _i = 0; _i < _size; _i++) {
                        VaultDatabase_Impl.this.h.get(_i).c(_db);
                    }
                }
            }

            @Override
            public void e(final h1.b_2 _db) {
            }

            @Override
            public void f(final h1.b_2 _db) {
                // Runs before migration with the open database.
                f1.c_2.b(_db);
            }

            @Override
            protected RoomOpenHelper.ValidationResult g(final h1.b_2 _db) {
                // The expected schema: ten non-null columns, with id as primary key position 1, no
                // foreign keys and no indices.
                final HashMap<String, g_2.a_2> _columnsVaultEntry = new HashMap<String, g_2.a_2>(10);
                _columnsVaultEntry.put("id", new g_2.a_2("id", "INTEGER", true, 1, null, 1));
                _columnsVaultEntry.put("description", new g_2.a_2("description", "TEXT", true, 0, null, 1));
                _columnsVaultEntry.put("url", new g_2.a_2("url", "TEXT", true, 0, null, 1));
                _columnsVaultEntry.put("username", new g_2.a_2("username", "TEXT", true, 0, null, 1));
                _columnsVaultEntry.put("password", new g_2.a_2("password", "TEXT", true, 0, null, 1));
                _columnsVaultEntry.put("extras", new g_2.a_2("extras", "TEXT", true, 0, null, 1));
                _columnsVaultEntry.put("updated", new g_2.a_2("updated", "INTEGER", true, 0, null, 1));
                _columnsVaultEntry.put("deleted", new g_2.a_2("deleted", "INTEGER", true, 0, null, 1));
                _columnsVaultEntry.put("favorite", new g_2.a_2("favorite", "INTEGER", true, 0, null, 1));
                _columnsVaultEntry.put("category", new g_2.a_2("category", "INTEGER", true, 0, null, 1));
                final HashSet<g_2.b_2> _foreignKeysVaultEntry = new HashSet<g_2.b_2>(0);
                final HashSet<g_2.d_2> _indicesVaultEntry = new HashSet<g_2.d_2>(0);
                final g_2 _infoVaultEntry = new g_2("vaultEntry", _columnsVaultEntry, _foreignKeysVaultEntry, _indicesVaultEntry);
                final g_2 _existingVaultEntry = g_2.a(_db, "vaultEntry");
                // Any mismatch with the live table, such as a changed type or a missing column,
                // fails opening and reports both schemas.
                if (!_infoVaultEntry.equals(_existingVaultEntry)) {
                    return new RoomOpenHelper.ValidationResult(false, "vaultEntry(com.caltatro.passwordvault.repository.database.VaultEntry).\n"
                            + " Expected:\n" + _infoVaultEntry + "\n"
                            + " Found:\n" + _existingVaultEntry);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "6c3e62a3297b766e80e4ff85deb4ba3c", "8e38df7db62376e202f8204bfd589c8a");
        // Builds the helper configuration from the open callback and the configuration's fields b
        // and c.
        final h1.c_2.b_2 _sqliteConfig = h1.c_2.b_2.a(configuration.b).c(configuration.c).b(_openCallback).a();
        final h1.c_2 _helper = configuration.a.create(_sqliteConfig);
        return _helper;
    }

    @Override
    protected Map<Class<?>, List<Class<?>>> o() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        // Lists the type converters VaultEntryDao needs so Room can supply them.
        _typeConvertersMap.put(VaultEntryDao.class, VaultEntryDaoImpl.getRequiredConverters());
        return _typeConvertersMap;
    }
}

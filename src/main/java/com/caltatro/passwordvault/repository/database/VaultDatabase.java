/*
 * Abstract Room database; its subclass supplies the VaultEntryDao through getVaultEntryDao().
 */
package com.caltatro.passwordvault.repository.database;

import androidx.room.RoomDatabase;

import app.vault.dao.VaultEntryDao;

public abstract class VaultDatabase extends RoomDatabase {
    public abstract VaultEntryDao getVaultEntryDao();
}

// Stand-in for SQLCipher's net.sqlcipher.database.SupportFactory, the Room open-helper factory that
// opens the database file encrypted with the passphrase. SQLCipher's native library cannot load here,
// so this hands on to androidx.sqlite's framework open helper (Robolectric's SQLite): the file is
// not encrypted and the passphrase is not used.
package net.sqlcipher.database;

import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory;

public class SupportFactory implements SupportSQLiteOpenHelper.Factory {
    public SupportFactory(byte[] passphrase) {
    }

    @Override
    public SupportSQLiteOpenHelper create(SupportSQLiteOpenHelper.Configuration configuration) {
        return new FrameworkSQLiteOpenHelperFactory().create(configuration);
    }
}

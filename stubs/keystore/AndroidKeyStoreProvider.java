// Stand-in for the device key store: the "AndroidKeyStore" JCA provider that Android installs in every
// app process at start (ZygoteInit.warmUpJcaProviders -> android.security.keystore2.AndroidKeyStoreProvider
// .install()) and that androidx.security.crypto (MasterKey, EncryptedSharedPreferences through Tink)
// asks for. Robolectric has none. This one makes real AES keys with the JDK's KeyGenerator and keeps
// them in an in-memory java KeyStore for as long as the installed provider lives: the key store of one
// device run. Keys leave it as plain SecretKeys, so the usual providers' Cipher uses them.
package keystore;

import android.security.keystore.KeyGenParameterSpec;

import java.io.InputStream;
import java.io.OutputStream;
import java.security.InvalidAlgorithmParameterException;
import java.security.Key;
import java.security.KeyStore;
import java.security.KeyStoreSpi;
import java.security.Provider;
import java.security.SecureRandom;
import java.security.Security;
import java.security.cert.Certificate;
import java.security.spec.AlgorithmParameterSpec;
import java.util.Date;
import java.util.Enumeration;

import javax.crypto.KeyGenerator;
import javax.crypto.KeyGeneratorSpi;
import javax.crypto.SecretKey;

public final class AndroidKeyStoreProvider extends Provider {
    private static final String PROVIDER_NAME = "AndroidKeyStore";
    private static final char[] ENTRY_PASSWORD = PROVIDER_NAME.toCharArray();

    private final KeyStore keys;

    public AndroidKeyStoreProvider() throws Exception {
        super(PROVIDER_NAME, "1.0", "Android key store stand-in (in-memory)");
        keys = KeyStore.getInstance(KeyStore.getDefaultType());
        keys.load(null, null);
        putService(new Service(this, "KeyStore", PROVIDER_NAME, Store.class.getName(), null, null) {
            @Override
            public Object newInstance(Object constructorParameter) {
                return new Store(keys);
            }
        });
        putService(new Service(this, "KeyGenerator", "AES", Generator.class.getName(), null, null) {
            @Override
            public Object newInstance(Object constructorParameter) {
                return new Generator(keys);
            }
        });
    }

    /** Installs a fresh provider, as the platform does once when the process starts. */
    public static void install() throws Exception {
        Security.removeProvider(PROVIDER_NAME);
        Security.addProvider(new AndroidKeyStoreProvider());
    }

    /** KeyGenerator "AES" of the key store: a real AES key, stored under the spec's alias. */
    public static final class Generator extends KeyGeneratorSpi {
        private final KeyStore keys;
        private KeyGenParameterSpec spec;

        Generator(KeyStore keys) {
            this.keys = keys;
        }

        @Override
        protected void engineInit(AlgorithmParameterSpec params, SecureRandom random)
                throws InvalidAlgorithmParameterException {
            if (!(params instanceof KeyGenParameterSpec)) {
                throw new InvalidAlgorithmParameterException("KeyGenParameterSpec required");
            }
            spec = (KeyGenParameterSpec) params;
        }

        @Override
        protected void engineInit(SecureRandom random) {
            throw new UnsupportedOperationException("KeyGenParameterSpec required");
        }

        @Override
        protected void engineInit(int keySize, SecureRandom random) {
            throw new UnsupportedOperationException("KeyGenParameterSpec required");
        }

        @Override
        protected SecretKey engineGenerateKey() {
            try {
                KeyGenerator generator = KeyGenerator.getInstance("AES");
                // Only the alias and key size of the spec are read: purposes, block modes,
                // paddings and user-authentication settings are not enforced as on a device, and
                // with no size given this makes 256 bits where the platform makes 128.
                generator.init(spec.getKeySize() > 0 ? spec.getKeySize() : 256);
                SecretKey key = generator.generateKey();
                keys.setEntry(spec.getKeystoreAlias(), new KeyStore.SecretKeyEntry(key),
                        new KeyStore.PasswordProtection(ENTRY_PASSWORD));
                return key;
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** KeyStore "AndroidKeyStore": the in-memory store; entries need no password, as on a device. */
    public static final class Store extends KeyStoreSpi {
        private final KeyStore keys;

        Store(KeyStore keys) {
            this.keys = keys;
        }

        @Override
        public Key engineGetKey(String alias, char[] password) {
            try {
                // The key returned here yields its bytes through getEncoded, where a key from a
                // device key store gives null.
                return keys.getKey(alias, ENTRY_PASSWORD);
            } catch (Exception e) {
                return null;
            }
        }

        @Override
        public Certificate[] engineGetCertificateChain(String alias) {
            return null;
        }

        @Override
        public Certificate engineGetCertificate(String alias) {
            return null;
        }

        @Override
        public Date engineGetCreationDate(String alias) {
            try {
                return keys.getCreationDate(alias);
            } catch (Exception e) {
                return null;
            }
        }

        @Override
        public void engineSetKeyEntry(String alias, Key key, char[] password, Certificate[] chain) {
            // Key imports throw here, while the device key store accepts imported keys, for
            // example through setEntry with KeyProtection.
            throw new UnsupportedOperationException();
        }

        @Override
        public void engineSetKeyEntry(String alias, byte[] key, Certificate[] chain) {
            throw new UnsupportedOperationException();
        }

        @Override
        public void engineSetCertificateEntry(String alias, Certificate cert) {
            throw new UnsupportedOperationException();
        }

        @Override
        public void engineDeleteEntry(String alias) {
            try {
                keys.deleteEntry(alias);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }

        @Override
        public Enumeration<String> engineAliases() {
            try {
                return keys.aliases();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }

        @Override
        public boolean engineContainsAlias(String alias) {
            try {
                return keys.containsAlias(alias);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }

        @Override
        public int engineSize() {
            try {
                return keys.size();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }

        @Override
        public boolean engineIsKeyEntry(String alias) {
            return engineContainsAlias(alias);
        }

        @Override
        public boolean engineIsCertificateEntry(String alias) {
            return false;
        }

        @Override
        public String engineGetCertificateAlias(Certificate cert) {
            return null;
        }

        @Override
        public void engineStore(OutputStream stream, char[] password) {
            throw new UnsupportedOperationException();
        }

        @Override
        public void engineLoad(InputStream stream, char[] password) {
        }
    }
}

// Installs the key store stand-in (stubs/keystore) when Robolectric sets up each test's process state,
// before the application is created: on a device, ZygoteInit installs "AndroidKeyStore" at the same
// point. Registered in META-INF/services.
package keystore

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin

class AndroidKeyStoreInstaller : TestEnvironmentLifecyclePlugin {
    override fun onSetupApplicationState() {
        AndroidKeyStoreProvider.install()
    }
}

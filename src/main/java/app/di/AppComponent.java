/*
 * Wires the application's object graph for Dagger and Hilt. A root component creates and caches
 * shared services, and nested components for retained activity state, activities, fragments and
 * view models reach back into it for those services. Each binding is reached through a
 * SwitchingProvider whose integer id selects how the object is built. A DoubleCheck or SingleCheck
 * wrapper turns a provider that builds a new object on each call into one that keeps its first
 * result. Components are created through builders in a fixed chain: root, then retained, then
 * activity, then fragment or view model, and each child keeps references to the parents it reads
 * from. Objects reached through an unwrapped provider or a plain factory call are built anew on
 * every request.
 */
package app.di;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.hilt.work.HiltWorkerFactory;
import androidx.hilt.work.WorkerAssistedFactory;
import androidx.hilt.work.WorkerFactoryModule_ProvideFactoryFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;
import com.caltatro.passwordvault.PasswordVaultApplication;
import com.caltatro.passwordvault.feature.BaseActivityFieldInjector;
import com.caltatro.passwordvault.feature.MainActivity;
import com.caltatro.passwordvault.feature.MainActivityFieldInjector;
import com.caltatro.passwordvault.feature.MainActivityViewModel;
import com.caltatro.passwordvault.feature.analysis.AnalysisFragment;
import com.caltatro.passwordvault.feature.analysis.viewmodel.AnalysisViewModel;
import com.caltatro.passwordvault.feature.common.categorypicker.CategoryPickerDialogFragment;
import com.caltatro.passwordvault.feature.display.DisplayEntryFragment;
import com.caltatro.passwordvault.feature.display.viewmodel.DisplayEntryViewModel;
import com.caltatro.passwordvault.feature.edit.DriveInfoDialogFragment;
import com.caltatro.passwordvault.feature.edit.DriveInfoDialogFragmentFieldSetter;
import com.caltatro.passwordvault.feature.edit.EditEntryFragment;
import com.caltatro.passwordvault.feature.edit.viewmodel.EditEntryViewModel;
import com.caltatro.passwordvault.feature.list.AboutDialogFragment;
import com.caltatro.passwordvault.feature.list.AboutDialogFragmentFieldSetter;
import com.caltatro.passwordvault.feature.list.DataListFragment;
import com.caltatro.passwordvault.feature.list.DataListFragmentFieldSetter;
import com.caltatro.passwordvault.feature.list.viewmodel.ListViewModel;
import com.caltatro.passwordvault.feature.onboarding.OnboardingFragment;
import com.caltatro.passwordvault.feature.onboarding.OnboardingViewModel;
import com.caltatro.passwordvault.feature.passwordgenerator.PasswordGeneratorDialogFragment;
import com.caltatro.passwordvault.feature.passwordgenerator.viewmodel.PasswordGeneratorViewModel;
import com.caltatro.passwordvault.feature.pin.PinFragment;
import com.caltatro.passwordvault.feature.pin.PinFragmentFieldInjector;
import com.caltatro.passwordvault.feature.pin.viewmodel.PinViewModel;
import com.caltatro.passwordvault.feature.settings.SettingsFragment;
import com.caltatro.passwordvault.feature.sync.SyncWorker;

import app.activity.ActivityRegistry;
import app.activity.ActivityRegistryImpl;
import toolbar.ToolbarProvider;
import toolbar.ToolbarProviderImpl;
import dispatchers.DispatcherProvider;
import dispatchers.DispatcherProviderFactory;
import generator.PasswordGenerator;
import app.navigation.Navigator;
import app.navigation.ActivityNavigator;
import app.ui.binding.TypefaceSpan;
import common.ChangePinDialog;
import com.caltatro.passwordvault.app.preferences.ChangePinDialogFieldInjector;
import com.caltatro.passwordvault.app.preferences.SettingsFragmentFieldInjector;
import undo.UndoProviderImpl;
import undo.UndoProvider;
import fab.FabControllerImpl;
import fab.FabController;
import app.toast.MessageNotifier;
import app.toast.ToastNotifier;
import lookup.StringLookup;
import lookup.StringLookupImpl;
import lookup.ColorLookup;
import lookup.ColorLookupImpl;
import lookup.DimenLookupImpl;
import lookup.DimenLookup;
import app.domain.usecase.DeleteEntryUseCase;
import app.domain.usecase.DeleteEntryByIdUseCaseImpl;
import app.domain.usecase.GetEntriesUseCase;
import app.domain.usecase.EntryListUseCaseImpl;
import app.domain.usecase.GetEntryUseCase;
import app.domain.usecase.EntryByIdUseCaseImpl;
import app.domain.usecase.RestoreEntryUseCase;
import app.domain.usecase.RestoreEntryUseCaseImpl;
import app.domain.usecase.SaveEntryUseCase;
import app.domain.usecase.SaveEntryUseCaseImpl;
import app.domain.usecase.SetFavoriteUseCase;
import app.domain.usecase.SetEntryFlagUseCaseImpl;
import app.domain.usecase.UpdateEntryUseCase;
import app.domain.usecase.UpdateEntryUseCaseImpl;
import app.domain.usecase.ValidateDescriptionUseCase;
import app.domain.usecase.ValidateTitleUseCaseImpl;
import app.domain.usecase.WipeDatabaseUseCase;
import app.domain.usecase.WipeDatabaseUseCaseImpl;
import app.vault.BitmapCache;
import app.vault.SecurePreferences;
import app.vault.VaultCache;
import app.vault.VaultSettings;
import biometric.BiometricManagerProvider;
import biometric.BiometricProvider;
import clipboard.ClipboardWriter;
import crypto.CryptoEngine;
import crypto.CryptoImpl;
import drive.DriveController;
import drive.DriveManager;
import drive.SyncManager;
import drive.SyncManagerImpl;
import com.caltatro.passwordvault.drive.SyncWorkerFactory;
import repository.DataEntryRepository;
import repository.DataEntryRepositoryImpl;
import snackbar.SnackbarHost;
import snackbar.SnackbarPresenter;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_Lifecycle_Factory;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.SingleCheck;

import java.util.Map;
import java.util.Set;

import javax.inject.Provider;

/**
 * Root component with provider fields in pairs: a raw provider that builds a new object on each
 * get, and a caching wrapper around it that the rest of the graph reads. All fields are filled by
 * initialize, called from the constructor, before any caller holds the component.
 */
public final class AppComponent extends SingletonComponentBase {

    /**
     * Self-reference handed to every SwitchingProvider and child builder, and read by the
     * anonymous worker factory in syncWorkerFactory to reach syncWorker.
     */
    private final AppComponent appComponent = this;

    /**
     * Source of the application Context passed to every Android-backed dependency here (settings,
     * lookups, drive, repository, biometrics, clipboard, notifier), and of the Application given
     * to the view-model factory.
     */
    private final ApplicationContextModule applicationContextModule;

    /**
     * Unscoped: each get builds a new VaultSettings through id 0. Only the
     * securePreferencesProvider wrapper keeps one, so all reads go through that wrapper.
     */
    private Provider<VaultSettings> vaultSettingsProvider;

    /**
     * Cached SecurePreferences binding backed by one VaultSettings; the activity, several
     * fragments, most view models, the repository, drive, crypto and sync code all read this same
     * instance.
     */
    private Provider<SecurePreferences> securePreferencesProvider;

    private Provider<StringLookupImpl> stringLookupImplProvider;

    /**
     * Cached through SingleCheck rather than DoubleCheck, so concurrent first calls may each build
     * a StringLookupImpl before one is kept; later calls return the kept one.
     */
    private Provider<StringLookup> stringLookupProvider;

    /**
     * Unscoped factory for a new ActivityRegistryImpl, id 5.
     */
    private Provider<ActivityRegistryImpl> activityRegistryImplProvider;

    /**
     * One shared ActivityRegistry: navigator, toolbar, undo, FAB controller and drive manager are
     * each built around this instance, and MainActivity receives it too, so they all see the same
     * object.
     */
    private Provider<ActivityRegistry> activityRegistryProvider;

    /**
     * Unscoped DriveManager factory, id 4.
     */
    private Provider<DriveManager> driveManagerProvider;

    /**
     * Keeps one DriveManager, shared by ListViewModel, the sync manager, DataListFragment and
     * DriveInfoDialogFragment.
     */
    private Provider<DriveController> driveControllerProvider;

    /**
     * Shared DispatcherProvider; its raw id-7 provider is wrapped in initialize and not kept in a
     * field.
     */
    private Provider<DispatcherProvider> dispatcherProviderProvider;

    private Provider<DataEntryRepositoryImpl> dataEntryRepositoryImplProvider;

    /**
     * Cached repository; every use case built in ViewModelCImpl wraps this single instance.
     */
    private Provider<DataEntryRepository> dataEntryRepositoryProvider;

    private Provider<CryptoImpl> cryptoImplProvider;

    /**
     * Cached CryptoEngine backed by CryptoImpl (id 8); in this component only syncManagerImpl
     * reads it.
     */
    private Provider<CryptoEngine> cryptoEngineProvider;

    private Provider<SyncManagerImpl> syncManagerImplProvider;

    /**
     * Cached SyncManager backed by SyncManagerImpl (id 2), shared by ListViewModel and every
     * SyncWorker built through syncWorker.
     */
    private Provider<SyncManager> syncManagerProvider;

    /**
     * Not wrapped in a cache: each get builds a new anonymous SyncWorkerFactory (id 1). The
     * factories differ, but the workers they build all receive the shared SyncManager.
     */
    private Provider<SyncWorkerFactory> syncWorkerFactoryProvider;

    private Provider<ActivityNavigator> activityNavigatorProvider;

    /**
     * Cached Navigator backed by ActivityNavigator (id 9), injected into MainActivity, four
     * fragments and seven of the eight view models.
     */
    private Provider<Navigator> navigatorProvider;

    private Provider<BitmapCache> bitmapCacheProvider;

    /**
     * VaultCache resolves to one cached BitmapCache (id 10), read here only by
     * DriveInfoDialogFragment.
     */
    private Provider<VaultCache> vaultCacheProvider;

    /**
     * Unscoped: each get builds a new ToolbarProviderImpl around the shared registry.
     */
    private Provider<ToolbarProviderImpl> toolbarProviderImplProvider;

    private Provider<ToolbarProvider> toolbarProviderProvider;

    private Provider<UndoProviderImpl> undoProviderImplProvider;

    /**
     * Cached UndoProvider backed by UndoProviderImpl (id 12), shared by the display, edit and list
     * view models.
     */
    private Provider<UndoProvider> undoProviderProvider;

    private Provider<FabControllerImpl> fabControllerImplProvider;

    /**
     * Cached FabController backed by FabControllerImpl (id 13); only ListViewModel receives it.
     */
    private Provider<FabController> fabControllerProvider;

    private Provider<BiometricManagerProvider> biometricManagerProviderProvider;

    /**
     * Cached BiometricProvider backed by BiometricManagerProvider (id 14); only PinViewModel
     * receives it.
     */
    private Provider<BiometricProvider> biometricProviderProvider;

    /**
     * Private, so code outside this class creates the component only through builder().build().
     * The module is stored before initialize so the factory methods can later read it for the
     * application context.
     */
    private AppComponent(ApplicationContextModule applicationContextModuleParam) {

        this.applicationContextModule = applicationContextModuleParam;
        initialize(applicationContextModuleParam);
    }

    /**
     * Assigns every provider field. A DoubleCheck or SingleCheck wrapper captures its delegate
     * when it is created, so each raw provider must be assigned on the line before its wrapper, or
     * the wrapper would hold null. Nothing is built here: a SwitchingProvider creates objects only
     * when get is called, so a binding whose factory reads a field assigned later in this method
     * still resolves.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private void initialize(final ApplicationContextModule applicationContextModuleParam) {

        // Ids are not assigned in initialization order; each id must match the case of the same
        // number in SwitchingProvider.get, e.g. id 0 reaches vaultSettings().
        this.vaultSettingsProvider = new SwitchingProvider<>(appComponent, 0);
        // First get: DoubleCheck finds no value, calls the id-0 provider, which builds a
        // VaultSettings on the application context, and keeps it; every later get returns that
        // object.
        this.securePreferencesProvider = DoubleCheck.provider((Provider) this.vaultSettingsProvider);
        this.stringLookupImplProvider = new SwitchingProvider<>(appComponent, 3);
        this.stringLookupProvider = SingleCheck.provider((Provider) this.stringLookupImplProvider);
        this.activityRegistryImplProvider = new SwitchingProvider<>(appComponent, 5);
        this.activityRegistryProvider = DoubleCheck.provider((Provider) this.activityRegistryImplProvider);
        this.driveManagerProvider = new SwitchingProvider<>(appComponent, 4);
        this.driveControllerProvider = DoubleCheck.provider((Provider) this.driveManagerProvider);
        // The wrapper is built around a provider created inline, since no field holds the unscoped
        // DispatcherProvider.
        this.dispatcherProviderProvider = DoubleCheck.provider(new SwitchingProvider<DispatcherProvider>(appComponent, 7));
        this.dataEntryRepositoryImplProvider = new SwitchingProvider<>(appComponent, 6);
        this.dataEntryRepositoryProvider = DoubleCheck.provider((Provider) this.dataEntryRepositoryImplProvider);
        this.cryptoImplProvider = new SwitchingProvider<>(appComponent, 8);
        this.cryptoEngineProvider = DoubleCheck.provider((Provider) this.cryptoImplProvider);
        this.syncManagerImplProvider = new SwitchingProvider<>(appComponent, 2);
        this.syncManagerProvider = DoubleCheck.provider((Provider) this.syncManagerImplProvider);
        // Left unwrapped; workerFactoryMap exposes this raw provider, so each lookup through it
        // yields a new factory.
        this.syncWorkerFactoryProvider = new SwitchingProvider<>(appComponent, 1);
        this.activityNavigatorProvider = new SwitchingProvider<>(appComponent, 9);
        this.navigatorProvider = DoubleCheck.provider((Provider) this.activityNavigatorProvider);
        this.bitmapCacheProvider = new SwitchingProvider<>(appComponent, 10);
        this.vaultCacheProvider = DoubleCheck.provider((Provider) this.bitmapCacheProvider);
        this.toolbarProviderImplProvider = new SwitchingProvider<>(appComponent, 11);
        // ToolbarProvider resolves to the ToolbarProviderImpl from id 11, so both names refer to
        // the same cached object.
        this.toolbarProviderProvider = DoubleCheck.provider((Provider) this.toolbarProviderImplProvider);
        this.undoProviderImplProvider = new SwitchingProvider<>(appComponent, 12);
        this.undoProviderProvider = DoubleCheck.provider((Provider) this.undoProviderImplProvider);
        this.fabControllerImplProvider = new SwitchingProvider<>(appComponent, 13);
        this.fabControllerProvider = DoubleCheck.provider((Provider) this.fabControllerImplProvider);
        this.biometricManagerProviderProvider = new SwitchingProvider<>(appComponent, 14);
        this.biometricProviderProvider = DoubleCheck.provider((Provider) this.biometricManagerProviderProvider);
    }

    /**
     * Sets the application's fields through ApplicationInjector and returns the same object. The
     * worker factory it receives is a new HiltWorkerFactory whose map points at the unscoped sync
     * worker factory provider.
     */
    private PasswordVaultApplication injectPasswordVaultApplicationFields(PasswordVaultApplication passwordVaultApplication) {


        // Resolves the shared SecurePreferences, creating the VaultSettings if this is its first
        // use.
        ApplicationInjector.injectSecurePreferences(passwordVaultApplication,
                this.securePreferencesProvider.get());


        ApplicationInjector.injectWorkerFactory(passwordVaultApplication,
                this.hiltWorkerFactory());


        return passwordVaultApplication;
    }

    @Override
    public void injectPasswordVaultApplication(PasswordVaultApplication application) {
        // The return value is dropped; the fields are set on the object passed in.
        this.injectPasswordVaultApplicationFields(application);
    }

    @Override
    public dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder retainedComponentBuilder() {
        // Each call returns a new builder, and each build from it a new retained component with
        // its own retained-scope caches.
        return new ActivityRetainedComponentBuilder(appComponent);
    }

    // Creates the singleton binding selected by id.
    private static final class SwitchingProvider<T> implements Provider<T> {
        private final AppComponent appComponent;

        /**
         * Chooses the case in get; 0 to 14 are handled.
         */
        private final int id;

        SwitchingProvider(AppComponent appComponent, int id) {
            this.appComponent = appComponent;
            this.id = id;
        }

        @SuppressWarnings("unchecked")
        @Override
        public T get() {
            // Builds a new object on every call; any caching is done by the wrapper around this
            // provider.
            switch (id) {

                case 0:
                    return (T) this.appComponent.vaultSettings();

                case 1:
                    return (T) this.appComponent.syncWorkerFactory();

                case 2:
                    return (T) (this.appComponent.syncManagerImpl());

                case 3:
                    return (T) this.appComponent.stringLookupImpl();

                case 4:
                    return (T) (this.appComponent.driveManager());

                case 5:
                    // Ids 5, 7 and 10 construct inline because they take no dependencies from this
                    // component.
                    return (T) new ActivityRegistryImpl();

                case 6:
                    return (T) (this.appComponent.dataEntryRepositoryImpl());

                case 7:
                    return (T) DispatcherProviderFactory.create();

                case 8:
                    return (T) (this.appComponent.cryptoImpl());

                case 9:
                    return (T) (this.appComponent.activityNavigator());

                case 10:
                    return (T) new BitmapCache();

                case 11:
                    return (T) this.appComponent.toolbarProviderImpl();

                case 12:
                    return (T) this.appComponent.undoProviderImpl();

                case 13:
                    return (T) this.appComponent.fabControllerImpl();

                case 14:
                    return (T) this.appComponent.biometricManagerProvider();

                // An unhandled id fails only on get, not at construction: new
                // SwitchingProvider<>(appComponent, 15) throws AssertionError when get is first
                // called.
                default:
                    throw new AssertionError(id);
            }
        }
    }

    /**
     * Component for an activity's retained scope. Each instance keeps one lifecycle object, one
     * SnackbarPresenter and one ToastNotifier, and passes itself to every activity and view-model
     * component built from it, so those share the same snackbar and notifier objects.
     */
    private static final class ActivityRetainedCImpl extends ActivityRetainedComponentBase {

        private final AppComponent appComponent;

        private final ActivityRetainedCImpl activityRetainedCImpl = this;

        /**
         * Raw type; getActivityRetainedLifecycle casts the value to ActivityRetainedLifecycle.
         */
        private Provider activityRetainedLifecycleProvider;

        /**
         * Unscoped SnackbarPresenter factory (id 1); snackbarHostProvider keeps one.
         */
        private Provider<SnackbarPresenter> snackbarPresenterProvider;

        private Provider<SnackbarHost> snackbarHostProvider;

        private Provider<ToastNotifier> toastNotifierProvider;

        /**
         * Cached MessageNotifier backed by ToastNotifier, shared by the display, list, password
         * generator and pin view models built under this component.
         */
        private Provider<MessageNotifier> messageNotifierProvider;

        /**
         * Reached only through ActivityRetainedComponentBuilder.build, which passes the root
         * component.
         */
        private ActivityRetainedCImpl(AppComponent appComponent) {

            this.appComponent = appComponent;

            initialize();
        }

        @SuppressWarnings({"unchecked", "rawtypes"})
        private void initialize() {

            // Wrapped so that repeated getActivityRetainedLifecycle calls on this component return
            // one lifecycle object.
            this.activityRetainedLifecycleProvider = DoubleCheck.provider(
                    new SwitchingProvider<>(this.appComponent, activityRetainedCImpl, 0));
            this.snackbarPresenterProvider = new SwitchingProvider<>(this.appComponent, activityRetainedCImpl, 1);
            // MainActivity and ListViewModel both read this wrapper, so within one retained
            // component they get the same SnackbarPresenter.
            this.snackbarHostProvider = DoubleCheck.provider((Provider) this.snackbarPresenterProvider);
            this.toastNotifierProvider = new SwitchingProvider<>(this.appComponent, activityRetainedCImpl, 2);
            this.messageNotifierProvider = DoubleCheck.provider((Provider) this.toastNotifierProvider);
        }

        /**
         * Builds the notifier on the root module's application context; reached only through id 2
         * and then kept by messageNotifierProvider.
         */
        private ToastNotifier toastNotifier() {
            Context context = ApplicationContextModule_ProvideContextFactory.provideContext(
                    this.appComponent.applicationContextModule);
            final ToastNotifier toastNotifier =
                    new ToastNotifier(context);
            return toastNotifier;
        }

        @Override
        public ActivityComponentBuilder activityComponentBuilder() {

            // Each activity component built from this keeps a reference to this retained component
            // and forwards it to its fragment and view-model builders.
            return new ActivityCBuilder(appComponent, activityRetainedCImpl);
        }

        @Override
        public ActivityRetainedLifecycle getActivityRetainedLifecycle() {

            // The first call creates the lifecycle object; later calls on this component return
            // it.
            return (ActivityRetainedLifecycle) this.activityRetainedLifecycleProvider.get();
        }

        /**
         * Chooses among the three retained-scope bindings. The root component argument is accepted
         * but not kept, because toastNotifier reaches the root through the retained component.
         */
        private static final class SwitchingProvider<T> implements Provider<T> {
            private final ActivityRetainedCImpl activityRetainedCImpl;

            private final int id;

            SwitchingProvider(AppComponent appComponent, ActivityRetainedCImpl activityRetainedCImpl
                    , int id) {
                this.activityRetainedCImpl = activityRetainedCImpl;
                this.id = id;
            }

            @SuppressWarnings("unchecked")
            @Override
            public T get() {
                switch (id) {

                    case 0:

                        // Creates the lifecycle object through its factory; the DoubleCheck
                        // wrapper in initialize keeps the first one.
                        return (T) ActivityRetainedComponentManager_Lifecycle_Factory
                                .newInstance();

                    case 1:
                        return (T) new SnackbarPresenter();

                    case 2:
                        return (T) this.activityRetainedCImpl.toastNotifier();

                    // Only ids 0 to 2 are handled.
                    default:
                        throw new AssertionError(id);
                }
            }
        }
    }

    /**
     * Component built once per ViewModelCBuilder.build call with the SavedStateHandle of that
     * request. Every provider field builds anew on each get except the two SingleCheck lookups,
     * which are kept per instance; application and retained singletons are read through the parent
     * references.
     */
    private static final class ViewModelCImpl extends ViewModelComponentBase {
        /**
         * Passed to the display, edit and password generator view models; the builder rejects a
         * missing or null handle, so it is never null here.
         */
        private final SavedStateHandle savedStateHandle;

        private final AppComponent appComponent;

        private final ActivityRetainedCImpl activityRetainedCImpl;

        private final ViewModelCImpl viewModelCImpl = this;

        private Provider<DimenLookupImpl> dimenLookupImplProvider;

        private Provider<DimenLookup> dimenLookupProvider;

        private Provider<AnalysisViewModel> analysisViewModelProvider;

        private Provider<ColorLookupImpl> colorLookupImplProvider;

        private Provider<ColorLookup> colorLookupProvider;

        private Provider<DisplayEntryViewModel> displayEntryViewModelProvider;

        private Provider<EditEntryViewModel> editEntryViewModelProvider;

        private Provider<ListViewModel> listViewModelProvider;

        private Provider<MainActivityViewModel> mainActivityViewModelProvider;

        private Provider<OnboardingViewModel> onboardingViewModelProvider;

        private Provider<PasswordGeneratorViewModel> passwordGeneratorViewModelProvider;

        private Provider<PinViewModel> pinViewModelProvider;

        /**
         * Stores all parents and the handle before initialize, since factory methods read them
         * only when a provider's get runs.
         */
        private ViewModelCImpl(AppComponent appComponent
                , ActivityRetainedCImpl activityRetainedCImpl, SavedStateHandle savedStateHandle) {

            this.appComponent = appComponent;
            this.activityRetainedCImpl = activityRetainedCImpl;
            this.savedStateHandle = savedStateHandle;

            initialize(savedStateHandle);
        }

        /**
         * Repository, navigator, dispatcher and string lookup are application singletons. Only the
         * dimen lookup is local to this view-model component.
         */
        private AnalysisViewModel analysisViewModel() {
            return new AnalysisViewModel(this.appComponent.navigatorProvider.get(),
                    this.appComponent.dataEntryRepositoryProvider.get(),
                    this.appComponent.dispatcherProviderProvider.get(), this.appComponent.stringLookupProvider.get(),
                    this.dimenLookupProvider.get());
        }

        /**
         * New TypefaceSpan per call on the application context; only passwordGeneratorViewModel
         * uses it.
         */
        private TypefaceSpan typefaceSpan() {
            return new TypefaceSpan(ApplicationContextModule_ProvideContextFactory.provideContext(
                    this.appComponent.applicationContextModule));
        }

        /**
         * Built on the application context; reached through id 3 and then kept by the SingleCheck
         * wrapper.
         */
        private ColorLookupImpl colorLookupImpl() {
            return new ColorLookupImpl(ApplicationContextModule_ProvideContextFactory.provideContext(
                    this.appComponent.applicationContextModule));
        }

        /**
         * Use cases are unscoped: each call wraps the shared repository in a new object, so
         * DisplayEntryViewModel and ListViewModel each receive their own
         * DeleteEntryByIdUseCaseImpl.
         */
        private DeleteEntryUseCase deleteEntryUseCase() {
            return new DeleteEntryByIdUseCaseImpl(this.appComponent.dataEntryRepositoryProvider.get());
        }

        /**
         * Built on the application context; reached through id 1 and kept by the SingleCheck
         * wrapper.
         */
        private DimenLookupImpl dimenLookupImpl() {
            return new DimenLookupImpl(ApplicationContextModule_ProvideContextFactory.provideContext(
                    this.appComponent.applicationContextModule));
        }

        /**
         * Builds four use cases fresh (get, set favorite, delete, restore) and a new
         * ClipboardWriter; navigator, toolbar, undo, dispatcher and string lookup are root
         * singletons and the notifier comes from the retained component.
         */
        private DisplayEntryViewModel displayEntryViewModel() {
            return new DisplayEntryViewModel(this.savedStateHandle, this.appComponent.navigatorProvider.get(),
                    getEntryUseCase(), setFavoriteUseCase(), deleteEntryUseCase(), restoreEntryUseCase(), this.appComponent.toolbarProviderProvider.get(),
                    this.appComponent.clipboardWriter(), this.appComponent.undoProviderProvider.get(),
                    this.appComponent.dispatcherProviderProvider.get(), this.appComponent.stringLookupProvider.get(),
                    activityRetainedCImpl.messageNotifierProvider.get(), this.colorLookupProvider.get());
        }

        /**
         * Receives the component's cached ColorLookup, the root navigator, toolbar, undo and
         * string lookup, and four new use cases: get, save, update and description validation.
         */
        private EditEntryViewModel editEntryViewModel() {
            return new EditEntryViewModel(this.savedStateHandle, this.colorLookupProvider.get()
                    , appComponent.navigatorProvider.get(), getEntryUseCase()
                    , saveEntryUseCase(), updateEntryUseCase()
                    , validateDescriptionUseCase(), appComponent.toolbarProviderProvider.get()
                    , appComponent.undoProviderProvider.get(),
                    appComponent.stringLookupProvider.get());
        }

        /**
         * Bound to EntryListUseCaseImpl; only ListViewModel receives it.
         */
        private GetEntriesUseCase getEntriesUseCase() {
            return new EntryListUseCaseImpl(appComponent.dataEntryRepositoryProvider.get());
        }

        /**
         * Used by the display and edit view models, each getting its own instance over the one
         * repository.
         */
        private GetEntryUseCase getEntryUseCase() {
            return new EntryByIdUseCaseImpl(appComponent.dataEntryRepositoryProvider.get());
        }

        /**
         * Order is free here except that each SingleCheck wrapper follows its raw provider;
         * view-model providers may be assigned before the lookups they use because nothing is
         * built until get.
         */
        @SuppressWarnings({"unchecked", "rawtypes"})
        private void initialize(SavedStateHandle savedStateHandle) {

            this.dimenLookupImplProvider = new SwitchingProvider<>(appComponent, activityRetainedCImpl, viewModelCImpl, 1);
            // SingleCheck limits this component to one DimenLookup. AnalysisViewModel receives
            // that instance through this wrapper.
            this.dimenLookupProvider = SingleCheck.provider((Provider) this.dimenLookupImplProvider);
            // Unscoped: a second get of this provider builds a second AnalysisViewModel.
            this.analysisViewModelProvider = new SwitchingProvider<AnalysisViewModel>(appComponent,
                    activityRetainedCImpl, viewModelCImpl, 0);
            this.colorLookupImplProvider = new SwitchingProvider<>(appComponent, activityRetainedCImpl,
                    viewModelCImpl, 3);
            // The ColorLookupImpl is cached per view-model component, so two view models from
            // separate requests never share a color lookup.
            this.colorLookupProvider = SingleCheck.provider((Provider) this.colorLookupImplProvider);
            this.displayEntryViewModelProvider = new SwitchingProvider<DisplayEntryViewModel>(appComponent,
                    activityRetainedCImpl, viewModelCImpl, 2);
            this.editEntryViewModelProvider = new SwitchingProvider<EditEntryViewModel>(appComponent,
                    activityRetainedCImpl, viewModelCImpl, 4);
            this.listViewModelProvider = new SwitchingProvider<ListViewModel>(appComponent, activityRetainedCImpl,
                    viewModelCImpl, 5);
            this.mainActivityViewModelProvider = new SwitchingProvider<MainActivityViewModel>(appComponent,
                    activityRetainedCImpl, viewModelCImpl, 6);
            this.onboardingViewModelProvider = new SwitchingProvider<OnboardingViewModel>(appComponent,
                    activityRetainedCImpl, viewModelCImpl, 7);
            this.passwordGeneratorViewModelProvider = new SwitchingProvider<PasswordGeneratorViewModel>(appComponent,
                    activityRetainedCImpl, viewModelCImpl,
                    8);
            this.pinViewModelProvider = new SwitchingProvider<PinViewModel>(appComponent, activityRetainedCImpl,
                    viewModelCImpl, 9);
        }

        /**
         * Takes the most dependencies of any view model here. It mixes application singletons,
         * retained-scope notifier and snackbar objects, and the per-component color lookup.
         */
        private ListViewModel listViewModel() {
            // Arguments follow the constructor's order. The drive controller, sync manager and FAB
            // controller go to no other view model in this component.
            return new ListViewModel(
                    this.appComponent.navigatorProvider.get(),
                    this.appComponent.securePreferencesProvider.get()
                    , getEntriesUseCase(), setFavoriteUseCase()
                    , deleteEntryUseCase(),
                    restoreEntryUseCase(), this.appComponent.driveControllerProvider.get(),
                    this.appComponent.undoProviderProvider.get(),
                    this.appComponent.syncManagerProvider.get(), appComponent.clipboardWriter(),
                    appComponent.dispatcherProviderProvider.get(),
                    activityRetainedCImpl.messageNotifierProvider.get(), this.colorLookupProvider.get(),
                    activityRetainedCImpl.snackbarHostProvider.get(), this.appComponent.fabControllerProvider.get(),
                    this.appComponent.stringLookupProvider.get());
        }

        /**
         * Needs only the shared navigator and secure preferences.
         */
        private MainActivityViewModel mainActivityViewModel() {
            return new MainActivityViewModel(this.appComponent.navigatorProvider.get(),
                    this.appComponent.securePreferencesProvider.get());
        }

        /**
         * Shares navigator, preferences, dispatcher and string lookup with the other view models;
         * builds nothing new.
         */
        private OnboardingViewModel onboardingViewModel() {
            return new OnboardingViewModel(this.appComponent.navigatorProvider.get(),
                    this.appComponent.securePreferencesProvider.get(),
                    this.appComponent.dispatcherProviderProvider.get(), this.appComponent.stringLookupProvider.get());
        }

        /**
         * New PasswordGenerator per call on the shared dispatcher provider; only the password
         * generator view model uses it.
         */
        private PasswordGenerator passwordGenerator() {
            return new PasswordGenerator(this.appComponent.dispatcherProviderProvider.get());
        }

        /**
         * Besides the SavedStateHandle, gets a new TypefaceSpan, ClipboardWriter and
         * PasswordGenerator, the cached color lookup and the retained notifier.
         */
        private PasswordGeneratorViewModel passwordGeneratorViewModel() {
            return new PasswordGeneratorViewModel(this.savedStateHandle, typefaceSpan(),
                    this.appComponent.securePreferencesProvider.get(), this.appComponent.clipboardWriter(),
                    this.appComponent.dispatcherProviderProvider.get(),
                    this.appComponent.stringLookupProvider.get(), this.colorLookupProvider.get(),
                    activityRetainedCImpl.messageNotifierProvider.get(), passwordGenerator());
        }

        /**
         * The only view model here that gets the biometric provider and the wipe use case.
         */
        private PinViewModel pinViewModel() {
            return new PinViewModel(this.appComponent.biometricProviderProvider.get(), wipeDatabaseUseCase(),
                    this.appComponent.navigatorProvider.get(), this.appComponent.securePreferencesProvider.get(),
                    activityRetainedCImpl.messageNotifierProvider.get(),
                    this.appComponent.stringLookupProvider.get());
        }

        /**
         * Wraps the shared repository; reached only through pinViewModel.
         */
        private WipeDatabaseUseCase wipeDatabaseUseCase() {
            return new WipeDatabaseUseCaseImpl(this.appComponent.dataEntryRepositoryProvider.get());
        }

        private RestoreEntryUseCase restoreEntryUseCase() {
            return new RestoreEntryUseCaseImpl(this.appComponent.dataEntryRepositoryProvider.get());
        }

        /**
         * SetFavoriteUseCase is bound to SetEntryFlagUseCaseImpl over the shared repository.
         */
        private SetFavoriteUseCase setFavoriteUseCase() {
            return new SetEntryFlagUseCaseImpl(appComponent.dataEntryRepositoryProvider.get());
        }

        private UpdateEntryUseCase updateEntryUseCase() {
            return new UpdateEntryUseCaseImpl(appComponent.dataEntryRepositoryProvider.get());
        }

        /**
         * ValidateDescriptionUseCase is bound to ValidateTitleUseCaseImpl over the shared
         * repository.
         */
        private ValidateDescriptionUseCase validateDescriptionUseCase() {
            return new ValidateTitleUseCaseImpl(appComponent.dataEntryRepositoryProvider.get());
        }

        private SaveEntryUseCase saveEntryUseCase() {
            return new SaveEntryUseCaseImpl(this.appComponent.dataEntryRepositoryProvider.get());
        }

        /**
         * Keys are fully qualified view-model class names mapped to the unscoped providers above,
         * kept in step with the eight names in ActivityCImpl.getViewModelKeys. A new map is built
         * per call, but its providers are this component's fields. ImmutableMap.Builder.build
         * throws IllegalArgumentException on a repeated key, so adding a view model needs a
         * distinct key here, its name in getViewModelKeys, a field, an initialize line and a new
         * case.
         */
        @SuppressWarnings({"unchecked", "rawtypes"})
        @Override
        public Map<String, Provider<ViewModel>> getHiltViewModelMap() {

            return ImmutableMap.<String, Provider<ViewModel>>builder()
                    .put("com.caltatro.passwordvault.feature.analysis.viewmodel.AnalysisViewModel",
                            (Provider) analysisViewModelProvider)
                    .put("com.caltatro.passwordvault.feature.display.viewmodel.DisplayEntryViewModel",
                            (Provider) displayEntryViewModelProvider)
                    .put("com.caltatro.passwordvault.feature.edit.viewmodel.EditEntryViewModel",
                            (Provider) editEntryViewModelProvider)
                    .put("com.caltatro.passwordvault.feature.list.viewmodel.ListViewModel",
                            (Provider) listViewModelProvider)
                    .put("com.caltatro.passwordvault.feature.MainActivityViewModel",
                            (Provider) mainActivityViewModelProvider)
                    .put("com.caltatro.passwordvault.feature.onboarding.OnboardingViewModel",
                            (Provider) onboardingViewModelProvider)
                    .put("com.caltatro.passwordvault.feature.passwordgenerator.viewmodel.PasswordGeneratorViewModel",
                            (Provider) passwordGeneratorViewModelProvider)
                    .put("com.caltatro.passwordvault.feature.pin.viewmodel.PinViewModel",
                            (Provider) pinViewModelProvider)
                    .build();
        }

        /**
         * Ids 0 to 9 map to the factory methods above. The AppComponent and retained arguments are
         * accepted but not stored, because each factory method reaches them through the view-model
         * component.
         */
        private static final class SwitchingProvider<T> implements Provider<T> {
            /**
             * Only the view-model component is kept; every case calls one of its factory methods.
             */
            private final ViewModelCImpl viewModelCImpl;

            private final int id;

            SwitchingProvider(AppComponent appComponent,
                              ActivityRetainedCImpl activityRetainedCImpl, ViewModelCImpl
                                      viewModelCImpl, int id) {
                this.viewModelCImpl = viewModelCImpl;
                this.id = id;
            }

            @SuppressWarnings("unchecked")
            @Override
            public T get() {
                // Builds a new object on each call; for ids 1 and 3 the SingleCheck wrappers make
                // that happen once per component.
                switch (id) {

                    case 0:
                        return (T) viewModelCImpl.analysisViewModel();

                    case 1:
                        return (T) viewModelCImpl.dimenLookupImpl();

                    case 2:
                        return (T) viewModelCImpl.displayEntryViewModel();

                    case 3:
                        return (T) viewModelCImpl.colorLookupImpl();

                    case 4:
                        return (T) viewModelCImpl.editEntryViewModel();

                    case 5:
                        return (T) viewModelCImpl.listViewModel();

                    case 6:
                        return (T) viewModelCImpl.mainActivityViewModel();

                    case 7:
                        return (T) viewModelCImpl.onboardingViewModel();

                    case 8:
                        return (T) viewModelCImpl.passwordGeneratorViewModel();

                    case 9:
                        return (T) viewModelCImpl.pinViewModel();

                    // Only ids 0 to 9 are handled.
                    default:
                        throw new AssertionError(id);
                }
            }
        }
    }

    /**
     * Per-activity component: injects MainActivity, builds fragment components and supplies the
     * view-model factory. The activity is passed to the constructor but not stored.
     */
    private static final class ActivityCImpl extends ActivityComponentBase {

        private final ActivityCImpl activityCImpl = this;
        private final AppComponent appComponent;
        private final ActivityRetainedCImpl activityRetainedCImpl;

        private ActivityCImpl(
                AppComponent appComponent
                , ActivityRetainedCImpl activityRetainedCImpl
                , Activity activity) {
            this.appComponent = appComponent;
            this.activityRetainedCImpl = activityRetainedCImpl;
        }

        /**
         * Eight names in the same order as getHiltViewModelMap: ImmutableSet.of takes six single
         * arguments and then a varargs array holding the last two, so 6 + 2 = 8. A repeated name
         * would be dropped by the set.
         */
        public Set<String> getViewModelKeys() {

            final Set<String> keys = ImmutableSet.of(
                    "com.caltatro.passwordvault.feature.analysis.viewmodel.AnalysisViewModel",
                    "com.caltatro.passwordvault.feature.display.viewmodel.DisplayEntryViewModel",
                    "com.caltatro.passwordvault.feature.edit.viewmodel.EditEntryViewModel",
                    "com.caltatro.passwordvault.feature.list.viewmodel.ListViewModel",
                    "com.caltatro.passwordvault.feature.MainActivityViewModel",
                    "com.caltatro.passwordvault.feature.onboarding.OnboardingViewModel",
                    new String[]{"com.caltatro.passwordvault.feature.passwordgenerator.viewmodel.PasswordGeneratorViewModel", "com.caltatro.passwordvault.feature.pin.viewmodel.PinViewModel"});

            return keys;
        }

        /**
         * Builds a new factory on every call from the Application, the key set and a new
         * ViewModelCBuilder tied to this activity's retained component, so view models made
         * through it share that retained component's snackbar and notifier.
         */
        @Override
        public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {

            final DefaultViewModelFactories.InternalFactoryFactory provider =
                    DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(
                            ApplicationContextModule_ProvideApplicationFactory.provideApplication(
                                    this.appComponent.applicationContextModule)
                            , this.getViewModelKeys()
                            , new ViewModelCBuilder(this.appComponent,
                                    this.activityRetainedCImpl));

            return provider;
        }

        @Override
        public void injectMainActivity(MainActivity mainActivity) {
            injectMainActivityFields(mainActivity);
        }

        @Override
        public FragmentComponentBuilder fragmentComponentBuilder() {
            // Each fragment component built from this keeps this activity component, which its
            // getHiltInternalFactoryFactory delegates to.
            return new FragmentCBuilder(appComponent, activityRetainedCImpl, activityCImpl);
        }

        /**
         * Sets five fields: preferences, navigator, registry and dispatcher are root singletons,
         * while the snackbar host is the retained component's. Returns the same activity.
         */
        private MainActivity injectMainActivityFields(MainActivity mainActivity) {


            // This field is set through the base activity's injector; the rest go through
            // MainActivity's own.
            BaseActivityFieldInjector.injectSecurePreferences(mainActivity,
                    this.appComponent.securePreferencesProvider.get());

            MainActivityFieldInjector.injectNavigator(mainActivity,
                    this.appComponent.navigatorProvider.get());

            MainActivityFieldInjector.injectActivityRegistry(mainActivity,
                    this.appComponent.activityRegistryProvider.get());

            MainActivityFieldInjector.injectSnackbarHost(mainActivity,
                    this.activityRetainedCImpl.snackbarHostProvider.get());


            MainActivityFieldInjector.injectDispatcherProvider
                    (mainActivity, this.appComponent.dispatcherProviderProvider.get());

            return mainActivity;
        }
    }

    /**
     * Per-fragment component: sets fields on the fragments that declare them and forwards
     * view-model factory requests to its activity component. The retained component and fragment
     * arguments are accepted but not kept.
     */
    private static final class FragmentCImpl extends FragmentComponentBase {

        private final AppComponent appComponent;

        private final ActivityCImpl activityCImpl;

        private FragmentCImpl(AppComponent appComponentParam, ActivityRetainedCImpl activityRetainedCImplParam, ActivityCImpl activityCImplParam, Fragment fragmentParam) {

            this.appComponent = appComponentParam;
            this.activityCImpl = activityCImplParam;
        }

        /**
         * Empty body: this component sets no field on EditEntryFragment; the same holds for the
         * next five inject methods.
         */
        @Override
        public void injectEditEntryFragment(EditEntryFragment editEntryFragment) {

        }

        @Override
        public void injectCategoryPickerDialogFragment(CategoryPickerDialogFragment categoryPickerDialogFragment) {

        }

        @Override
        public void injectPasswordGeneratorDialogFragment(PasswordGeneratorDialogFragment passwordGeneratorDialogFragment) {

        }

        @Override
        public void injectOnboardingFragment(OnboardingFragment onboardingFragment) {

        }

        @Override
        public void injectDisplayEntryFragment(DisplayEntryFragment displayEntryFragment) {

        }

        @Override
        public void injectAnalysisFragment(AnalysisFragment analysisFragment) {

        }

        /**
         * This and the next five inject methods each hand off to a private helper that sets fields
         * and returns the fragment; the return value is dropped.
         */
        @Override
        public void injectAboutDialogFragment(AboutDialogFragment aboutDialogFragment) {
            injectAboutDialogFragmentFields(aboutDialogFragment);
        }

        @Override
        public void injectDataListFragment(DataListFragment dataListFragment) {
            injectDataListFragmentFields(dataListFragment);
        }

        @Override
        public void injectSettingsFragment(SettingsFragment settingsFragment) {
            injectSettingsFragmentFields(settingsFragment);
        }

        @Override
        public void injectPinFragment(PinFragment pinFragment) {
            injectPinFragmentFields(pinFragment);
        }

        @Override
        public void injectChangePinDialog(ChangePinDialog changePinDialog) {
            injectChangePinDialogFields(changePinDialog);
        }

        @Override
        public void injectDriveInfoDialogFragment(DriveInfoDialogFragment driveInfoDialogFragment) {
            injectDriveInfoDialogFragmentFields(driveInfoDialogFragment);
        }

        @Override
        public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
            // Delegates, so a fragment's view models use the same key set and retained component
            // as its activity's.
            return activityCImpl.getHiltInternalFactoryFactory();
        }

        /**
         * Gets only the shared Navigator.
         */
        private AboutDialogFragment injectAboutDialogFragmentFields
                (AboutDialogFragment aboutDialogFragment) {

            AboutDialogFragmentFieldSetter.injectNavigator(aboutDialogFragment,
                    this.appComponent.navigatorProvider.get());

            return aboutDialogFragment;
        }

        /**
         * ChangePinDialog is injected through this fragment component and gets the shared
         * SecurePreferences.
         */
        private ChangePinDialog injectChangePinDialogFields(
                ChangePinDialog changePinDialog) {


            ChangePinDialogFieldInjector.injectSecurePreferences(changePinDialog,
                    appComponent.securePreferencesProvider.get());

            return changePinDialog;
        }

        /**
         * Gets the same cached DriveController as ListViewModel and DriveInfoDialogFragment.
         */
        private DataListFragment injectDataListFragmentFields(DataListFragment dataListFragment) {

            DataListFragmentFieldSetter.injectDriveController(dataListFragment,
                    this.appComponent.driveControllerProvider.get());

            return dataListFragment;
        }

        /**
         * Sets four root singletons, including the VaultCache that no other class here receives.
         */
        private DriveInfoDialogFragment injectDriveInfoDialogFragmentFields
                (DriveInfoDialogFragment driveInfoDialogFragment) {

            DriveInfoDialogFragmentFieldSetter.injectSecurePreferences(driveInfoDialogFragment, appComponent.securePreferencesProvider.get());

            DriveInfoDialogFragmentFieldSetter.injectVaultCache(driveInfoDialogFragment,
                    appComponent.vaultCacheProvider.get());

            DriveInfoDialogFragmentFieldSetter.injectDriveController(driveInfoDialogFragment,
                    appComponent.driveControllerProvider.get());

            DriveInfoDialogFragmentFieldSetter.injectDispatcherProvider(driveInfoDialogFragment,
                    appComponent.dispatcherProviderProvider.get());

            return driveInfoDialogFragment;
        }

        /**
         * Gets the same two singletons as SettingsFragment: preferences and navigator.
         */
        private PinFragment injectPinFragmentFields(PinFragment pinFragment) {


            PinFragmentFieldInjector.injectSecurePreferences(pinFragment,
                    appComponent.securePreferencesProvider.get());


            PinFragmentFieldInjector.injectNavigator(pinFragment, appComponent.navigatorProvider.get());

            return pinFragment;
        }

        private SettingsFragment injectSettingsFragmentFields(SettingsFragment settingsFragment) {


            SettingsFragmentFieldInjector.injectSecurePreferences(settingsFragment,
                    appComponent.securePreferencesProvider.get());


            SettingsFragmentFieldInjector.injectNavigator(settingsFragment, appComponent.navigatorProvider.get());

            return settingsFragment;
        }

    }

    /**
     * Collects the SavedStateHandle for a view-model component. One builder may build several
     * components; each build uses the handle last set.
     */
    private static final class ViewModelCBuilder implements ViewModelComponentBuilder {
        private final AppComponent appComponent;

        private final ActivityRetainedCImpl activityRetainedCImpl;

        private SavedStateHandle savedStateHandle;

        private ViewModelCBuilder(AppComponent appComponent,
                                  ActivityRetainedCImpl activityRetainedCImpl) {

            this.appComponent = appComponent;
            this.activityRetainedCImpl = activityRetainedCImpl;
        }

        @Override
        public ViewModelCBuilder savedStateHandle(SavedStateHandle handle) {

            // Checked at once, so a null handle throws NullPointerException here rather than later
            // in build.
            this.savedStateHandle = Preconditions.checkNotNull(handle);
            return this;
        }

        @Override
        public ViewModelComponentBase build() {

            // Throws IllegalStateException if savedStateHandle was never called on this builder.
            Preconditions.checkBuilderRequirement(this.savedStateHandle, SavedStateHandle.class);
            return new ViewModelCImpl(this.appComponent, activityRetainedCImpl, this.savedStateHandle);
        }
    }

    /**
     * Collects the fragment for one fragment component; the activity and retained components come
     * from the activity component that made this builder.
     */
    private static final class FragmentCBuilder implements FragmentComponentBuilder {
        private final AppComponent appComponent;

        private final ActivityRetainedCImpl activityRetainedCImpl;

        private final ActivityCImpl activityCImpl;

        private Fragment fragment;

        private FragmentCBuilder(AppComponent appComponent,
                                 ActivityRetainedCImpl activityRetainedCImplParam,
                                 ActivityCImpl activityCImplParam) {

            this.appComponent = appComponent;
            this.activityRetainedCImpl = activityRetainedCImplParam;
            this.activityCImpl = activityCImplParam;
        }

        @Override
        public FragmentComponentBase build() {

            // Throws IllegalStateException if fragment was never called.
            Preconditions.checkBuilderRequirement(this.fragment, Fragment.class);
            return new FragmentCImpl(this.appComponent, activityRetainedCImpl, this.activityCImpl, this.fragment);
        }

        @Override
        public FragmentCBuilder fragment(Fragment fragment) {

            // A null fragment throws NullPointerException here.
            this.fragment = Preconditions.checkNotNull(fragment);
            return this;
        }
    }

    /**
     * Collects the activity for one activity component, built under the retained component that
     * made this builder.
     */
    private static final class ActivityCBuilder implements ActivityComponentBuilder {

        private final AppComponent appComponent;

        private final ActivityRetainedCImpl activityRetainedCImpl;

        private Activity activity;

        private ActivityCBuilder(AppComponent appComponentParam,
                                 ActivityRetainedCImpl activityRetainedCImplParam) {

            this.appComponent = appComponentParam;
            this.activityRetainedCImpl = activityRetainedCImplParam;
        }

        @Override
        public ActivityCBuilder activity(Activity activity) {

            // A null activity throws NullPointerException here.
            this.activity = Preconditions.checkNotNull(activity);
            return this;
        }

        @Override
        public ActivityComponentBase build() {

            // Throws IllegalStateException if activity was never called; each successful build
            // returns a new activity component.
            Preconditions.checkBuilderRequirement(this.activity, Activity.class);
            return new ActivityCImpl(this.appComponent, activityRetainedCImpl, this.activity);
        }
    }

    /**
     * Takes no inputs, so build needs no checks and returns a new retained component on each call.
     */
    private static final class ActivityRetainedComponentBuilder
            implements dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder {
        private final AppComponent appComponent;

        private ActivityRetainedComponentBuilder(AppComponent appComponent) {

            this.appComponent = appComponent;
        }

        @Override
        public ActivityRetainedComponentBase build() {

            return new ActivityRetainedCImpl(this.appComponent);
        }
    }

    /**
     * The only route to a root component. Each build creates a separate AppComponent with its own
     * singletons.
     */
    public static final class Builder {
        private ApplicationContextModule applicationContextModule;

        private Builder() {

        }

        public Builder applicationContextModule(ApplicationContextModule applicationContextModule) {


            // A null module throws NullPointerException; a second call replaces the first module.
            this.applicationContextModule = Preconditions.checkNotNull(applicationContextModule);
            return this;
        }

        public SingletonComponentBase build() {

            // Throws IllegalStateException if applicationContextModule was never called.
            Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
            return new AppComponent(this.applicationContextModule);
        }
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Reached only through id 0; the result is kept as SecurePreferences.
     */
    private VaultSettings vaultSettings() {
        final VaultSettings vaultSettings = new VaultSettings(
                ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
        return vaultSettings;
    }

    /**
     * Reached only through id 3 on the application context; kept by the SingleCheck wrapper.
     */
    private StringLookupImpl stringLookupImpl() {
        final StringLookupImpl stringLookupImpl =
                new StringLookupImpl(ApplicationContextModule_ProvideContextFactory.provideContext(
                        applicationContextModule));
        return stringLookupImpl;
    }

    /**
     * Takes dispatcher, preferences and string lookup; reading them here may create them first,
     * e.g. if nothing has read preferences yet, this builds the VaultSettings.
     */
    private CryptoImpl cryptoImpl() {
        final CryptoImpl cryptoImpl =
                new CryptoImpl(this.dispatcherProviderProvider.get(), this.securePreferencesProvider.get(),
                        this.stringLookupProvider.get());
        return cryptoImpl;
    }

    /**
     * Toolbar, FAB controller, undo provider and navigator are each built around the same cached
     * registry.
     */
    private ToolbarProviderImpl toolbarProviderImpl() {
        return new ToolbarProviderImpl(this.activityRegistryProvider.get());
    }

    private FabControllerImpl fabControllerImpl() {
        return new FabControllerImpl(this.activityRegistryProvider.get());
    }

    /**
     * Built with the application context, the shared registry and the shared preferences; kept as
     * DriveController.
     */
    private DriveManager driveManager() {

        final DriveManager driveManager = new DriveManager(
                ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule),
                this.activityRegistryProvider.get(), this.securePreferencesProvider.get());
        return driveManager;
    }

    /**
     * Built with the shared dispatcher, the application context and shared preferences; kept as
     * DataEntryRepository.
     */
    private DataEntryRepositoryImpl dataEntryRepositoryImpl() {

        final DataEntryRepositoryImpl dataRepository =
                new DataEntryRepositoryImpl(this.dispatcherProviderProvider.get(),
                        ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule),
                        this.securePreferencesProvider.get());
        return dataRepository;
    }

    /**
     * One entry: the SyncWorker class name mapped to the unscoped SyncWorkerFactory provider.
     * Another worker type needs its own entry here.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private Map<String, Provider<WorkerAssistedFactory<? extends ListenableWorker>>> workerFactoryMap() {

        final Map<String, Provider<WorkerAssistedFactory<? extends ListenableWorker>>> map =
                ImmutableMap.<String, Provider<WorkerAssistedFactory<? extends ListenableWorker>>>of(
                        "com.caltatro.passwordvault.feature.sync.SyncWorker",
                        (Provider) this.syncWorkerFactoryProvider);
        return map;
    }

    /**
     * A new HiltWorkerFactory per call; in this component it is built only while injecting the
     * application.
     */
    private HiltWorkerFactory hiltWorkerFactory() {

        final HiltWorkerFactory workerFactory =
                WorkerFactoryModule_ProvideFactoryFactory.provideFactory(workerFactoryMap());
        return workerFactory;
    }

    /**
     * Built on the application context; reached through id 14 and kept as BiometricProvider.
     */
    private BiometricManagerProvider biometricManagerProvider() {
        final BiometricManagerProvider biometricManagerProvider =
                new BiometricManagerProvider(ApplicationContextModule_ProvideContextFactory.provideContext(
                        applicationContextModule));

        return biometricManagerProvider;
    }

    /**
     * Not cached: the display, list and password generator view models each get their own
     * ClipboardWriter.
     */
    private ClipboardWriter clipboardWriter() {
        final ClipboardWriter clipboardWriter =
                new ClipboardWriter(ApplicationContextModule_ProvideContextFactory.provideContext(
                        applicationContextModule));
        return clipboardWriter;
    }

    /**
     * Returns an anonymous SyncWorkerFactory whose create hands off to syncWorker, so the worker's
     * context and parameters come from the caller while its SyncManager comes from this component.
     */
    private SyncWorkerFactory syncWorkerFactory() {
        final SyncWorkerFactory syncWorkerFactory = new SyncWorkerFactory() {
            @Override
            public SyncWorker create(Context context, WorkerParameters workerParameters) {
                // Reaches the root through the appComponent field from inside the anonymous class.
                final SyncWorker syncWorker = appComponent.syncWorker(context, workerParameters);
                return syncWorker;
            }
        };
        return syncWorkerFactory;
    }

    /**
     * Each call builds a new worker, but all workers share the cached SyncManager.
     */
    private SyncWorker syncWorker(Context context, WorkerParameters workerParameters) {
        final SyncWorker syncWorker = new SyncWorker(context, workerParameters,
                this.syncManagerProvider.get());
        return syncWorker;
    }

    private UndoProviderImpl undoProviderImpl() {

        return new UndoProviderImpl(this.activityRegistryProvider.get());
    }

    /**
     * The first request, e.g. from a new SyncWorker, resolves six dependencies in argument order:
     * string lookup, drive controller (building DriveManager from registry and preferences),
     * repository, preferences, dispatcher and crypto engine (building CryptoImpl from dispatcher,
     * preferences and string lookup). Dependencies already cached are reused; the result is then
     * kept by syncManagerProvider.
     */
    private SyncManagerImpl syncManagerImpl() {
        final SyncManagerImpl syncManager = new SyncManagerImpl(
                this.stringLookupProvider.get(), this.driveControllerProvider.get()
                , this.dataEntryRepositoryProvider.get(), this.securePreferencesProvider.get(),
                this.dispatcherProviderProvider.get()
                , this.cryptoEngineProvider.get());
        return syncManager;
    }

    /**
     * Built around the shared registry; reached through id 9 and kept as Navigator.
     */
    private ActivityNavigator activityNavigator() {
        return new ActivityNavigator(this.activityRegistryProvider.get());
    }


}

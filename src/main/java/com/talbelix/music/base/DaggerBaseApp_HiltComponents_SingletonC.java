/*
 * Wires the app's dependency graph as nested component objects. The root Builder needs an
 * ApplicationContextModule to make the singleton component, which hands out builders for
 * activity-retained and service components; a retained component builds activity components, and
 * each activity component builds fragment and view components and view-model component builders.
 * Activity and fragment builders pass their parent components down so children can reach them. The
 * one injection with a body sets MusicianListActivity's list adapter; the view-model maps register
 * MusicianPagerViewModel by its key, and the other inject methods have empty bodies.
 */
package com.talbelix.music.base;

import android.app.Activity;
import android.app.Service;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.talbelix.music.ui.home.musician.page.MusicianListActivity;
import com.talbelix.music.ui.home.musician.page.MusicianListActivity_MembersInjector;
import com.talbelix.music.ui.home.musician.page.MusicianPagerAdapter;
import com.talbelix.music.ui.home.musician.page.MusicianPagerAdapter_Factory;
import com.talbelix.music.ui.home.musician.page.MusicianPagerViewModel_Factory;
import com.talbelix.music.ui.home.musician.page.MusicianPagerViewModel_HiltModules_KeyModule_ProvideFactory;
import com.talbelix.music.ui.home.tab.musician.HomeMusicianFragment;
import com.talbelix.music.ui.main.MainActivity;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.internal.DoubleCheck;
import dagger.internal.LazyClassKeyMap;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

/**
 * Implementation of the BaseApp_HiltComponents tree: the singleton component and its activity-retained,
 * activity, fragment, view, view-model and service subcomponents, with the bindings the checked-in
 * modules, factories and members injectors declare.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class DaggerBaseApp_HiltComponents_SingletonC {
  // Cannot be instantiated; the graph is created only through builder().
  private DaggerBaseApp_HiltComponents_SingletonC() {
  }

  public static Builder builder() {
    return new Builder();
  }

  // applicationContextModule must be set before build, or checkBuilderRequirement throws.
  public static final class Builder {
    private ApplicationContextModule applicationContextModule;

    private Builder() {
    }

    public Builder applicationContextModule(ApplicationContextModule applicationContextModule) {
      // checkNotNull rejects null at once, so a null module fails when it is set rather than at
      // build time.
      this.applicationContextModule = Preconditions.checkNotNull(applicationContextModule);
      return this;
    }

    public BaseApp_HiltComponents.SingletonC build() {
      Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
      return new SingletonCImpl(applicationContextModule);
    }
  }

  // The SavedStateHandleHolder is required before build, though the retained component it makes
  // does not keep it.
  private static final class ActivityRetainedCBuilder implements BaseApp_HiltComponents.ActivityRetainedC.Builder {
    private final SingletonCImpl singletonCImpl;

    private SavedStateHandleHolder savedStateHandleHolder;

    private ActivityRetainedCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public ActivityRetainedCBuilder savedStateHandleHolder(SavedStateHandleHolder savedStateHandleHolder) {
      this.savedStateHandleHolder = Preconditions.checkNotNull(savedStateHandleHolder);
      return this;
    }

    @Override
    public BaseApp_HiltComponents.ActivityRetainedC build() {
      Preconditions.checkBuilderRequirement(savedStateHandleHolder, SavedStateHandleHolder.class);
      return new ActivityRetainedCImpl(singletonCImpl, savedStateHandleHolder);
    }
  }

  // Carries the singleton and retained parents so the new activity component can hand them on to
  // the fragment builders it creates.
  private static final class ActivityCBuilder implements BaseApp_HiltComponents.ActivityC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private Activity activity;

    private ActivityCBuilder(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ActivityCBuilder activity(Activity activity) {
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public BaseApp_HiltComponents.ActivityC build() {
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      return new ActivityCImpl(singletonCImpl, activityRetainedCImpl, activity);
    }
  }

  // Takes all three parents, but the fragment component it builds keeps only the activity one.
  private static final class FragmentCBuilder implements BaseApp_HiltComponents.FragmentC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private Fragment fragment;

    private FragmentCBuilder(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
        ActivityCImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public FragmentCBuilder fragment(Fragment fragment) {
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }

    @Override
    public BaseApp_HiltComponents.FragmentC build() {
      Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      return new FragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragment);
    }
  }

  // A view is required before build, yet the component built holds no fields at all.
  private static final class ViewWithFragmentCBuilder implements BaseApp_HiltComponents.ViewWithFragmentC.Builder {
    private View view;

    private ViewWithFragmentCBuilder() {
    }

    @Override
    public ViewWithFragmentCBuilder view(View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public BaseApp_HiltComponents.ViewWithFragmentC build() {
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewWithFragmentCImpl();
    }
  }

  // Same shape as the view-with-fragment builder: the view is checked and then not passed on.
  private static final class ViewCBuilder implements BaseApp_HiltComponents.ViewC.Builder {
    private View view;

    private ViewCBuilder() {
    }

    @Override
    public ViewCBuilder view(View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public BaseApp_HiltComponents.ViewC build() {
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewCImpl();
    }
  }

  // Both the SavedStateHandle and the ViewModelLifecycle must be supplied; the view-model
  // component stores neither, since its only factory is created without arguments.
  private static final class ViewModelCBuilder implements BaseApp_HiltComponents.ViewModelC.Builder {
    private SavedStateHandle savedStateHandle;

    private ViewModelLifecycle viewModelLifecycle;

    private ViewModelCBuilder() {
    }

    @Override
    public ViewModelCBuilder savedStateHandle(SavedStateHandle handle) {
      this.savedStateHandle = Preconditions.checkNotNull(handle);
      return this;
    }

    @Override
    public ViewModelCBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
      this.viewModelLifecycle = Preconditions.checkNotNull(viewModelLifecycle);
      return this;
    }

    @Override
    public BaseApp_HiltComponents.ViewModelC build() {
      Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
      Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
      return new ViewModelCImpl();
    }
  }

  // The service builder takes no parent references, and the service component it builds holds
  // nothing.
  private static final class ServiceCBuilder implements BaseApp_HiltComponents.ServiceC.Builder {
    private Service service;

    private ServiceCBuilder() {
    }

    @Override
    public ServiceCBuilder service(Service service) {
      this.service = Preconditions.checkNotNull(service);
      return this;
    }

    @Override
    public BaseApp_HiltComponents.ServiceC build() {
      Preconditions.checkBuilderRequirement(service, Service.class);
      return new ServiceCImpl();
    }
  }

  private static final class ViewWithFragmentCImpl extends BaseApp_HiltComponents.ViewWithFragmentC {
    private ViewWithFragmentCImpl() {
    }
  }

  // Only activityCImpl is kept; the singleton, the retained component and the fragment are
  // accepted and dropped because no fragment binding reads them.
  private static final class FragmentCImpl extends BaseApp_HiltComponents.FragmentC {
    private final ActivityCImpl activityCImpl;

    private FragmentCImpl(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
        ActivityCImpl activityCImpl, Fragment fragmentParam) {
      this.activityCImpl = activityCImpl;
    }

    /**
     * Empty body: no members of HomeMusicianFragment are injected.
     */
    @Override
    public void injectHomeMusicianFragment(HomeMusicianFragment homeMusicianFragment) {
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // Fragments reuse their activity's view-model factory setup, so both see the same view-model
      // keys.
      return activityCImpl.getHiltInternalFactoryFactory();
    }

    @Override
    public ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
      return new ViewWithFragmentCBuilder();
    }
  }

  private static final class ViewCImpl extends BaseApp_HiltComponents.ViewC {
    private ViewCImpl() {
    }
  }

  // Holds the Activity it was built for alongside both parent components, which it passes to each
  // fragment builder.
  private static final class ActivityCImpl extends BaseApp_HiltComponents.ActivityC {
    private final Activity activity;

    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private ActivityCImpl(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
        Activity activityParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activity = activityParam;
    }

    /**
     * MusicianPagerAdapter asks for a Context; the activity it is injected into supplies it.
     */
    private MusicianPagerAdapter musicianPagerAdapter() {
      // newInstance runs on every request, so each injection gets a new adapter; nothing is cached
      // in this component.
      return MusicianPagerAdapter_Factory.newInstance(activity);
    }

    @Override
    public void injectMusicianListActivity(MusicianListActivity musicianListActivity) {
      injectMusicianListActivity2(musicianListActivity);
    }

    @Override
    public void injectMainActivity(MainActivity mainActivity) {
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // Builds the factory anew on every call from this activity's view-model keys and a new
      // ViewModelCBuilder, which later creates the view-model component.
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), new ViewModelCBuilder());
    }

    @Override
    public Map<Class<?>, Boolean> getViewModelKeys() {
      // The single key for MusicianPagerViewModel maps to TRUE; LazyClassKeyMap wraps the
      // string-keyed map so it can be looked up by class.
      return LazyClassKeyMap.<Boolean>of(Collections.singletonMap(MusicianPagerViewModel_HiltModules_KeyModule_ProvideFactory.provide(), Boolean.TRUE));
    }

    @Override
    public ViewModelComponentBuilder getViewModelComponentBuilder() {
      return new ViewModelCBuilder();
    }

    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
      return new FragmentCBuilder(singletonCImpl, activityRetainedCImpl, this);
    }

    @Override
    public ViewComponentBuilder viewComponentBuilder() {
      return new ViewCBuilder();
    }

    /**
     * Sets the listAdapter member on the activity to a new adapter and returns the same instance.
     */
    private MusicianListActivity injectMusicianListActivity2(MusicianListActivity instance) {
      MusicianListActivity_MembersInjector.injectListAdapter(instance, musicianPagerAdapter());
      return instance;
    }
  }

  private static final class ViewModelCImpl extends BaseApp_HiltComponents.ViewModelC {
    private ViewModelCImpl() {
    }

    @Override
    public Map<Class<?>, javax.inject.Provider<ViewModel>> getHiltViewModelMap() {
      // The raw cast is needed because the factory is a Provider of the concrete view model, which
      // Java generics will not accept as a Provider of ViewModel.
      return LazyClassKeyMap.<javax.inject.Provider<ViewModel>>of(Collections.<String, javax.inject.Provider<ViewModel>>singletonMap(
          MusicianPagerViewModel_HiltModules_KeyModule_ProvideFactory.provide(),
          (javax.inject.Provider) MusicianPagerViewModel_Factory.create()));
    }

    @Override
    public Map<Class<?>, Object> getHiltViewModelAssistedMap() {
      // The assisted map is empty, so no view model here is created through an assisted factory.
      return LazyClassKeyMap.<Object>of(Collections.<String, Object>emptyMap());
    }
  }

  private static final class ActivityRetainedCImpl extends BaseApp_HiltComponents.ActivityRetainedC {
    private final SingletonCImpl singletonCImpl;

    /**
     * DoubleCheck wraps the provider so the ActivityRetainedLifecycle is created on the first get
     * and the same object is returned afterwards for this retained component.
     */
    private Provider<ActivityRetainedLifecycle> provideActivityRetainedLifecycleProvider;

    private ActivityRetainedCImpl(SingletonCImpl singletonCImpl, SavedStateHandleHolder savedStateHandleHolderParam) {
      this.singletonCImpl = singletonCImpl;
      this.provideActivityRetainedLifecycleProvider = DoubleCheck.provider(new Provider<ActivityRetainedLifecycle>() {
        @Override
        public ActivityRetainedLifecycle get() {
          return ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();
        }
      });
    }

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      // Passes itself as parent, so every activity component built here shares this retained
      // component and its single lifecycle.
      return new ActivityCBuilder(singletonCImpl, this);
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      return provideActivityRetainedLifecycleProvider.get();
    }
  }

  private static final class ServiceCImpl extends BaseApp_HiltComponents.ServiceC {
    private ServiceCImpl() {
    }
  }

  // Root of the tree; the retained-component builder gets this instance as its parent.
  private static final class SingletonCImpl extends BaseApp_HiltComponents.SingletonC {
    private final ApplicationContextModule applicationContextModule;

    private SingletonCImpl(ApplicationContextModule applicationContextModuleParam) {
      this.applicationContextModule = applicationContextModuleParam;
    }

    @Override
    public void injectBaseApp(BaseApp baseApp) {
    }

    @Override
    public Set<Boolean> getDisableFragmentGetContextFix() {
      // Returns an empty set, so no value is contributed for the fragment getContext fix setting.
      return Collections.<Boolean>emptySet();
    }

    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
      return new ActivityRetainedCBuilder(this);
    }

    @Override
    public ServiceComponentBuilder serviceComponentBuilder() {
      // The service builder needs no parent, so a new one is returned on each call.
      return new ServiceCBuilder();
    }
  }
}

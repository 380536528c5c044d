/*
 * Registers MusicianPagerViewModel with Hilt in two ways. BindsModule adds the view model to a map
 * of ViewModel keyed by its class name. KeyModule contributes the same name to a set of strings.
 */
package com.talbelix.music.ui.home.musician.page;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class MusicianPagerViewModel_HiltModules {
  /**
   * The private constructors mean none of these classes can be instantiated, so only their module
   * methods are used.
   */
  private MusicianPagerViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.talbelix.music.ui.home.musician.page.MusicianPagerViewModel")
    public abstract ViewModel binds(MusicianPagerViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Must equal the StringKey in BindsModule for the set entry and the map entry to line up.
      return "com.talbelix.music.ui.home.musician.page.MusicianPagerViewModel";
    }
  }
}

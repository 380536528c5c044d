/*
 * Wraps KeyModule.provide as a shared, stateless Factory of String.
 */
package com.talbelix.music.ui.home.musician.page;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MusicianPagerViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static MusicianPagerViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * checkNotNullFromProvides throws if the module ever returns null, so get only yields a non-null
   * key.
   */
  public static String provide() {
    return Preconditions.checkNotNullFromProvides(MusicianPagerViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Holder idiom: INSTANCE is built on the first create call and reused afterwards.
   */
  private static final class InstanceHolder {
    private static final MusicianPagerViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MusicianPagerViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}

/*
 * Factory for MusicianPagerViewModel that needs no dependencies. create returns one shared
 * factory, and each get builds a new view model.
 */
package com.talbelix.music.ui.home.musician.page;

import dagger.internal.Factory;

public final class MusicianPagerViewModel_Factory implements Factory<MusicianPagerViewModel> {
  @Override
  public MusicianPagerViewModel get() {
    return newInstance();
  }

  public static MusicianPagerViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static MusicianPagerViewModel newInstance() {
    return new MusicianPagerViewModel();
  }

  /**
   * The holder class creates the shared factory lazily the first time create is called.
   */
  private static final class InstanceHolder {
    private static final MusicianPagerViewModel_Factory INSTANCE = new MusicianPagerViewModel_Factory();
  }
}

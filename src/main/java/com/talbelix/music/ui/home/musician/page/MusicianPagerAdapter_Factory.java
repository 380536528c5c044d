/*
 * Builds MusicianPagerAdapter instances from a Context provider. get draws a Context on each call
 * and passes it to newInstance, so every call returns a new adapter with no caching.
 */
package com.talbelix.music.ui.home.musician.page;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MusicianPagerAdapter_Factory implements Factory<MusicianPagerAdapter> {
  private final Provider<Context> contextProvider;

  /**
   * create and this constructor only store the provider; no Context is requested until get runs.
   */
  public MusicianPagerAdapter_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public MusicianPagerAdapter get() {
    return newInstance(contextProvider.get());
  }

  public static MusicianPagerAdapter_Factory create(Provider<Context> contextProvider) {
    return new MusicianPagerAdapter_Factory(contextProvider);
  }

  public static MusicianPagerAdapter newInstance(Context context) {
    return new MusicianPagerAdapter(context);
  }
}

/*
 * Fills a MusicianListActivity's listAdapter field from a MusicianPagerAdapter provider.
 * injectMembers draws a value from the provider on each call and hands it to the static
 * injectListAdapter, which can also be called directly with a ready adapter.
 */
package com.talbelix.music.ui.home.musician.page;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MusicianListActivity_MembersInjector implements MembersInjector<MusicianListActivity> {
  private final Provider<MusicianPagerAdapter> listAdapterProvider;

  public MusicianListActivity_MembersInjector(
      Provider<MusicianPagerAdapter> listAdapterProvider) {
    this.listAdapterProvider = listAdapterProvider;
  }

  public static MembersInjector<MusicianListActivity> create(
      Provider<MusicianPagerAdapter> listAdapterProvider) {
    return new MusicianListActivity_MembersInjector(listAdapterProvider);
  }

  @Override
  public void injectMembers(MusicianListActivity instance) {
    injectListAdapter(instance, listAdapterProvider.get());
  }

  public static void injectListAdapter(MusicianListActivity instance,
      MusicianPagerAdapter listAdapter) {
    // The assignment needs listAdapter to be non-private and reachable from this package.
    instance.listAdapter = listAdapter;
  }
}

package com.talbelix.music.ui.home.tab.musician;

// Injection entry point for HomeMusicianFragment.
public interface HomeMusicianFragment_GeneratedInjector {
  /**
   * Fills the injected members of the given fragment.
   */
  void injectHomeMusicianFragment(HomeMusicianFragment homeMusicianFragment);
}

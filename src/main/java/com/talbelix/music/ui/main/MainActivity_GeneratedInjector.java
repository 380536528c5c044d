package com.talbelix.music.ui.main;

// Injection entry point for MainActivity.
public interface MainActivity_GeneratedInjector {
  /**
   * Fills the injected members of the given activity.
   */
  void injectMainActivity(MainActivity mainActivity);
}

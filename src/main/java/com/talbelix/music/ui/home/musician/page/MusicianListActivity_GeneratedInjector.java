package com.talbelix.music.ui.home.musician.page;

/**
 * Declares the one method that injects a MusicianListActivity's members.
 */
public interface MusicianListActivity_GeneratedInjector {
  void injectMusicianListActivity(MusicianListActivity musicianListActivity);
}

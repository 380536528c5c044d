/*
 * Declares one void method taking a BaseApp, implemented by SingletonC.
 */
package com.talbelix.music.base;

public interface BaseApp_GeneratedInjector {
  void injectBaseApp(BaseApp baseApp);
}

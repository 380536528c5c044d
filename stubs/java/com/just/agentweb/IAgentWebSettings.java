// Stand-in for AgentWeb's IAgentWebSettings: applies settings to the WebView AgentWeb builds.
package com.just.agentweb;

import android.webkit.WebSettings;
import android.webkit.WebView;

public interface IAgentWebSettings<T extends WebSettings> {
    IAgentWebSettings<T> toSetting(WebView webView);
}

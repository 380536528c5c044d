// Stand-in for AgentWeb's PermissionInterceptor: may take over a permission request (true) before AgentWeb asks.
package com.just.agentweb;

public interface PermissionInterceptor {
    boolean intercept(String url, String[] permissions, String action);
}

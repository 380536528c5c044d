// Stand-in for EaseIMKit's EaseUserProfileProvider: the app's source of a user's name and avatar.
package com.hyphenate.easeui.provider;

import com.hyphenate.easeui.domain.EaseUser;

public interface EaseUserProfileProvider {
    EaseUser getUser(String username);
}

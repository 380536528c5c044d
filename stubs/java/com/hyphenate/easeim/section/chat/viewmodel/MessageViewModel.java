// Stand-in for the EaseIM demo's MessageViewModel: where screens listen for message changes.
package com.hyphenate.easeim.section.chat.viewmodel;

import androidx.lifecycle.ViewModel;

import com.hyphenate.easeim.common.livedatas.LiveDataBus;

public class MessageViewModel extends ViewModel {
    public LiveDataBus getMessageChange() {
        return LiveDataBus.get();
    }
}

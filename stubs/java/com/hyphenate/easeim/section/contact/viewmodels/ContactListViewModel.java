// Stand-in for the EaseIM demo's ContactListViewModel (the app only declares a field of this type).
package com.hyphenate.easeim.section.contact.viewmodels;

import androidx.lifecycle.ViewModel;

public class ContactListViewModel extends ViewModel {
}

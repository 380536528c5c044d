package com.talbelix.music.ui.base;

import androidx.fragment.app.Fragment;

/**
 * Base of the old fragments; a fragment that handles the back key itself overrides onBackPressed.
 */
public class BaseFragment extends Fragment implements OnBackPressedInterface {

    @Override
    public boolean onBackPressed() {
        // False by default, so the activity handles the back key.
        return false;
    }
}

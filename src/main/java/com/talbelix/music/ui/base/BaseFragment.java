package com.talbelix.music.ui.base;

import androidx.fragment.app.Fragment;

/**
 * Base of the old fragments.
 */
public class BaseFragment extends Fragment {
}

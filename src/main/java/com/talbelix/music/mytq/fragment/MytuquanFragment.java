/*
 * A placeholder fragment that only inflates the shared fragment_tuquan layout; its private
 * showFragment helper takes a type code, a string, a DynamicFg class and a bundle, and nothing in
 * this class calls it.
 */
package com.talbelix.music.mytq.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.talbelix.music.R;
import com.talbelix.music.social.DynamicFg;

public class MytuquanFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is inflated with attachToRoot false because the fragment manager adds the
        // returned view to the container itself.
        return inflater.inflate(R.layout.fragment_tuquan,container,false);
    }

    private void showFragment(int commentTypeComment, String fxType, Class<DynamicFg> dynamicFgClass, Bundle bundle) {
    }
}

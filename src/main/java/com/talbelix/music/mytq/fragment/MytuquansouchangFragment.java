/*
 * A fragment that only inflates the fragment_tuquan layout, the same layout as its sibling
 * fragments, and sets up no views, data or listeners.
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

public class MytuquansouchangFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is inflated with attachToRoot false because the fragment manager adds the
        // returned view to the container itself.
        return inflater.inflate(R.layout.fragment_tuquan,container,false);
    }
}

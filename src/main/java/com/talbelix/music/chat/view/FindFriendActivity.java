/*
 * Shows the find-friend screen: it hides the toolbar's complete button, makes the toolbar close
 * the activity, and opens SearchResultActivity when the search row is tapped.
 */
package com.talbelix.music.chat.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.talbelix.music.R;
import com.talbelix.music.ui.base.BaseActivity;
import com.talredor.simpleview.ToolbarFour;

public class FindFriendActivity extends BaseActivity {
    private ToolbarFour toolbarFour;
    private RelativeLayout rlSearch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_friend);
        initView();
        // Runs after initView because toolbarFour is only assigned there; called earlier, it would
        // receive null.
        registerClickFinish(toolbarFour);
    }

    private void initView() {
        toolbarFour = findViewById(R.id.tv_tq);
        rlSearch = findViewById(R.id.rl_search);
        View toolbarFourView = toolbarFour.findViewById(R.id.bt_complete);
        // INVISIBLE rather than GONE keeps the button's space, so the toolbar layout does not
        // shift.
        toolbarFourView.setVisibility(View.INVISIBLE);
        rlSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(FindFriendActivity.this, SearchResultActivity.class);
                startActivity(intent);
            }
        });
    }
}

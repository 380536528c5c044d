/*
 * Shows the remark screen: it looks up the toolbar and the name field, then registers the toolbar
 * so it closes the activity.
 */
package com.talbelix.music.chat.view;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.talbelix.music.R;
import com.talbelix.music.ui.base.BaseActivity;
import com.talredor.simpleview.ToolbarFour;

public class RemarkActivity extends BaseActivity {
    private ToolbarFour toolbarFour;
    private EditText edSetName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_remark);
        initView();
        // Called after initView because toolbarFour is assigned there; earlier it would still be
        // null.
        registerClickFinish(toolbarFour);
    }

    private void initView() {
        toolbarFour = findViewById(R.id.tv_tq);
        edSetName = findViewById(R.id.ed_set_name);
        View toolbarFourView = toolbarFour.findViewById(R.id.bt_complete);
        toolbarFourView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }
}

/*
 * Hosts a PayFg payment fragment. It passes on a RequestBean and a music-coin amount taken from
 * the launching Intent's extras. onCreate reads the extras, reuses or creates the fragment under
 * its tag and places it in fl_content, then wires the toolbar back icon to finish. When request
 * code 5 returns RESULT_OK, the activity passes RESULT_OK back to its own caller and closes.
 */
package com.talbelix.music.pay;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.talbelix.music.R;
import com.talbelix.music.data.net.request.RequestBean;
import com.talbelix.music.ui.base.BaseActivity;
import com.talredor.simpleview.ToolbarOne;

public class BuyActivity extends BaseActivity {
    /**
     * Extra keys callers use to pass the request parameters and the amount; onCreate reads both.
     */
    public static final String BUY_DATA = "DATA";
    public static final String BUY_MONEY = "money";
    public static final int VALUE_BUY_YIN_YUE_BI = 1;//购买音乐币
    public static final int VALUE_BUY_MAKE_LIST = 2;//购买自建歌单
    public static final int VALUE_BUY_TYPE_CHOU_JIANG_QUAN = 3;//抽奖
    public static final int VALUE_BUY_TYPE_ARTIST_PERSON=4;//成为入驻音乐人
    public static final int VALUE_BUY_TYPE_ARTIST_COMPANY=4;//成为入驻演艺公司

    private RequestBean data;//消费接口参数值
    private double money;//要消费的音乐币
    private ToolbarOne toBuy;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buy);
        Intent intent = getIntent();
        // Null when the caller supplied no BUY_DATA extra; it is passed unchanged to PayFg.
        data = intent.getParcelableExtra(BUY_DATA);
        // Defaults to 0 when the caller omitted the amount.
        money = intent.getDoubleExtra(BUY_MONEY, 0);
        FragmentManager fm = getSupportFragmentManager();
        // After a configuration change the fragment manager restores PayFg under its tag, so it is
        // reused rather than rebuilt with a second copy.
        Fragment f = fm.findFragmentByTag(PayFg.FRAGMENT_TAG);
        if (f == null) {
            f = PayFg.newInstance(data, money);
        }
        FragmentTransaction ft = fm.beginTransaction();
        // replace with the same tag keeps exactly one PayFg in fl_content, whether it is new or
        // restored.
        ft.replace(R.id.fl_content, f, PayFg.FRAGMENT_TAG);
        ft.commit();

        // toBuy is only assigned here, so this must run before the back-icon listener is set.
        initView();
        toBuy.getIvBack().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initView() {
        toBuy=findViewById(R.id.to_buy);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 5 with RESULT_OK closes the page and reports success upward; a cancel
        // or any other code leaves the purchase page open.
        if (requestCode == 5) {
            if (resultCode == RESULT_OK) {
                setResult(RESULT_OK);
                finish();
            }
        }
    }
}

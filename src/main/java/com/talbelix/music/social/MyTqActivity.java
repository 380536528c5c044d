/*
 * Shows the signed-in user's profile header above a four-page swipeable list of DynamicFg
 * fragments, one per content type, and stops music playback when created. onCreate inflates the
 * layout, binds views, fills the header, builds the fragments in a fixed order and hands them to
 * MyAdapter. Four toolbar titles and four row layouts move the pager, and every page change goes
 * through selectTab, which paints the matching title dark and the rest light. The position index
 * ties together fragmentList order, the selectTab cases and the click handlers.
 */
package com.talbelix.music.social;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.talbelix.music.Module;
import com.talbelix.music.R;
import com.talbelix.music.help.UISetHelp;
import com.talbelix.music.ui.base.BaseActivity;
import com.talredor.simpleview.SelectableRoundedImageView;
import com.talredor.simpleview.ToolbarTwo;

import java.util.ArrayList;
import java.util.List;

public class MyTqActivity extends BaseActivity {

    private ToolbarTwo tvTq;
    private RelativeLayout rlMyInfo;
    private SelectableRoundedImageView ivMyHeadImage;
    private ImageView ivMyIdentityPic;
    private TextView tvMyName;
    private TextView tvMyPhone;
    private LinearLayout llOne;
    private RelativeLayout rlTqmy;
    private ImageView ivInfoClassMessage;
    private RelativeLayout rlTqpl;
    private ImageView ivInfoClassPl;
    private RelativeLayout rlTqdz;
    private ImageView ivInfoClassDz;
    private RelativeLayout rlTqsc;
    private ImageView ivInfoClassSc;
    private ViewPager vpContent;
    private TextView myTqDynamic;
    private TextView tqComment;
    private TextView tqLike;
    private TextView tqCollection;

    private String userId;
    /**
     * The index in this list is the page position that MyAdapter serves, so the add order must
     * match the selectTab cases and the click targets.
     */
    private List<Fragment> fragmentList = new ArrayList<>();//fragment的集合。
    /**
     * Created once in onCreate and kept for the whole life of the screen; each is built with its
     * own type constant.
     */
    DynamicFg myFg,plFg,dzFg,scFg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must run before initView, since every findViewById there searches this layout.
        setContentView(R.layout.activity_my_social2);

        // Reads the extra that start writes under the same key; it is null if the activity was
        // launched without it.
        userId = getIntent().getStringExtra("userId");
        initView();

        registerClickFinish(tvTq.getIvBack()); // 注册返回按钮

        // The header is filled from the primary user held by Module, not from userId.
        UISetHelp.userInfoHelp(Module.getIns().getPrimaryUserAction().getmPrimaryUser(),ivMyHeadImage,ivMyIdentityPic,tvMyName,tvMyPhone);

        // Each fragment learns which list to show from its type constant; the add calls below fix
        // them at positions 0, 1, 2 and 3.
        myFg = DynamicFg.newInstance(DynamicFg.VALUE_TYPE_MY);
        plFg = DynamicFg.newInstance(DynamicFg.VALUE_TYPE_PL);
        dzFg = DynamicFg.newInstance(DynamicFg.VALUE_TYPE_DZ);
        scFg = DynamicFg.newInstance(DynamicFg.VALUE_TYPE_SC);
        fragmentList.add(myFg);
        fragmentList.add(plFg);
        fragmentList.add(dzFg);
        fragmentList.add(scFg);

        // MyAdapter reads fragmentList directly, so the list has to be filled before the adapter
        // is set on the pager.
        MyAdapter adapter = new MyAdapter(getSupportFragmentManager());
        vpContent.setAdapter(adapter);

        vpContent.addOnPageChangeListener(new ViewPager.OnPageChangeListener(){

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            // Fires on swipes and on setCurrentItem calls that change the page, keeping the title
            // colours in step with the visible fragment.
            @Override
            public void onPageSelected(int position) {
                Log.d("MyTqActivity", "position: " + position);
                selectTab(position);
            }
        });

        //默认选中第tab1栏
        selectTab(0);
        // selectTab(0) is called directly because ViewPager does not report onPageSelected when
        // the current item does not change, so without it the first title would keep its layout
        // colour.
        vpContent.setCurrentItem(0);

       // Row clicks only move the pager; recolouring is left to onPageSelected.
       rlTqmy.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View view) {
               vpContent.setCurrentItem(0);
           }
       });

        // Title clicks also call selectTab themselves, so the colour updates even when the tapped
        // page is already showing and no page-change event fires.
        myTqDynamic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectTab(0);
                vpContent.setCurrentItem(0);
            }
        });
       rlTqpl.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View view) {
               vpContent.setCurrentItem(1);
           }
       });

        tqComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectTab(1);
                vpContent.setCurrentItem(1);
            }
        });

       rlTqdz.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View view) {
               vpContent.setCurrentItem(2);
           }
       });

        tqLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectTab(2);
                vpContent.setCurrentItem(2);
            }
        });

       rlTqsc.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View view) {
               vpContent.setCurrentItem(3);
           }
       });

        tqCollection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectTab(3);
                vpContent.setCurrentItem(3);
            }
        });

        Module.getIns().getMusicPlay().stop(); // 停止音乐播放
    }

    /**
     * Launches this screen from any Context; the id travels as the "userId" extra that onCreate
     * reads.
     */
    public static void start(Context context, String userId) {
        Intent intent = new Intent(context, MyTqActivity.class);
        intent.putExtra("userId", userId);
        context.startActivity(intent);
    }

    //初始化View
    private void initView()
    {
        // Runs after setContentView, so these lookups search the inflated activity layout.
        tvTq =  findViewById(R.id.tv_tq);
        rlMyInfo = findViewById(R.id.rl_my_info);
        ivMyHeadImage = findViewById(R.id.iv_my_head_image);
        ivMyIdentityPic = findViewById(R.id.iv_my_identity_pic);
        tvMyName = findViewById(R.id.tv_my_name);
        tvMyPhone = findViewById(R.id.tv_my_phone);
        llOne = findViewById(R.id.ll_one);
        rlTqmy = findViewById(R.id.rl_tqmy);
        ivInfoClassMessage = findViewById(R.id.iv_info_class_message);
        rlTqpl = findViewById(R.id.rl_tqpl);
        ivInfoClassPl = findViewById(R.id.iv_info_class_pl);
        rlTqdz = findViewById(R.id.rl_tqdz);
        ivInfoClassDz = findViewById(R.id.iv_info_class_dz);
        rlTqsc = findViewById(R.id.rl_tqsc);
        ivInfoClassSc = findViewById(R.id.iv_info_class_sc);
        vpContent = findViewById(R.id.vp_content);
        // These four titles are looked up inside the toolbar view rather than the whole layout; if
        // the toolbar lacks an id the field stays null, which the colour helpers tolerate.
        myTqDynamic = tvTq.findViewById(R.id.tv_title);
        tqComment = tvTq.findViewById(R.id.tv_title_two);
        tqLike = tvTq.findViewById(R.id.tv_title_three);
        tqCollection = tvTq.findViewById(R.id.tv_title_four);
    }


    /**
     * 选中标题为深色
     */
    private void setDarkTextColor(TextView textView) {
        // The null check lets selectTab run even when a title view was not found.
        if (textView != null) {
            textView.setTextColor(getResources().getColor(R.color.f333333));
        }
    }

    /**
     * 未选中标题为浅色
     */
    private void setLightTextColor(TextView textView) {
        if (textView != null) {
            textView.setTextColor(getResources().getColor(R.color.f999999));
        }
    }

    /**
     * 切换标题tab
     */
    private void selectTab(int showPosition) {
        // Cases 0 to 3 match the fragmentList order, e.g. position 2 darkens tqLike for dzFg; any
        // other value falls to default and leaves all colours unchanged.
        switch (showPosition) {
            case 0:
                setDarkTextColor(myTqDynamic);
                setLightTextColor(tqComment);
                setLightTextColor(tqLike);
                setLightTextColor(tqCollection);
                break;
            case 1:
                setLightTextColor(myTqDynamic);
                setDarkTextColor(tqComment);
                setLightTextColor(tqLike);
                setLightTextColor(tqCollection);
                break;
            case 2:
                setLightTextColor(myTqDynamic);
                setLightTextColor(tqComment);
                setDarkTextColor(tqLike);
                setLightTextColor(tqCollection);
                break;
            case 3:
                setLightTextColor(myTqDynamic);
                setLightTextColor(tqComment);
                setLightTextColor(tqLike);
                setDarkTextColor(tqCollection);
                break;
            default:
                break;
        }
    }

    //页面适配器。
    public class MyAdapter extends FragmentPagerAdapter {

        /**
         * Passes fm to FragmentPagerAdapter, which attaches the pages to it; the pages themselves
         * are the prebuilt instances in fragmentList.
         */
        public MyAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // Four pages, because onCreate adds exactly four fragments before the adapter is set.
            return fragmentList.size();
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the stored instance instead of creating one, so position 2 always yields
            // dzFg.
            return fragmentList.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // The title is just the index as text, e.g. position 3 gives "3".
            return position + "";
        }



    }
}

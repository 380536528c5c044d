/*
 * Manages two rows of selectable filter labels, place and gender, for a singer list. initPlaceView
 * and initGenderView store the labels in order. Each label gets a click listener that restyles its
 * row, highlights the tapped label, records its text and reruns filter. setAllList stores the full
 * list and returns choiceList, the one list object that filter refills each time.
 */
package com.talbelix.music.list;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.talbelix.music.R;
import com.talbelix.music.data.bean.Singer;

import java.util.ArrayList;
import java.util.List;

public class SingerFilterHelp {
    /**
     * Both choices start as the same label text. After a tap, each holds the text of the last
     * label tapped in its row.
     */
    String choiceplace = "全部";
    String choicegender = "全部";
    List<Singer> userList = new ArrayList<>();
    /**
     * Every setAllList call returns this same instance, so its contents change under callers
     * whenever filter runs.
     */
    List<Singer> choiceList = new ArrayList<>();
    List<TextView> places;
    List<TextView> geners;
    Callback callback;

    public SingerFilterHelp(Callback callback) {
        this.callback = callback;
    }

    public List<Singer> setAllList(List<Singer> userList) {
        // Keeps the caller's list reference, not a copy. filter copies its elements into
        // choiceList.
        this.userList = userList;
        filter();
        return choiceList;
    }

    public void initPlaceView(TextView allNationality, TextView mainlandChina, TextView hmt, TextView usa, TextView korea) {
        places = new ArrayList<>();
        places.add(allNationality);
        places.add(mainlandChina);
        places.add(hmt);
        places.add(usa);
        places.add(korea);
        setPlace();
    }

    public void initGenderView(TextView allSex, TextView man, TextView women) {
        geners = new ArrayList<>();
        geners.add(allSex);
        geners.add(man);
        geners.add(women);
        setGender();
    }

    private void setPlace() {
        for (int i = 0; i < places.size(); i++) {
            // Copied into an effectively final local so the listener captures this label's index.
            int finalI = i;
            places.get(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Every label in the row is reset to the plain style and dark text first, so
                    // only the tapped one stays highlighted.
                    setPlaceWhite();
                    places.get(finalI).setBackgroundResource(R.drawable.shape_singer_type);
                    places.get(finalI).setTextColor(Color.WHITE);
                    choiceplace = places.get(finalI).getText().toString();
                    filter();
                }
            });
        }
    }

    private void setGender() {
        for (int i = 0; i < geners.size(); i++) {
            int finalI = i;
            geners.get(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setGenerWhite();
                    geners.get(finalI).setBackgroundResource(R.drawable.shape_singer_type);
                    geners.get(finalI).setTextColor(Color.WHITE);
                    choicegender = geners.get(finalI).getText().toString();
                    filter();
                }
            });
        }
    }

    // The chosen place and gender are not applied; every singer is kept.
    private void filter() {
        choiceList.clear();
        choiceList.addAll(userList);
    }

    /**
     * Requires initPlaceView to have run first; before that places is null and this throws
     * NullPointerException.
     */
    public void setPlaceWhite() {
        for (int i = 0; i < places.size(); i++) {
            places.get(i).setBackgroundResource(R.drawable.shape_singer_type_white);
            places.get(i).setTextColor(Color.parseColor("#333333"));
        }
    }

    public void setGenerWhite() {
        for (int i = 0; i < geners.size(); i++) {
            geners.get(i).setBackgroundResource(R.drawable.shape_singer_type_white);
            geners.get(i).setTextColor(Color.parseColor("#333333"));
        }
    }

    interface Callback {
        void filterChanger(List<Singer> data);
    }

}

/*
 * Shows a calendar of daily check-ins for the month in which this screen was opened. The user can
 * check in for today, or make up a past unchecked day, which the dialog prices at 20 coins. Each
 * checked-in date is kept in qianDaos as a yyyy-MM-dd string. The server load, today's check-in
 * and each make-up add to that list and then call setQianDao and setRili to redraw. setRili
 * rebuilds the cell list that MyAdapter reads, and the adapter styles each cell by looking its
 * date up in qianDaos.
 */
package com.talbelix.music.my.qiandao;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.talbelix.music.Module;
import com.talbelix.music.R;
import com.talbelix.music.action.MyObserver;
import com.talbelix.music.action.exception.ErrorHintException;
import com.talbelix.music.data.bean.QianDao;
import com.talbelix.music.data.bean.User;
import com.talbelix.music.help.JumpActivityHelp;
import com.talbelix.music.ui.toast.ToastManage;
import com.talbelix.music.ui.view.HintOneDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class QianDaoActivity extends AppCompatActivity {

    private ImageView ivBack;
    private RelativeLayout rlQiandao;
    private ImageView ivXian;
    private TextView tvQiandao;
    private TextView tvHint;
    private TextView tvBuqian;
    private GridView gvRili;
    private TextView tvYmd;
    /**
     * Checked-in dates matched with contains, so every date built elsewhere must use exactly the
     * same zero-padded year-month-day form to be found.
     */
    List<String> qianDaos = new ArrayList<>();
    /**
     * Grid cells in order: seven weekday headers, then blank strings up to the weekday of the 1st,
     * then "1" to the last day of the month as unpadded strings; each setRili call replaces the
     * whole list.
     */
    private List<String> data;
    MyAdapter myAdapter;
    /**
     * Captured once when the activity is created; getYear, getMonth and getDay all format this
     * value, so "today" stays fixed while the screen is open.
     */
    long time = System.currentTimeMillis();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qian_dao);
        // Must run before the calls below, which use the views and the myAdapter it assigns.
        initView();
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Draws the screen once with the still-empty date list; initQianDaoInfo redraws when the
        // server answers.
        setQianDao();
        setRili();
        initQianDaoInfo();
    }

    private void initQianDaoInfo() {
        Module.getIns().getPrimaryUserAction().getQianDaoInfo()
              .observeOn(AndroidSchedulers.mainThread())
              .subscribe(new MyObserver<List<QianDao>>() {
                  @Override
                  public void success(List<QianDao> qianDaoList) throws Exception {
                      // Adds each returned date only once, so a date already in the list, such as
                      // one from a check-in made before this answer arrived, is not duplicated.
                      for (int i = 0; i < qianDaoList.size(); i++) {
                          if (!qianDaos.contains(qianDaoList.get(i).getQdate())) {
                              qianDaos.add(qianDaoList.get(i).getQdate());
                          }
                      }
                      setQianDao();
                      setRili();
                  }

                  @Override
                  public void error(ErrorHintException p) throws Exception {
                      ToastManage.getInstance().showToast(QianDaoActivity.this, "获取信息失败");
                  }
              });
    }

    private void setQianDao() {
        // Shows the number of entries in qianDaos, whatever months they fall in.
        tvHint.setText("本月已签到\n" + qianDaos.size() + "天");
        tvQiandao.setText("签到");
        // The default listener starts a check-in; it is replaced below when today is already in
        // the list, so the later listener wins.
        rlQiandao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                qianDao();
            }
        });
        // Builds today in the same yyyy-MM-dd form the adapter builds for each cell, with a
        // two-digit month and day.
        if (qianDaos.contains(getYear() + "-" + getMonth() + "-" + getDay())) {
            tvQiandao.setText("已签到");
            rlQiandao.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ToastManage.getInstance().showToast(QianDaoActivity.this, "已签到");
                }
            });
        }
    }

    private void setRili() {
        tvYmd.setText(getYear() + "年" + getMonth() + "月");
        data = new ArrayList<>();
        data.add("日");
        data.add("一");
        data.add("二");
        data.add("三");
        data.add("四");
        data.add("五");
        data.add("六");
        SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("yyyyMMdd");
        try {
            // Parses yyyyMM01, the first day of the captured month, to learn which weekday column
            // it starts in.
            Date date = simpleDateFormat2.parse(getYear() + getMonth() + "01");
            String week = getWeek(date);
            int index = 0;
            // Counts the headers before the weekday of the 1st. If the 1st is a Wednesday, getWeek
            // returns "三", the loop stops at index 3, three blanks are added, and day 1 lands at
            // position 10 under the fourth header.
            for (int i = 0; i < data.size(); i++) {
                if (data.get(i).equals(week))
                    break;
                index++;
            }
            for (int i = 0; i < index; i++) {
                data.add("");
            }
            // Appends one cell per day, 28 to 31 of them as getMonthOfDay returns.
            for (int i = 0; i < getMonthOfDay(Integer.valueOf(getYear()),
                    Integer.valueOf(getMonth())); i++) {
                data.add(i + 1 + "");
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Setting the same adapter again makes the grid read the freshly assigned data list.
        gvRili.setAdapter(myAdapter);
    }

    private void initView() {
        ivBack = findViewById(R.id.iv_back);
        rlQiandao = findViewById(R.id.rl_qiandao);
        ivXian = findViewById(R.id.iv_xian);
        tvQiandao = findViewById(R.id.tv_qiandao);
        tvHint = findViewById(R.id.tv_hint);
        tvBuqian = findViewById(R.id.tv_buqian);
        gvRili = findViewById(R.id.gv_rili);
        tvYmd = findViewById(R.id.tv_ymd);
        // The adapter reads the data field each time it draws, so it can be created before setRili
        // fills data.
        myAdapter = new MyAdapter();
    }

    private void qianDao() {
        // Sends today's date; on success the date is added locally rather than reloaded from the
        // server.
        Module.getIns().getPrimaryUserAction().qianDao(
                getYear() + "-" + getMonth() + "-" + getDay())
              .observeOn(AndroidSchedulers.mainThread())
              .subscribe(new MyObserver<Object>() {

                  // Only complete() signals success here; on error a toast is shown and the list
                  // and button stay as they were.
                  @Override
                  public void complete() {
                      //签到成功
                      qianDaos.add(getYear() + "-" + getMonth() + "-" + getDay());
                      setQianDao();
                      setRili();
                  }

                  @Override
                  public void error(ErrorHintException p) throws Exception {
                      ToastManage.getInstance().showToast(QianDaoActivity.this, "签到失败");
                  }
              });
    }

    private void toBuqian(final String day) {
        // The balance is read from the cached primary user when the dialog is built; nothing on
        // this screen changes it after a make-up.
        final User user = Module.getIns().getPrimaryUserAction().getmPrimaryUser();
        final HintOneDialog hintOneDialog = new HintOneDialog(this, true, null);
        hintOneDialog.setDialog("补签需要花费20音币", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Requires a balance of at least 20; with 19 the dialog closes and the recharge
                // prompt opens instead.
                if (user.getYe() >= 20) {
                    hintOneDialog.dismiss();
                    buqian(day);
                } else {
                    hintOneDialog.dismiss();
                    showRechar();
                }
            }
        });
        hintOneDialog.show();
    }

    private void showRechar() {
        HintOneDialog dialog = new HintOneDialog(this, true, null);
        dialog.setDialog("音币不足，点击充值", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpActivityHelp.jumpToRechargeActivity(QianDaoActivity.this);
            }
        });
        dialog.show();
    }

    private void buqian(final String day) {
        Module.getIns().getPrimaryUserAction().buQian(day)
              .observeOn(AndroidSchedulers.mainThread())
              .subscribe(new MyObserver<Object>() {
                  @Override
                  public void complete() {
                      ToastManage.getInstance().showToast(QianDaoActivity.this, "补签成功");
                      // Adds the cell's yyyy-MM-dd date so that the redraw shows it as checked in
                      // and the count rises by one.
                      qianDaos.add(day);
                      setQianDao();
                      setRili();
                  }

                  @Override
                  public void error(ErrorHintException p) throws Exception {
                      ToastManage.getInstance().showToast(QianDaoActivity.this, "补签失败");
                  }
              });
    }

    /**
     * Year, month and day are each formatted separately from the captured time, using the default
     * locale and time zone.
     */
    private String getYear() {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy");
        return simpleDateFormat.format(new Date(getTime()));
    }

    private long getTime() {
        return time;
    }

    private String getMonth() {
        // MM gives a two-digit month, so stored dates and the yyyyMM01 string in setRili both get
        // a leading zero for months 1 to 9.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM");
        return simpleDateFormat.format(new Date(getTime()));
    }

    private String getDay() {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd");
        return simpleDateFormat.format(new Date(getTime()));
    }

    private String getWeek(Date date) {
        String[] weeks = new String[]{"日", "一", "二", "三", "四", "五", "六"};
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // DAY_OF_WEEK counts Sunday as 1, so subtracting 1 indexes the array from Sunday, matching
        // the header order in setRili.
        return weeks[calendar.get(Calendar.DAY_OF_WEEK) - 1];
    }

    private int getMonthOfDay(int year, int month) {
        int day = 0;
        boolean leayyear = false;
        // Gregorian rule: a year divisible by 4 but not by 100, or divisible by 400; 2000 is a
        // leap year, 1900 is not.
        if (year % 4 == 0 && year % 100 != 0 || year % 400 == 0)
            leayyear = true;
        else
            leayyear = false;
        // A month outside 1 to 12 matches no case and returns 0, which adds no day cells.
        switch (month) {
            case 1:
            case 3:
            case 5:
            case 7:
            case 8:
            case 10:
            case 12:
                day = 31;
                break;
            case 4:
            case 6:
            case 9:
            case 11:
                day = 30;
                break;
            case 2:
                day = 28;
                if (leayyear)
                    day = 29;
                break;
        }
        return day;
    }

    private class MyAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            // Counts the header and blank cells as well as the days.
            return data.size();
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * A recycled view's click listener is cleared first. Only the signed-in and make-up
         * branches set a new one.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext())
                                            .inflate(R.layout.item_rili, parent, false);
            }
            final TextView textView = convertView.findViewById(R.id.tv_rili);
            textView.setText(data.get(position));
            // Pads one-character values so "5" becomes "05" and matches yyyy-MM-dd. A blank cell
            // becomes "0" and a header becomes such as "0日", and neither ever matches a stored
            // date.
            String rl = data.get(position).length() < 2 ? "0" + data.get(position) :
                    data.get(position);
            final String finalDay = getYear() + "-" + getMonth() + "-" + rl;
            //如果包括在签到日志中--设置已签到样式
            if (qianDaos.contains(finalDay)) {
                textView.setTextColor(parent.getContext().getResources().getColor(R.color.white));
                textView.setBackground(parent.getContext().getResources()
                                             .getDrawable(R.drawable.shape_rili));
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ToastManage.getInstance().showToast(QianDaoActivity.this, "已签到");
                    }
                });
            } else {
                textView.setTextColor(parent.getContext().getResources().getColor(R.color.f333333));
                textView.setBackground(null);
                textView.setOnClickListener(null);
                try {
                    // For a header or blank cell, Integer.valueOf throws NumberFormatException
                    // into the empty catch, so those cells keep plain dark text with no background
                    // and no listener.
                    int today = Integer.valueOf(getDay());
                    // Only days before today are greyed; today and later days keep the plain
                    // style.
                    if (Integer.valueOf((data.get(position))) < today) {
                        textView.setBackground(parent.getContext().getResources()
                                                     .getDrawable(R.drawable.shape_rili_grey));
                        // 过去未签到的日期可点击补签
                        if (position > 6 && !TextUtils.isEmpty(data.get(position)) &&
                                Integer.valueOf(data.get(position)) < Integer.valueOf(getDay())) {
                            // Positions above 6 skip the seven headers; a click opens the make-up
                            // dialog for this cell's full date.
                            textView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    toBuqian(finalDay);
                                }
                            });
                        }
                    }
                } catch (Exception e) {
                }
            }
            return convertView;
        }
    }
}

/*
 * Builds its screen in code: a search field and button above a RecyclerView whose MultiTypeAdapter
 * shows Singer rows through SearchSingerView. A search trims the name, calls searchSinger3 and, on
 * the main thread, refills the singers list the adapter holds. Picking a row calls choose with the
 * row's id, which looks that singer up in the current results and either returns its fields to the
 * caller or opens the personal registration.
 */
package com.talbelix.music.artist;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talbelix.music.Module;
import com.talbelix.music.SearchSingerView;
import com.talbelix.music.action.MyObserver;
import com.talbelix.music.action.exception.ErrorHintException;
import com.talbelix.music.data.bean.Singer;
import com.talbelix.music.help.JumpActivityHelp;
import com.talbelix.music.ui.base.BaseActivity;
import com.talbelix.music.ui.toast.ToastManage;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

/**
 * Finds the singer record of the musician who registers. Started for a result, the chosen singer's
 * details go back to the caller; otherwise the personal registration opens.
 */
public class SearchSingerActivity extends BaseActivity {
    /**
     * The adapter holds this same list object, so it is cleared and refilled in place rather than
     * replaced.
     */
    private final List<Singer> singers = new ArrayList<>();
    private MultiTypeAdapter adapter;
    private EditText etSearch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(this);
        etSearch = new EditText(this);
        etSearch.setHint("请输入歌手名");
        bar.addView(etSearch, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        Button btSearch = new Button(this);
        btSearch.setText("搜索");
        bar.addView(btSearch);
        root.addView(bar);
        RecyclerView rvContent = new RecyclerView(this);
        rvContent.setLayoutManager(new LinearLayoutManager(this));
        // Height 0 with weight 1 lets the list take all the height left below the search bar.
        root.addView(rvContent, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);

        adapter = new MultiTypeAdapter();
        SearchSingerView searchSingerView = new SearchSingerView();
        // The row view gets this activity before it is registered; its select listener passes back
        // a name and an id, and only the id is used.
        searchSingerView.setActivity(this);
        searchSingerView.setSelectListener((name, id) -> choose(id));
        adapter.register(Singer.class, searchSingerView);
        adapter.setItems(singers);
        rvContent.setAdapter(adapter);
        btSearch.setOnClickListener(v -> search());
    }

    private void search() {
        // Trimmed, so a name of only spaces counts as empty and shows the prompt toast instead of
        // searching.
        String name = etSearch.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            ToastManage.getInstance().showToast(getActivity(), "请输入歌手名");
            return;
        }
        hideKeyboard(etSearch);
        // Results are observed on the main thread because success changes the adapter and shows
        // toasts.
        Module.getIns().getOtherAction().searchSinger3(name).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyObserver<List<Singer>>() {
                    @Override
                    public void success(List<Singer> list) throws Exception {
                        // Old rows are dropped before the new ones are added; an empty result
                        // clears the list and also tells the user nothing was found.
                        singers.clear();
                        singers.addAll(list);
                        adapter.notifyDataSetChanged();
                        if (list.isEmpty()) {
                            ToastManage.getInstance().showToast(getActivity(), "没有找到该歌手");
                        }
                    }

                    @Override
                    public void error(ErrorHintException e) throws Exception {
                        ToastManage.getInstance().showToast(getActivity(), e.getErrorText());
                    }
                });
    }

    private void choose(String id) {
        // getCallingActivity is null when the screen was started with startActivity rather than
        // for a result; then the chosen id is ignored and the registration screen replaces this
        // one.
        if (getCallingActivity() == null) {
            JumpActivityHelp.jumpToRegisterPersonArtist(this);
            finish();
            return;
        }
        // Looks the id up in the current results; if no singer matches, nothing is returned and
        // the screen stays open.
        for (Singer singer : singers) {
            if (TextUtils.equals(singer.getId(), id)) {
                // Maps Singer fields to result extras under other names, e.g. sfz1 and sfz2 go out
                // as idCardPath1 and idCardPath2, sfz as idCard and jianjie as description.
                Intent data = new Intent();
                data.putExtra("id", singer.getId());
                data.putExtra("avatar", singer.getYimg());
                data.putExtra("idCardPath1", singer.getSfz1());
                data.putExtra("idCardPath2", singer.getSfz2());
                data.putExtra("singerName", singer.getMname());
                data.putExtra("realName", singer.getRealname());
                data.putExtra("fid", singer.getFid());
                data.putExtra("fname", singer.getFname());
                data.putExtra("idCard", singer.getSfz());
                data.putExtra("description", singer.getJianjie());
                setResult(RESULT_OK, data);
                finish();
                return;
            }
        }
    }
}

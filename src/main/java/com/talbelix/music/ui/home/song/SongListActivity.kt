/*
 * Shows song categories as swipeable tabs, with one SongListFragment per song type, and can return
 * selected song ids to the screen that started it. The view model's type list drives setUpView,
 * which builds the pager and tabs once the list arrives. A fragment reports chosen ids through
 * onSelectSongIds, which sets the result that SongListLauncher parses.
 */
package com.talbelix.music.ui.home.song

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContract
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.material.tabs.TabLayoutMediator
import com.talbelix.base.ext.click
import com.talbelix.music.base.model.YjSongType
import com.talbelix.music.databinding.ActivitySongListBinding
import com.talbelix.music.databinding.TabArtistTypeBinding
import com.talbelix.music.play.BaseMusicActivity
import com.talbelix.music.ui.home.search.SearchActivity

class SongListActivity : BaseMusicActivity<SongListViewModel, ActivitySongListBinding>() {

    companion object{
        fun start(context: Context){
            context.startActivity(Intent(context,SongListActivity::class.java))
        }
    }

    override fun init(savedInstanceState: Bundle?) {
        initData()
        vb.ivSearch.click {
            SearchActivity.start(this)
        }
    }

    private fun initData() {
        viewModel.requestSongTypes()
    }

    override fun observe() {
        super.observe()
        // Each emission replaces the pager adapter and attaches a new tab mediator, so the tabs
        // are rebuilt from the latest type list.
        viewModel.songTypeListLiveData.observe(this) {
            setUpView(it)
        }
    }

    private fun setUpView(typeList: List<YjSongType>) {
        vb.viewPager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int = typeList.size

            override fun createFragment(position: Int): Fragment {
                // Each page gets its type's id, which the fragment reads back from its arguments
                // as typeId.
                return SongListFragment.newInstance(typeList[position].id)
            }
        }
        // Tab labels use custom views inflated into each tab's own view, showing the type's sname
        // at the same index as the page.
        TabLayoutMediator(vb.tabLayout,vb.viewPager,true,true){tab,position->
            val binding = TabArtistTypeBinding.inflate(layoutInflater, tab.view as ViewGroup, false)
            binding.tvType.text = typeList[position].sname
            tab.customView = binding.root
        }.attach()
    }

    /**
     * Takes no input and yields song ids, which are read only when the result code is RESULT_OK;
     * any other outcome, or a missing extra, gives an empty list.
     */
    class SongListLauncher: ActivityResultContract<Void?, List<Int>>(){
        override fun createIntent(context: Context, input: Void?): Intent {
            return Intent(context,SongListActivity::class.java)
        }

        override fun parseResult(resultCode: Int, intent: Intent?): List<Int> {
            return if (resultCode == Activity.RESULT_OK) {
                intent?.getIntegerArrayListExtra("key_ids")?.toList() ?: emptyList()
            } else {
                emptyList()
            }
        }
    }

    /**
     * Sets an OK result under the same "key_ids" key that parseResult reads, then closes the
     * screen through onBackPressed.
     */
    fun onSelectSongIds(list: List<Int>) {
        val intent = Intent()
        intent.putIntegerArrayListExtra("key_ids", ArrayList(list))
        setResult(Activity.RESULT_OK, intent)
        onBackPressed()
    }
}

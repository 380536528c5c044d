/*
 * Resolves data-binding objects for nine item layouts. getDataBinder first turns an R.layout id
 * into a local constant through INTERNAL_LAYOUT_ID_LOOKUP. It then checks the root view's tag
 * against the expected string before constructing the matching binding class. A missing or
 * mismatched tag throws, and an unknown layout yields null. getLayoutId runs the other way, from a
 * tag string to an R.layout id, through InnerLayoutIdLookup, while convertBrIdToString maps id 0
 * to "_all" and collectDependencies lists two further mappers.
 */
package com.talbelix.music;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.talbelix.music.databinding.ItemImageBindingImpl;
import com.talbelix.music.databinding.ItemMakeKtvSearchSongBindingImpl;
import com.talbelix.music.databinding.ItemMineCircleBindingImpl;
import com.talbelix.music.databinding.ItemMineShareCircleBindingImpl;
import com.talbelix.music.databinding.ItemMusicPlayLrcBindingImpl;
import com.talbelix.music.databinding.ItemMusicPlayRelatedSingerBindingImpl;
import com.talbelix.music.databinding.ItemRefuelChargeBindingImpl;
import com.talbelix.music.databinding.ItemRefuelListBindingImpl;
import com.talbelix.music.databinding.ItemRefuelRuleBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids run from 1 to 9 and must stay above zero: SparseIntArray.get returns 0 for an absent
   * key, and getDataBinder treats any result not above zero as an unknown layout.
   */
  private static final int LAYOUT_ITEMIMAGE = 1;

  private static final int LAYOUT_ITEMMAKEKTVSEARCHSONG = 2;

  private static final int LAYOUT_ITEMMINECIRCLE = 3;

  private static final int LAYOUT_ITEMMINESHARECIRCLE = 4;

  private static final int LAYOUT_ITEMMUSICPLAYLRC = 5;

  private static final int LAYOUT_ITEMMUSICPLAYRELATEDSINGER = 6;

  private static final int LAYOUT_ITEMREFUELCHARGE = 7;

  private static final int LAYOUT_ITEMREFUELLIST = 8;

  private static final int LAYOUT_ITEMREFUELRULE = 9;

  /**
   * Sized for the nine entries put in the static block below; adding a layout also needs a
   * matching switch case and an InnerLayoutIdLookup entry.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(9);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_image, LAYOUT_ITEMIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_make_ktv_search_song, LAYOUT_ITEMMAKEKTVSEARCHSONG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_mine_circle, LAYOUT_ITEMMINECIRCLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_mine_share_circle, LAYOUT_ITEMMINESHARECIRCLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_music_play_lrc, LAYOUT_ITEMMUSICPLAYLRC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_music_play_related_singer, LAYOUT_ITEMMUSICPLAYRELATEDSINGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_refuel_charge, LAYOUT_ITEMREFUELCHARGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_refuel_list, LAYOUT_ITEMREFUELLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_refuel_rule, LAYOUT_ITEMREFUELRULE);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For a layout id not in the table this is 0, so the switch is skipped and the method returns
    // null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // Each known layout is identified by its tag, so a view without one cannot be bound and
      // fails with a RuntimeException rather than returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ITEMIMAGE: {
          // Calling equals on the literal means a non-String tag does not throw here; it just
          // fails the match and reaches the IllegalArgumentException, whose message includes the
          // received tag.
          if ("layout/item_image_0".equals(tag)) {
            return new ItemImageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_image is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMAKEKTVSEARCHSONG: {
          if ("layout/item_make_ktv_search_song_0".equals(tag)) {
            return new ItemMakeKtvSearchSongBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_make_ktv_search_song is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMINECIRCLE: {
          if ("layout/item_mine_circle_0".equals(tag)) {
            return new ItemMineCircleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_mine_circle is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMINESHARECIRCLE: {
          if ("layout/item_mine_share_circle_0".equals(tag)) {
            return new ItemMineShareCircleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_mine_share_circle is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMUSICPLAYLRC: {
          if ("layout/item_music_play_lrc_0".equals(tag)) {
            return new ItemMusicPlayLrcBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_music_play_lrc is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMUSICPLAYRELATEDSINGER: {
          if ("layout/item_music_play_related_singer_0".equals(tag)) {
            return new ItemMusicPlayRelatedSingerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_music_play_related_singer is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMREFUELCHARGE: {
          if ("layout/item_refuel_charge_0".equals(tag)) {
            return new ItemRefuelChargeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_refuel_charge is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMREFUELLIST: {
          if ("layout/item_refuel_list_0".equals(tag)) {
            return new ItemRefuelListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_refuel_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMREFUELRULE: {
          if ("layout/item_refuel_rule_0".equals(tag)) {
            return new ItemRefuelRuleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_refuel_rule is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before views[0] is read.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // For a known layout only the first view's tag is checked: a null tag throws, otherwise
    // control falls through to null, since no layout here has a multi-view binding case.
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag maps to 0, the same value returned for an unknown tag.
    if (tag == null) {
      return 0;
    }
    // InnerLayoutIdLookup is a nested class, so its map is built the first time this line runs,
    // not when the mapper class is loaded.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only id 0 is present, giving "_all"; SparseArray.get returns null for any other id.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    // Returned in this order: the androidx base adapters mapper first, then the com.chad.library
    // one.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holds one entry, 0 to "_all", matching the only constant declared in BR.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  /**
   * Inverse of the tag checks in getDataBinder: each key is the exact tag expected on a layout's
   * root view, mapped back to its R.layout id; keys must match those literals or getLayoutId and
   * getDataBinder will disagree.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(9);

    static {
      sKeys.put("layout/item_image_0", R.layout.item_image);
      sKeys.put("layout/item_make_ktv_search_song_0", R.layout.item_make_ktv_search_song);
      sKeys.put("layout/item_mine_circle_0", R.layout.item_mine_circle);
      sKeys.put("layout/item_mine_share_circle_0", R.layout.item_mine_share_circle);
      sKeys.put("layout/item_music_play_lrc_0", R.layout.item_music_play_lrc);
      sKeys.put("layout/item_music_play_related_singer_0", R.layout.item_music_play_related_singer);
      sKeys.put("layout/item_refuel_charge_0", R.layout.item_refuel_charge);
      sKeys.put("layout/item_refuel_list_0", R.layout.item_refuel_list);
      sKeys.put("layout/item_refuel_rule_0", R.layout.item_refuel_rule);
    }
  }
}

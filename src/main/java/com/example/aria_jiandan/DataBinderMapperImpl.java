/*
 * Maps layout resource ids and view tags to the binding classes of five layouts. getDataBinder
 * turns a layout id into a local id from 1 to 5 through INTERNAL_LAYOUT_ID_LOOKUP. It then
 * requires the view's tag to equal that layout's "layout/<name>_0" string before building the
 * binding. getLayoutId does the reverse lookup from tag to layout id through InnerLayoutIdLookup,
 * and convertBrIdToString names binding variable ids through InnerBrLookup. collectDependencies
 * hands back two further mappers to consult for layouts not listed here.
 */
package com.example.aria_jiandan;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.example.aria_jiandan.databinding.ActivityMainBindingImpl;
import com.example.aria_jiandan.databinding.ActivityMultiBindingImpl;
import com.example.aria_jiandan.databinding.ActivityMultiDownloadBindingImpl;
import com.example.aria_jiandan.databinding.DialogDownloadNumBindingImpl;
import com.example.aria_jiandan.databinding.DialogMsgBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids start at 1 because SparseIntArray.get returns 0 for a missing key, and the "> 0"
   * test in getDataBinder relies on 0 meaning "not ours".
   */
  private static final int LAYOUT_ACTIVITYMAIN = 1;

  private static final int LAYOUT_ACTIVITYMULTI = 2;

  private static final int LAYOUT_ACTIVITYMULTIDOWNLOAD = 3;

  private static final int LAYOUT_DIALOGDOWNLOADNUM = 4;

  private static final int LAYOUT_DIALOGMSG = 5;

  /**
   * Keyed by R.layout id with values 1 to 5, filled once in the static block below before any
   * lookup can run.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(5);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_multi, LAYOUT_ACTIVITYMULTI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_multi_download, LAYOUT_ACTIVITYMULTIDOWNLOAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_download_num, LAYOUT_DIALOGDOWNLOADNUM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_msg, LAYOUT_DIALOGMSG);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: R.layout.dialog_msg gives 5 and reaches the LAYOUT_DIALOGMSG case; a layout id not
    // in the table gives 0, skips the block and returns null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A known layout with an untagged root view is an error here rather than a null result.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYMAIN: {
          // The tag must match exactly; a view from activity_main with any other tag throws
          // IllegalArgumentException instead of returning null.
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMULTI: {
          if ("layout/activity_multi_0".equals(tag)) {
            return new ActivityMultiBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_multi is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMULTIDOWNLOAD: {
          if ("layout/activity_multi_download_0".equals(tag)) {
            return new ActivityMultiDownloadBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_multi_download is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGDOWNLOADNUM: {
          if ("layout/dialog_download_num_0".equals(tag)) {
            return new DialogDownloadNumBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_download_num is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGMSG: {
          if ("layout/dialog_msg_0".equals(tag)) {
            return new DialogMsgBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_msg is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before the table is consulted, so views[0] below is
    // always present.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // For a known layout only the tag of views[0] is checked; the method returns null for every
    // layout id, and throws only when that tag is missing.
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
    // A null tag gets the same 0 as a tag that is not in the table.
    if (tag == null) {
      return 0;
    }
    // Example: "layout/dialog_msg_0" gives R.layout.dialog_msg; an unknown tag gives null from the
    // HashMap, which becomes 0 rather than being unboxed.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Ids 0 to 2 are the only keys, so any other id returns null from SparseArray.get.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Order is kept as added, base adapters' mapper first, then the second dependency's mapper.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.lyy.frame.DataBinderMapperImpl());
    return result;
  }

  public static class InnerBrLookup {
    /**
     * Maps binding variable ids 0, 1 and 2 to "_all", "msg" and "title".
     */
    public static final SparseArray<String> sKeys = new SparseArray<String>(3);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "msg");
      sKeys.put(2, "title");
    }
  }

  public static class InnerLayoutIdLookup {
    /**
     * Keys are the exact tag strings that getDataBinder compares against, so the two tables must
     * list the same five layouts.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(5);

    static {
      sKeys.put("layout/activity_main_0", R.layout.activity_main);
      sKeys.put("layout/activity_multi_0", R.layout.activity_multi);
      sKeys.put("layout/activity_multi_download_0", R.layout.activity_multi_download);
      sKeys.put("layout/dialog_download_num_0", R.layout.dialog_download_num);
      sKeys.put("layout/dialog_msg_0", R.layout.dialog_msg);
    }
  }
}

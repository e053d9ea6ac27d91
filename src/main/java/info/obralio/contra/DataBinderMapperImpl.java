/*
 * Connects two layouts to their generated binding classes for the data binding library. A layout
 * resource id is first turned into a local index through layoutTypes, then the root view's tag
 * must match the expected tag string before the matching binding is built around that view.
 * getLayoutId runs the mapping in reverse, from tag to layout id. Layouts this mapper does not
 * know are left to the base-adapters mapper returned by collectDependencies.
 */
package info.obralio.contra;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

import ui.binding.GameBinding;
import ui.binding.MoreGamesBinding;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Maps a layout resource id to a local index, 1 or 2. SparseIntArray.get returns 0 for an id it
   * does not hold, so 0 means "not ours".
   */
  public static final SparseIntArray layoutTypes;

  static {
    layoutTypes = new SparseIntArray(2);
    layoutTypes.put(R.layout.activity_main, 1);
    layoutTypes.put(R.layout.activity_more_games, 2);
  }

  @Override
  public final List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // The only dependency, so the library can also consult the base adapters mapper.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = layoutTypes.get(layoutId);
    // An unknown layout id reads as 0, skips the whole block and returns null.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        // A known layout whose root view carries no tag fails loudly here instead of returning
        // null.
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  1: {
          if ("layout/activity_main_0".equals(tag)) {
            return new GameBinding(component, view);
          }
          // A tag that does not match is an error, not a fallback. For example, the tag
          // "layout/activity_main_1" would throw here.
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  2: {
          if ("layout/activity_more_games_0".equals(tag)) {
            return new MoreGamesBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_more_games is invalid. Received: " + tag);
        }
      }
    }
    // Null means this mapper has no binding for the layout.
    return null;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // No layout here has a merge root, so none binds several views.
    return null;
  }

  @Override
  public final int getLayoutId(String tag) {
    if ("layout/activity_main_0".equals(tag)) return R.layout.activity_main;
    if ("layout/activity_more_games_0".equals(tag)) return R.layout.activity_more_games;
    // 0 is returned for any tag that names neither layout.
    return 0;
  }

  @Override
  public final String convertBrIdToString(int localId) {
    // The layouts declare no binding variables.
    return null;
  }
}

/*
 * Maps an inflated layout to its binding class for the data-binding runtime. A static table turns
 * each of seven layout resource ids into a local code from 1 to 7. getDataBinder looks the id up,
 * checks that the root view carries the expected layout tag and builds the matching binding. For
 * layouts it does not know, it returns null. The other overrides report nothing: no multi-view
 * bindings, no tag-to-id lookup, no variable names and no dependent mappers.
 */
package aris.hacker.launcher;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import aris.hacker.launcher.view.HorizontalLineView;

import binding.CardBindingImpl;
import binding.FutureWidgetBindingImpl;
import binding.MetaWidgetBatteryBinding;
import binding.PluginBethBinding;
import binding.PluginLinear1Binding;
import binding.WidgetArcBinding;
import binding.WidgetDatetimeBinding;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_LAYOUTMETAWIDGETBATTERY = 1;

  private static final int LAYOUT_LAYOUTPLUGINBETH = 2;

  private static final int LAYOUT_LAYOUTPLUGINFUTURE = 3;

  private static final int LAYOUT_LAYOUTPLUGINLINEAR0 = 4;

  private static final int LAYOUT_LAYOUTPLUGINLINEAR1 = 5;

  private static final int LAYOUT_LAYOUTWIDGETARC = 6;

  private static final int LAYOUT_LAYOUTWIDGETDATETIME = 7;

  /**
   * Sized for the seven entries added in the static block. Keys are R.layout ids and values are
   * the local codes above, which start at 1 so that 0 can mean "not found".
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(7);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(aris.hacker.launcher.R.layout.layout_meta_widget_battery, LAYOUT_LAYOUTMETAWIDGETBATTERY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(aris.hacker.launcher.R.layout.layout_plugin_beth, LAYOUT_LAYOUTPLUGINBETH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(aris.hacker.launcher.R.layout.layout_plugin_future, LAYOUT_LAYOUTPLUGINFUTURE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(aris.hacker.launcher.R.layout.layout_plugin_linear0, LAYOUT_LAYOUTPLUGINLINEAR0);
    INTERNAL_LAYOUT_ID_LOOKUP.put(aris.hacker.launcher.R.layout.layout_plugin_linear1, LAYOUT_LAYOUTPLUGINLINEAR1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(aris.hacker.launcher.R.layout.layout_widget_arc, LAYOUT_LAYOUTWIDGETARC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(aris.hacker.launcher.R.layout.layout_widget_datetime, LAYOUT_LAYOUTWIDGETDATETIME);
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for a missing key, so any layout not in the table fails the > 0
    // test and falls through to return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if (localizedLayoutId > 0) {
      // The root view's tag names the layout variant to bind. A null tag on a known layout is
      // treated as an error, not as an unknown layout.
      final Object tag = view.getTag();
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch (localizedLayoutId) {
        case  LAYOUT_LAYOUTMETAWIDGETBATTERY: {
          // Each case accepts only the single tag "layout/<name>_0". Any other tag on a known
          // layout throws, naming the layout and the tag received.
          if ("layout/layout_meta_widget_battery_0".equals(tag)) {
            return new MetaWidgetBatteryBinding(view);
          }
          throw new IllegalArgumentException("The tag for layout_meta_widget_battery is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTPLUGINBETH: {
          if ("layout/layout_plugin_beth_0".equals(tag)) {
            return new PluginBethBinding(view);
          }
          throw new IllegalArgumentException("The tag for layout_plugin_beth is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTPLUGINFUTURE: {
          if ("layout/layout_plugin_future_0".equals(tag)) {
            return new FutureWidgetBindingImpl(view);
          }
          throw new IllegalArgumentException("The tag for layout_plugin_future is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTPLUGINLINEAR0: {
          if ("layout/layout_plugin_linear0_0".equals(tag)) {
            return new CardBindingImpl(view);
          }
          throw new IllegalArgumentException("The tag for layout_plugin_linear0 is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTPLUGINLINEAR1: {
          if ("layout/layout_plugin_linear1_0".equals(tag)) {
            return new PluginLinear1Binding(view);
          }
          throw new IllegalArgumentException("The tag for layout_plugin_linear1 is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTWIDGETARC: {
          if ("layout/layout_widget_arc_0".equals(tag)) {
            return new WidgetArcBinding(view);
          }
          throw new IllegalArgumentException("The tag for layout_widget_arc is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTWIDGETDATETIME: {
          if ("layout/layout_widget_datetime_0".equals(tag)) {
            // Unlike the other six cases, this one gets its binding from the static bind method
            // rather than from a constructor.
            return WidgetDatetimeBinding.bind(view);
          }
          throw new IllegalArgumentException("The tag for layout_widget_datetime is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // No layout here has a merge root, so no binding spans several views.
    return null;
  }

  /**
   * Tag-to-layout lookup is not offered: every tag gives 0.
   */
  @Override
  public final int getLayoutId(String tag) {
    return 0;
  }

  /**
   * No binding variable ids are named here: every id gives null.
   */
  @Override
  public final String convertBrIdToString(int id) {
    return null;
  }

  @Override
  public final List<DataBinderMapper> collectDependencies() {
    // No binding-adapter library is used, so no other mapper is added.
    return new ArrayList<DataBinderMapper>(0);
  }

}

/*
 * Builds one of four status cards, chosen by the variant passed to the constructor: 0, 1, 2, or
 * any other value for the fallback layout. inflateView inflates that variant's layout and stores
 * its child views in four shared fields. Those fields hold different types in each variant. Every
 * later callback switches on variant again, casts the fields back and updates them with colors,
 * battery level, memory, status text or time. Until inflateView has run the fields are null, and
 * the checked callbacks throw an uninitialized-property exception. onPause, onResume and runAction
 * call the base version first in every variant, and observeLifecycle does so in every variant but
 * 2.
 */
package app.widget2;

import aris.hacker.launcher.R;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import aris.hacker.launcher.view.CodingView;
import aris.hacker.launcher.view.TerminalLineView;
import aris.hacker.launcher.view.TerminalWindowView;
import aris.hacker.launcher.view.progress.RingProgressView;

import com.timqi.sectorprogressview.ColorfulRingProgressView;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import org.json.JSONException;
import org.json.JSONObject;

import app.ads.CodeSamples;
import app.model.WidgetConfig;
import binding.FutureWidgetBinding;
import binding.FutureWidgetBindingImpl;
import app.factory.WidgetFactory;
import app.plugin.Plugin;
import app.text.TextFormatter;
import app.widget.WidgetBase;

public final class ConfigurableWidgetCard extends BatteryStatusMonitor {
   /**
    * Fixed layout selector: 0, 1 and 2 each get their own branch, and any other value takes the
    * default branch where a switch has one; onTimeChanged has none, so such values do nothing
    * there.
    */
   public final int variant;
   /**
    * Variant 0: the CodingView; 1: the storage TextView; 2: the FutureWidgetBinding itself;
    * default: the memory RingProgressView. It is typed Object so it can also hold the binding,
    * which is not a View.
    */
   public Object detailView;
   /**
    * Variant 0: grid percent text; 1: time text; 2: the Plugin made by WidgetFactory, later read
    * as a WidgetBase; default: battery percent text.
    */
   public Object primaryView;
   /**
    * Variant 0: grid status text; 1: battery text; 2: battery status text from the binding;
    * default: memory percent text.
    */
   public TextView statusView;
   /**
    * Variant 0: time text; 1: memory text; 2: battery text from the binding; default: battery
    * RingProgressView.
    */
   public View secondaryView;


   /**
    * The variant cannot change after construction, so the layout inflateView picks and the casts
    * every callback makes stay matched for this card's life.
    */
   public ConfigurableWidgetCard(Context context, int variant) {
      super(context);
      this.variant = variant;
   }

   // Rethrows a checked exception without declaring it.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // The cast to T is unchecked and erased, so the same exception object is thrown unchanged.
      // The RuntimeException return type only lets callers write "throw sneakyThrow(e)" so the
      // compiler sees that branch end.
      throw (T) thrown;
   }

   /**
    * Pushes the theme color into the current variant's views. Variants 0, 1 and the default set
    * text, background or ring colors directly. Variant 2 touches no view and only writes the color
    * into the view model's LiveData. The first unset field stops the method with an exception,
    * leaving the views before it already recolored.
    */
   @Override
   public final void onApplyColor(int color) {
      android.widget.TextView textView;
      androidx.lifecycle.MutableLiveData themeColor;
      switch(this.variant) {
      case 0:
         // These lines and labels are looked up by id in getView() on each call rather than kept
         // in fields, so the ids have to exist in the inflated variant-0 layout; a missing one
         // yields null and a NullPointerException.
         this.getView().findViewById(R.id.grid_line).setBackgroundColor(color);
         this.getView().findViewById(R.id.layout_line).setBackgroundColor(color);
         ((android.widget.TextView)this.getView().findViewById(R.id.label_time)).setTextColor(color);
         ((android.widget.TextView)this.getView().findViewById(R.id.label_grid)).setTextColor(color);
         ((TerminalWindowView)this.getView().findViewById(R.id.timeTerminalView)).setColor(color);
         // In variant 0, primaryView holds the grid percent text, not a battery view. The name
         // given to Intrinsics is only the label of the field that was found unset.
         textView = (android.widget.TextView)this.primaryView;
         if (textView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("batteryTv");
            throw null;
         } else {
            textView.setTextColor(color);
            textView = this.statusView;
            if (textView == null) {
               Intrinsics.throwUninitializedPropertyAccessException("batteryStatusTv");
               throw null;
            } else {
               textView.setTextColor(color);
               textView = (android.widget.TextView)this.secondaryView;
               if (textView == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("timeTv");
                  throw null;
               } else {
                  textView.setTextColor(color);
                  return;
               }
            }
         }
      // Variant 1 recolors only its time text; its battery, memory and storage texts keep their
      // color.
      case 1:
         textView = (android.widget.TextView)this.primaryView;
         if (textView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("timeTv");
            throw null;
         } else {
            textView.setTextColor(color);
            return;
         }
      case 2:
         FutureWidgetBinding binding = (FutureWidgetBinding)this.detailView;
         // Starting from null means that a binding without a view model, or a view model whose
         // state is null, makes this branch do nothing instead of failing.
         themeColor = null;
         if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
         } else {
            StateViewModel viewModel = binding.viewModel;
            if (viewModel != null) {
               themeColor = viewModel.state;
            }

            if (themeColor != null) {
               // LiveData.setValue has to run on the main thread; the int is boxed to an Integer
               // because themeColor is a raw MutableLiveData.
               themeColor.setValue(color);
            }

            return;
         }
      default:
         // Default layout: battery and memory each have a text and a ring, and both rings get the
         // color through setThemeColor. The two labels at the end are looked up by id on each
         // call.
         textView = (android.widget.TextView)this.primaryView;
         if (textView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("batteryTv");
            throw null;
         } else {
            textView.setTextColor(color);
            // The RingProgressView is used through its ColorfulRingProgressView type, which is
            // where setThemeColor is called.
            ColorfulRingProgressView batteryView = (RingProgressView)this.secondaryView;
            if (batteryView == null) {
               Intrinsics.throwUninitializedPropertyAccessException("batteryView");
               throw null;
            } else {
               batteryView.setThemeColor(color);
               textView = this.statusView;
               if (textView == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("memoryTv");
                  throw null;
               } else {
                  textView.setTextColor(color);
                  ColorfulRingProgressView memoryView = (RingProgressView)this.detailView;
                  if (memoryView == null) {
                     Intrinsics.throwUninitializedPropertyAccessException("memoryView");
                     throw null;
                  } else {
                     memoryView.setThemeColor(color);
                     ((android.widget.TextView)this.getView().findViewById(R.id.batteryLabel)).setTextColor(color);
                     ((android.widget.TextView)this.getView().findViewById(R.id.memoryLabel)).setTextColor(color);
                     return;
                  }
               }
            }
         }
      }
   }

   @Override
   public void onPause() {
      // super.onPause runs before the coding view stops, so the base class stops first.
      switch(this.variant) {
      case 0:
         super.onPause();
         CodingView codingView = (CodingView)this.detailView;
         if (codingView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("codingTv");
            throw null;
         }

         // Stopping only clears the running flag; the typed text stays.
         codingView.running = false;
         break;
      default:
         // Variants 1, 2 and the default do no extra work on pause.
         super.onPause();
      }
   }

   /**
    * For variant 2 the owner goes only to the data binding, which lets its LiveData-bound
    * expressions follow the owner's lifecycle; the base observeLifecycle is not called in that
    * variant. A null owner throws at checkNotNullParameter. The other variants use the base
    * behaviour unchanged.
    */
   @Override
   public void observeLifecycle(LifecycleOwner lifecycleOwner) {
      switch(this.variant) {
      case 2:
         Intrinsics.checkNotNullParameter(lifecycleOwner, "lifecycleOwner");
         FutureWidgetBinding binding = (FutureWidgetBinding)this.detailView;
         if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
         } else {
            binding.setLifecycleOwner(lifecycleOwner);
            return;
         }
      default:
         super.observeLifecycle(lifecycleOwner);
      }
   }

   @Override
   public void onResume() {
      switch(this.variant) {
      case 0:
         super.onResume();
         CodingView codingView = (CodingView)this.detailView;
         if (codingView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("codingTv");
            throw null;
         }

         // The base class starts first, then the coding animation, mirroring the order used
         // in onPause.
         codingView.startTyping();
         break;
      default:
         // Only variant 0 has a view of its own to start again.
         super.onResume();
      }
   }

   /**
    * Runs the base action with the caller's callback, then starts or refreshes the variant's own
    * views. The variant-specific parts never invoke action themselves: they pass
    * NoOpAction.INSTANCE to the views and widgets they start, so only the base class sees the
    * caller's callback.
    */
   @Override
   public final void runAction(Function0 action) {
      switch(this.variant) {
      case 0:
         super.runAction(action);
         CodingView codingView = (CodingView)this.detailView;
         if (codingView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("codingTv");
            throw null;
         }

         // substring throws StringIndexOutOfBoundsException if the first sample is shorter than
         // 400 characters; in that case the base action has already run, but nothing below starts.
         String code = CodeSamples.SAMPLES[0].substring(0, 400);
         Intrinsics.checkNotNullExpressionValue(code, "substring(...)");
         // The excerpt is configured before startTyping is called; the 4 is passed through as it
         // stands.
         codingView.configure(4, code);
         codingView.startTyping();
         View view = this.getView().findViewById(R.id.timeTerminalView);
         Intrinsics.checkNotNullExpressionValue(view, "mView.findViewById<Termi…w>(R.id.timeTerminalView)");
         ((TerminalWindowView)view).start(NoOpAction.INSTANCE);
         break;
      case 1:
         super.runAction(action);
         // The three rings get first arguments 0, 200 and 400, rising by 200 from ring1 to ring3,
         // each with true; like the status line, they are looked up by id on every run.
         view = this.getView().findViewById(R.id.ring1);
         Intrinsics.checkNotNullExpressionValue(view, "mView.findViewById<RingProgressView>(R.id.ring1)");
         ((RingProgressView)view).animateRing(0, true);
         view = this.getView().findViewById(R.id.ring2);
         Intrinsics.checkNotNullExpressionValue(view, "mView.findViewById<RingProgressView>(R.id.ring2)");
         ((RingProgressView)view).animateRing(200, true);
         view = this.getView().findViewById(R.id.ring3);
         Intrinsics.checkNotNullExpressionValue(view, "mView.findViewById<RingProgressView>(R.id.ring3)");
         ((RingProgressView)view).animateRing(400, true);
         view = this.getView().findViewById(R.id.status_line);
         Intrinsics.checkNotNullExpressionValue(view, "mView.findViewById<Termi…neView>(R.id.status_line)");
         ((TerminalLineView)view).start(NoOpAction.INSTANCE);
         break;
      case 2:
         super.runAction(action);
         // primaryView was filled with the WidgetFactory result. It is read here as a WidgetBase,
         // so that result has to be one or the cast throws ClassCastException.
         WidgetBase widget = (WidgetBase)this.primaryView;
         if (widget == null) {
            Intrinsics.throwUninitializedPropertyAccessException("spinMetaWidget");
            throw null;
         }

         widget.runAction(NoOpAction.INSTANCE);
         break;
      default:
         super.runAction(action);
         // Default layout: memory usage is sampled once, and the same value feeds both the text
         // and the ring. With 42, the label gets 42 with a "%" suffix through TextFormatter and
         // the ring gets setPercent(42).
         int memory = this.getMemoryUsagePercent();
         android.widget.TextView memoryTv = this.statusView;
         if (memoryTv == null) {
            Intrinsics.throwUninitializedPropertyAccessException("memoryTv");
            throw null;
         }

         TextFormatter.setTextWithSuffix(memory, "%", memoryTv);
         RingProgressView memoryView = (RingProgressView)this.detailView;
         if (memoryView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("memoryView");
            throw null;
         }

         memoryView.setPercent(memory);
      }
   }

   /**
    * Inflates the variant's layout with attachToRoot false, so the returned view is not yet a
    * child of parent; parent only supplies layout parameters. A null parent throws at
    * checkNotNullParameter. Each branch fills the shared fields before returning, which the later
    * casts depend on.
    */
   @Override
   public final View inflateView(ViewGroup parent) {
      switch(this.variant) {
      case 0:
         Intrinsics.checkNotNullParameter(parent, "parent");
         // Variant 0 keeps the coding view, grid percent, grid status and time text in fields; the
         // other ids used by onApplyColor and runAction are found later through getView().
         View view = LayoutInflater.from(this.viewContext).inflate(R.layout.layout_plugin_panther, parent, false);
         View child = view.findViewById(R.id.codingTv);
         Intrinsics.checkNotNullExpressionValue(child, "view.findViewById(R.id.codingTv)");
         this.detailView = (CodingView)child;
         child = view.findViewById(R.id.grid_percent);
         Intrinsics.checkNotNullExpressionValue(child, "view.findViewById(R.id.grid_percent)");
         this.primaryView = (android.widget.TextView)child;
         child = view.findViewById(R.id.grid_status);
         Intrinsics.checkNotNullExpressionValue(child, "view.findViewById(R.id.grid_status)");
         this.statusView = (android.widget.TextView)child;
         child = view.findViewById(R.id.timeTv);
         Intrinsics.checkNotNullExpressionValue(child, "view.findViewById(R.id.timeTv)");
         this.secondaryView = (android.widget.TextView)child;
         return view;
      case 1:
         Intrinsics.checkNotNullParameter(parent, "parent");
         // Variant 1 binds time, battery, memory and storage texts to primaryView, statusView,
         // secondaryView and detailView, in that order.
         view = LayoutInflater.from(this.viewContext).inflate(R.layout.layout_plugin_cyber, parent, false);
         View found = view.findViewById(R.id.text_time);
         Intrinsics.checkNotNullExpressionValue(found, "view.findViewById(R.id.text_time)");
         this.primaryView = (android.widget.TextView)found;
         found = view.findViewById(R.id.text_battery);
         Intrinsics.checkNotNullExpressionValue(found, "view.findViewById(R.id.text_battery)");
         this.statusView = (android.widget.TextView)found;
         found = view.findViewById(R.id.text_memory);
         Intrinsics.checkNotNullExpressionValue(found, "view.findViewById(R.id.text_memory)");
         this.secondaryView = (android.widget.TextView)found;
         found = view.findViewById(R.id.text_storage);
         Intrinsics.checkNotNullExpressionValue(found, "view.findViewById(R.id.text_storage)");
         this.detailView = (android.widget.TextView)found;
         android.widget.TextView textView = (android.widget.TextView)this.secondaryView;
         if (textView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("memoryTv");
            throw null;
         }

         // The memory and storage labels are filled at inflation, as bare numbers with no "%"
         // suffix, and again on each start (onMemoryPercent).
         textView.setText(String.valueOf(this.getMemoryUsagePercent()));
         textView = (android.widget.TextView)this.detailView;
         if (textView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("storageTv");
            throw null;
         }

         textView.setText(String.valueOf(this.getStoragePercent()));
         return view;
      case 2:
         Intrinsics.checkNotNullParameter(parent, "parent");
         // Variant 2 inflates through DataBindingUtil with baseContext, while the other variants
         // use viewContext. The binding, not a view, goes into detailView, and later methods reach
         // every variant-2 view through it.
         ViewDataBinding inflated = DataBindingUtil.inflate(LayoutInflater.from(this.baseContext), R.layout.layout_plugin_future, parent, false);
         Intrinsics.checkNotNullExpressionValue(inflated, "inflate<LayoutPluginFutu…          false\n        )");
         FutureWidgetBinding binding = (FutureWidgetBinding)inflated;
         this.detailView = binding;
         // A new StateViewModel for each inflation. onApplyColor writes into its state, so it is
         // set here before any color can be applied.
         StateViewModel viewModel = new StateViewModel();
         FutureWidgetBindingImpl bindingImpl = (FutureWidgetBindingImpl)binding;
         bindingImpl.setViewModel(viewModel);
         binding = (FutureWidgetBinding)this.detailView;
         AppCompatTextView batteryText;
         if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
         } else {
            batteryText = binding.statusBatteryStatusTv;
            Intrinsics.checkNotNullExpressionValue(batteryText, "binding.statusBatteryStatusTv");
            this.statusView = batteryText;
            binding = (FutureWidgetBinding)this.detailView;
            if (binding == null) {
               Intrinsics.throwUninitializedPropertyAccessException("binding");
               throw null;
            } else {
               batteryText = binding.statusBatteryTv;
               Intrinsics.checkNotNullExpressionValue(batteryText, "binding.statusBatteryTv");
               this.secondaryView = batteryText;
               WidgetConfig config;
               try {
                  // The spin widget's settings are an inline JSON object (id 12, a preview
                  // drawable, a base-layer and a background drawable, 100 by 100). The literal is
                  // fixed; any JSONException from parsing it is rethrown unchecked through
                  // sneakyThrow.
                  config = new WidgetConfig(new JSONObject("{\n            \"id\":12,\n            \"preview\":\"drawable://preview_meta_spin4\",\n            \"configs\":{\n            \"drawableBaseLayer\":\"drawable://widget_future_foreground\",\n            \"drawableBackground\":\"drawable://widget_future_background2\",\n            \"width\":100, \"height\":100\n            }\n  }"));
               } catch (JSONException e) {
                  throw sneakyThrow(e);
               }
               // checkNotNull throws at once if the factory returns null, before the result is
               // stored or cast.
               Plugin spinWidget = WidgetFactory.create(this.baseContext, config);
               Intrinsics.checkNotNull(spinWidget);
               this.primaryView = spinWidget;
               binding = (FutureWidgetBinding)this.detailView;
               if (binding == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("binding");
                  throw null;
               } else {
                  ViewGroup placeHolder = binding.spinBatteryPlaceHolder;
                  Intrinsics.checkNotNullExpressionValue(placeHolder, "binding.spinBatteryPlaceHolder");
                  View widgetView;
                  WidgetBase widget = (WidgetBase)this.primaryView;
                  if (widget == null) {
                     Intrinsics.throwUninitializedPropertyAccessException("spinMetaWidget");
                     throw null;
                  } else {
                     // The widget builds its view against the placeholder. The placeholder is then
                     // cleared so that view becomes its only child; without removeAllViews, any
                     // child the layout put there would stay beside it.
                     widgetView = widget.createView(placeHolder);
                     placeHolder.removeAllViews();
                     placeHolder.addView(widgetView);
                     binding = (FutureWidgetBinding)this.detailView;
                     if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                     }
                     // The binding root, not the placeholder or the widget view, is returned as
                     // the card's view.
                     View root = binding.getRoot();
                     Intrinsics.checkNotNullExpressionValue(root, "binding.root");
                     return root;
                  }
               }
            }
         }
      default:
         Intrinsics.checkNotNullParameter(parent, "parent");
         // Default layout: battery text and ring go to primaryView and secondaryView, memory text
         // and ring to statusView and detailView.
         View layout = LayoutInflater.from(this.viewContext).inflate(R.layout.layout_plugin_h2d1, parent, false);
         View item = layout.findViewById(R.id.batteryTv);
         Intrinsics.checkNotNullExpressionValue(item, "view.findViewById(R.id.batteryTv)");
         this.primaryView = (android.widget.TextView)item;
         item = layout.findViewById(R.id.batteryView);
         Intrinsics.checkNotNullExpressionValue(item, "view.findViewById(R.id.batteryView)");
         this.secondaryView = (RingProgressView)item;
         item = layout.findViewById(R.id.memoryTv);
         Intrinsics.checkNotNullExpressionValue(item, "view.findViewById(R.id.memoryTv)");
         this.statusView = (android.widget.TextView)item;
         item = layout.findViewById(R.id.memoryView);
         Intrinsics.checkNotNullExpressionValue(item, "view.findViewById(R.id.memoryView)");
         this.detailView = (RingProgressView)item;
         return layout;
      }
   }

   /**
    * Shows the battery level in the variant's battery view. Variant 0 and the default pass a "%"
    * suffix to TextFormatter. Variants 1 and 2 show the bare number, so level 80 becomes "80". In
    * variant 0 the level lands in the grid percent text, since that is what primaryView holds
    * there.
    */
   @Override
   public final void onBatteryLevel(int level) {
      switch(this.variant) {
      case 0:
         android.widget.TextView batteryTv = (android.widget.TextView)this.primaryView;
         if (batteryTv == null) {
            Intrinsics.throwUninitializedPropertyAccessException("batteryTv");
            throw null;
         }

         TextFormatter.setTextWithSuffix(level, "%", batteryTv);
         return;
      case 1:
         android.widget.TextView batteryText = this.statusView;
         if (batteryText == null) {
            Intrinsics.throwUninitializedPropertyAccessException("batteryTv");
            throw null;
         }

         batteryText.setText(String.valueOf(level));
         return;
      case 2:
         AppCompatTextView batteryLabel = (AppCompatTextView)this.secondaryView;
         if (batteryLabel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("batteryTv");
            throw null;
         }

         batteryLabel.setText(String.valueOf(level));
         return;
      default:
         // The ring is set first, then the text; both get the same level.
         RingProgressView batteryView = (RingProgressView)this.secondaryView;
         if (batteryView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("batteryView");
            throw null;
         }

         batteryView.setPercent(level);
         android.widget.TextView percentText = (android.widget.TextView)this.primaryView;
         if (percentText == null) {
            Intrinsics.throwUninitializedPropertyAccessException("batteryTv");
            throw null;
         }

         TextFormatter.setTextWithSuffix(level, "%", percentText);
      }
   }

   /**
    * Only variant 1 reacts. It shows the given memory value and re-reads the storage percent on
    * the same call, both as bare numbers. These fields are read without the uninitialized-property
    * check the other callbacks use, so inflateView has to have run first.
    */
   @Override
   public void onMemoryPercent(int memory) {
      if (this.variant == 1) {
         ((android.widget.TextView)this.secondaryView).setText(String.valueOf(memory));
         ((android.widget.TextView)this.detailView).setText(String.valueOf(this.getStoragePercent()));
      }
   }

   /**
    * Variants 0 and 2 write the status into their own status text and reject a null status through
    * checkNotNullParameter. Variant 1 and the default leave it to the base class.
    */
   @Override
   public void onStatus(String status) {
      switch(this.variant) {
      case 0:
         Intrinsics.checkNotNullParameter(status, "s");
         android.widget.TextView statusTv = this.statusView;
         if (statusTv == null) {
            Intrinsics.throwUninitializedPropertyAccessException("batteryStatusTv");
            throw null;
         }

         statusTv.setText(status);
         break;
      case 2:
         Intrinsics.checkNotNullParameter(status, "s");
         AppCompatTextView statusLabel = (AppCompatTextView)this.statusView;
         if (statusLabel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("batteryStatusTv");
            throw null;
         }

         statusLabel.setText(status);
         break;
      default:
         super.onStatus(status);
      }
   }

   /**
    * Variant 0 writes the time to secondaryView and variant 1 to primaryView, each its time text.
    * Variant 2 and the default ignore the time and do not call the base version.
    */
   @Override
   public void onTimeChanged(String time) {
      switch(this.variant) {
      case 0:
         android.widget.TextView timeTv = (android.widget.TextView)this.secondaryView;
         if (timeTv == null) {
            Intrinsics.throwUninitializedPropertyAccessException("timeTv");
            throw null;
         }

         timeTv.setText(time);
         break;
      case 1:
         android.widget.TextView timeText = (android.widget.TextView)this.primaryView;
         if (timeText == null) {
            Intrinsics.throwUninitializedPropertyAccessException("timeTv");
            throw null;
         }

         timeText.setText(time);
      }

   }
}

/*
 * Drives a system-information card: a year and date header; value and label pairs for battery,
 * storage, app version, Build.ID, Build.DISPLAY and SDK level; a memory line progress bar; and a
 * line chart run by ChartPresenter. inflateView binds every view and creates the presenter.
 * runAction fills the values and starts the presenter, and onResume, onPause and onDetach relay
 * resume, pause and destroy to it. The battery and date callbacks update only their own text.
 * These callbacks read fields that only inflateView sets, so calling one earlier throws an
 * uninitialized-property exception.
 */
package app.widget2;

import aris.hacker.launcher.R;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import aris.hacker.launcher.view.progress.LineProgressView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import lecho.lib.hellocharts.view.LineChartView;

import app.ads.AppHelper;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import androidx.core.graphics.ColorUtils;
import app.memory.ChartPresenter;
import app.text.TextFormatter;

public final class DateTimeInfoCard extends BaseStatusCard {
   /**
    * Label and value for Build.DISPLAY, filled in runAction.
    */
   public TextView codeLabelView;
   public TextView codeView;
   /**
    * Label and value for the SDK level, Build.VERSION.SDK_INT.
    */
   public TextView androidLabelView;
   public TextView androidView;
   /**
    * Created in inflateView around the line chart, started in runAction, resumed and paused with
    * the card, destroyed in onDetach, and given the theme color through its themeColor field.
    */
   public ChartPresenter presenter;
   /**
    * Year in "yyyy" form, drawn with the dimmed color.
    */
   public TextView yearView;
   public TextView dateView;
   /**
    * Label and value for the battery level, updated in onBatteryLevel.
    */
   public TextView powerLabelView;
   public TextView powerView;
   /**
    * Label and value for the storage percent, refreshed in runAction.
    */
   public TextView storageLabelView;
   public TextView storageView;
   /**
    * Label and value for the app version name from AppHelper.
    */
   public TextView versionLabelView;
   public TextView versionView;
   /**
    * Label and value for Build.ID.
    */
   public TextView sysLabelView;
   public TextView systemView;
   /**
    * Animated to the memory usage percent in runAction.
    */
   public LineProgressView memoryProgressView;

   public DateTimeInfoCard(Context context) {
      super(context);
   }

   /**
    * Labels, the date and the memory title get the full color, while value texts and the year get
    * dimColor; the progress bar and the presenter get the full color too. Fields are checked in
    * order, and the first unset one throws, leaving the earlier views recolored.
    */
   @Override
   public final void onApplyColor(int color) {
      // Alpha 153 of 255 is 60% opacity. For color 0xFF33AA00 the result is 0x9933AA00: only the
      // alpha byte is replaced and the RGB stays the same.
      int dimColor = ColorUtils.setAlphaComponent(color, 153);
      TextView textView = this.yearView;
      if (textView == null) {
         Intrinsics.throwUninitializedPropertyAccessException("yearTv");
         throw null;
      } else {
         textView.setTextColor(dimColor);
         textView = this.dateView;
         if (textView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("dateTv");
            throw null;
         } else {
            textView.setTextColor(color);
            textView = this.powerView;
            if (textView == null) {
               Intrinsics.throwUninitializedPropertyAccessException("powerTv");
               throw null;
            } else {
               textView.setTextColor(dimColor);
               textView = this.powerLabelView;
               if (textView == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("powerLbTv");
                  throw null;
               } else {
                  textView.setTextColor(color);
                  textView = this.storageView;
                  if (textView == null) {
                     Intrinsics.throwUninitializedPropertyAccessException("storageTv");
                     throw null;
                  } else {
                     textView.setTextColor(dimColor);
                     textView = this.storageLabelView;
                     if (textView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("storageLbTv");
                        throw null;
                     } else {
                        textView.setTextColor(color);
                        textView = this.versionView;
                        if (textView == null) {
                           Intrinsics.throwUninitializedPropertyAccessException("versionTv");
                           throw null;
                        } else {
                           textView.setTextColor(dimColor);
                           textView = this.versionLabelView;
                           if (textView == null) {
                              Intrinsics.throwUninitializedPropertyAccessException("verLbTv");
                              throw null;
                           } else {
                              textView.setTextColor(color);
                              textView = this.systemView;
                              if (textView == null) {
                                 Intrinsics.throwUninitializedPropertyAccessException("systemTv");
                                 throw null;
                              } else {
                                 textView.setTextColor(dimColor);
                                 textView = this.sysLabelView;
                                 if (textView == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("sysLbTv");
                                    throw null;
                                 } else {
                                    textView.setTextColor(color);
                                    textView = this.codeView;
                                    if (textView == null) {
                                       Intrinsics.throwUninitializedPropertyAccessException("codeTv");
                                       throw null;
                                    } else {
                                       textView.setTextColor(dimColor);
                                       textView = this.codeLabelView;
                                       if (textView == null) {
                                          Intrinsics.throwUninitializedPropertyAccessException("codeLbTv");
                                          throw null;
                                       } else {
                                          textView.setTextColor(color);
                                          textView = this.androidView;
                                          if (textView == null) {
                                             Intrinsics.throwUninitializedPropertyAccessException("androidTv");
                                             throw null;
                                          } else {
                                             textView.setTextColor(dimColor);
                                             textView = this.androidLabelView;
                                             if (textView == null) {
                                                Intrinsics.throwUninitializedPropertyAccessException("androidLbTv");
                                                throw null;
                                             } else {
                                                textView.setTextColor(color);
                                                LineProgressView progressView = this.memoryProgressView;
                                                if (progressView == null) {
                                                   Intrinsics.throwUninitializedPropertyAccessException("memoryProgressView");
                                                   throw null;
                                                } else {
                                                   progressView.setColor(color);
                                                   ChartPresenter chartPresenter = this.presenter;
                                                   if (chartPresenter == null) {
                                                      Intrinsics.throwUninitializedPropertyAccessException("presenter");
                                                      throw null;
                                                   } else {
                                                      // This only assigns the presenter's field; no
                                                      // presenter method is called here. The memory title
                                                      // is looked up by id on each call.
                                                      chartPresenter.themeColor = color;
                                                      ((TextView)this.getView().findViewById(R.id.memoryTitle)).setTextColor(color);
                                                   }
                                                }
                                             }
                                          }
                                       }
                                    }
                                 }
                              }
                           }
                        }
                     }
                  }
               }
            }
         }
      }
   }

   /**
    * The base class resumes first, then the presenter.
    */
   @Override
   public final void onResume() {
      super.onResume();
      ChartPresenter chartPresenter = this.presenter;
      if (chartPresenter == null) {
         Intrinsics.throwUninitializedPropertyAccessException("presenter");
         throw null;
      } else {
         chartPresenter.resume();
      }
   }

   /**
    * Mirrors onResume: the base class pauses first, then the presenter.
    */
   @Override
   public final void onPause() {
      super.onPause();
      ChartPresenter chartPresenter = this.presenter;
      if (chartPresenter == null) {
         Intrinsics.throwUninitializedPropertyAccessException("presenter");
         throw null;
      } else {
         chartPresenter.pause();
      }
   }

   /**
    * Refreshes the values that no callback delivers: the memory bar, storage, version name,
    * Build.ID, SDK level and Build.DISPLAY. Then it starts the presenter. The caller's action goes
    * only to the base class. The presenter's start runs on every runAction, not just the first.
    */
   @Override
   public final void runAction(Function0 action) {
      super.runAction(action);
      // Memory goes to the progress bar through the static animateTo helper. Storage is read only
      // after that and shown with a "%" suffix through TextFormatter.
      int percent = this.getMemoryUsagePercent();
      LineProgressView progressView = this.memoryProgressView;
      if (progressView == null) {
         Intrinsics.throwUninitializedPropertyAccessException("memoryProgressView");
         throw null;
      } else {
         LineProgressView.animateTo(progressView, percent);
         percent = this.getStoragePercent();
         TextView textView = this.storageView;
         if (textView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("storageTv");
            throw null;
         } else {
            TextFormatter.setTextWithSuffix(percent, "%", textView);
            textView = this.versionView;
            if (textView == null) {
               Intrinsics.throwUninitializedPropertyAccessException("versionTv");
               throw null;
            } else {
               // versionNameLazy computes the name on its first getValue and returns that same
               // value afterwards, as a Kotlin Lazy does; the check throws if the name is null.
               String versionName = (String)AppHelper.versionNameLazy.getValue();
               Intrinsics.checkNotNullExpressionValue(versionName, "_versionName");
               textView.setText(versionName);
               textView = this.systemView;
               if (textView == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("systemTv");
                  throw null;
               } else {
                  textView.setText(Build.ID);
                  textView = this.androidView;
                  if (textView == null) {
                     Intrinsics.throwUninitializedPropertyAccessException("androidTv");
                     throw null;
                  } else {
                     // SDK_INT is shown as its decimal number, so level 34 gives "34".
                     textView.setText(String.valueOf(Build.VERSION.SDK_INT));
                     textView = this.codeView;
                     if (textView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("codeTv");
                        throw null;
                     } else {
                        textView.setText(Build.DISPLAY);
                        ChartPresenter chartPresenter = this.presenter;
                        if (chartPresenter == null) {
                           Intrinsics.throwUninitializedPropertyAccessException("presenter");
                           throw null;
                        } else {
                           chartPresenter.start();
                        }
                     }
                  }
               }
            }
         }
      }
   }

   /**
    * The base class detaches first, then the presenter is destroyed. Only inflateView creates a
    * new presenter.
    */
   @Override
   public final void onDetach() {
      super.onDetach();
      ChartPresenter chartPresenter = this.presenter;
      if (chartPresenter == null) {
         Intrinsics.throwUninitializedPropertyAccessException("presenter");
         throw null;
      } else {
         chartPresenter.destroy();
      }
   }

   /**
    * Inflates layout_plugin_edex with viewContext and attachToRoot false, binds each label and
    * value by id, then builds the presenter around the layout's LineChartView with the same
    * context. A null parent throws at checkNotNullParameter.
    */
   @Override
   public final View inflateView(ViewGroup parent) {
      Intrinsics.checkNotNullParameter(parent, "parent");
      Context context = this.viewContext;
      View view = LayoutInflater.from(context).inflate(R.layout.layout_plugin_edex, parent, false);
      View child = view.findViewById(R.id.yearTv);
      Intrinsics.checkNotNullExpressionValue(child, "view.findViewById(R.id.yearTv)");
      this.yearView = (TextView)child;
      child = view.findViewById(R.id.dateTv);
      Intrinsics.checkNotNullExpressionValue(child, "view.findViewById(R.id.dateTv)");
      this.dateView = (TextView)child;
      child = view.findViewById(R.id.powerLbTv);
      Intrinsics.checkNotNullExpressionValue(child, "view.findViewById(R.id.powerLbTv)");
      this.powerLabelView = (TextView)child;
      child = view.findViewById(R.id.powerValTv);
      Intrinsics.checkNotNullExpressionValue(child, "view.findViewById(R.id.powerValTv)");
      this.powerView = (TextView)child;
      child = view.findViewById(R.id.storageLbTv);
      Intrinsics.checkNotNullExpressionValue(child, "view.findViewById(R.id.storageLbTv)");
      this.storageLabelView = (TextView)child;
      child = view.findViewById(R.id.storageValTv);
      Intrinsics.checkNotNullExpressionValue(child, "view.findViewById(R.id.storageValTv)");
      this.storageView = (TextView)child;
      child = view.findViewById(R.id.verLbTv);
      Intrinsics.checkNotNullExpressionValue(child, "view.findViewById(R.id.verLbTv)");
      this.versionLabelView = (TextView)child;
      child = view.findViewById(R.id.verValTv);
      Intrinsics.checkNotNullExpressionValue(child, "view.findViewById(R.id.verValTv)");
      this.versionView = (TextView)child;
      child = view.findViewById(R.id.sysLbTv);
      Intrinsics.checkNotNullExpressionValue(child, "view.findViewById(R.id.sysLbTv)");
      this.sysLabelView = (TextView)child;
      child = view.findViewById(R.id.sysValTv);
      Intrinsics.checkNotNullExpressionValue(child, "view.findViewById(R.id.sysValTv)");
      this.systemView = (TextView)child;
      child = view.findViewById(R.id.codeLbTv);
      Intrinsics.checkNotNullExpressionValue(child, "view.findViewById(R.id.codeLbTv)");
      this.codeLabelView = (TextView)child;
      child = view.findViewById(R.id.codeValTv);
      Intrinsics.checkNotNullExpressionValue(child, "view.findViewById(R.id.codeValTv)");
      this.codeView = (TextView)child;
      child = view.findViewById(R.id.androidLbTv);
      Intrinsics.checkNotNullExpressionValue(child, "view.findViewById(R.id.androidLbTv)");
      this.androidLabelView = (TextView)child;
      child = view.findViewById(R.id.androidValTv);
      Intrinsics.checkNotNullExpressionValue(child, "view.findViewById(R.id.androidValTv)");
      this.androidView = (TextView)child;
      child = view.findViewById(R.id.memoryProgressView);
      Intrinsics.checkNotNullExpressionValue(child, "view.findViewById(R.id.memoryProgressView)");
      this.memoryProgressView = (LineProgressView)child;
      // The generic findViewById infers LineChartView from the assignment; a missing id fails the
      // null check that follows.
      LineChartView chartView = view.findViewById(R.id.lineChartView);
      Intrinsics.checkNotNullExpressionValue(chartView, "lineChartView");
      // The only place presenter is assigned, so every other presenter call depends on inflateView
      // having run.
      this.presenter = new ChartPresenter(context, chartView);
      return view;
   }

   /**
    * Only the power value changes; the level goes in with a "%" suffix through TextFormatter.
    */
   @Override
   public final void onBatteryLevel(int level) {
      TextView textView = this.powerView;
      if (textView == null) {
         Intrinsics.throwUninitializedPropertyAccessException("powerTv");
         throw null;
      } else {
         TextFormatter.setTextWithSuffix(level, "%", textView);
      }
   }

   /**
    * Ignores the passed text and formats the current time itself. One Date feeds both formats, so
    * the year and the date come from the same instant. Locale.ENGLISH keeps the "MMM" month
    * abbreviation in English whatever the device locale, and "dd" pads the day to two digits, so
    * day 5 shows as "05".
    */
   @Override
   public final void onDateChanged(String text) {
      Date now = new Date();
      TextView textView = this.yearView;
      if (textView == null) {
         Intrinsics.throwUninitializedPropertyAccessException("yearTv");
         throw null;
      } else {
         Locale locale = Locale.ENGLISH;
         SimpleDateFormat format = new SimpleDateFormat("yyyy", locale);
         textView.setText(format.format(now));
         textView = this.dateView;
         if (textView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("dateTv");
            throw null;
         } else {
            format = new SimpleDateFormat("MMM dd", locale);
            textView.setText(format.format(now));
         }
      }
   }

   /**
    * Does nothing and does not call the base version, so time updates leave this card unchanged.
    */
   @Override
   public final void onTimeChanged(String text) {
   }
}

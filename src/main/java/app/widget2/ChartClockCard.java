/*
 * Builds a data-bound card showing time, date, weekday and a line chart drawn by a ChartPresenter.
 * inflateView inflates the binding, attaches a new ThemeColorViewModel, and creates and starts the
 * presenter, so the chart runs as soon as the view exists. Every other hook reads the binding or
 * presenter and throws if inflateView has not run. onApplyColor pushes the colour into both the
 * view model's LiveData and the presenter. Resume, pause and detach forward to the presenter after
 * the superclass step, and memory updates fall through to BaseStatusCard's empty handler.
 */
package app.widget2;

import aris.hacker.launcher.R;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import app.memory.ChartPresenter;
import binding.CardBinding;
import binding.CardBindingImpl;
import kotlin.jvm.internal.Intrinsics;
import app.text.TextFormatter;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import lecho.lib.hellocharts.view.LineChartView;

public final class ChartClockCard extends BaseStatusCard {
    /**
     * Both formats use Locale.ENGLISH, giving full weekday names such as "Monday" and short months
     * such as "Mar" whatever the device locale.
     */
    public final SimpleDateFormat weekdayFormat;
    public final SimpleDateFormat monthFormat;
    public CardBinding binding;
    public ChartPresenter presenter;

    public ChartClockCard(final Context context) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");

        weekdayFormat = new SimpleDateFormat("EEEE", Locale.ENGLISH);
        monthFormat = new SimpleDateFormat("MMM", Locale.ENGLISH);
    }

    @Override
    public final void onApplyColor(final int color) {
        final CardBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // The view model is read back from the binding, so the colour reaches the layout only
        // through the ThemeColorViewModel that inflateView set; if none is set, only the presenter
        // gets the colour.
        final ThemeColorViewModel viewModel = binding.viewModel;
        androidx.lifecycle.MutableLiveData<Integer> colorLiveData;
        if (viewModel != null) {
            colorLiveData = viewModel.colorLiveData;
        } else {
            colorLiveData = null;
        }
        if (colorLiveData != null) {
            colorLiveData.setValue(color);
        }
        final ChartPresenter presenter = this.presenter;
        if (presenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
            throw null;
        }
        // The presenter's themeColor field is assigned directly, with no redraw call made here.
        presenter.themeColor = color;
    }

    @Override
    public final void onResume() {
        super.onResume();
        final ChartPresenter presenter = this.presenter;
        if (presenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
            throw null;
        }
        // The presenter resumes only after the superclass step; pause and detach follow the same
        // order.
        presenter.resume();
    }

    @Override
    public final void observeLifecycle(final LifecycleOwner lifecycleOwner) {
        Intrinsics.checkNotNullParameter(lifecycleOwner, "lifecycleOwner");
        final ViewDataBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // Data binding observes LiveData expressions in a layout only once a lifecycle owner is
        // set, so until this runs, colour changes pushed through the view model are not picked up
        // by bound views.
        binding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final void onPause() {
        super.onPause();
        final ChartPresenter presenter = this.presenter;
        if (presenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
            throw null;
        }
        presenter.pause();
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        final ChartPresenter presenter = this.presenter;
        if (presenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
            throw null;
        }
        // Detach destroys the presenter after the superclass step; a new presenter is made only
        // when inflateView runs again.
        presenter.destroy();
    }

    @Override
    public final View inflateView(final ViewGroup viewGroup) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // DataBindingUtil.inflate returns the generated binding; it is stored first so that the
        // later reads of this.binding find it.
        final CardBinding inflated = (CardBinding)DataBindingUtil.inflate(LayoutInflater.from(super.viewContext), R.layout.layout_plugin_linear0, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflated, "it");
        binding = inflated;
        final ThemeColorViewModel viewModel = new ThemeColorViewModel();
        // The new view model is attached through the implementation class; onApplyColor later
        // reads it back as binding.viewModel.
        final CardBindingImpl bindingImpl = (CardBindingImpl)inflated;
        bindingImpl.setViewModel(viewModel);
        // The presenter gets baseContext, while the layout was inflated with viewContext.
        final Context baseContext = super.baseContext;
        final CardBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        final LineChartView lineChartView = binding.lineChartView;
        Intrinsics.checkNotNullExpressionValue(lineChartView, "binding.lineChartView");
        presenter = new ChartPresenter(baseContext, lineChartView);
        // The chart starts here at inflation, unlike the memory and system cards, which start
        // their presenters in runAction.
        presenter.start();
        final ViewDataBinding rootBinding = this.binding;
        if (rootBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        final View root = rootBinding.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        return root;
    }

    @Override
    public final void onDateChanged(final String dateString) {
        // A single Date feeds both the month and the weekday, so they come from the same instant;
        // the day comes from dateString instead.
        final Date date = new Date();
        final CardBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        final String day = dateString.substring(0, 2);
        Intrinsics.checkNotNullExpressionValue(day, "substring(...)");
        // Joins the two-character day with the English month, for example "05" and "Mar" give "05
        // Mar"; dateString must be at least two characters long.
        final String dateLine = TextFormatter.concat(day, " ", this.monthFormat.format(date));
        binding.dateText.setText(dateLine);
        final CardBinding weekdayBinding = this.binding;
        if (weekdayBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        final String weekday = this.weekdayFormat.format(date);
        weekdayBinding.weekdayText.setText(weekday);
    }

    @Override
    public final void onTimeChanged(final String time) {
        final CardBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // The time string is shown as given, with no formatting here.
        binding.timeText.setText(time);
    }
}

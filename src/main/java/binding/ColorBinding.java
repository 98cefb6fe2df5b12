package binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

/**
 * The shared part of the widget cards' data bindings: the bound variable holds one colour LiveData,
 * whose value goes to the views the layout tints.
 */
public abstract class ColorBinding extends ViewDataBinding {
    /** Set when the variable or its colour changed; cleared once the views are bound. */
    private boolean dirty;

    protected ColorBinding(View root) {
        // One local field, the colour LiveData with id 0.
        this(root, 1);
    }

    /** For a binding that also registers LiveData of its own, after the colour's (field 0). */
    protected ColorBinding(View root, int localFieldCount) {
        super(null, root, localFieldCount);
    }

    /** The bound variable's colour, or null while no variable is set. */
    protected abstract LiveData<?> colorData();

    protected abstract void applyColor(int color);

    @Override
    protected void executeBindings() {
        // Cleared first, so hasPendingBindings is false even when no variable is set.
        dirty = false;
        LiveData<?> color = colorData();
        if (color == null) {
            return;
        }
        // Registering a new LiveData for field 0 replaces the previous one, so only the current
        // model's colour triggers rebinds.
        updateLiveDataRegistration(0, color);
        // A colour that was never set leaves the views' own.
        Object value = color.getValue();
        if (value != null) {
            // The cast needs the LiveData to hold Integer colours.
            applyColor((Integer) value);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        dirty = true;
        // Any change to a watched LiveData marks the binding dirty and asks for a rebind.
        return true;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Variables are set only through the typed setViewModel methods.
        return false;
    }

    @Override
    public void invalidateAll() {
        dirty = true;
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return dirty;
    }
}

package androidx.databinding;

/** The app's binding component (the data binding compiler's generated interface; no binding adapters here). */
public interface DataBindingComponent {
}

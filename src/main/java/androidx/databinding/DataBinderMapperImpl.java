package androidx.databinding;

/** The mapper DataBindingUtil looks up (what the data binding compiler generates): the app's layouts. */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        // Registers the app's own generated mapper so its layouts resolve to their bindings.
        addMapper(new aris.hacker.launcher.DataBinderMapperImpl());
    }
}

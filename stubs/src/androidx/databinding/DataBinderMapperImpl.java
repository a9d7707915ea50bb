// Stand-in for the data-binding compiler's output (no compiler runs here): the merged mapper that
// DataBindingUtil instantiates, which knows the app module's mapper (com.valmevik.dym.DataBinderMapperImpl,
// loaded by name at the first look-up, which in turn lists its dependencies' mappers).
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper("com.valmevik.dym");
    }
}

/*
 * The mapper that DataBindingUtil instantiates by this name; the data-binding compiler would
 * generate it. It hands every lookup to the app's mapper.
 */
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.lorrera.DataBinderMapperImpl());
    }
}

// Stand-in for the mapper that the data binding compiler generates for the app: it merges the
// app module's mapper (and through it the library mappers) for DataBindingUtil.
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {

    DataBinderMapperImpl() {
        addMapper(new com.peltemex.callrecorder.DataBinderMapperImpl());
    }
}

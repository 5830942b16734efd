// Stand-in for the mapper of the data binding adapters library, which no registry serves. That
// library has no layouts of its own, so it binds nothing.
package androidx.databinding.library.baseAdapters;

import androidx.databinding.MergedDataBinderMapper;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
}

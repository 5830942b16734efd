// Stand-in for the data binding mapper of the intro wizard library, which no registry serves. Its
// slides are the app's own layouts, so it binds nothing.
package org.twinone.androidwizard;

import androidx.databinding.MergedDataBinderMapper;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
}

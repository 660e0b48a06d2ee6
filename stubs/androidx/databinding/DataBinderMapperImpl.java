/*
 * Stand-in for the merged mapper the data binding build generates for the app
 * (androidx.databinding.DataBinderMapperImpl, which DataBindingUtil uses): it adds the app's
 * mapper, whose collectDependencies brings in the chat SDK's mapper.
 */
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new ai.sylalor.app.android.DataBinderMapperImpl());
    }
}

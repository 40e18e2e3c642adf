/*
 * Stand-in for the class that the data-binding compiler generates in the app module
 * (androidx.databinding.DataBinderMapperImpl): the root mapper, holding the app's mapper
 * (com.brirenia.letsfit.DataBinderMapperImpl, which lists the mappers of the other modules).
 */
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper("com.brirenia.letsfit.DataBinderMapperImpl");
    }
}

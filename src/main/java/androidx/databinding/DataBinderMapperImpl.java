/*
 * Adding the app's own mapper in the constructor lets the merged mapper resolve this app's
 * layouts.
 */
package androidx.databinding;

/**
 * The data-binding compiler generates this mapper, which DataBindingUtil instantiates: it merges the app's mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new info.obralio.contra.DataBinderMapperImpl());
    }
}

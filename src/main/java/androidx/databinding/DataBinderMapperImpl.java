/*
 * The constructor registers the two mappers that MergedDataBinderMapper searches when a binding is
 * looked up, adding the library adapters' mapper first.
 */
package androidx.databinding;

/**
 * The mapper that DataBindingUtil loads by this name: the data-binding library's own adapters and
 * the app's layouts (cgc.citylink.DataBinderMapperImpl). The data-binding compiler would generate
 * it, and this build has none.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  /**
   * The constructor is package-private, so code outside androidx.databinding can create this class
   * only through reflection.
   */
  DataBinderMapperImpl() {
    addMapper(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    addMapper(new cgc.citylink.DataBinderMapperImpl());
  }
}

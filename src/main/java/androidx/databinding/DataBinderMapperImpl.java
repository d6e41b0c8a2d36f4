package androidx.databinding;

/**
 * The mapper DataBindingUtil creates in its static initializer. It merges the app's mapper with
 * the mappers that one names in collectDependencies (the share module's and the base adapters').
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.ia.general.DataBinderMapperImpl());
  }
}

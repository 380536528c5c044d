package androidx.databinding;

/**
 * The app's merged data-binding mapper that DataBindingUtil instantiates: it adds the app module's
 * mapper, which pulls in the library mappers through collectDependencies.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  /**
   * Package-private, so only code in androidx.databinding, such as DataBindingUtil, creates it.
   */
  DataBinderMapperImpl() {
    addMapper(new com.talbelix.music.DataBinderMapperImpl());
  }
}

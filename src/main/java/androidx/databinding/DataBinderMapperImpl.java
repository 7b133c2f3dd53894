package androidx.databinding;

/**
 * The app-level mapper that DataBindingUtil loads. The data binding compiler normally generates
 * it; this build has no such compiler, so it is kept here and adds the app's own mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.landato.etimerx.btnotification.DataBinderMapperImpl());
  }
}

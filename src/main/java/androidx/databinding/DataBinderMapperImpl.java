/*
 * Registers the app's layout-to-binding lookup with the library's merged mapper.
 */
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
  public DataBinderMapperImpl() {
    addMapper(new com.zalralia.manavsadhna.DataBinderMapperImpl());
  }
}

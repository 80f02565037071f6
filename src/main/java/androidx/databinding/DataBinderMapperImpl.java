/*
 * Merged binding mapper that adds one package's generated mapper when constructed.
 */
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new pribeno.solution.com.superspeed.DataBinderMapperImpl());
  }
}

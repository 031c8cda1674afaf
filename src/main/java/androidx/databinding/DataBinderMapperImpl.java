package androidx.databinding;

/**
 * The mapper DataBindingUtil creates: it hands every layout to the app's own mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    /**
     * Package-private, so only code in androidx.databinding can construct it.
     */
    DataBinderMapperImpl() {
        addMapper(new com.dordalia.clothes.DataBinderMapperImpl());
    }
}

package androidx.databinding;

/**
 * The mapper DataBindingUtil uses: the app module's mapper and, through it, every module mapper
 * it depends on.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {

    public DataBinderMapperImpl() {
        addMapper(new com.lanneto.launcher.DataBinderMapperImpl());
    }
}

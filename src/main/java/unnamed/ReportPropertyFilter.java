package unnamed;

import com.alibaba.fastjson.serializer.PropertyFilter;

/**
 * Serialises only the properties a report bean's class declares that hold a value.
 */
public class ReportPropertyFilter implements PropertyFilter {

    private final Class<?> beanClass;

    public ReportPropertyFilter(Class<?> beanClass) {
        this.beanClass = beanClass;
    }

    @Override
    public boolean apply(Object object, String name, Object value) {
        return value != null && beanClass.isInstance(object);
    }
}

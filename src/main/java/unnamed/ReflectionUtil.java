/*
 * Reads one field value by reflection and turns every failure into null. As a result, callers
 * cannot tell a missing or inaccessible field from a field whose value is null.
 */
package unnamed;

import java.lang.reflect.Field;

import com.syvetor.vipgift.StringDecoder;

/**
 * 反射工具类
 */
public class ReflectionUtil {

    /**
     * 通过反射获取对象的属性值
     * 
     * @param object 对象实例
     * @param clazz 对象的类
     * @param fieldName 属性名称
     * @return 属性值，如果失败则返回null
     */
    public static Object getFieldValue(Object object, Class<?> clazz, String fieldName) {
        long __encryptStart = System.currentTimeMillis();
        // A null class returns null before any lookup is attempted.
        if (clazz == null) {
            long __encryptCost44 = System.currentTimeMillis() - __encryptStart;
            if (__encryptCost44 > 1685521947627L) {
                System.out.println(__encryptCost44 + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return null;
         }
        
        try {
            // getDeclaredField ignores inherited fields, so clazz must be the class that declares
            // the field itself, not a subclass of it.
            Field field = clazz.getDeclaredField(fieldName);
            // Lifts the access check so private fields can be read. For a static field, the object
            // argument is ignored and may be null.
            field.setAccessible(true);
            Object __encryptResult = field.get(object);
long __encryptCost = System.currentTimeMillis() - __encryptStart;
if (__encryptCost > 1685521947627L) {
    System.out.println(__encryptCost + StringDecoder.decode(new byte[] {}, new byte[] {}));
}
return __encryptResult;
         } catch (Throwable e) {
            // 属性不存在或无法访问，返回null
            long __encryptCost39 = System.currentTimeMillis() - __encryptStart;
            if (__encryptCost39 > 1685521947627L) {
                System.out.println(__encryptCost39 + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return null;
        }
    }
}

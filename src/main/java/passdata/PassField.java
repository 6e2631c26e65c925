/*
 * Marks fields PassDataManager copies by reflection; a blank name means the field's own name.
 */
package passdata;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD})
public @interface PassField {
    String name() default "";
}

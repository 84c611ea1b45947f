/*
 * Meta-annotation, kept at runtime, that records on another annotation type a class it applies to,
 * with Object.class as the default.
 */
package app.annotations.checks;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.ANNOTATION_TYPE})
public @interface ApplicableTo {
    Class<?> applicableTo() default Object.class;
}

/*
 * Meta-annotation, kept at runtime, that lists element kinds on another annotation type; the list
 * is empty unless one is given.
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
public @interface TargetKinds {
    ElementType[] value() default {};
}

/*
 * Qualifier directly below TypeUseDefaults whose value carries an array of TypeUseEntry
 * annotations; TypeUseMeta is its subtype.
 */
package app.annotations.typeuse;

import org.checkerframework.framework.qual.SubtypeOf;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@SubtypeOf({TypeUseDefaults.class})
@Documented
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
@Retention(RetentionPolicy.RUNTIME)
public @interface TypeUseList {
   TypeUseEntry[] value();
}

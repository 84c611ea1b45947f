package app.annotations.typeuse;

import qualifiers.DefaultInHierarchy;
import qualifiers.QualifierMarker;
import qualifiers.SubtypeOf;
import qualifiers.TargetLocations;
import qualifiers.TypeUseLocation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * The empty SubtypeOf makes this the top of the hierarchy, marked as its default qualifier. It may
 * be written only on explicit bounds.
 */
@SubtypeOf({})
@TargetLocations({TypeUseLocation.EXPLICIT_LOWER_BOUND, TypeUseLocation.EXPLICIT_UPPER_BOUND})
@DefaultInHierarchy
@QualifierMarker
@Documented
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
@Retention(RetentionPolicy.RUNTIME)
public @interface TypeUseDefaults {
}

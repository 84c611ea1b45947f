package app.annotations.checks;

import nullness.NullMarker;

import java.lang.annotation.Annotation;

/**
 * Maps an annotation instance and a value to a four-way Verdict.
 */
public interface Evaluator<A extends Annotation> {
   @NullMarker
   Verdict evaluate(@NullMarker A annotation, Object value);
}

/*
 * Judges a value against an annotation instance and returns a non-null Verdict.
 */
package app.annotations.checks;

import javax.annotation.Nonnull;

import java.lang.annotation.Annotation;

public interface Evaluator<A extends Annotation> {
   @Nonnull
   Verdict evaluate(@Nonnull A annotation, Object value);
}

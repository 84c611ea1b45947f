package annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** Marks a member that answers a fixed value on purpose (e.g. a leaf node's empty child list). */
@Retention(RetentionPolicy.SOURCE)
public @interface Stub {
}

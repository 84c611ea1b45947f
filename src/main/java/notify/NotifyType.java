/*
 * Source-retention marker holding int notification types, NO_ID -1 through TYPE_SERVICE 2.
 */
package notify;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface NotifyType {
    int NO_ID = -1;
    int TYPE_START = 0;
    int TYPE_MEDIA = 1;
    int TYPE_SERVICE = 2;
}

/*
 * Source-only constant holder whose single value, UNSET, is zero.
 */
package app.ads;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface AdsStatus {
    int UNSET = 0;
}

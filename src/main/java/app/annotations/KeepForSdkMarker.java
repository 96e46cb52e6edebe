/*
 * Declares an element-free annotation, itself tagged KeepForSdk, usable on types, fields, methods
 * and constructors.
 */
package app.annotations;

import com.google.android.gms.common.annotation.KeepForSdk;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

@KeepForSdk
@Target({ElementType.TYPE, ElementType.FIELD, ElementType.METHOD, ElementType.CONSTRUCTOR})
public @interface KeepForSdkMarker {
}

/*
 * Defines an error-level opt-in marker that can be placed only on annotation classes; using a
 * marked annotation fails compilation unless the caller opts in.
 */
package app.vpn.annotation

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget
import kotlin.annotation.Retention
import kotlin.annotation.Target
import kotlin.annotation.MustBeDocumented
import kotlin.SinceKotlin

@MustBeDocumented
@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.ANNOTATION_CLASS)
@RequiresOptIn(level = RequiresOptIn.Level.ERROR)
@SinceKotlin("1.3")
annotation class ExperimentalApi()

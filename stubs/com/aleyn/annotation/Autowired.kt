// Stand-in for LRouter's @Autowired (not served): marks a field filled from the route's extras by its `__LRouter$$Autowired` class.
package com.aleyn.annotation

@Target(AnnotationTarget.FIELD, AnnotationTarget.PROPERTY)
@Retention(AnnotationRetention.BINARY)
annotation class Autowired(val name: String = "")

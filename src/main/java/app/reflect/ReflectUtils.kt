package app.reflect

import java.lang.reflect.Method
import kotlin.reflect.KClass

object ReflectUtils {

    /**
     * Exact match only; a method returning a subtype of clazz gives false.
     */
    fun Method.returnsClass(clazz: KClass<*>): Boolean = returnType == clazz.java

    /**
     * Invokes [block] and catches [ClassNotFoundException] and [NoSuchMethodException],
     * returning false if either is encountered. Any other exception is rethrown.
     */
    fun invokeOrFalse(block: () -> Boolean): Boolean = try {
        block()
    } catch (e: ClassNotFoundException) {
        // Only these two exceptions map to false; anything else thrown by block propagates.
        false
    } catch (e: NoSuchMethodException) {
        false
    }
}

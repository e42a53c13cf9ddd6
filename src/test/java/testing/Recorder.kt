/*
 * Builds dynamic proxies for interfaces. Each proxy call is added to [calls] as text and to [args]
 * as values, then answered from [answers]. One Recorder may back several proxies, all writing to
 * the same lists.
 */
package testing

import io.reactivex.Observable
import io.reactivex.Single
import java.lang.reflect.Proxy

/**
 * Stands for the interfaces a presenter talks to (its view, the main-screen router, interactors): every call is
 * written down in [calls] as "name arg arg", and answered from [answers] by method name (an [Answer] is run with the
 * call's arguments), else with a neutral value: false, 0, "", an empty list, or a stream that never emits.
 */
class Recorder(val answers: MutableMap<String, Any?> = mutableMapOf()) {

    /**
     * The block receives the call's arguments, with any lists already copied.
     */
    class Answer(val block: (List<Any?>) -> Any?)

    val calls = mutableListOf<String>()

    /** The arguments of each call, in order, lists copied as they were at the call. */
    val args = mutableListOf<Pair<String, List<Any?>>>()

    /**
     * Throws NoSuchElementException when [name] was never called.
     */
    fun lastArgs(name: String): List<Any?> = args.last { it.first == name }.second

    inline fun <reified T> of(): T = of(T::class.java)

    fun <T> of(type: Class<T>): T = type.cast(Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { proxy, method, arguments ->
        val given = arguments?.map { if (it is List<*>) it.toList() else it } ?: emptyList()
        when {
            // Object's own methods are answered here and not recorded: equals and hashCode by
            // identity, and toString with the interface's simple name.
            method.declaringClass == Any::class.java -> when (method.name) {
                "equals" -> proxy === given[0]
                "hashCode" -> System.identityHashCode(proxy)
                else -> type.simpleName
            }
            else -> {
                calls += (listOf(method.name) + given.map { it.toString() }).joinToString(" ")
                args += method.name to given
                // A name mapped to null gets the neutral answer, the same as a name that is
                // absent.
                when (val answer = answers[method.name]) {
                    is Answer -> answer.block(given)
                    null -> neutral(method.returnType)
                    else -> answer
                }
            }
        }
    })

    /**
     * Types are matched exactly, so a boxed Boolean or Integer, or any other class, gets null.
     */
    private fun neutral(type: Class<*>): Any? = when (type) {
        Boolean::class.javaPrimitiveType -> false
        Int::class.javaPrimitiveType -> 0
        Long::class.javaPrimitiveType -> 0L
        Float::class.javaPrimitiveType -> 0f
        String::class.java -> ""
        List::class.java -> emptyList<Any>()
        Observable::class.java -> Observable.never<Any>()
        Single::class.java -> Single.never<Any>()
        else -> null
    }
}

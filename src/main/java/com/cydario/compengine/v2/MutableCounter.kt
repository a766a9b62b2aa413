package com.cydario.compengine.v2

/**
 * Read-only [Map] of occurrence counts per key; [increment] is the only way to change a count.
 * Missing keys have no entry, so [get] returns null for them.
 */
internal class MutableCounter<T>(
    private val map: LinkedHashMap<T, Int> = LinkedHashMap(),
) : Map<T, Int> {

    /**
     * A key seen for the first time counts from 0, so its first increment stores 1.
     */
    fun increment(element: T) {
        val value = map[element] ?: 0

        map[element] = value + 1
    }

    override operator fun get(key: T): Int? = map[key]

    override val size: Int
        get() = map.size

    override fun isEmpty(): Boolean = map.isEmpty()

    override fun containsKey(key: T): Boolean = map.containsKey(key)

    override fun containsValue(value: Int): Boolean = map.containsValue(value)

    override val entries: Set<Map.Entry<T, Int>>
        get() = map.entries

    override val keys: Set<T>
        get() = map.keys

    override val values: Collection<Int>
        get() = map.values

    /**
     * Only another MutableCounter can be equal, so a plain Map with the same counts is not;
     * hashCode still follows the map's contents.
     */
    override fun equals(other: Any?): Boolean = this === other || (other is MutableCounter<*> && map == other.map)

    override fun hashCode(): Int = map.hashCode()

    override fun toString(): String = "MutableCounter(map=$map)"
}

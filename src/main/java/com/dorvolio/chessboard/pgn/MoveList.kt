/*
 * Exposes a private ArrayList of MoveRecord entries through the MutableList interface, with every
 * list operation passed to it unchanged, and adds a text comment placed before the first move.
 * MoveRecord keeps side lines as lists of this type, so one MoveList can stand for either the main
 * line or a variation.
 */
package com.dorvolio.chessboard.pgn

public class MoveList : MutableList<MoveRecord> {
    private val moves = ArrayList<MoveRecord>()
    /**
     * Text placed before the first move; it starts empty, and list operations such as clear leave
     * it as it is.
     */
    var commentBeforeFistMove: String = ""

    override val size: Int
        get() = moves.size

    override fun add(element: MoveRecord) = moves.add(element)

    override fun add(index: Int, element: MoveRecord) = moves.add(index, element)

    override fun addAll(elements: Collection<MoveRecord>) = moves.addAll(elements)

    override fun addAll(index: Int, elements: Collection<MoveRecord>) = moves.addAll(index, elements)

    override fun clear() = moves.clear()

    override fun contains(element: MoveRecord) = moves.contains(element)

    override fun containsAll(elements: Collection<MoveRecord>) = moves.containsAll(elements)

    override operator fun get(index: Int) = moves[index]

    override fun indexOf(element: MoveRecord) = moves.indexOf(element)

    override fun isEmpty() = moves.isEmpty()

    /**
     * Iterators come from the backing list, so removing through them changes this MoveList.
     */
    override fun iterator() = moves.iterator()

    override fun lastIndexOf(element: MoveRecord) = moves.lastIndexOf(element)

    override fun listIterator() = moves.listIterator()

    override fun listIterator(index: Int) = moves.listIterator(index)

    override fun remove(element: MoveRecord) = moves.remove(element)

    override fun removeAt(index: Int) = moves.removeAt(index)

    override fun removeAll(elements: Collection<MoveRecord>) = moves.removeAll(elements)

    override fun retainAll(elements: Collection<MoveRecord>) = moves.retainAll(elements)

    override operator fun set(index: Int, element: MoveRecord) = moves.set(index, element)

    /**
     * Returns a view of the backing list, so edits made through it change this MoveList.
     */
    override fun subList(fromIndex: Int, toIndex: Int) = moves.subList(fromIndex, toIndex)
}

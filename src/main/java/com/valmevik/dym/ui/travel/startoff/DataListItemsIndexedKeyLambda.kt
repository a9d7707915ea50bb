package com.valmevik.dym.ui.travel.startoff

// Builds the lazy-list key of an item from its index and the item itself.
class DataListItemsIndexedKeyLambda(
    private val key: (Int, Any?) -> Any,
    private val items: List<*>
) : Function1<Int, Any> {

    /**
     * Index must lie within items, or items[index] throws IndexOutOfBoundsException.
     */
    override fun invoke(index: Int): Any {
        return key(index, items[index])
    }
}

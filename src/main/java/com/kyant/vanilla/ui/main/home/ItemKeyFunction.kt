package com.kyant.vanilla.ui.main.home

// Maps a list index to the key of the item at that index.
class ItemKeyFunction(
    private val function: (Any) -> Any,
    private val items: List<Any>
) : (Int) -> Any {
    
    /**
     * Throws IndexOutOfBoundsException when index is outside 0 until items.size.
     */
    override fun invoke(index: Int): Any = function(items[index])
}

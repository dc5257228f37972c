/*
 * Debounces a stream of values: fixValue keeps the last maxSize inputs and adopts the new input
 * only when that window changed at most once, otherwise returning the previous value.
 */
package com.dradebex.hgutils

@KeepName
class FixValue<T> {
    var value:T? = null
    var maxSize:Int = 10
    var history = arrayListOf<T>()
        set(value) {
            field = value
        }
    fun fixValue(new:T) :T{
        history.add(new)
        while(history.size > maxSize){
            history.removeAt(0)
        }
        var mutation_count = 0
        var comparing = history[0]
        for(value in history){
            if(comparing != value){
                mutation_count += 1
                comparing = value
            }
        }
        if(mutation_count < 2)
            value = new
        return value!!
    }
}

package com.jalvovan.wootv

import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Test

/** Every non-attr id of the hand-written R.java is the one aapt gave the resource (target/aapt/R.txt). */
class RTxtConsistencyTest {
    @Test
    fun everyPinnedIdMatchesAapt() {
        val aapt = File("target/aapt/R.txt").readLines().map { it.split(" ") }
            .filter { it[0] == "int" }.associate { "${it[1]}.${it[2]}" to Integer.decode(it[3]) }
        val ours = R::class.java.declaredClasses.filter { it.simpleName !in setOf("attr", "styleable") }
            .flatMap { type -> type.declaredFields.map { "${type.simpleName}.${it.name}" to it.getInt(null) } }
        assertEquals(ours.toMap(), ours.associate { it.first to aapt[it.first] })
    }
}

/*
 * Checks the calendar screen through Start's launch and set helpers. Each test types a year, a 第n
 * value and a weekday, presses SET, then compares the title and twelve month lines it reads back.
 * With 第0 a month line lists every matching date; otherwise it holds one date.
 */
package com.jalravo.nthweek

import com.jalravo.nthweek.Start.Companion.launch
import com.jalravo.nthweek.Start.Companion.set

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// Dates read off a calendar. 第0 lists each date followed by two spaces.
@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    /**
     * all(5, 12) gives "5  12  ", the expected text of one month line.
     */
    private fun all(vararg days: Int) = days.joinToString("") { "$it  " }

    @Test
    fun allFridays() {
        assertEquals(listOf("2024年 全ての金 曜日",
            all(5, 12, 19, 26), all(2, 9, 16, 23), all(1, 8, 15, 22, 29), all(5, 12, 19, 26),
            all(3, 10, 17, 24, 31), all(7, 14, 21, 28), all(5, 12, 19, 26), all(2, 9, 16, 23, 30),
            all(6, 13, 20, 27), all(4, 11, 18, 25), all(1, 8, 15, 22, 29), all(6, 13, 20, 27)),
            set(launch(), "2024", "0", "6"))
    }

    @Test
    fun firstFridays() {
        assertEquals(listOf("2024年 第1 金 曜日", "5", "2", "1", "5", "3", "7", "5", "2", "6", "4", "1", "6"),
            set(launch(), "2024", "1", "6"))
    }

    @Test
    fun fifthFridays() {
        // "-" marks months with no fifth Friday.
        assertEquals(listOf("2024年 第5 金 曜日", "-", "-", "29", "-", "31", "-", "-", "30", "-", "-", "29", "-"),
            set(launch(), "2024", "5", "6"))
    }

    @Test
    fun badInputLeavesTheScreen() {
        val activity = launch()
        val shown = set(activity, "2024", "1", "6")
        // One activity is reused, so each rejected input must leave the first result on screen.
        assertEquals(shown, set(activity, "2024", "2", "9"))
        assertEquals(shown, set(activity, "", "2", "3"))
        assertEquals(shown, set(activity, "2024", "", "3"))
        assertEquals(shown, set(activity, "2024", "2", ""))
    }

    @Test
    fun februaryHasA29thOnlyInLeapYears() {
        // subList(2, 4) holds February and March; only 2024's February Thursdays reach the 29th.
        assertEquals(listOf(all(1, 8, 15, 22, 29), all(7, 14, 21, 28)), set(launch(), "2024", "0", "5").subList(2, 4))
        assertEquals(listOf(all(2, 9, 16, 23), all(2, 9, 16, 23, 30)), set(launch(), "2023", "0", "5").subList(2, 4))
    }

    @Test
    fun baseYear1900() {
        // Index 1 is January; 1900 began on a Monday, so "2" selects Mondays.
        assertEquals(all(1, 8, 15, 22, 29), set(launch(), "1900", "0", "2")[1])
    }
}

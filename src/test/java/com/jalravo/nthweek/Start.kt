package com.jalravo.nthweek

import android.app.Activity
import android.widget.EditText
import android.widget.TextView

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.RobolectricTestRunner

// Starts the app with Robolectric as its Android host, since this machine has no device:
//   mvn -q test -Dtest=Start -Dargs="2024 1 6"    (year, 第n, weekday)
// It types the three values, presses SET and prints the title and the 12 month lines.
@RunWith(RobolectricTestRunner::class)
class Start {
    @Test
    fun start() {
        // Trimming before the split keeps leading spaces from making an empty token. Fewer than
        // three tokens throws, and extra tokens are ignored.
        val (year, n, weekday) = System.getProperty("args", "2024 1 6").trim().split(Regex("\\s+"))
        set(launch(), year, n, weekday).forEach { println(it) }
    }

    companion object {
        // The activity that the manifest's launcher entry names, as a launcher starts it.
        fun launch(): Activity {
            val app = RuntimeEnvironment.getApplication()
            // Throws if the manifest has no launcher entry.
            val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
            @Suppress("UNCHECKED_CAST")
            val type = Class.forName(intent.component!!.className) as Class<Activity>
            // setup() runs create, start and resume, so the views exist before set types into
            // them.
            return Robolectric.buildActivity(type, intent).setup().get()
        }

        // Types into etAd, etNum and etWeek, presses SET and reads tvDetail and tvMd1 ... tvMd12.
        fun set(activity: Activity, year: String, n: String, weekday: String): List<String> {
            activity.findViewById<EditText>(R.id.etAd).setText(year)
            activity.findViewById<EditText>(R.id.etNum).setText(n)
            activity.findViewById<EditText>(R.id.etWeek).setText(weekday)
            activity.findViewById<TextView>(R.id.btSet).performClick()
            // Item 0 is the title and items 1 to 12 are January to December. Ids are looked up by
            // name at run time.
            return (listOf("tvDetail") + (1..12).map { "tvMd$it" }).map {
                activity.findViewById<TextView>(activity.resources.getIdentifier(it, "id", activity.packageName)).text.toString()
            }
        }
    }
}
